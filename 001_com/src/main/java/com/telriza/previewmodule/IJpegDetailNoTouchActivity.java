/*
 * Shows a single text summary of a file in a window 90% of the screen wide that closes on outside
 * taps. initView reads imagePath, which the ARouter injector fills, and gathers the file size and
 * a creation or modification time. When the file exists and BitmapFactory can read image bounds,
 * it adds IJpeg header values and pixel dimensions; otherwise it uses the shorter other-info
 * template. getContentView creates the binding whose text view receives the result.
 */
package com.telriza.previewmodule;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.databinding.PopAlbumsBinding;
import com.telriza.baselibrary.base.BaseActivity;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Route(path= "/usbir/IJpegDetailNoTouchActivity")
public class IJpegDetailNoTouchActivity extends BaseActivity {
    public String imagePath;
    public File file;
    public IJpegBean iJpegBean;
    public String fileNameNoExtension;

    public final SimpleDateFormat simpleDateFormatDate;
    public final SimpleDateFormat simpleDateFormatTime;
    public PopAlbumsBinding binding;

    public IJpegDetailNoTouchActivity(){
        MMKV.defaultMMKV();
        // Per-instance formatters in the device locale: the date as yyyyMMdd and the time as
        // HH:mm.
        simpleDateFormatDate = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        simpleDateFormatTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }



    @Override
    public void initData(Bundle savedInstanceState) {
         LogUtils.i("initData");
        setFinishOnTouchOutside(true);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        mDisplay.getMetrics(mDisplayMetrics);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 px wide gives (int)(1080*0.9) = 972 px.
        lp.width =(int) (mDisplayMetrics.widthPixels*0.9); //设置宽度
        getWindow().setAttributes(lp);
    }
    @Override
    public void initView() {
        BarUtils.setStatusBarLightMode(this,false);
        LogUtils.d(TAG,"displayFileInfo imagePath : "+imagePath);
        file = FileUtils.getFileByPath(imagePath);
        fileNameNoExtension= FileUtils.getFileNameNoExtension(file);
        String fileSize = FileUtils.getSize(file);

        long dateAdded = 0;
        // API 26 and later read the creation time through NIO; if that throws, dateAdded stays 0
        // and the epoch start is shown in the local zone. Older versions use the last-modified
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
                FileTime time = attributes.creationTime();
                dateAdded = time.toMillis();// 变为 毫秒数
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            dateAdded = file.lastModified();
        }
        String dateStr = "";
        Date date = new Date(dateAdded);
        String timeStr = "";
        dateStr = simpleDateFormatDate.format(date);
        timeStr = simpleDateFormatTime.format(date);
         LogUtils.d(TAG,"displayFileInfo dateStr : "+dateStr+" timeStr="+timeStr);
        String text = "";
        String formatString = "";
        // This local file shadows the field; a path that does not exist falls through to the
        // other-info branch.
        File file = new File(imagePath);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding reads the size without allocating pixels; -1 in outWidth or
            // outHeight means the file could not be decoded as an image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.toString(), options);
            if (options.outWidth == -1 || options.outHeight == -1) {
                formatString = getResources().getString( R.string.part_other_info);
                // The other-info template gets four values: name, date, time and size.
                text = String.format(Locale.US, formatString,fileNameNoExtension,dateStr,timeStr,fileSize);
            }else {
                formatString = getResources().getString(R.string.part_image_info);
                // The IJpeg header is unpacked once, without the image, using a 5-byte buffer; a
                // null result makes each of the four bean values print as 0.
                if (iJpegBean==null){
                    byte[] bytes = new byte[5];
                    iJpegBean = (IJpegBean) IJpegUtils.unPackIJpegWithoutImg(imagePath, bytes);
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options2);
                // Nine values fill the image template: name, date, time, ems, center, max and min
                // temperature, dimensions such as "640x 480" (with a space after x), then size.
                text = String.format(Locale.US,formatString,fileNameNoExtension,dateStr,timeStr,iJpegBean==null?"0":String.valueOf(iJpegBean.getEms()),iJpegBean==null?"0":String.valueOf(iJpegBean.getCenter_temp()),iJpegBean==null?"0":String.valueOf(iJpegBean.getMax_temp()),iJpegBean==null?"0":String.valueOf(iJpegBean.getMin_temp()),options2.outWidth + "x " + options2.outHeight,fileSize);
            }
        }else {
            formatString = getResources().getString( R.string.part_other_info);
            text = String.format(Locale.US, formatString,fileNameNoExtension,dateStr,timeStr,fileSize);
        }
        ((TextView) binding.rvAlbums).setText(text);
    }

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ijpeg_detail_notouch, null, false);
        // Only tvImageInfo is required; if it is missing, the NullPointerException names its
        // resource.
        int id = R.id.tvImageInfo;
        TextView tvImageInfo = ViewBindings.findChildViewById(view, id);
        if (tvImageInfo==null){
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new PopAlbumsBinding((LinearLayout) view, tvImageInfo, 7);
        return view;
    }
}

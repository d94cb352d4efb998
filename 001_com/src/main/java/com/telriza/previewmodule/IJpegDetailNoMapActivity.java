/*
 * Shows an image or video file in a window 95% of the screen wide, with a rounded thumbnail, its
 * base name and a detail block of size, capture time and a fixed location label. initView builds
 * the display from imagePath, which the ARouter injector fills. binding is set only in
 * getContentView, so every other method depends on that having run. Tapping the edit view checks
 * file permissions, opens the static rename dialog and passes the chosen name to
 * AlbumUtil.refreshAlbum. The outcome comes back through renameFileResultListener, which updates
 * the shown name and imageFile, and onActivityResult repeats that album call.
 */
package com.telriza.previewmodule;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.elbenex.album.listener.RenameFileResultListener;
import com.telriza.previewmodule.databinding.ActivityPdfViewerBinding;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.MyIJpegUtils;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.widget.GlideRoundTransform;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@Route(path = "/usbir/IJpegDetailNoMapActivity")
public class IJpegDetailNoMapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the IJPEG_PATH extra; initView needs it non-null, because it calls endsWith on
     * it.
     */
    public String imagePath;
    /**
     * Injected from IJPEG_URI and only logged in this class.
     */
    public Uri imageUri;

    /**
     * Static, so it is shared by every instance of this activity; the listener and onDestroy both
     * dismiss it.
     */
    public static Dialog editLabelDialog;
    /**
     * Base name shown in the title view and prefilled in the rename dialog; it is replaced by
     * imageNameContent only after a rename succeeds.
     */
    public String fileNameNoExtension;
    public File imageFile;
    /**
     * Rename target built in onSureClickListener; it becomes imageFile only on success.
     */
    public File newFile;
    public String newName;
    /**
     * Name typed in the rename dialog, without extension; onActivityResult reuses it.
     */
    public String imageNameContent;
    public ActivityPdfViewerBinding binding;

    /** The album's rename result: on success the new name is shown and kept. */
    public final RenameFileResultListener renameFileResultListener = new RenameFileResultListener() {
        @Override
        public void renameFileSuccess(String path) {
            LogUtils.i("rename file success " + path);
            // The shown name comes from the typed text, not from the path passed to this callback.
            fileNameNoExtension = imageNameContent;
            ((TextView) binding.parentLayout).setText(fileNameNoExtension);
            if (editLabelDialog != null) {
                editLabelDialog.dismiss();
            }
            // Later renames take their extension from this new file.
            imageFile = newFile;
        }

        @Override
        public void renameFileFail(String path) {
            // A failure is only logged; the dialog stays open and the shown name is unchanged.
            LogUtils.e("rename file fail " + path);
        }
    };

    public IJpegDetailNoMapActivity() {
        MMKV.defaultMMKV();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
         LogUtils.i("initData");
        // Tapping outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        Display mDisplay = getWindow().getWindowManager().getDefaultDisplay();
        mDisplay.getMetrics(mDisplayMetrics);
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 px wide gives (int)(1080*0.95) = 1026 px.
        lp.width =(int) (mDisplayMetrics.widthPixels*0.95); //设置宽度
        getWindow().setAttributes(lp);
    }
    @Override
    public void initView() {
         LogUtils.i("imagePath = "+imagePath+",imageUri="+imageUri);
        imageFile = FileUtils.getFileByPath(imagePath);
        ((ImageView) binding.myToolbar).setOnClickListener(this);
        // The thumbnail is center-cropped, then passed to GlideRoundTransform with 5 as its
        // argument.
        Glide.with(Utils.getApp())
                .load(imageFile)
                .transform(new CenterCrop(), new GlideRoundTransform(Utils.getApp(),5))
                .into((ImageView) binding.pdfView);

        fileNameNoExtension= FileUtils.getFileNameNoExtension(imageFile);
        ((TextView) binding.parentLayout).setText(fileNameNoExtension);

        // Only the exact suffixes .mp4 and .MP4 count as video; a name ending in .Mp4 takes the
        // image branch.
        if (imagePath.endsWith(".mp4")||imagePath.endsWith(".MP4")) {
            displayVideoFileInfo();
        }else {
            displayFileInfo();
        }
    }

    private void displayFileInfo() {
        String filesize = FileUtils.getSize(imageFile);
        String datetime = "";
        // Capture time comes from the EXIF DateTime tag read through MyIJpegUtils; an empty tag
        // leaves the date line out.
        String tagDatetime = MyIJpegUtils.getInstance().getExifBeanByPath(imagePath).getTAG_DATETIME();
        if (!TextUtils.isEmpty(tagDatetime)) {
            // EXIF stores the date as yyyy:MM:dd, shown here as yyyy-MM-dd
            String[] parts = tagDatetime.trim().split("\\s+");
            // Only the date part has its colons replaced, so the time keeps HH:mm:ss. A value that
            // does not split into exactly two parts is shown unchanged.
            if (parts.length == 2) {
                datetime = parts[0].replace(":", "-") + " " + parts[1] + "\n";
            } else {
                datetime = tagDatetime + "\n";
            }
        }
        String locString = getResources().getString(R.string.filename_loc);
        Objects.requireNonNull(BaseApplication.getInstance());
        // The location line is the localized label followed by the fixed text infrared.
        String pathStr = locString + "infrared";
        // The block is size, then the optional date line, then the location line.
        String text = filesize + "\n" + datetime + pathStr;
        ((TextView) binding.progressBar).setText(text);
    }

    @Override
    public View getContentView() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_ijpeg_detail_nomap, null, false);
        // id always holds the last view looked up, so a failed lookup reports that view's resource
        // name.
        int id = R.id.etFileName;
        TextView etFileName = ViewBindings.findChildViewById(inflate, id);
        if (etFileName!=null){
            id = R.id.ivEdit;
            ImageView ivEdit = ViewBindings.findChildViewById(inflate, id);
            if (ivEdit!=null){
                id = R.id.ivImage;
                ImageView ivImage = ViewBindings.findChildViewById(inflate, id);
                if (ivImage!=null){
                    id = R.id.tvFileDetail;
                    TextView tvFileDetail = ViewBindings.findChildViewById(inflate, id);
                    if (tvFileDetail!=null){
                        // The binding is created only when all four child views exist; otherwise
                        // the method throws.
                        binding = new ActivityPdfViewerBinding((ScrollView) inflate, etFileName, ivEdit, ivImage,tvFileDetail,1);
                        return inflate;
                    }
                }

            }

        }

        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void displayVideoFileInfo() {
        String filesize = FileUtils.getSize(imageFile);
        String locString = getResources().getString(R.string.filename_loc);
        Objects.requireNonNull(BaseApplication.getInstance());
        String pathStr = locString + "infrared";
        String time = "";
        try {
            // The parse below expects this text in the form yyyyMMdd'T'HHmmss.SSS followed by Z.
            String videoTimeInfo = AppUtil.getVideoTimeInfo(imagePath);
            if (!TextUtils.isEmpty(videoTimeInfo)) {
                // Turning the trailing Z into " UTC" lets the Z pattern letter parse it as a
                // general time zone, so the time is converted from UTC to the device zone.
                videoTimeInfo = videoTimeInfo.replace("Z", " UTC");
                SimpleDateFormat simpleDateFormatT = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z", Locale.getDefault());
                Date date = simpleDateFormatT.parse(videoTimeInfo);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                time = simpleDateFormat.format(date);
            }
        } catch (Exception e) {
            // Any parse failure leaves time empty, so the video info shows no time line.
            LogUtils.e("displayVideoFileInfo videoTimeInfo "+e);
        }
        String videoTime = "";
        if (!TextUtils.isEmpty(time)) {
            videoTime = time+"\n";
        }
        StringBuilder builder = new StringBuilder();
        String text;
        // filesizeStr is just the size followed by a newline.
        String filesizeStr = builder
                .append(filesize)
                .append("\n").toString();
        builder.delete(0,builder.length());

        text = filesizeStr+videoTime+pathStr;

        ((TextView) binding.progressBar).setText(text);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a result with request code 4147 returns OK, the album update is repeated with the
        // last typed name.
        if (resultCode == RESULT_OK && requestCode == 4147) {
            AlbumUtil.refreshAlbum(imageNameContent, renameFileResultListener);
        }
    }


    private void showNoWritePermissionDialog() {
        // If permission is already held the rename dialog opens at once; otherwise it opens only
        // after the request is granted.
        if (PermissionHelper.checkWriteReadFilePermission()) {
            dealMediaRename();
        }else {
            PermissionHelper.requestWriteReadFilePermission( new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    dealMediaRename();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                     LogUtils.i("deniedForever = "+permissionsDeniedForever.toString()+" denied = "+permissionsDenied.toString());
                    // Only a permanent denial shows the explanation dialog; an ordinary denial is
                    // just logged.
                    if (permissionsDeniedForever.size() > 0) {
                        DialogUtil.showPermissionDeniedDialog(IJpegDetailNoMapActivity.this);
                    }
                }
            });

        }
    }

    public void dealMediaRename() {
        String oldName = getResources().getString(R.string.filename_rename);
        //过滤掉扩展名，重命名的时候只编辑核心文件名
        editLabelDialog = DialogUtil.showEditLabelDialog(IJpegDetailNoMapActivity.this, oldName, fileNameNoExtension, getResources().getString(R.string.file_name_null), 1, getResources().getString(R.string.filename_too_short), 26, getResources().getString(R.string.filename_too_long), getResources().getString(R.string.filename_too_long), true, new DialogUtil.OnEditDialogClickListener() {
            @Override
            public void onSureClickListener(String nameContent) {
                try {
                    imageNameContent = nameContent;
                    // The old extension is kept; for example, typing scan2 for photo.jpg gives
                    // scan2.jpg.
                    newName = imageNameContent+"."+ FileUtils.getFileExtension(imageFile);
                    LogUtils.i("newName = "+newName+"\n oldName = "+ FileUtils.getFileName(imageFile));
                    // The target is built in DALVITRO_SAVE_DIR, not in the folder of the current
                    // file.
                    newFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + File.separator + newName);
                    // An existing target shows a toast and leaves the dialog open, so another name
                    // can be typed.
                    if (FileUtils.isFileExists(newFile)){
                        AppUtil.showCenterToast(getResources().getString(R.string.filename_same));
                    }else {
                        // Only the base name and the listener are passed; dismissal and the state
                        // updates happen in the listener.
                        AlbumUtil.refreshAlbum(imageNameContent, renameFileResultListener);
                    }
                }catch (Exception e){
                    // Any exception is logged and swallowed, leaving the dialog open.
                    LogUtils.e("onSureClickListener "+e);
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancelClickListener() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only a view with id ivEdit starts the rename flow.
        if (v.getId()==R.id.ivEdit){
            showNoWritePermissionDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Because the dialog field is static, clearing it here keeps a later instance from seeing
        // this activity's dialog.
        if (editLabelDialog != null) {
            editLabelDialog.dismiss();
            editLabelDialog = null;
        }
        super.onDestroy();
    }


}

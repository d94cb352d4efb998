/*
 * Shows details for one image or MP4 recording whose path arrives through routing extras: a
 * preview, its base name, file detail text, capture time and, when a position is found, a marker
 * on a Baidu map. The window is sized to 95% of the display width and closes on a touch outside
 * it. The edit icon opens a rename dialog; a confirmed name builds newFile in the save directory,
 * and onRenameFinished then updates the shown name, the file field and the album. The map view's
 * onResume, onPause and onDestroy are forwarded from the activity's own.
 */
package com.dalvitro.usbirmodule;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.f0_2;
import com.blankj.utilcode.util.j_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.q_2;
import com.bumptech.glide.b_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.DialogUtil;
import com.dalvitro.baselibrary.util.MyIJpegUtils;
import com.dalvitro.baselibrary.util.PermissionHelper;
import com.dalvitro.baselibrary.widget.GlideRoundTransform;
import com.dalvitro.baselibrary.widget.MarqueeTextView;
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import transform.ImageFitTransformation;

import databinding.IJpegDetailBinding;

@Route(path = "/usbir/IJpegDetailActivity")
public class IJpegDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so it outlives a single instance; onRenameFinished dismisses it and onDestroy
     * dismisses it and clears it.
     */
    public static Dialog editDialog;
    public IJpegDetailBinding binding;
    /**
     * Filled by the routing injector; initView calls endsWith on it, so it must not be null by
     * then.
     */
    @Autowired(name = "IJPEG_PATH")
    public String imagePath;
    @Autowired(name = "IJPEG_URI")
    public Uri imageUri;
    public BaiduMap baiduMap;
    /**
     * Text size handed to the rename dialog.
     */
    public int textSize = 16;
    public File file;
    /**
     * Base name without directory or extension; shown in the name field and used as the dialog's
     * starting text.
     */
    public String fileName;
    /**
     * Name typed in the rename dialog, without extension; becomes fileName once the rename
     * finishes.
     */
    public String newBaseName;
    /**
     * Typed name plus the current file's extension.
     */
    public String newName;
    /**
     * Target under DALVITRO_SAVE_DIR; becomes file in onRenameFinished.
     */
    public File newFile;

    public IJpegDetailActivity() {
        MMKV.defaultMMKV();
    }

    @Override
    public View getContentView() {
        View root = getLayoutInflater().inflate(R$layout.activity_ijpeg_detail, null, false);
        // each required child is looked up in turn; the first missing one is reported below
        int missingId = R$id.bdMapView;
        MapView mapView = (MapView) i_2.j(root, missingId);
        if (mapView != null) {
            missingId = R$id.etFileName;
            TextView fileNameText = (TextView) i_2.j(root, missingId);
            if (fileNameText != null) {
                missingId = R$id.ivEdit;
                ImageView editIcon = (ImageView) i_2.j(root, missingId);
                if (editIcon != null) {
                    missingId = R$id.ivImage;
                    ImageView imageView = (ImageView) i_2.j(root, missingId);
                    if (imageView != null) {
                        missingId = R$id.llLocInfo;
                        LinearLayout locationInfo = (LinearLayout) i_2.j(root, missingId);
                        if (locationInfo != null) {
                            missingId = R$id.tvFileDetail;
                            TextView fileDetailText = (TextView) i_2.j(root, missingId);
                            if (fileDetailText != null) {
                                missingId = R$id.tvLatLot;
                                MarqueeTextView latLngText = (MarqueeTextView) i_2.j(root, missingId);
                                if (latLngText != null) {
                                    missingId = R$id.tvLocTitle;
                                    TextView locTitle = (TextView) i_2.j(root, missingId);
                                    if (locTitle != null) {
                                        binding = new IJpegDetailBinding((LinearLayout) root, mapView, fileNameText,
                                                editIcon, imageView, locationInfo, fileDetailText, latLngText,
                                                locTitle);
                                        return binding.getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; missingId still names the first missing view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        o_2.f("initData");
        setFinishOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a window width of 1026.
        p.width = (int) (dm.widthPixels * 0.95);
        getWindow().setAttributes(p);
        // Only a request is made here; onClick checks the permission again before any rename.
        if (!PermissionHelper.checkWriteReadFilePermission()) {
            PermissionHelper.requestWriteReadFilePermission(new q_2.c_2() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    @Override
    public void initView() {
        o_2.f("imagePath = " + imagePath + ",imageUri=" + imageUri);
        file = j_2.e(imagePath);
        binding.ivEdit.setOnClickListener(this);
        b_2.d(b0_2.a()).j().F(file)
                .v(new ImageFitTransformation(),
                        new GlideRoundTransform(b0_2.a(), 5))
                .D((ImageView) binding.ivImage);
        // file name without directory and extension
        String baseName;
        // Examples: "/d/IMG_1.jpg" gives "IMG_1", "IMG_1.jpg" with no separator gives "IMG_1", and
        // "/d.x/IMG" (last dot before the last separator) gives "IMG". A null file, or a path for
        // which f0_2.i returns true, gives "".
        if (file != null) {
            baseName = file.getPath();
            if (!f0_2.i(baseName)) {
                int lastDot = baseName.lastIndexOf('.');
                int lastSep = baseName.lastIndexOf(File.separator);
                if (lastSep == -1) {
                    if (lastDot != -1) {
                        baseName = baseName.substring(0, lastDot);
                    }
                } else if (lastDot != -1 && lastSep <= lastDot) {
                    baseName = baseName.substring(lastSep + 1, lastDot);
                } else {
                    baseName = baseName.substring(lastSep + 1);
                }
            } else {
                baseName = "";
            }
        } else {
            baseName = "";
        }
        fileName = baseName;
        binding.fileNameText.setText(fileName);

        // Only ".mp4" and ".MP4" take the video branch; any other ending, ".Mp4" included, is read
        // as an image through EXIF.
        if (imagePath.endsWith(".mp4")||imagePath.endsWith(".MP4")){
            String fileDetail = j_2.h(file);

            String infoString = getResources().getString(R.string.filename_loc);
            infoString += "infrared";

            String dateCaptured = "";
            try {
                String videoTimeInfo = AppUtil.getVideoTimeInfo(imagePath);
                if (!TextUtils.isEmpty(videoTimeInfo)) {
                    // A trailing "Z" becomes " UTC" so the pattern's Z field can parse it as a
                    // zone name; the result is formatted as yyyy-MM-dd HH:mm:ss in the default
                    // zone. On a parse failure the error is logged and the date line is left out.
                    videoTimeInfo=videoTimeInfo.replace("Z"," UTC");
                    SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z", Locale.getDefault());
                    Date date = originalFormat.parse(videoTimeInfo);

                    SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    dateCaptured = targetFormat.format(date);
                }
            } catch (Exception e) {
                o_2.c("displayVideoFileInfo videoTimeInfo " + e.getMessage());
            }
            binding.fileDetailText.setText(fileDetail + "\n"
                    + (TextUtils.isEmpty(dateCaptured) ? "" : dateCaptured + "\n") + infoString);

            // get video location from the file
            String videoLocationInfo = AppUtil.getVideoLocationInfo(imagePath);
            o_2.f("videoLocationInfo="+videoLocationInfo);
            try {
                if (!TextUtils.isEmpty(videoLocationInfo)) {
                    // Slashes are removed before the coordinates are split by sign.
                    if (videoLocationInfo.contains("/")){
                        videoLocationInfo=videoLocationInfo.replace("/","");
                    }
                    // the longitude starts at the first sign after the latitude
                    String lat = null, log = null;
                    // A sign at index 0 belongs to the latitude, so the split happens at the first
                    // sign after it. For example "+12.5-45.25+10.0" gives lat "+12.5"; the rest,
                    // "-45.25+10.0", is cut at the next sign that has a character before it,
                    // giving log "-45.25".
                    char[] arr = videoLocationInfo.toCharArray();
                    for (int i = 0; i < arr.length; i++) {
                        if (arr[i] == '+' || arr[i] == '-') {
                            if (i > 0) {
                                lat = videoLocationInfo.substring(0, i);
                                log = videoLocationInfo.substring(i, arr.length).split("(?<=.)[+-]")[0];
                                break;
                            }
                        }
                    }
                    // If no sign follows index 0, lat stays null and parseDouble throws; the catch
                    // logs it and the location block keeps its current visibility.
                    double latitude = Double.parseDouble(lat);
                    double longitude = Double.parseDouble(log);
                    ((LinearLayout) binding.locationInfo).setVisibility(View.VISIBLE);
                    ((MarqueeTextView) binding.latLngText).setText(formatLocation(latitude, longitude));
                    addMarker(latitude, longitude);
                } else {
                    ((LinearLayout) binding.locationInfo).setVisibility(View.GONE);
                }

            } catch (Exception e) {
                o_2.c("displayVideoFileInfo videoTimeInfo " + e.getMessage());
            }
        }else {
            String fileDetail = j_2.h(file);

            String infoString = getResources().getString(R.string.filename_loc);
            infoString += "infrared";

            // Image branch: the date and position come from the file's EXIF data.
            ExifBean exifBean = MyIJpegUtils.getInstance().getExifBeanByPath(imagePath);
            String dateTimeTag = exifBean.getTAG_DATETIME();
            String date="";
            if (!TextUtils.isEmpty(dateTimeTag)) {
                // A value of the form "YYYY:MM:DD hh:mm:ss" becomes "YYYY-MM-DD hh:mm:ss"; any
                // other number of space-separated parts is shown unchanged. Both forms end with a
                // newline.
                String trim = dateTimeTag.trim();
                String[] split = trim.split("\\s+");
                if (split.length==2){
                    String s = split[0];
                    date=s.replace(":", "-") + " "+split[1]+"\n";
                }else {
                    date=dateTimeTag+"\n";
                }
            }
            binding.fileDetailText.setText(fileDetail + "\n" + date + infoString);

            Location location = exifBean.getLocation();
            // Without an EXIF position the location block is hidden and no marker is added.
            if (location != null) {
                ((LinearLayout) binding.locationInfo).setVisibility(View.VISIBLE);
                ((MarqueeTextView) binding.latLngText).setText(formatLocation(location.getLatitude(), location.getLongitude()));
                addMarker(location.getLatitude(), location.getLongitude());
            } else {
                ((LinearLayout) binding.locationInfo).setVisibility(View.GONE);

            }
        }

    }

    /**
     * Both values lose their sign and get a hemisphere letter from string resources. For
     * example, (12.5, -45.25) gives "12.500000°N, 45.250000°W". Only values above zero pick N or
     * E, and the number format follows the default locale.
     */
    public final String formatLocation(double lat, double log) {
        return String.format("%.6f", Math.abs(lat)) + "°" + (lat > 0 ? getResources().getString(R.string.location_N) : getResources().getString(R.string.location_S)) + ", " + String.format("%.6f", Math.abs(log)) + "°" + (log > 0 ? getResources().getString(R.string.location_E) : getResources().getString(R.string.location_W));
    }

    /**
     * Each call adds another overlay to the map and animates its centre to the same point;
     * initView calls it at most once.
     */
    public final void addMarker(double lat, double log) {
        baiduMap = ((MapView) binding.bdMapView).getMap();
        // add marker the location
        LatLng ll = new LatLng(lat, log);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.tmc_poi_hl);
        MarkerOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap);
        baiduMap.addOverlay(option);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lat, log));
        baiduMap.animateMapStatus(mapStatusUpdate);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with request code 4147 runs the same completion step as a confirmed rename.
        if (resultCode == RESULT_OK && requestCode == 4147) {
            onRenameFinished();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.ivEdit) {
            //check WRITE_READ_FILE permission
            if (!PermissionHelper.checkWriteReadFilePermission()) {
                AppUtil.showCenterToast(getResources().getString(R.string.no_permission));
                PermissionHelper.requestWriteReadFilePermission(new q_2.c_2() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                    }
                });
                return;
            }
            editDialog = DialogUtil.showEditLabelDialog(this, getResources().getString(R.string.filename_rename), fileName, textSize, new DialogUtil.OnEditDialogClickListener() {
                @Override
                public void onSureClickListener(String name) {
                    try {
                        // An empty or null name returns early, so newBaseName and newFile keep
                        // their previous values.
                        if (name == null || name.isEmpty()) {
                            AppUtil.showCenterToast(getResources().getString(R.string.file_name_null));
                            return;
                        }
                        newBaseName = name;
                        // extension of the current file, without the dot
                        String extension = "";
                        if (file != null) {
                            String path = file.getPath();
                            if (!f0_2.i(path)) {
                                int lastDot = path.lastIndexOf('.');
                                int lastSep = path.lastIndexOf(File.separator);
                                if (lastDot != -1 && lastSep < lastDot) {
                                    extension = path.substring(lastDot + 1);
                                }
                            }
                        }
                        newName = name + "." + extension;
                        // current file name including its extension
                        String oldName = "";
                        if (file != null) {
                            String absolutePath = file.getAbsolutePath();
                            if (!f0_2.i(absolutePath)) {
                                int lastSep = absolutePath.lastIndexOf(File.separator);
                                oldName = lastSep != -1 ? absolutePath.substring(lastSep + 1) : absolutePath;
                            }
                        }
                        o_2.f("newName = " + newName + "\n oldName = " + oldName);
                        // The new name is always placed in DALVITRO_SAVE_DIR, whatever directory
                        // the current file is in.
                        newFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + newName);
                        // When j_2.i returns true for newFile, the same-name toast is shown and
                        // nothing changes; otherwise the rename is completed.
                        if (j_2.i(newFile)) {
                            AppUtil.showCenterToast(getResources().getString(R.string.filename_same));
                        } else {
                            onRenameFinished();
                        }
                    } catch (Exception e) {
                        // Any exception in the confirm handler is logged and printed, and the
                        // dialog callback returns normally.
                        o_2.c("onSureClickListener " + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The static dialog is dismissed and cleared before the activity is torn down, so it does
        // not outlive this instance.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        super.onDestroy();
        ((MapView) binding.bdMapView).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MapView) binding.bdMapView).onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MapView) binding.bdMapView).onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Needs editDialog and newFile to have been set by the rename dialog. It swaps file to newFile
     * and shows newBaseName as the current name.
     */
    public final void onRenameFinished() {
        o_2.f("rename file success");
        fileName = newBaseName;
        binding.fileNameText.setText(fileName);
        editDialog.dismiss();
        file = newFile;
        o_2.f("rename file new = " + file.getPath());
        // The album refresh is passed the base name without extension.
        AlbumUtil.refreshAlbum(newBaseName);
    }
}

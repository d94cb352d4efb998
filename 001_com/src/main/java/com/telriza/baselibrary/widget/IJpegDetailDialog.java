/*
 * Shows a centred dialog with a thumbnail, size, capture time and map location for one photo or
 * MP4 file, and lets the user rename it. onCreate stores the saved state and calls initView, which
 * inflates the binding, starts the map view, loads the thumbnail and fills in the details. The
 * details take one of two paths, chosen by the file extension: photos read EXIF data, while videos
 * read time and location strings through AppUtil. The edit button checks file permissions, then
 * opens a rename dialog whose confirm step checks for a clash and asks AlbumUtil to rename.
 * Dismissing the dialog clears context and destroys the map view.
 */
package com.telriza.baselibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gartelor.reslibrary.R;
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.elbenex.album.listener.RenameFileResultListener;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.databinding.DialogIjpegDetailBinding;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.MyIJpegUtils;
import com.telriza.baselibrary.util.PermissionHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IJpegDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * Created in getContentView; every other method reads views through it, so none may run before
     * initView.
     */
    private DialogIjpegDetailBinding binding;
    /**
     * Besides the null check and logging, the path decides photo or video handling and is the
     * source for EXIF, video metadata and the thumbnail file.
     */
    private final String imagePath;
    /**
     * Only checked for null and logged; a null URI stops initView before any content is filled in.
     */
    private final Uri imageUri;
    /**
     * Kept so the rename success callback can close the edit dialog it came from.
     */
    private Dialog editLabelDialog;
    /**
     * Starts as the file at imagePath and is swapped for newFile after a successful rename, so
     * later size and name lookups see the renamed file.
     */
    private File imageFile;
    private Context context;
    /**
     * Pre-fills the rename dialog and is updated after each successful rename.
     */
    private String fileNameNoExtension;
    private String newName;
    private String imageNameContent;
    /**
     * Set in the confirm callback and used only after AlbumUtil reports success; it sits in the
     * app save folder, not the original file's folder.
     */
    private File newFile;
    private AMap aMap;
    /**
     * Captured in onCreate so initView can pass it to mapView.onCreate.
     */
    private Bundle savedState;

    public IJpegDetailDialog(@NonNull Context context, String imagePath, Uri uri) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.imagePath = imagePath;
        this.imageUri = uri;
    }

    /**
     * Every call adds another marker; the camera animates to zoom level 16 centred on the point.
     */
    private void addMarkerToMap(double lat, double log) {
        aMap = binding.mapView.getMap();
        LatLng latLng = new LatLng(lat, log);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tmc_poi_hl));
        aMap.addMarker(markerOption);
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        aMap.animateCamera(cu);
    }

    private void dealMediaRename() {
        // The 1 and 26 are passed next to the too-short and too-long messages; the current name
        // without its extension is the starting text.
        editLabelDialog = DialogUtil.showEditLabelDialog(context, context.getResources().getString(
                        R.string.filename_rename), fileNameNoExtension,
                context.getResources().getString(R.string.file_name_null), 1,
                context.getResources().getString(R.string.filename_too_short),
                26, context.getResources().getString(R.string.filename_too_long),
                context.getResources().getString(R.string.filename_too_long), true,
                new DialogUtil.OnEditDialogClickListener() {
                    @Override
                    public void onSureClickListener(String s) {
                        try {
                            imageNameContent = s;
                            // The old extension is kept, so typing "a" for "b.jpg" gives "a.jpg".
                            newName = imageNameContent + "." + FileUtils.getFileExtension(imageFile);
                            LogUtils.i("newName = " + newName + "\n oldName = " + FileUtils.getFileName(imageFile));
                            newFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + newName);
                            // On a clash only a toast is shown; the edit dialog stays open so the
                            // user can try another name.
                            if (FileUtils.isFileExists(newFile)) {
                                AppUtil.showCenterToast(context.getResources().getString(
                                        R.string.filename_same));
                            } else {
                                updateImageName();
                            }
                        } catch (Exception e) {
                            LogUtils.e("onSureClickListener " + e);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelClickListener() {

                    }
                });
    }

    /**
     * 处理视频位置信息
     */
    private void dealVideoLocation() {
        // A sign-prefixed coordinate string is expected, such as "+31.2304+121.4737/" (example
        // values).
        String videoLocationInfo = AppUtil.getVideoLocationInfo(imagePath);
        LogUtils.i("videoLocationInfo=" + videoLocationInfo);
        try {
            if (!TextUtils.isEmpty(videoLocationInfo)) {
                if (videoLocationInfo.contains("/")) {
                    // The trailing "/" is removed so it cannot end up inside the longitude text.
                    videoLocationInfo = videoLocationInfo.replace("/", "");
                }
                char[] charArr = videoLocationInfo.toCharArray();
                String lat_str = null;
                String lon_str = null;

                // The longitude starts at the first sign character after the latitude
                for (int i = 0; i < charArr.length; i++) {
                    // The i > 0 test skips the latitude's own leading sign. For
                    // "+31.2304+121.4737" the loop stops at index 8, giving "+31.2304" and
                    // "+121.4737".
                    if ((charArr[i] == '+' || charArr[i] == '-') && i > 0) {
                        lat_str = videoLocationInfo.substring(0, i);
                        // The split drops any further signed field, so "+121.4737+010.000" keeps
                        // only "+121.4737".
                        lon_str = videoLocationInfo.substring(i, charArr.length).split("(?<=.)[+-]")[0];
                        break;
                    }
                }
                // If no sign appears after index 0, both strings stay null, parsing throws, and
                // the catch below only logs, leaving the location row as it was.
                double lat = Double.parseDouble(lat_str);
                double log = Double.parseDouble(lon_str);

                binding.llLocInfo.setVisibility(View.VISIBLE);
                binding.tvLatLot.setText(judgeLocationDirection(lat, log));
                addMarkerToMap(lat, log);
            } else {
                binding.llLocInfo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtils.e("displayVideoFileInfo videoTimeInfo " + e);
        }
    }

    private void displayFileInfo() {
        fileNameNoExtension = FileUtils.getFileNameNoExtension(imageFile);
        binding.etFileName.setText(fileNameNoExtension);
        // Only ".mp4" and ".MP4" count as video; any other name, mixed-case endings included, goes
        // down the photo path.
        if (imagePath.endsWith(".mp4") || imagePath.endsWith(".MP4")) {
            displayVideoFileInfo();
        } else {
            displayPhotoFileInfo();
        }
    }

    private void displayPhotoFileInfo() {
        String size = FileUtils.getSize(imageFile);
        // EXIF is read again from imagePath on each call, not from the possibly renamed imageFile.
        ExifBean exifBean = MyIJpegUtils.getInstance().getExifBeanByPath(imagePath);
        String exifDate = exifBean.getTAG_DATETIME();
        StringBuilder dateStr = new StringBuilder();
        if (!TextUtils.isEmpty(exifDate)) {
            // A value shaped like "yyyy:MM:dd HH:mm:ss" becomes "yyyy-MM-dd HH:mm:ss"; only the
            // date half has its colons replaced, and any other shape is shown as it is.
            String[] strArr = exifDate.trim().split("\\s+");
            if (strArr.length == 2) {
                dateStr
                        .append(strArr[0].replace(":", "-"))
                        .append(" ")
                        .append(strArr[1]).append("\n");
            } else {
                dateStr.append(exifDate).append("\n");
            }
        }
        String fileInfo = context.getResources().getString(R.string.filename_loc)
                + "infrared";

        binding.tvFileDetail.setText(size + "\n" + dateStr + fileInfo);

        Location location = exifBean.getLocation();
        // A latitude or longitude of exactly zero is treated like missing data, so the location
        // row is hidden.
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            binding.llLocInfo.setVisibility(View.GONE);
        } else {
            binding.llLocInfo.setVisibility(View.VISIBLE);
            binding.tvLatLot.setText(getLatLotInfo(location));
            addMarkerToMap(location.getLatitude(), location.getLongitude());
        }
    }

    private void displayVideoFileInfo() {
        String size = FileUtils.getSize(imageFile);
        String fileInfo = context.getResources().getString(R.string.filename_loc)
                + "infrared";
        // Returns "" when the time is missing or cannot be parsed, and then no date line is shown.
        String dateStr = getVideoDateStr();
        binding.tvFileDetail.setText(size + "\n"
                + (TextUtils.isEmpty(dateStr) ? "" : dateStr + "\n") + fileInfo);
        dealVideoLocation();
    }


    /**
     * Formats the EXIF location with the same hemisphere text as the video path.
     */
    private String getLatLotInfo(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        return judgeLocationDirection(latitude, longitude);
    }

    private String getVideoDateStr() {
        String dateStr = "";
        try {
            String videoTimeInfo = AppUtil.getVideoTimeInfo(imagePath);
            if (!TextUtils.isEmpty(videoTimeInfo)) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z", Locale.getDefault());
                // A trailing "Z" becomes " UTC" so the string fits the pattern's space and zone
                // field, for example "…T123045.000Z" to "…T123045.000 UTC".
                String str = videoTimeInfo.replace("Z", " UTC");
                Date date = formatter.parse(str);
                // The parsed instant is written in the device's default time zone, so the shown
                // time can differ from the stored UTC clock time.
                dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
            }
        } catch (Exception e) {
            LogUtils.e("displayVideoFileInfo videoTimeInfo " + e);
        }
        return dateStr;
    }


    /**
     * Prints absolute values to six decimals and picks the hemisphere from the sign, so -33.5
     * gives "33.500000°" followed by the south string; exactly zero counts as south or west.
     */
    private String judgeLocationDirection(double latitude, double longitude) {
        StringBuilder latLotStr = new StringBuilder();
        latLotStr
                .append(String.format("%.6f", Math.abs(latitude)))
                .append("°")
                .append(latitude > 0 ?
                        context.getResources().getString(R.string.location_N) :
                        context.getResources().getString(R.string.location_S))
                .append(", ")
                .append(String.format("%.6f", Math.abs(longitude)))
                .append("°")
                .append(longitude > 0 ?
                        context.getResources().getString(R.string.location_E) :
                        context.getResources().getString(R.string.location_W));
        return latLotStr.toString();
    }


    /**
     * Runs from the dismiss listener; afterwards context is null, so no callback that reads
     * context should run after dismissal.
     */
    private void onDestroy() {
        this.context = null;
        binding.mapView.onDestroy();
    }

    private void setDisplay() {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕宽、高用
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 90% of the screen width, so a 1080-pixel-wide screen gives 972 pixels;
        // the height keeps the layout's value.
        lp.width = (int) (dm.widthPixels * 0.9);
        dialogWindow.setAttributes(lp);
    }

    private void updateImageName() {
        // Only the new base name is passed; the fields are changed only in the success callback,
        // so a failed rename leaves the dialog state untouched.
        AlbumUtil.refreshAlbum(imageNameContent, new RenameFileResultListener() {
            @Override
            public void renameFileFail(String newPath) {
                LogUtils.i("rename file fail");
                AppUtil.showCenterToast(context.getResources().getString(
                        R.string.filename_rename_fail));
            }

            @Override
            public void renameFileSuccess(String newPath) {
                LogUtils.i("rename file success");
                fileNameNoExtension = imageNameContent;
                binding.etFileName.setText(fileNameNoExtension);
                // Closing the edit dialog happens only on success, so after a failure the user
                // stays in the edit dialog.
                editLabelDialog.dismiss();
                imageFile = newFile;
                LogUtils.i("rename file new = " + imageFile.getPath());
            }
        });
    }

    //------------------------------------------------------------------------------------------

    public View getContentView() {
        // Each call inflates a new binding and replaces the field, so it should be called only
        // once, through initView.
        binding = DialogIjpegDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public void initData() {
        LogUtils.i("initData");
    }

    public void initView() {
        // The content view and map view are set up before the early return, so the map exists
        // before any marker is added.
        setContentView(getContentView());
        binding.mapView.onCreate(savedState);
        LogUtils.i("imagePath = " + imagePath + ",imageUri=" + imageUri);
        // Without a path and a URI the dialog keeps its unfilled layout, and neither the click nor
        // the dismiss listener is attached.
        if (TextUtils.isEmpty(imagePath) || imageUri == null) {
            return;
        }
        setDisplay();
        imageFile = FileUtils.getFileByPath(imagePath);

        binding.ivEdit.setOnClickListener(this);

        // CenterCrop runs before the rounding transform, so the corners are rounded on the cropped
        // image.
        Glide.with(Utils.getApp())
                .asDrawable()
                .load(imageFile)
                .transform(new CenterCrop(), new GlideRoundTransform(Utils.getApp(), 5))
                .into(binding.ivImage);

        displayFileInfo();
        // Registered last, so the map view is destroyed only for dialogs that finished setup.
        setOnDismissListener(dialog -> onDestroy());
    }

    @Override
    public void onClick(View view) {
        // The ID comes from this library's own R class, not the imported resource library's R.
        if (view.getId() == com.telriza.baselibrary.R.id.ivEdit) {
            // Renaming goes ahead right away when permission is already held, or after it is
            // granted.
            if (PermissionHelper.checkWriteReadFilePermission()) {
                dealMediaRename();
            } else {
                PermissionHelper.requestWriteReadFilePermission(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        dealMediaRename();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
                        // A plain denial does nothing; only a permanent denial shows the dialog
                        // about denied permission.
                        if (deniedForever.size() > 0) {
                            DialogUtil.showPermissionDeniedDialog(context);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then the saved state is stored before initView reads it.
        super.onCreate(savedInstanceState);
        // initView creates the binding and the map view before any marker is added.
        savedState = savedInstanceState;
        initView();
    }
}

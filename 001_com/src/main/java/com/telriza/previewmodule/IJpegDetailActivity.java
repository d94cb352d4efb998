/*
 * Shows details for one saved media file named by two routed extras: a thumbnail, the editable
 * name without its extension, the size, the capture time and, when coordinates exist, a position
 * with N/S and E/W letters plus a marker on an AMap view. Files ending in .mp4 take their time and
 * position from AppUtil video metadata; any other file takes them from EXIF read by MyIJpegUtils.
 * The edit icon opens a rename dialog once file permissions are granted. A confirmed name that
 * does not clash goes to AlbumUtil.refreshAlbum, and that call runs again when request 4147
 * returns OK. The map view works only because onCreate stores the state for initView and the
 * resume, pause and destroy calls are forwarded to it.
 */
package com.telriza.previewmodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.dalvitro.ijpeglibrary.util.ExifBean;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.MyIJpegUtils;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.widget.GlideRoundTransform;
import com.telriza.previewmodule.databinding.ActivityIjpegDetailBinding;
import com.telriza.settingmodule.SettingActivityCallbacks;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Route(path = "/usbir/IJpegDetailActivity")
public class IJpegDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Its suffix decides between video and image handling, and every file access goes through this
     * path.
     */
    @Autowired(name = "IJPEG_PATH")
    public String imagePath;

    /**
     * Only checked for null here; it is never read otherwise.
     */
    @Autowired(name = "IJPEG_URI")
    public Uri imageUri;

    public String fileNameNoExtension;
    public File imageFile;
    /**
     * Static, so it is shared by every instance of this activity; onDestroy dismisses it and
     * resets it to null.
     */
    public static Dialog editLabelDialog;
    /**
     * The name typed in the dialog, without extension, kept so onActivityResult can repeat the
     * album refresh with it; it stays null until a name is confirmed.
     */
    public String imageNameContent;
    public String newName;
    public File newFile;
    public AMap aMap;
    /**
     * Holds the state from onCreate until initView hands it to the map view.
     */
    private Bundle savedState;
    public ActivityIjpegDetailBinding binding;


    public IJpegDetailActivity() {
        MMKV.defaultMMKV();
    }

    @Override
    public View getContentView() {
        // Every later use of binding, including the lifecycle forwarding, relies on this having
        // run first.
        binding = ActivityIjpegDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The map view is created before the early exit, so the map calls in onResume, onPause and
        // onDestroy still match a created map when the activity finishes at once.
        binding.mapView.onCreate(savedState);
        LogUtils.i("imagePath = " + imagePath + ",imageUri=" + imageUri);
        if (TextUtils.isEmpty(imagePath) || imageUri == null) {
            finish();
            return;
        }
        imageFile = FileUtils.getFileByPath(imagePath);
        binding.ivEdit.setOnClickListener(this);

        Glide.with(Utils.getApp())
                .load(imageFile)
                .transform(new CenterCrop(), new GlideRoundTransform(Utils.getApp(), 5))
                .into(binding.ivImage);

        fileNameNoExtension = FileUtils.getFileNameNoExtension(imageFile);
        binding.etFileName.setText(fileNameNoExtension);

        // Only an all-lower or all-upper .mp4 suffix counts as video; a mixed-case suffix such as
        // .Mp4 falls into the image branch.
        if (imagePath.endsWith(".mp4") || imagePath.endsWith(".MP4")) {
            String size = FileUtils.getSize(imageFile);
            // The location line is a fixed label followed by the literal word infrared, not
            // coordinates.
            String locationStr = getResources().getString(R.string.filename_loc) + "infrared";
            String videoTime = "";
            try {
                String videoTimeInfo = AppUtil.getVideoTimeInfo(imagePath);
                if (!TextUtils.isEmpty(videoTimeInfo)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS Z", Locale.getDefault());
                    // Every Z in the string becomes " UTC" so the zone field of the pattern can
                    // parse it. A value shaped yyyyMMddTHHmmss.SSSZ becomes yyyyMMddTHHmmss.SSS
                    // UTC. On any parse failure the catch logs, videoTime stays empty and the time
                    // line is dropped.
                    Date date = sdf.parse(videoTimeInfo.replace("Z", " UTC")); //注意是空格+UTC
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    // sdf2 has no zone set, so the time is shown in the device's default zone.
                    videoTime = sdf2.format(date);
                }
            } catch (Exception e) {
                LogUtils.e("displayVideoFileInfo videoTimeInfo " + e.getMessage());
            }
            // The size, the optional time and the location label each go on their own line.
            StringBuilder sb = new StringBuilder();
            sb.append(size).append("\n");
            sb.append(TextUtils.isEmpty(videoTime) ? "" : videoTime + "\n");
            sb.append(locationStr);
            binding.tvFileDetail.setText(sb.toString());

            String videoLocationInfo = AppUtil.getVideoLocationInfo(this.imagePath);
            LogUtils.i("videoLocationInfo=" + videoLocationInfo);
            try {
                if (!TextUtils.isEmpty(videoLocationInfo)) {
                    // Slashes are removed everywhere, so a trailing "/" never reaches parseDouble.
                    if (videoLocationInfo.contains("/")){
                        videoLocationInfo = videoLocationInfo.replace("/", "");
                    }

                    // Split the ISO 6709 string at the sign that starts the longitude
                    char[] charArray = videoLocationInfo.toCharArray();
                    String substring1 = null;
                    String substring2 = null;
                    for (int i = 0; i < charArray.length; i++) {
                        char c = charArray[i];
                        if (c == '+' || c == '-') {
                            // Skips index 0, the latitude's own sign. For example,
                            // "+31.2304+121.4737" splits into "+31.2304" and "+121.4737". Without
                            // a second sign both parts stay null, parseDouble throws, and the
                            // catch only logs. A third component such as altitude is cut off.
                            if (i > 0) {
                                substring1 = videoLocationInfo.substring(0, i);
                                substring2 = videoLocationInfo.substring(i, videoLocationInfo.length()).split("(?<=.)[+-]")[0];
                                break;
                            }
                        }
                    }
                    double latitude = Double.parseDouble(substring1);
                    double longitude = Double.parseDouble(substring2);

                    // The row is shown only after both values parse. If parsing fails, the row
                    // keeps whatever visibility the layout gave it.
                    binding.llLocInfo.setVisibility(View.VISIBLE);
                    binding.tvLatLot.setText(judgeLocationDirection(latitude, longitude));

                    addMarkerToMap(latitude, longitude);
                } else {
                    binding.llLocInfo.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtils.e("displayVideoFileInfo videoTimeInfo " + e.getMessage());
            }

        } else {
            String fileSize = FileUtils.getSize(imageFile);

            ExifBean exifBeanByPath = MyIJpegUtils.getInstance().getExifBeanByPath(this.imagePath);

            // An EXIF time has the form "yyyy:MM:dd HH:mm:ss". When it splits into exactly two
            // parts, only the date's colons become dashes, giving "yyyy-MM-dd HH:mm:ss"; any other
            // shape is shown unchanged.
            String time = exifBeanByPath.getTAG_DATETIME();
            String timeFormat = "";
            if (!TextUtils.isEmpty(time)) {
                String[] split = time.trim().split("\\s+");
                if (split.length == 2) {
                    String date = split[0].replace(":", "-") + " ";
                    String time2 = split[1] + "\n";
                    timeFormat = date + time2;
                } else {
                    time = time + "\n";
                    timeFormat = time;
                }
            }
            String locationStr = getResources().getString(R.string.filename_loc) + "infrared";
            // A non-empty timeFormat already ends with a newline, so a missing time leaves no
            // blank line.
            binding.tvFileDetail.setText(fileSize + "\n" + timeFormat + locationStr);

            Location location = exifBeanByPath.getLocation();
            // A coordinate of exactly 0 counts as no position, so points on the equator or the
            // prime meridian hide the row as well.
            if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                binding.llLocInfo.setVisibility(View.GONE);
            } else {
                binding.llLocInfo.setVisibility(View.VISIBLE);
                binding.tvLatLot.setText(judgeLocationDirection(location.getLatitude(), location.getLongitude()));

                addMarkerToMap(location.getLatitude(), location.getLongitude());
            }
        }
    }

    public void addMarkerToMap(double latitude, double longitude) {
        // The map is fetched on every call and a new marker is added without clearing earlier
        // ones. The camera then animates to zoom level 16, centred on the point.
        this.aMap = this.binding.mapView.getMap();
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.tmc_poi_hl));
        aMap.addMarker(markerOption);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        aMap.animateCamera(cameraUpdate);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.i("initData");
        //空白处是否可以关闭
        setFinishOnTouchOutside(true);
        // 获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置宽度为屏幕的95%
        params.width = (int) (dm.widthPixels * 0.95);
        getWindow().setAttributes(params);
    }

    public void dealMediaRename() {
        // The dialog starts from the current name. The numbers 1 and 26 are passed next to the
        // too-short and too-long messages. The static field keeps the dialog reachable so
        // onDestroy can close it.
        editLabelDialog = DialogUtil.showEditLabelDialog(this,
                getResources().getString(R.string.filename_rename),
                fileNameNoExtension,
                getResources().getString(R.string.file_name_null),
                1,
                getResources().getString(R.string.filename_too_short),
                26,
                getResources().getString(R.string.filename_too_long),
                getResources().getString(R.string.hint_file_name),
                true,
                new DialogUtil.OnEditDialogClickListener() {

                    @Override
                    public void onSureClickListener(String content) {
                        try {
                            IJpegDetailActivity.this.imageNameContent = content;
                            // The new name keeps the original file's extension. The duplicate
                            // check looks in DALVITRO_SAVE_DIR.
                            newName = imageNameContent + "." + FileUtils.getFileExtension(imageFile);
                            LogUtils.i("newName = " + newName + "\n oldName = " + FileUtils.getFileName(imageFile));
                            newFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + newName);
                            if (FileUtils.isFileExists(newFile)) {
                                AppUtil.showCenterToast(getResources().getString(R.string.filename_same));
                            } else {
                                // This class never renames the file itself; the typed name and a
                                // SettingActivityCallbacks built from 1 and this activity are
                                // handed to AlbumUtil.
                                AlbumUtil.refreshAlbum(imageNameContent, new SettingActivityCallbacks(1, IJpegDetailActivity.this));
                            }
                        } catch (Exception e) {
                            LogUtils.e("onSureClickListener " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelClickListener() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4147 with RESULT_OK repeats the refresh with the last confirmed name;
        // otherwise nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 4147) {
            AlbumUtil.refreshAlbum(imageNameContent, new SettingActivityCallbacks(1, IJpegDetailActivity.this));
        }
    }

    public String judgeLocationDirection(double latitude, double longitude) {
        StringBuilder locationDeal = new StringBuilder();
        // String.format without a locale uses the default locale, so the decimal separator may be
        // a comma. For example, 31.2304 gives "31.230400°" followed by the N string and ", ".
        locationDeal.append(String.format("%.6f", Math.abs(latitude))).append("°");

        // Zero counts as N, and the same holds for E below. The sign is carried by the letter
        // only, so -33.5 shows as "33.500000°S".
        if (latitude >= 0) {
            locationDeal.append(getResources().getString(R.string.location_N)).append(", ");
        } else {
            locationDeal.append(getResources().getString(R.string.location_S)).append(", ");
        }

        locationDeal.append(String.format("%.6f", Math.abs(longitude))).append("°");
        if (longitude >= 0) {
            locationDeal.append(getResources().getString(R.string.location_E));
        } else {
            locationDeal.append(getResources().getString(R.string.location_W));
        }

        return locationDeal.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivEdit) {
            // When the permission is already held the dialog opens at once; otherwise it opens
            // only from onGranted.
            if (PermissionHelper.checkWriteReadFilePermission()) {
                dealMediaRename();
            } else {
                PermissionHelper.requestWriteReadFilePermission(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        dealMediaRename();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        LogUtils.i("deniedForever = " + permissionsDeniedForever.toString() + " denied = " + permissionsDenied.toString());
                        // The explanation dialog appears only for permanent denials. A plain
                        // denial is just logged, and the file is left as it was.
                        if (permissionsDeniedForever.size() > 0) {
                            DialogUtil.showPermissionDeniedDialog(IJpegDetailActivity.this);
                        }
                    }
                });
            }
        }
    }

    //生命周期管理
    //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The map view only works if each lifecycle call is forwarded to it. initView, called
        // from super.onCreate once binding exists, hands it this state before any marker is added.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after the activity does, and onPause keeps the same order.
        binding.mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // The dialog is dismissed before the activity's window goes away. Nulling the static field
        // ends its hold on this activity.
        if (editLabelDialog != null) {
            if (editLabelDialog.isShowing()) {
                editLabelDialog.dismiss();
            }
            editLabelDialog = null;
        }
        super.onDestroy();
        // The map view is destroyed after super.onDestroy, so binding must still be set at that
        // point.
        binding.mapView.onDestroy();
    }
}

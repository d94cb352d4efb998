/*
 * Builds permission lists that depend on the Android version, and requests them in two ways.
 * Static methods pick an array by Build.VERSION.SDK_INT, then check or request storage through the
 * Blankj PermissionUtils callback API. An instance wraps one Activity: requestPermissions stores
 * the callback, drops entries already granted and, if any remain, asks the system with request
 * code 6000. The Activity must then pass its own onRequestPermissionsResult arguments to this
 * helper's method of the same name, which sorts the denials into two lists and reports them. Both
 * calls share the callback field, so requestPermissions has to run first.
 */
package com.telriza.baselibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限工具类
 *
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    /**
     * Set on every requestPermissions call and read when results come back. A later request
     * replaces it, so results of an earlier request still in flight go to the newest callback.
     */
    private RequestPermissionCallBack mRequestPermission;

    private final Activity mActivity;
    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Tags requests made by requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 6000;

    private static final String[] writePermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Used instead of the external-storage arrays whenever SDK_INT is 33 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] storagePermissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };


    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };


    private static final String[] videoPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33 = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    private static final String[] videoPermissions_mobi = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33_mobi = {
            Manifest.permission.CAMERA
    };

    private static final String[] takePhotoPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION/*获取精确位置*/,
            Manifest.permission.ACCESS_COARSE_LOCATION /*获取粗略位置*/
    };


    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] takePhotoPermissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_FINE_LOCATION/*获取精确位置*/,
            Manifest.permission.ACCESS_COARSE_LOCATION /*获取粗略位置*/
    };

    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION/*获取精确位置*/,
            Manifest.permission.ACCESS_COARSE_LOCATION /*获取粗略位置*/
    };


/**
 * On API 33 and above this returns the two media-read permissions; below 33 it returns only
 * WRITE_EXTERNAL_STORAGE.
 */
public static String[] getWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storagePermissions_33;
        }
        return writePermission;
    }

    public static String[] getStoragePermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return storagePermissions_33;
        }
        return storagePermissions;
    }

    /**
     * True only when PermissionUtils judges every permission in the version's storage array as
     * granted.
     */
    public static boolean checkWriteReadFilePermission(){
        return PermissionUtils.isGranted(getStoragePermissions());
    }

    /**
     * Requests the version's storage array and maps the outcome onto the caller's FullCallback.
     * When all are granted it calls onGranted with the granted list; otherwise it calls onDenied
     * with the permanently denied list and the plainly denied list. Results reach the lambda after
     * request() runs, not before this method returns.
     */
    public static void requestWriteReadFilePermission(PermissionUtils.FullCallback callback) {
        PermissionUtils.permission(getStoragePermissions()).callback(
                        (isAllGranted, permissionsGranted, permissionsDeniedForever, permissionsDenied) -> {
                            if (isAllGranted) {
                                callback.onGranted(permissionsGranted);
                                return;
                            }
                            callback.onDenied(permissionsDeniedForever, permissionsDenied);
                        })
                .request();
    }




    /**
     * Storage plus camera; on API 33 and above the media-read pair replaces the storage pair.
     */
    public static String[] getAllPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return permissions_33;
        }
        return permissions;
    }

    /**
     * Uses three tiers. On API 34 and above, a new list copies the 33 array and appends
     * READ_MEDIA_VISUAL_USER_SELECTED, giving [CAMERA, RECORD_AUDIO,
     * READ_MEDIA_VISUAL_USER_SELECTED]. Exactly 33 returns camera and audio alone, and lower
     * levels add WRITE_EXTERNAL_STORAGE. Only the 34+ branch returns a fresh array; the other
     * branches hand out the shared static arrays.
     */
    public static String[] getTakeVideoPermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            List<String>vPermission = new ArrayList<>(Arrays.asList(videoPermissions_33));
            // android 14 适配
            vPermission.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            return vPermission.toArray(new String[vPermission.size()]);
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return videoPermissions_33;
        }
        return videoPermissions;
    }


    /**
     * Same tiers as getTakeVideoPermissions. On API 34 and above the result is the four entries of
     * the 33 array followed by READ_MEDIA_VISUAL_USER_SELECTED, five in all. Below 33 it is
     * storage write plus both location permissions.
     */
    public static String[] getTakePhotoPermissions() {
        if (Build.VERSION.SDK_INT >= 34) {
            List<String>vPermission = new ArrayList<>(Arrays.asList(takePhotoPermissions_33));
            // android 14 适配
            vPermission.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            return vPermission.toArray(new String[vPermission.size()]);
        }
       else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            return takePhotoPermissions_33;
        }
        return takePhotoPermissions;
    }

    /**
     * 检查权限说明
     *
     * @param permissions 权限列表
     * @return 是否存在不需要展示权限说明的权限
     */
    public static boolean hasPermissionRationale(Activity activity, String[] permissions) {
        // Stops at the first permission that should show no rationale and returns true; an empty
        // array returns false. shouldShowRequestPermissionRationale also returns false for a
        // permission never requested, so true alone does not prove the user chose not to be asked
        // again.
        boolean never=false;
        for (String para : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, para)) {
                never=true;
                break;
            }
        }
        return never;
    }

    private boolean isGranted(String permissions){
        return ContextCompat.checkSelfPermission(mActivity, permissions) == PackageManager.PERMISSION_GRANTED;
    }


    public String[] getUnGrantedPermissions(String[] permissions){

        ArrayList<String> arrayList = new ArrayList<>();

        // Null or empty input yields null. A non-empty input whose entries are all granted yields
        // an empty array, and requestPermissions treats both results as success.
        if(permissions == null || permissions.length == 0) return null;
        for(String permission:permissions){
            if(!isGranted(permission)){
                arrayList.add(permission);
            }
        }

        return arrayList.toArray(new String[arrayList.size()]);
    }


    /**
     * Expects the Activity's own result arguments. grantResults[i] is read for each
     * permissions[i], so the two arrays are paired by index.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //当权限请求结果出来时，在此接收处理
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;

        //用户拒绝了某些权限
        //Neither rationale: 如果用户点击不在询问
        //Rationale        : 第一次拒绝或者用户拒绝又没有勾选不再询问
        ArrayList<String> neitherRationale = new ArrayList<>();
        ArrayList<String> rationales = new ArrayList<>();

        //过滤找出用户拒绝的权限进行判断
        for (int i = 0; i < permissions.length; i++) {
            // Only denied entries are sorted into the two lists; granted ones are skipped.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permission = permissions[i];
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                    //第一次请求权限时，用户拒绝了，下一次：shouldShowRequestPermissionRationale() 返回 true
                    rationales.add(permission);
                } else {
                    //选择了“不再提醒”才会进入此，或者 Android 版本 < 6.0，或者权限管理软件禁止了此权限
                    neitherRationale.add(permission);
                }
            }
        }

        // Both failure callbacks can fire for one result. For example, if CAMERA was denied once
        // and RECORD_AUDIO was denied with don't-ask-again, this calls
        // onRequestPermissionFailure([CAMERA]) and then
        // onRequestPermissionFailureWithAskNeverAgain([RECORD_AUDIO]).
        if (rationales.size() > 0) {
            //请求权限失败，即用户点击了拒绝
            Log.d(TAG, "Request permissions failure");
            mRequestPermission.onRequestPermissionFailure(rationales);
        }
        if (neitherRationale.size() > 0) {
            //请求权限失败，即用户点击了拒绝且不再提示
            Log.d(TAG, "Request permissions failure with ask never again");
            mRequestPermission.onRequestPermissionFailureWithAskNeverAgain(neitherRationale);
        }
        // Success fires only when nothing was denied, and that includes the case where both arrays
        // are empty.
        if (neitherRationale.size() == 0 && rationales.size() == 0) {
            //请求权限成功
            Log.d(TAG, "Request permissions success");
            mRequestPermission.onRequestPermissionSuccess();
        }
    }

    public void requestPermissions(RequestPermissionCallBack requestPermissionCallBack,
                                   String[] permissions) {
        this.mRequestPermission = requestPermissionCallBack;
        // Only missing permissions are requested, so if everything is already granted no dialog is
        // shown.
        String[] unGrantedPermissions = getUnGrantedPermissions(permissions);

        if(unGrantedPermissions == null || unGrantedPermissions.length == 0){
            // This path calls back synchronously, before requestPermissions returns; the dialog
            // path calls back later.
            mRequestPermission.onRequestPermissionSuccess();
        }else{

            // The answer arrives later through the Activity's onRequestPermissionsResult, which
            // must forward to this helper with request code 6000 unchanged.
            ActivityCompat.requestPermissions(mActivity, unGrantedPermissions,
                    PERMISSIONS_REQUEST_CODE);
        }

    }


    //回调接口，外部Activity需要实现
    public interface RequestPermissionCallBack {

        //请求权限成功
        void onRequestPermissionSuccess();

        //请求权限失败，即用户点击了拒绝
        void onRequestPermissionFailure(List<String> permissions);

        //请求权限失败，即用户点击了拒绝且不再提示
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

}

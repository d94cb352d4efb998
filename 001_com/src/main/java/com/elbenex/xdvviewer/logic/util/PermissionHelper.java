/*
 * Builds Android permission lists that switch to media-specific permissions on API 33 and above,
 * and requests them in two ways. The static path hands the storage list to PermissionUtils and
 * maps its result onto a FullCallback. The instance path drops permissions that are already
 * granted and asks the system with a fixed request code. The Activity must then pass its
 * onRequestPermissionsResult arguments back here. Denials are split into retryable and
 * never-ask-again groups and reported to the callback that requestPermissions stored.
 */
package com.elbenex.xdvviewer.logic.util;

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
import java.util.List;

public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    /**
     * Receives the result of requestPermissions; one system result can call both failure methods,
     * but success is called only when neither failure list has entries.
     */
    public interface RequestPermissionCallBack {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Marks requests made by requestPermissions; onRequestPermissionsResult ignores any other
     * code, so other requests the Activity makes pass through untouched.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 6000;

    private final Activity mActivity;
    /**
     * Set only by requestPermissions and read by onRequestPermissionsResult, so requestPermissions
     * must run before any result is forwarded here.
     */
    private RequestPermissionCallBack mRequestPermission;


    /**
     * Checks the same version-dependent list that requestWriteReadFilePermission asks for, using
     * PermissionUtils instead of the Activity.
     */
    public static boolean checkWriteReadFilePermission() {
        return PermissionUtils.isGranted(getStoragePermissions());
    }

    private static final String[] writePermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Arrays marked for API 33 are read only through the getters below, and each getter returns
     * them only after checking SDK_INT.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] storagePermissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };
    private static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] permissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.CAMERA
    };
    private static final String[] videoPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33 = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] videoPermissions_mobi = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33_mobi = new String[]{
            Manifest.permission.CAMERA
    };
    private static final String[] takePhotoPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] takePhotoPermissions_33 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    public static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * On API 33 and above returns the two read-media permissions, the same array as
     * getStoragePermissions; below that it returns only WRITE_EXTERNAL_STORAGE.
     */
    public static String[] getWritePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storagePermissions_33 : writePermission;
    }

    public static String[] getStoragePermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storagePermissions_33 : storagePermissions;
    }

    public static String[] getAllPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? permissions_33 : permissions;
    }

    public static String[] getTakePhotoPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? takePhotoPermissions_33 : takePhotoPermissions;
    }

    public static String[] getTakeVideoPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? videoPermissions_33 : videoPermissions;
    }


    public PermissionHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns true as soon as any permission has shouldShowRequestPermissionRationale false, and
     * false only when every one has it true; an empty array gives false.
     */
    public static boolean hasPermissionRationale(Activity activity, String[] permissions) {
        for (String per : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, per)) {
                return true;
            }
        }
        return false;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Collapses the four-argument PermissionUtils result into two cases: all granted goes to
     * onGranted with the granted list, and anything else goes to onDenied with the denied-forever
     * and denied lists.
     */
    public static void requestWriteReadFilePermission(PermissionUtils.FullCallback callback) {
        PermissionUtils.permission(getStoragePermissions())
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (isAllGranted) {
                        callback.onGranted(granted);
                    } else {
                        callback.onDenied(deniedForever, denied);
                    }
                })
                .request();
    }

    /**
     * Returns null for a null or empty input. Otherwise it returns the permissions not yet
     * granted, in input order, which is an empty array when all are granted, so callers must
     * handle both cases.
     */
    public String[] getUnGrantedPermissions(String[] permissions) {
        ArrayList<String> unGrantedPermissions = new ArrayList<>();
        if (permissions == null || permissions.length == 0) {
            return null;
        }
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                unGrantedPermissions.add(permission);
            }
        }
        return unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        ArrayList<String> failPermissionList = new ArrayList<>();
        ArrayList<String> askNeverAgainPermissionList = new ArrayList<>();

        // A denied permission that still shows a rationale counts as a plain failure, and one
        // without a rationale counts as never-ask-again. Example: CAMERA granted and RECORD_AUDIO
        // denied with rationale false puts only RECORD_AUDIO in the second list, so only
        // onRequestPermissionFailureWithAskNeverAgain fires.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String per = permissions[i];
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, per)) {
                    failPermissionList.add(per);
                } else {
                    askNeverAgainPermissionList.add(per);
                }
            }
        }

        if (failPermissionList.size() > 0) {
            Log.d(TAG, "Request permissions failure");
            mRequestPermission.onRequestPermissionFailure(failPermissionList);
        }
        if (askNeverAgainPermissionList.size() > 0) {
            Log.d(TAG, "Request permissions failure with ask never again");
            mRequestPermission.onRequestPermissionFailureWithAskNeverAgain(askNeverAgainPermissionList);
        }
        // Success fires only when nothing was denied; empty result arrays add nothing to either
        // list and also reach this branch.
        if (failPermissionList.size() == 0 && askNeverAgainPermissionList.size() == 0) {
            Log.d(TAG, "Request permissions success");
            mRequestPermission.onRequestPermissionSuccess();
        }
    }

    public void requestPermissions(RequestPermissionCallBack callBack, String[] permissions) {
        mRequestPermission = callBack;
        String[] unGrantedPermissions = getUnGrantedPermissions(permissions);
        // When nothing is left to ask, including null or empty input, success is reported at once
        // without a system dialog, so the callback runs before this method returns.
        if (unGrantedPermissions == null || unGrantedPermissions.length == 0) {
            mRequestPermission.onRequestPermissionSuccess();
        } else {
            ActivityCompat.requestPermissions(mActivity, unGrantedPermissions, PERMISSIONS_REQUEST_CODE);
        }
    }
}

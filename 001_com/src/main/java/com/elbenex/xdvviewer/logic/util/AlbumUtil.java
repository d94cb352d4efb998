/*
 * Opens the album picker for pictures and videos in the device save folder, asking for storage
 * permission first when it is missing, and forwards a new file name to an open album preview
 * screen. The public startAlbum checks or requests permission and then calls the private overload,
 * which builds the picker configuration and starts it for a result.
 */
package com.elbenex.xdvviewer.logic.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.elbenex.album.Album;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.ui.BasePreviewActivity;
import com.elbenex.album.listener.OnRefreshAlbumListener;
import com.elbenex.album.listener.RenameFileResultListener;
import com.elbenex.xdvviewer.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.elbenex.album.SelectionCreator;
import com.elbenex.album.engine.impl.GlideEngine;

import java.util.List;

public class AlbumUtil {

    private static final String TAG = "AlbumUtil";
    /**
     * Overwritten on every refreshAlbum call with the activity found there, or with null when none
     * matched.
     */
    private static OnRefreshAlbumListener refreshAlbumListener;
    private static final String PHOTO_DIR_DEF = "xdv";
    private static final String PHOTE_TAG_MAKE = "ExampleMake";

    /**
     * Renames the file shown by the album's most recent preview still open; does nothing when no
     * preview is open.
     */
    public static void refreshAlbum(String strNewFileName, RenameFileResultListener listener) {
        // CollectionUtils.find returns the first activity in the list that implements
        // OnRefreshAlbumListener. The casts below require that activity to also be a
        // BasePreviewActivity, or they throw ClassCastException.
        refreshAlbumListener = (OnRefreshAlbumListener) CollectionUtils.find(ActivityUtils.getActivityList(), activity -> activity instanceof OnRefreshAlbumListener);
        LogUtils.i("refreshAlbumListener=" + refreshAlbumListener + ", newName=" + strNewFileName);
        // The result listener is assigned before editFileNameCompareVersion runs, so it is already
        // in place during the rename.
        if (refreshAlbumListener != null) {
            ((BasePreviewActivity) refreshAlbumListener).renameFileResultListener = listener;
            ((BasePreviewActivity) refreshAlbumListener).editFileNameCompareVersion(strNewFileName);
        }
    }

    /**
     * When permission is already granted the picker opens at once. Otherwise it opens from
     * onGranted after the user allows access, and a denial only logs the denied lists, so no
     * picker opens.
     */
    public static void startAlbum(Activity activity, int requestCode) {
        if (PermissionUtils.isGranted(PermissionHelper.getStoragePermissions())) {
            startAlbum(Album.from(activity,activity), requestCode, false);
        } else {
            PermissionUtils.permission(PermissionHelper.getStoragePermissions())
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            startAlbum(Album.from(activity,activity), requestCode, false);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            LogUtils.i("deniedForever = " + permissionsDeniedForever.toString() + " denied = " + permissionsDenied.toString());
                        }
                    })
                    .request();
        }
    }

    /**
     * Both shown callers pass needDelayLoad as false.
     */
    private static void startAlbum(Album album, int requestCode, boolean needDelayLoad) {
        SelectionCreator selectionCreator = album.chooseAndShow(MimeType.PIC, MimeType.VIDEO);
        // The save directory serves as both the folder name and the default folder, and
        // setShowAllPhonesMedia(false) keeps other phone media out. Selection is capped at 9 items
        // in a 4-column grid, locked to portrait.
        selectionCreator.displayDateMode(DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR)
                .setAlbumsFolderNameAndDefault(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR)
                .setShowAllPhonesMedia(false)
                .setAlbumFolderSelectLayoutVisible(true)
                .addThemeId(R.style.Theme_Night_Album)
                .showVideoDurationInThumbnail(true)
                .maxSelectable(9)
                .spanCount(4)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setOnSelectedListener((activity, uriList, pathList) -> {
                    Log.i(TAG, "setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
                    // After the chosen uris and paths are logged, the activity handed to the
                    // callback is finished.
                    activity.finish();
                })
                .setImageEngine(new GlideEngine())
                .setAlbumType(AlbumType.STANDARD)//设置相册类型
                .isHideStatusBar(false)
                .setCustomDetail(false)//开启自定义图片拓展信息显示
                .setOnImageDetailRefreshListener(null)    //自定义图片拓展信息刷新回调
                .setPHOTE_TAG_MAKE(PHOTE_TAG_MAKE)
                .setOnImageEdit((img, imagePath) -> {
                    // The edit and report callbacks only log the image path.
                    Log.i(TAG, "setOnImageEdit：imagePath = " + imagePath);
                })
                .setOnImageReport((img, imagePath) -> {
                    Log.i(TAG, "setOnImageReport：imagePath = " + imagePath);
                })
                .setNeedDelayLoad(needDelayLoad)//设置需要延时加载图片效果
                .forResult(requestCode);
    }
}

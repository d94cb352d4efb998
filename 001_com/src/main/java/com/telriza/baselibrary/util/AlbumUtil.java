/*
 * Launches the album picker in two configurations and receives its callbacks. startSelectModeAlbum
 * opens a multi-select picker over all phone media, with a selection listener supplied by the
 * caller. startAlbumFromFragment checks storage permission and the app signature before startAlbum
 * opens a browse view with showAllPhonesMedia off. Both wire AlbumUtilListener instances whose ids
 * route picker events to the package-private handlers here. The detail handlers keep the album's
 * refresh listener in refreshAlbumListener and open IJpegDetailDialog; refreshAlbum later uses
 * that stored listener to rename the shown file.
 */
package com.telriza.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.Album;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.internal.ui.BasePreviewActivity;
import com.elbenex.album.listener.OnRefreshAlbumListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.elbenex.album.listener.RenameFileResultListener;
import com.elbenex.album.util.SigValidUtil;
import com.telriza.baselibrary.widget.IJpegDetailDialog;
import com.elbenex.album.SelectionCreator;
import com.elbenex.album.engine.impl.GlideEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : Album
 */
public class AlbumUtil {
    private static final String TAG = "AlbumUtil";
    private static final String PHOTO_DIR_DEF = "acmetherm";
    private static final String PHOTE_TAG_MAKE = "Acmetherm";

    /**
     * Held weakly, so this static field does not keep the listener reachable; get() can return
     * null once the listener is collected, which refreshAlbum checks.
     */
    private static WeakReference<OnRefreshAlbumListener> refreshAlbumListener;
    /**
     * Runs ten seconds in one-second ticks and does nothing per tick; on finish it posts
     * LOADING_DISMISS and shows the export failure toast.
     */
    private static CountDownTimer dealDocCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTick(long l) {
        }
        @Override
        public void onFinish() {
            LogUtils.i("CountDownTimer->onFinish");
            LiveEventBus.get("LOADING_DISMISS").post(true);
            AppUtil.showCenterToast(R.string.ijpeg_export_word_fail);
        }
    };

    static void onSelectModeImageDetail(Context activity, Uri uri, String imagePath, OnRefreshAlbumListener mRefreshAlbumListener) {
        // Replaces any listener stored by an earlier detail call, so refreshAlbum acts on the most
        // recent detail view.
        refreshAlbumListener = new WeakReference<>(mRefreshAlbumListener);
        LogUtils.i("setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
        IJpegDetailDialog iJpegDetailDialog = new IJpegDetailDialog(activity, imagePath, uri);
        iJpegDetailDialog.show();
    }

    /**
     * The edit and report handlers only log the path; the pathList and imageFileList arguments are
     * not used.
     */
    static void onSelectModeImageEdit(ArrayList pathList, String path) {
        Log.i(TAG, "setOnImageEdit：imagePath = " + path);
    }

    static void onSelectModeImageReport(ArrayList imageFileList, String folderPath) {
        Log.i(TAG, "setOnImageReport：imagePath = " + folderPath);
    }


    static void onAlbumSelected(Activity activity, List<Uri> uriList, List<String> pathList) {
        Log.i(TAG, "setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
        // Finishes the activity that the picker passed in, after logging the selection.
        activity.finish();
    }

    static void onAlbumImageDetail(Context activity, Uri uri, String imagePath, OnRefreshAlbumListener mRefreshAlbumListener) {
        // Same steps as onSelectModeImageDetail; the split only lets the listener id decide which
        // entry point runs.
        refreshAlbumListener = new WeakReference<>(mRefreshAlbumListener);
        LogUtils.i("setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
        IJpegDetailDialog iJpegDetailDialog = new IJpegDetailDialog(activity, imagePath, uri);
        iJpegDetailDialog.show();
    }

    static void onAlbumImageEdit(ArrayList pathList, String path) {
        Log.i(TAG, "setOnImageEdit：imagePath = " + path);
    }

    static void onAlbumImageReport(ArrayList imageFileList, String folderPath) {
        Log.i(TAG, "setOnImageReport：imagePath = " + folderPath);
    }

    public static void refreshAlbum(String showFileName,RenameFileResultListener mRenameFileResultListener) {
        // If no detail view has opened yet, or the listener has been collected, listener is null
        // and only the log line runs.
        OnRefreshAlbumListener listener = refreshAlbumListener != null ? refreshAlbumListener.get() : null;
        LogUtils.i("refreshAlbumListener=" + listener+", newName="+showFileName);
        if (listener != null){
            ((BasePreviewActivity) listener).renameFileResultListener = mRenameFileResultListener;
            ((BasePreviewActivity) listener).editFileNameCompareVersion(showFileName);
        }
    }

    /**
     * Delegates with needDelayLoad false; a null album is only logged.
     */
    private static void startAlbum(Album album, int requestCode) {
        if (album != null){
            startAlbum(album, requestCode, false);
        } else {
            LogUtils.e("album != null");
        }
    }

    /**
     * Same as the four-argument form, with needDelayLoad false.
     */
    public static void startAlbumFromFragment(Context activity, Fragment fragment, int requestCode) {
        startAlbumFromFragment(activity, fragment, requestCode, false);
    }


    /**
     * Picker for selecting up to maxSelect images and videos from all phone media; the caller's
     * onSelectedListener receives the result. Listener ids 0, 2 and 3 send detail, edit and report
     * events to the select-mode handlers.
     */
    public static void startSelectModeAlbum(Album album,int requestCode,int maxSelect,OnSelectedListener onSelectedListener) {
        SelectionCreator chooseAndShowOptions = album.chooseAndShow(MimeType.PIC, MimeType.VIDEO);
        SelectionSpec selectionSpec = chooseAndShowOptions.mSelectionSpec;
        selectionSpec.displayDateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        chooseAndShowOptions.setAlbumsFolderNameAndDefault("infrared", "infrared", PHOTO_DIR_DEF);
        selectionSpec.folderSelectLayoutVisible = true;
        selectionSpec.showAllPhonesMedia = true;
        chooseAndShowOptions.maxSelectable(maxSelect);
        selectionSpec.selectMode = true;
        selectionSpec.showsSelectFloatButton = true;
        selectionSpec.onSelectedListener = onSelectedListener;
        selectionSpec.themeId = R.style.Theme_Night_Album;
        selectionSpec.showVideoDurationInThumbnail = true;
        // 不限数量时不显示选中序号
        selectionSpec.countable = selectionSpec.maxSelectable != Integer.MAX_VALUE;
        selectionSpec.spanCount = 4;
        selectionSpec.orientation = 1;
        selectionSpec.imageEngine = new GlideEngine();
        selectionSpec.albumType = AlbumType.STANDARD;
        selectionSpec.customDetail = true;
        selectionSpec.onImageDetailRefreshListener = new AlbumUtilListener(0);
        selectionSpec.PHOTE_TAG_MAKE = PHOTE_TAG_MAKE;
        selectionSpec.onImageEditListener = new AlbumUtilListener(2);
        selectionSpec.onImageReportListener = new AlbumUtilListener(3);
        chooseAndShowOptions.forResult(requestCode);
    }

    /**
     * Starts the browse album only when storage permission is granted and SigValidUtil accepts the
     * signature; a failed signature check throws RuntimeException instead of opening anything.
     */
    public static void startAlbumFromFragment(Context activity, Fragment fragment, int requestCode, boolean needDelayLoad) {
        if (PermissionUtils.isGranted(PermissionHelper.getStoragePermissions())) {
            if (SigValidUtil.checkSha1FromNative(activity)) {
                startAlbum(new Album(fragment.getActivity(), fragment), requestCode, needDelayLoad);
            } else {
                throw new RuntimeException("Invalid application signature, please replace it.");
            }
        } else {
            // Without permission, posts a notice text on SHOW_PERMISSION_NOTIFICATION before the
            // request. onGranted repeats the signature check, so its throw happens inside the
            // callback rather than in this call.
            LiveEventBus.get("SHOW_PERMISSION_NOTIFICATION").post(activity.getString(R.string.read_write_permission_notification));
            PermissionUtils.permission(PermissionHelper.getStoragePermissions()).callback(new PermissionUtils.FullCallback() {

                public void onGranted(@NonNull List permissionsGranted) {
                    if (SigValidUtil.checkSha1FromNative(activity)) {
                        startAlbum(new Album(fragment.getActivity(), fragment), requestCode, needDelayLoad);
                    } else {
                        throw new RuntimeException("Invalid application signature, please replace it.");
                    }
                }

                public void onDenied(@NonNull List deniedForever, @NonNull List denied) {
                    LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
                    // Only permanent denials post PERMISSION_DENIED; ordinary denials are just
                    // logged.
                    if (deniedForever.size() > 0) {
                        LiveEventBus.get("PERMISSION_DENIED").post(true);
                    }
                }
            }).request();
        }
    }

    /**
     * Browse configuration: up to nine items, select mode and floating button off, status bar
     * shown, and needDelayLoad passed through. Ids 4 to 7 route selection to onAlbumSelected and
     * detail, edit and report to the album handlers.
     */
    private static void startAlbum(Album album, int requestCode, boolean needDelayLoad) {
        SelectionCreator chooseAndShowOptions = album.chooseAndShow(MimeType.PIC, MimeType.VIDEO);
        SelectionSpec selectionSpec = chooseAndShowOptions.mSelectionSpec;
        selectionSpec.displayDateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        chooseAndShowOptions.setAlbumsFolderNameAndDefault("infrared", "infrared", PHOTO_DIR_DEF);
        selectionSpec.showAllPhonesMedia = false;
        selectionSpec.folderSelectLayoutVisible = true;
        selectionSpec.themeId = R.style.Theme_Night_Album;
        selectionSpec.showVideoDurationInThumbnail = true;
        // 不限数量时不显示选中序号
        selectionSpec.countable = selectionSpec.maxSelectable != Integer.MAX_VALUE;
        chooseAndShowOptions.maxSelectable(9);
        selectionSpec.spanCount = 4;
        selectionSpec.orientation = 1;
        selectionSpec.selectMode = false;
        selectionSpec.showsSelectFloatButton = false;
        selectionSpec.onSelectedListener = new AlbumUtilListener(4);
        selectionSpec.imageEngine = new GlideEngine();
        selectionSpec.albumType = AlbumType.STANDARD;
        selectionSpec.isHideStatusBar = false;
        selectionSpec.customDetail = true;
        selectionSpec.onImageDetailRefreshListener = new AlbumUtilListener(5);
        selectionSpec.PHOTE_TAG_MAKE = PHOTE_TAG_MAKE;
        selectionSpec.onImageEditListener = new AlbumUtilListener(6);
        selectionSpec.onImageReportListener = new AlbumUtilListener(7);
        selectionSpec.needDelayLoad = needDelayLoad;
        chooseAndShowOptions.forResult(requestCode);
    }
}

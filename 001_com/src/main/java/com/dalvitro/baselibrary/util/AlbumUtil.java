/*
 * Opens the album picker for an activity or a fragment. It first checks both external storage
 * permissions and asks for them if needed, then sets up the picker's AppConfig2 for an infrared
 * gallery and launches it with the caller's request code. When image details are opened, the
 * preview listener is held weakly, so refreshAlbum can later rename the shown item if that preview
 * is still alive. A ten-second countdown is kept as shared state; when it finishes, it dismisses
 * loading and shows a failure toast.
 */
package com.dalvitro.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.branomex.album.internal.ui.BasePreviewActivity;
import com.dalvitro.baselibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import album.AlbumBuilder;
import config.AppConfig2;
import engine.CameraStyle;
import engine.ImageEngine;
import item.ItemActions;
import loader.ImageLoader;
import media.DisplayMode;
import media.MediaType;
import picker.PickerBuilder;
import preview.PreviewStateListener;
import router.Router;
import style.CoverStyle;
import style.ImageStyle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumUtil {
    private static final String TAG = "AlbumUtil";
    private static final String PHOTE_TAG_MAKE = "Dalvitro";
    private static final String PHOTO_DIR_DEF = "dalvitro";
    /**
     * Starts true and is set to false only by the countdown's onFinish.
     */
    private static boolean isContinueDealDoc = true;
    /**
     * Held weakly so the stored preview screen can still be garbage collected after it closes. It
     * is written by openImageDetail and read by refreshAlbum.
     */
    private static WeakReference<PreviewStateListener> refreshAlbumListener;
    /**
     * Runs 10 * 1000 ms in total with 1000 ms ticks; the ticks do nothing, and only the finish has
     * an effect.
     */
    private static CountDownTimer dealDocCountDownTimer = new CountDownTimer(1000 * 10, 1000) { //倒计时10秒，一次1秒
        @Override
        @SuppressLint("SimpleDateFormat")
        public void onTick(long millisUntilFinished) {
        }            //计时过程

        @Override
        public void onFinish() {//计时完毕的方法
            LogUtils.f("CountDownTimer->onFinish");
            isContinueDealDoc = false;
            // Posts true on the LOADING_DISMISS channel so any observer can hide its loading
            // indicator, then shows the ijpeg_export_word_fail message.
            LiveEventBus.get("LOADING_DISMISS").post(true);
            AppUtil.showCenterToast(R.string.ijpeg_export_word_fail);
        }
    };

    public static void refreshAlbum(String newName) {
        // Null when no detail screen has been opened yet or the one it pointed to was collected;
        // in that case nothing happens.
        PreviewStateListener listener = refreshAlbumListener != null ? refreshAlbumListener.get() : null;
        LogUtils.f("refreshAlbumListener="+listener+", newName="+newName);
        if (listener != null) {
            // The listener must be a BasePreviewActivity, or this cast throws ClassCastException.
            BasePreviewActivity activity = (BasePreviewActivity) listener;
            // A finishing or destroyed preview is skipped, so no UI is updated on a dead screen.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.rename(newName);
            // Queried again after the rename so that itemInfo matches the renamed item.
            activity.itemInfo = ItemActions.query(activity, activity.item);
        }
    }

    /**
     * Shorthand with needDelayLoad set to false.
     */
    private static void startAlbum(AlbumBuilder albumBuilder, int code) {
        startAlbum(albumBuilder, code, false);
    }

    /**
     * open Album activity
     * @param activity
     * @param code
     */
    public static void startAlbumFromActivity(final Activity activity, final int code) {
        // The album opens right away only if both permissions are already granted. Otherwise a
        // request is made, and the album opens only from onGranted with the same code, while a
        // denial just shows a toast.
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            startAlbum(new AlbumBuilder(activity), code);
        } else {
            PermissionUtils permissionUtils = new PermissionUtils(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            permissionUtils.d = new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startAlbum(new AlbumBuilder(activity), code);
                        }

                        @Override
                        public void onDenied() {
                            AppUtil.showCenterToast(R.string.no_permission);
                        }
                    };
            permissionUtils.f();
        }
    }

    /**
     * open Album fragment
     * @param fragment
     * @param code
     */
    public static void startAlbumFromFragment(final Fragment fragment, final int code) {
        // Same as the three-argument form with needDelayLoad set to false.
        startAlbumFromFragment(fragment, code, false);
    }

    private static void startAlbum(AlbumBuilder albumBuilder, int code, boolean needDelayLoad) {
        // Both pictures and videos are offered.
        PickerBuilder picker = albumBuilder.select(MediaType.PIC, MediaType.VIDEO);
        ((AppConfig2) picker.config).displayMode = DisplayMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        picker.albumDir("infrared", "infrared", PHOTO_DIR_DEF);
        // The picker's config must be an AppConfig2, or this cast fails.
        AppConfig2 config = (AppConfig2) picker.config;
        config.infraredGallery = true;
        config.darkTheme = R.style.Theme_Night_Album;
        config.showIjpegReport = true;
        picker.setRotationEnable(true);
        // At most nine items can be selected at once.
        picker.setSelectableCount(9);
        // the picker may hand out a new config after the calls above
        config = (AppConfig2) picker.config;
        config.spanCount = 4;
        config.scanOptions = 1;
        config.photoCamera = false;
        config.videoCamera = false;
        config.cameraStyle = CameraStyle.DEFAULT;
        config.imageLoader = new ImageLoader();
        // A format template with six positional placeholders, %1$s to %6$s, filled in by whatever
        // code formats it.
        config.infi2EditData = "\u8272\u677f\uff1a%1$s\n\n\u53d1\u5c04\u7387\uff1a%2$s\n\n\u73af\u5883\u6e29\u5ea6\uff1a%3$s\n\n\u76ee\u6807\u8ddd\u79bb\uff1a%4$s\n\n\u5b58\u50a8\u4f4d\u7f6e\uff1a%5$s\n\n\u5730\u7406\u4f4d\u7f6e\uff1a%6$s";
        config.showIjpeg2EditInfo = true;
        config.coverStyle = ImageStyle.DEFAULT;
        config.ijpeg2EditWatermarks = PHOTE_TAG_MAKE;
        config.coverDefStyle = CoverStyle.DEFAULT;
        config.imageEngine = ImageEngine.DEFAULT;
        // Only this setting changes from call to call; the fragment path can set it to true.
        config.delayLoadPick = needDelayLoad;
        // Launches the picker; the code lets the caller tell this result apart from others.
        picker.pick(code);
    }

    public static void startAlbumFromFragment(final Fragment fragment, final int code, final boolean needDelayLoad) {
        if (PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The fragment must be attached, because its activity is what the builder receives.
            startAlbum(new AlbumBuilder(fragment.getActivity()), code, needDelayLoad);
        } else {
            PermissionUtils permissionUtils = new PermissionUtils(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            permissionUtils.d = new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            startAlbum(new AlbumBuilder(fragment.getActivity()), code, needDelayLoad);
                        }

                        @Override
                        public void onDenied() {
                            AppUtil.showCenterToast(R.string.no_permission);
                        }
                    };
            permissionUtils.f();
        }
    }

    public static void onImageReport(ArrayList<String> paths, String from) {
        Log.i(TAG, "setOnImageReport：imagePath = " + from);
    }

    public static void onImageEdit(ArrayList<String> paths, String from) {
        Log.i(TAG, "setOnImageEdit：imagePath = " + from);
    }

    /**
     * Logs the selection, then closes the given activity.
     */
    public static void onAlbumSelected(Activity activity, List<Uri> uriList, List<String> pathList) {
        Log.i(TAG, "setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
        activity.finish();
    }

    /**
     * Keeps the listener only weakly, then navigates to the detail route, passing the path as
     * IJPEG_PATH and the uri as IJPEG_URI.
     */
    public static void openImageDetail(Uri uri, String imagePath, PreviewStateListener refreshAlbum) {
        refreshAlbumListener = new WeakReference<>(refreshAlbum);
        Log.i(TAG, "setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
        LogUtils.f("setOnImageDetail：imagePath = " + imagePath);
        Router.getInstance().build("/usbir/IJpegDetailActivity")
                .withString("IJPEG_PATH", imagePath)
                .withParcelable("IJPEG_URI", uri)
                .navigation();
    }

}

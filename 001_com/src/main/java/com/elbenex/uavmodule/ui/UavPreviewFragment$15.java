/*
 * Permission result handler for taking a photo. On grant it takes the player's current frame
 * scaled to the player's on-screen size and merges it with the overlay bitmap from bgView. It
 * saves the result to the gallery with the current view state, location and channel name, then
 * toasts success or failure. On denial it toasts, and if any permission is denied permanently it
 * also posts PERMISSION_DENIED on the event bus.
 */
package com.elbenex.uavmodule.ui;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.location.GaoDeLocation;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.File2Gallery;
import com.elbenex.uavmodule.ui.rtsp.MyRtspPlayer;

import java.util.List;

public final class UavPreviewFragment$15 implements PermissionUtils.FullCallback {
    public final /* synthetic */ UavPreviewFragment this$0;

    public UavPreviewFragment$15(UavPreviewFragment uavPreviewFragment) {
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onDenied(List deniedForever, List denied) {
        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
        // Only permanent denials are broadcast; ordinary denials only get the toast below.
        if (deniedForever.size() > 0) {
            LiveEventBus.get("PERMISSION_DENIED").post(true);
        }
        AppUtil.showCenterToast(R.string.no_permission);
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onGranted(List granted) {
        LogUtils.i("take photo start " + System.currentTimeMillis());
        UavPreviewFragment uavPreviewFragment = this.this$0;
        // The frame is scaled to the player view's width and height so it lines up with the
        // overlay bitmap it is merged with.
        Bitmap scaleBitmap = AppUtil.getScaleBitmap(((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getCurrentFrame(), ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getWidth(), ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getHeight());
        Bitmap bgAndInfoBitmap = uavPreviewFragment.baseUavBinding.bgView.getBgAndInfoBitmap();
        Bitmap mergeBitmap = AppUtil.mergeBitmap(scaleBitmap, bgAndInfoBitmap);
        // isCapturing drops a save that starts while another is still running; it is cleared after
        // the save whatever the result.
        if (uavPreviewFragment.isCapturing) {
            return;
        }
        uavPreviewFragment.isCapturing = true;
        LogUtils.i("saveIJpeg2Gallery->\u5355\u6b21\u62cd\u7167");
        // A null merged bitmap skips the save and is reported as a failure; the lambda at the end
        // only logs the path of the saved media.
        if (mergeBitmap != null && File2Gallery.saveNormalPic2Gallery(uavPreviewFragment.getContext(), mergeBitmap, Constant.currentLoadViewState, GaoDeLocation.getInstance().getLocation(), (short) 0, Constant.channelName, path -> LogUtils.i("onMediaSave MediaPath=" + path))) {
            AppUtil.showCenterToast(R.string.save_successfully);
        } else {
            AppUtil.showCenterToast(R.string.save_fail);
        }
        uavPreviewFragment.isCapturing = false;
    }
}

/*
 * Permission result handler that starts or stops video recording. The recorder singleton's
 * isRecording state decides which. When idle, it initialises the recorder with the player's size
 * and the fragment as encoder listener, starts recording, and sends the 3015 message that begins
 * the fragment's frame loop. When recording, it stops the recorder and removes any queued 3015
 * messages. A denial only logs, and posts PERMISSION_DENIED when a permission is denied
 * permanently.
 */
package com.elbenex.uavmodule.ui;

import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.uavmodule.ui.rtsp.MyRtspPlayer;
import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;

import java.util.List;

public final class UavPreviewFragment$16 implements PermissionUtils.FullCallback {
    public final /* synthetic */ UavPreviewFragment this$0;

    public UavPreviewFragment$16(UavPreviewFragment uavPreviewFragment) {
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onDenied(List deniedForever, List denied) {
        LogUtils.i("deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
        if (deniedForever.size() > 0) {
            LiveEventBus.get("PERMISSION_DENIED").post(true);
        }
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onGranted(List granted) {
        UavPreviewFragment uavPreviewFragment = this.this$0;
        // Read once before anything changes, so the chronometer call and the branch both see the
        // state from before the toggle.
        boolean isRecording = TakeVideoHelper.getInstance().isRecording();
        LogUtils.i("takeVideo->isRecording = " + TakeVideoHelper.getInstance().isRecording());
        // Receives the state from before the toggle: false when recording is about to start, true
        // when it is about to stop.
        uavPreviewFragment.dealVideoChronometerUI(isRecording);
        if (!isRecording) {
            int width = ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getWidth();
            int height = ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getHeight();
            // init must come before startRecordVideo; the width and height given here are the
            // player view's size, the same size each frame is scaled to in the fragment's 3015
            // handler.
            TakeVideoHelper.getInstance().init(uavPreviewFragment.mActivity, false, true, BaseApplication.getInstance().DALVITRO_SAVE_DIR, Constant.ratio, 40, Constant.frameInterval, width, height, null, path -> AppUtil.showCenterToast(R.string.video_save_successfully), uavPreviewFragment);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            TakeVideoHelper.getInstance().startRecordVideo(Constant.isDual, elapsedRealtime, AppUtil.getVideoName(Constant.channelName, Constant.currentLoadViewState));
            uavPreviewFragment.baseUavBinding.imgMenuTakeVideo.setSelected(true);
            // One message is enough: the handler on the UAV_Video thread sends itself 3015 again
            // every 20 ms while the recorder reports recording.
            uavPreviewFragment.threadHandler.sendEmptyMessage(3015);
            return;
        }
        uavPreviewFragment.baseUavBinding.imgMenuTakeVideo.setSelected(false);
        // The recorder is stopped before queued 3015 messages are removed, so the frame loop no
        // longer finds isRecording true.
        TakeVideoHelper.getInstance().stopRecordVideo(SystemClock.elapsedRealtime(), Constant.isPause);
        uavPreviewFragment.threadHandler.removeMessages(3015);
    }
}

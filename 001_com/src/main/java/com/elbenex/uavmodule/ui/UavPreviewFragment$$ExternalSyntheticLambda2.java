/*
 * Connects the preview fragment to three callbacks through one object: the frame processor's
 * render event, the frame rate that event produces, and the RTSP player's prepared event. Each
 * render records a frame on the fragment's shared fpsCalculator and passes a new instance of this
 * class as the rate callback, so rate reports go back to the same fragment. onPrepared registers
 * the fragment as the player's frame callback and turns on processing. After 500 ms it hides the
 * loading animation and starts the overlay thread.
 */
package com.elbenex.uavmodule.ui;

import android.widget.TextView;


import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.elbenex.uavmodule.logic.util.OnRenderListener;
import com.elbenex.uavmodule.ui.rtsp.MyRtspPlayer;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.FpsCalculator;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final /* synthetic */ class UavPreviewFragment$$ExternalSyntheticLambda2 implements OnRenderListener, RtspPlayer.OnPlayerPreparedListener, FpsCalculator.FpsCallback {
    /**
     * The fragment every callback works on; it is the only state, so any instance built around the
     * same fragment behaves the same way.
     */
    public final /* synthetic */ UavPreviewFragment f$0;

    @Override // com.elbenex.uavmodule.logic.util.OnRenderListener
    public final void onRender() {
        // A fresh wrapper is built for each frame; it carries only the fragment, so the calculator
        // always reports back to the same fragment's label and application field.
        this.f$0.fpsCalculator.recordFrame(new UavPreviewFragment$$ExternalSyntheticLambda2(this.f$0));
    }

    @Override // com.telriza.baselibrary.util.FpsCalculator.FpsCallback
    public final void onFpsUpdate(float fps) {
        UavPreviewFragment uavPreviewFragment = this.f$0;
        // The latest rate is kept on the application singleton for other code to read; the label
        // text goes through post so the change happens on the view's UI thread, whatever thread
        // delivered the rate.
        BaseApplication.getInstance().FPS = fps;
        LogUtils.d("Actual render FPS=" + fps);
        ((TextView) uavPreviewFragment.uavBinding.tvFps).post(() -> ((TextView) uavPreviewFragment.uavBinding.tvFps)
                .setText(String.format(Locale.getDefault(), "FPS: %.2f", fps)));
    }

    public UavPreviewFragment$$ExternalSyntheticLambda2(UavPreviewFragment uavPreviewFragment) {
        this.f$0 = uavPreviewFragment;
    }

    @Override // com.gartelor.ijkplayerlibrary.custom.RtspPlayer.OnPlayerPreparedListener
    public final void onPrepared(IMediaPlayer iMediaPlayer) {
        UavPreviewFragment uavPreviewFragment = this.f$0;
        LogUtils.i("onPrepared ");
        ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).getIjkMediaPlayer().setIFrameCallback(uavPreviewFragment);
        ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).setEnableProcess(true);
        // With the zoom option on, the player is set to a multiple of 2, which matches the doubled
        // result size that onNativeVideoProcess expects before it will use a processed frame.
        if (uavPreviewFragment.isOpenMNN) {
            RtspPlayer rtspView = (MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView;
            rtspView.setSuperMultiple(2);
        }
        ((MyRtspPlayer) uavPreviewFragment.uavBinding.rtspView).postDelayed(() -> {
            // The first frames are in: the loading animation gives way to the overlay view.
            uavPreviewFragment.baseUavBinding.ltGift.setVisibility(android.view.View.GONE);
            uavPreviewFragment.bgViewSetIsLoadingHide(true);
            uavPreviewFragment.bgViewStartThread();
        }, 500L);
    }
}

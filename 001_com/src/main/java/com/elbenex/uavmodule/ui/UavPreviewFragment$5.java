/*
 * Serves the preview fragment as the RTSP error listener and as a reply callback for device
 * settings. The error path works like the completion listener: it marks the stream disconnected,
 * builds the shared disconnect dialog once, and shows it when it can. As a callback, value 1 is
 * used for scene commands from setPseudoColorAndScene and logs its replies. Other values, such as
 * the 2 used for shutter commands, toast on failure and ignore success.
 */
package com.elbenex.uavmodule.ui;

import android.app.Dialog;


import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.gartelor.reslibrary.R;
import com.google.gson.JsonObject;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final /* synthetic */ class UavPreviewFragment$5 implements CommonCallback, RtspPlayer.OnPlayerErrorListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UavPreviewFragment this$0;

    public /* synthetic */ UavPreviewFragment$5(UavPreviewFragment uavPreviewFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.gartelor.ijkplayerlibrary.custom.RtspPlayer.OnPlayerErrorListener
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        LogUtils.i("onError what = " + what + "extra = " + extra);
        UavPreviewFragment uavPreviewFragment = this.this$0;
        // isDisconnected keeps onStart from restarting the player after an error.
        uavPreviewFragment.isDisconnected = true;
        // Shares the fragment's cached dialog with the completion listener, so an error followed
        // by an end event still shows one dialog.
        if (uavPreviewFragment.disconnectDialog == null) {
            uavPreviewFragment.disconnectDialog = DialogUtil.showDisconnectDialog(uavPreviewFragment.requireContext(), uavPreviewFragment.getString(R.string.notice), uavPreviewFragment.getString(R.string.xdv_disconnect_message), new UavPreviewFragment$19(uavPreviewFragment));
        }
        Dialog dialog = uavPreviewFragment.disconnectDialog;
        if (dialog == null || dialog.isShowing() || uavPreviewFragment.getActivity() == null || uavPreviewFragment.getActivity().isFinishing()) {
            // The method returns false in every path, whether or not the dialog was shown.
            return false;
        }
        uavPreviewFragment.disconnectDialog.show();
        return false;
    }

    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public void onFail(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                ResponseException responseException = (ResponseException) obj;
                LogUtils.i("sceneMode onFailure");
                AppUtil.showCenterToast(this.this$0.getString(R.string.set_fail));
                return;
            default:
                ResponseException responseException2 = (ResponseException) obj;
                AppUtil.showCenterToast(this.this$0.getString(R.string.set_fail));
                return;
        }
    }

    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                JsonObject jsonObject = (JsonObject) obj;
                LogUtils.i("sceneMode onSuccess");
                return;
            default:
                JsonObject jsonObject2 = (JsonObject) obj;
                // Success for value 2 needs no action; only failures are reported.
                return;
        }
    }
}

/*
 * One listener type with four roles for the preview fragment, picked by the int passed at
 * construction. As the player's completion listener it marks the stream disconnected and shows the
 * fragment's shared disconnect dialog. As the scene picker it turns the chosen row into a scene
 * mode, saves it, and sends a scene command with a new instance built with 2 as the reply handler.
 * As a network callback, 2 handles that scene reply. Other values, such as the 3 that initData
 * passes to queryConnectInfo, treat the result as polling data that updates battery, signal,
 * tripodhead angle and camera info on screen.
 */
package com.elbenex.uavmodule.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;


import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.gartelor.reslibrary.R;
import com.google.gson.JsonObject;
import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.logic.bean.PollingResults;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.elbenex.uavmodule.logic.bean.SkyParams;
import com.telriza.baselibrary.net.rx.CommonCallback;
import com.telriza.baselibrary.net.util.ResponseException;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.widget.SelectListener;

import java.util.Map;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final /* synthetic */ class UavPreviewFragment$4 implements SelectListener, CommonCallback, RtspPlayer.OnPlayerCompleteListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UavPreviewFragment this$0;

    public /* synthetic */ UavPreviewFragment$4(UavPreviewFragment uavPreviewFragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = uavPreviewFragment;
    }

    @Override // com.gartelor.ijkplayerlibrary.custom.RtspPlayer.OnPlayerCompleteListener
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        LogUtils.i("onCompletion ");
        UavPreviewFragment uavPreviewFragment = this.this$0;
        // isDisconnected keeps onStart from restarting the player once the stream has ended.
        uavPreviewFragment.isDisconnected = true;
        // The dialog is built once and cached on the fragment, where the error listener shares it,
        // so repeated end or error events reuse one dialog.
        if (uavPreviewFragment.disconnectDialog == null) {
            uavPreviewFragment.disconnectDialog = DialogUtil.showDisconnectDialog(uavPreviewFragment.requireContext(), uavPreviewFragment.getString(R.string.notice), uavPreviewFragment.getString(R.string.xdv_disconnect_message), new UavPreviewFragment$19(uavPreviewFragment));
        }
        Dialog dialog = uavPreviewFragment.disconnectDialog;
        // Nothing is shown if the dialog is already showing or the activity is missing or
        // finishing, so dialogs never stack and none opens on a closing window.
        if (dialog == null || dialog.isShowing() || uavPreviewFragment.getActivity() == null || uavPreviewFragment.getActivity().isFinishing()) {
            return;
        }
        uavPreviewFragment.disconnectDialog.show();
    }

    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public void onFail(Object obj) {
        switch (this.$r8$classId) {
            case 2:
                ResponseException responseException = (ResponseException) obj;
                LogUtils.i("sceneMode onFailure");
                AppUtil.showCenterToast(this.this$0.getString(R.string.set_fail));
                return;
            default:
                // Failures for polling and other non-scene uses are dropped without a message.
                Exception exc = (Exception) obj;
                return;
        }
    }

    @Override // com.telriza.baselibrary.widget.SelectListener
    public void onSelect(View view, int index, int position) {
        LogUtils.i("scene position = " + position);
        UavPreviewFragment uavPreviewFragment = this.this$0;
        // Rows map 0 to bird, 1 to jungle, 2 to normal and 3 to rain and fog; any other row,
        // negative ones included, falls through to city.
        int value = position == 0 ? ModeSelect.MODE_BIRD.getValue() : position == 1 ? ModeSelect.MODE_JUNGLE.getValue() : position == 2 ? ModeSelect.MODE_NORMAL.getValue() : position == 3 ? ModeSelect.MODE_RAIN_FOG.getValue() : ModeSelect.MODE_CITY.getValue();
        // Picking the mode that is already current does nothing, so no command is saved or sent.
        if (value != uavPreviewFragment.currentSceneValue) {
            // The key is the one updateUiByCameraInfo reads on X3, so the choice is restored on
            // the next start.
            uavPreviewFragment.mmkv.encode("uav_mode_select_x3", value);
            LogUtils.i("sendSceneMessage sceneIndex = " + value);
            uavPreviewFragment.currentSceneValue = value;
            int sceneId;
            // On X2 Pro the scene id depends only on the pseudo-colour position; on X3 it also
            // uses the mode, and only X3 updates the icon and overlay. Any other model sends scene
            // id 0.
            if (uavPreviewFragment.isX2pro) {
                sceneId = UavPreviewViewModel.getSceneId4X2Pro(uavPreviewFragment.currentPseudoColorPosition);
            } else if (uavPreviewFragment.isX3) {
                sceneId = UavPreviewViewModel.getSceneId4X3(value, uavPreviewFragment.currentPseudoColorPosition);
                uavPreviewFragment.changeSceneIcon(value);
                uavPreviewFragment.baseUavBinding.bgView.setSceneType(value);
            } else {
                sceneId = 0;
            }
            Map<String, Integer> generateSceneCmd = SkyParams.generateSceneCmd(sceneId);
            // Built with 2, so the reply either logs success or toasts a failure.
            UavSkyManager.getInstance().skySettings(generateSceneCmd, new UavPreviewFragment$4(this.this$0, 2));
        }
    }

    /**
     * Polling results are dispatched by tag. Values are read from UavSkyManager.getInstance(), and
     * pollingResults.data is only checked for null. Results are ignored once the fragment is
     * unavailable.
     */
    @Override // com.telriza.baselibrary.net.rx.CommonCallback
    public void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 2:
                JsonObject jsonObject = (JsonObject) obj;
                LogUtils.i("sceneMode onSuccess");
                return;
            default:
                PollingResults pollingResults = (PollingResults) obj;
                UavPreviewFragment uavPreviewFragment = this.this$0;
                // Results can arrive after the fragment is no longer usable, so the binding is
                // touched only while isFragmentAvailable holds.
                if (uavPreviewFragment.isFragmentAvailable(uavPreviewFragment)) {
                    if (Objects.equals(pollingResults.tag, "LandDeviceInfo")) {
                        if (pollingResults.data != null) {
                            // The values shown come from the manager's cached info, not from
                            // pollingResults.data, which only has to be non-null.
                            uavPreviewFragment.baseUavBinding.bgView.setLandBattery(UavSkyManager.getInstance().getLandDeviceInfo().getPowerLevel());
                            return;
                        }
                        return;
                    }
                    if (Objects.equals(pollingResults.tag, "SkyDeviceInfo")) {
                        if (pollingResults.data != null) {
                            SkyDeviceInfo skyDeviceInfo = UavSkyManager.getInstance().getSkyDeviceInfo();
                            uavPreviewFragment.baseUavBinding.bgView.setSkyBattery(skyDeviceInfo.getPowerlevel());
                            uavPreviewFragment.baseUavBinding.bgView.setSkySignal(skyDeviceInfo.getSignalLevel4());
                            // The device's reported position replaces any value set locally, and
                            // the label uses the same 7-minus rule as the tripodhead setting
                            // callback: a position of 5 shows +2.
                            uavPreviewFragment.currentTripodhead = skyDeviceInfo.getTripodhead();
                            // 更新云台角度显示
                            TextView textView = uavPreviewFragment.baseUavBinding.tevDroneAngle;
                            int angle = 7 - uavPreviewFragment.currentTripodhead;
                            textView.setText(angle > 0 ? "+" + angle : String.valueOf(angle));
                            return;
                        }
                        return;
                    }
                    // Tags other than the three handled here are ignored.
                    if (Objects.equals(pollingResults.tag, "SkyCameraInfo") && pollingResults.data != null) {
                        SkyCameraInfo skyCameraInfo = UavSkyManager.getInstance().getSkyCameraInfo();
                        if (skyCameraInfo.isExist()) {
                            // A pid of 0 means no camera info has been taken yet, so the layout is
                            // rebuilt only on the first report from an existing camera.
                            if (uavPreviewFragment.mSkyCameraInfo.getPid() == 0) {
                                LogUtils.i("skyCameraInfo.isExist() ");
                                uavPreviewFragment.mSkyCameraInfo = skyCameraInfo;
                                uavPreviewFragment.updateUiByCameraInfo();
                            }
                            // The warning appears only while the camera reports the scorch state
                            // and the anti-burn option is on; the option counts as on when it was
                            // never saved.
                            if (skyCameraInfo.isScorchState() && MMKV.defaultMMKV().decodeBool("uav_anti_burn_port", true)) {
                                if (uavPreviewFragment.avoidOverexposureDialog == null) {
                                    uavPreviewFragment.avoidOverexposureDialog = DialogUtil.showAvoidOverexposureDialog4Uav(uavPreviewFragment.mActivity, new UavPreviewFragment$8(uavPreviewFragment));
                                }
                                // The dialog is built once with the overexposure button handler
                                // and left alone while it is showing, so repeated polls do not
                                // show it again.
                                if (uavPreviewFragment.avoidOverexposureDialog.isShowing()) {
                                    return;
                                }
                                uavPreviewFragment.avoidOverexposureDialog.show();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Countdown timer shared by several screens, where classId picks what each tick and the finish do.
 * With 0 it shows a reconnect countdown on WifiFragment and closes its activity at the end. With 1
 * it stops a preview and unbinds a USB monitor service on HomeActivity. With 2 it stops Bluetooth
 * discovery for a MyServiceRunnable. Any other value drives a retry label on
 * ActivationQueryActivity. The target is stored as Object and cast in each branch, so it must be
 * the type that its classId expects.
 */
package com.telriza.wifimoudle;

import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.MyServiceRunnable;
import com.telriza.previewmodule.rs001.Rs001PreviewManager;
import com.telriza.settingmodule.ActivationQueryActivity;

public final class WifiFragment$2 extends CountDownTimer {
    public final int classId;
    public final Object target;

    /**
     * Generic form: any classId, with a 60-second window that ticks every second.
     */
    public WifiFragment$2(int classId, Object obj) {
        super(60000L, 1000L);
        this.classId = classId;
        this.target = obj;
    }

    /**
     * HomeActivity form: a 15-second window on classId 1.
     */
    public WifiFragment$2(HomeActivity activity) {
        super(15000L, 1000L);
        this.classId = 1;
        this.target = activity;
    }

    /**
     * WifiFragment form: a 5-second window on classId 0, used while a lost stream is being
     * restarted.
     */
    public WifiFragment$2(WifiFragment fragment) {
        super(5000L, 1000L);
        this.classId = 0;
        this.target = fragment;
    }

    @Override
    public void onFinish() {
        Object obj = this.target;
        switch (this.classId) {
            case 0:
                // Reached only if onPlayerPrepared did not cancel the timer first. The toast tells
                // a lost socket apart from a stream that never came back, and the activity closes
                // in both cases.
                LogUtils.d(((WifiFragment) obj).TAG, "startCountDownTimer onFinish:" + ((WifiFragment) obj).isRtspFailOrComplete);
                if (!BaseApplication.getInstance().isSocketConnected) {
                    AppUtil.showCenterToast(R.string.socket_fail);
                } else {
                    AppUtil.showCenterToast(R.string.rtsp_fail);
                }
                ((WifiFragment) obj).getActivity().finish();
                return;
            case 1:
                LogUtils.i("CountDownTimer->onFinish");
                // Does nothing in the Rs300 load state. The register flag is cleared after
                // unbinding, so a later finish skips the unbind.
                if (!LoadViewState.isRs300(Constant.currentLoadViewState)) {
                    Rs001PreviewManager.getInstance().dealOnStop();
                    HomeActivity homeActivity = (HomeActivity) obj;
                    ServiceConnection usbMonitorConnection = homeActivity.usbMonitorConnection;
                    if (usbMonitorConnection != null && homeActivity.isUSBMonitorServiceRegister) {
                        homeActivity.unbindService(usbMonitorConnection);
                        homeActivity.isUSBMonitorServiceRegister = false;
                    }
                    return;
                }
                return;
            case 2:
                LogUtils.i("bleDiscoveryCountDownTimer->onFinish");
                ECBLE.getInstance().stopBluetoothDevicesDiscovery(((MyServiceRunnable) obj).myService.getApplicationContext());
                return;
            default:
                LogUtils.i("======onFinish=====");
                // When time is up, the label goes back to the plain retry text and the control is
                // enabled again.
                ActivationQueryActivity activationQueryActivity = (ActivationQueryActivity) obj;
                ((TextView) activationQueryActivity.binding.stTraditionalChina).setText(activationQueryActivity.getString(R.string.reacquire));
                ((TextView) activationQueryActivity.binding.stTraditionalChina).setEnabled(true);
                return;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Object obj = this.target;
        switch (this.classId) {
            case 0:
                // The label shows reconnectTime before it is lowered, so starting from 5 it reads
                // 5, then 4, and so on.
                LogUtils.d(((WifiFragment) obj).TAG, "startCountDownTimer onTick:" + ((WifiFragment) obj).isRtspFailOrComplete);
                ((WifiFragment) obj).binding.tvCountDown.setVisibility(View.VISIBLE);
                ((WifiFragment) obj).binding.tvCountDown.setText(String.format(((WifiFragment) obj).getResources().getString(R.string.wifi_reconnecting), new Object[]{Integer.valueOf(((WifiFragment) obj).reconnectTime)}));
                ((WifiFragment) obj).reconnectTime--;
                return;
            case 1:
                LogUtils.i("CountDownTimer->onTick = " + (millisUntilFinished / 1000));
                return;
            case 2:
                LogUtils.i("bleDiscoveryCountDownTimer->onTick = " + (millisUntilFinished / 1000));
                return;
            default:
                ActivationQueryActivity activationQueryActivity = (ActivationQueryActivity) obj;
                // Updates the label only while the activity is alive. Remaining milliseconds are
                // truncated to whole seconds, so 42,700 ms shows as "42s".
                if (ActivityUtils.isActivityAlive(activationQueryActivity.mActivity)) {
                    int seconds = (int) (millisUntilFinished / 1000);
                    String string = activationQueryActivity.getString(R.string.reacquire);
                    ((TextView) activationQueryActivity.binding.stTraditionalChina).setText(string + " " + seconds + "s");
                    return;
                }
                return;
        }
    }
}

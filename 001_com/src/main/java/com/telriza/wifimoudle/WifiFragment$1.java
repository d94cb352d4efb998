/*
 * Handler for WifiFragment that runs on whatever looper it is given, with classId choosing its
 * job. classId 0 handles retry messages: 10001 restarts a lost RTSP stream and 10002 reconnects
 * the socket. Any other classId runs the recording frame loop on message 3015. The fragment posts
 * 10001 and 10002 to its classId 0 handler from player and socket callbacks, and posts 3015 to a
 * classId 1 handler on a background thread when recording starts.
 */
package com.telriza.wifimoudle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.easysocket.EasySocket;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.wifimoudle.rtsp.MyRtspPlayer;

public final class WifiFragment$1 extends Handler {
    public final int classId;
    public final WifiFragment fragment;

    public WifiFragment$1(WifiFragment wifiFragment, Looper looper, int classId) {
        super(looper);
        this.classId = classId;
        this.fragment = wifiFragment;
    }

    @Override
    public void handleMessage(Message message) {
        WifiFragment wifiFragment = this.fragment;
        switch (this.classId) {
            case 0:
                // Stream retry. A 5-second countdown starts only when none is running, so repeated
                // retries share one window. If the player is not prepared before the window ends,
                // the countdown closes the activity.
                if (message.what == 10001) {
                    LogUtils.d(wifiFragment.TAG, "MSG_RETRY_RTSP_START");
                    //界面重绘,界面停止播放时标志位恢复
                    wifiFragment.ltGiftVisible();
                    if (wifiFragment.countDownTimer == null) {
                        wifiFragment.countDownTimer = new WifiFragment$2(wifiFragment);
                        wifiFragment.countDownTimer.start();
                    }
                    ((MyRtspPlayer) wifiFragment.fragmentWifiBinding.tvFps).start();
                    return;
                }
                if (message.what == 10002) {
                    LogUtils.d(wifiFragment.TAG, "MSG_RETRY_SOCKET_CONNECT");
                    // Socket retry. Once five retries are spent, the activity closes. Otherwise
                    // the count rises and one reconnect is attempted. The fragment resets the
                    // count to 0 when a connection succeeds.
                    if (wifiFragment.socketReConnectTime == 5) {
                        AppUtil.showCenterToast(R.string.socket_fail);
                        wifiFragment.getActivity().finish();
                        return;
                    } else {
                        wifiFragment.socketReConnectTime++;
                        LogUtils.i("SocketClient", "connect");
                        EasySocket.getInstance().getDefconnection().connect();
                        return;
                    }
                }
                return;
            default:
                super.handleMessage(message);
                // Each 3015 takes the current composed frame and hands it to the recorder. It then
                // reposts itself 20 ms later only while recording lasts, so the loop ends by
                // itself when recording stops.
                if (3015 == message.what) {
                    TakeVideoHelper.getInstance().takeVideoByData(Constant.isDual, wifiFragment.getScaleBitmap());
                    if (TakeVideoHelper.getInstance().isRecording()) {
                        sendEmptyMessageDelayed(3015, 20L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

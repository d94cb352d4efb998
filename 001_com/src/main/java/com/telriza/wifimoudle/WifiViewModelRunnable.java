/*
 * Runs one socket task on a WifiViewModel, chosen by kind: a full teardown, a bare socket
 * teardown, or a replay of the saved device settings. Commands go out in a fixed order with 20 ms
 * pauses between them, on whichever thread runs this task.
 */
package com.telriza.wifimoudle;

import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.wifimoudle.socket.SocketClient;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;
import com.telriza.wifimoudle.socket.cmd.TemperatureID;

// Socket task selected by kind: 0 shuts the stream down and destroys the socket,
// 1 only destroys the socket, anything else restores the device settings
public final class WifiViewModelRunnable implements Runnable {
    /**
     * Either 0, 1 or any other value; see the switch in run.
     */
    public final int kind;
    public final WifiViewModel model;

    public WifiViewModelRunnable(WifiViewModel wifiViewModel, int i) {
        this.kind = i;
        this.model = wifiViewModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WifiViewModel wifiViewModel = this.model;
                // getClass() only makes a null model fail here with NullPointerException.
                wifiViewModel.getClass();
                LogUtils.d("WifiViewModel", "destroySocket: " + Thread.currentThread().getName());
                SystemClock.sleep(20L);
                // Before the socket goes away, the highlight is switched off and RTSP is stopped
                // while the connection still exists.
                wifiViewModel.socketClient.sendHotPointCmd(TemperatureID.HIGH_LIGHT_OFF);
                SystemClock.sleep(20L);
                wifiViewModel.socketClient.stopRtsp();
                SystemClock.sleep(20L);
                // The connection socket is destroyed first, then the client itself; case 1 keeps
                // the same order.
                wifiViewModel.socketClient.destroyConnectionSocket();
                wifiViewModel.socketClient.destroy();
                return;
            case 1:
                SocketClient socketClient = this.model.socketClient;
                socketClient.destroyConnectionSocket();
                socketClient.destroy();
                return;
            default:
                WifiViewModel wifiViewModel2 = this.model;
                wifiViewModel2.getClass();
                SystemClock.sleep(20L);
                // Resends the saved palette index; an index outside 0 to 11 goes out as HOT_WHITE.
                wifiViewModel2.sendPseudoColorCmd(wifiViewModel2.pseudoSelectPosition);
                SystemClock.sleep(20L);
                wifiViewModel2.socketClient.sendHotPointCmd(TemperatureID.HIGH_LIGHT_OFF);
                SystemClock.sleep(20L);
                // The zoom is stored as a factor and sent in tenths, truncated: 1.0 (the default
                // when none is saved) sends 10, 2.5 sends 25, and 1.25 sends 12.
                float decodeFloat = MMKV.defaultMMKV().decodeFloat("ZOOM_SCALE", 1.0f);
                LogUtils.e("wcy scale " + decodeFloat);
                wifiViewModel2.socketClient.sendElecZoomCmd((int) (decodeFloat * 10.0f));
                SystemClock.sleep(20L);
                // Last, the device serial number is requested.
                wifiViewModel2.socketClient.sendIrCmd(DeviceMsgID.GET_DEVICE_SN);
                SystemClock.sleep(20L);
                return;
        }
    }
}

package com.telriza.wifimoudle.socket;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

import com.airbnb.lottie.L$$ExternalSyntheticLambda0;
import com.blankj.utilcode.util.LogUtils;
import com.easysocket.EasySocket;
import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.interfaces.conn.SocketActionListener;
import com.huawei.agconnect.config.impl.k;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.NetworkScanner;
import com.telriza.wifimoudle.WifiViewModel;
import com.telriza.wifimoudle.WifiViewModel$$ExternalSyntheticLambda1;
import com.telriza.wifimoudle.socket.cmd.DataType;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;
import com.xiaomi.push.ae;
import com.xiaomi.push.as;

import java.util.HashMap;

import kotlin.collections.CollectionsKt__CollectionsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * classId decides how target is used. With 0, target is a SocketClient whose flags and view-model
 * events are updated. Any other id takes the default branches.
 */
public final class SocketClientActionListener extends SocketActionListener {
    public final int classId;
    public final Object target;

    public SocketClientActionListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketConnFail(as address, boolean isNeedReconnect) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                LogUtils.d("abc onSocketConnFail:" + isNeedReconnect);
                SocketClient socketClient = (SocketClient) obj;
                // Both the client flag and the app-wide flag are cleared, so either can be
                // checked. The view model is notified only if socketStatusInf is set.
                socketClient.isConnected = false;
                BaseApplication.getInstance().isSocketConnected = false;
                k statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    ((WifiViewModel) statusInf.a).onSocketConnFailEvent.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketConnSuccess(as address) {
        switch (this.classId) {
            case 0:
                String str = "端口" + address.a + ":连接成功";
                LogUtils.d("abc " + str);
                SocketClient socketClient = (SocketClient) this.target;
                socketClient.isConnected = true;
                BaseApplication.getInstance().isSocketConnected = true;
                k statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    WifiViewModel viewModel = (WifiViewModel) statusInf.a;
                    SocketClient viewModelClient = viewModel.socketClient;
                    // 开启心跳
                    if (viewModelClient.isConnected) {
                        String heartMsg = CollectionsKt__CollectionsKt.getSocketCMD(DataType.HEART_BEAT.getValue(), "00");
                        LogUtils.i("SocketClient", "sendHeartBeatCmd socketMsg = " + heartMsg);
                        EasySocket easySocket = EasySocket.getInstance();
                        byte[] heartBytes = CollectionsKt__CollectionsKt.hexStrToBinaryStr(heartMsg);
                        L$$ExternalSyntheticLambda0 heartbeatListener = new L$$ExternalSyntheticLambda0(16, viewModelClient);
                        HeartManager heartManager = easySocket.getDefconnection().heartManager;
                        heartManager.clientHeart = heartBytes;
                        heartManager.heartbeatListener = heartbeatListener;
                        heartManager.isActivate = true;
                        heartManager.openThread();
                    }
                    // Pauses this callback thread for 20 ms between starting the heartbeat and
                    // sending the PID query.
                    SystemClock.sleep(20L);
                    // 查询设备PID
                    if (viewModel.socketClient.isConnected) {
                        LogUtils.e("abc sendCheckDevicePidCommand");
                        String pidMsg = CollectionsKt__CollectionsKt.getSocketCMD(DataType.DEVICE_CMD.getValue(),
                                DeviceMsgID.GET_DEVICE_PID.getValue());
                        LogUtils.i("SocketClient", "sendCheckDevicePidCommand socketMsg = " + pidMsg);
                        EasySocket.getInstance().upMessage(CollectionsKt__CollectionsKt.hexStrToBinaryStr(pidMsg));
                    }
                    viewModel.singleThreadExecutor.execute(new WifiViewModel$$ExternalSyntheticLambda1(viewModel, 2));
                    LogUtils.d("WifiViewModel", "onSocketConnSuccess: " + Thread.currentThread().getName());
                    viewModel.onSocketConnSuccessEvent.postValue(Boolean.TRUE);
                    NetworkScanner.getInstance().hasFoundWiFiBoxIp = false;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketDisconnect(boolean isNeedReconnect) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                LogUtils.d("abc onSocketDisconnect:" + isNeedReconnect);
                SocketClient socketClient = (SocketClient) obj;
                // Same flag handling as a failed connect; only the posted event differs.
                socketClient.isConnected = false;
                BaseApplication.getInstance().isSocketConnected = false;
                k statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    ((WifiViewModel) statusInf.a).onSocketDisconnectEvent.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketResponse(OriginReadData originReadData) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The body is forwarded as a hex string. obtainMessage() leaves what at 0, so
                // ResponseDealHandler parses it in its general frame branch, not the 10000 or
                // 10001 branches. Once the handler is null after destroy, responses are dropped.
                String encodeHexString = CollectionsKt__CollectionsKt.encodeHexString(originReadData.getBodyBytes());
                SocketClient socketClient = (SocketClient) obj;
                Handler handler = socketClient.responseDealHandler;
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.obj = encodeHexString;
                    socketClient.responseDealHandler.sendMessage(message);
                    return;
                }
                return;
            default:
                ae callbackHolder = (ae) obj;
                // A callback is looked up only when some are registered and a callback id factory
                // is set. The body must be JSON with a "callbackId" field; otherwise the parse
                // error is printed and the response is ignored.
                if (((HashMap) callbackHolder.a$1_2).size() != 0 && ((EasySocketOptions) callbackHolder.a$3).callbackIDFactory != null) {
                    String callbackId = null;
                    try {
                        callbackId = new JSONObject(originReadData.getBodyString()).getString("callbackId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (callbackId != null) {
                        BackEventCompat$$ExternalSyntheticOutline0.m(((HashMap) callbackHolder.a$1_2).get(callbackId));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

/*
 * Receives EasySocket connection events and incoming frames and forwards them to a SocketClient.
 * Each callback switches on classId and acts only for 0, casting target to SocketClient; any other
 * id does nothing. Fail and disconnect clear both connected flags and post events to the view
 * model. Success sets the flags, starts the heartbeat, sends the device PID query, queues
 * view-model work and posts the success event. Each received frame goes to the client's response
 * handler as hex text, as long as the handler exists.
 */
package com.telriza.wifimoudle.socket;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.easysocket.EasySocket;
import com.easysocket.connection.heartbeat.HeartManager;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.conn.SocketActionListener;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.NetworkScanner;
import com.telriza.wifimoudle.WifiViewModel;
import com.telriza.wifimoudle.WifiViewModelRunnable;
import com.telriza.wifimoudle.socket.cmd.DataType;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;


public final class SocketClientActionListener extends SocketActionListener {
    /**
     * Only the value 0 is handled by the callbacks below.
     */
    public final int classId;
    /**
     * It is cast to SocketClient when classId is 0.
     */
    public final Object target;

    public SocketClientActionListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketConnFail(SocketAddress address, boolean isNeedReconnect) {
        switch (this.classId) {
            case 0:
                LogUtils.d("abc onSocketConnFail:" + isNeedReconnect);
                SocketClient socketClient = (SocketClient) this.target;
                socketClient.isConnected = false;
                // The application-wide flag mirrors isConnected in all three connection callbacks.
                BaseApplication.getInstance().isSocketConnected = false;
                WifiViewModel statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    statusInf.onSocketConnFailEvent.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketConnSuccess(SocketAddress address) {
        switch (this.classId) {
            case 0:
                String str = "端口" + address.getPort() + ":连接成功";
                LogUtils.d("abc " + str);
                SocketClient socketClient = (SocketClient) this.target;
                socketClient.isConnected = true;
                BaseApplication.getInstance().isSocketConnected = true;
                WifiViewModel statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    // The heartbeat and the PID query use the view model's own client, which need
                    // not be target, and run only while that client is connected.
                    SocketClient viewModelClient = statusInf.socketClient;
                    // 开启心跳
                    if (viewModelClient.isConnected) {
                        // The heartbeat frame has the HEART_BEAT type and the payload "00"; it is
                        // built once and stored as the heartbeat manager's clientHeart.
                        String heartMsg = SocketCmdUtil.getSocketCMD(DataType.HEART_BEAT.getValue(), "00");
                        LogUtils.i("SocketClient", "sendHeartBeatCmd socketMsg = " + heartMsg);
                        EasySocket easySocket = EasySocket.getInstance();
                        byte[] heartBytes = SocketCmdUtil.hexStrToBinaryStr(heartMsg);
                        // A heartbeat reply (its data type at hex 10..12) carries the battery level
                        // and goes to the response handler as message 10001.
                        HeartManager.HeartbeatListener heartbeatListener = data -> {
                            String hex = SocketCmdUtil.encodeHexString(data.getBodyBytes());
                            // The length check keeps substring(10, 12) in range, and
                            // equalsIgnoreCase accepts either hex case.
                            boolean isHeart = hex.length() > 12 && DataType.HEART_BEAT.getValue().equalsIgnoreCase(hex.substring(10, 12));
                            Handler responseHandler = viewModelClient.responseDealHandler;
                            if (isHeart && responseHandler != null) {
                                responseHandler.obtainMessage(10001, hex).sendToTarget();
                            }
                            // It returns true for every heartbeat reply, even when there is no
                            // handler to pass it to.
                            return isHeart;
                        };
                        HeartManager heartManager = easySocket.getDefconnection().heartManager;
                        heartManager.clientHeart = heartBytes;
                        heartManager.heartbeatListener = heartbeatListener;
                        // The bytes, listener and activation flag are all set before openThread,
                        // so it starts with them in place.
                        heartManager.isActivate = true;
                        heartManager.openThread();
                    }
                    // This blocks the callback thread for 20 ms between starting the heartbeat and
                    // sending the PID query.
                    SystemClock.sleep(20L);
                    // 查询设备PID
                    if (statusInf.socketClient.isConnected) {
                        LogUtils.e("abc sendCheckDevicePidCommand");
                        // The PID reply comes back through onSocketResponse to
                        // ResponseDealHandler, which sets the camera model and posts the upgrade
                        // and version events.
                        String pidMsg = SocketCmdUtil.getSocketCMD(DataType.DEVICE_CMD.getValue(),
                                DeviceMsgID.GET_DEVICE_PID.getValue());
                        LogUtils.i("SocketClient", "sendCheckDevicePidCommand socketMsg = " + pidMsg);
                        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(pidMsg));
                    }
                    statusInf.singleThreadExecutor.execute(new WifiViewModelRunnable(statusInf, 2));
                    LogUtils.d("WifiViewModel", "onSocketConnSuccess: " + Thread.currentThread().getName());
                    statusInf.onSocketConnSuccessEvent.postValue(Boolean.TRUE);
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
        switch (this.classId) {
            case 0:
                LogUtils.d("abc onSocketDisconnect:" + isNeedReconnect);
                SocketClient socketClient = (SocketClient) this.target;
                socketClient.isConnected = false;
                BaseApplication.getInstance().isSocketConnected = false;
                WifiViewModel statusInf = socketClient.socketStatusInf;
                if (statusInf != null) {
                    statusInf.onSocketDisconnectEvent.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.easysocket.interfaces.conn.SocketActionListener
    public final void onSocketResponse(OriginReadData originReadData) {
        switch (this.classId) {
            case 0:
                // The bytes become hex text, the form that ResponseDealHandler parses.
                String encodeHexString = SocketCmdUtil.encodeHexString(originReadData.getBodyBytes());
                SocketClient socketClient = (SocketClient) this.target;
                Handler handler = socketClient.responseDealHandler;
                // Once SocketClient.destroy has cleared the handler, frames are dropped.
                if (handler != null) {
                    // obtainMessage() leaves what at 0, so handleMessage treats the text as a
                    // device frame rather than a connect or heartbeat message.
                    Message message = handler.obtainMessage();
                    message.obj = encodeHexString;
                    handler.sendMessage(message);
                    return;
                }
                return;
            default:
                return;
        }
    }
}

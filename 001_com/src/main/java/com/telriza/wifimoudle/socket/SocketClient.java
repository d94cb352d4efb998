/*
 * Holds the connection flag, listeners and upload counter for one WiFi box, and sends commands
 * over the default EasySocket connection. Each send method checks isConnected, wraps a hex payload
 * under a data type with SocketCmdUtil.getSocketCMD, turns the hex into bytes and calls upMessage;
 * while disconnected, commands are dropped silently. SocketClientActionListener sets isConnected
 * and passes replies to responseDealHandler, which reads the listeners and the counter kept here.
 * Because destroy clears isConnected, destroyConnectionSocket does nothing once destroy has run.
 */
package com.telriza.wifimoudle.socket;

import android.os.HandlerThread;

import java.nio.charset.StandardCharsets;

import com.blankj.utilcode.util.LogUtils;
import com.easysocket.EasySocket;
import com.easysocket.connection.connect.ConnectionHolder;
import com.easysocket.entity.SocketAddress;
import com.telriza.wifimoudle.WifiViewModel;
import com.telriza.wifimoudle.socket.cmd.DataType;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;
import com.telriza.wifimoudle.socket.cmd.MirrorFlipID;
import com.telriza.wifimoudle.socket.cmd.PseudoColorID;
import com.telriza.wifimoudle.socket.cmd.TemperatureID;
import com.telriza.wifimoudle.socket.cmd.WifiHotspotID;



public final class SocketClient {

    // TCP弱联网设备响应信息回调监听
    public ResponseDealHandler responseDealHandler;
    /**
     * destroy quits this thread and drops the reference.
     */
    public HandlerThread responseDealThread;
    /**
     * ResponseDealHandler advances it each time an upload acknowledgement carries the result "00".
     */
    public int fileSendCurrentIndex = 0; // 文件当前下发进度
    /**
     * SocketClientActionListener writes it on connect, fail and disconnect, and every send method
     * checks it first.
     */
    public boolean isConnected; // 连接状态
    /**
     * ResponseDealHandler casts it to WifiFragment before calling getHotPoint.
     */
    public HotPointInf hotPointInf;
    // 电量变化监听
    public BatteryChangeListener batteryChangeListener;
    /**
     * This view model receives the connect, fail and disconnect events. On connect, its own
     * socketClient gets the heartbeat and the PID query.
     */
    public WifiViewModel socketStatusInf;
    /**
     * It has classId 0 and this client as target, so its callbacks act on this instance.
     * ResponseDealHandler adds it to the dispatcher at most once per connection.
     */
    public final SocketClientActionListener socketActionListener = new SocketClientActionListener(0, this);

    /**
     * The flag is cleared first so later sends return early. Queued messages are then removed, so
     * no pending frame reaches the listeners that are nulled below.
     */
    public final void destroy() {
        isConnected = false;
        if (responseDealThread !=null) {
            responseDealThread.quit();
            responseDealThread = null;
        }
        if (responseDealHandler !=null) {
            responseDealHandler.removeCallbacksAndMessages(null);
            responseDealHandler = null;
        }
        hotPointInf = null;
        batteryChangeListener = null;
        socketStatusInf = null;
    }

    /**
     * This acts only while isConnected is true. It disconnects the default connection, removes the
     * holder entry keyed by the default options' address, and clears defConnection, but it leaves
     * isConnected unchanged.
     */
    public final void destroyConnectionSocket() {
        if (isConnected) {
            LogUtils.d("SocketClient" , "SocketClient destroyConnectionSocket");
            EasySocket mInstance = EasySocket.getInstance();
            mInstance.getDefconnection().disconnect(false);
            ConnectionHolder connectionHolder = EasySocket.connectionHolder;
            SocketAddress socketAddress = mInstance.defOptions.socketAddress;
            String addressHost = ConnectionHolder.createKey(socketAddress);
            connectionHolder.removeConnection(addressHost);
            mInstance.defConnection = null;
        }
    }

    public final void sendHotspotWithContent(WifiHotspotID hotspotType, String hotspotName){
        if (!isConnected) {
            return;
        }
        StringBuffer socketMsgSBuffer = new StringBuffer();
        StringBuffer hotspot = new StringBuffer();
        // Each UTF-8 byte of the name becomes two hex digits, e.g. "AB" gives "4142".
        for (byte b : hotspotName.getBytes(StandardCharsets.UTF_8)) {
            // (b & 0xFF) | 0x100 always has three hex digits, so substring(1) keeps a leading
            // zero. For example, byte 0x0A gives "10a" and then "0a".
            hotspot.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
        }
        // The payload is the hotspot msgId followed by the encoded name, framed under that id's
        // own data type.
        socketMsgSBuffer.append(hotspotType.getValue()).append(hotspot.toString());
        String socketMsg = SocketCmdUtil.getSocketCMD(hotspotType.getDataType(), socketMsgSBuffer.toString());
        LogUtils.i("SocketClient" , "sendHotspot socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }
    public final void sendElecZoomCmd(int elecZoom) {
        if (!isConnected) return;
        String elecZoomHex = Integer.toHexString(elecZoom);
        // The value is padded to two digits, so 10 gives "a" and then "0a". Values above 255 give
        // more digits, and negative values give eight.
        if (elecZoomHex.length() == 1) {
            elecZoomHex = "0" + elecZoomHex;
        }
        String socketMsg = SocketCmdUtil.getSocketCMD(DataType.ELEC_ZOOM.getValue(), elecZoomHex);
        LogUtils.i("SocketClient" , "sendElecZoomCmd socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }

    public final void sendIrCmd(DeviceMsgID deviceMsgID) {
        if (!isConnected) return;
        String socketMsg = SocketCmdUtil.getSocketCMD(deviceMsgID.getDataType(), deviceMsgID.getValue());
        LogUtils.i("SocketClient" , "sendIrCmd socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }

    public final void sendPseudoColorCmd(PseudoColorID pseudoColorID) {
        if (!isConnected) return;
        String socketMsg = SocketCmdUtil.getSocketCMD(pseudoColorID.getDataType(), pseudoColorID.getValue());
        LogUtils.i("SocketClient" , "sendPseudoColorCmd socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }

    public final void sendHotPointCmd(TemperatureID temperatureID) {
        if (!isConnected) return;
        String socketMsg = SocketCmdUtil.getSocketCMD(temperatureID.getDataType(), temperatureID.getValue());
        LogUtils.i("SocketClient" , "sendHotPointCmd socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }

    public final void sendMirrorFlipCmd(MirrorFlipID mirrorFlipID) {
        if (!isConnected) return;
        String socketMsg = SocketCmdUtil.getSocketCMD(mirrorFlipID.getDataType(), mirrorFlipID.getValue());
        LogUtils.i("SocketClient" , "sendMirrorFlipCmd socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }

    public final void stopRtsp() {
        if (!isConnected) return;
        String value = DataType.RTSP_STREAM_STOP.getValue();
        // The stop command carries a fixed one-byte payload, "00".
        String socketMsg = SocketCmdUtil.getSocketCMD(value, "00");
        LogUtils.i("SocketClient" , "stopRtsp socketMsg = " + socketMsg);
        EasySocket.getInstance().upMessage(SocketCmdUtil.hexStrToBinaryStr(socketMsg));
    }
}

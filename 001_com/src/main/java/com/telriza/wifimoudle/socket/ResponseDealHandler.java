/*
 * Runs socket work on the looper it is given and sorts each message by its code. Code 10000 opens
 * the default EasySocket connection to the saved box IP. Code 10001 carries a heartbeat frame
 * whose last byte is the battery level. Every other code carries a device response frame as hex
 * text, which is split into header, length, data type, data zone and check byte on a ResponseBean.
 * The frame is then routed by data type to store the serial number, hotspot name or firmware
 * version, set the camera model from the PID, report a hot point, or count upload
 * acknowledgements. Results leave through SocketClient's listeners and counter, Constant,
 * PublicModuleInfoUtils, MMKV and LiveEventBus.
 */
package com.telriza.wifimoudle.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.easysocket.EasySocket;
import com.easysocket.config.EasySocketOptions;
import com.easysocket.connection.action.SocketActionDispatcher;
import com.easysocket.entity.OriginReadData;
import com.easysocket.entity.SocketAddress;
import com.easysocket.interfaces.callback.CallbackIDFactory;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.wifimoudle.WifiFragment;
import com.telriza.wifimoudle.socket.cmd.DataType;
import com.telriza.wifimoudle.socket.cmd.DeviceMsgID;
import com.telriza.wifimoudle.socket.cmd.WifiHotspotID;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;



/**
 * Because it is bound to the looper passed in, all parsing and listener calls below run on that
 * looper's thread, one message at a time.
 */
public final class ResponseDealHandler extends Handler {
    /**
     * Supplies the battery and hot point listeners, the registered action listener and the upload
     * counter that the branches below read and update.
     */
    public final SocketClient client;
    /**
     * Only its application context is used, when creating the connection.
     */
    public final Context context;

    public ResponseDealHandler(SocketClient client, Looper looper, Context context) {
        super(looper);
        this.client = client;
        this.context = context;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        SocketClient socketClient = this.client;
        // Code 10000 builds the connection options and registers the client's action listener.
        // Codes other than 10000 and 10001, including the 0 that onSocketResponse sends, fall to
        // the last branch.
        if (what == 10000) {
            // 按保存的WiFi盒子IP建立socket连接
            LogUtils.e("abc getServerIp()" + MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS"));
            EasySocketOptions defaultOptions = EasySocketOptions.getDefaultOptions();
            // The host is whatever string is stored under WIFIBOX_IP_ADDRESS, and the port is
            // fixed at 10008.
            defaultOptions.socketAddress = new SocketAddress(MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS"), Integer.parseInt("10008"));
            // A JSON response names its callback in "callbackId".
            defaultOptions.callbackIDFactory = new CallbackIDFactory() {
                @Override
                public String getCallbackID(OriginReadData data) {
                    try {
                        return new JSONObject(data.getBodyString()).getString("callbackId");
                    } catch (JSONException e) {
                        // A body that is not JSON, or a JSON object without callbackId, makes the
                        // constructor or getString throw, and the frame gets a null id.
                        return null;
                    }
                }
            };
            defaultOptions.heartbeatFreq = 1000L;
            defaultOptions.maxHeartbeatLoseTimes = 10000;
            defaultOptions.connectTimeout = 120000;
            try {
                // A failure here is only logged; the lines below still read the default
                // connection.
                EasySocket.getInstance().createConnection(defaultOptions, context.getApplicationContext());
            } catch (Exception e) {
                LogUtils.e("abc createConnection" + e.getMessage());
            }
            SocketActionDispatcher actionDispatcher = EasySocket.getInstance().getDefconnection().actionDispatcher;
            SocketClientActionListener socketClientActionListener = socketClient.socketActionListener;
            if (socketClientActionListener != null) {
                ArrayList arrayList = actionDispatcher.actionListeners;
                // The contains check means a repeated 10000 message does not register the same
                // listener twice, so each socket event reaches the client once.
                if (!arrayList.contains(socketClientActionListener)) {
                    arrayList.add(socketClientActionListener);
                }
            }
        } else if (what == 10001) {
            // 心跳响应，携带设备电量
            String str = (String) msg.obj;
            ResponseBean responseBean = null;
            if (str != null && !str.isEmpty()) {
                ResponseBean parsedBean = new ResponseBean();
                // A frame needs the header in either case and more than 10 hex characters, so that
                // the four length digits at 6..10 exist.
                if ((str.startsWith("FF5AA5") || str.startsWith("ff5aa5")) && str.length() > 10) {
                    String verifyCode = str.substring(str.length() - 2);
                    String frameLength = str.substring(6, 10);
                    // Four hex digits give the frame length in bytes. This parse is outside the
                    // try below, so non-hex digits throw NumberFormatException out of
                    // handleMessage.
                    int frameLengthValue = Integer.parseInt(frameLength, 16);
                    parsedBean.header = "FF5AA5";
                    parsedBean.frameLength = frameLength;
                    parsedBean.verifyCode = verifyCode;
                    // The frame length counts the data type byte, the data zone and the check
                    // byte, so the zone spans length minus 2 bytes of hex from index 12. For
                    // example, "0004" gives 4, and the zone end is (4 - 2) * 2 + 12 = 16, so the
                    // zone is hex 12..16.
                    int dataZoneEnd = ((frameLengthValue - 2) * 2) + 12;
                    // The string must reach past the zone end; shorter heartbeat frames leave
                    // responseBean null.
                    if (str.length() > dataZoneEnd) {
                        String dataType = str.substring(10, 12);
                        String dataZone = str.substring(12, dataZoneEnd);
                        parsedBean.dataType = dataType;
                        parsedBean.dataZone = dataZone;
                        DataType heartBeat = DataType.HEART_BEAT;
                        // A heartbeat zone must be exactly two bytes: a msgId and one byte whose
                        // hex value is the battery level. Any other frame leaves responseBean null
                        // and ends the message.
                        if ((heartBeat.getValue().toLowerCase().equals(dataType) || heartBeat.getValue().equals(dataType))
                                && dataZone.length() == 4) {
                            parsedBean.msgId = dataZone.substring(0, 2);
                            parsedBean.response = dataZone.substring(2, 4);
                            responseBean = parsedBean;
                        }
                    }
                }
            }
            if (responseBean == null) {
                return;
            }
            try {
                // The level byte is read as hex, so "64" gives 100. A non-hex byte throws here and
                // is only printed.
                int electricity = Integer.parseInt(responseBean.response, 16);
                LogUtils.v("SocketClient", "Electricity:" + electricity);
                BatteryChangeListener batteryChangeListener = socketClient.batteryChangeListener;
                if (batteryChangeListener != null) {
                    // The listener is cast to WifiFragment, so it must be one. A failed cast lands
                    // in the catch below and the level is lost.
                    WifiFragment fragment = (WifiFragment) batteryChangeListener;
                    // Until the fragment is prepared, the level is dropped. The view update is
                    // posted to bgView so that it runs on the UI thread.
                    if (fragment.isPrepared) {
                        fragment.binding.bgView.post(() -> fragment.binding.bgView.setBatteryStatus(electricity));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This text is a full device frame in hex, as produced by onSocketResponse.
            String str = (String) msg.obj;
            LogUtils.d("SocketClient", " handleMessage ：" + str);
            // 解析设备响应帧：帧头(FF5AA5) + 帧长 + 数据类型 + 数据区 + 校验码
            ResponseBean responseBean = null;
            if (str != null && !str.isEmpty()) {
                // Unlike the heartbeat branch, a bean is created for any non-empty string. One
                // without a valid header or a long enough body keeps a null dataType and is
                // ignored below.
                responseBean = new ResponseBean();
                if ((str.startsWith("FF5AA5") || str.startsWith("ff5aa5")) && str.length() > 10) {
                    String verifyCode = str.substring(str.length() - 2);
                    String frameLength = str.substring(6, 10);
                    int frameLengthValue = Integer.parseInt(frameLength, 16);
                    responseBean.header = "FF5AA5";
                    responseBean.frameLength = frameLength;
                    responseBean.verifyCode = verifyCode;
                    int dataZoneEnd = ((frameLengthValue - 2) * 2) + 12;
                    if (str.length() > dataZoneEnd) {
                        String dataType = str.substring(10, 12);
                        String dataZone = str.substring(12, dataZoneEnd);
                        responseBean.dataType = dataType;
                        responseBean.dataZone = dataZone;
                        // These zones start with a one-byte msgId. With more than two bytes, the
                        // second byte is a result byte and the rest is the response. With exactly
                        // two bytes, the second byte is the response and result stays null.
                        // Shorter zones leave all three unset.
                        if (DataType.DEVICE_CMD.getValue().equals(dataType) || DataType.TEMPERATURE.getValue().equals(dataType)
                                || DataType.WIFI_HOTSPOTS.getValue().equals(dataType) || "0a".equals(dataType)) {
                            if (dataZone.length() > 4) {
                                responseBean.msgId = dataZone.substring(0, 2);
                                responseBean.result = dataZone.substring(2, 4);
                                responseBean.response = dataZone.substring(4);
                            } else if (dataZone.length() == 4) {
                                responseBean.msgId = dataZone.substring(0, 2);
                                responseBean.response = dataZone.substring(2, 4);
                            }
                        } else if (DataType.UPDATE_DEVICE.getValue().equals(dataType) || DataType.UPDATE_APP.getValue().equals(dataType)
                                || DataType.UPDATE_UBOOT.getValue().equals(dataType) || DataType.UPDATE_KERNEL.getValue().equals(dataType)
                                || DataType.UPDATE_SYSTEM.getValue().equals(dataType) || DataType.UPDATE_SYSTEM_START.getValue().equals(dataType)) {
                            // Upload acknowledgements need at least five bytes: a two-byte total,
                            // a two-byte index and a one-byte result. The two parseInt calls throw
                            // NumberFormatException when the total or index is not hex.
                            if (dataZone.length() >= 10) {
                                String dataZoneTotal = dataZone.substring(0, 4);
                                Integer.parseInt(dataZoneTotal, 16);
                                String dataZoneIndex = dataZone.substring(4, 8);
                                Integer.parseInt(dataZoneIndex, 16);
                                String result = dataZone.substring(8, 10);
                                responseBean.dataZoneTotal = dataZoneTotal;
                                responseBean.dataZoneIndex = dataZoneIndex;
                                responseBean.result = result;
                            }
                        } else {
                            // Any other data type keeps only its type and zone, unless it is a
                            // two-byte heartbeat, which also gets msgId and response.
                            DataType heartBeat = DataType.HEART_BEAT;
                            if ((heartBeat.getValue().toLowerCase().equals(dataType) || heartBeat.getValue().equals(dataType))
                                    && dataZone.length() == 4) {
                                responseBean.msgId = dataZone.substring(0, 2);
                                responseBean.response = dataZone.substring(2, 4);
                            }
                        }
                    }
                }
            }
            if (responseBean != null) {
                String dataTypeValue = responseBean.dataType;
                // Frames that failed parsing have no dataType and end here.
                if (dataTypeValue != null && !dataTypeValue.isEmpty()) {
                    LogUtils.e("abc getResponse" + responseBean.msgId + responseBean.dataType + responseBean.response);
                    String dataType = responseBean.dataType;
                    if (DataType.DEVICE_CMD.getValue().equals(dataType)) {
                        String msgId = responseBean.msgId;
                        if (msgId != null && !msgId.isEmpty()) {
                            // Message ids in this list, and in the second list below, are accepted
                            // but cause no action.
                            if (!DeviceMsgID.UPDATE_B.getValue().equals(msgId) && !DeviceMsgID.UPDATE_OOC.getValue().equals(msgId) && !DeviceMsgID.UPDATE_OOC_OR_B.getValue().equals(msgId) && !DeviceMsgID.GET_DEVICE_MODE.getValue().equals(msgId) && !DeviceMsgID.GET_DEVICE_PN.getValue().equals(msgId)) {
                                if (DeviceMsgID.GET_DEVICE_SN.getValue().equals(msgId)) {
                                    LogUtils.d("SocketClient", "GET_DEVICE_SN: " + responseBean.response);
                                    // The response is hex text that is turned back into characters
                                    // before it is stored as the serial number.
                                    PublicModuleInfoUtils.getInstance().setSnCode(SocketCmdUtil.hexToString(responseBean.response));
                                } else {
                                    if (!DeviceMsgID.GET_DEVICE_PROJECT_INFO.getValue().equals(msgId) && !DeviceMsgID.OSD_WRITE.getValue().equals(msgId) && !DeviceMsgID.OSD_READ.getValue().equals(msgId) && !DeviceMsgID.OSD_ERASE.getValue().equals(msgId) && !DeviceMsgID.GET_PREVIEW_STOP_STATUS.getValue().equals(msgId)) {
                                        if (DeviceMsgID.GET_DEVICE_PID.getValue().equals(msgId)) {
                                            // The response follows the msgId and result bytes. It
                                            // must hold at least four hex digits for the substring
                                            // below, and nothing catches a shorter one.
                                            String response = responseBean.response;
                                            LogUtils.e("abc getResponse: " + response);
                                            // The PID is the first two bytes of the response. Two
                                            // ids select WIFI_X2 at 256x192, and 32 selects
                                            // WIFI_X3 at 384x288. Both paths post the upgrade
                                            // event and, 1000 ms later, INIT_IR_ROTATE and the
                                            // firmware version query. Any other PID changes nothing.
                                            int devicePid = Integer.parseInt(response.substring(0, 4), 16);
                                            LogUtils.e("abc GET_DEVICE_PID: " + devicePid);
                                            if (devicePid != 22576 && devicePid != 22592) {
                                                if (devicePid == 32) {
                                                    LogUtils.e("abc GET_DEVICE_PID: X3");
                                                    // These statics are global, so the latest accepted
                                                    // PID reply decides the model and frame size for
                                                    // every reader.
                                                    Constant.currentLoadViewState = LoadViewState.WIFI_X3;
                                                    Constant.cameraHeight = 288;
                                                    Constant.cameraWidth = 384;
                                                    LiveEventBus.get("WIFIBOX_START_FIRMWARE_UPGRADE", String.class).post("");
                                                    LiveEventBus.get("INIT_IR_ROTATE", String.class).postDelay("", 1000L);
                                                    LiveEventBus.get("WIFIBOX_GET_FIRMWARE_VERSION", String.class).postDelay("", 1000L);
                                                }
                                            } else {
                                                Constant.currentLoadViewState = LoadViewState.WIFI_X2;
                                                Constant.cameraWidth = 256;
                                                Constant.cameraHeight = 192;
                                                LiveEventBus.get("WIFIBOX_START_FIRMWARE_UPGRADE", String.class).post("");
                                                LiveEventBus.get("INIT_IR_ROTATE", String.class).postDelay("", 1000L);
                                                LiveEventBus.get("WIFIBOX_GET_FIRMWARE_VERSION", String.class).postDelay("", 1000L);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (DataType.TEMPERATURE.getValue().equals(dataType)) {
                        String response = responseBean.response;
                        // At least eight hex digits are needed: X comes from the first four and Y
                        // from the rest. For example, "00A00078" gives 160 and 120.
                        if (!TextUtils.isEmpty(response) && response.length() >= 8) {
                            int pointX = Integer.parseInt(response.substring(0, 4), 16);
                            int pointY = Integer.parseInt(response.substring(4), 16);
                            HotPointInf hotPointInf = socketClient.hotPointInf;
                            // The listener is cast to WifiFragment before getHotPoint is called,
                            // so it must be one.
                            if (hotPointInf != null) {
                                ((WifiFragment) hotPointInf).getHotPoint(pointX, pointY);
                            }
                        }
                    } else if (DataType.UPDATE_DEVICE.getValue().equals(dataType) || DataType.UPDATE_APP.getValue().equals(dataType) || DataType.UPDATE_UBOOT.getValue().equals(dataType) || DataType.UPDATE_KERNEL.getValue().equals(dataType) || DataType.UPDATE_SYSTEM.getValue().equals(dataType)) {
                        if ("00".equals(responseBean.result)) {
                            // Only the result "00" advances the counter that SocketClient holds as
                            // the upload position; any other result leaves it unchanged.
                            socketClient.fileSendCurrentIndex++;
                        }
                        LogUtils.d("SocketClient", "fileSendCurrentIndex = " + socketClient.fileSendCurrentIndex);
                    } else if (DataType.WIFI_HOTSPOTS.getValue().equals(dataType)) {
                        String msgId = responseBean.msgId;
                        if (msgId != null && !msgId.isEmpty()) {
                            if (WifiHotspotID.WIFI_HOTSPOT_GET_AP_NAME.getValue().equals(msgId)) {
                                // The bytes after the msgId and result bytes are hex text that is
                                // turned back into the hotspot name.
                                String hotspotName = SocketCmdUtil.hexToString(responseBean.response);
                                LogUtils.d("SocketClient", "WIFI_HOTSPOT_GET_AP_NAME: " + hotspotName);
                                PublicModuleInfoUtils.getInstance().setWifiHotspotName(hotspotName);
                            } else if (WifiHotspotID.WIFI_HOTSPOT_SET_AP_NAME.getValue().equals(msgId)) {
                                // Replies to setting the name are only logged.
                                LogUtils.d("SocketClient", "WIFI_HOTSPOT_SET_AP_NAME: " + responseBean.response);
                            }
                        }
                    } else if ("0a".equals(dataType)) {
                        // Type "0a" replies carry the firmware version as hex text. It is saved
                        // under WIFIBOX_FIRMWARE_VERSION and is the module's firmware version.
                        String version = SocketCmdUtil.hexToString(responseBean.response);
                        LogUtils.e("abc version : " + version);
                        MMKV.defaultMMKV().encode("WIFIBOX_FIRMWARE_VERSION", version);
                        PublicModuleInfoUtils.getInstance().setFirmwareVersion(version);
                    }
                }
            }
        }
    }
}

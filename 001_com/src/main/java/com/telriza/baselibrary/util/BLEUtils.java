/*
 * Checks hex-string replies from a BLE device and decodes them, and reads the request type from
 * logged frames. checkResponse is the shared gate: getRangingData calls it first, then decodes a
 * fixed-length ranging frame into a distance, and returns -1 on any failure. getInstance hands out
 * one lazily created shared instance. reconnectBle posts on the reconnect event unless the stored
 * flag shows the user disconnected on purpose.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.bean.BLEMsgID;

public class BLEUtils {

    private static BLEUtils sInstance = null;
    private final String REQUEST_HEADER = "EE16";
    private final String RESPONSE_HEADER = "EE160D05";
    public BLEUtils() {

    }

    /**
     * The lock is taken only while the instance is still null, and the second null check inside
     * the lock stops two racing threads from each creating one.
     */
    public static BLEUtils getInstance(){
        if (sInstance == null){
            synchronized (BLEUtils.class){
                if (sInstance == null){
                    sInstance = new BLEUtils();
                }
            }
        }

        return sInstance;
    }

    /**
     * Uppercasing changes only this method's local copy, so getRangingData keeps slicing the
     * original string. The minimum length of 10 means the 8-character header must be followed by
     * at least one byte.
     */
    public boolean checkResponse(String response){
        LogUtils.i("getBleResponse:response=" + response);
        if (response == null || response.isEmpty()) {
            LogUtils.e("Response is null.");
            return false;
        }

        // 将字符串转换为大写以便比较
        response = response.toUpperCase();

        // 检查字符串是否只包含16进制字符
        if (!response.matches("[0-9A-F]+")) {
            LogUtils.e("16进制字符串不合法");
            return false;
        }

        // 检查返回数据头部
        if (!response.startsWith(RESPONSE_HEADER)) {
            LogUtils.e("返回数据头部错误");
            return false;
        }

        // 检查返回数据长度
        if (response.length() < RESPONSE_HEADER.length() + 2) {
            LogUtils.e("返回数据长度错误");
            return false;
        }

        return true;
    }

    public final float RESPONSE_RANGE_DEF_ERROR = -1;
    public float getRangingData(String response){
        LogUtils.i("getRangingData:response=" + response);
        // After the shared check, a frame must be exactly 34 hex characters (17 bytes), otherwise
        // -1 is returned.
        if (!checkResponse(response)){
            return RESPONSE_RANGE_DEF_ERROR;
        }

        // 检查返回数据长度
        if (response.length() != 34) {
            LogUtils.e("String length error.");
            return RESPONSE_RANGE_DEF_ERROR;
        }

        //判断数据状态是否有效
        String status1 = response.substring(10, 12);
        // Only status2 decides. The values 01, 02 and 03 return -1, and every other value, 00
        // included, goes on to decoding; status1 is only logged.
        String status2 = response.substring(12, 14);
        LogUtils.i("getRangingData : status1=" + status1 + " status2=" + status2);
        //bit1-0:00 表示数据有效
        //		  01表示数据无效
        //		  10表示未启动功能，或上次ranging未结束，retry待定
        //        11表示未初始化或保留
        if ("01".equals(status2) || "02".equals(status2)){

            return RESPONSE_RANGE_DEF_ERROR;
        } else if ("03".equals(status2)){

            return RESPONSE_RANGE_DEF_ERROR;
        }

        // The high and low bytes form a whole number, and the third byte divided by 10 is added to
        // it. For example, DIS_H 01, DIS_L 2C and DIS_D 05 give 256 + 44 + 0.5 = 300.5.
        String DIS_H = response.substring(14, 16);
        String DIS_L = response.substring(16, 18);
        String DIS_D = response.substring(18, 20);
        LogUtils.i("getRangingData : DIS_H=" + DIS_H + " DIS_L=" + DIS_L + " DIS_D=" + DIS_D);

        //十六进制 转化为整数
        int H = Integer.parseInt(DIS_H, 16);
        H = H << 8;
        int L = Integer.parseInt(DIS_L, 16);
        int D = Integer.parseInt(DIS_D, 16);
        float d = H + L;
        float dd = d + ((float) D / 10);
        LogUtils.i("getRangingData : distance=" + dd);

        return dd;
    }

    public String getRequestHeader() {
        return REQUEST_HEADER;
    }

    /**
     * 获取请求返回的数据类型的字符串
     * @param logBle 十六进制数据字符串
     */
    public String getRequestType(String logBle) {
        // 数据类型位于第4个字节
        int requestType = 4;
        // Byte 4 is hex characters 8 and 9, so an input shorter than 10 characters makes substring
        // throw.
        return logBle.substring(2 * requestType, 2 * requestType + 2);
    }

    /**
     * 是否是测距的命令
     * @param requestType 数据类型字符串
     */
    public boolean isRangingCmd(String requestType){
        return BLEMsgID.SINGLE_POINT_RANGE.getRequestType().equals(requestType) || BLEMsgID.CONTINUE_RANGE.getRequestType().equals(requestType);
    }

    public void reconnectBle() {
        MMKV mmkv = MMKV.defaultMMKV();
        boolean isUserDisconnect = mmkv.decodeBool("UserDisconnect", true);
        // UserDisconnect defaults to true, so nothing is posted when no value is stored; only a
        // stored false sends true on the reconnect channel.
        if (isUserDisconnect) {

        }else {
            LiveEventBus.get("reconnect", Boolean.class).post(true);
        }
    }
}

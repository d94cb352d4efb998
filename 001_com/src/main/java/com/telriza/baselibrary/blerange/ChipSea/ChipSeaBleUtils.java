/*
 * Holds the ChipSea module's GATT service and characteristic UUIDs, plus helpers for its traffic.
 * One helper pulls two distances out of a response. The others read a command's request-type
 * prefix, so ranging commands can be recognised. isRangingCmd compares the 10-character prefix
 * from getRequestType against the ranging entries of ChipSeaBleMsg.
 */
package com.telriza.baselibrary.blerange.ChipSea;

import android.util.Pair;

import com.blankj.utilcode.util.LogUtils;

public class ChipSeaBleUtils {


    //测距模组 服务UUID
    public static final String SERVICE_UUID ="0000FFF0-0000-1000-8000-00805F9B34FB";

    //测距模组 读特征UUID
    public static final String READ_UUID ="0000FFF1-0000-1000-8000-00805F9B34FB";

    //测距模组 写特征UUID
    public static final String WRITE_UUID ="0000FFF2-0000-1000-8000-00805F9B34FB";

    //获取距离数据
    public static Pair<Float,Float> getDistanceData(byte[] bytes) {
        float lineDistance =0;
        float levelDistance =0;
        LogUtils.i(" response = "+bytes);
        // At least 13 bytes are needed because the second field ends at index 12; shorter
        // responses leave both distances at 0, and a null array throws.
        if (bytes.length>12){
            byte[] lineDistanceHex=new byte[2];
            byte[] levelDistanceHex=new byte[2];
            System.arraycopy(bytes,7,lineDistanceHex,0,2);
            System.arraycopy(bytes,11,levelDistanceHex,0,2);
            String lineDistance_ = TypeConversion.encodeHexString(lineDistanceHex);
            String levelDistance_ = TypeConversion.encodeHexString(levelDistanceHex);
            LogUtils.i("curry","lineDistance: "+lineDistance_);
            LogUtils.i("curry","levelDistance: "+levelDistance_);
            // Parsing with radix 16 reads each byte pair as an unsigned big-endian number: with
            // two hex digits per byte, 0x01 0xF4 gives "01f4", which is 500.
            lineDistance = Integer.parseInt(lineDistance_,16);
            levelDistance = Integer.parseInt(levelDistance_,16);
        }
        // Dividing by 10 turns a raw 500 into 50.0.
        return Pair.create(lineDistance/10,levelDistance/10);
    }

    //解析发送的类型
    public static String getRequestType(String value) {
        // A string shorter than 10 characters throws StringIndexOutOfBoundsException.
        return value.substring(0,10);
    }

    //判断是否是测距指令
    public static boolean isRangingCmd(String requestType) {
        // This checks against the request type shared by the single and continuous ranging
        // commands; a null argument returns false.
        if (ChipSeaBleMsg.SINGLE_POINT_RANGE.getRequestType().equals(requestType) || ChipSeaBleMsg.CONTINUE_RANGE.getRequestType().equals(requestType)) {
            return true;
        }
        return false;
    }
}

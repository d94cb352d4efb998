/*
 * Names the range-finder commands without tying them to a module type, and turns each into the
 * command string for the module in use. getValue asks ECBLE's singleton whether a ChipSea module
 * is active on every call. It then returns the matching ChipSeaBleMsg value, or the BLEMsgID value
 * otherwise, so the same constant can yield different strings if that flag changes between calls.
 */
package com.telriza.baselibrary.blerange;

import com.telriza.baselibrary.bean.BLEMsgID;
import com.telriza.baselibrary.blerange.ChipSea.ChipSeaBleMsg;

public enum BluetoothMsg {

    SINGLE_POINT_RANGE,//单点测距
    CONTINUE_RANGE,//连续测距
    STOP_RANGE,//停止测距
    OPEN_RED_POINT_AIM,// 打开红点瞄
    CLOSE_RED_POINT_AIM,// 关闭红点瞄
    HEART_BEAT,// 通讯心跳包

    ;

    /**
     * Comparing with == instead of calling a method on msg means a null argument does not throw.
     */
    public static String getValue(BluetoothMsg msg) {
        if (msg == SINGLE_POINT_RANGE) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.SINGLE_POINT_RANGE.getValue();
            } else {
                return BLEMsgID.SINGLE_POINT_RANGE.getValue();
            }
        } else if (msg == CONTINUE_RANGE) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.CONTINUE_RANGE.getValue();
            } else {
                return BLEMsgID.CONTINUE_RANGE.getValue();
            }
        } else if (msg == STOP_RANGE) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.STOP_RANGE.getValue();
            } else {
                return BLEMsgID.STOP_RANGE.getValue();
            }
        } else if (msg == OPEN_RED_POINT_AIM) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.OPEN_RED_POINT_AIM.getValue();
            } else {
                return BLEMsgID.OPEN_RED_POINT_AIM.getValue();
            }
        } else if (msg == CLOSE_RED_POINT_AIM) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.CLOSE_RED_POINT_AIM.getValue();
            } else {
                return BLEMsgID.CLOSE_RED_POINT_AIM.getValue();
            }
        } else if (msg == HEART_BEAT) {
            if (ECBLE.getInstance().isChipSeaBle()) {
                return ChipSeaBleMsg.HEART_BEAT.getValue();
            } else {
                return BLEMsgID.HEART_BEAT.getValue();
            }
        } else {
            // Every constant has its own branch above, so this is reached only for a null msg,
            // which gets an empty command string.
            return "";
        }
    }
}

/*
 * Screen states for the device page, each with a fixed int code from 0 to 6. The helpers test a
 * state or a raw code for the RS300 or Wi-Fi screens. productType maps the application's current
 * state to a fixed model string.
 */
package com.dalvitro.baselibrary.global;

import com.dalvitro.baselibrary.base.BaseApplication;

public enum LoadViewState {
    LOADING(0),
    NO_DATA(1),
    ERROR(2),
    USB_IR_RS001(3),
    WIFI(4),//WIFI专用
    USB_IR_RS300(5),
    WIFI_NO_DATA(6),//WIFI连接+样本为空
    ;
    private final int value;
    LoadViewState(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * 判断是否是rs300界面
     *
     * @param state 加载状态
     */
    public static boolean isRs300(LoadViewState state) {
        return state == USB_IR_RS300;
    }

    /**
     * 判断是否是rs300界面
     *
     * @param value 加载状态值
     */
    public static boolean isRs300(int value) {
        // Compares the raw code with USB_IR_RS300's value, 5, so an int read back from storage can
        // be tested without converting it to the enum.
        return value == USB_IR_RS300.getValue();
    }


    /**
     * 判断是否是wifi界面
     *
     * @param value 加载状态值
     */
    public static boolean isWifi(int value) {
        // Both Wi-Fi states count: codes 4 and 6 return true.
        return value == WIFI.getValue() || value == WIFI_NO_DATA.getValue();
    }

    /** 根据当前加载状态返回写死的机型 */
    public static String productType() {
        // Only the three states tested here get their own name. For example, WIFI_NO_DATA,
        // LOADING, NO_DATA and ERROR all fall through to "THE_EYE_X".
        if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS001) {
            return "X2";
        } else if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300) {
            return "X3";
        } else if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.WIFI) {
            return "WIFI";
        } else {
            return "THE_EYE_X";
        }
    }


}

/*
 * Enumerates load and connection states for the album view, each with an int value and a short
 * type name, and groups them into families through static helpers that compare by identity or by
 * value. getCreateFileNameByProduct builds a capture file name from a product name and the current
 * time.
 */
package com.elbenex.album.global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public enum LoadViewState {

    LOADING(0, "LOADING"),
    NO_DATA(1, "NO_DATA"),
    ERROR(2, "ERROR"),
    USB_IR_RS001_X2(3, "X2"),
    WIFI_X2(4, "WF_X2"),
    USB_IR_RS300_X3(5, "X3"),
    WIFI_NO_DATA(6, "WIFI_NO_DATA"),
    USB_IR_RS300_X2Pro(7, "X2P"),
    USB_IR_RS001_P2(8, "P2"),
    USB_IR_RS300_P2L(9, "P2L"),
    USB_IR_RS300_P2L_X(10, "P2L_X"),
    USB_IR_RS300_X2L(11, "X2L"),
    WIFI_X3(12, "WIFI_X3"),
    USB_IR_RS300_X15(13,"X15"),
    USB_IR_RS300_X919(14,"X919"),
    XDV_NO_DATA(15, "XDV_NO_DATA"),
    ;

    private final int value;
    /**
     * 正常的类型(产品)名称
     */
    private final String normalType;

    /**
     * 产品名+_+时间(yyMMdd_HHmmss_SSS)
     *
     * @param productName 产品名
     * @return 拍照文件名
     */
    public static String getCreateFileNameByProduct(String productName) {
        Date date = new Date();
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US keeps
        // the digits ASCII whatever the device locale. For example, product "X3" yields "X3_"
        // followed by 17 characters of timestamp, and a null productName is appended as the text
        // "null".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss_SSS", Locale.US);
        StringBuilder catCode;
        StringBuilder stringBuilder = new StringBuilder();
        catCode = stringBuilder.append(productName).append("_");
        return catCode.append(dateFormat.format(date)).toString();
    }

    LoadViewState(int value, String normalType) {
        this.value = value;
        this.normalType = normalType;
    }

    public static boolean isRs300(LoadViewState loadViewState) {
        return (loadViewState == USB_IR_RS300_X3) || (loadViewState == USB_IR_RS300_X2Pro) || (loadViewState == USB_IR_RS300_X2L)
                || (loadViewState == USB_IR_RS300_X15) || (loadViewState == USB_IR_RS300_X919);
    }

    /**
     * Compares raw ints against the same five constants as the enum overload, so only 5, 7, 11, 13
     * or 14 return true.
     */
    public static boolean isRs300(int loadViewStateValue) {
        return (loadViewStateValue == USB_IR_RS300_X3.getValue()) || (loadViewStateValue == USB_IR_RS300_X2Pro.getValue())
                || (loadViewStateValue == USB_IR_RS300_X2L.getValue())
                || (loadViewStateValue == USB_IR_RS300_X15.getValue())
                || (loadViewStateValue == USB_IR_RS300_X919.getValue());
    }

    /**
     * WIFI_NO_DATA counts as Wi-Fi here, while NO_DATA and XDV_NO_DATA do not.
     */
    public static boolean isWifi(LoadViewState loadViewState) {
        return (loadViewState == WIFI_X2) || (loadViewState == WIFI_X3) || (loadViewState == WIFI_NO_DATA);
    }

    public static boolean isX2ProOrX2LOrX15OrX919(LoadViewState loadViewState) {
        return (loadViewState == USB_IR_RS300_X2L) || (loadViewState == USB_IR_RS300_X2Pro)
                || (loadViewState == USB_IR_RS300_X15) || (loadViewState == USB_IR_RS300_X919);
    }

    /**
     * X2样式
     *
     * @param loadViewState 连接类型
     * @return 是否是x2样式的连接
     */
    public static boolean useX2UI(LoadViewState loadViewState) {
        // Spans connection families: RS001 X2, RS300 X2Pro and X2L, and Wi-Fi X2 use this layout,
        // while X15 and X919, which isX2ProOrX2LOrX15OrX919 includes, do not.
        return (loadViewState == USB_IR_RS001_X2) || (loadViewState == USB_IR_RS300_X2Pro)
                || (loadViewState == WIFI_X2)
                || (loadViewState == USB_IR_RS300_X2L);
    }

    public int getValue() {
        return value;
    }

    public String getNormalType() {
        return normalType;
    }
}

/*
 * Reads overlay display switches from the default MMKV store, one boolean key per item, each
 * treated as on when it has never been stored.
 */
package com.telriza.baselibrary.util;

import com.tencent.mmkv.MMKV;

public class StatusUtil {

    public static MMKV mmkv = MMKV.defaultMMKV();
    public static boolean isShowLocation() {
        return mmkv.decodeBool("DISPLAY_LOCATION",true);
    }

    public static boolean isShowWeather() {
        return mmkv.decodeBool("DISPLAY_WEATHER",true);
    }

    public static boolean isShowTime() {
        return mmkv.decodeBool("DISPLAY_TIME",true);
    }

    public static boolean isShowSpeed() {
        return mmkv.decodeBool("DISPLAY_SPEED",true);
    }

    public static boolean isShowLatLng() {
        return mmkv.decodeBool("DISPLAY_LATLNG",true);
    }

    public static boolean isShowDirection() {
        return mmkv.decodeBool("DISPLAY_DIRECTION",true);
    }

    public static boolean isShowBgInfo() {
        // Backed by the "DISPLAY_ALL" key, which also defaults to true.
        return mmkv.decodeBool("DISPLAY_ALL",true);
    }
}

package com.telriza.baselibrary.global;

import com.telriza.baselibrary.base.BaseApplication;
import com.tencent.mmkv.MMKV;

/**
 * By declaration order, ordinal() is 0 for the plug-in module and 1 for the WiFi box.
 */
public enum ProductType {
    TYPE_PLUGIN, //用户手机插入模组
    TYPE_WIFI_BOX, //用户手机通过WIFI盒子连接模组
    TYPE_UAV, //无人机
    TYPE_XDV; //XDV相机

    public static boolean isUavType() {
        return BaseApplication.getInstance().getCurrentProductType() == TYPE_UAV;
    }

    public static boolean isPluginType() {
        return BaseApplication.getInstance().getCurrentProductType() == TYPE_PLUGIN;
    }

    /** The crosshair switch; the UAV keeps its own key. */
    public static boolean getCrossHairState() {
        return MMKV.defaultMMKV().decodeBool(isUavType() ? UavSPKeyGlobal.UAV_CROSS_HAIR : SPKeyGlobal.CROSS_HAIR, Constant.CROSS_HAIR_DEF);
    }

    public static void encodeCrossHairState(boolean state) {
        MMKV.defaultMMKV().encode(isUavType() ? UavSPKeyGlobal.UAV_CROSS_HAIR : SPKeyGlobal.CROSS_HAIR, state);
    }

    /** The crosshair centre lock; locked unless the user unlocked it. */
    public static boolean getCenterSLockState() {
        return MMKV.defaultMMKV().decodeBool(isUavType() ? UavSPKeyGlobal.UAV_CROSS_HAIR_CENTER_LOCK_STATE : SPKeyGlobal.CROSS_HAIR_CENTER_LOCK_STATE, true);
    }
}

package com.dalvitro.baselibrary.global;

/**
 * By declaration order, ordinal() is 0 for the plug-in module and 1 for the WiFi box.
 */
public enum ProductType {
    TYPE_PLUGIN, //用户手机插入模组
    TYPE_WIFI_BOX //用户手机通过WIFI盒子连接模组
}

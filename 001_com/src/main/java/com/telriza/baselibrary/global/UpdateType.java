package com.telriza.baselibrary.global;

/**
 * 目的: 更新类型
 */
public enum UpdateType {
    OTA,
    APP,
    FIRMWARE,
    /**
     * WIFIBOX and NOTIFY have no matching *_NOT_NOTICE_VERSION key in SPKeyGlobal.
     */
    WIFIBOX,
    SYSTEM_CONFIG_PARAMS, // zip 系统参数更新
    NOTIFY // 公告通知
}

/*
 * Five states a USB device link passes through, from attach to detach.
 */
package com.dalvitro.baselibrary.global;

/**
 * USBMonitor连接主板状态
 */
public enum  USBMonitorState {
    ONATTACH,
    ONCONNECT,
    ONDISCONNECT,
    ONCANCEL,
    ONDETTACH;

}

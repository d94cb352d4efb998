package com.telriza.baselibrary.global;

/**
 * 目的: usb 监测状态
 */
public enum USBMonitorState {
    /**
     * Declaration order only; nothing here enforces that ONCONNECT follows ONATTACH.
     */
    ONATTACH,
    ONCONNECT,
    ONDISCONNECT,
    ONCANCEL,
    ONDETTACH;

    /** The state an event carries, read by observers as deviceState. */
    public final USBMonitorState deviceState = this;
}

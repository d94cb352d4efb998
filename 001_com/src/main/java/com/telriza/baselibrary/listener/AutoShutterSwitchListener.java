/*
 * Single callback whose isOpen argument carries the switch's new state.
 */
package com.telriza.baselibrary.listener;

/**
 * 自动快门开关监听
 */
public interface AutoShutterSwitchListener {

    void autoShutter(boolean isOpen);
}

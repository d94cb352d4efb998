/*
 * Callback reporting the auto shutter being switched on or off.
 */
package com.dalvitro.baselibrary.listener;

public interface AutoShutterSwitchListener {
    public void autoShutter(boolean isOpen);
}

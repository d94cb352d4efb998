package com.telriza.settingmodule;

import androidx.lifecycle.Observer;

/**
 * event 0 reloads the sensor info and ignores the payload. Any other value treats the payload as
 * the new firmware version string.
 */
public final class VersionUpdateActivity$5 implements Observer {
    // 0: sensor info changed, otherwise a new firmware version string
    public final int event;
    public final VersionUpdateActivity activity;

    public VersionUpdateActivity$5(VersionUpdateActivity versionUpdateActivity, int i) {
        this.event = i;
        this.activity = versionUpdateActivity;
    }

    public final void onChanged(Object obj) {
        switch (this.event) {
            case 0:
                this.activity.initSensorInfo();
                return;
            default:
                // A non-String payload here would throw ClassCastException.
                this.activity.setFirmwareVersion((String) obj);
                return;
        }
    }
}

/*
 * Captures the camera handle, gain status and temperature value at construction, so that
 * updateOrgEnvParam runs later on whichever thread executes this.
 */
package com.telriza.previewmodule.rs001.utils;

import com.gartelor.irutilslibrary.bean.GainStatus;
import com.gartelor.iruvc.ircmd.IRCMD;

/**
 * 更新原始环境参数
 */
public final class UpdateOrgEnvRunnable implements Runnable {
    private final IRCMD ircmd;
    private final GainStatus gainStatus;
    private final long tempInfo;

    public UpdateOrgEnvRunnable(IRCMD ircmd, GainStatus gainStatus, long tempInfo) {
        this.ircmd = ircmd;
        this.gainStatus = gainStatus;
        this.tempInfo = tempInfo;
    }

    @Override
    public void run() {
        // ircmd is not checked, so constructing this with null fails only when run.
        ircmd.updateOrgEnvParam(gainStatus, tempInfo);
    }
}

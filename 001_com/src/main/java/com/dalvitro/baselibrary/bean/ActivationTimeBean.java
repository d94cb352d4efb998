/*
 * Holds one activation time as a long, 0 until setActivationTime is called.
 */
package com.dalvitro.baselibrary.bean;

public class ActivationTimeBean {
    private long activationTime;

    public long getActivationTime() {
        return activationTime;
    }

    public void setActivationTime(long activationTime) {
        this.activationTime = activationTime;
    }
}

/*
 * Callback pair, notified when a touch goes down and when it lifts.
 */
package com.dalvitro.baselibrary.listener;

public interface DispatchTouchEventListener {
    public void touchActionDown();
    public void touchActionUp();

}

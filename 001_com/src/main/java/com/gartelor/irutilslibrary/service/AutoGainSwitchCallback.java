/*
 * Listener told when automatic gain switching moves to low or to high gain.
 */
package com.gartelor.irutilslibrary.service;

public interface AutoGainSwitchCallback {

    void onAutoGainSwitchToLow();

    void onAutoGainSwitchToHigh();
}

/*
 * Receives auto gain switch results as two integers, and separate switch states.
 */
package com.gartelor.ac020library.bean;

public interface AutoGainSwitchCallback {
    void onAutoGainSwitchResult(int arg1, int arg2);

    void onAutoGainSwitchState(int arg1);
}

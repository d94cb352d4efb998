/*
 * Callback with a single method that takes one frame as a byte array.
 */
package com.gartelor.ac020library.dual;

public interface IDualSwitchCallback {
    void onFrame(byte[] bytes);
}

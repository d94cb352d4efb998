/*
 * Callback with a single method that takes one frame as a byte array.
 */
package com.gartelor.ac020library.dual;

public interface IDualTempCallback {
    void onFrame(byte[] bytes);
}

/*
 * Callback that receives rgb, gray, thermal and temperature byte arrays together.
 */
package com.telriza.baselibrary.service;

public interface DataProcessCallback {
    void onDataProcess(byte[] rgb, byte[] gray, byte[] thermal, byte[] temperature);
}

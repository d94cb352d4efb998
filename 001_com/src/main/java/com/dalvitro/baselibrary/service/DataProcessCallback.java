/*
 * Callback that delivers four byte buffers to an implementer in one call.
 */
package com.dalvitro.baselibrary.service;

public interface DataProcessCallback {
    void onDataProcess(byte[] cpuByteData,byte[] irByteData, byte[] y12Data, byte[] cacheByteData);
}

/*
 * Callback that reports update progress as one int per call.
 */
package com.telriza.baselibrary.service;

public interface FWUpdateProgressListener {
    void onFWUpdateProgress(int progress);
}

/*
 * Receives progress updates, as a float, while a file is handled.
 */
package com.dalvitro.rs300library.bean;

public interface IFileHandleCallback {
    void onProgress(float progress);
}

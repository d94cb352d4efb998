package com.gartelor.ac020library.bean;

/**
 * 文件处理回调接口
 */
public interface IFileHandleCallback {
    /**
     * 文件处理进度回调
     * 
     * @param  progress 处理进度
     */
    void onProgress(float progress);
}

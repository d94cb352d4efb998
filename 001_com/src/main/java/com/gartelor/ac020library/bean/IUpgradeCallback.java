package com.gartelor.ac020library.bean;

/**
 * 固件升级回调接口
 */
public interface IUpgradeCallback {
    /**
     * 升级进度回调
     * 
     * @param  percentage 升级进度
     */
    void onProgress(float percentage);

    /**
     * 升级过程状态回调
     * 
     * @param  status 状态码
     */
    void onStatus(int status);
}

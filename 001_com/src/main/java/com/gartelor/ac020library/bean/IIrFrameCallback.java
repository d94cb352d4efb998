package com.gartelor.ac020library.bean;

/**
 * 帧数据回调接口
 */
public interface IIrFrameCallback {
    /**
     * 返回帧数据回调接口
     * 
     * @param frameData  帧数据
     * @param frameWidth 帧宽度
     */
    void onFrame(byte[] frameData, int frameWidth);
}

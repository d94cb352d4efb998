/*
 * A single callback without arguments, held in FrameBufferedProcessor's volatile mRenderListener.
 */
package com.elbenex.uavmodule.logic.util;

/**
 * 渲染回调接口
 */
public interface OnRenderListener {
    void onRender();

}

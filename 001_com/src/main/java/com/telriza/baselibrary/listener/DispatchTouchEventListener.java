package com.telriza.baselibrary.listener;

/**
 * desc   : 手势监听
 */
public interface DispatchTouchEventListener {
    /**
     * 松开手势
     */
    void touchActionUp();
    /**
     * 按下手势
     */
    void touchActionDown();

}

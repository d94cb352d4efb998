/*
 * Two callbacks: one toggles showing the position view, one signals change.
 */
package com.telriza.baselibrary.listener;

/**
 * 校准位置改变监听
 */
public interface CBPositionChangeListener {
    void showCbPositionView(boolean isShow);

    void cbPositionChange();
}

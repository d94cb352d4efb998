/*
 * Overlay controller for the RTSP player that only inflates layout_my_custom_controller into
 * itself. Its controller callbacks have empty bodies, and its queries report not locked, not
 * showing, no cutout and a cutout height of 0.
 */
package com.elbenex.xdvviewer.ui.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartelor.ijkplayerlibrary.custom.BaseViewController;
import com.elbenex.xdvviewer.R;

/**
 * 描述：自定义
 */
public class MyCustomViewController extends BaseViewController {

    public MyCustomViewController(@NonNull Context context) {
        super(context);
        initView(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {

    }

    @Override
    public void onClick(View v) {

    }

    public MyCustomViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with this as the root, so the layout's views become children of the controller;
     * both constructors call it.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_my_custom_controller, this);
    }

    @Override
    public void setLocked(boolean locked) {

    }

    /**
     * setLocked stores nothing, so this returns false whatever was passed to setLocked.
     */
    public boolean isLocked() {
        return false;
    }

    public void startFadeOut() {

    }

    public void stopFadeOut() {

    }

    public void show() {

    }

    public void hide() {

    }

    public boolean isShowing() {
        return false;
    }

    public void startProgress() {

    }

    public void stopProgress() {

    }

    public void destroy() {

    }

    public boolean hasCutout() {
        return false;
    }

    /**
     * A height of 0 matches hasCutout returning false.
     */
    @Override
    public int getCutoutHeight() {
        return 0;
    }
}

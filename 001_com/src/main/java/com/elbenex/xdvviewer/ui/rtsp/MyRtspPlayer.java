/*
 * Extends the library RtspPlayer with an optional custom controller overlay, a pinch-zoom detector
 * supplied by the caller, and a way to rotate and rescale the rendered video. addMyControlView
 * places the controller full-size inside controlView and links it to this player. setPlayState
 * then passes every state change on to that controller. When a detector is set, touch events go to
 * it, and every touch event is consumed.
 */
package com.elbenex.xdvviewer.ui.rtsp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.ControlWrapper;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.gartelor.ijkplayerlibrary.media.TextureRenderView;

public class MyRtspPlayer extends RtspPlayer {

    private MyCustomViewController myCustomViewController;
    private ControlWrapper controlWrapper;
    public MyRtspPlayer(@NonNull Context context) {
        super(context);
    }

    /**
     * Removes this same view before adding it, so repeated calls with one controller leave a
     * single copy. Passing null clears the field and adds nothing.
     */
    public void addMyControlView(MyCustomViewController viewController) {
        controlView.removeView(viewController);
        myCustomViewController = viewController;
        if (myCustomViewController != null) {
            myCustomViewController.setMediaPlayer(this);
            // MATCH_PARENT in both directions makes the overlay cover the whole control area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            controlView.addView(myCustomViewController, params);
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.i("w= " + w + " h = " + h);
    }

    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * The caller builds the detector and its listener; passing null turns pinch handling off.
     */
    public void setOnScaleGestureListener(ScaleGestureDetector detector) {
        mScaleGestureDetector = detector;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleGestureDetector != null){
            mScaleGestureDetector.onTouchEvent(event);
        }
        // Returning true consumes every touch, even without a detector, so the rest of each
        // gesture keeps arriving here.
        return true;
    }

    /**
     * Applies the rotation and aspect ratio to each TextureRenderView child of rtspVideoView.
     * Other child types are left untouched, and nothing happens if no such child exists.
     */
    public void setVideoRotation(int degrees, int aspectRatio) {
        for (int i = 0; i < rtspVideoView.getChildCount(); i++) {
            View view = rtspVideoView.getChildAt(i);
            if (view instanceof TextureRenderView){
                ((TextureRenderView) view).setVideoRotation(degrees);
                ((TextureRenderView) view).setAspectRatio(aspectRatio);
            }
        }
    }

    public MyRtspPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The OnTouchListener callback never consumes events, so they reach onTouchEvent.
        return false;
    }


    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The guard lets state changes proceed when no custom controller has been added.
        if (myCustomViewController != null){
            myCustomViewController.setState(playState);
        }
    }
}

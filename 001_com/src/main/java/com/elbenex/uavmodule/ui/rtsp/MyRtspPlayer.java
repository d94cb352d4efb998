/*
 * Wraps RtspPlayer to host a MyCustomViewController and keep it in step with playback.
 * setPlayState forwards each state to that controller once addMyControlView has attached it to
 * controlView. setVideoRotation applies a rotation to every TextureRenderView child of the video
 * view. Touch input goes only to an optional ScaleGestureDetector, and onTouchEvent consumes every
 * event.
 */
package com.elbenex.uavmodule.ui.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import com.gartelor.ijkplayerlibrary.custom.RtspVideoView;
import com.gartelor.ijkplayerlibrary.media.TextureRenderView;

public class MyRtspPlayer extends RtspPlayer {

    public MyCustomViewController myCustomViewController;
    public ScaleGestureDetector mScaleGestureDetector;

    public MyRtspPlayer(@NonNull Context context) {
        super(context);
    }

    public MyRtspPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The state is forwarded only after addMyControlView has set the controller; before that,
        // only the parent sees it.
        if (myCustomViewController != null) {
            myCustomViewController.setState(playState);
        }
    }

    public RtspVideoView getRtspVideoView(){
        return rtspVideoView;
    }

    public void addMyControlView(MyCustomViewController v){
        // Removing the view first means a second call with the same controller, already a child of
        // controlView, does not fail on re-adding it. It has no effect if v is not a child.
        controlView.removeView(v);
        myCustomViewController = v;
        // Links the controller back to this player before it is added, full size, to controlView.
        myCustomViewController.setMediaPlayer(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        controlView.addView(myCustomViewController, lp);
    }

    public void setVideoRotation(int rotation, int orientation){
        // Only TextureRenderView children are changed; each also gets setAspectRatio(1) along with
        // the rotation.
        for (int i = 0; i < rtspVideoView.getChildCount(); i++) {
            View child = rtspVideoView.getChildAt(i);
            if (child instanceof TextureRenderView) {
                TextureRenderView renderView = (TextureRenderView) child;
                renderView.setVideoRotation(rotation);
                renderView.setAspectRatio(1);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false here leaves touches to onTouchEvent.
        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtils.i("w= " + w + " h = " + h);
    }

    public void setOnScaleGestureListener(ScaleGestureDetector detector) {
        // 设置ScaleGestureDetector，监听缩放手势操作
        mScaleGestureDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 动作事件由ScaleGestureDetector处理
        if (mScaleGestureDetector != null)
            mScaleGestureDetector.onTouchEvent(event);
        // Returns true even without a detector, so this view claims the whole gesture and receives
        // the move and up events the detector needs.
        return true;
    }
}

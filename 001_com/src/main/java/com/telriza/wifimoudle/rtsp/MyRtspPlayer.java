/*
 * An RtspPlayer that hosts a MyCustomViewController inside its inherited controlView container and
 * passes each play state to it. Until addMyControlView has run, setPlayState only runs the
 * inherited logic.
 */
package com.telriza.wifimoudle.rtsp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;

public class MyRtspPlayer extends RtspPlayer {
    public MyCustomViewController myCustomViewController; // 自定义控制栏


    // 设置自定义控制栏
    public final void addMyControlView(MyCustomViewController controlView) {
        // Removing the view before adding it means a repeat call with the same controller leaves
        // one copy in controlView rather than two.
        this.controlView.removeView(controlView);
        myCustomViewController = controlView;
        myCustomViewController.setMediaPlayer(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.controlView.addView(myCustomViewController, params);
    }

    public MyRtspPlayer(@NonNull Context context) {
        super(context);
    }

    public MyRtspPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The null check covers state changes that arrive before a controller is attached.
        if (myCustomViewController != null) {
            myCustomViewController.setState(playState);
        }
    }
}

/*
 * Extends VideoView so it takes whatever size its layout gives it instead of the size of the
 * video; the key and prepared-listener overrides only pass calls through to VideoView.
 */
package com.telriza.baselibrary.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.VideoView;

/**
 * @desc 任意指定大小的VideoView
 */
public class FullVideoView extends VideoView {
    public FullVideoView(Context context)  {
        super(context);
    }

    public FullVideoView(Context context, AttributeSet attrs)  {
        super(context, attrs);
    }

    public FullVideoView(Context context, AttributeSet attrs,int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    /**
     * The video's aspect ratio is ignored. getDefaultSize with 0 yields the spec size for exact
     * and at-most specs, but 0 when the spec is unspecified.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(0, widthMeasureSpec);//设置宽度
        int height = View.getDefaultSize(0, heightMeasureSpec);//设置高度
        setMeasuredDimension(width,height);
    }
}

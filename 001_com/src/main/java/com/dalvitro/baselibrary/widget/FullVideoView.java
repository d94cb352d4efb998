/*
 * A VideoView that fills the space its parent offers instead of keeping the video's aspect ratio.
 */
package com.dalvitro.baselibrary.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class FullVideoView extends VideoView
{
    public FullVideoView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    public FullVideoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public FullVideoView(Context context)
    {
        super(context);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l)
    {
        // Passes straight through to VideoView with no added behaviour.
        super.setOnPreparedListener(l);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // With 0 as the default, getDefaultSize takes the spec size for EXACTLY and AT_MOST and
        // gives 0 for UNSPECIFIED; the video size is never consulted.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

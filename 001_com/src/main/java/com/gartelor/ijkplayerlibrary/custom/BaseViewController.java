/*
 * An abstract base for player control overlays: a FrameLayout that handles clicks and orientation
 * callbacks, stores one playback state code, and reaches the player only through the
 * ControlWrapper built in setMediaPlayer. controlWrapper stays null until setMediaPlayer runs, so
 * it must be called before any control that uses the player.
 */
package com.gartelor.ijkplayerlibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseViewController extends FrameLayout implements View.OnClickListener,
        OrientationHelper.OnOrientationChangeListener {

    /**
     * Playback state codes kept in state. They are plain ints, so setState stores any value
     * without checking it.
     */
    public static final int STATE_IDLE = -1;           //空闲状态
    public static final int STATE_NORMAL = 0;           //播放未开始
    public static final int STATE_PREPARING = 1;        //播放准备中
    public static final int STATE_PREPARING_CHANGE_URL = 2;//视频地址改变
    public static final int STATE_PREPARING_PLAYING = 3;//播放准备就绪
    public static final int STATE_PREPARED = 4;         //视频缓冲完成
    public static final int STATE_PLAYING = 5;          //正在播放
    public static final int STATE_PAUSE = 6;            //暂停播放
    public static final int STATE_AUTO_COMPLETE = 7;    //自动播放结束
    public static final int STATE_ERROR = 8;            //播放错误

    /**
     * Screen mode codes; CommonViewController keeps the current one in its screen field.
     */
    public static final int SCREEN_NORMAL = 0;//普通模式
    public static final int SCREEN_FULLSCREEN = 1;//全屏模式
    /**
     * Starts as STATE_IDLE. CommonViewController treats every state except NORMAL, ERROR and
     * AUTO_COMPLETE as active, so its bars get hidden from the start.
     */
    public int state = STATE_IDLE;
    protected ControlWrapper controlWrapper;

    public BaseViewController(@NonNull Context context) {
        super(context);
    }

    public BaseViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseViewController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new ControlWrapper on each call, replacing any earlier one. Overrides must call
     * super, or controlWrapper stays null.
     */
    @CallSuper
    public void setMediaPlayer(InterVideoPlayer mVideoPlayer) {
        ControlWrapper wrapper = new ControlWrapper();
        wrapper.mVideoPlayer = mVideoPlayer;
        controlWrapper = wrapper;
    }

    public void setState(int state) {
        this.state = state;
    }

    public abstract void setLocked(boolean locked);

    public abstract int getCutoutHeight();

}

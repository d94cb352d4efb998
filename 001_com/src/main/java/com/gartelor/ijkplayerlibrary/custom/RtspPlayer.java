/*
 * Plays a single RTSP URL through an RtspVideoView held inside a FrameLayout. It also hosts an
 * optional CommonViewController overlay and can move its content into the activity's decor view
 * for full screen. init inflates the layout and places the video view beneath the control
 * container. It then wires the video view's prepare, error, completion, info and touch callbacks
 * back into this class. Those callbacks update a play state that is mirrored to the controller,
 * and they forward to the caller's listeners. Callers set the URL with setUrl before start, and
 * call stop to either release the player or hand it off.
 */
package com.gartelor.ijkplayerlibrary.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gartelor.ijkplayerlibrary.R;
import com.gartelor.ijkplayerlibrary.services.MediaPlayerService;
import com.gartelor.ijkplayerlibrary.util.ContextUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RtspPlayer extends FrameLayout implements InterVideoPlayer, View.OnTouchListener {
    protected static final String TAG = "RtspPlayer";

    protected Context context;

    protected @Nullable
    CommonViewController videoController;
    protected ViewGroup rootView;
    protected FrameLayout playerView;
    protected RtspVideoView rtspVideoView;
    protected ViewGroup controlView;

    /**
     * Touch-down coordinates, kept so ACTION_UP can measure how far the finger moved.
     */
    protected float downX, downY;
    protected String mRtspUrl;
    protected boolean mIsFullScreen;
    protected boolean mIsRecording;

    /**
     * Last values passed to setPlayState and setPlayerState. They stay at -1 and 0 until those
     * methods are first called.
     */
    protected int currentStatus = -1;
    protected int currentPlayerState = 0;

    protected OnPlayerCompleteListener mOnPlayerCompleteListener;
    protected OnPlayerErrorListener mOnPlayerErrorListener;
    protected OnPlayerPreparedListener mOnPlayerPreparedListener;

    public RtspPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RtspPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Swaps the overlay controller. The previous one is removed from the control container first,
     * so two controllers never stack, and passing null only removes it. The new controller
     * receives this player through setMediaPlayer and fills the container. The stored states are
     * not pushed to it here; they reach it on the next setPlayState or setPlayerState call.
     */
    public void addControlView(CommonViewController controlView) {
        this.controlView.removeView(videoController);
        videoController = controlView;
        if (controlView != null) {
            this.videoController.setMediaPlayer(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            this.controlView.addView(videoController, layoutParams);
        }
    }

    public int getBufferedPercentage() {
        return this.rtspVideoView.getBufferPercentage();
    }

    @Nullable
    public Bitmap getCurrentFrame() {
        return this.rtspVideoView.getCurrentFrame();
    }

    public long getCurrentPosition() {
        return this.rtspVideoView.getCurrentPosition();
    }

    public long getTcpSpeed() {
        return 0;
    }

    public long getDuration() {
        return this.rtspVideoView.getDuration();
    }

    @Nullable
    public Bitmap doScreenShot() {
        return null;
    }

    public IjkMediaPlayer getIjkMediaPlayer() {
        if (rtspVideoView == null) {
            return null;
        }
        return rtspVideoView.getIjkMediaPlayer();
    }

    public String getUrl() {
        return mRtspUrl;
    }


    public int[] getVideoSize() {
        return new int[0];
    }

    public float getSpeed() {
        return 0.0F;
    }

    public void handleCompletion(IMediaPlayer mp) {
        if (mOnPlayerCompleteListener != null) {
            mOnPlayerCompleteListener.onCompletion(mp);
        }
    }

    /**
     * Returns the error listener's answer, or false when no listener is set. The value goes back
     * to the video view's error callback registered in setListener.
     */
    public boolean handleError(IMediaPlayer mp, int what, int extra) {
        if (mOnPlayerErrorListener != null) {
            return mOnPlayerErrorListener.onError(mp, what, extra);
        }
        return false;
    }

    /**
     * State 4 is published through setPlayState before the caller's listener runs, so an attached
     * controller sees it first.
     */
    public void handlePrepared(IMediaPlayer mp) {
        setPlayState(4);
        if (mOnPlayerPreparedListener != null) {
            mOnPlayerPreparedListener.onPrepared(mp);
        }
    }

    /**
     * Runs from both constructors. The video view is wrapped in playerView and inserted at index 0
     * of rootView, so it draws beneath the views inflated from the layout, including controlView.
     * setListener must run after rtspVideoView exists.
     */
    public void init(Context context) {
        inflate(context, R.layout.layout_rtsp_media_control, this);
        this.context = context;
        controlView = findViewById(R.id.control_view);
        rootView = findViewById(R.id.root_view);
        playerView = new FrameLayout(context);
        FrameLayout.LayoutParams playerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rtspVideoView = new RtspVideoView(context);
        FrameLayout.LayoutParams rtspViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rtspVideoView.setLayoutParams(rtspViewParams);
        playerView.addView(rtspVideoView, playerLayoutParams);
        rootView.addView(playerView, 0);
        setListener();
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isMute() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return this.rtspVideoView.isPlaying();
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Consumes the back press only when the controller's screen field is 1, leaving full screen
     * instead. Otherwise it returns false so the caller handles the press.
     */
    public boolean onBackPressed() {
        if (videoController != null && videoController.screen == 1) {
            videoController.stopFullScreen();
            return true;
        }
        return false;
    }

    /**
     * Registered only on rtspVideoView. A tap is an up or cancel whose movement on both axes stays
     * under the system touch slop. With a slop of 24 px, a move of 10 by 5 shows the controls
     * while 30 by 0 does not, but in both cases the dismiss timer restarts. Returning true on down
     * keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(TAG, "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d(TAG, "ACTION_UP");
                // An up or cancel from any other view is left unhandled by returning false.
                if (v.getId() == this.rtspVideoView.getId()) {
                    float dx1 = x - downX;
                    float dy1 = y - downY;
                    float abs1 = Math.abs(dx1);
                    float abs2 = Math.abs(dy1);
                    float moveDis = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (videoController != null) {
                        // 点击（未超过滑动阈值）时显示控制栏
                        if (abs1 < moveDis && abs2 < moveDis) {
                            videoController.showControlView();
                        }
                        videoController.startDismissControlViewTimer();
                    }
                } else {
                    return false;
                }
                break;
        }
        return true;
    }

    @Override
    public void pause() {
        this.rtspVideoView.pause();
    }

    @Override
    public void replay(boolean isReplay) {
        // true reloads the URL through start, which also releases a running player first. false
        // resumes the current source without setting the path again.
        if (isReplay) {
            this.start();
        } else {
            this.rtspVideoView.start();
        }
    }

    public void seekTo(int duration) {
        this.rtspVideoView.seekTo(duration);
    }

    /**
     * 开启或关闭视频处理
     *
     * @param enable false为关闭
     */
    public void setEnableProcess(boolean enable) {
        if (rtspVideoView == null) {
            return;
        }
        rtspVideoView.setEnableProcess(enable);
    }

    public void setListener() {
        rtspVideoView.setOnTouchListener(this);
        rtspVideoView.setOnPreparedListener(this::handlePrepared);
        rtspVideoView.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "OnErrorListener what : " + what + " extra: " + extra);
            return handleError(mp, what, extra);
        });
        rtspVideoView.setOnCompletionListener(mp -> {
            Log.e(TAG, "onCompletion");
            handleCompletion(mp);
        });
        // Only rendering start changes the state, to 5. Returning false leaves every info event
        // unconsumed.
        rtspVideoView.setOnInfoListener((mp, what, extra) -> {
            Log.e(TAG, "onInfo what : " + what + " extra: " + extra);
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    setPlayState(5);
                    //视频开始渲染代表已经开始播放了
                    break;
            }
            return false;
        });
    }

    public void setMirrorRotation(boolean enable) {

    }

    public void setMute(boolean isMute) {

    }

    public void setSpeed(float speed) {

    }

    public void setOnPlayerCompleteListener(OnPlayerCompleteListener listener) {
        mOnPlayerCompleteListener = listener;
    }

    public void setOnPlayerErrorListener(OnPlayerErrorListener listener) {
        mOnPlayerErrorListener = listener;
    }


    public void setOnPlayerPreparedListener(OnPlayerPreparedListener listener) {
        mOnPlayerPreparedListener = listener;
    }

    /**
     * 给播放器设置背景颜色
     */
    public void setPlayBackgroundColor(@ColorInt int color) {
        playerView.setBackgroundColor(color);
    }

    /**
     * The value is stored even when no controller is attached, so currentStatus always holds the
     * latest state.
     */
    public void setPlayState(int playState) {
        currentStatus = playState;
        if (videoController != null) {
            videoController.setPlayState(currentStatus);
        }
    }

    public void setPlayerState(int playerState) {
        currentPlayerState = playerState;
        if (videoController != null) {
            videoController.setPlayerState(currentPlayerState);
        }
    }

    public void setRecording(boolean enable) {
        mIsRecording = enable;
    }

    /**
     * 设置变速倍数
     *
     * @param superMultiple 倍速参数值
     */
    public void setSuperMultiple(int superMultiple) {
        if (rtspVideoView == null) {
            return;
        }
        rtspVideoView.setSuperMultiple(superMultiple);
    }

    public void setUrl(String rtspUrl) {
        mRtspUrl = rtspUrl;
    }

    /**
     * 准备开始播放
     */
    public void start() {
        // 释放播放器
        if (this.rtspVideoView.isPlaying()) {
            // A player that is still playing is stopped, released and cleared from
            // MediaPlayerService before the new source is set, so the old stream does not keep
            // running alongside the new one.
            rtspVideoView.stopPlayback();
            rtspVideoView.release(true);
            MediaPlayerService.setMediaPlayer(null);
        }
        // State 1 and the render mode are set before setVideoPath reads mRtspUrl. setUrl must
        // therefore be called first, or mRtspUrl is still null here.
        setPlayState(1);
        rtspVideoView.setRender(2);
        rtspVideoView.setVideoPath(mRtspUrl);

        // 开始播放
        rtspVideoView.start();
    }

    @Override
    public void startFullScreen() {
        // Returns early when already in full screen or when no activity is found for the context.
        // mIsFullScreen is set only once the decor view is known, so a failed attempt can be
        // retried.
        if (mIsFullScreen) return;
        Activity activity = ContextUtils.getActivity(context, videoController);
        ViewGroup decorView = activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
        if (decorView == null) return;
        mIsFullScreen = true;

        // 设置全屏
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        ContextUtils.getActivity(context, videoController).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 将控制布局添加到DecorView当中
        removeView(rootView);
        // rootView is detached from this layout and added to the decor view at match-parent size,
        // so the video and controls cover the whole window. stopFullScreen moves it back.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(rootView, layoutParams);
    }

    /**
     * 开始录制视频
     *
     * @param fileName 保存视频的完整路径，包括文件名
     * @return 播放器未创建时返回 -1
     */
    public int startRecord(String fileName) {
        if (rtspVideoView.ijkMediaPlayer == null) {
            return -1;
        }
        // mIsRecording becomes true before the native call, whatever value startRecord then
        // returns.
        mIsRecording = true;
        return rtspVideoView.ijkMediaPlayer.startRecord(fileName);
    }

    /**
     * 查询视频是否在录制中
     *
     * @return 播放器未创建时返回 -1
     */
    public int startingRecord() {
        if (rtspVideoView.ijkMediaPlayer == null) {
            return -1;
        }
        return rtspVideoView.ijkMediaPlayer.startingRecord();
    }

    /**
     * 释放播放器
     */
    public void stop() {
        // Without background play, the player is stopped and released and MediaPlayerService is
        // cleared. With background play, the live mMediaPlayer is passed to MediaPlayerService
        // instead of being released. native_profileEnd runs in both cases.
        if (!this.rtspVideoView.mEnableBackgroundPlay) {
            rtspVideoView.stopPlayback();
            rtspVideoView.release(true);
            MediaPlayerService.setMediaPlayer(null);
        } else {
            MediaPlayerService.setMediaPlayer(this.rtspVideoView.mMediaPlayer);
        }
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    public void stopFullScreen() {
        // Mirrors startFullScreen. It acts only when in full screen and an activity is found, and
        // it clears the same system UI and window flags that startFullScreen set.
        if (!mIsFullScreen) return;
        Activity activity = ContextUtils.getActivity(context, videoController);
        ViewGroup decorView = activity == null ? null : (ViewGroup) activity.getWindow().getDecorView();
        if (decorView == null) return;
        mIsFullScreen = false;

        // 清除全屏
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        ContextUtils.getActivity(context, videoController).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 将控制布局添加到当前PlayerView
        decorView.removeView(rootView);
        // rootView is re-added at index 0, so it draws beneath any other children of this layout.
        addView(rootView, 0);
    }

    /**
     * 停止录制视频
     *
     * @return 播放器未创建时返回 -1
     */
    public int stopRecord() {
        // The flag is cleared before the null check, so it reads false even when -1 is returned.
        mIsRecording = false;
        if (rtspVideoView.ijkMediaPlayer == null) {
            return -1;
        }
        return rtspVideoView.ijkMediaPlayer.stopRecord();
    }

    public interface OnPlayerCompleteListener {
        void onCompletion(IMediaPlayer mp);
    }

    /**
     * Its return value is passed back through handleError to the video view's error callback.
     */
    public interface OnPlayerErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    public interface OnPlayerPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}

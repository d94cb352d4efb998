/*
 * Player view that hosts an RtspVideoView and carries out PlayerControl calls on it. init inflates
 * the control layout and inserts a match-parent container holding the video view beneath it in
 * rootView, wiring up the touch and player callbacks. Playback starts from the url given to
 * setUrl, through play or restartPlayback. enterFullscreen and exitFullscreen move rootView
 * between this view and the window's content view while toggling immersive flags, and release
 * either tears the player down or hands it to MediaPlayerService for background play, then ends
 * native profiling.
 */
package com.dalvitro.ijkplayerlibrary.custom;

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

import com.dalvitro.ijkplayerlibrary.R;
import com.dalvitro.ijkplayerlibrary.media.IjkVideoView;
import com.dalvitro.ijkplayerlibrary.services.MediaPlayerService;

import player.PlayerControl;
import player.RtspCompletionListener;
import player.RtspErrorListener;
import player.RtspInfoListener;
import player.RtspPreparedListener;
import player.WindowHelper;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RtspPlayer extends FrameLayout implements PlayerControl, View.OnTouchListener {

  /**
   * Coordinates of the last ACTION_DOWN on the video view, in that view's own frame.
   */
  public float touchDownX;

  public float touchDownY;

  public ViewGroup controlView;

  public RtspVideoView videoView;

  public FrameLayout videoContainer;

  /**
   * Subtree that moves into the window content in fullscreen and comes back here afterwards.
   */
  public ViewGroup rootView;

  public Context context;

  public String url;  // 视频地址


  /**
   * Guards both fullscreen methods so repeated calls do nothing; it flips only once a content view
   * has been found.
   */
  public boolean fullscreen;

  public OnPlayerPreparedListener preparedListener;

  public OnPlayerErrorListener errorListener;

  public OnPlayerCompleteListener completeListener;

  public void setMirrorRotation(boolean enable) {

  }

  public RtspPlayer(Context context) {
    super(context);
    init(context);
  }

  public RtspPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * 初始化画面
   */
  public void init(Context context) {
    inflate(context, R.layout.layout_rtsp_media_control, this);
    this.context = context;
    controlView = findViewById(R.id.control_view);
    rootView = findViewById(R.id.root_view);
    videoContainer = new FrameLayout(context);
    FrameLayout.LayoutParams videoContainerParams = new FrameLayout.LayoutParams(-1, -1);
    videoView = new RtspVideoView(context);
    LayoutParams videoViewParams = new LayoutParams(-1, -1);
    videoView.setLayoutParams(videoViewParams);
    videoContainer.addView(videoView, videoContainerParams);
    // Index 0 places the video beneath the controls already in the layout, which are drawn later
    // and so sit on top.
    rootView.addView(videoContainer,0);
    videoView.setOnTouchListener(this);
    // Each callback adapter is given this player, so player events flow back into it.
    videoView.setOnPreparedListener(new RtspPreparedListener(this));
    videoView.setOnErrorListener(new RtspErrorListener(this));
    videoView.setOnCompletionListener(new RtspCompletionListener(this));
    videoView.setOnInfoListener(new RtspInfoListener(this));

  }


  /**
   * 需要重新开始播放
   */
  public void restartPlayback() {
    // Only a player that reports playing is stopped, released and cleared from the service first;
    // url must already be set, because it is loaded again here.
    if (videoView.isPlaying()) {
      videoView.stopPlayback();
      videoView.release(true);
      MediaPlayerService.setMediaPlayer(null);
    }
    this.setPlayState(1);
    videoView.setRender(2);
    videoView.setVideoPath(url);
    videoView.start();
  }



  @Override
  public void exitFullscreen() {
    // Returns with nothing changed if fullscreen is off or no content view is found.
    if (!fullscreen) return;
    ViewGroup contentView = WindowHelper.getInstance().getContentView(context, null);
    if (contentView == null) return;
    fullscreen = false;
    // 设置全屏参数
    int flags = contentView.getSystemUiVisibility();
    // Only the two bits set by enterFullscreen are cleared; all other UI visibility flags are
    // kept.
    flags &= ~SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    flags &= ~SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    contentView.setSystemUiVisibility(flags);
    WindowHelper.getInstance().getActivity(context, null).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // 重新将视频视图添加到当前视图中
    contentView.removeView(rootView);
    addView(rootView, 0);
  }

  @Override
  public void play(boolean restart) {
    // true goes through restartPlayback, which loads url again; false just resumes the current
    // player.
    if (restart) {
      restartPlayback();
    } else {
      videoView.start();
    }
  }

  @Override
  public void enterFullscreen() {
    if (fullscreen) return;
    // 找到放置播放器的窗口
    ViewGroup contentView = WindowHelper.getInstance().getContentView(context, null);
    if (contentView == null) return;
    fullscreen = true;
    // 设置全屏
    int flags = contentView.getSystemUiVisibility();
    flags |= SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    flags |= SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    contentView.setSystemUiVisibility(flags);
    WindowHelper.getInstance().getActivity(context, null).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // 将视频视图从当前视图移除
    this.removeView(rootView);
    // 将视频视图添加到放置播放器的窗口中
    LayoutParams params = new LayoutParams(-1, -1);
    // rootView was removed from this view first for the same single-parent reason, and now fills
    // the content view.
    contentView.addView(rootView, params);
  }



  public int[] getVideoSize() {
    return new int[0];
  }




  public void setMute(boolean  isMute) {

  }



  public void release() {
    IjkVideoView videoView1 = videoView;
    // Without background play the player is stopped, released and cleared from the service; with
    // it, the live player is handed to MediaPlayerService instead. In both cases the profiling
    // begun by BaseVideoView ends.
    if (!videoView1.backgroundPlayEnabled) {
      videoView.stopPlayback();
      videoView.release(true);
      MediaPlayerService.setMediaPlayer(null);
    } else {
      MediaPlayerService.setMediaPlayer(videoView1.mediaPlayer);
    }
    IjkMediaPlayer.native_profileEnd();
  }

  public long getCurrentPosition() {
    return videoView.getCurrentPosition();
  }

  public long getDuration() {
    return videoView.getDuration();
  }

  public int getBufferedPercentage() {
    return videoView.getBufferPercentage();
  }

  public Bitmap getCurrentFrame() {
    return videoView.getCurrentFrame();
  }

  public void setSpeed(float speed) {

  }

  public float getSpeed() {
    return 0;
  }

  public void setRecording(boolean isRecording) {

  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }





  public void setOnPlayerPreparedListener(OnPlayerPreparedListener preparedListener) {
    this.preparedListener = preparedListener;
  }

  public void setOnPlayerErrorListener(OnPlayerErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  public void setOnPlayerCompleteListener(OnPlayerCompleteListener completeListener) {
    this.completeListener = completeListener;
  }

  public void setPlayBackgroundColor(int color) {
    this.videoContainer.setBackgroundColor(color);
  }



  public long getTcpSpeed() {
    return 0;
  }


  public void setPlayState(int state) {

  }

  public void setPlayerState(int state) {

  }



  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    float x = motionEvent.getX();

    float y = motionEvent.getY();

    // Down, move and unlisted actions are consumed so the view keeps receiving the gesture; up or
    // cancel is consumed only when it comes from the video view.
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        Log.d("RtspPlayer","ACTION_DOWN");
        touchDownX = x;
        touchDownY = y;
        return true;

      case MotionEvent.ACTION_MOVE:
        Log.d("RtspPlayer","ACTION_MOVE");
        return true;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        Log.d("RtspPlayer","ACTION_UP");
        if (view.getId() == videoView.getId()) {
          // The movement since the down point is measured against the system touch slop.
          float moveX = x - touchDownX;
          float moveY = y - touchDownY;
          float distanceX = Math.abs(moveX);
          float distanceY = Math.abs(moveY);
          if (distanceX < ViewConfiguration.get(getContext()).getScaledTouchSlop()
              && distanceY < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            return true;
          }
          return true;

        }

        return false;
      default:
        return true;
    }

  }

  @Override
  public void pause() {
        videoView.pause();
  }

  @Override
  public boolean isPlaying() {
    return videoView.isPlaying();
  }

  public interface OnPlayerPreparedListener {
  }

  public interface OnPlayerErrorListener {
  }

  public interface OnPlayerCompleteListener{
  }
}

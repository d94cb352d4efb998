/*
 * Concrete control overlay with play/pause, fullscreen and back buttons plus a loading spinner.
 * initViews inflates the layout, binds the children and starts a 2500 ms timer whose task asks for
 * a UI refresh. setPlayState turns state changes into button icons and spinner visibility, while
 * onClick drives the player through the presenter, so setMediaPlayer must run before any button is
 * pressed. Fullscreen is tracked in screenMode (1 in fullscreen, 0 after leaving) and changes both
 * the requested orientation and the player's layout. The hide timer is static, so all instances
 * share one pending timer.
 */
package com.dalvitro.ijkplayerlibrary.custom;

import databinding.LayoutBaseViewControllerBinding;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.e_2;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.i_2;
import androidx.core.widget.ContentLoadingProgressBar;

import com.dalvitro.ijkplayerlibrary.R;

import java.util.Timer;
import java.util.TimerTask;

import player.ContextUtils;
import player.ControllerRunnable;
import player.PlayerControl;

public class CommonViewController extends BaseViewController {

  /**
   * Activity found from the construction context; the fullscreen paths set its requested
   * orientation through it.
   */
  public Activity activity;
  public LayoutBaseViewControllerBinding binding;
  public OrientationHelper orientationHelper;
  public HideTimerTask hideTask;
  /**
   * Static, so starting the timer in any instance cancels the one left pending by another.
   */
  public static Timer hideTimer;
  /**
   * -1 until set; onClick treats only 1 as fullscreen.
   */
  public int screenMode = -1;

  public CommonViewController(Context context) {
    super(context);
    initViews(context);
  }

  public void postUiRefresh() {
    int state = playState;
    // No refresh is posted in states 0, 7 and 8; post is used so the runnable runs on the UI
    // thread even when this is called from the timer thread.
    if (state != 0 && state != 8 && state != 7) {
      post(new ControllerRunnable(this, 0));
    }
  }

  public void initViews(Context context) {
    activity = ContextUtils.getActivity(context);
    View view = View.inflate(context, R.layout.layout_base_view_controller, this);
    // i holds the id of the latest lookup, so if any lookup yields null the exception below names
    // exactly that id.
    int i = R.id.btnFullscreen;
    ImageView imageView = (ImageView)i_2.j(view, i);
    if (imageView != null) {
      i = R.id.btnPlayStop;
      ImageView imageView2 = (ImageView)i_2.j(view, i);
      if (imageView2 != null) {
        i = R.id.ivBack;
        ImageView imageView3 = (ImageView)i_2.j(view, i);
        if (imageView3 != null) {
          i = R.id.layoutBottom;
          FrameLayout frameLayout = (FrameLayout)i_2.j(view, i);
          if (frameLayout != null) {
            i = R.id.layoutTop;
            FrameLayout frameLayout2 = (FrameLayout)i_2.j(view, i);
            if (frameLayout2 != null) {
              i = R.id.progressView;
              ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar)i_2.j(view, i);
              if (contentLoadingProgressBar != null) {
                binding = new LayoutBaseViewControllerBinding((FrameLayout)view, imageView, imageView2, imageView3, frameLayout, frameLayout2, contentLoadingProgressBar);
                orientationHelper = new OrientationHelper(context.getApplicationContext());
                ((ImageView)binding.btnPlayStop).setOnClickListener(this);
                ((ImageView)binding.btnFullscreen).setOnClickListener(this);
                ((ImageView)binding.ivBack).setOnClickListener(this);
                // A refresh is posted now and again when the timer fires, and the spinner starts
                // hidden.
                startHideTimer();
                postUiRefresh();
                ((ContentLoadingProgressBar)binding.progressView).hide();
                return;
              }
            }
          }
        }
      }
    }
    String name = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public void startHideTimer() {
    // Cancels any pending timer and task first so only one countdown is live; a call made 1 s
    // after the previous one restarts the full 2500 ms.
    Timer timer = hideTimer;
    if (timer != null)
      timer.cancel();
    HideTimerTask hideTimerTask = this.hideTask;
    if (hideTimerTask != null)
      hideTimerTask.cancel();
    hideTimer = new Timer();
    HideTimerTask hideTimerTask2 = new HideTimerTask();
    // The task keeps its own timer so that after firing it can cancel that timer without touching
    // a newer one.
    hideTimerTask2.owner = hideTimer;
    this.hideTask = hideTimerTask2;
    hideTimer.schedule(hideTimerTask2, 2500L);
  }

  public boolean exitFullscreen() {
    // Sets mode 0 and requests portrait (1), then tells the player to leave fullscreen, swaps the
    // icon to enlarge and hides the back arrow (8 is GONE); it always returns true.
    screenMode = 0;
    activity.setRequestedOrientation(1);
    ((PlayerControl)presenter.mediaPlayer).exitFullscreen();
    ((ImageView)binding.btnFullscreen).setImageDrawable(getContext().getDrawable(R.drawable.icon_enlarge));
    ((ImageView)binding.ivBack).setVisibility(8);
    return true;
  }

  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btnFullscreen) {
      Log.i("CommonViewController", e_2.a("onClick fullscreen [").append(hashCode()).append("] ").toString());
      // Fullscreen toggling is ignored while playState is 7.
      if (playState != 7) {
        if (screenMode == 1) {
          exitFullscreen();
        } else {
          Log.d("CommonViewController", e_2.a("toFullscreenActivity [").append(hashCode()).append("] ").toString());
          screenMode = 1;
          // Requests landscape (0) and shows the back arrow (0 is VISIBLE), mirroring
          // exitFullscreen.
          activity.setRequestedOrientation(0);
          ((PlayerControl)presenter.mediaPlayer).enterFullscreen();
          ((ImageView)binding.btnFullscreen).setImageDrawable(getContext().getDrawable(R.drawable.icon_shrink));
          ((ImageView)binding.ivBack).setVisibility(0);
        }
      }
    }else if (id == R.id.ivBack){
      // Back only acts in fullscreen; otherwise the click does nothing.
      if (screenMode == 1) {
        exitFullscreen();
      }
    }else if (id == R.id.btnPlayStop){
      // Pausing needs both the player reporting playing and state 5, and moves the state to 6;
      // resuming needs state 6, moves it to 5 and calls play(false) so the stream resumes instead
      // of restarting; in any other state the click is ignored.
      if (((PlayerControl)presenter.mediaPlayer).isPlaying() && playState == 5) {
        playState = 6;
        ((PlayerControl)presenter.mediaPlayer).pause();
        post(new ControllerRunnable(this, 1));
      } else if (playState == 6) {
        playState = 5;
        ((PlayerControl)presenter.mediaPlayer).play(false);
        post(new ControllerRunnable(this, 2));
      }
    }
  }



  @Override
  public void onOrientationChanged(int orientation) {

  }

  /**
   * Stores the state, then updates the view: 1, 4 and 8 hide the button and show the spinner; 5
   * shows the pause icon and 6 the play icon, each with the spinner hidden; -1 also stops
   * orientation tracking and hides both; any other value is only stored.
   */
  public void setPlayState(int state) {
    Log.i("CommonViewController", "onPlayStateChanged->" + state);
    setState(state);
    if (state != -1) {
      if (state != 1) {
        if (state == 8) {
          ((ImageView)binding.btnPlayStop).setVisibility(8);
          ((ContentLoadingProgressBar)binding.progressView).show();
          return;
        }
        if (state != 4) {
          if (state != 5) {
            if (state != 6)
              return;
            ((ImageView)binding.btnPlayStop).setImageDrawable(activity.getDrawable(R.drawable.icon_play));
            ((ImageView)binding.btnPlayStop).setVisibility(0);
            ((ContentLoadingProgressBar)binding.progressView).hide();
            return;
          }
          ((ImageView)binding.btnPlayStop).setImageDrawable(activity.getDrawable(R.drawable.icon_pause));
          ((ImageView)binding.btnPlayStop).setVisibility(0);
          ((ContentLoadingProgressBar)binding.progressView).hide();
          return;
        }
      }
      ((ImageView)binding.btnPlayStop).setVisibility(8);
      ((ContentLoadingProgressBar)binding.progressView).show();
    } else {
      this.orientationHelper.disable();
      ((ImageView)binding.btnPlayStop).setVisibility(8);
      ((ContentLoadingProgressBar)binding.progressView).hide();
    }
  }

  /**
   * States 0 and 1 turn on orientation tracking and other values are ignored; tracking is turned
   * off only by setPlayState(-1).
   */
  public void setPlayerState(int state) {
    if (state != 0) {
      if (state == 1)
        orientationHelper.enable();

    } else {
      orientationHelper.enable();
    }
  }

  /**
   * Stores the mode only; icons and orientation are left unchanged.
   */
  public void setScreen(int mode) {
    screenMode = mode;
  }

  public CommonViewController(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public void setLocked(boolean locked) {

  }

  public int getCutoutHeight() {
    return 0;
  }

  /**
   * Runs on the Timer's own thread, which is why it only posts work to the UI.
   */
  public class HideTimerTask extends TimerTask {
    private Timer owner;

    public HideTimerTask() {
    }

    public void run() {
      postUiRefresh();
      // After the refresh it cancels its timer, and clears the shared field only if that field
      // still holds this timer, so a timer started meanwhile by startHideTimer stays in place.
      Timer timer = owner;
      if (timer != null) {
        timer.cancel();
        if (hideTimer == timer)
          hideTimer = null;
      }
    }
  }
}

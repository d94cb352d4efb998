/*
 * A concrete control overlay that inflates the controller layout, binds its six views by id, and
 * turns play/pause, fullscreen and back taps into player calls through controlWrapper. Playback
 * state arrives through setPlayState, which picks the play/pause icon and whether the progress
 * view shows. onClick reads that same state field, and it also writes it when pausing or resuming.
 * One static Timer, shared by all instances, hides the top and bottom bars 2500 ms after
 * startDismissControlViewTimer, and showControlView brings them back. setMediaPlayer must run
 * before any tap, because the click paths use controlWrapper.
 */
package com.gartelor.ijkplayerlibrary.custom;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.viewbinding.ViewBindings;
import com.gartelor.ijkplayerlibrary.R;
import com.gartelor.ijkplayerlibrary.databinding.LayoutBaseViewControllerBinding;
import com.gartelor.ijkplayerlibrary.util.ContextUtils;

import java.util.Timer;


import java.util.TimerTask;

public class CommonViewController extends BaseViewController {

    /**
     * Assigned only when initView finds every required view. Otherwise the constructor throws.
     */
    public LayoutBaseViewControllerBinding binding;
    /**
     * The result of ContextUtils.scanForActivity on the constructor's context. setPlayState and
     * the fullscreen paths use it for drawables and orientation requests.
     */
    public Activity activity;
    public TimerTask dismissControlViewTimerTask;
    public OrientationHelper orientationHelper;
    /**
     * -1 matches neither SCREEN_NORMAL nor SCREEN_FULLSCREEN, so the first fullscreen tap takes
     * the enter branch, just as SCREEN_NORMAL would.
     */
    public int screen = -1;
    /**
     * Static, so every CommonViewController shares it: starting the timer in one instance cancels
     * the pending hide of any other instance.
     */
    public static Timer DISMISS_CONTROL_VIEW_TIMER;

    public CommonViewController(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommonViewController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Each lookup sets id before checking its view. If a lookup fails, id still names that missing
     * view for the error after the nested ifs. Only a chain in which all six lookups succeed
     * reaches the return.
     */
    public final void initView(Context context) {
        activity = ContextUtils.scanForActivity(context);
        View view = View.inflate(context, R.layout.layout_base_view_controller, this);
        int id = R.id.btnFullscreen;
        ImageView button = (ImageView) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btnPlayStop;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ivBack;
                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView1 != null) {
                    id = R.id.layoutBottom;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.layoutTop;
                        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (container != null) {
                            id = R.id.progressView;
                            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
                            if (progressBar != null) {
                                // View.inflate with this as root attaches the layout and returns
                                // the controller itself, so the binding's root is this
                                // FrameLayout.
                                this.binding = new LayoutBaseViewControllerBinding((FrameLayout) view, button,
                                        imageView, imageView1, frameLayout, container, progressBar);
                                // Uses the application context. The listener stays disabled until
                                // setPlayerState enables it.
                                OrientationHelper orientationHelper = new OrientationHelper(context.getApplicationContext());
                                this.orientationHelper = orientationHelper;

                                binding.btnPlayStop.setOnClickListener(this);
                                binding.btnFullscreen.setOnClickListener(this);
                                binding.ivBack.setOnClickListener(this);
                                // Starts the 2500 ms hide countdown as soon as the controls exist.
                                startDismissControlViewTimer();
                                // state still holds STATE_IDLE from its initializer here, so this
                                // check passes and the posted runnable hides both bars.
                                if (state != STATE_NORMAL
                                        && state != STATE_ERROR
                                        && state != STATE_AUTO_COMPLETE) {
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.layoutBottom.setVisibility(View.INVISIBLE);
                                            binding.layoutTop.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                                binding.progressView.show();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id holds that view's resource id.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Cancelling the shared timer drops any pending task from every instance. A new Timer is
     * needed because a cancelled Timer accepts no more tasks.
     */
    public final void startDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (dismissControlViewTimerTask != null) {
            dismissControlViewTimerTask.cancel();
        }
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        DismissControlViewTimerTask task = new DismissControlViewTimerTask();
        // The task keeps its own timer, so it can cancel exactly that one when it fires, even
        // after the static field has moved on.
        task.owner = DISMISS_CONTROL_VIEW_TIMER;
        dismissControlViewTimerTask = task;
        DISMISS_CONTROL_VIEW_TIMER.schedule(dismissControlViewTimerTask, 2500);
    }


    /**
     * Records the state, then updates the views. For example, STATE_PAUSE shows the play icon,
     * STATE_PLAYING shows the pause icon, and STATE_PREPARED and STATE_ERROR hide the progress
     * view. STATE_IDLE also disables orientation events. Codes with no case here, such as
     * STATE_NORMAL or STATE_AUTO_COMPLETE, only change the state field.
     */
    @CallSuper
    public void setPlayState(int playState) {
        Log.i("CommonViewController", "onPlayStateChanged->" + playState);
        setState(playState);
        switch (playState) {
            case BaseViewController.STATE_IDLE:
                orientationHelper.disable();
                binding.btnPlayStop.setVisibility(View.GONE);
                binding.progressView.show();
                break;
            case BaseViewController.STATE_PAUSE:
                binding.btnPlayStop.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_play));
                binding.btnPlayStop.setVisibility(View.VISIBLE);
                binding.progressView.show();
                break;
            case BaseViewController.STATE_ERROR:
                binding.btnPlayStop.setVisibility(View.GONE);
                binding.progressView.hide();
                break;
            case BaseViewController.STATE_PLAYING:
                binding.btnPlayStop.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_pause));
                binding.btnPlayStop.setVisibility(View.VISIBLE);
                binding.progressView.show();
                break;
            case BaseViewController.STATE_PREPARING:
                binding.btnPlayStop.setVisibility(View.GONE);
                binding.progressView.show();
                break;
            case BaseViewController.STATE_PREPARED:
                binding.btnPlayStop.setVisibility(View.GONE);
                binding.progressView.hide();
                break;
        }
    }

    /**
     * Both screen modes enable orientation events. Any other value leaves the helper as it was.
     */
    @CallSuper
    public void setPlayerState(int playerState) {
        switch (playerState) {
            case SCREEN_NORMAL:
                orientationHelper.enable();
                break;
            case SCREEN_FULLSCREEN:
                orientationHelper.enable();
                break;
        }
    }

    public void setScreen(int screen) {
        this.screen = screen;
    }

    /**
     * Requests portrait, tells the player to leave fullscreen, restores the enlarge icon and hides
     * the back button. Both the fullscreen button and the back button use it.
     */
    public final void stopFullScreen() {
        this.screen = SCREEN_NORMAL;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        controlWrapper.stopFullScreen();
        binding.btnFullscreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_enlarge));
        binding.ivBack.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFullscreen) {
            Log.i("CommonViewController", "onClick fullscreen [" + hashCode() + "] ");
            // A finished video ignores fullscreen taps in both directions.
            if (state == BaseViewController.STATE_AUTO_COMPLETE)
                return;
            if (screen == SCREEN_FULLSCREEN) {
                stopFullScreen();
            } else {
                Log.d("CommonViewController", "toFullscreenActivity [" + hashCode() + "] ");
                screen = SCREEN_FULLSCREEN;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                controlWrapper.startFullScreen();
                binding.btnFullscreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_shrink));
                binding.ivBack.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.ivBack) {
            if (this.screen == SCREEN_FULLSCREEN) {
                stopFullScreen();
            }
        } else if (id == R.id.btnPlayStop) {
            // Pausing needs the player to report playing and state to be STATE_PLAYING; resuming
            // needs only STATE_PAUSE. In any other state, such as preparing, the tap does nothing.
            // state is written here directly, without going through setPlayState.
            if (controlWrapper.mVideoPlayer.isPlaying() && state == STATE_PLAYING) {
                state = STATE_PAUSE;
                controlWrapper.pause();
                // The icon is set through post, so it changes after this click handler returns.
                post(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnPlayStop.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_play));
                    }
                });
            } else if (state == STATE_PAUSE) {
                state = STATE_PLAYING;
                // ControlWrapper passes false whatever the flag is, so playback resumes from the
                // current position.
                controlWrapper.replay(false);
                post(new Runnable() {
                    @Override
                    public void run() {
                        binding.btnPlayStop.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_pause));
                    }
                });
            }
        }
    }

    @Override
    public void setLocked(boolean locked) {

    }

    @Override
    public final void onOrientationChanged(int orientation) {
    }

    @Override
    public int getCutoutHeight() {
        return 0;
    }

    /** Shows the top and bottom bars again (a tap on the video); the dismiss timer hides them. */
    public final void showControlView() {
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.layoutTop.setVisibility(View.VISIBLE);
    }

    /** Hides the top and bottom bars on the UI thread, unless playback has not started, ended or failed. */
    public final class DismissControlViewTimerTask extends TimerTask {
        /**
         * The Timer this task was scheduled on, set by startDismissControlViewTimer.
         */
        private Timer owner;

        @Override
        public void run() {
            // Runs on the Timer's thread, so the view changes are posted to the UI thread.
            if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
                post(() -> {
                    binding.layoutBottom.setVisibility(View.INVISIBLE);
                    binding.layoutTop.setVisibility(View.INVISIBLE);
                });
            }
            // The task fires once, so its timer's thread ends here and the static field lets go.
            Timer timer = owner;
            if (timer != null) {
                timer.cancel();
                if (DISMISS_CONTROL_VIEW_TIMER == timer) {
                    DISMISS_CONTROL_VIEW_TIMER = null;
                }
            }
        }
    }
}

/*
 * Abstract control overlay that keeps the current play state and, once setMediaPlayer is called, a
 * presenter tying the player to this controller; subclasses supply the views, the click handling
 * and the response to orientation changes.
 */
package com.dalvitro.ijkplayerlibrary.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import control.ControllerPresenter;

import player.PlayerControl;
import player.VideoController;

public abstract class BaseViewController extends FrameLayout implements View.OnClickListener, VideoController, OrientationHelper.OnOrientationChangeListener
{
  public ControllerPresenter presenter;
  public int playState;
  
  public BaseViewController(Context context)
  {
    super(context);
    // -1 is the starting state in every constructor, before any state has been reported.
    playState = -1;
  }
  
  public BaseViewController(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    playState = -1;
  }
  
  public BaseViewController(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    playState = -1;
  }
  
  public abstract int getCutoutHeight();
  
  public abstract void setLocked(boolean locked);
  
  public void setMediaPlayer(PlayerControl mediaPlayer)
  {
    // Each call builds a fresh presenter, so presenter stays null until this runs and any code
    // that uses it must come after.
    presenter = new ControllerPresenter(mediaPlayer, this);
  }
  
  public void setState(int state)
  {
    playState = state;
  }

}

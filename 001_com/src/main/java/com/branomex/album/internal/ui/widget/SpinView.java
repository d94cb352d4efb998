/*
 * Shows the loading drawable rotated by rotation degrees about its centre on each draw. Attaching
 * to a window sets spinning and posts spinTask, which was built with this view; detaching clears
 * spinning.
 */
package com.branomex.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.branomex.album.R;

import views.SpinTask;

public class SpinView extends AppCompatImageView {
  public float rotation;
  public boolean spinning;
  public int spinDuration = 125;
  public Runnable spinTask;

  public SpinView(Context context) {
    super(context);
    setImageResource(R.drawable.base_loading);
    spinTask = new SpinTask(this);
  }


  public SpinView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setImageResource(R.drawable.base_loading);
    spinTask = new SpinTask(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    spinning = true;
    post(spinTask);
  }

  @Override
  public void onDetachedFromWindow() {
    spinning = false;
    super.onDetachedFromWindow();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // The pivot uses integer division, so a view 25 px wide turns about x 12.
    canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
    super.onDraw(canvas);
  }
}

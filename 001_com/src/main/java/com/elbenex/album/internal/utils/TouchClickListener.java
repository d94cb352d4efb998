/*
 * Touch listener whose kind chooses between clicking on release, passing the event on, or
 * consuming it.
 */
package com.elbenex.album.internal.utils;

import android.view.MotionEvent;
import android.view.View;

public final class TouchClickListener implements View.OnTouchListener {
  private final int kind;

  public TouchClickListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    switch (this.kind) {
      case 0:
        break;
      case 1:
        return false;
      // Kind 2 and any unknown kind return true, which keeps the view's own touch handling from
      // running.
      case 2:
      default:
        return true;
    }
    // Performs a click on release while the view has no focus.
    if (!view.hasFocus() && event.getAction() == 1) {
      view.performClick();
    }
    return false;
  }
}

/*
 * One callback taking an activity and two untyped lists of media items and image URIs.
 */
package com.elbenex.album.listener;

import android.app.Activity;

import java.util.ArrayList;

public interface OnSelectedListener {
  void onSelected(
      Activity activity, ArrayList mediaItems, ArrayList imageUriList);
}

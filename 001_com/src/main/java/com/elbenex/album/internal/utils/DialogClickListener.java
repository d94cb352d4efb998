/*
 * One click listener class whose kind value picks the action and how the untyped target and extra
 * fields are cast.
 */
package com.elbenex.album.internal.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter;
import com.elbenex.album.listener.OnNoticeDialogClickListener;
import com.telriza.settingmodule.help.FeedBackCenterActivity;

public final class DialogClickListener implements View.OnClickListener {
  /**
   * Kind 0 confirms and closes a notice dialog, and kind 1 reports a month directory to the media
   * adapter's listener. Any other value removes an image frame from the feedback screen. Target
   * and extra must match the chosen kind, or the casts fail.
   */
  private final int kind;

  private final Object target;

  private final Object extra;

  public DialogClickListener(Object target, int kind, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  /**
   * Fixes kind 0, keeping the dialog as target and the possibly null listener as extra.
   */
  public DialogClickListener(OnNoticeDialogClickListener listener, Dialog dialog) {
    this.kind = 0;
    this.extra = listener;
    this.target = dialog;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        {
          OnNoticeDialogClickListener listener = (OnNoticeDialogClickListener) extra;
          if (listener != null) {
            listener.onSureClickListener();
          }
          ((Dialog) target).dismiss();
          break;
        }
      case 1:
        {
          SimpleAlbumMediaAdapter adapter = (SimpleAlbumMediaAdapter) target;

          if (adapter.mOnMediaClickListener != null) {
            adapter.mOnMediaClickListener.onMonthDirectoryClick((String) this.extra);
          }
          break;
        }
      default:
        {
          FeedBackCenterActivity activity = (FeedBackCenterActivity) target;
          ((LinearLayout) activity.binding.layoutBack).removeView((FrameLayout) this.extra);
          activity.setCurrentImageNum(activity.getCurrentImageNum() - 1);
          // For example, removing one of four images leaves 3, which is below 4, so imgCommonSet
          // is shown again.
          if (activity.getCurrentImageNum() < 4) {
            ((ImageView) activity.binding.imgCommonSet).setVisibility(View.VISIBLE);
          } else {
            ((ImageView) activity.binding.imgCommonSet).setVisibility(View.GONE);
          }
          break;
        }
    }
  }
}

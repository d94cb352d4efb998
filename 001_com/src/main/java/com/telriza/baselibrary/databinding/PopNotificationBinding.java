/*
 * Binds the pop_notification layout to typed fields, but unlike the other bindings every child is
 * optional and the root is a plain View. bind looks up each id separately and stores whatever it
 * finds, including null. Callers must null-check each field before use.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class PopNotificationBinding implements ViewBinding {
  /**
   * Typed as View with no cast in bind, so the layout root can be any view type.
   */
  @NonNull
  private final View rootView;

  /**
   * May be null, because bind stores the lookup result as it is.
   */
  @Nullable
  public final ImageView imgActivity;

  @Nullable
  public final ImageView imgClose;

  @Nullable
  public final LinearLayout llUpdateNoticeContent;

  @Nullable
  public final WebView notificationWebView;

  @Nullable
  public final TextView tvNotNotice;

  private PopNotificationBinding(@NonNull View rootView, @Nullable ImageView imgActivity,
      @Nullable ImageView imgClose, @Nullable LinearLayout llUpdateNoticeContent,
      @Nullable WebView notificationWebView, @Nullable TextView tvNotNotice) {
    this.rootView = rootView;
    this.imgActivity = imgActivity;
    this.imgClose = imgClose;
    this.llUpdateNoticeContent = llUpdateNoticeContent;
    this.notificationWebView = notificationWebView;
    this.tvNotNotice = tvNotNotice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. If attachToParent is true, addView is called on it,
    // so it must then be non-null.
    View root = inflater.inflate(R.layout.pop_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNotificationBinding bind(@NonNull View rootView) {
    // All views are optional here, so missing ones stay null
    ImageView imgActivity = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_activity);
    // Each lookup is independent, so one missing view does not stop the others from being found.
    ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_close);
    LinearLayout llUpdateNoticeContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_update_notice_content);
    WebView notificationWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.notification_web_view);
    TextView tvNotNotice = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNotNotice);

    // bind never throws for a missing child; a layout lacking all five ids still produces a
    // binding whose five view fields are all null.
    return new PopNotificationBinding(rootView, imgActivity, imgClose, llUpdateNoticeContent,
      notificationWebView, tvNotNotice);
  }
}

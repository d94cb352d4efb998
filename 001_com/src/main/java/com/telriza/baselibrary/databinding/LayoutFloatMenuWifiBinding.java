/*
 * Binds the views of layout_float_menu_wifi, a smaller menu layout with one image, one marquee
 * text and three row containers, to typed fields. inflate creates the tree unattached and calls
 * bind, which looks up five child IDs in order and throws on the first one missing. The root
 * LinearLayout doubles as llFloatMenuParent.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import com.telriza.baselibrary.widget.MarqueeTextView;
import androidx.viewbinding.ViewBindings;

public final class LayoutFloatMenuWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRow3Column1;

  /**
   * Same object as the private root, since bind assigns the cast root view to both instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout llFloatMenuParent;

  @NonNull
  public final LinearLayout llRow1Column;

  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final MarqueeTextView tvRow3Column1;

  /**
   * Private, so the only instances are the ones bind builds once every lookup has returned a view.
   */
  private LayoutFloatMenuWifiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow3Column1,
      @NonNull LinearLayout llFloatMenuParent, @NonNull LinearLayout llRow1Column,
      @NonNull LinearLayout llRow1Column1, @NonNull LinearLayout llRow1Column2,
      @NonNull MarqueeTextView tvRow3Column1) {
    this.rootView = rootView;
    this.ivRow3Column1 = ivRow3Column1;
    this.llFloatMenuParent = llFloatMenuParent;
    this.llRow1Column = llRow1Column;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.tvRow3Column1 = tvRow3Column1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatMenuWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMenuWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's root rather than the parent. A requested
    // attach happens afterwards through addView on a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_menu_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatMenuWifiBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // Five lookups in fixed order. If, say, llRow1Column1 is absent, ivRow3Column1 and
    // llRow1Column succeed, the third check breaks, and id still holds R.id.llRow1Column1 for the
    // message.
    missingId: {
      id = R.id.ivRow3Column1;
      ImageView ivRow3Column1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow3Column1 == null) {
        break missingId;
      }

      // No lookup is needed because findChildViewById never examines the root itself. A
      // non-LinearLayout root fails on this cast.
      LinearLayout llFloatMenuParent = (LinearLayout) rootView;

      id = R.id.llRow1Column;
      LinearLayout llRow1Column = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column == null) {
        break missingId;
      }

      id = R.id.llRow1Column1;
      LinearLayout llRow1Column1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column1 == null) {
        break missingId;
      }

      id = R.id.llRow1Column2;
      LinearLayout llRow1Column2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column2 == null) {
        break missingId;
      }

      id = R.id.tvRow3Column1;
      MarqueeTextView tvRow3Column1 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow3Column1 == null) {
        break missingId;
      }

      return new LayoutFloatMenuWifiBinding((LinearLayout) rootView, ivRow3Column1, llFloatMenuParent,
          llRow1Column, llRow1Column1, llRow1Column2, tvRow3Column1);
    }
    // Reached only through a break. It resolves the failing ID to its full resource name and
    // throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

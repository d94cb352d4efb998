/*
 * Gives typed, final fields for the views of the layout_float_menu_wifi layout, so callers skip
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child by ID and casts the root, then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find. Once built, the binding holds no
 * other state.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MarqueeTextView;

public final class LayoutFloatMenuWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRow3Column1;

  /**
   * Not a child view: bind fills this with the root itself, so it is the same object getRoot()
   * returns.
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

  private LayoutFloatMenuWifiBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRow3Column1, @NonNull LinearLayout llFloatMenuParent,
      @NonNull LinearLayout llRow1Column, @NonNull LinearLayout llRow1Column1,
      @NonNull LinearLayout llRow1Column2, @NonNull MarqueeTextView tvRow3Column1) {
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
    // With a null parent the root gets no layout parameters from a container, and the false flag
    // means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMenuWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so the parent only supplies layout
    // parameters. Attaching is done by hand below, which lets bind receive the inflated root
    // rather than the parent that an attaching inflate would return. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_float_menu_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatMenuWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this labeled block
    // therefore leaves id at the first view that was not found, and the views after it are never
    // searched.
    missingId: {
      id = R.id.ivRow3Column1;
      ImageView ivRow3Column1 = rootView.findViewById(id);
      if (ivRow3Column1 == null) {
        break missingId;
      }

      // This cast cannot break out of the block; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      LinearLayout llFloatMenuParent = (LinearLayout) rootView;

      id = R.id.llRow1Column;
      LinearLayout llRow1Column = rootView.findViewById(id);
      if (llRow1Column == null) {
        break missingId;
      }

      id = R.id.llRow1Column1;
      LinearLayout llRow1Column1 = rootView.findViewById(id);
      if (llRow1Column1 == null) {
        break missingId;
      }

      id = R.id.llRow1Column2;
      LinearLayout llRow1Column2 = rootView.findViewById(id);
      if (llRow1Column2 == null) {
        break missingId;
      }

      id = R.id.tvRow3Column1;
      MarqueeTextView tvRow3Column1 = rootView.findViewById(id);
      if (tvRow3Column1 == null) {
        break missingId;
      }

      return new LayoutFloatMenuWifiBinding((LinearLayout) rootView, ivRow3Column1,
          llFloatMenuParent, llRow1Column, llRow1Column1, llRow1Column2, tvRow3Column1);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

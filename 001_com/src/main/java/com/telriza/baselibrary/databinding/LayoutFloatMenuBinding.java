/*
 * Binds the views of the layout_float_menu layout, a grid of row and column containers with some
 * image and marquee text children, to typed fields. inflate creates the tree without attaching it
 * and passes its top view to bind. bind looks up 14 child IDs in a fixed order and throws on the
 * first one missing. The top view is stored twice: as the private root and as llFloatMenuParent.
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

public final class LayoutFloatMenuBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout object as llFloatMenuParent, since bind passes the one cast root
   * view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRow1Column3;

  @NonNull
  public final ImageView ivRow3Column1;

  /**
   * Not found by ID: bind takes the root view itself here, so changes to it apply to the whole
   * menu returned by getRoot.
   */
  @NonNull
  public final LinearLayout llFloatMenuParent;

  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final LinearLayout llRow1Column3;

  @NonNull
  public final LinearLayout llRow2;

  @NonNull
  public final LinearLayout llRow2Column1;

  @NonNull
  public final LinearLayout llRow2Column2;

  @NonNull
  public final LinearLayout llRow2Column3;

  @NonNull
  public final LinearLayout llRow3Column1;

  @NonNull
  public final LinearLayout llRow3Column2;

  @NonNull
  public final LinearLayout llRow3Column3;

  /**
   * Typed MarqueeTextView, like tvRow3Column1 below, despite the differing name prefixes, so
   * callers get that widget's API directly.
   */
  @NonNull
  public final MarqueeTextView mtRow1Column3;

  @NonNull
  public final MarqueeTextView tvRow3Column1;

  /**
   * Private, so only bind constructs the binding, and only after all 14 child lookups return
   * non-null.
   */
  private LayoutFloatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow1Column3,
      @NonNull ImageView ivRow3Column1, @NonNull LinearLayout llFloatMenuParent,
      @NonNull LinearLayout llRow1Column1, @NonNull LinearLayout llRow1Column2,
      @NonNull LinearLayout llRow1Column3, @NonNull LinearLayout llRow2,
      @NonNull LinearLayout llRow2Column1, @NonNull LinearLayout llRow2Column2,
      @NonNull LinearLayout llRow2Column3, @NonNull LinearLayout llRow3Column1,
      @NonNull LinearLayout llRow3Column2, @NonNull LinearLayout llRow3Column3,
      @NonNull MarqueeTextView mtRow1Column3, @NonNull MarqueeTextView tvRow3Column1) {
    this.rootView = rootView;
    this.ivRow1Column3 = ivRow1Column3;
    this.ivRow3Column1 = ivRow3Column1;
    this.llFloatMenuParent = llFloatMenuParent;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.llRow1Column3 = llRow1Column3;
    this.llRow2 = llRow2;
    this.llRow2Column1 = llRow2Column1;
    this.llRow2Column2 = llRow2Column2;
    this.llRow2Column3 = llRow2Column3;
    this.llRow3Column1 = llRow3Column1;
    this.llRow3Column2 = llRow3Column2;
    this.llRow3Column3 = llRow3Column3;
    this.mtRow1Column3 = mtRow1Column3;
    this.tvRow3Column1 = tvRow3Column1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own LinearLayout, not the parent.
    // Attaching, when requested, is done by addView afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root containing every required ID. Passing a view from another layout
   * fails on the first absent ID or on a cast.
   */
  @NonNull
  public static LayoutFloatMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing ID is reported.
    int id;
    // A break from any check jumps past the return to the throw, carrying the failing ID in id.
    missingId: {
      // Lookups go by R constants whose names need not match the field names, such as
      // iv_Row1Column3 for ivRow1Column3, mt_Row1Column3 and ll_row2. Renaming an ID in the layout
      // changes the constant used here, not the field.
      id = R.id.iv_Row1Column3;
      ImageView ivRow1Column3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Column3 == null) {
        break missingId;
      }

      id = R.id.ivRow3Column1;
      ImageView ivRow3Column1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow3Column1 == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup or null check, because findChildViewById
      // searches only descendants and would never match the root's own ID.
      LinearLayout llFloatMenuParent = (LinearLayout) rootView;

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

      id = R.id.llRow1Column3;
      LinearLayout llRow1Column3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column3 == null) {
        break missingId;
      }

      id = R.id.ll_row2;
      LinearLayout llRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow2 == null) {
        break missingId;
      }

      id = R.id.llRow2Column1;
      LinearLayout llRow2Column1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column1 == null) {
        break missingId;
      }

      id = R.id.llRow2Column2;
      LinearLayout llRow2Column2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column2 == null) {
        break missingId;
      }

      id = R.id.llRow2Column3;
      LinearLayout llRow2Column3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column3 == null) {
        break missingId;
      }

      id = R.id.llRow3Column1;
      LinearLayout llRow3Column1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column1 == null) {
        break missingId;
      }

      id = R.id.llRow3Column2;
      LinearLayout llRow3Column2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column2 == null) {
        break missingId;
      }

      id = R.id.llRow3Column3;
      LinearLayout llRow3Column3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column3 == null) {
        break missingId;
      }

      id = R.id.mt_Row1Column3;
      MarqueeTextView mtRow1Column3 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (mtRow1Column3 == null) {
        break missingId;
      }

      id = R.id.tvRow3Column1;
      MarqueeTextView tvRow3Column1 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow3Column1 == null) {
        break missingId;
      }

      // Casts rootView a second time for the private root, so both root fields refer to one
      // object.
      return new LayoutFloatMenuBinding((LinearLayout) rootView, ivRow1Column3, ivRow3Column1,
          llFloatMenuParent, llRow1Column1, llRow1Column2, llRow1Column3, llRow2, llRow2Column1,
          llRow2Column2, llRow2Column3, llRow3Column1, llRow3Column2, llRow3Column3, mtRow1Column3,
          tvRow3Column1);
    }
    // For example, if only llRow3Column3 is absent, the eleven lookups before it succeed and the
    // message names that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the layout_circle_mode_select layout. It has five positions, a middle one
 * and four named by row and column, and each position has a LinearLayout, an ImageView and a
 * MarqueeTextView. inflate builds the tree and passes its top view to bind. bind resolves fifteen
 * child views, takes the root itself as llSceneMode, and packs all of them into one object with
 * final public fields. A missing child aborts the whole bind with a NullPointerException naming
 * the first absent id. No partial binding is ever returned.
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

public final class LayoutCircleModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five ImageView fields hold the ImageViews of the middle position and the four row/column
   * positions; the LinearLayout and MarqueeTextView fields below follow the same pattern.
   */
  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivRow1Column1;

  @NonNull
  public final ImageView ivRow1Column2;

  @NonNull
  public final ImageView ivRow2Column1;

  @NonNull
  public final ImageView ivRow2Column2;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final LinearLayout llRow2Column1;

  @NonNull
  public final LinearLayout llRow2Column2;

  /**
   * llSceneMode is the root LinearLayout and is the same object getRoot returns. It is taken from
   * rootView, not found by lookup.
   */
  @NonNull
  public final LinearLayout llSceneMode;

  @NonNull
  public final MarqueeTextView tvMiddle;

  @NonNull
  public final MarqueeTextView tvRow1Column1;

  @NonNull
  public final MarqueeTextView tvRow1Column2;

  @NonNull
  public final MarqueeTextView tvRow2Column1;

  @NonNull
  public final MarqueeTextView tvRow2Column2;

  /**
   * Most parameters share a type, so their order here must match the call in bind exactly.
   * Swapping two of them would still compile but would bind the wrong views.
   */
  private LayoutCircleModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivRow1Column1,
      @NonNull ImageView ivRow1Column2, @NonNull ImageView ivRow2Column1,
      @NonNull ImageView ivRow2Column2, @NonNull LinearLayout llMiddle,
      @NonNull LinearLayout llRow1Column1, @NonNull LinearLayout llRow1Column2,
      @NonNull LinearLayout llRow2Column1, @NonNull LinearLayout llRow2Column2,
      @NonNull LinearLayout llSceneMode, @NonNull MarqueeTextView tvMiddle,
      @NonNull MarqueeTextView tvRow1Column1, @NonNull MarqueeTextView tvRow1Column2,
      @NonNull MarqueeTextView tvRow2Column1, @NonNull MarqueeTextView tvRow2Column2) {
    this.rootView = rootView;
    this.ivMiddle = ivMiddle;
    this.ivRow1Column1 = ivRow1Column1;
    this.ivRow1Column2 = ivRow1Column2;
    this.ivRow2Column1 = ivRow2Column1;
    this.ivRow2Column2 = ivRow2Column2;
    this.llMiddle = llMiddle;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.llRow2Column1 = llRow2Column1;
    this.llRow2Column2 = llRow2Column2;
    this.llSceneMode = llSceneMode;
    this.tvMiddle = tvMiddle;
    this.tvRow1Column1 = tvRow1Column1;
    this.tvRow1Column2 = tvRow1Column2;
    this.tvRow2Column1 = tvRow2Column1;
    this.tvRow2Column2 = tvRow2Column2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircleModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's top view rather than the parent.
    // Attaching is done by addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_circle_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleModeSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The fifteen lookups run in a fixed order: ImageViews, then LinearLayouts, then
    // MarqueeTextViews. id is updated before each one, so a break reports the first child that is
    // absent. For example, if only tvRow2Column1 is missing, every earlier lookup succeeds and the
    // exception names tvRow2Column1.
    missingId: {
      id = R.id.iv_middle;
      ImageView ivMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivRow1Column1;
      ImageView ivRow1Column1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow1Column2;
      ImageView ivRow1Column2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow1Column2 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column1;
      ImageView ivRow2Column1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column2;
      ImageView ivRow2Column2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRow2Column2 == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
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

      // The root is used directly, so this step has no null check and can never break out of the
      // block.
      LinearLayout llSceneMode = (LinearLayout) rootView;

      id = R.id.tv_middle;
      // findChildViewById returns a plain View; this cast requires the view with that id to be a
      // MarqueeTextView, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      MarqueeTextView tvMiddle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tvRow1Column1;
      MarqueeTextView tvRow1Column1 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow1Column2;
      MarqueeTextView tvRow1Column2 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow1Column2 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column1;
      MarqueeTextView tvRow2Column1 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column2;
      MarqueeTextView tvRow2Column2 = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRow2Column2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. That order groups views by type, not
      // by position, so each position's three views are spread across the list.
      return new LayoutCircleModeSelectBinding((LinearLayout) rootView, ivMiddle, ivRow1Column1,
          ivRow1Column2, ivRow2Column1, ivRow2Column2, llMiddle, llRow1Column1, llRow1Column2,
          llRow2Column1, llRow2Column2, llSceneMode, tvMiddle, tvRow1Column1, tvRow1Column2,
          tvRow2Column1, tvRow2Column2);
    }
    // Only a break reaches this point. getResourceName turns the int id into readable
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

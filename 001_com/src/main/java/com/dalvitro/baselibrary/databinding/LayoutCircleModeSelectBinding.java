/*
 * Holds the views of layout_circle_mode_select: a middle entry and a two-by-two grid, each made of
 * a LinearLayout, an ImageView and a MarqueeTextView. The inflate overloads build the tree and
 * pass its root to bind. bind checks fifteen child ids and constructs the holder only if every one
 * resolves, otherwise it throws with the resource name of the first one that fails. llSceneMode is
 * never looked up by id. It is the root itself, so it and getRoot return the same object.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MarqueeTextView;

public final class LayoutCircleModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The middle entry and the grid cells follow one naming pattern: "middle", then RowNColumnM with
   * N and M each 1 or 2, repeated across the iv, ll and tv prefixes.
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
   * Aliases rootView, so changing the root element's type in the layout breaks both this field and
   * getRoot.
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

  private LayoutCircleModeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivRow1Column1,
      @NonNull ImageView ivRow1Column2, @NonNull ImageView ivRow2Column1,
      @NonNull ImageView ivRow2Column2, @NonNull LinearLayout llMiddle,
      @NonNull LinearLayout llRow1Column1, @NonNull LinearLayout llRow1Column2,
      @NonNull LinearLayout llRow2Column1, @NonNull LinearLayout llRow2Column2,
      @NonNull LinearLayout llSceneMode, @NonNull MarqueeTextView tvMiddle,
      @NonNull MarqueeTextView tvRow1Column1, @NonNull MarqueeTextView tvRow1Column2,
      @NonNull MarqueeTextView tvRow2Column1, @NonNull MarqueeTextView tvRow2Column2) {
    // Every field is assigned once here and is final, so a holder never points at views other than
    // the ones bind resolved.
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
    // Detached inflation with no parent, so the root's layout_* attributes are not applied until
    // some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircleModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call; attaching is done only by the explicit addView,
    // so the returned root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.layout_circle_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircleModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Checks run grouped by type (ImageViews, then LinearLayouts, then MarqueeTextViews), so the
    // reported id is the first missing one in that order and not in layout order. For example, if
    // both ivRow2Column1 and tv_middle are absent, the message names ivRow2Column1.
    missingId: {
      // The middle ids use snake_case (iv_middle, ll_middle, tv_middle) while the grid ids use
      // camel case, so a renamed or added id must match the layout's spelling exactly.
      id = R.id.iv_middle;
      ImageView ivMiddle = (ImageView) i_2.j(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivRow1Column1;
      ImageView ivRow1Column1 = (ImageView) i_2.j(rootView, id);
      if (ivRow1Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow1Column2;
      ImageView ivRow1Column2 = (ImageView) i_2.j(rootView, id);
      if (ivRow1Column2 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column1;
      ImageView ivRow2Column1 = (ImageView) i_2.j(rootView, id);
      if (ivRow2Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column2;
      ImageView ivRow2Column2 = (ImageView) i_2.j(rootView, id);
      if (ivRow2Column2 == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = (LinearLayout) i_2.j(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.llRow1Column1;
      LinearLayout llRow1Column1 = (LinearLayout) i_2.j(rootView, id);
      if (llRow1Column1 == null) {
        break missingId;
      }

      id = R.id.llRow1Column2;
      LinearLayout llRow1Column2 = (LinearLayout) i_2.j(rootView, id);
      if (llRow1Column2 == null) {
        break missingId;
      }

      id = R.id.llRow2Column1;
      LinearLayout llRow2Column1 = (LinearLayout) i_2.j(rootView, id);
      if (llRow2Column1 == null) {
        break missingId;
      }

      id = R.id.llRow2Column2;
      LinearLayout llRow2Column2 = (LinearLayout) i_2.j(rootView, id);
      if (llRow2Column2 == null) {
        break missingId;
      }

      // The root is cast before the MarqueeTextView checks, so a root that is not a LinearLayout
      // throws ClassCastException here and the remaining ids are never checked.
      LinearLayout llSceneMode = (LinearLayout) rootView;

      // The cast expects MarqueeTextView, so if the layout declares a plain TextView under this
      // id, the result is a ClassCastException rather than the missing-view message.
      id = R.id.tv_middle;
      MarqueeTextView tvMiddle = (MarqueeTextView) i_2.j(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tvRow1Column1;
      MarqueeTextView tvRow1Column1 = (MarqueeTextView) i_2.j(rootView, id);
      if (tvRow1Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow1Column2;
      MarqueeTextView tvRow1Column2 = (MarqueeTextView) i_2.j(rootView, id);
      if (tvRow1Column2 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column1;
      MarqueeTextView tvRow2Column1 = (MarqueeTextView) i_2.j(rootView, id);
      if (tvRow2Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column2;
      MarqueeTextView tvRow2Column2 = (MarqueeTextView) i_2.j(rootView, id);
      if (tvRow2Column2 == null) {
        break missingId;
      }

      // Arguments of the same type sit next to each other, so swapping two of them still compiles
      // but binds the wrong cells; the order must follow the constructor's parameter list.
      return new LayoutCircleModeSelectBinding((LinearLayout) rootView, ivMiddle, ivRow1Column1,
          ivRow1Column2, ivRow2Column1, ivRow2Column2, llMiddle, llRow1Column1, llRow1Column2,
          llRow2Column1, llRow2Column2, llSceneMode, tvMiddle, tvRow1Column1, tvRow1Column2,
          tvRow2Column1, tvRow2Column2);
    }
    // Reached only through a break, when id holds the identifier of the check that failed; the
    // thrown message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

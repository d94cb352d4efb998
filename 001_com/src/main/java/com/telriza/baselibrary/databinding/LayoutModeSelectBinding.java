/*
 * Binds the layout_mode_select layout to typed fields named by a Row/Column suffix, each position
 * having an ImageView, a LinearLayout and a MarqueeTextView. inflate builds the tree and passes it
 * to bind. bind resolves the twelve children by id in a fixed order and constructs the binding
 * only if all are found. The root LinearLayout is exposed both through getRoot and as llSceneMode.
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

public final class LayoutModeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRow1Column1;

  @NonNull
  public final ImageView ivRow1Column2;

  @NonNull
  public final ImageView ivRow2Column1;

  @NonNull
  public final ImageView ivRow2Column2;

  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final LinearLayout llRow2Column1;

  @NonNull
  public final LinearLayout llRow2Column2;

  @NonNull
  public final LinearLayout llSceneMode;

  @NonNull
  public final MarqueeTextView tvRow1Column1;

  @NonNull
  public final MarqueeTextView tvRow1Column2;

  @NonNull
  public final MarqueeTextView tvRow2Column1;

  @NonNull
  public final MarqueeTextView tvRow2Column2;

  /**
   * Arguments follow field order. bind passes the root twice, once as rootView and once as
   * llSceneMode.
   */
  private LayoutModeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow1Column1,
      @NonNull ImageView ivRow1Column2, @NonNull ImageView ivRow2Column1,
      @NonNull ImageView ivRow2Column2, @NonNull LinearLayout llRow1Column1,
      @NonNull LinearLayout llRow1Column2, @NonNull LinearLayout llRow2Column1,
      @NonNull LinearLayout llRow2Column2, @NonNull LinearLayout llSceneMode,
      @NonNull MarqueeTextView tvRow1Column1, @NonNull MarqueeTextView tvRow1Column2,
      @NonNull MarqueeTextView tvRow2Column1, @NonNull MarqueeTextView tvRow2Column2) {
    this.rootView = rootView;
    this.ivRow1Column1 = ivRow1Column1;
    this.ivRow1Column2 = ivRow1Column2;
    this.ivRow2Column1 = ivRow2Column1;
    this.ivRow2Column2 = ivRow2Column2;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.llRow2Column1 = llRow2Column1;
    this.llRow2Column2 = llRow2Column2;
    this.llSceneMode = llSceneMode;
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
  public static LayoutModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout parameters; attachToParent true requires a
    // non-null parent, since it is passed straight to addView.
    View root = inflater.inflate(R.layout.layout_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the failing view. For example, if
    // llRow2Column1 is absent, the four image lookups and the first two container lookups succeed,
    // and the exception then names llRow2Column1.
    missingId: {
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

      // llSceneMode is the root itself, cast instead of looked up, so it never triggers a break; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llSceneMode = (LinearLayout) rootView;

      // The text views are resolved last, so a failure here means every ImageView and LinearLayout
      // was already found.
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

      // Reached only after all twelve lookups return non-null, so every field is non-null as
      // annotated.
      return new LayoutModeSelectBinding((LinearLayout) rootView, ivRow1Column1, ivRow1Column2,
          ivRow2Column1, ivRow2Column2, llRow1Column1, llRow1Column2, llRow2Column1, llRow2Column2,
          llSceneMode, tvRow1Column1, tvRow1Column2, tvRow2Column1, tvRow2Column2);
    }
    // Reached only via a break; turns the last id set into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

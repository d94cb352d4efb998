/*
 * Binds layout_mode_select, a LinearLayout root with twelve child views. The child field names
 * pair an ImageView, a LinearLayout and a MarqueeTextView for each row and column index, from
 * Row1Column1 through Row2Column2. inflate builds the tree, and bind resolves the twelve children
 * by ID in a fixed order, throwing a NullPointerException that names the first ID not found.
 * llSceneMode is not looked up; it is the root itself, so it and getRoot() return the same object.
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

  /**
   * Not a child: bind assigns the root view cast to LinearLayout, so this field and getRoot() are
   * the same object.
   */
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
   * Arguments follow the field order; bind passes the root twice, first and as llSceneMode.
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
    // The parent supplies only layout parameters during inflation. When attachToParent is true the
    // root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the image views first, then the four LinearLayouts, then the text views,
    // each group in row-then-column order. Example: with every image view present but
    // llRow2Column1 missing, the break leaves id at R.id.llRow2Column1, and llRow2Column2 and all
    // four MarqueeTextViews are never searched.
    missingId: {
      id = R.id.ivRow1Column1;
      // findViewById is generic, so each assignment casts implicitly; a view with a matching ID
      // but the wrong type throws ClassCastException instead of reaching the null check.
      ImageView ivRow1Column1 = rootView.findViewById(id);
      if (ivRow1Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow1Column2;
      ImageView ivRow1Column2 = rootView.findViewById(id);
      if (ivRow1Column2 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column1;
      ImageView ivRow2Column1 = rootView.findViewById(id);
      if (ivRow2Column1 == null) {
        break missingId;
      }

      id = R.id.ivRow2Column2;
      ImageView ivRow2Column2 = rootView.findViewById(id);
      if (ivRow2Column2 == null) {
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

      id = R.id.llRow2Column1;
      LinearLayout llRow2Column1 = rootView.findViewById(id);
      if (llRow2Column1 == null) {
        break missingId;
      }

      id = R.id.llRow2Column2;
      LinearLayout llRow2Column2 = rootView.findViewById(id);
      if (llRow2Column2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException only here, after the eight
      // image and layout lookups succeed and before the text views are searched.
      LinearLayout llSceneMode = (LinearLayout) rootView;

      id = R.id.tvRow1Column1;
      // MarqueeTextView is this library's own widget type; a view with this ID of another class
      // fails the implicit cast here.
      MarqueeTextView tvRow1Column1 = rootView.findViewById(id);
      if (tvRow1Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow1Column2;
      MarqueeTextView tvRow1Column2 = rootView.findViewById(id);
      if (tvRow1Column2 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column1;
      MarqueeTextView tvRow2Column1 = rootView.findViewById(id);
      if (tvRow2Column1 == null) {
        break missingId;
      }

      id = R.id.tvRow2Column2;
      MarqueeTextView tvRow2Column2 = rootView.findViewById(id);
      if (tvRow2Column2 == null) {
        break missingId;
      }

      // The root is cast again for the private field, so the first and tenth arguments hold the
      // same view.
      return new LayoutModeSelectBinding((LinearLayout) rootView, ivRow1Column1, ivRow1Column2,
          ivRow2Column1, ivRow2Column2, llRow1Column1, llRow1Column2, llRow2Column1, llRow2Column2,
          llSceneMode, tvRow1Column1, tvRow1Column2, tvRow2Column1, tvRow2Column2);
    }
    // getResourceName gives the full resource name of whichever ID was last assigned, which is the
    // first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the layout_float_menu layout. inflate creates the tree and passes its root to
 * bind, which finds an ImageView, nine LinearLayouts named by row and column, and a
 * MarqueeTextView by id, then builds the binding with all of them. The root LinearLayout is cast
 * directly and stored twice, privately for getRoot and publicly as llFloatMenuParent, so both hold
 * the same object. Lookups run in a fixed order, and the first one that finds nothing raises a
 * NullPointerException naming that id, so an instance is never built with a missing view.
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
import androidx.viewbinding.ViewBindings;

import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.widget.MarqueeTextView;

public final class LayoutFloatMenuBinding implements ViewBinding {
  /**
   * Holds the same object as llFloatMenuParent and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the row 3, column 1 cell has its image and text exposed as fields; the other cells are
   * reachable only through their LinearLayout containers.
   */
  @NonNull
  public final ImageView ivRow3Column1;

  /**
   * This is the cast root itself, not a view found by id.
   */
  @NonNull
  public final LinearLayout llFloatMenuParent;

  /**
   * The nine llRowNColumnM fields cover rows 1 to 3 and columns 1 to 3. Each is found by its own
   * id, so renaming one in the layout breaks only that lookup.
   */
  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final LinearLayout llRow1Column3;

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

  @NonNull
  public final MarqueeTextView tvRow3Column1;

  /**
   * Thirteen positional arguments, ten of them LinearLayouts, must keep the order used in bind;
   * swapping two cells compiles and binds the wrong container.
   */
  private LayoutFloatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRow3Column1,
      @NonNull LinearLayout llFloatMenuParent, @NonNull LinearLayout llRow1Column1,
      @NonNull LinearLayout llRow1Column2, @NonNull LinearLayout llRow1Column3,
      @NonNull LinearLayout llRow2Column1, @NonNull LinearLayout llRow2Column2,
      @NonNull LinearLayout llRow2Column3, @NonNull LinearLayout llRow3Column1,
      @NonNull LinearLayout llRow3Column2, @NonNull LinearLayout llRow3Column3,
      @NonNull MarqueeTextView tvRow3Column1) {
    this.rootView = rootView;
    this.ivRow3Column1 = ivRow3Column1;
    this.llFloatMenuParent = llFloatMenuParent;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.llRow1Column3 = llRow1Column3;
    this.llRow2Column1 = llRow2Column1;
    this.llRow2Column2 = llRow2Column2;
    this.llRow2Column3 = llRow2Column3;
    this.llRow3Column1 = llRow3Column1;
    this.llRow3Column2 = llRow3Column2;
    this.llRow3Column3 = llRow3Column3;
    this.tvRow3Column1 = tvRow3Column1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; when attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_float_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatMenuBinding bind(@NonNull View rootView) {
    int id;
    // This is a labeled block: each failed lookup breaks out with id set to the view that was not
    // found, and the return below runs only when all eleven lookups succeed.
    missingId: {
      id = R.id.ivRow3Column1;
      ImageView ivRow3Column1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRow3Column1 == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookup only examines views
      // below the root; a root of another type throws ClassCastException here.
      LinearLayout llFloatMenuParent = (LinearLayout) rootView;

      // The row and column lookups run in row order, columns 1 to 3 within each row, and each
      // stores its id before searching.
      id = R.id.llRow1Column1;
      LinearLayout llRow1Column1 = ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column1 == null) {
        break missingId;
      }

      id = R.id.llRow1Column2;
      LinearLayout llRow1Column2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column2 == null) {
        break missingId;
      }

      id = R.id.llRow1Column3;
      LinearLayout llRow1Column3 = ViewBindings.findChildViewById(rootView, id);
      if (llRow1Column3 == null) {
        break missingId;
      }

      id = R.id.llRow2Column1;
      LinearLayout llRow2Column1 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column1 == null) {
        break missingId;
      }

      id = R.id.llRow2Column2;
      LinearLayout llRow2Column2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column2 == null) {
        break missingId;
      }

      id = R.id.llRow2Column3;
      LinearLayout llRow2Column3 = ViewBindings.findChildViewById(rootView, id);
      if (llRow2Column3 == null) {
        break missingId;
      }

      id = R.id.llRow3Column1;
      LinearLayout llRow3Column1 = ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column1 == null) {
        break missingId;
      }

      id = R.id.llRow3Column2;
      LinearLayout llRow3Column2 = ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column2 == null) {
        break missingId;
      }

      id = R.id.llRow3Column3;
      LinearLayout llRow3Column3 = ViewBindings.findChildViewById(rootView, id);
      if (llRow3Column3 == null) {
        break missingId;
      }

      id = R.id.tvRow3Column1;
      MarqueeTextView tvRow3Column1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRow3Column1 == null) {
        break missingId;
      }

      // The root appears twice, as the private root for getRoot and as llFloatMenuParent.
      return new LayoutFloatMenuBinding((LinearLayout) rootView, ivRow3Column1, llFloatMenuParent,
          llRow1Column1, llRow1Column2, llRow1Column3, llRow2Column1, llRow2Column2, llRow2Column3,
          llRow3Column1, llRow3Column2, llRow3Column3, tvRow3Column1);
    }
    // Example: if ivRow3Column1 and the first five row/column layouts are found but llRow2Column3
    // is not, id holds R.id.llRow2Column3 and the message ends in id/llRow2Column3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

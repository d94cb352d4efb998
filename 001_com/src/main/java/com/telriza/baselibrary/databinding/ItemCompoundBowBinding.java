/*
 * Gives typed access to the views of the item_compound_bow layout. The two inflate methods build
 * the view tree from that layout and pass its top view to bind. bind looks up one Guideline and
 * three TextViews under that view and stores them, with the root, in final fields. Callers either
 * inflate fresh views or call bind on a view they already inflated. If any child is absent, bind
 * throws a NullPointerException that names the first missing resource.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class ItemCompoundBowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gl1;

  @NonNull
  public final TextView itemCompoundBowH;

  @NonNull
  public final TextView itemCompoundBowName;

  @NonNull
  public final TextView itemCompoundBowV;

  private ItemCompoundBowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gl1,
      @NonNull TextView itemCompoundBowH, @NonNull TextView itemCompoundBowName,
      @NonNull TextView itemCompoundBowV) {
    this.rootView = rootView;
    this.gl1 = gl1;
    this.itemCompoundBowH = itemCompoundBowH;
    this.itemCompoundBowName = itemCompoundBowName;
    this.itemCompoundBowV = itemCompoundBowV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompoundBowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompoundBowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout's own top view; with
    // true, LayoutInflater would return the parent instead. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_compound_bow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompoundBowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the absent child. For
    // example, if gl_1 is found but item_compound_bow_h is not, the message names
    // item_compound_bow_h and the later two lookups never run.
    missingId: {
      id = R.id.gl_1;
      Guideline gl1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gl1 == null) {
        break missingId;
      }

      id = R.id.item_compound_bow_h;
      TextView itemCompoundBowH = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCompoundBowH == null) {
        break missingId;
      }

      id = R.id.item_compound_bow_name;
      TextView itemCompoundBowName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCompoundBowName == null) {
        break missingId;
      }

      id = R.id.item_compound_bow_v;
      TextView itemCompoundBowV = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCompoundBowV == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root fails
      // here with ClassCastException rather than the missing-view error.
      return new ItemCompoundBowBinding((ConstraintLayout) rootView, gl1, itemCompoundBowH,
          itemCompoundBowName, itemCompoundBowV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

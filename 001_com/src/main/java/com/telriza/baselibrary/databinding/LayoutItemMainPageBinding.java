/*
 * Binds the layout_item_main_page layout to typed fields. inflate creates the tree and bind finds
 * the two ImageViews and the TextView by id, then builds the binding through the private
 * constructor. The root ConstraintLayout is returned by getRoot and also stored as menuRoot, so
 * both refer to the same view.
 */
package com.telriza.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telriza.baselibrary.R;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemMainPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgForgound;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ConstraintLayout menuRoot;

  @NonNull
  public final TextView tevName;

  private LayoutItemMainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgForgound, @NonNull ImageView imgMenu,
      @NonNull ConstraintLayout menuRoot, @NonNull TextView tevName) {
    this.rootView = rootView;
    this.imgForgound = imgForgound;
    this.imgMenu = imgMenu;
    this.menuRoot = menuRoot;
    this.tevName = tevName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent set layout parameters while attaching stays
    // under attachToParent; that flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMainPageBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, so construction is skipped and the exception below
    // runs instead.
    missingId: {
      id = R.id.imgForgound;
      ImageView imgForgound = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgForgound == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // menuRoot is the root view itself, so it is cast rather than looked up and id is left as
      // imgMenu.
      ConstraintLayout menuRoot = (ConstraintLayout) rootView;

      id = R.id.tevName;
      TextView tevName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tevName == null) {
        break missingId;
      }

      return new LayoutItemMainPageBinding((ConstraintLayout) rootView, imgForgound, imgMenu,
          menuRoot, tevName);
    }
    // id still holds the lookup that returned null, which names the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_pseudo_color_static_img layout in an object that holds its views as final fields,
 * so callers can reach them without further lookups. Either inflate overload builds the view tree
 * and passes its root to bind, which checks the one child and then creates the holder. bind can
 * also be called on a tree that is already inflated. The root is stored twice, as rootView and as
 * flPseudoBg.
 */
package com.dalvitro.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.i_2;
import androidx.viewbinding.ViewBinding;

import com.dalvitro.baselibrary.R;

public final class ItemPseudoColorStaticImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPseudoBg;

  @NonNull
  public final ImageView imgPseudo;

  private ItemPseudoColorStaticImgBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPseudoBg, @NonNull ImageView imgPseudo) {
    this.rootView = rootView;
    this.flPseudoBg = flPseudoBg;
    this.imgPseudo = imgPseudo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_* attributes on the root element are ignored, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attaching is always deferred to the explicit
    // addView below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pseudo_color_static_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPseudoColorStaticImgBinding bind(@NonNull View rootView) {
    int id;
    // Any failed check breaks out of this labeled block to the single error path below, and id
    // still holds the identifier that failed.
    missingId: {
      // The root is cast without an id check, so a layout whose root is not a FrameLayout throws
      // ClassCastException here instead of the missing-view message.
      FrameLayout flPseudoBg = (FrameLayout) rootView;

      id = R.id.imgPseudo;
      ImageView imgPseudo = (ImageView) i_2.j(rootView, id);
      if (imgPseudo == null) {
        break missingId;
      }

      return new ItemPseudoColorStaticImgBinding((FrameLayout) rootView, flPseudoBg, imgPseudo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

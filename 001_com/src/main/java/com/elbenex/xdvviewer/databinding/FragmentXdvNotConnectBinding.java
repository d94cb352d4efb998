/*
 * Binds the views of a not-connected screen. bind walks a fixed list of child ids under a given
 * root and either wraps every view it found in one immutable holder or throws, naming the first id
 * it could not find. The root must itself be a ConstraintLayout, because it is stored both as
 * rootView and as layoutXdvNoData.
 */
package com.elbenex.xdvviewer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.elbenex.xdvviewer.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentXdvNotConnectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ConstraintLayout layoutXdvNoData;

  @NonNull
  public final LinearLayout lineaCamera;

  @NonNull
  public final RoundLinearLayout rscanLayout;

  @NonNull
  public final RoundTextView tevCamera;

  @NonNull
  public final RoundTextView tevDisconnect;

  public FragmentXdvNotConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHint, @NonNull ImageView imgLogo,
      @NonNull ConstraintLayout layoutXdvNoData, @NonNull LinearLayout lineaCamera,
      @NonNull RoundLinearLayout rscanLayout, @NonNull RoundTextView tevCamera,
      @NonNull RoundTextView tevDisconnect) {
    this.rootView = rootView;
    this.imgHint = imgHint;
    this.imgLogo = imgLogo;
    this.layoutXdvNoData = layoutXdvNoData;
    this.lineaCamera = lineaCamera;
    this.rscanLayout = rscanLayout;
    this.tevCamera = tevCamera;
    this.tevDisconnect = tevDisconnect;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXdvNotConnectBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id on the
    // missing view. The lookups run in the order shown, so if several views are absent only the
    // first one is reported, checking from img_hint onward.
    missingId: {
      id = R.id.img_hint;
      // findChildViewById searches the descendants of rootView. A view found under this id but of
      // another class makes the cast throw ClassCastException.
      ImageView imgHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // No lookup is made here: the root itself fills this field.
      ConstraintLayout layoutXdvNoData = (ConstraintLayout) rootView;

      id = R.id.linea_camera;
      LinearLayout lineaCamera = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lineaCamera == null) {
        break missingId;
      }

      id = R.id.rscan_layout;
      RoundLinearLayout rscanLayout = (RoundLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rscanLayout == null) {
        break missingId;
      }

      id = R.id.tev_camera;
      RoundTextView tevCamera = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tevCamera == null) {
        break missingId;
      }

      id = R.id.tev_disconnect;
      RoundTextView tevDisconnect = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (tevDisconnect == null) {
        break missingId;
      }

      return new FragmentXdvNotConnectBinding((ConstraintLayout) rootView, imgHint, imgLogo,
          layoutXdvNoData, lineaCamera, rscanLayout, tevCamera, tevDisconnect);
    }
    // getResourceName returns the full name, so with img_logo missing the message reads "Missing
    // required view with ID: <package>:id/img_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a wrap-content popup that offers media type filters as radio buttons. The constructor
 * inflates the pop_select layout and binds its six views into a PopSelectBinding. It then sets a
 * transparent background and outside touch, and makes visible the buttons allowed by the shared
 * SelectionSpec filter type. Changes in the radio group go to a StandardAlbumActivityLambda4 built
 * with code 1 and this window. Callers register the type callback through setOnSelectListener.
 */
package com.elbenex.album.internal.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.elbenex.album.R;
import com.elbenex.album.databinding.PopSelectBinding;
import com.elbenex.album.internal.entity.SelectionSpec;
import com.elbenex.album.ui.StandardAlbumActivityLambda4;
import androidx.viewbinding.ViewBindings;

public final class SelectTypePopWindow extends PopupWindow {

  public final PopSelectBinding binding;

  /**
   * Set by setOnSelectListener and null until a caller registers one.
   */
  public OnSelectListener onSelectListener;

  public SelectTypePopWindow(Context context) {
    super(context, null, R.attr.listPopupWindowStyle);
    View contentView =
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.pop_select, null, false);
    // Binds the child views; the id of the first missing one ends up in the exception below.
    int id;
    missingView:
    {
      id = R.id.rb_select_all;
      RadioButton rbSelectAll = (RadioButton) ViewBindings.findChildViewById(contentView, id);
      if (rbSelectAll == null) {
        break missingView;
      }
      id = R.id.rb_select_gif;
      RadioButton rbSelectGif = (RadioButton) ViewBindings.findChildViewById(contentView, id);
      if (rbSelectGif == null) {
        break missingView;
      }
      id = R.id.rb_select_pdf;
      RadioButton rbSelectPdf = (RadioButton) ViewBindings.findChildViewById(contentView, id);
      if (rbSelectPdf == null) {
        break missingView;
      }
      id = R.id.rb_select_pic;
      RadioButton rbSelectPic = (RadioButton) ViewBindings.findChildViewById(contentView, id);
      if (rbSelectPic == null) {
        break missingView;
      }
      id = R.id.rb_select_video;
      RadioButton rbSelectVideo = (RadioButton) ViewBindings.findChildViewById(contentView, id);
      if (rbSelectVideo == null) {
        break missingView;
      }
      id = R.id.rg_select;
      RadioGroup rgSelect = (RadioGroup) ViewBindings.findChildViewById(contentView, id);
      if (rgSelect == null) {
        break missingView;
      }
      // Built only after all six lookups succeed, and the root view is cast to CardView, so the
      // layout root must stay a CardView.
      binding =
          new PopSelectBinding(
              (CardView) contentView,
              rbSelectAll,
              rbSelectGif,
              rbSelectPdf,
              rbSelectPic,
              rbSelectVideo,
              rgSelect,
              0);
      setContentView(contentView);
      setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      setBackgroundDrawable(
          ResourcesCompat.getDrawable(context.getResources(), R.color.transparent, null));
      setOutsideTouchable(true);
      // Each bit makes its own button visible: 1 picture, 2 video, 4 PDF, 8 GIF. For example, type
      // 9 shows All, Picture and GIF, while type 8 alone shows only GIF, since All needs one of
      // the three low bits.
      int type = SelectionSpec.InstanceHolder.INSTANCE.filterType;
      // All appears when bit 1, 2 or 4 is set, and the GIF bit is not part of this mask of 7.
      if ((type & 7) != 0) {
        ((RadioButton) binding.rbSelectAll).setVisibility(View.VISIBLE);
      }
      if ((type & 1) != 0) {
        ((RadioButton) binding.rbSelectPic).setVisibility(View.VISIBLE);
      }
      if ((type & 2) != 0) {
        ((RadioButton) binding.rbSelectVideo).setVisibility(View.VISIBLE);
      }
      if ((type & 8) != 0) {
        ((RadioButton) binding.rbSelectGif).setVisibility(View.VISIBLE);
      }
      if ((type & 4) != 0) {
        ((RadioButton) binding.rbSelectPdf).setVisibility(View.VISIBLE);
      }
      ((RadioGroup) binding.rgSelect)
          .setOnCheckedChangeListener(new StandardAlbumActivityLambda4(1, this));
      // Returning here skips the throw, which is reached only through a break out of the block.
      return;
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(contentView.getResources().getResourceName(id)));
  }

  public void setOnSelectListener(OnSelectListener onSelectListener) {
    this.onSelectListener = onSelectListener;
  }

  public interface OnSelectListener {
    void onSelect(int type);
  }
}

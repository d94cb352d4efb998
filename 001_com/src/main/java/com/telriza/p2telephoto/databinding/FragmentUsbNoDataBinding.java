/*
 * Binds a screen with a ConstraintLayout root, a rounded bottom bar, three menu icons each with a
 * rounded frame, and three included layouts held as bindings of their own. It only stores
 * references, and its caller finds and passes in every view and binding.
 */
package com.telriza.p2telephoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.elbenex.album.databinding.PopSelectBinding;
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding;
import com.elbenex.xdvviewer.databinding.FragmentXdvNotConnectBinding;

public final class FragmentUsbNoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgUavMenu;

  @NonNull
  public final ImageView imgUsbMenu;

  @NonNull
  public final ImageView imgXdvMenu;

  /**
   * The three include fields are bindings themselves, so views inside the included layouts are
   * reached through them and not through this class.
   */
  @NonNull
  public final FragmentUavNotConnectBinding includeUavNoData;

  @NonNull
  public final PopSelectBinding includeUsbNoData;

  @NonNull
  public final FragmentXdvNotConnectBinding includeXdvNoData;

  @NonNull
  public final RoundLinearLayout layoutBottom;

  @NonNull
  public final RoundFrameLayout roundUavMenu;

  @NonNull
  public final RoundFrameLayout roundUsbMenu;

  @NonNull
  public final RoundFrameLayout roundXdvMenu;

  public FragmentUsbNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgUavMenu, @NonNull ImageView imgUsbMenu, @NonNull ImageView imgXdvMenu,
      @NonNull FragmentUavNotConnectBinding includeUavNoData,
      @NonNull PopSelectBinding includeUsbNoData,
      @NonNull FragmentXdvNotConnectBinding includeXdvNoData,
      @NonNull RoundLinearLayout layoutBottom, @NonNull RoundFrameLayout roundUavMenu,
      @NonNull RoundFrameLayout roundUsbMenu, @NonNull RoundFrameLayout roundXdvMenu) {
    this.rootView = rootView;
    this.imgUavMenu = imgUavMenu;
    this.imgUsbMenu = imgUsbMenu;
    this.imgXdvMenu = imgXdvMenu;
    this.includeUavNoData = includeUavNoData;
    this.includeUsbNoData = includeUsbNoData;
    this.includeXdvNoData = includeXdvNoData;
    this.layoutBottom = layoutBottom;
    this.roundUavMenu = roundUavMenu;
    this.roundUsbMenu = roundUsbMenu;
    this.roundXdvMenu = roundXdvMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

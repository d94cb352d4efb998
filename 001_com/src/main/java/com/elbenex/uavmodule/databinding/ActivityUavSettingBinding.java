/*
 * Gives typed access to the views of several layouts through one class. Each constructor takes the
 * views of one layout, sets its own classId and stores them under shared field names, so what a
 * field holds depends on which constructor ran. Only inflate builds an instance from a layout
 * here, and it uses the classId 0 constructor; the other constructors expect the caller to pass
 * views it has already found. getRoot then reads classId to pick which stored view is the
 * outermost one.
 */
package com.elbenex.uavmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.amap.api.maps2d.MapView;
import com.elbenex.uavmodule.R;
import com.flyco.roundview.RoundLinearLayout;
import com.telriza.baselibrary.widget.MarqueeTextView;

public final class ActivityUavSettingBinding implements ViewBinding {
  // Tells which of the merged layouts this instance binds; picks the root view.
  public final int classId;

  /**
   * Returned by getRoot for every classId except 1; for classId 1 it holds a LinearLayout and
   * getRoot returns layoutBack instead.
   */
  @NonNull
  public final ViewGroup rootView;

  /**
   * Declared as View because the constructors store different widget types here (ImageView,
   * CheckBox or SuperTextView), so cast according to classId before calling type-specific methods.
   */
  @NonNull
  public final View imgCommonSet;

  @NonNull
  public final View imgContactUs;

  /**
   * For classId 1 this is the ScrollView that getRoot returns; in the other layouts it is a
   * LinearLayout, CheckBox or SuperTextView.
   */
  @NonNull
  public final View layoutBack;

  /**
   * The widest spread of types: RoundLinearLayout for classId 0, MapView for 1, CheckBox for 2,
   * EditText for 3 and SuperTextView for 4.
   */
  @NonNull
  public final View layoutCommonSet;

  @NonNull
  public final View layoutContactUs;

  @NonNull
  public final View tevCommonSet;

  @NonNull
  public final View tevContactUs;

  /**
   * Binds layout 0 and is the constructor inflate calls. Java picks among the five constructors by
   * argument types, so the order and classes of the arguments decide the classId, not their names.
   */
  public ActivityUavSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCommonSet, @NonNull ImageView imgContactUs,
      @NonNull LinearLayout layoutBack, @NonNull RoundLinearLayout layoutCommonSet,
      @NonNull RoundLinearLayout layoutContactUs, @NonNull TextView tevCommonSet,
      @NonNull TextView tevContactUs) {
    classId = 0;
    this.rootView = rootView;
    this.imgCommonSet = imgCommonSet;
    this.imgContactUs = imgContactUs;
    this.layoutBack = layoutBack;
    this.layoutCommonSet = layoutCommonSet;
    this.layoutContactUs = layoutContactUs;
    this.tevCommonSet = tevCommonSet;
    this.tevContactUs = tevContactUs;
  }

  /**
   * Parameter order differs from the other constructors: the ScrollView comes first and is stored
   * as layoutBack, while rootView here receives a LinearLayout.
   */
  public ActivityUavSettingBinding(@NonNull ScrollView layoutBack,
      @NonNull TextView tevCommonSet, @NonNull ImageView imgCommonSet,
      @NonNull ImageView imgContactUs, @NonNull LinearLayout rootView,
      @NonNull MapView layoutCommonSet, @NonNull TextView tevContactUs,
      @NonNull MarqueeTextView layoutContactUs) {
    classId = 1;
    this.layoutBack = layoutBack;
    this.tevCommonSet = tevCommonSet;
    this.imgCommonSet = imgCommonSet;
    this.imgContactUs = imgContactUs;
    this.rootView = rootView;
    this.layoutCommonSet = layoutCommonSet;
    this.tevContactUs = tevContactUs;
    this.layoutContactUs = layoutContactUs;
  }

  /**
   * classId 2 stores four CheckBoxes, a RelativeLayout and two SuperTextViews; getRoot returns the
   * ConstraintLayout.
   */
  public ActivityUavSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox layoutBack, @NonNull CheckBox imgCommonSet,
      @NonNull CheckBox imgContactUs, @NonNull CheckBox layoutCommonSet,
      @NonNull RelativeLayout layoutContactUs, @NonNull SuperTextView tevCommonSet,
      @NonNull SuperTextView tevContactUs) {
    classId = 2;
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.imgCommonSet = imgCommonSet;
    this.imgContactUs = imgContactUs;
    this.layoutCommonSet = layoutCommonSet;
    this.layoutContactUs = layoutContactUs;
    this.tevCommonSet = tevCommonSet;
    this.tevContactUs = tevContactUs;
  }

  public ActivityUavSettingBinding(@NonNull LinearLayout rootView,
      @NonNull EditText layoutCommonSet, @NonNull EditText layoutContactUs,
      @NonNull ImageView imgCommonSet, @NonNull ImageView imgContactUs,
      @NonNull LinearLayout layoutBack, @NonNull TextView tevCommonSet,
      @NonNull TextView tevContactUs) {
    classId = 3;
    this.rootView = rootView;
    this.layoutCommonSet = layoutCommonSet;
    this.layoutContactUs = layoutContactUs;
    this.imgCommonSet = imgCommonSet;
    this.imgContactUs = imgContactUs;
    this.layoutBack = layoutBack;
    this.tevCommonSet = tevCommonSet;
    this.tevContactUs = tevContactUs;
  }

  /**
   * tevContactUs comes before tevCommonSet in this list, and classId 4 has no case of its own in
   * getRoot, so the default branch returns rootView.
   */
  public ActivityUavSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SuperTextView layoutBack, @NonNull SuperTextView imgCommonSet,
      @NonNull RelativeLayout imgContactUs, @NonNull SuperTextView layoutCommonSet,
      @NonNull SuperTextView layoutContactUs, @NonNull SuperTextView tevContactUs,
      @NonNull TextView tevCommonSet) {
    classId = 4;
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.imgCommonSet = imgCommonSet;
    this.imgContactUs = imgContactUs;
    this.layoutCommonSet = layoutCommonSet;
    this.layoutContactUs = layoutContactUs;
    this.tevContactUs = tevContactUs;
    this.tevCommonSet = tevCommonSet;
  }

  /**
   * Inflates activity_uav_setting (layout 0) and binds its views by id.
   */
  @NonNull
  public static ActivityUavSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached until the
    // caller adds it somewhere.
    View root = inflater.inflate(R.layout.activity_uav_setting, null, false);
    // The root is cast to LinearLayout and each other view is found with findViewById and cast to
    // its constructor type; a view of another class makes the cast throw ClassCastException.
    return new ActivityUavSettingBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.img_common_set),
        (ImageView) root.findViewById(R.id.img_contact_us), (LinearLayout) root.findViewById(R.id.layout_back),
        (RoundLinearLayout) root.findViewById(R.id.layout_common_set),
        (RoundLinearLayout) root.findViewById(R.id.layout_contact_us),
        (TextView) root.findViewById(R.id.tev_common_set), (TextView) root.findViewById(R.id.tev_contact_us));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Example: an instance from the constructor taking a ScrollView first has classId 1 and
    // returns layoutBack; one with classId 4 falls to default and returns rootView.
    switch (classId) {
      case 0:
        return rootView;
      case 1:
        // The scroll view is the outermost view of this layout.
        return layoutBack;
      case 2:
        return rootView;
      case 3:
        return rootView;
      default:
        return rootView;
    }
  }
}

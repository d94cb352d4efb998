/*
 * Settings screen of switches that choose which items are displayed, reachable by the route
 * /setting/DisplayActivity. getContentView inflates activity_display, checks that each required
 * child exists and stores the views in binding. initView reads binding, so it must run after
 * getContentView; it loads each switch's saved state, attaches listeners that write changes to
 * mmkv, and wires the back image. A master switch gates six detail switches through
 * setSingleDisplayEnable, which locks them and changes their label colour while it is off.
 */
package com.telriza.settingmodule.display;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.StatusUtil;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/DisplayActivity")
public class DisplayActivity extends BaseActivity {
    /**
     * Assigned only in getContentView and null before it.
     */
    public FragmentUavNotConnectBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_display, null, false);
        // Each required child is looked up in turn; the id of the first missing one is reported
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivBack != null) {
            id = R.id.stBgInfoAll;
            SuperTextView stBgInfoAll = (SuperTextView) ViewBindings.findChildViewById(view, id);
            if (stBgInfoAll != null) {
                id = R.id.stDirection;
                SuperTextView stDirection = (SuperTextView) ViewBindings.findChildViewById(view, id);
                if (stDirection != null) {
                    id = R.id.stHeadbar;
                    // The header bar is only checked for presence; it is not passed to the
                    // binding.
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, id) != null) {
                        id = R.id.stLatLng;
                        SuperTextView stLatLng = (SuperTextView) ViewBindings.findChildViewById(view, id);
                        if (stLatLng != null) {
                            id = R.id.stLocation;
                            SuperTextView stLocation = (SuperTextView) ViewBindings.findChildViewById(view, id);
                            if (stLocation != null) {
                                id = R.id.stSpeed;
                                SuperTextView stSpeed = (SuperTextView) ViewBindings.findChildViewById(view, id);
                                if (stSpeed != null) {
                                    id = R.id.stTime;
                                    SuperTextView stTime = (SuperTextView) ViewBindings.findChildViewById(view, id);
                                    if (stTime != null) {
                                        id = R.id.stWeather;
                                        SuperTextView stWeather = (SuperTextView) ViewBindings.findChildViewById(view, id);
                                        if (stWeather != null) {
                                            // Throws ClassCastException if the layout root is not
                                            // a ConstraintLayout; the same root is stored in the
                                            // binding and returned as the content view.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            // initView reaches these views through the binding's
                                            // own field names, such as imgHint and
                                            // layoutUavNoData, not these local names.
                                            binding = new FragmentUavNotConnectBinding(root, ivBack, stBgInfoAll,
                                                    stDirection, stLatLng, stLocation, stSpeed, stTime, stWeather);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so id still holds the id of that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData(Bundle bundle) {

    }

    /**
     * The back image calls onBackPressed. Each switch's saved state is applied before its listener
     * is attached, so restoring it cannot fire a write through that listener.
     */
    @Override
    public final void initView() {
        ((ImageView) binding.imgHint).setOnClickListener(v -> onBackPressed());
        ((SuperTextView) binding.layoutUavNoData).setSwitchIsChecked(StatusUtil.isShowBgInfo());
        ((SuperTextView) binding.layoutUavNoData).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Stores the master switch under DISPLAY_ALL, then at once locks or unlocks the
                // six detail switches to match.
                mmkv.encode("DISPLAY_ALL", b);
                setSingleDisplayEnable(b);
                // Only on big screens is the new value also posted as a boolean on
                // INFO_SWITCH_ALL_CHANGE.
                if (Constant.IS_BIG_SCREEN) {
                    LiveEventBus.get("INFO_SWITCH_ALL_CHANGE").post(b);
                }
            }
        });
        ((SuperTextView) binding.skySnCode).setSwitchIsChecked(StatusUtil.isShowLocation());
        ((SuperTextView) binding.skySnCode).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Each detail switch writes only its own key; turning the master off leaves these
                // stored values as they were.
                mmkv.encode("DISPLAY_LOCATION", b);
            }
        });
        ((SuperTextView) binding.landSnCode).setSwitchIsChecked(StatusUtil.isShowLatLng());
        ((SuperTextView) binding.landSnCode).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                mmkv.encode("DISPLAY_LATLNG", b);
            }
        });
        ((SuperTextView) binding.tevDisconnect).setSwitchIsChecked(StatusUtil.isShowWeather());
        ((SuperTextView) binding.tevDisconnect).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                mmkv.encode("DISPLAY_WEATHER", b);
            }
        });
        ((SuperTextView) binding.tevCamera).setSwitchIsChecked(StatusUtil.isShowTime());
        ((SuperTextView) binding.tevCamera).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                mmkv.encode("DISPLAY_TIME", b);
            }
        });
        ((SuperTextView) binding.lineaCamera).setSwitchIsChecked(StatusUtil.isShowSpeed());
        ((SuperTextView) binding.lineaCamera).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                mmkv.encode("DISPLAY_SPEED", b);
            }
        });
        // Applies the stored master state once at start, so when it is off the detail switches
        // open already locked in the disabled colour; the back image is then made visible.
        setSingleDisplayEnable(StatusUtil.isShowBgInfo());
        ((ImageView) binding.imgHint).setVisibility(View.VISIBLE);
        ((SuperTextView) binding.deviceConnectLayout).setSwitchIsChecked(StatusUtil.isShowDirection());
        ((SuperTextView) binding.deviceConnectLayout).setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // The direction switch is set up after the gating call, which changes only
                // clickability and colour, so it is still gated like the others.
                mmkv.encode("DISPLAY_DIRECTION", b);
            }
        });
    }

    /**
     * Keeps the master switch's label in the normal colour. For the six detail switches it sets
     * clickability to isEnable and colours their labels normal or disabled; for example, isEnable
     * false makes all six unclickable.
     */
    public final void setSingleDisplayEnable(boolean isEnable) {
        ((SuperTextView) binding.layoutUavNoData).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        // Both colours come from SkinCompatResources, so they follow the active skin.
        int textColor = isEnable ? SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color) : SkinCompatResources.getColor(mContext, com.gartelor.reslibrary.R.color.setting_menu_text_color_disable);
        ((SuperTextView) binding.skySnCode).setSwitchClickable(isEnable);
        ((SuperTextView) binding.landSnCode).setSwitchClickable(isEnable);
        ((SuperTextView) binding.tevDisconnect).setSwitchClickable(isEnable);
        ((SuperTextView) binding.tevCamera).setSwitchClickable(isEnable);
        ((SuperTextView) binding.deviceConnectLayout).setSwitchClickable(isEnable);
        ((SuperTextView) binding.lineaCamera).setSwitchClickable(isEnable);
        ((SuperTextView) binding.skySnCode).setLeftTextColor(textColor);
        ((SuperTextView) binding.landSnCode).setLeftTextColor(textColor);
        ((SuperTextView) binding.tevDisconnect).setLeftTextColor(textColor);
        ((SuperTextView) binding.tevCamera).setLeftTextColor(textColor);
        ((SuperTextView) binding.deviceConnectLayout).setLeftTextColor(textColor);
        ((SuperTextView) binding.lineaCamera).setLeftTextColor(textColor);
    }

    @Override
    public final void onBackPressed() {
        // Ends the activity directly; the back image routes here too.
        finish();
    }

}

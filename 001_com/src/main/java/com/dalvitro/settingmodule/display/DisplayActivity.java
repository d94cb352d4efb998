/*
 * Shows seven rows that control which information items appear: one master background-info row and
 * six detail rows for location, latitude and longitude, weather, time, speed and direction.
 * getContentView builds the binding and throws when a required view is absent. initView then hands
 * each row its current flag from StatusUtil and a ToggleListener with its own index, and finishes
 * with setItemsEnabled. setItemsEnabled ties the six detail rows' clickability and menu color to
 * one boolean, so they follow the master flag.
 */
package com.dalvitro.settingmodule.display;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.util.StatusUtil;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;

import displaybinding.DisplayBinding;
import resutil.ContextColorUtil;

@Route(path = "/setting/DisplayActivity")
public class DisplayActivity extends BaseActivity {
    /**
     * Assigned only in getContentView. initView and setItemsEnabled read it without a null check,
     * so they must run after a successful getContentView.
     */
    public DisplayBinding binding;


    @Override
    public View getContentView() {
        // Inflated without a parent. The root must be a ConstraintLayout because it is cast to one
        // when the binding is built.
        View rootView = getLayoutInflater().inflate(R$layout.activity_display, null, false);
        //依次查找必需的控件，缺少时抛出异常
        int id = R$id.iv_back;
        // id always holds the most recently looked-up ID, so when a null result makes control fall
        // past the nested ifs, the exception below names exactly that view; a missing stSpeed
        // reports the resource name of R$id.stSpeed.
        ImageView ivBack = (ImageView) i_2.j(rootView, id);
        if (ivBack != null) {
            id = R$id.stBgInfoAll;
            SuperTextView stBgInfoAll = (SuperTextView) i_2.j(rootView, id);
            if (stBgInfoAll != null) {
                id = R$id.stDirection;
                SuperTextView stDirection = (SuperTextView) i_2.j(rootView, id);
                if (stDirection != null) {
                    id = R$id.stHeadbar;
                    RelativeLayout stHeadbar = (RelativeLayout) i_2.j(rootView, id);
                    if (stHeadbar != null) {
                        id = R$id.stLatLng;
                        SuperTextView stLatLng = (SuperTextView) i_2.j(rootView, id);
                        if (stLatLng != null) {
                            id = R$id.stLocation;
                            SuperTextView stLocation = (SuperTextView) i_2.j(rootView, id);
                            if (stLocation != null) {
                                id = R$id.stSpeed;
                                SuperTextView stSpeed = (SuperTextView) i_2.j(rootView, id);
                                if (stSpeed != null) {
                                    id = R$id.stTime;
                                    SuperTextView stTime = (SuperTextView) i_2.j(rootView, id);
                                    if (stTime != null) {
                                        id = R$id.stWeather;
                                        SuperTextView stWeather = (SuperTextView) i_2.j(rootView, id);
                                        if (stWeather != null) {
                                            binding = new DisplayBinding((ConstraintLayout) rootView, ivBack,
                                                    stBgInfoAll, stDirection, stHeadbar, stLatLng, stLocation,
                                                    stSpeed, stTime, stWeather);
                                            return binding.getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; the view's full resource name completes the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each row receives its flag through x before its l1 listener is set. The listeners differ
     * only by index: 0 background info, 1 location, 2 latitude and longitude, 3 weather, 4 time, 5
     * speed, 6 direction. Changing a number or swapping two lines changes which row a listener is
     * tied to.
     */
    @Override
    public void initView() {
        ((ImageView) binding.ivBack).setOnClickListener(new navigation.FinishClickListener(this));

        ((SuperTextView) binding.stBgInfoAll).x(StatusUtil.isShowBgInfo());
        ((SuperTextView) binding.stBgInfoAll).l1 = new displaytoggle.ToggleListener(this, 0);
        ((SuperTextView) binding.stLocation).x(StatusUtil.isShowLocation());
        ((SuperTextView) binding.stLocation).l1 = new displaytoggle.ToggleListener(this, 1);
        ((SuperTextView) binding.stLatLng).x(StatusUtil.isShowLatLng());
        ((SuperTextView) binding.stLatLng).l1 = new displaytoggle.ToggleListener(this, 2);
        ((SuperTextView) binding.stWeather).x(StatusUtil.isShowWeather());
        ((SuperTextView) binding.stWeather).l1 = new displaytoggle.ToggleListener(this, 3);
        ((SuperTextView) binding.stTime).x(StatusUtil.isShowTime());
        ((SuperTextView) binding.stTime).l1 = new displaytoggle.ToggleListener(this, 4);
        ((SuperTextView) binding.stSpeed).x(StatusUtil.isShowSpeed());
        ((SuperTextView) binding.stSpeed).l1 = new displaytoggle.ToggleListener(this, 5);
        ((SuperTextView) binding.stDirection).x(StatusUtil.isShowDirection());
        ((SuperTextView) binding.stDirection).l1 = new displaytoggle.ToggleListener(this, 6);
        // Runs once on open with the stored master flag, so the detail rows start in the matching
        // state. With isShowBgInfo false, all six get the disabled color and, where t1 exists,
        // stop being clickable.
        setItemsEnabled(StatusUtil.isShowBgInfo());
    }


    /**
     * stBgInfoAll always receives the normal menu color, whatever enabled is; only the six detail
     * rows change with the argument. The clickability pass runs before the color pass, and both
     * cover the same six rows.
     */
    public final void setItemsEnabled(boolean enabled) {
        ((SuperTextView) binding.stBgInfoAll).r(ContextColorUtil.getColor(this, R.color.setting_menu_text_color));
        // Picks one color for every detail row below: true gives setting_menu_text_color, false
        // gives setting_menu_text_color_disable.
        int textColor = enabled
                ? ContextColorUtil.getColor(this, R.color.setting_menu_text_color)
                : ContextColorUtil.getColor(mContext, R.color.setting_menu_text_color_disable);

        // t1 can be null, so each row is checked first. A null t1 skips only that row's
        // setClickable; its color is still applied below.
        if (((SuperTextView) binding.stLocation).t1 != null) {
            ((SuperTextView) binding.stLocation).t1.setClickable(enabled);
        }
        if (((SuperTextView) binding.stLatLng).t1 != null) {
            ((SuperTextView) binding.stLatLng).t1.setClickable(enabled);
        }
        if (((SuperTextView) binding.stWeather).t1 != null) {
            ((SuperTextView) binding.stWeather).t1.setClickable(enabled);
        }
        if (((SuperTextView) binding.stTime).t1 != null) {
            ((SuperTextView) binding.stTime).t1.setClickable(enabled);
        }
        if (((SuperTextView) binding.stDirection).t1 != null) {
            ((SuperTextView) binding.stDirection).t1.setClickable(enabled);
        }
        if (((SuperTextView) binding.stSpeed).t1 != null) {
            ((SuperTextView) binding.stSpeed).t1.setClickable(enabled);
        }

        // 批量设置六个 item 的颜色
        ((SuperTextView) binding.stLocation).r(textColor);
        ((SuperTextView) binding.stLatLng).r(textColor);
        ((SuperTextView) binding.stWeather).r(textColor);
        ((SuperTextView) binding.stTime).r(textColor);
        ((SuperTextView) binding.stDirection).r(textColor);
        ((SuperTextView) binding.stSpeed).r(textColor);
    }

    /**
     * Closes the screen directly rather than calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


}

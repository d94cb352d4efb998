/*
 * Builds a full-width bottom popup of switch rows that choose which information items are
 * displayed, and stores each choice in the default MMKV store. Each row's handler is placed in its
 * l1 field. The temperature row uses onCheckedChanged and the other rows use the apply methods. An
 * apply method writes its key and, only when Constant.IS_BIG_SCREEN is set, forwards the value to
 * the PopDisplaySetInf. The master row locks or unlocks the six single rows through
 * setSingleDisplayEnable.
 */
package com.dalvitro.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.g_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.databinding.LayoutDisplaySetBinding;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.StatusUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import compat.ColorCompat;

public class PopupDisplaySet implements SuperTextView.c_2 {

    private PopupWindow popupWindow;

    private Context mContext;
    private LayoutDisplaySetBinding binding;
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Must be set before the user toggles anything. onCheckedChanged and the big-screen branches
     * call it without a null check.
     */
    private PopDisplaySetInf popDisplaySetInf;

    public void setPopDisplaySetInf(PopDisplaySetInf popDisplaySetInf) {
        this.popDisplaySetInf = popDisplaySetInf;
    }


    /**
     * The root view's minimum height becomes height minus g_2.a(30.0F).
     */
    public PopupDisplaySet(Context context, int height) {
        this.mContext = context;
        binding = LayoutDisplaySetBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获得高度
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.rootView.setMinHeight(height - g_2.a(30.0F) );
        //全局测温显示
        if (BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300 ||
                BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS001) {
            // The temperature row is made visible and given this class as handler only for the
            // USB_IR_RS300 and USB_IR_RS001 load states. Otherwise it keeps its layout visibility
            // and gets no handler here.
            binding.stTempDisplay.setVisibility(View.VISIBLE);
            binding.stTempDisplay.x(mmkv.decodeBool("GLOBAL_TEMP_STATE"));
            //添加开关事件
            binding.stTempDisplay.l1 = this;
        }
        // Each row calls x with its stored value before its handler is assigned, so nothing that
        // call triggers can reach an apply method.
        binding.stBgInfoAll.x(StatusUtil.isShowBgInfo());
        binding.stBgInfoAll.l1 = this::applyDisplayAll;

        binding.stLocation.x(StatusUtil.isShowLocation());
        binding.stLocation.l1 = this::applyLocation;

        binding.stLatLng.x(StatusUtil.isShowLatLng());
        binding.stLatLng.l1 = this::applyLatLng;

        binding.stWeather.x(StatusUtil.isShowWeather());
        binding.stWeather.l1 = this::applyWeather;

        binding.stTime.x(StatusUtil.isShowTime());
        binding.stTime.l1 = this::applyTime;

        binding.stSpeed.x(StatusUtil.isShowSpeed());
        binding.stSpeed.l1 = this::applySpeed;

        binding.stDirection.x(StatusUtil.isShowDirection());
        binding.stDirection.l1 = this::applyDirection;

        //monitor out event
        popupWindow.setOnDismissListener(() -> {
            //关闭后，重启天气状态
            if (mmkv.decodeBool("DISPLAY_WEATHER", true)) {
                // Runs on every dismissal, including the one onCheckedChanged triggers.
                // DISPLAY_WEATHER defaults to true, so the event is posted even when no value is
                // stored.
                LiveEventBus.get("SHOW_WEATHER_SWITCH_OPEN").post(true);
            }
        });

        // Sets the single rows' lock once at construction, so they match the stored master state
        // before any toggle.
        setSingleDisplayEnable(StatusUtil.isShowBgInfo());
    }

    /**
     * A change is accepted only once Constant.isCMDDataServiceComplete is true. It is then stored,
     * BaseApplication.isSwitchHz is raised, the host is told and the popup closes. Otherwise the
     * row goes back to !isChecked and nothing is stored.
     */
    @Override
    public void onCheckedChanged(CompoundButton switchButton, boolean isChecked) {
        if (Constant.isCMDDataServiceComplete) {
            mmkv.encode("GLOBAL_TEMP_STATE", isChecked);
            BaseApplication.getInstance().isSwitchHz = true;
            popDisplaySetInf.stTempDisplay(isChecked);
            dismiss();
        } else {
            // revert the switch without notifying this listener again
            binding.stTempDisplay.l1 = null;
            binding.stTempDisplay.x(!isChecked);
            binding.stTempDisplay.l1 = this;
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    /**
     * Stores DISPLAY_ALL and locks or unlocks the single rows, leaving their stored values
     * unchanged. On big screens the host hears of it through the INFO_SWITCH_ALL_CHANGE bus event,
     * not through PopDisplaySetInf.
     */
    private void applyDisplayAll(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_ALL", isChecked);
        //one to all or one to one
        setSingleDisplayEnable(isChecked);
        if (Constant.IS_BIG_SCREEN) {
            LiveEventBus.get("INFO_SWITCH_ALL_CHANGE").post(isChecked);
        }
    }

    private void applyLocation(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_LOCATION", isChecked);
        if (Constant.IS_BIG_SCREEN) {
            popDisplaySetInf.stLocation(isChecked);
        }
    }

    private void applyLatLng(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_LATLNG", isChecked);
        if (Constant.IS_BIG_SCREEN) {
            popDisplaySetInf.stLatLng(isChecked);
        }
    }

    private void applyWeather(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_WEATHER", isChecked);
        if (Constant.IS_BIG_SCREEN) {
            popDisplaySetInf.stWeather(isChecked);
        }
    }

    /**
     * Unlike the other single rows, the time row never calls PopDisplaySetInf on any screen size.
     */
    private void applyTime(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_TIME", isChecked);
    }

    private void applySpeed(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_SPEED", isChecked);
        if (Constant.IS_BIG_SCREEN) {
            popDisplaySetInf.stSpeed(isChecked);
        }
    }

    private void applyDirection(CompoundButton buttonView, boolean isChecked) {
        mmkv.encode("DISPLAY_DIRECTION", isChecked);
        if (Constant.IS_BIG_SCREEN) {
            popDisplaySetInf.stDirection(isChecked);
        }
    }


    /**
     * Sets clickability on each single row's t1 and passes one color to each row's r; checked
     * states are left untouched. For example, enable true gives -1 (0xFFFFFFFF, opaque white as
     * ARGB), and false gives setting_menu_text_color_disable. A null t1 skips only the clickable
     * change.
     */
    private void setSingleDisplayEnable(boolean enable) {

        int textColor = enable ? -1 : ColorCompat.getColor(mContext, R.color.setting_menu_text_color_disable);

        CompoundButton locationSwitch = binding.stLocation.t1;
        if (locationSwitch != null) {
            locationSwitch.setClickable(enable);
        }

        CompoundButton latLngSwitch = binding.stLatLng.t1;
        if (latLngSwitch != null) {
            latLngSwitch.setClickable(enable);
        }

        CompoundButton weatherSwitch = binding.stWeather.t1;
        if (weatherSwitch != null) {
            weatherSwitch.setClickable(enable);
        }

        CompoundButton timeSwitch = binding.stTime.t1;
        if (timeSwitch != null) {
            timeSwitch.setClickable(enable);
        }

        CompoundButton directionSwitch = binding.stDirection.t1;
        if (directionSwitch != null) {
            directionSwitch.setClickable(enable);
        }

        CompoundButton speedSwitch = binding.stSpeed.t1;
        if (speedSwitch != null) {
            speedSwitch.setClickable(enable);
        }

        binding.stLocation.r(textColor);
        binding.stLatLng.r(textColor);
        binding.stWeather.r(textColor);
        binding.stTime.r(textColor);
        binding.stDirection.r(textColor);
        binding.stSpeed.r(textColor);

    }

    /**
     * Does nothing while hidden. A real dismissal runs the dismiss listener set in the
     * constructor.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
    /**
     * 从底部向上弹出
     */
    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }
}

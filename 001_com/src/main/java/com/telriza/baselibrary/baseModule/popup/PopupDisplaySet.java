/*
 * Builds a full-width popup of display switches, starts each switch from stored or StatusUtil
 * state, and saves every change to MMKV under its own key. A master switch turns the six per-item
 * switches on or off as a group, and on big screens most item changes are also passed to a
 * PopDisplaySetInf callback. The temperature switch uses the class's own listener, which saves the
 * change only once the command data service has finished and otherwise flips the switch back.
 * Closing the popup rebroadcasts the weather setting over LiveEventBus.
 */
package com.telriza.baselibrary.baseModule.popup;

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
import com.blankj.utilcode.util.ConvertUtils;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.databinding.LayoutDisplaySetBinding;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.StatusUtil;

import skin.support.content.res.SkinCompatResources;

/**
 * The class itself listens only to the temperature switch; every other switch gets an inline
 * lambda.
 */
public class PopupDisplaySet implements SuperTextView.OnSwitchCheckedChangeListener {
    private PopupWindow popupWindow;
    private LayoutDisplaySetBinding binding;
    private Context mContext;
    /**
     * Must be set through setPopDisplaySetInf before the user can toggle the temperature switch
     * or, on big screens, a forwarded item switch, because those paths call it directly.
     */
    private PopDisplaySetInf popDisplaySetInf;
    private MMKV mmkv;

    /**
     * height is in pixels, because a pixel value from dp2px is subtracted from it to set the
     * content's minimum height.
     */
    public PopupDisplaySet(Context mContext, int height) {
        mmkv = MMKV.defaultMMKV();
        this.mContext = mContext;
        binding = LayoutDisplaySetBinding.inflate(LayoutInflater.from(mContext));

        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.getRoot().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        // Example: a height of 1000 px at density 2 makes 30dp equal 60 px, so the minimum height
        // is 940 px.
        binding.rootView.setMinHeight(height-ConvertUtils.dp2px(30));

        // On other models the temperature switch keeps its layout visibility and gets no listener.
        // decodeBool without a default reads false when the key was never written.
        if (AppUtil.isX2() || AppUtil.isX2ProAndX2L() || AppUtil.isX3()) {
            binding.stTempDisplay.setVisibility(View.VISIBLE);
            boolean globalTempState = mmkv.decodeBool("GLOBAL_TEMP_STATE");
            binding.stTempDisplay.setSwitchIsChecked(globalTempState);
            binding.stTempDisplay.switchCheckedChangeListener=PopupDisplaySet.this;
        }

        binding.stBgInfoAll.setSwitchIsChecked(StatusUtil.isShowBgInfo());
        // The master state is saved and the child switches are enabled or disabled before the
        // big-screen event is posted, so listeners see the stored value.
        binding.stBgInfoAll.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_ALL", isChecked);
            setSingleDisplayEnable(isChecked);
            if (Constant.IS_BIG_SCREEN) LiveEventBus.get("INFO_SWITCH_ALL_CHANGE").post(isChecked);
        };

        binding.stLocation.setSwitchIsChecked(StatusUtil.isShowLocation());
        binding.stLocation.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_LOCATION", isChecked);
            if (Constant.IS_BIG_SCREEN) popDisplaySetInf.stLocation(isChecked);
        };
        binding.stLatLng.setSwitchIsChecked(StatusUtil.isShowLatLng());
        binding.stLatLng.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_LATLNG", isChecked);
            if (Constant.IS_BIG_SCREEN) popDisplaySetInf.stLatLng(isChecked);
        };
        binding.stWeather.setSwitchIsChecked(StatusUtil.isShowWeather());
        binding.stWeather.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_WEATHER", isChecked);
            if (Constant.IS_BIG_SCREEN) popDisplaySetInf.stWeather(isChecked);
        };
        binding.stTime.setSwitchIsChecked(StatusUtil.isShowTime());
        // The time switch is only saved, because the callback interface has no method for it.
        binding.stTime.switchCheckedChangeListener=(buttonView, isChecked)-> mmkv.encode("DISPLAY_TIME", isChecked);
        binding.stSpeed.setSwitchIsChecked(StatusUtil.isShowSpeed());
        binding.stSpeed.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_SPEED", isChecked);
            if (Constant.IS_BIG_SCREEN) popDisplaySetInf.stSpeed(isChecked);
        };
        binding.stDirection.setSwitchIsChecked(StatusUtil.isShowDirection());
        binding.stDirection.switchCheckedChangeListener=(buttonView, isChecked)->{
            mmkv.encode("DISPLAY_DIRECTION", isChecked);
            if (Constant.IS_BIG_SCREEN) popDisplaySetInf.stDirection(isChecked);
        };

        // A missing DISPLAY_WEATHER key counts as on, so the event fires unless weather was
        // explicitly switched off.
        popupWindow.setOnDismissListener(()->{
            boolean showWeather = mmkv.decodeBool("DISPLAY_WEATHER", true);
            if (showWeather) LiveEventBus.get("SHOW_WEATHER_SWITCH_OPEN").post(true);
        });

        // Applies the master switch's starting state, so the children start greyed out and
        // unclickable when it is off.
        setSingleDisplayEnable(StatusUtil.isShowBgInfo());
    }

    /**
     * The master and temperature switches are left out, so both stay usable whatever the master
     * state is. Enabled labels are white, and disabled labels take the skin-aware disabled colour.
     */
    private void setSingleDisplayEnable(boolean isChildClickable) {
        int textColor = isChildClickable ? Color.WHITE : SkinCompatResources.getColor(mContext, R.color.setting_menu_text_color_disable);
        binding.stLocation.setSwitchClickable(isChildClickable);
        binding.stLatLng.setSwitchClickable(isChildClickable);
        binding.stWeather.setSwitchClickable(isChildClickable);
        binding.stTime.setSwitchClickable(isChildClickable);
        binding.stDirection.setSwitchClickable(isChildClickable);
        binding.stSpeed.setSwitchClickable(isChildClickable);

        binding.stLocation.setLeftTextColor(textColor);
        binding.stLatLng.setLeftTextColor(textColor);
        binding.stWeather.setLeftTextColor(textColor);
        binding.stTime.setLeftTextColor(textColor);
        binding.stDirection.setLeftTextColor(textColor);
        binding.stSpeed.setLeftTextColor(textColor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The change is kept only once the service has finished; otherwise the user sees the
        // switch return to its old state along with a toast.
        if (Constant.isCMDDataServiceComplete) {
            mmkv.encode("GLOBAL_TEMP_STATE", isChecked);
            BaseApplication.getInstance().isSwitchHz = true;
            popDisplaySetInf.stTempDisplay(isChecked);
            // The popup closes after every committed temperature change.
            dismiss();
        } else {
            // Service still busy: revert the switch without re-triggering this listener
            binding.stTempDisplay.switchCheckedChangeListener=null;
            binding.stTempDisplay.setSwitchIsChecked(!isChecked);
            binding.stTempDisplay.switchCheckedChangeListener=PopupDisplaySet.this;
            AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
        }
    }

    public void setPopDisplaySetInf(PopDisplaySetInf popDisplaySetInf ) {
        this.popDisplaySetInf = popDisplaySetInf;
    }

    public void showFromBottom() {
        // This check stops a second showAtLocation call while the popup is already on screen.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }
}

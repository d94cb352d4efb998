/*
 * Shows a bottom popup with a switch that turns a high-pixel zoom mode on and off and a radio
 * group choosing its level, stored in MMKV under ZETA_ZOOM_SWITCH and ZETA_ZOOM_MODE. The class is
 * the listener for both controls but attaches them only in showFromBottom, after restoring saved
 * state with the listeners detached, so a restore never writes back or posts. A level change
 * stores the level and posts true on SUPER_RESO_PHOTO_MODE_EVENT. A switch change redraws the
 * group's enabled look, stores the flag and posts it on the same event.
 */
package com.telriza.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ConvertUtils;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.databinding.LayoutZetaZoomBinding;
import com.telriza.baselibrary.util.AppUtil;

public class PopupZetaZoom implements RadioGroup.OnCheckedChangeListener, SuperTextView.OnSwitchCheckedChangeListener {

    private LayoutZetaZoomBinding binding;
    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;

    private PopupWindow popupWindow;

    /**
     * Switch state, reloaded from MMKV on every showFromBottom call.
     */
    private boolean isHighPiexlEnabled;

    /**
     * parentHeight is in pixels, and the root's minimum height is parentHeight minus 30dp. Until
     * showFromBottom runs, neither control has this class as its listener.
     */
    public PopupZetaZoom(Context context, int parentHeight) {
        this.mContext = context;

        binding = LayoutZetaZoomBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.getRoot().measure(0, 0);
        binding.rootView.setMinHeight(parentHeight - ConvertUtils.dp2px(30));

        // Configures the level group's column layout, with its row height taken from the shared
        // radio_button_of_height dimension.
        binding.rgHighPiexl.setSingleColumn(false);
        binding.rgHighPiexl.setColumnNumber(1);
        binding.rgHighPiexl.setColumnHeight(mContext.getResources()
                .getDimensionPixelSize(com.gartelor.reslibrary.R.dimen.radio_button_of_height));
    }

    /**
     * Enables or greys out the group and all three level buttons, using white text when enabled
     * and the disabled menu colour otherwise. It then checks the button whose ZoomLevel value
     * equals index, and an index matching no level leaves the current check alone. Both callers
     * detach the group listener around this call, so the check is not persisted or posted again.
     */
    private void dealHighPiexlModeSwitch(boolean isEnabled, int index) {

        binding.rgHighPiexl.setEnabled(isEnabled);
        binding.rbPixelLow.setEnabled(isEnabled);
        binding.rbPixelMid.setEnabled(isEnabled);
        binding.rbPixelHigh.setEnabled(isEnabled);

        if (isEnabled){
            binding.rbPixelLow.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.white));
            binding.rbPixelMid.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.white));
            binding.rbPixelHigh.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.white));
        }
        else {
            binding.rbPixelLow.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.setting_menu_text_color_disable));
            binding.rbPixelMid.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.setting_menu_text_color_disable));
            binding.rbPixelHigh.setTextColor(mContext.getColor(com.gartelor.reslibrary.R.color.setting_menu_text_color_disable));
        }

        if (ZoomLevel.LEVEL_LOW.getValue() == index) {
            binding.rgHighPiexl.check(R.id.rbPixelLow);
        } else if (ZoomLevel.LEVEL_MID.getValue() == index) {
            binding.rgHighPiexl.check(R.id.rbPixelMid);
        } else if (ZoomLevel.LEVEL_HIGH.getValue() == index) {
            binding.rgHighPiexl.check(R.id.rbPixelHigh);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Starts from the default, so a checked id outside the three buttons stores the default
        // level.
        int index = AppUtil.getZetaZoomModeDef();
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.rbPixelLow) {
            index = ZoomLevel.LEVEL_LOW.getValue();
        } else if (id == R.id.rbPixelMid) {
            index = ZoomLevel.LEVEL_MID.getValue();
        } else if (id == R.id.rbPixelHigh) {
            index = ZoomLevel.LEVEL_HIGH.getValue();
        }
        mmkv.encode("ZETA_ZOOM_MODE", index);
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(true);
    }

    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Restored on each show, so both controls reflect the stored values every time the popup
        // opens.
        isHighPiexlEnabled = mmkv.decodeBool("ZETA_ZOOM_SWITCH", false);
        // Update the switch without notifying this listener
        binding.stHighPixel.setOnSwitchCheckedChangeListener(null);
        binding.stHighPixel.setSwitchIsChecked(isHighPiexlEnabled);
        binding.stHighPixel.setOnSwitchCheckedChangeListener(this);

        // Detached while the stored level is applied, so the programmatic check does not call
        // onCheckedChanged and repost.
        binding.rgHighPiexl.setOnCheckedChangeListener(null);
        int index = mmkv.decodeInt("ZETA_ZOOM_MODE", AppUtil.getZetaZoomModeDef());
        dealHighPiexlModeSwitch(isHighPiexlEnabled, index);
        binding.rgHighPiexl.setOnCheckedChangeListener(this);
    }

    /**
     * Switch listener: it redraws the level group with the stored level, because toggling changes
     * only its enabled state and colours. It then saves the flag and posts it as true or false,
     * unlike the level listener, which always posts true.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.rgHighPiexl.setOnCheckedChangeListener(null);
        int index = mmkv.decodeInt("ZETA_ZOOM_MODE", AppUtil.getZetaZoomModeDef());
        dealHighPiexlModeSwitch(isChecked, index);
        binding.rgHighPiexl.setOnCheckedChangeListener(this);
        mmkv.encode("ZETA_ZOOM_SWITCH", isChecked);
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(isChecked);
    }
}

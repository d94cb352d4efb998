/*
 * Shows a switch for a high-pixel mode and a three-level radio group for its zoom level, both
 * backed by the default MMKV store. The constructor only builds the window and lays the group out
 * in one column. Listeners are attached in showFromBottom after it loads ZETA_ZOOM_SWITCH and
 * ZETA_ZOOM_MODE, so neither control reacts before the first show. Toggling the switch enables or
 * greys out the level buttons. Both controls save their value and post
 * SUPER_RESO_PHOTO_MODE_EVENT.
 */
package com.dalvitro.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.g_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.databinding.LayoutZetaZoomBinding;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.zoomlibrary.b_2;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class PopupZetaZoom implements RadioGroup.OnCheckedChangeListener, SuperTextView.c_2 {
    private PopupWindow popupWindow;
    private LayoutZetaZoomBinding binding;

    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;
    /**
     * Cached copy of ZETA_ZOOM_SWITCH, refreshed only when the popup is shown.
     */
    private boolean isHighPiexlEnabled;

    public PopupZetaZoom(Context context, int maxHeight) {
        mContext = context;
        binding = LayoutZetaZoomBinding.inflate(LayoutInflater.from(mContext));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.rootView.setMinHeight(maxHeight - g_2.a(30));
        binding.rgHighPiexl.setSingleColumn(false);
        binding.rgHighPiexl.setColumnNumber(1);
        binding.rgHighPiexl.setColumnHeight(mContext.getResources().getDimensionPixelSize(R.dimen.radio_button_of_height));
    }

    /**
     * Enables the group and its three buttons only when highPixelMode is true, colours their text
     * white or with the disabled colour to match, then checks the button for zoomLevel. A level
     * matching none of the three b_2 values leaves the selection as it was.
     */
    private void dealHighPiexlModeSwitch(boolean highPixelMode, int zoomLevel){
        binding.rgHighPiexl.setEnabled(highPixelMode);
        binding.rbPixelLow.setEnabled(highPixelMode);
        binding.rbPixelMid.setEnabled(highPixelMode);
        binding.rbPixelHigh.setEnabled(highPixelMode);

        if(highPixelMode){
            binding.rbPixelLow.setTextColor(mContext.getColor(R.color.white));
            binding.rbPixelMid.setTextColor(mContext.getColor(R.color.white));
            binding.rbPixelHigh.setTextColor(mContext.getColor(R.color.white));
        }else{
            binding.rbPixelLow.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
            binding.rbPixelMid.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
            binding.rbPixelHigh.setTextColor(mContext.getColor(R.color.setting_menu_text_color_disable));
        }

        if (b_2.LEVEL_LOW.getValue() == zoomLevel)
            binding.rgHighPiexl.check(R.id.rbPixelLow);
        else if (b_2.LEVEL_MID.getValue() == zoomLevel)
            binding.rgHighPiexl.check(R.id.rbPixelMid);
        else if (b_2.LEVEL_HIGH.getValue() == zoomLevel)
            binding.rgHighPiexl.check(R.id.rbPixelHigh);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * An id matching no button stores Constant.ZETA_ZOOM_MODE_DEF. This event always carries true,
     * while the switch callback posts its new state.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int zoomLevel = Constant.ZETA_ZOOM_MODE_DEF;
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.rbPixelLow) {
            zoomLevel = b_2.LEVEL_LOW.getValue();
        } else if (id == R.id.rbPixelMid) {
            zoomLevel = b_2.LEVEL_MID.getValue();
        } else if (id == R.id.rbPixelHigh) {
            zoomLevel = b_2.LEVEL_HIGH.getValue();
        }

        mmkv.encode("ZETA_ZOOM_MODE", zoomLevel);
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(true);
    }

    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }

        // Re-read on every show so the controls reflect values changed since the last show.
        isHighPiexlEnabled = mmkv.decodeBool("ZETA_ZOOM_SWITCH",false);
        // l1 stays null while x is given the stored flag and is set to this only afterwards.
        binding.stHighPixel.l1 = null;
        binding.stHighPixel.x(isHighPiexlEnabled);
        binding.stHighPixel.l1 = this;


        // Detached so checking the stored level does not run onCheckedChanged and save and post it
        // again.
        binding.rgHighPiexl.setOnCheckedChangeListener(null);
        dealHighPiexlModeSwitch(isHighPiexlEnabled, mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
        binding.rgHighPiexl.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Redraws the group for the new switch state with its listener removed, so re-checking the
        // stored level is not saved as a new pick. Only after that is the switch value stored and
        // posted.
        binding.rgHighPiexl.setOnCheckedChangeListener(null);
        dealHighPiexlModeSwitch(isChecked, mmkv.decodeInt("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF));
        binding.rgHighPiexl.setOnCheckedChangeListener(this);

        mmkv.encode("ZETA_ZOOM_SWITCH",isChecked);
        LiveEventBus.get("SUPER_RESO_PHOTO_MODE_EVENT").post(isChecked);
    }
}

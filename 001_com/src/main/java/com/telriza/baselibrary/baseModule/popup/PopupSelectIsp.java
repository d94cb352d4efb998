/*
 * Shows a bottom popup with a radio group for choosing an image mode, which is kept in MMKV under
 * MODE_SELECT_X2. The constructor builds the window and sizes its root from the parent height. It
 * restores the saved choice with setChecked and only then attaches the listener, so the restore
 * neither rewrites the value nor posts an event. Each user selection writes the matching
 * ModeSelect value and posts true on ISP_MODE_SELECT. showFromBottom acts only while the window is
 * hidden, and dismiss only while it is showing.
 */
package com.telriza.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ConvertUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.databinding.LayoutSelectIspBinding;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.widget.MyRadioGroup;

public class PopupSelectIsp {

    private LayoutSelectIspBinding binding;
    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;

    private PopupWindow popupWindow;

    /**
     * parentHeight is in pixels, and the popup root gets a minimum height 30dp below it. For
     * example, 800px at density 2 gives 800 - 60 = 740px.
     */
    public PopupSelectIsp(Context context, int parentHeight) {
        this.mContext = context;

        binding = LayoutSelectIspBinding.inflate(LayoutInflater.from(context));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touches off keeps input inside the popup. The transparent
        // background lets the layout's own background show through.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Measuring with 0, 0 (unspecified specs) gives the root a measured size before it is
        // first shown.
        binding.getRoot().measure(0, 0);
        binding.rootView.setMinHeight(parentHeight - ConvertUtils.dp2px(30));

        // Falls back to MODE_NORMAL's value when nothing has been saved yet.
        int mmkvValue = mmkv.decodeInt("MODE_SELECT_X2", ModeSelect.MODE_NORMAL.getValue());
        setChecked(binding.rgSelectIsp, mmkvValue);

        // The listener is attached after setChecked, so the initial check does not write to MMKV
        // or post the event.
        binding.rgSelectIsp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's current checked id rather than checkedId. An id matching none
                // of the eight buttons stores nothing but still reaches the post below.
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.rbNormal){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_NORMAL.getValue());
                }
                else if (id == R.id.rbJungle){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_JUNGLE.getValue());
                }
                else if (id == R.id.rbCity){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_CITY.getValue());
                }
                else if (id == R.id.rbBird){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_BIRD.getValue());
                }
                else if (id == R.id.rbNormal50){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_NORMAL_50.getValue());
                }
                else if (id == R.id.rbJungle50){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_JUNGLE_50.getValue());
                }
                else if (id == R.id.rbCity50){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_CITY_50.getValue());
                }
                else if (id == R.id.rbBird50){
                    mmkv.encode("MODE_SELECT_X2", ModeSelect.MODE_BIRD_50.getValue());
                }

                // Posted after every change, carrying only true. Subscribers get no mode value
                // from the event itself.
                LiveEventBus.get("ISP_MODE_SELECT").post(true);
            }
        });
    }

    /**
     * Maps a stored integer 0 to 7 to one radio button. Any other value leaves the group's check
     * as the layout set it.
     */
    private void setChecked(MyRadioGroup rgSelectIsp, int mmkvValue) {
        switch (mmkvValue){
            case 0:
                // 普通模式
                rgSelectIsp.check(R.id.rbNormal);
                break;

            case 1:
                // 城市模式
                rgSelectIsp.check(R.id.rbCity);
                break;

            case 2:
                // 丛林模式
                rgSelectIsp.check(R.id.rbJungle);
                break;

            case 3:
                // 鸟黑模式
                rgSelectIsp.check(R.id.rbBird);
                break;

            case 4:
                // 普通模式50
                rgSelectIsp.check(R.id.rbNormal50);
                break;

            case 5:
                // 城市模式50
                rgSelectIsp.check(R.id.rbCity50);
                break;

            case 6:
                // 丛林模式50
                rgSelectIsp.check(R.id.rbJungle50);
                break;

            case 7:
                // 鸟黑模式50
                rgSelectIsp.check(R.id.rbBird50);
                break;

            default:
                break;
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showFromBottom() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }
}

/*
 * Lets the user pick one of eight ISP modes and stores the choice as an int under MODE_SELECT in
 * the default MMKV store. The constructor checks the button for the stored value before attaching
 * the listener, so that restore neither writes nor posts. Each later pick writes the matching
 * ModeSelect value and posts ISP_MODE_SELECT with true. Receivers therefore read the mode itself
 * from MMKV.
 */
package com.dalvitro.baselibrary.baseModule.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.g_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.databinding.LayoutSelectIspBinding;
import com.dalvitro.baselibrary.util.ModeSelect;
import com.dalvitro.baselibrary.widget.MyRadioGroup;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

public class PopupSelectIsp {
    private PopupWindow popupWindow;
    private LayoutSelectIspBinding binding;

    private MMKV mmkv = MMKV.defaultMMKV();
    private Context mContext;

    public PopupSelectIsp(Context context, int maxHeight) {
        mContext = context;
        binding = LayoutSelectIspBinding.inflate(LayoutInflater.from(mContext));
        popupWindow = new PopupWindow(binding.getRoot());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        // ColorDrawable(0) gives the window a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        binding.rootView.setMinHeight(maxHeight - g_2.a(30));

        // Defaults to MODE_NORMAL's value when the key has never been written.
        int modeSelect = mmkv.decodeInt("MODE_SELECT", ModeSelect.MODE_NORMAL.getValue());
        setChecked(binding.rgSelectIsp, modeSelect);
        binding.rgSelectIsp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the group's checked id rather than the callback argument; an id matching
                // no branch leaves MODE_SELECT unchanged.
                int id = radioGroup.getCheckedRadioButtonId();
                if (id == R.id.rbNormal) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_NORMAL.getValue());
                } else if (id == R.id.rbJungle) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_JUNGLE.getValue());
                } else if (id == R.id.rbCity) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_CITY.getValue());
                } else if (id == R.id.rbBird) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_BIRD.getValue());
                } else if (id == R.id.rbNormal50) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_NORMAL_50.getValue());
                } else if (id == R.id.rbJungle50) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_JUNGLE_50.getValue());
                } else if (id == R.id.rbCity50) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_CITY_50.getValue());
                } else if (id == R.id.rbBird50) {
                    mmkv.encode("MODE_SELECT", ModeSelect.MODE_BIRD_50.getValue());
                }
                // Posted after every callback, including one whose id matched no button, when
                // nothing was stored.
                LiveEventBus.get("ISP_MODE_SELECT").post(true);
            }
        });
    }

    /**
     * Maps raw ints 0–7 to buttons in the order Normal, City, Jungle, Bird, then the same four 50
     * variants. A stored value brings back its own button only if the ModeSelect value written for
     * that button equals this number. Values outside 0–7 check nothing.
     */
    private void setChecked(MyRadioGroup group, int modeSelect) {
        switch (modeSelect) {
            case 0:
                group.check(R.id.rbNormal);
                break;
            case 1:
                group.check(R.id.rbCity);
                break;
            case 2:
                group.check(R.id.rbJungle);
                break;
            case 3:
                group.check(R.id.rbBird);
                break;
            case 4:
                group.check(R.id.rbNormal50);
                break;
            case 5:
                group.check(R.id.rbCity50);
                break;
            case 6:
                group.check(R.id.rbJungle50);
                break;
            case 7:
                group.check(R.id.rbBird50);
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

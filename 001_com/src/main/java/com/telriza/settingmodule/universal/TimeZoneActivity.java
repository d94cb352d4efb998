/*
 * Shows the current time zone and lets the user choose another one through TimeZoneSelectActivity.
 * getContentView builds the binding. initView then reads the saved zone from MMKV, falls back to
 * Asia/Shanghai, fills the menu row and wires the clicks. Tapping the zone row starts the select
 * screen with request code 22, and onActivityResult saves and shows the returned zone. When the
 * screen is opened with fromSplash set by ARouter injection, a completion button is shown; it
 * marks setup as done and posts timezone_complete.
 */
package com.telriza.settingmodule.universal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.BaseTextView;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.p2telephoto.databinding.ActivityHomeMenuBinding;
import com.telriza.settingmodule.R;
import com.telriza.settingmodule.util.TimeZoneBean;
import com.telriza.settingmodule.util.TimezoneUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/TimeZoneActivity")
public class TimeZoneActivity extends BaseActivity {

    /**
     * Filled by the ARouter injector from the "fromSplash" intent extra; it stays false when the
     * extra is missing, and that hides the completion button in initView.
     */
    public boolean fromSplash = false;

    public ActivityHomeMenuBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_time_zone, null, false);
        // id follows each lookup, so the exception names the first required view that is missing;
        // img_back is only checked for presence and is not kept.
        int id = R.id.btn_complete;
        Button btnComplete = (Button) ViewBindings.findChildViewById(view, id);
        if (btnComplete != null) {
            id = R.id.img_back;
            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                id = R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (stHeadbar != null) {
                    id = R.id.st_selected;
                    SuperTextView stSelected = (SuperTextView) ViewBindings.findChildViewById(view, id);
                    if (stSelected != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new ActivityHomeMenuBinding(root, btnComplete, stHeadbar, stSelected, 2);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        LogUtils.i("fromSplash = " + fromSplash);

        ((RelativeLayout) binding.menuWifiBox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((SuperTextView) binding.menuXdv).setLeftTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.setting_menu_text_color));
        ArrayList filterZoneBeanList = TimezoneUtils.filterZoneBeanList;
        // The saved bean is used only for its ids: it is looked up again through TimezoneUtils, so
        // the name and GMT text shown come from that lookup, not from the stored copy. If nothing
        // has been saved yet, Asia/Shanghai is used.
        TimeZoneBean select = MMKV.defaultMMKV().decodeParcelable("current_time_zone", TimeZoneBean.class);

        if (select == null){
            select = TimezoneUtils.getSpecificZone("Asia/Shanghai");
        }else{
            select = TimezoneUtils.getSpecificZone(select.getIds());
        }
        LogUtils.i("select " + select.toString());
        String name = select.getName();
        // The name and the GMT text both go into the same leftView, as its center and bottom text;
        // each null check skips its label when the row has no leftView.
        BaseTextView leftView = ((SuperTextView) binding.menuXdv).leftView;
        if (leftView != null) {
            leftView.setCenterTextString(name);
        }
        String gmt = select.getGmt();
        BaseTextView leftBottomView = ((SuperTextView) binding.menuXdv).leftView;
        if (leftBottomView != null) {
            leftBottomView.setBottomTextString(gmt);
        }
        ((SuperTextView) binding.menuXdv).getLeftTextView().setGravity(Gravity.LEFT);
        ((SuperTextView) binding.menuXdv).setRightIcon(SkinCompatResources.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_24));


        ((SuperTextView)binding.menuXdv).setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView tv) {
                Intent intent = new Intent(TimeZoneActivity.this, TimeZoneSelectActivity.class);
                // Request code 22 ties this launch to the check in onActivityResult.
                startActivityForResult(intent, 22);

            }

        });

        // The completion button is visible only when fromSplash is true; its click listener is
        // attached in both cases.
        if (!fromSplash){
            ((Button) binding.menuPlugin).setVisibility(View.GONE);
        }
        ((Button) binding.menuPlugin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records that language and time zone setup is done and notifies timezone_complete
                // listeners before closing.
                mmkv.encode("IS_SETTING_LANG_TIMEZONE", true);
                LiveEventBus.get("timezone_complete").post(Boolean.TRUE);
                finish();
            }
        });

    }

    /**
     * Closes the screen directly instead of calling the superclass handler.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("onActivityResult ");
        // The result comes from TimeZoneSelectActivity, which sets "select_zone" along with
        // RESULT_OK. The zone is stored where initView and TimezoneUtils read it.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            LogUtils.i("resultCode ");
            // Unlike initView, this shows the returned bean as it is, without a fresh lookup by
            // its ids, and saves it under the same "current_time_zone" key.
            TimeZoneBean zoneBean = (TimeZoneBean) data.getParcelableExtra("select_zone");
            mmkv.encode("current_time_zone", zoneBean);
            String name = zoneBean.getName();
            BaseTextView leftView = ((SuperTextView) binding.menuXdv).leftView;
            if (leftView != null) {
                leftView.setCenterTextString(name);
            }
            LogUtils.i("name " + zoneBean.getName());
            String gmt = zoneBean.getGmt();
            BaseTextView leftBottomView = ((SuperTextView) binding.menuXdv).leftView;
            if (leftBottomView != null) {
                leftBottomView.setBottomTextString(gmt);
            }
            ((SuperTextView) binding.menuXdv).getLeftTextView().setGravity(Gravity.LEFT);
        }
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    /**
     * Click handler chosen by classId: 0 only closes the screen, and any other value takes the
     * same completion path as the menuPlugin button, which sets IS_SETTING_LANG_TIMEZONE, posts
     * timezone_complete and finishes.
     */
    public static final class BackOrCompleteClickListener implements View.OnClickListener {
        public final int classId;
        public final TimeZoneActivity activity;

        public BackOrCompleteClickListener(TimeZoneActivity timeZoneActivity, int i) {
            this.classId = i;
            this.activity = timeZoneActivity;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            switch (this.classId) {
                case 0:
                    this.activity.finish();
                    return;
                default:
                    TimeZoneActivity timeZoneActivity = this.activity;
                    timeZoneActivity.mmkv.encode("IS_SETTING_LANG_TIMEZONE", true);
                    LiveEventBus.get("timezone_complete").post(Boolean.TRUE);
                    timeZoneActivity.finish();
                    return;
            }
        }
    }
}

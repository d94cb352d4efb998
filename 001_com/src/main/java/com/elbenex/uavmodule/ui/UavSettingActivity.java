/*
 * Runs a two-tab settings screen whose tabs share one container, rightContainer. initData takes
 * the starting tab from the intent extra "index" and selects it. Each tab click updates
 * selectedIndex and lastSelectedIndex, then restyles the new and old tabs through setSelect and
 * updateTabUI. The visible fragment is swapped by hiding every cached fragment and then showing or
 * adding the chosen one. getFragment keeps one instance per index in fragmentCache, so show and
 * hide always act on the same objects; selecting tab 1 also opens a customer-service dialog.
 */
package com.elbenex.uavmodule.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.elbenex.uavmodule.R;
import com.elbenex.uavmodule.databinding.ActivityUavSettingBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.WXAPIHelper;

import java.util.HashMap;

/**
 * Settings screen with two tabs. Tab 0 shows CommonSetFragment in rightContainer; tab 1 shows
 * ContactUsFragment there and opens the customer-service dialog.
 */
public class UavSettingActivity extends BaseActivity {
    public ActivityUavSettingBinding binding;
    /**
     * Current tab: 0 is common settings, 1 is contact us; any other value has no tab.
     */
    public int selectedIndex = 0;
    /**
     * Tab that was selected before the latest switch; -1 means no earlier tab, and the click
     * handlers skip deselecting in that case.
     */
    public int lastSelectedIndex = -1;
    public final HashMap<Integer, Fragment> fragmentCache = new HashMap<>();


    @Override
    public View getContentView() {
        // The other methods read binding, so it stays null until this runs.
        binding = ActivityUavSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initView() {
        binding.layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.layoutCommonSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the tab that is already selected does nothing, which avoids a needless
                // fragment transaction.
                if (selectedIndex != 0) {
                    lastSelectedIndex = selectedIndex;
                    selectedIndex = 0;
                    setSelect(selectedIndex, true);
                    if (lastSelectedIndex != -1)
                        setSelect(lastSelectedIndex, false);
                }
            }
        });
        binding.layoutContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the common-set tab, this goes through showCustomerServiceDialog, which
                // switches tabs only if needed but shows the dialog on every click.
                showCustomerServiceDialog(UavSettingActivity.this);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The default is 0. A value such as 5 reaches setSelect, matches no case and changes
            // nothing, so no tab is highlighted.
            selectedIndex = intent.getIntExtra("index", 0);
        }
        LogUtils.i("selectedIndex = " + selectedIndex);
        setSelect(selectedIndex, true);
    }

    public void setSelect(int index, boolean isSelected) {
        switch (index) {
            case 0:
            case 1:
                // Deselecting only restyles the tab; fragment visibility changes only when
                // isSelected is true.
                if (index == 0) {
                    updateTabUI(isSelected, binding.imgCommonSet, binding.tevCommonSet, (RoundLinearLayout) binding.layoutCommonSet);
                } else {
                    updateTabUI(isSelected, binding.imgContactUs, binding.tevContactUs, (RoundLinearLayout) binding.layoutContactUs);
                }
                if (isSelected) {
                    Fragment fragment = getFragment(index);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    // 隐藏所有已缓存的 fragment
                    for (Fragment f : fragmentCache.values()) {
                        if (f.isAdded()) {
                            ft.hide(f);
                        }
                    }
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(R.id.rightContainer, fragment);
                    }
                    // The commit runs synchronously, so isAdded() is already accurate on the next
                    // call. It does not throw after state is saved, although this transaction may
                    // then be lost.
                    ft.commitNowAllowingStateLoss();
                }
                break;
        }
    }

    public void updateTabUI(boolean isSelected, View icon, View text, RoundLinearLayout layout) {
        icon.setSelected(isSelected);
        // Selected tabs get white text on a color_0082ff background; unselected tabs get
        // color_unselect text on a transparent background.
        int textColor = isSelected ? Color.WHITE : ContextCompat.getColor(this, com.gartelor.reslibrary.R.color.color_unselect);
        int bgColor = isSelected ? ContextCompat.getColor(this, com.gartelor.reslibrary.R.color.color_0082ff) : Color.TRANSPARENT;

        // The text colour is applied only when the view is a TextView; the icon's selected state
        // and the background are set either way.
        if (text instanceof TextView) {
            ((TextView) text).setTextColor(textColor);
        }

        layout.getDelegate().setBackgroundColor(bgColor);
    }


    public Fragment getFragment(int index) {
        // Fragments are created lazily, once per index, and reused. This lets setSelect and
        // onResume check isAdded() on the same instance that sits in the container.
        if (fragmentCache.containsKey(index)) {
            return fragmentCache.get(index);
        }

        Fragment fragment;
        switch (index) {
            case 0:
                Bundle commonSetBundle = new Bundle();
                fragment = new CommonSetFragment();
                fragment.setArguments(commonSetBundle);
                break;
            case 1:
                Bundle contactBundle = new Bundle();
                fragment = new ContactUsFragment();
                fragment.setArguments(contactBundle);
                break;
            default:
                // Indexes other than 0 and 1 get an empty Fragment, which is cached too.
                fragment = new Fragment(); // 兜底
                break;
        }

        fragmentCache.put(index, fragment);
        return fragment;
    }

    private static void showCustomerServiceDialog(UavSettingActivity activity) {
        // The tab switch mirrors the common-set click handler; the dialog below is shown whether
        // or not the tab changed.
        if (activity.selectedIndex != 1) {
            activity.lastSelectedIndex = activity.selectedIndex;
            activity.selectedIndex = 1;
            activity.setSelect(activity.selectedIndex, true);
            if (activity.lastSelectedIndex != -1)
                activity.setSelect(activity.lastSelectedIndex, false);
        }

        DialogUtil.showCommonDialog(activity,
                activity.getString(com.gartelor.reslibrary.R.string.wx_customer_service),
                new DialogUtil.OnNoticeDialogClickListener() {
                    @Override
                    public void onCancelClickListener() {

                    }

                    @Override
                    public void onSureClickListener() {
                        // Confirming opens WeWork through the shared WXAPIHelper instance.
                        WXAPIHelper.getInstance().openWeWork(activity);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.iTag("D2D3Fragment", " Setting onResume()");
        // Adds each of the two tab fragments that is not yet attached, hidden, so later switches
        // use show() rather than add(). A fragment that is already added, such as the one
        // setSelect attached, is skipped.
        for (int i = 0; i <= 1; i++) {
            Fragment fragment = getFragment(i);
            if (!fragment.isAdded()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.rightContainer, fragment);
                ft.hide(fragment);
                ft.commitNowAllowingStateLoss();
            }
        }
    }
}

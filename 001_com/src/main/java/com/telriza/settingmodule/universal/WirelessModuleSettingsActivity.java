/*
 * Shows a menu of two wireless-mode rows that open the WiFi-box and phone-hotspot screens through
 * ARouter, with the head bar closing the screen. The layout is inflated by hand, and the three
 * needed child views are looked up and wrapped in an ActivityHomeMenuBinding. initView then uses
 * that binding to attach listeners, so getContentView must run first.
 */
package com.telriza.settingmodule.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.p2telephoto.databinding.ActivityHomeMenuBinding;
import com.telriza.settingmodule.R;

@Route(path = "/setting/WirelessModuleSettingsActivity")
public class WirelessModuleSettingsActivity extends BaseActivity implements View.OnClickListener {
    public ActivityHomeMenuBinding binding;

    @Override
    public final View getContentView() {
        // Inflated without a parent, so the layout's own root becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_wireless_module_setting, null, false);
        // id holds the last id searched for, so when a lookup returns null the exception below
        // names that view; for example, it names stWiFiBoxModeSetting if only the first two are
        // found.
        int id = R.id.stHeadBar;
        RelativeLayout stHeadBar = ViewBindings.findChildViewById(view, id);
        if (stHeadBar != null) {
            id = R.id.stPhoneHotpotModeSetting;
            SuperTextView stPhoneHotpotModeSetting = ViewBindings.findChildViewById(view, id);
            if (stPhoneHotpotModeSetting != null) {
                id = R.id.stWiFiBoxModeSetting;
                SuperTextView stWiFiBoxModeSetting = ViewBindings.findChildViewById(view, id);
                if (stWiFiBoxModeSetting != null) {
                    // The root is cast to LinearLayout, so a layout with another root type throws
                    // ClassCastException here.
                    LinearLayout root = (LinearLayout) view;
                    binding = new ActivityHomeMenuBinding(root, stHeadBar, stPhoneHotpotModeSetting, stWiFiBoxModeSetting, 3);
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returns null, because every success path
        // returns earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        // menuPlugin only closes the screen, while the other two fields are routed in onClick.
        binding.menuPlugin.setOnClickListener(v -> finish());
        binding.menuXdv.setOnClickListener(this);
        binding.menuWifiBox.setOnClickListener(this);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Compares against the bound views' ids, so only these two rows navigate and any other
        // view is ignored.
        if (v.getId() == binding.menuXdv.getId()) {
            ARouter.getInstance().build("/setting/WiFiBoxModeActivity").navigation();

        } else if (v.getId() == binding.menuWifiBox.getId()) {
            ARouter.getInstance().build("/setting/PhoneHotpotModeActivity").navigation();
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}

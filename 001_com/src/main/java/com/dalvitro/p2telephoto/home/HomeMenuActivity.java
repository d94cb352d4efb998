/*
 * Shows two product choices. Each choice starts HomeActivity with WHERE_FROM set to
 * "HomeMenuActivity" and TYPE set to either the plugin or the Wi-Fi box product type name.
 * HomeActivity.initData reads TYPE to pick between USB service binding and the Wi-Fi state, and
 * this menu is not finished when it starts HomeActivity.
 */
package com.dalvitro.p2telephoto.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.ProductType;
import com.dalvitro.baselibrary.util.BarHelper;
import com.dalvitro.iruvc.R;

import menubinding.HomeMenuBinding;

@Route(path = "/app/HomeMenuActivity")
public class HomeMenuActivity extends BaseActivity {

    public HomeMenuBinding binding;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(2131492904, null, false);
        // 记录正在查找的控件id，找不到时用于报错
        int id = R.id.guideline;
        Guideline guideline = (Guideline) i_2.j(view, R.id.guideline);
        if (guideline != null) {
            id = 2131296757;
            TextView productR03Text = (TextView) i_2.j(view, 2131296757);
            if (productR03Text != null) {
                id = 2131296758;
                TextView productWifiText = (TextView) i_2.j(view, 2131296758);
                if (productWifiText != null) {
                    binding = new HomeMenuBinding((ConstraintLayout) view, guideline, productR03Text, productWifiText);
                    return binding.getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initView() {
        ((TextView) binding.tvProductR03).setOnClickListener(clickListener);
        ((TextView) binding.tvProductWifi).setOnClickListener(clickListener);
        // Called once after the click listeners are attached. Nothing here reapplies it later.
        BarHelper.setStatusBarFullScreen(this);
    }

    /**
     * Unlike HomeActivity.startHomeActivity, this does not finish the caller. The menu stays in
     * the back stack, and the transition animation is turned off.
     */
    public static void startHomeActivity(HomeMenuActivity activity, String productType) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("WHERE_FROM", "HomeMenuActivity");
        intent.putExtra("TYPE", productType);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Matches on the same numeric IDs used in getContentView: 2131296757 chooses the plugin type
     * and 2131296758 the Wi-Fi box type. Any other view is ignored.
     */
    public final NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case 2131296757:
                    startHomeActivity(HomeMenuActivity.this, ProductType.TYPE_PLUGIN.name());
                    break;
                case 2131296758:
                    startHomeActivity(HomeMenuActivity.this, ProductType.TYPE_WIFI_BOX.name());
                    break;
            }
        }

    };
}

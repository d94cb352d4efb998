/*
 * Hosts the home menu screen: it inflates the layout, binds its three text items by hand and sends
 * all their clicks through one shared listener. getContentView must run before initView, because
 * initView reads the binding field that getContentView fills. The same listener is also added as a
 * lifecycle observer, so it follows the activity's lifecycle. Back presses close the activity.
 */
package com.telriza.p2telephoto.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gartelor.commonlibrary.util.BarHelper;
import com.dalvitro.p2telephoto.R;
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.p2telephoto.databinding.ActivityHomeMenuBinding;
import androidx.viewbinding.ViewBindings;

@Route(path = "/app/HomeMenuActivity")
public class HomeMenuActivity extends BaseActivity {
    public ActivityHomeMenuBinding homeMenuBinding;
    /**
     * Shared by all three menu items and registered as a lifecycle observer in initView.
     */
    public final BaseUavFragmentClickListener noDoubleClickListener = new BaseUavFragmentClickListener(3,this);

    @Override
    public final View getContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_home_menu, null, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.guideline;
        // Views are checked in the order guideline, menuPlugin, menuWifiBox, menuXdv, and
        // missingId is moved on before each lookup, so the error names the first one absent; for
        // example, if menuWifiBox is missing, the message ends with its resource name. The
        // guideline is only checked, not kept.
        if ((Guideline) ViewBindings.findChildViewById(root, R.id.guideline) != null) {
            missingId = R.id.menuPlugin;
            TextView menuPlugin = (TextView) ViewBindings.findChildViewById(root, R.id.menuPlugin);
            if (menuPlugin != null) {
                missingId = R.id.menuWifiBox;
                TextView menuWifiBox = (TextView) ViewBindings.findChildViewById(root, R.id.menuWifiBox);
                if (menuWifiBox != null) {
                    missingId = R.id.menuXdv;
                    TextView menuXdv = (TextView) ViewBindings.findChildViewById(root, R.id.menuXdv);
                    if (menuXdv != null) {
                        // The layout root must be a ConstraintLayout, otherwise this cast throws.
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        homeMenuBinding = new ActivityHomeMenuBinding(rootLayout, menuPlugin, menuWifiBox, menuXdv, 0);
                        return rootLayout;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        
    }

    @Override
    public final void initView() {
        ((TextView)(homeMenuBinding.menuPlugin)).setOnClickListener(noDoubleClickListener);
        ((TextView)(homeMenuBinding.menuWifiBox)).setOnClickListener(noDoubleClickListener);
        ((TextView)(homeMenuBinding.menuXdv)).setOnClickListener(noDoubleClickListener);
        BarHelper.setStatusBarFullScreen(this);
        getLifecycle().addObserver(noDoubleClickListener);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        // Every key is reported as handled, so none falls through to default handling; only Back
        // does anything.
        return true;
    }
}

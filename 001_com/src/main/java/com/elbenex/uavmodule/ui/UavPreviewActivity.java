/*
 * A full-screen activity that hosts UavPreviewFragment in its container. It works out a stream
 * URL, passes it to the fragment as the "remoteUrl" argument, and adds the fragment or shows it
 * again if it is already attached. The back key goes to the fragment's RTSP player first, and the
 * activity closes only if the player does not handle it.
 */
package com.elbenex.uavmodule.ui;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.util.BarHelper;
import com.elbenex.uavmodule.R;
import com.elbenex.uavmodule.ui.rtsp.MyRtspPlayer;
import com.telriza.baselibrary.base.BaseActivity;

public class UavPreviewActivity extends BaseActivity {
    /**
     * Set in initView; onBackPressed uses it, so back presses rely on initView having run.
     */
    public UavPreviewFragment uavFragment;

    @Override
    public final View getContentView() {
        // The view is inflated with no parent, so it is returned unattached for the base class to
        // install.
        View view = getLayoutInflater().inflate(R.layout.activity_uav_preview, null, false);
        // Both the fragment container and the guideline must exist, otherwise the exception below
        // names the first one missing.
        int id = R.id.container;
        if (((FragmentContainerView) ViewBindings.findChildViewById(view, id)) != null) {
            id = R.id.right_guide_line;
            if (((Guideline) ViewBindings.findChildViewById(view, id)) != null) {
                return (ConstraintLayout) view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initView() {
        //设置全屏显示
        BarHelper.setStatusBarFullScreen(this);
        //沉浸式状态栏，保留状态栏区域
        BarHelper.setStatusBar(this, true);

        //系统UI可见性变化时保持隐藏导航栏
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            BarUtils.setNavBarVisibility(UavPreviewActivity.this, false);
        });

        // If an intent exists but has no "remoteUrl" extra, this stays null and null is what the
        // fragment receives.
        String remoteUrl;
        if (getIntent() != null) {
            remoteUrl = getIntent().getStringExtra("remoteUrl");
        } else {
            // Used only when there is no intent. The host comes from the "uav.rtsp.host" system
            // property, or the built-in default when that is unset, and the stream path is always
            // /ch0.
            remoteUrl = "rtsp://" + System.getProperty("uav.rtsp.host", "172.16.43.251:8554") + "/ch0";
        }
        LogUtils.i("remoteUrl = " + remoteUrl);

        Bundle bundle = new Bundle();
        bundle.putString("remoteUrl", remoteUrl);

        // After the activity is recreated, the fragment manager may already hold the fragment in
        // the container, and that instance is reused.
        uavFragment = (UavPreviewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (uavFragment == null) {
            uavFragment = new UavPreviewFragment();
            // Arguments are set only on a new fragment; a reused one keeps the arguments it was
            // created with.
            uavFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An attached fragment is only shown again, which avoids adding the same instance a second
        // time.
        if (uavFragment.isAdded()) {
            transaction.show(uavFragment);
        } else {
            transaction.add(R.id.container, uavFragment);
        }
        // Runs the transaction at once, without throwing if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void onBackPressed() {
        LogUtils.i("onBackPressed");
        // Requires the fragment's binding to exist and its rtspView to be a MyRtspPlayer. A true
        // result means the player took the back press, for example to leave its own mode, so the
        // activity stays open.
        if(!((MyRtspPlayer) uavFragment.uavBinding.rtspView).onBackPressed()) {
            super.onBackPressed();
        }
    }
}

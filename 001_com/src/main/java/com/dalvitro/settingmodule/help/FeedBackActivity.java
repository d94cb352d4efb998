/*
 * A simple screen with a header bar and a content text view. getContentView builds the binding
 * from the two views, and initView makes the header close the activity. The interface callback and
 * initData do nothing.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.tencent.mmkv.MMKV;

import layoutbinding.FragmentWifiBinding;

@Route(path = "/setting/FeedBackActivity")
public class FeedBackActivity extends BaseActivity implements SuperTextView.b_2{
    /**
     * Set only in getContentView, and initView needs it to be non-null.
     */
    public FragmentWifiBinding viewBinding;

    public FeedBackActivity() {
        MMKV.defaultMMKV();
    }

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_feedback, null, false);
        // missingId tracks the current lookup so the exception names the first view that was not
        // found.
        int missingId = R$id.stHeadbar;
        RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, missingId);
        if (stHeadbar != null) {
            missingId = R$id.tv_content;
            TextView tvContent = (TextView) i_2.j(view, missingId);
            if (tvContent != null) {
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // throws here.
                viewBinding = new FragmentWifiBinding((ConstraintLayout) view, stHeadbar, tvContent);
                return viewBinding.getRoot();
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
    @Override
    public void initView() {
        // The whole header bar acts as the back control, and a tap anywhere on it finishes the
        // activity.
        viewBinding.stHeadbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    /**
     * An empty implementation of the interface's single callback, so calls to it have no effect
     * here.
     */
    @Override
    public void e(SuperTextView stv_frame_run_time_content) {
    }
}

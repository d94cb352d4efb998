/*
 * Builds a help screen whose rows are SuperTextView items. getContentView inflates the layout,
 * checks each required child view and stores them in binding; initView then themes the rows and
 * registers this activity as their click listener. onClickListener dispatches on the clicked
 * view's id. Three rows open ShowOffActivity with a page enum, one opens the feedback screen, and
 * the restore row asks for confirmation before clearing all MMKV data and relaunching the app.
 * onResume shows or hides one row depending on the current load state and device checks.
 */
package com.telriza.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.gartelor.reslibrary.R;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.databinding.PopSelectBinding;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ShowOffState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.UpdateHelper;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

@Route(path = "/setting/HelpActivity")
public class HelpActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {


    /**
     * Assigned only in getContentView; initView and onResume both dereference it, so they need
     * that call to have run first.
     */
    public PopSelectBinding binding;


    @Override
    public final View getContentView() {
        // The imported R is com.gartelor.reslibrary.R, so this module's layout and ids are written
        // fully qualified.
        View view = getLayoutInflater().inflate(com.telriza.settingmodule.R.layout.activity_help, null, false);
        // id of the view being looked up, reported if it is missing
        int id = com.telriza.settingmodule.R.id.stAboutUs;
        SuperTextView stAboutUs = (SuperTextView) ViewBindings.findChildViewById(view, id);
        // The lookups chain: each runs only if the one before it succeeded, and id is left naming
        // the first view that was not found.
        if (stAboutUs != null) {
            id = com.telriza.settingmodule.R.id.stFeedback;
            SuperTextView stFeedback = (SuperTextView) ViewBindings.findChildViewById(view, id);
            if (stFeedback != null) {
                id = com.telriza.settingmodule.R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (stHeadbar != null) {
                    id = com.telriza.settingmodule.R.id.stHelpDoc;
                    SuperTextView stHelpDoc = (SuperTextView) ViewBindings.findChildViewById(view, id);
                    if (stHelpDoc != null) {
                        id = com.telriza.settingmodule.R.id.stRestoreSetting;
                        SuperTextView stRestoreSetting = (SuperTextView) ViewBindings.findChildViewById(view, id);
                        if (stRestoreSetting != null) {
                            id = com.telriza.settingmodule.R.id.stUserAgreement;
                            SuperTextView stUserAgreement = (SuperTextView) ViewBindings.findChildViewById(view, id);
                            if (stUserAgreement != null) {
                                LinearLayout root = (LinearLayout) view;
                                // The six views go in constructor order, followed by the constant
                                // 3.
                                binding = new PopSelectBinding(root, stAboutUs, stFeedback, stHeadbar, stHelpDoc,
                                        stRestoreSetting, stUserAgreement, 3);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    /**
     * Colours and chevron icons are resolved through SkinCompatResources, so the active skin's
     * version of each resource is used. The view cast to RelativeLayout gets a back handler. Each
     * of the five SuperTextViews registers this activity as its listener, and onClickListener
     * tells them apart by id.
     */
    @Override
    public final void initView() {

        ((SuperTextView) binding.rbSelectAll).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.rgSelect).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.rbSelectPic).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.rbSelectGif).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.rbSelectVideo).setLeftTextColor(SkinCompatResources.getColor(this, R.color.setting_menu_text_color));
        ((SuperTextView) binding.rbSelectAll).setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.rgSelect).setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.rbSelectPic).setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.rbSelectGif).setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.rbSelectVideo).setRightIcon(SkinCompatResources.getDrawable(this, R.mipmap.sharp_chevron_right_24));
        ((SuperTextView) binding.rbSelectVideo).setOnSuperTextViewClickListener(this);
        ((RelativeLayout) binding.rbSelectPdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((SuperTextView) binding.rbSelectAll).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.rgSelect).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.rbSelectPic).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.rbSelectGif).setOnSuperTextViewClickListener(this);


    }


    @Override
    public final void onClickListener(SuperTextView superTextView) {

        // The id is compared against this module's ids. A view whose id matches no branch does
        // nothing.
        if (superTextView.getId() == com.telriza.settingmodule.R.id.stAboutUs) {
            // The page to show is passed as a serializable extra under SHOW_OFF_PAGE. The three
            // ShowOffActivity branches differ only in the enum value.
            ARouter.getInstance()
                    .build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.ABOUT_US)
                    .navigation();
        } else if (superTextView.getId() == com.telriza.settingmodule.R.id.stUserAgreement) {
            ARouter.getInstance()
                    .build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT)
                    .navigation();
        } else if (superTextView.getId() == com.telriza.settingmodule.R.id.stHelpDoc) {
            ARouter.getInstance()
                    .build("/setting/ShowOffActivity")
                    .withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC)
                    .navigation();
        } else if (superTextView.getId() == com.telriza.settingmodule.R.id.stFeedback) {
            ARouter.getInstance()
                    .build("/setting/FeedBackCenterActivity")
                    .navigation();
        } else if (superTextView.getId() == com.telriza.settingmodule.R.id.stRestoreSetting) {
            // Restoring wipes stored data, so it waits for confirmation; the cancel callback
            // leaves everything unchanged.
            DialogUtil.showNoticeDialog(this,
                    getString(R.string.remind),
                    getString(R.string.are_you_sure_to_restore_the_origin_settings),
                    new DialogUtil.OnNoticeDialogClickListener() {
                        @Override
                        public void onSureClickListener() {
                            // Clears every key in the default MMKV store, including the frame
                            // count and remarks saved by EditSaveFrameActivity. relaunchApp(true)
                            // restarts the app and also kills the current process, so the cleared
                            // values take effect.
                            MMKV.defaultMMKV().clearAll();
                            AppUtils.relaunchApp(true);
                        }

                        @Override
                        public void onCancelClickListener() {

                        }
                    });

        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calls destroy on the UpdateHelper singleton after the activity's own teardown.
        UpdateHelper.getInstance().destroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, not once in initView, so the row follows state changes made
        // while this screen was paused. The row is shown if the state is WIFI_X2 or WIFI_X3, or if
        // any AppUtil model check returns true. Otherwise it is set to GONE and takes no space.
        final int value = Constant.currentLoadViewState.getValue();
        if (value == LoadViewState.WIFI_X2.getValue() || value == LoadViewState.WIFI_X3.getValue()
                || AppUtil.isX2() || AppUtil.isX3() || AppUtil.isX2ProOrX2LOrX15OrX919()) {
            ((SuperTextView) binding.rbSelectPic).setVisibility(View.VISIBLE);
        } else {
            ((SuperTextView) binding.rbSelectPic).setVisibility(View.GONE);
        }

    }
}

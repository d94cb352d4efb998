/*
 * Runs the first-launch guide: four swipeable pages with a row of dots, a title, a text and a
 * button whose label turns into an enter label on the last page. getContentView inflates the
 * layout and fills the binding field, which initData and initView then read. initData picks
 * Chinese or English page layouts, and PageFrameLayout reports page changes back here through
 * onPageSelected. dealEnterClick asks once for agreement to the statement and then opens the home
 * screen, and onRestart repeats that step when the user comes back.
 */
package com.telriza.p2telephoto.guide;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.p2telephoto.R;
import com.tencent.mmkv.MMKV;
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding;
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener;
import com.telriza.baselibrary.UMengHelper;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.StatementDialog;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Default MMKV store. It holds the saved language and the statement agreement flag, read in
     * initData and dealEnterClick.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Index of the page on screen, from 0 to 3. It starts at 0, so initData paints the first page.
     */
    public int currentSelectPosition = 0;
    /**
     * Kept in a field so onRestart can check whether the dialog is still showing.
     */
    public StatementDialog statementDialog;
    public FragmentUavNotConnectBinding binding;
    /**
     * Set once the home screen has been started from here and never cleared, so every later
     * onRestart runs the enter step again.
     */
    private boolean homeOpened = false;

    @Override
    public final View getContentView() {
        // Inflated with no parent. The root must be a LinearLayout, or the cast further down
        // throws ClassCastException.
        View view = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        int id;
        // Each step stores its id before the lookup, so breaking out of this block leaves id
        // naming the first view that was not found, which the error message below uses.
        missingId: {
            id = R.id.contentFrameLayout;
            PageFrameLayout contentFrameLayout = (PageFrameLayout) ViewBindings.findChildViewById(view, id);
            if (contentFrameLayout == null) {
                break missingId;
            }

            id = R.id.iv_dot_0;
            ImageView ivDot0 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivDot0 == null) {
                break missingId;
            }

            id = R.id.iv_dot_1;
            ImageView ivDot1 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivDot1 == null) {
                break missingId;
            }

            id = R.id.iv_dot_2;
            ImageView ivDot2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivDot2 == null) {
                break missingId;
            }

            id = R.id.iv_dot_3;
            ImageView ivDot3 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivDot3 == null) {
                break missingId;
            }

            // The indicator container is only checked for presence; it is not passed to the
            // binding.
            id = R.id.ll_indicator_container;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvEnter;
            TextView tvEnter = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            LinearLayout root = (LinearLayout) view;
            // The arguments follow the binding constructor's order: root, page frame, four dots,
            // then the content, enter and title text views. binding stays null until this runs,
            // and initData and initView both read it.
            binding = new FragmentUavNotConnectBinding(root, contentFrameLayout, ivDot0, ivDot1,
                    ivDot2, ivDot3, tvContent, tvEnter, tvTitle);
            return root;
        }
        // getResourceName gives the package-qualified name, in the form package:id/tvTitle, so the
        // message points at the layout entry.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Falls back to Constant.getDefaultLanguage() when no language has been saved.
        String language = mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());

        // Chinese pages are used for ZH, for AUTO when AppUtil.getLanguageSet() returns zh, and
        // for any stored value other than EN and AUTO. EN, and AUTO with another system language,
        // get the English pages.
        boolean zh = LanguageSet.ZH.toString().equals(language)
                || (!LanguageSet.EN.toString().equals(language)
                && (!LanguageSet.AUTO.toString().equals(language) || "zh".equals(AppUtil.getLanguageSet())));
        // Both arrays hold four layouts, matching the four dots and the positions 0 to 3 handled
        // in initPageSelectDisplay. This activity is passed in as the page change listener.
        if (zh) {
            ((PageFrameLayout) binding.rootView).setUpViews(this, new int[]{R.layout.guide_page_0, R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3}, this);
        } else {
            ((PageFrameLayout) binding.rootView).setUpViews(this, new int[]{R.layout.guide_page_0_en, R.layout.guide_page_1_en, R.layout.guide_page_2_en, R.layout.guide_page_3_en}, this);
        }
        // Paints the starting page directly, because no page selection has been reported yet when
        // the pager is first set up.
        initPageSelectDisplay(currentSelectPosition);
    }

    /**
     * Resets all four dots to off, then lights the one for position and sets the title, content
     * and button text. Positions 0 to 2 show the next label and position 3 the enter label. A
     * position outside 0 to 3 leaves every dot off and the texts unchanged.
     */
    public final void initPageSelectDisplay(int position) {
        ((ImageView) binding.imgHint).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.layoutUavNoData).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.deviceConnectLayout).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.tevCamera).setImageResource(R.mipmap.dot_off);
        if (position == 0) {
            ((ImageView) binding.imgHint).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tevDisconnect).setText(R.string.guide_1_title);
            ((TextView) binding.landSnCode).setText(R.string.guide_1_content);
            ((TextView) binding.skySnCode).setText(R.string.guide_next);
        } else if (position == 1) {
            ((ImageView) binding.layoutUavNoData).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tevDisconnect).setText(R.string.guide_2_title);
            ((TextView) binding.landSnCode).setText(R.string.guide_2_content);
            ((TextView) binding.skySnCode).setText(R.string.guide_next);
        } else if (position == 2) {
            ((ImageView) binding.deviceConnectLayout).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tevDisconnect).setText(R.string.guide_3_title);
            ((TextView) binding.landSnCode).setText(R.string.guide_3_content);
            ((TextView) binding.skySnCode).setText(R.string.guide_next);
        } else if (position == 3) {
            ((ImageView) binding.tevCamera).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tevDisconnect).setText(R.string.guide_4_title);
            ((TextView) binding.landSnCode).setText(R.string.guide_4_content);
            ((TextView) binding.skySnCode).setText(R.string.guide_enter);
        }
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#232229"));
        // noDoubleClickListener is already built here, because field initializers run when the
        // activity object is created, before any lifecycle call.
        binding.skySnCode.setOnClickListener(noDoubleClickListener);
        // The same listener is registered as a lifecycle observer, so it also receives this
        // activity's lifecycle events.
        getLifecycle().addObserver(noDoubleClickListener);
    }

    /**
     * 防止连续点击：未到最后一页时翻到下一页，否则进入应用
     */
    public final BaseUavFragmentClickListener noDoubleClickListener = new BaseUavFragmentClickListener(2, this);

    public final void dealEnterClick() {
        // A missing key reads as false, so the first run always goes through the dialog.
        boolean isAgreeStatement = mmkv.decodeBool("IS_AGREE_STATEMENT", false);
        if (!isAgreeStatement) {
            //弹出用户协议隐私政策弹窗
            statementDialog = new StatementDialog(this);
            statementDialog.show();
            // The listener is set after show(), and only agree is overridden, so home opens from
            // the dialog only when the user agrees.
            statementDialog.setAgreementListener(new StatementDialog.OnStatementListener() {
                @Override
                public void agree() {
                    // Agreement is saved before UMeng starts and home opens, so later runs skip
                    // the dialog.
                    mmkv.encode("IS_AGREE_STATEMENT", true);
                    UMengHelper.initUMeng();
                    jumpInfoHomePage();
                }
            });
        } else {
            jumpInfoHomePage();
        }
    }

    public final void jumpInfoHomePage() {
        // Set before leaving, so that coming back to this activity runs the enter step again in
        // onRestart.
        homeOpened = true;
        // With SHOW_CHOICE_MODEL set, the menu activity opens and this one finishes. Otherwise
        // HomeActivity starts through its helper, given this activity as a weak reference,
        // GuideActivity as the source name and the plugin product type name, and this activity is
        // not finished here.
        if (Constant.SHOW_CHOICE_MODEL) {
            startActivity(new Intent(this, HomeMenuActivity.class));
            finish();
        } else {
            String class_id = ProductType.TYPE_PLUGIN.name();
            HomeActivity.jumpHomeActivity(new WeakReference<>(this), "GuideActivity", class_id);
        }
    }

    /**
     * Scroll progress and scroll state are not needed; only a page selection changes the display.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps currentSelectPosition in step with the pager, so the dots and texts follow swipes
        // as well as setCurrentItem calls.
        LogUtils.i("onPageSelected->position=" + position);
        currentSelectPosition = position;
        initPageSelectDisplay(currentSelectPosition);

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Coming back to this activity after the home screen was opened from here runs the enter
        // step again, which goes straight home. Coming back from the agreement page, which closed
        // the statement dialog, runs it too, so the dialog shows again.
        if (homeOpened || (statementDialog != null && !statementDialog.isShowing())) {
            dealEnterClick();
        }
    }
}

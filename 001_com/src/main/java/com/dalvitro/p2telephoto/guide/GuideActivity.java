/*
 * Runs a four-page first-run guide in a pager and keeps a row of four dots, a title, a body text
 * and a button label in step with the page shown. getContentView builds the binding that every
 * other method reads, so it must run before initData and initView. The next button moves the pager
 * through PageFrameLayout.setPageSelect, and swipes or button moves come back through
 * onPageSelected, which updates currentPage and the indicator. Leaving the last page stores
 * IS_GUIDE_DISPLAYED in MMKV and opens HomeActivity, either at once or after the statement dialog
 * is agreed to.
 */
package com.dalvitro.p2telephoto.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.StatementDialog;
import com.dalvitro.p2telephoto.R;
import com.dalvitro.p2telephoto.home.HomeActivity;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;

import databinding.ActivityGuideBinding;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    public ActivityGuideBinding binding;
    /**
     * Default MMKV store shared by the keys LANGUAGE_SET, IS_GUIDE_DISPLAYED and
     * IS_AGREE_STATEMENT.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Stays null until a statement check finds no agreement; onRestart reads it so a second dialog
     * is not opened while one is still showing.
     */
    public StatementDialog statementDialog;
    
    /**
     * Index of the shown page, 0 to 3. Both the button and onPageSelected write it, and the button
     * treats 3 as the last page.
     */
    public int currentPage = 0;


    public GuideActivity() {
    }

    @Override
    public View getContentView() {
        // The root is inflated without a parent and later cast to LinearLayout, so the layout's
        // root must be a LinearLayout or a ClassCastException follows.
        View rootView = getLayoutInflater().inflate(2131492901, null, false);
        // 依次查找布局中的必需控件，缺失时抛出异常并给出资源名
        int id = 2131296453;
        PageFrameLayout pageFrameLayout = (PageFrameLayout) i_2.j(rootView, 2131296453);
        // id is set before each lookup, so when the chain stops at the first null, id still holds
        // the view that was missing.
        if (pageFrameLayout != null) {
            id = 2131296671;
            ImageView ivDot1 = (ImageView) i_2.j(rootView, 2131296671);
            if (ivDot1 != null) {
                id = 2131296672;
                ImageView ivDot2 = (ImageView) i_2.j(rootView, 2131296672);
                if (ivDot2 != null) {
                    id = 2131296673;
                    ImageView ivDot3 = (ImageView) i_2.j(rootView, 2131296673);
                    if (ivDot3 != null) {
                        id = 2131296674;
                        ImageView ivDot4 = (ImageView) i_2.j(rootView, 2131296674);
                        if (ivDot4 != null) {
                            id = 2131296722;
                            LinearLayout llContainer = (LinearLayout) i_2.j(rootView, 2131296722);
                            if (llContainer != null) {
                                id = 2131297135;
                                TextView tvContent = (TextView) i_2.j(rootView, 2131297135);
                                if (tvContent != null) {
                                    id = R.id.tv_next;
                                    TextView tvNext = (TextView) i_2.j(rootView, R.id.tv_next);
                                    if (tvNext != null) {
                                        id = 2131297175;
                                        TextView tvTitle = (TextView) i_2.j(rootView, 2131297175);
                                        if (tvTitle != null) {
                                            binding = new ActivityGuideBinding((LinearLayout) rootView, pageFrameLayout,
                                                    ivDot1, ivDot2, ivDot3, ivDot4, llContainer, tvContent, tvNext, tvTitle);
                                            return binding.getRoot();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String lanSet = mmkv.decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        boolean isZh;
        // 中文，或自动且系统语言为中文，或非英文的其他设置时显示中文引导页
        isZh = LanguageSet.ZH.toString().equals(lanSet) || ((!LanguageSet.EN.toString().equals(lanSet)) &&
                (!LanguageSet.AUTO.toString().equals(lanSet) || "zh".equals(AppUtil.getLanguageSet())));
        // Example: "EN" gives false; "AUTO" with system language "en" gives false; "AUTO" with
        // "zh" gives true; any stored value other than ZH, EN or AUTO also gives true.
        if (isZh) {
            // One layout per page. The array must keep four entries because the button and
            // updateIndicator hard-code pages 0 to 3.
            int [] resIds = new int[]{R.layout.a_1_zh, R.layout.a_2_zh, R.layout.a_3_zh, R.layout.a_4_zh};
            ((PageFrameLayout) binding.pageFrameLayout).setupPages(this, resIds, this);
        }else{
            int [] resIds = new int[]{R.layout.a_1_en, R.layout.a_2_en, R.layout.a_3_en, R.layout.a_4_en};
            ((PageFrameLayout) binding.pageFrameLayout).setupPages(this, resIds, this);
        }
        // Draws the dots and texts for the starting page directly, without waiting for a
        // page-change callback.
        updateIndicator(currentPage);
    }

    @Override
    public void initView() {
        getWindow().setStatusBarColor(Color.parseColor("#232229"));
        ((TextView) binding.tvNext).setOnClickListener(pageNavClickListener);
    }

    /**
     * Reacts only to tv_next. On pages 0 to 2 it advances one page, and the texts then follow
     * through onPageSelected. On page 3 it ends the guide.
     */
    public BaseActivity.NoDoubleClickListener pageNavClickListener = new BaseActivity.NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_next) {
                if (currentPage < 3) {
                    // Incremented before the pager moves, so from page 2 the call passes 3 and the
                    // field already matches when onPageSelected sets it again.
                    currentPage++;
                    ((PageFrameLayout) binding.pageFrameLayout).setPageSelect(currentPage);
                } else {
                    // Written before the check so that onRestart can repeat the check if the user
                    // leaves without agreeing.
                    mmkv.encode("IS_GUIDE_DISPLAYED", true);
                    checkStatementAndEnter();
                }
            }
        }
    };

    /**
     * 检查是否已同意声明，已同意则进入主界面，否则弹出声明对话框，同意后再进入主界面
     */
    public final void checkStatementAndEnter() {
        // Defaults to false, so the dialog is shown whenever no agreement has been stored yet.
        boolean isAgreeStatement = mmkv.decodeBool("IS_AGREE_STATEMENT",false);
        if(isAgreeStatement) {
            HomeActivity.startHomeActivity(new WeakReference<>(this), "GuideActivity");
        }else {
            // A new dialog is built on each call and replaces the earlier reference.
            statementDialog = new StatementDialog(GuideActivity.this);
            statementDialog.show();
            // Agreeing is the only way from here to HomeActivity when no agreement was stored.
            statementDialog.setAgreementListener(new StatementDialog.OnStatementListener() {
                @Override
                public void agree() {
                    // Stored first, so later checks go straight to HomeActivity.
                    mmkv.encode("IS_AGREE_STATEMENT",true);
                    // UMConfigure.init runs only when the isReleaseVersion boolean resource is
                    // true. The region argument is "ABROAD" or "CHINA", taken from isAbroad.
                    if(getResources().getBoolean(R.bool.isReleaseVersion)) {
                        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", getResources().getBoolean(R.bool.isAbroad)? "ABROAD":"CHINA", UMConfigure.DEVICE_TYPE_PHONE, "");
                    }
                    HomeActivity.startHomeActivity(new WeakReference<>(GuideActivity.this), "GuideActivity");
                }
            });
        }
    }

    /**
     * Turns every dot off, then turns on the one for the page and sets that page's title, body and
     * button text. Page 3 changes the button to the enter text. Any value outside 0 to 3 leaves
     * all dots off and the texts unchanged. The parameter hides the field of the same name.
     */
    public final void updateIndicator(int currentPage) {
        ((ImageView) binding.ivDot1).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.ivDot2).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.ivDot3).setImageResource(R.mipmap.dot_off);
        ((ImageView) binding.ivDot4).setImageResource(R.mipmap.dot_off);

        if (currentPage == 0) {
            ((ImageView) binding.ivDot1).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tvTitle).setText(com.dalvitro.baselibrary.R.string.guide_1_title);
            ((TextView) binding.tvContent).setText(com.dalvitro.baselibrary.R.string.guide_1_content);
            ((TextView) binding.tvNext).setText(com.dalvitro.baselibrary.R.string.guide_next);
        } else if (currentPage == 1) {
            ((ImageView) binding.ivDot2).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tvTitle).setText(com.dalvitro.baselibrary.R.string.guide_2_title);
            ((TextView) binding.tvContent).setText(com.dalvitro.baselibrary.R.string.guide_2_content);
            ((TextView) binding.tvNext).setText(com.dalvitro.baselibrary.R.string.guide_next);
        } else if (currentPage == 2) {
            ((ImageView) binding.ivDot3).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tvTitle).setText(com.dalvitro.baselibrary.R.string.guide_3_title);
            ((TextView) binding.tvContent).setText(com.dalvitro.baselibrary.R.string.guide_3_content);
            ((TextView) binding.tvNext).setText(com.dalvitro.baselibrary.R.string.guide_next);
        } else if (currentPage == 3) {
            ((ImageView) binding.ivDot4).setImageResource(R.mipmap.dot_on);
            ((TextView) binding.tvTitle).setText(com.dalvitro.baselibrary.R.string.guide_4_title);
            ((TextView) binding.tvContent).setText(com.dalvitro.baselibrary.R.string.guide_4_content);
            ((TextView) binding.tvNext).setText(com.dalvitro.baselibrary.R.string.guide_enter);
        }
    }
    /**
     * Left empty; required by ViewPager.OnPageChangeListener, like onPageScrollStateChanged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        o_2.f( "onPageSelected->position=" + position);
        // Keeps the field in step with swipes, so the next button continues from the page that was
        // swiped to.
        currentPage = position;
        updateIndicator(currentPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Coming back to this activity runs the statement check again, but only once the last guide
     * page was left through its button and no statement dialog is still shown.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (mmkv.decodeBool("IS_GUIDE_DISPLAYED", false) && (statementDialog == null || !statementDialog.isShowing())) {
            checkStatementAndEnter();
        }
    }
}

/*
 * Shows one HTML page from the app's assets in a WebView, with a matching title in the head bar.
 * The page is chosen by the injected showOffPage (about us, user agreement or help document) and
 * by the current app language. ZH and RU have their own files, and any other language falls back
 * to the _en file. For help documents, RS300 mode gets help_x3.html whatever the language. Tapping
 * the head bar finishes the activity.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ShowOffState;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.widget.MarqueeTextView;
import com.dalvitro.settingmodule.R$id;
import com.dalvitro.settingmodule.R$layout;
import com.tencent.mmkv.MMKV;

import databinding.ActivityShowoffBinding;

/**
 *  aboutus,user_xieyi,help
 */
@Route(path = "/setting/ShowOffActivity")
public class ShowOffActivity extends BaseActivity {

    /**
     * Null, or any value other than the three handled in initView, leaves the page blank.
     */
    @Autowired(name = "SHOW_OFF_PAGE")
    public ShowOffState showOffPage;
    /**
     * Used only in the help-document branch, to pick the RS300 file.
     */
    @Autowired(name = "LOAD_VIEW_STATE")
    public int loadViewState;

    public ShowOffActivity() {
        // 获取mmkv实例
        MMKV.defaultMMKV();
    }

    public ActivityShowoffBinding binding;
    /**
     * Checks the three required children in order, as HelpActivity does; the exception names the
     * first one missing, and binding is set only on success.
     */
    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R$layout.activity_showoff, null, false);
        int id = R$id.stHeadbar;
        RelativeLayout stHeadbar = (RelativeLayout) i_2.j(view, id);
        if (stHeadbar != null) {
            id = R$id.tvTitle;
            MarqueeTextView tvTitle = (MarqueeTextView) i_2.j(view, id);
            if (tvTitle != null) {
                id = R$id.wvCommon;
                WebView wvCommon = (WebView) i_2.j(view, id);
                if (wvCommon != null) {
                    binding= new ActivityShowoffBinding((ConstraintLayout) view, stHeadbar, tvTitle, wvCommon);
                    return binding.getRoot();
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    /**
     * Nothing to load, because initView picks all content from the injected fields.
     */
    @Override
    public void initData(Bundle mSavedInstanceState) {

    }

    /**
     * Setting a plain WebViewClient keeps page navigation inside this WebView instead of handing
     * links to another app.
     */
    @Override
    public void initView() {
        /*-------------------------------配置Webview-----------------------------------*/
        WebSettings settings = ((WebView) binding.wvCommon).getSettings();
        ((WebView) binding.wvCommon).setWebViewClient(new WebViewClient());
        //辅助Js使用
        settings.setJavaScriptEnabled(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //可以打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //可以访问文件
        settings.setAllowFileAccess(true);
        //设置网页布局样式
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置是否支持缩放
        settings.setSupportZoom(true);
        //设置是否使用内置的缩放机制
        settings.setBuiltInZoomControls(true);
        //设置支持多窗口
        settings.setSupportMultipleWindows(true);
        //设置自适应屏幕
        settings.setUseWideViewPort(true);
        //设置是否全屏浏览(即使网页较大)
        settings.setLoadWithOverviewMode(true);
        //支持缓存
        settings.setAppCacheEnabled(true);
        //支持dom storage webstorage
        settings.setDomStorageEnabled(true);
        //设置是否允许获取地理位置
        settings.setGeolocationEnabled(true);
        //设置Application Cache（应用缓存API）的最大尺寸
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //开启插件支持
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Starts empty, so an unmatched showOffPage leaves the head bar blank and loads no page.
        String title = "";
        // Compared via equals on the LanguageSet name, so a null language never matches and falls
        // to the English branch.
        String currentLanguage= AppUtil.getCurrentLanguage();
        if (ShowOffState.ABOUT_US == showOffPage) {
            title = AppUtil.getString(this, R.string.about_us1);
            if(LanguageSet.ZH.name().equals(currentLanguage)){
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/aboutUs.html");
            }else if(LanguageSet.RU.name().equals(currentLanguage)){
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/aboutUs_ru.html");
            }else{
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/aboutUs_en.html");
            }
        } else if (ShowOffState.HELP_DOC == showOffPage) {
            title = getResources().getString(R.string.help);
            if(LanguageSet.ZH.name().equals(currentLanguage)){
                // For example, HELP_DOC with language RU and a non-RS300 loadViewState loads
                // help_ru.html, while an RS300 loadViewState loads help_x3.html in every language.
                if(LoadViewState.isRs300(loadViewState)){
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help_x3.html");
                }else{
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help.html");
                }
            }else if(LanguageSet.RU.name().equals(currentLanguage)){
                if(LoadViewState.isRs300(loadViewState)){
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help_x3.html");
                }else{
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help_ru.html");
                }
            }else{
                if(LoadViewState.isRs300(loadViewState)){
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help_x3.html");
                }else{
                    ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/help_en.html");
                }

            }

        } else if (ShowOffState.USER_AGREEMENT == showOffPage) {
            // The user-agreement entry pairs the user_xieyi title with the privacy asset files.
            title = getResources().getString(R.string.user_xieyi);
            if(LanguageSet.ZH.name().equals(currentLanguage)){
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/privacy.html");
            }else if(LanguageSet.RU.name().equals(currentLanguage)){
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/privacy_ru.html");
            }else{
                ((WebView) binding.wvCommon).loadUrl("file:///android_asset/html/privacy_en.html");
            }

        }
        ((MarqueeTextView) binding.tvTitle).setText(title);
        ((RelativeLayout) binding.stHeadbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the page and returns to the screen that opened it, such as HelpActivity.
                finish();
            }
        });
    }
}

/*
 * Shows one of three information pages (about us, help or user agreement), chosen by the injected
 * showOffState. getContentView inflates the layout, checks that the PDF view, head bar, title and
 * WebView all exist, and wraps them in a binding. initView then configures the WebView and sets
 * the title. It picks an asset from the state, the UI language, the distribution channel and the
 * device model. HTML pages go to loadHtml and PDF manuals go to initPDF. onDestroy shuts the
 * WebView down.
 */
package com.telriza.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.telriza.previewmodule.databinding.ActivityPdfViewerBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.global.ShowOffState;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.widget.MarqueeTextView;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

import skin.support.content.res.SkinCompatResources;

/**
 * Other modules start this screen through this ARouter path, passing the SHOW_OFF_PAGE extra,
 * rather than by naming the class.
 */
@Route(path = "/setting/ShowOffActivity")
public class ShowOffActivity extends BaseActivity {

    /**
     * The ARouter injector fills this from the SHOW_OFF_PAGE extra, and it alone decides which
     * branch initView takes.
     */
    public ShowOffState showOffState;

    /**
     * Set only by getContentView. Its fields are cast where used: progressBar as the WebView,
     * parentLayout as the PDF view, pdfView as the title and myToolbar as the head bar.
     */
    public ActivityPdfViewerBinding binding;

    /**
     * id is advanced before each lookup, so when a child is absent the nesting falls through with
     * id naming that view. The binding is assigned only when all four views exist.
     */
    @Override
    public final View getContentView() {
        View root = getLayoutInflater().inflate(R.layout.activity_showoff, null, false);
        int id = R.id.pdfView;
        PDFView pdfView = (PDFView) ViewBindings.findChildViewById(root, id);
        if (pdfView != null) {
            id = R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(root, id);
            if (stHeadbar != null) {
                id = R.id.tvTitle;
                MarqueeTextView tvTitle = (MarqueeTextView) ViewBindings.findChildViewById(root, id);
                if (tvTitle != null) {
                    id = R.id.wvCommon;
                    WebView wvCommon = (WebView) ViewBindings.findChildViewById(root, id);
                    if (wvCommon != null) {
                        binding = new ActivityPdfViewerBinding((ConstraintLayout) root, pdfView, stHeadbar, tvTitle, wvCommon, 3);
                        return root;
                    }
                }
            }
        }
        // Example: if the PDF view and head bar are found but tvTitle is not, id still holds
        // R.id.tvTitle and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Nothing is loaded here; the page choice is made in initView from showOffState.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initView() {
        // Every setting below is applied before any of the branches further down loads a URL.
        WebView wvCommon = (WebView) binding.progressBar;
        WebSettings webSettings = wvCommon.getSettings();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wvCommon.setWebViewClient(new WebViewClient());
        webSettings.setJavaScriptEnabled(true); // 开启JavaScript支持
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放装置
        webSettings.setSupportMultipleWindows(true); // 支持多窗口
        // A wide viewport with overview mode opens pages zoomed out so their full width fits the
        // screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        String title = "";
        // The constant sits on the left of an identity comparison, so a null showOffState fails
        // every branch without throwing. title then keeps its initial value, and neither loadHtml
        // nor initPDF runs.
        if (ShowOffState.ABOUT_US == showOffState) {
            title = AppUtil.getString(this, com.gartelor.reslibrary.R.string.about_us1);
            // Simplified and traditional Chinese share the zh page. Constant.isHwGallery selects
            // the separate _hw variant for them.
            if (LanguageSet.isChinese() || LanguageSet.isZH_TW()) {
                if (Constant.isHwGallery) {
                    loadHtml("file:///android_asset/html/aboutUs_zh_hw.html");
                } else {
                    loadHtml("file:///android_asset/html/aboutUs_zh.html");
                }
            } else {
                loadHtml("file:///android_asset/html/aboutUs_en.html");
            }
        } else if (ShowOffState.HELP_DOC == showOffState) {
            title = AppUtil.getString(this, com.gartelor.reslibrary.R.string.help);
            // In this channel help is a PDF chosen by device model only; the UI language is
            // ignored. The X3, X15 and X919 checks run in that order and the first match wins,
            // with help_x2.pdf for any other model.
            if (BaseApplication.getInstance().isInfirayChannel()) {
                if (AppUtil.isX3()) {
                    initPDF("pdf/help_x3.pdf");
                } else if (AppUtil.isX15()) {
                    initPDF("pdf/2024.8.17_X15_User_Manual.pdf");
                } else if (AppUtil.isX919()) {
                    initPDF("pdf/2024.8.17_X919_User_Manual.pdf");
                } else {
                    initPDF("pdf/help_x2.pdf");
                }
            }  else {
                // Outside that channel help is HTML: each language has an X3 page and a general
                // page. Chinese pages carry no language suffix, and any language not listed falls
                // back to the _en pages. Example: a German UI on an X3 device loads
                // help_x3_de.html.
                if (LanguageSet.isChinese() || LanguageSet.isZH_TW()) {
                    if (AppUtil.isX3()) {
                        loadHtml("file:///android_asset/html/help_x3.html");
                    } else {
                        loadHtml("file:///android_asset/html/help.html");
                    }
                } else {
                    if (LanguageSet.isRussia()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_ru.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_ru.html");
                        }
                    } else if (LanguageSet.isGermany()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_de.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_de.html");
                        }
                    } else if (LanguageSet.isFrench()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_fr.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_fr.html");
                        }
                    } else if (LanguageSet.isSpanish()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_es.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_es.html");
                        }
                    } else if (LanguageSet.isPortuguese()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_pt.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_pt.html");
                        }
                    } else if (LanguageSet.isPolish()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_pl.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_pl.html");
                        }
                    } else if (LanguageSet.isJapanese()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_ja.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_ja.html");
                        }
                    } else if (LanguageSet.isDutch()) {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_nl.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_nl.html");
                        }
                    } else {
                        if (AppUtil.isX3()) {
                            loadHtml("file:///android_asset/html/help_x3_en.html");
                        } else {
                            loadHtml("file:///android_asset/html/help_en.html");
                        }
                    }
                }
            }
        } else if (ShowOffState.USER_AGREEMENT == showOffState) {
            // Agreement pages depend on language alone, not on device or channel. Every variant
            // sits in privacy/cn and differs only by suffix, with _en as the fallback.
            title = AppUtil.getString(this, com.gartelor.reslibrary.R.string.user_xieyi);
            if (LanguageSet.isChinese() || LanguageSet.isZH_TW()) {
                loadHtml("file:///android_asset/html/privacy/cn/privacy.html");
            } else {
                if (LanguageSet.isRussia()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_ru.html");
                } else if (LanguageSet.isGermany()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_de.html");
                } else if (LanguageSet.isFrench()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_fr.html");
                } else if (LanguageSet.isSpanish()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_es.html");
                } else if (LanguageSet.isPortuguese()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_pt.html");
                } else if (LanguageSet.isPolish()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_pl.html");
                } else if (LanguageSet.isJapanese()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_ja.html");
                } else if (LanguageSet.isDutch()) {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_nl.html");
                } else {
                    loadHtml("file:///android_asset/html/privacy/cn/privacy_en.html");
                }
            }
        }
        ((MarqueeTextView) binding.pdfView).setText(title);
        ((MarqueeTextView) binding.pdfView).setTextColor(SkinCompatResources.getColor(this, com.gartelor.reslibrary.R.color.headbar_title));
        ((RelativeLayout) binding.myToolbar).setOnClickListener(v -> finish());
        ((RelativeLayout) binding.myToolbar).requestFocus();
    }

    /**
     * Shows the WebView and loads url into it. Unlike initPDF, it leaves the PDF view's visibility
     * unchanged.
     */
    public final void loadHtml(String url) {
        ((WebView) binding.progressBar).setVisibility(View.VISIBLE);
        ((WebView) binding.progressBar).loadUrl(url);
    }

    @Override
    public final void onDestroy() {
        // After the superclass runs, loading stops and history and cache are cleared (the true
        // flag includes disk files). about:blank then replaces the page, and destroy comes last
        // because the view must not be used after it.
        super.onDestroy();
        WebView wvCommon = (WebView) binding.progressBar;
        if (wvCommon != null) {
            wvCommon.stopLoading();
            wvCommon.clearHistory();
            wvCommon.clearCache(true);
            wvCommon.loadUrl("about:blank");
            wvCommon.onPause();
            wvCommon.removeAllViews();
            wvCommon.destroy();
        }
    }

    /**
     * Hides the WebView, shows the PDF view and loads path from the app's assets folder. It
     * scrolls vertically, fits each page to the width, opens at page 0, and uses no password,
     * scroll handle, spacing or annotation rendering.
     */
    public final void initPDF(String path) {
        ((WebView) binding.progressBar).setVisibility(View.GONE);
        ((PDFView) binding.parentLayout).setVisibility(View.VISIBLE);
        ((PDFView) binding.parentLayout).fromAsset(path)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();
    }
}

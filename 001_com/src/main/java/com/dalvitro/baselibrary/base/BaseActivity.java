/*
 * Base screen for the app's activities. On creation it applies the stored language, sets the
 * subclass's content view, may overlay a version watermark, and then calls initView and initData
 * in that order. It also pins the font scale to 1.0, caches one k_2 delegate per activity, gives
 * HomeActivity a two-press back exit, and on resume draws a status bar strip on most screens.
 * Language and theme come from the default MMKV store under LANGUAGE_SET and APP_THEME_MODE.
 */
package com.dalvitro.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.k_2;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.AppTheme;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.LanguageUtil;
import com.dalvitro.baselibrary.widget.WaterMark;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    public final String TAG = this.getClass().getSimpleName();
    public Context mContext;

    public abstract View getContentView();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Obtained while the activity is constructed, so MMKV.initialize must already have run in this
     * process; BaseApplication does that in its main-process onCreate.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    private void initLanguage() {
        String isAppliedLanguage = mmkv.decodeString(
                "LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
        o_2.f("Splash isAppliedLanguage=" + isAppliedLanguage);

        // Each branch compares with the enum's toString. A stored value matching none of ZH, EN,
        // RU or AUTO leaves the locale as it is, and AUTO forces English rather than following the
        // system.
        if (LanguageSet.ZH.toString().equals(isAppliedLanguage)) {
            LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.CHINESE);
        } else if (LanguageSet.EN.toString().equals(isAppliedLanguage)) {
            LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), Locale.ENGLISH);
        } else if (LanguageSet.RU.toString().equals(isAppliedLanguage)) {
            LanguageUtil.forceLocaleLanguage(new WeakReference<>(this), new Locale("RU"));
        } else if (LanguageSet.AUTO.toString().equals(isAppliedLanguage)) {
            LanguageUtil.forceEnglishLanguage(new WeakReference<>(this));
        }
    }
    @Override
    public androidx.appcompat.app.c_2 getDelegate() {
        // 复用已为当前Activity缓存的delegate，没有则新建并缓存
        WeakReference<androidx.appcompat.app.c_2> delegateReference = k_2.f0.get(this);
        // A missing entry and a reference whose delegate has been collected are treated alike: a
        // new k_2 is built and stored under this activity. The weak reference keeps the cache from
        // holding the delegate alive.
        androidx.appcompat.app.c_2 appCompatDelegate = delegateReference == null ? null : delegateReference.get();
        if (appCompatDelegate == null) {
            appCompatDelegate = new k_2(this, getWindow(), this);
            k_2.f0.put(this, new WeakReference<>(appCompatDelegate));
        }
        return appCompatDelegate;
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        // setToDefaults yields fontScale 1.0 together with default values for every other
        // Configuration field. The update goes into the Resources object itself, so later calls
        // see 1.0 and skip this block.
        if (resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//禁止app字体大小跟随系统字体大小调节
        if (newConfig.fontScale != 1.0f) {
            // Called only for its side effect of resetting the font scale before the superclass
            // handles the change.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the views built by getContentView get the forced locale.
        initLanguage();
        o_2.f("BaseActivity initView " + this);
        setContentView(getContentView());
        mContext = getApplicationContext();
        //设置水印图是否显示
        if (getResources().getBoolean(R.bool.isShowWaterMark)){
            try {
                WaterMark.getInstance().setRotation(0).setFullScreen(false).show(this,
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Called after the content view is set and before initView, so it has already run by the
        // time the subclass hooks execute.
        w0.b_2.b().c(this);
        initView();
        initData(savedInstanceState);
    }

    /**
     * Time of the last accepted back press. It is 0 until the first press, so the first press
     * always shows the toast.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN){
                String simpleName = this.getClass().getSimpleName();
                if (simpleName.equals("HomeActivity")){
                    long secondTime = System.currentTimeMillis();
                    // Example: a press at 10000 ms gives 10000 − 0 > 2000, so the toast is shown
                    // and firstTime becomes 10000. A press at 11500 gives 1500, so the process is
                    // killed. A gap of exactly 2000 counts as the second press.
                    if (secondTime - firstTime > 2000) {
                        AppUtil.showCenterToast(getResources().getString(R.string.exit_message));
                        firstTime = secondTime;//更新firstTime
                        return true;
                    } else {
                        if (getResources().getBoolean(R.bool.isReleaseVersion)) {
                            MobclickAgent.onKillProcess(this);
                        }
                        AppUtil.killAppProcess(this);
                    }
                }

            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.getClass().getSimpleName().equals("HomeActivity")
                && !this.getClass().getSimpleName().equals("HomeMenuActivity")
                && !this.getClass().getSimpleName().equals("SplashActivity")
                &&!this.getClass().getSimpleName().equals("GuideActivity")
                &&!this.getClass().getSimpleName().equals("IJpegDetailActivity")) {
            //设置StatusBar是否是 日间模式
            //判断当前是日间模式还是暗黑模式
            String appTheme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
            // A theme value other than LIGHT or NIGHT skips f_2.d and leaves the bar's current
            // state.
            if (appTheme.equals(AppTheme.LIGHT.toString())) {
                f_2.d(this,true);
            } else if (appTheme.equals(AppTheme.NIGHT.toString())) {
                f_2.d(this,false);
            }

            int statusBarColor = z9.d_2.a(this, R.color.main_page_bg);

            Window window = getWindow();
            // 取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //app 全屏显示
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // ORs the layout flags into the existing ones so flags set elsewhere are kept.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | option);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);// 透明
            // The window's own bar stays transparent, and the colour comes from the view that
            // setStatusBarColor places in the content.
            setStatusBarColor(this, statusBarColor);
        }
    }

    /**
     * Recolours the view tagged TAG_STATUS_BAR inside android.R.id.content and makes it visible if
     * it was gone. A new full-width view of height f_2.b() is added only when none exists, so
     * repeated onResume calls do not stack views.
     */
    private void setStatusBarColor(Activity activity, @ColorInt int statusColor) {
        Window window = activity.getWindow();
        final String TAG_STATUS_BAR = "TAG_STATUS_BAR";

        ViewGroup contentView = window.findViewById(android.R.id.content);
        View statusBarView = contentView.findViewWithTag(TAG_STATUS_BAR);
        if (statusBarView != null) {
            if (statusBarView.getVisibility() == View.GONE) {
                statusBarView.setVisibility(View.VISIBLE);
            }
            statusBarView.setBackgroundColor(statusColor);
        } else {
            Context context = window.getContext();
            statusBarView = new View(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, f_2.b());
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(statusColor);
            statusBarView.setTag(TAG_STATUS_BAR);
            contentView.addView(statusBarView);
        }
    }

    /**
     * Passes a click on only if at least 200 ms have passed since the last accepted one, and
     * rejected clicks do not move lastClickTime. Example: a click accepted at t is followed by one
     * ignored at t+150 and one accepted at t+210. Views that share one instance share one timer.
     */
    public abstract static class NoDoubleClickListener implements View.OnClickListener {
        // The time of the last click event.
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long currentClickTime = System.currentTimeMillis();
            long timeInterval = currentClickTime - lastClickTime;
            if (timeInterval >= 200) {
                lastClickTime = currentClickTime;
                // Execute click action if click time interval is adequate.
                onNoDoubleClick(v);
            }
        }

        public abstract void onNoDoubleClick(View v);
    }

}

/*
 * Sets up app-wide services at startup, but only in the main process; other processes return right
 * after the base class setup. In the main process it starts crash capture (debug builds only),
 * routing, logging, skinning and the update library, registers a locale receiver, and picks a
 * light or dark skin from the "APP_THEME_MODE" value in mmkv. onConfigurationChanged reads the
 * same stored value and, when it is AUTO, swaps skins as the system night mode changes. It relies
 * on isMainProcess having been set by onCreate.
 */
package com.telriza.p2telephoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.dalvitro.p2telephoto.R;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.telriza.baselibrary.UMengHelper;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.AppTheme;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.skin.SkinManager;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.LanguageUtil;
import com.telriza.baselibrary.util.UnCatchHandler;
import com.telriza.baselibrary.util.WXAPIHelper;

import skin.support.SkinCompatManager;
import skin.support.app.SkinActivityLifecycle;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.content.res.SkinCompatVectorResources;
import skin.support.design.SkinMaterialManager;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.utils.SkinPreference;

import xcrash.XCrash;

public class MyApplication extends BaseApplication {

    /** On a system locale change, re-applies the system language when the app follows it (AUTO). */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i("MyApplication locale changed");
            if (LanguageSet.isAuto()) {
                LanguageUtil.followSystemLanguage();
            }
        }
    };
    /**
     * Set in onCreate to the "update" folder under external files; the update library downloads
     * there, and the folder is emptied on each main-process start.
     */
    public String UDPATE_DOWNLOAD_SAVE_DIR;
    /**
     * Boxed flag assigned once in onCreate and unboxed by onConfigurationChanged.
     */
    public Boolean isMainProcess;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The skin manager is only set up in the main process, so other processes must not touch
        // skins here.
        if (!isMainProcess) {
            return;
        }
        // With no stored value the default constant is used; the fixed LIGHT and NIGHT choices
        // ignore system changes.
        String theme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
        if (theme.equals(AppTheme.AUTO.toString())) {
            // Masking keeps only the night bits of uiMode; UI_MODE_NIGHT_UNDEFINED matches neither
            // case and leaves the current skin in place.
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_NO:
                    //浅色主题
                    LogUtils.i("onConfigurationChanged->UI_MODE_NIGHT_NO");
                    SkinManager.loadSkinFromAssets("light.skin", null);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    //深色主题
                    LogUtils.i("onConfigurationChanged->UI_MODE_NIGHT_YES");
                    SkinManager.restoreDefaultTheme();
                    break;
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Worked out before anything else so secondary processes skip all the initialization
        // below.
        isMainProcess = ProcessUtils.isMainProcess();
        if(!isMainProcess){
            return;
        }
        // Crash logs go to the "xcrash" folder under external files and are tagged with the app
        // version name.
        if (BaseApplication.getInstance().isDebugVersion()) {//启用Xcrash
            XCrash.InitParameters crashParams = new XCrash.InitParameters();
            crashParams.setAppVersion(AppUtils.getAppVersionName());
            crashParams.setLogDir(getExternalFilesDir("xcrash").getAbsolutePath());
            XCrash.init(this, crashParams);
        }
        // ARouter 初始化
        ARouter.init(this);
        Utils.init(this);
        UMengHelper.preAndInitUMeng();
        // Console and file logging are switched on only for debug builds; the console shows
        // verbose and above, the file shows debug and above, and files are kept one day.
        LogUtils.getConfig()
                .setLogSwitch(BaseApplication.getInstance().isDebugVersion())
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(BaseApplication.getInstance().isDebugVersion())
                .setDir("").setFilePrefix("infiray")
                .setFileExtension(".log")
                .setBorderSwitch(true)
                .setSingleTagSwitch(true)
                .setConsoleFilter(LogUtils.V)
                .setFileFilter(LogUtils.D)
                .setStackDeep(1)
                .setStackOffset(0)
                .setSaveDays(1);
        UnCatchHandler.getInstance(this);

        // Material 控件换肤支持，只初始化一次
        SkinMaterialManager.init(this);
        // The returned manager is kept so the view inflaters below can be added to it.
        SkinCompatManager skinManager = SkinCompatManager.init(this);
        // 监听 Activity 生命周期以便换肤，只初始化一次
        SkinActivityLifecycle.init(this);

        SkinAppCompatViewInflater appCompatInflater = new SkinAppCompatViewInflater();
        SkinCompatVectorResources.getInstance();
        skinManager.addInflater(appCompatInflater);
        skinManager.addInflater(new SkinMaterialViewInflater(0));
        skinManager.addInflater(new SkinMaterialViewInflater(1));
        // Skinning of the window background color is turned off.
        skinManager.mSkinWindowBackgroundColorEnable = false;
        // 恢复上次保存的皮肤
        String skinName = SkinPreference.getInstance().getSkinName();
        int skinStrategy = SkinPreference.getInstance().getSkinStrategy();
        // A saved skin is reloaded only when it has a name and a real loading strategy; otherwise
        // the current resources stay as they are.
        if (!TextUtils.isEmpty(skinName) && skinStrategy != SkinCompatManager.SKIN_LOADER_STRATEGY_NONE) {
            skinManager.loadSkin(skinName, null, skinStrategy);
        }
        // 允许从资源加载矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The stored theme is applied after the saved skin, so LIGHT, NIGHT and AUTO override it;
        // any other value keeps the restored skin.
        String theme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
        if (theme.equals(AppTheme.LIGHT.toString())) {
            SkinManager.loadSkinFromAssets("light.skin", null);
        } else if (theme.equals(AppTheme.NIGHT.toString())) {
            SkinManager.restoreDefaultTheme();
        } else if (theme.equals(AppTheme.AUTO.toString())) {
            int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (mode) {
                // Unlike onConfigurationChanged, the default branch sends both NO and UNDEFINED
                // night modes to the light skin, so AUTO always picks one at startup.
                default:
                    //浅色主题
                    SkinManager.loadSkinFromAssets("light.skin", null);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    //深色主题
                    SkinManager.restoreDefaultTheme();
                    break;
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        // Registered only after skins and language helpers are ready, because the receiver may
        // switch the language.
        AppUtil.registerReceiver(this, mReceiver, intentFilter);
        UDPATE_DOWNLOAD_SAVE_DIR = getExternalFilesDir("update").getAbsolutePath();
        LogUtils.i("fileDownloadDir=" + UDPATE_DOWNLOAD_SAVE_DIR);
        // The file provider authority is built from the package name plus ".fileProvider";
        // background auto-download and MD5 checks are turned off.
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(BaseApplication.getInstance().isDebugVersion())
                .setFileDownloadDir(UDPATE_DOWNLOAD_SAVE_DIR)
                .setAppProvider(getPackageName() + ".fileProvider")
                .setMethodType(20)
                .setDataSourceType(11)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.app_icon)
                .setUiThemeType(300)
                .setRequestHeaders(null)
                .setRequestParams(null)
                .setAutoDownloadBackground(false)
                .setNeedFileMD5Check(false));
        // Runs after the update library is pointed at the folder, so each start removes update
        // files left from earlier runs.
        FileUtils.deleteAllInDir(UDPATE_DOWNLOAD_SAVE_DIR);
        WXAPIHelper.getInstance().regToWxOpenAPI();
        // The result is only logged; a failed color mapping does not stop startup.
        boolean initResult = ColorMappingUtil.initColorMapping(this);
        LogUtils.i("MyApplication  ColorMappingUtil.initColorMapping initResult=" + initResult);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // 销毁 ARouter，非调试模式下只记录错误日志
        ARouter.getInstance().destroy();
    }

}

package com.telriza.p2telephoto;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.widget.VectorEnabledTintResources;

import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher._ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;
import com.amap.api.col._2sl.l$5;
import com.amap.api.col._2sl.la$a;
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
import com.telriza.baselibrary.skin.SkinManager;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.UnCatchHandler;
import com.telriza.baselibrary.util.WXAPIHelper;
import com.xiaomi.push.cg$1;
import com.xiaomi.push.de;
import com.xiaomi.push.em$a;
import com.xiaomi.push.ez$a;

import okio.AsyncTimeout$Companion;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.content.res.SkinCompatVectorResources;
import skin.support.design.app.SkinMaterialViewInflater;

import xcrash.Util;

public class MyApplication extends BaseApplication {

    public final la$a mReceiver = new la$a(5, this);
    public String UDPATE_DOWNLOAD_SAVE_DIR;
    public Boolean isMainProcess;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isMainProcess) {
            return;
        }
        String theme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
        if (theme.equals(AppTheme.AUTO.toString())) {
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
        isMainProcess = ProcessUtils.isMainProcess();
        if(!isMainProcess){
            return;
        }
        if (BaseApplication.getInstance().isDebugVersion()) {//启用Xcrash
            ez$a crashParams = new ez$a(11);
            crashParams.a = AppUtils.getAppVersionName();
            crashParams.a$1 = getExternalFilesDir("xcrash").getAbsolutePath();
            Util.init(this, crashParams);
        }
        // ARouter 初始化
        if (!l$5.hasInit) {
            DefaultLogger logger = _ARouter.logger;
            l$5.logger = logger;
            logger.info("ARouter::", "ARouter init start.");
            synchronized (_ARouter.class) {
                _ARouter.mContext = this;
                AsyncTimeout$Companion.init(this, _ARouter.executor);
                logger.info("ARouter::", "ARouter init success!");
                _ARouter.hasInit = true;
                _ARouter.mHandler = new Handler(Looper.getMainLooper());
            }
            l$5.hasInit = true;
            if (l$5.hasInit) {
                _ARouter.interceptorService = (InterceptorService) l$5.build("/arouter/service/interceptor")
                        .navigation();
            }
            logger.info("ARouter::", "ARouter init over.");
        }
        Utils.init(this);
        UMengHelper.preAndInitUMeng();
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
        if (cg$1.sInstance == null) {
            synchronized (cg$1.class) {
                if (cg$1.sInstance == null) {
                    cg$1 materialManager = new cg$1();
                    SkinCompatManager.init(this).addInflater(new SkinMaterialViewInflater(0));
                    cg$1.sInstance = materialManager;
                }
            }
        }
        SkinCompatManager.init(this);
        // 监听 Activity 生命周期以便换肤，只初始化一次
        if (de.sInstance == null) {
            synchronized (de.class) {
                if (de.sInstance == null) {
                    de lifecycle = new de(1);
                    registerActivityLifecycleCallbacks(lifecycle);
                    try {
                        LayoutInflater.from(this).setFactory2(lifecycle.getSkinDelegate(this));
                    } catch (Throwable ignored) {
                        // 已设置过 Factory2 时忽略
                    }
                    SkinCompatManager.sInstance.addObserver(lifecycle.getObserver(this));
                    de.sInstance = lifecycle;
                }
            }
        }

        SkinCompatManager skinManager = SkinCompatManager.sInstance;
        SkinAppCompatViewInflater appCompatInflater = new SkinAppCompatViewInflater();
        SkinCompatVectorResources.getInstance();
        skinManager.addInflater(appCompatInflater);
        skinManager.addInflater(new SkinMaterialViewInflater(0));
        skinManager.addInflater(new SkinMaterialViewInflater(1));
        skinManager.mSkinWindowBackgroundColorEnable = false;
        // 恢复上次保存的皮肤
        String skinName = ((SharedPreferences) em$a.sInstance.a).getString("skin-name", "");
        int skinStrategy = ((SharedPreferences) em$a.sInstance.a).getInt("skin-strategy", -1);
        if (!TextUtils.isEmpty(skinName) && skinStrategy != -1) {
            skinManager.loadSkin(skinName, null, skinStrategy);
        }
        // 允许从资源加载矢量图
        VectorEnabledTintResources.sCompatVectorFromResourcesEnabled = true;

        String theme = mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT);
        if (theme.equals(AppTheme.LIGHT.toString())) {
            SkinManager.loadSkinFromAssets("light.skin", null);
        } else if (theme.equals(AppTheme.NIGHT.toString())) {
            SkinManager.restoreDefaultTheme();
        } else if (theme.equals(AppTheme.AUTO.toString())) {
            int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (mode) {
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
        AppUtil.registerReceiver(this, mReceiver, intentFilter);
        UDPATE_DOWNLOAD_SAVE_DIR = getExternalFilesDir("update").getAbsolutePath();
        LogUtils.i("fileDownloadDir=" + UDPATE_DOWNLOAD_SAVE_DIR);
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
        FileUtils.deleteAllInDir(UDPATE_DOWNLOAD_SAVE_DIR);
        WXAPIHelper.getInstance().regToWxOpenAPI();
        boolean initResult = ColorMappingUtil.initColorMapping(this);
        LogUtils.i("MyApplication  ColorMappingUtil.initColorMapping initResult=" + initResult);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // 销毁 ARouter，非调试模式下只记录错误日志
        synchronized (l$5.getInstance()) {
            synchronized (_ARouter.class) {
                _ARouter.logger.error("ARouter::", "Destroy can be used in debug mode only!");
            }
            l$5.hasInit = false;
        }
    }

}

/*
 * Acts as the process-wide application object and the holder of state shared across the app. In
 * the main process, onCreate does several things in order: it reads build flags into Constant,
 * registers itself as the singleton, fetches encryption parameters from EncryptUtil and builds the
 * storage directory and ISP config file paths. It then starts MMKV, sets up the zoom models,
 * registers for activity lifecycle callbacks and initializes LanguageUtil. Other processes only
 * create the BaseViewModel and return. The lifecycle callbacks count started activities to derive
 * the static isForeground flag, and they relaunch the app when the first activity created is not
 * an accepted entry screen. Most fields are public and mutable, so other code reads and writes
 * them directly through getInstance().
 */
package com.telriza.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.gartelor.commonlibrary.encrypt.EncryptUtil;
import com.gartelor.zoomlibrary.ZetaZoomType;
import com.gartelor.zoomlibrary.ZetaZoomUtil;
import com.gartelor.zoomlibrary.ZoomForward;
import com.gartelor.zoomlibrary.ZoomModel;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.R;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.LanguageUtil;
import com.telriza.baselibrary.util.ZoomModelHelper;

import java.io.File;
import java.util.Objects;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Low, mid, high and super zoom models are copied from ZoomModelHelper by setZoomModel; only
     * the low, mid and high ones are passed to ZetaZoomUtil.initFromFile.
     */
    public ZoomModel zoomModelLow;
    public ZoomModel zoomModelMid;
    public ZoomModel zoomModelHigh;
    public ZoomModel zoomModelSuper;
    public Context globalContext;
    public BaseViewModel baseViewModel;

    /**
     * Key, transformation and IV are read from EncryptUtil's native getters in onCreate, in the
     * main process only; they stay null before that and in other processes.
     */
    public String encrptKey;
    public String encrptyTransformation;
    public String encrptyIV;
    public String DALVITRO_SAVE_DIR; // 拍照录像保存路径
    /**
     * Absolute path of the app-specific external Documents directory; every ISP_*_PATH field is
     * this directory plus File.separator plus the matching file name constant.
     */
    public String DEVICE_DATA_SAVE_DIR;
    public String highZoomModelPath;
    public String lowZoomModelPath;
    public String midZoomModelPath;

    /**
     * Default MMKV instance, assigned in onCreate only after MMKV.initialize, so it stays null in
     * non-main processes.
     */
    public MMKV mmkv;
    public boolean isApMode;
    public boolean isXDVMode = false;
    public boolean hasNewVersion_FIRMWARE = false;
    public boolean hasNewVersion_APP = false;
    public boolean hasNewVersion_OTA = false;
    public boolean hasNewVersion_SYSTEM_CONFIG_PARAMS = false;
    public boolean isOTGAttached = false; // OTG是否已连接
    public boolean isOTGAttachedBeforeOpen = false; // 第一次打开程序时，OTG是否已连接（用来判断是否是OTG主动打开了程序）
    public boolean isAppOpenByFilter = false; // APP是否是被插入OTG主动启动的
    public boolean isNewVersion = false;
    public boolean isSwitchHz = false; // 已切换25和50
    public String serviceLinkUrl = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"; // 在线客服
    /**
     * Volatile so that a write from one thread is seen by reads on other threads without locking.
     */
    public volatile boolean isSwitchZetaZoom = false;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; only those two
     * callbacks change it.
     */
    private int activityCount;
    /**
     * Starts true and is cleared only in onActivityCreated when an accepted entry screen is
     * created first; no code here sets it back to true.
     */
    public boolean isKilled = true;
    private static BaseApplication sInstance;
    /**
     * Folder name under the public DCIM directory, used to build DALVITRO_SAVE_DIR.
     */
    public final String DALVITRO_DIR = "infrared";
    /**
     * Static and recomputed by isForeground() on each resume and stop; it stays false until the
     * first activity resumes.
     */
    public static boolean isForeground = false;
    private ProductType currentProductType = ProductType.TYPE_PLUGIN; // 设置缺省产品型号为: 插件
    public final String ISP_PARAM_CONFIG_HIGH_BIRD = "isp_H_bird.json";
    public final String ISP_PARAM_CONFIG_RED_HOT_1120_RED = "isp_red_hot_1120_red.json";
    public final String ISP_PARAM_CONFIG_HIGH_BIRD_RH = "isp_H_bird_RH.json";
    public final String ISP_PARAM_CONFIG_HIGH_CITY = "isp_H_city.json";
    public final String ISP_PARAM_CONFIG_HIGH_JUNGLE = "isp_H_jungle.json";
    public  final String ISP_PARAM_CONFIG_HIGH_NORMAL = "isp_H_normal.json";
    public  final String ISP_PARAM_CONFIG_HIGH_NORMAL_BH_1 = "isp_H_normal_BH_1.json";
    public  final String ISP_PARAM_CONFIG_HIGH_NORMAL_BH_2 = "isp_H_normal_BH_2.json";
    public  final String ISP_PARAM_CONFIG_HIGH_NORMAL_WH = "isp_H_normal_WH.json";
    public  final String ISP_PARAM_CONFIG_HIGH_BIRD50 = "isp_H_bird50.json";
    public  final String ISP_PARAM_CONFIG_HIGH_CITY50 = "isp_H_city50.json";
    public  final String ISP_PARAM_CONFIG_HIGH_JUNGLE50 = "isp_H_jungle50.json";
    public  final String ISP_PARAM_CONFIG_HIGH_NORMAL50 = "isp_H_normal50.json";
    public  final String ISP_SWITCH_25HZ_MOBI = "isp_switch_25_mobi.json";
    public  final String ISP_SWITCH_25HZ = "isp_switch_25.json";
    public  final String ISP_SWITCH_50HZ = "isp_switch_50.json";
    public  final String ISP_PARAM_CONFIG_STATIC_LIB = "isp_static_lib_encrypt_base64.json";
    public  final String ISP_PARAM_CONFIG_BLACK_BIRD_GREEN = "isp_H_black_bird_green.json";
    public  final String ISP_PARAM_CONFIG_BLACK_BIRD_RED = "isp_H_black_bird_red.json";
    public  String ISP_PARAM_CONFIG_STATIC_LIB_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_BIRD_PATH;
    public  String ISP_PARAM_CONFIG_RED_HOT_1120_RED_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_BIRD_RH_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_CITY_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH;
    public  String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_1;
    public  String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_2;
    public  String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_WH;
    public  String ISP_PARAM_CONFIG_HIGH_BIRD_PATH50;
    public  String ISP_PARAM_CONFIG_HIGH_CITY_PATH50;
    public  String ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH50;
    public  String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH50;
    public  String ISP_PARAM_CONFIG_BLACK_BIRD_GREEN_PATH;
    public  String ISP_PARAM_CONFIG_BLACK_BIRD_RED_PATH;
    public  String ISP_SWITCH_25HZ_PATH;
    public  String ISP_SWITCH_25HZ_PATH_MOBI;
    public  String ISP_SWITCH_50HZ_PATH;
    /**
     * Integer value of a ZoomForward option passed to ZetaZoomUtil in setZoomModel; defaults to
     * the CPU option.
     */
    public int zoomForward = ZoomForward.ZOOM_FORWARD_CPU.getValue();
    /**
     * Thread count for ZetaZoomUtil; setZoomModel resets it to 4 on every call, so any earlier
     * change is overwritten.
     */
    public int numThread = 4;

    public boolean isHasStartPreview = false;
    public boolean isNeedConnectWifiBox = false; // 判断wifiBox是否连接上手机热点
    public boolean isSocketConnected = false;
    public double FPS = 0;
    public boolean isRebootComplete = false;
    public boolean isManualCheckUpdate = false;
    /**
     * Stays OTA until setHasReadyToUpdateType changes it.
     */
    public UpdateType hasReadyToUpdateType = UpdateType.OTA;

    public BaseApplication() {}

    /**
     * Double-checked lock that returns the instance stored by setApplication, which in the main
     * process is the framework-created application stored by onCreate. If nothing has been stored
     * yet, for example in a non-main process where onCreate returns early, it builds a new
     * BaseApplication with the plain constructor and stores that instead.
     */
    public static BaseApplication getInstance() {
        if (sInstance == null) {
            synchronized (BaseApplication.class) {
                if (sInstance == null) {
                    sInstance = setApplication(new BaseApplication());
                }
            }
        }
        return sInstance;
    }

    /**
     * Recomputes the static flag from activityCount. For example, A started (1), B started (2), A
     * stopped (1) keeps it true; only when B also stops (0) does it turn false.
     */
    private void isForeground() {
        // 以已启动(onStart)且未停止(onStop)的activity数量判断app是否在前台
        if (activityCount > 0) {
            isForeground = true;
        } else {
            isForeground = false;
        }
        LogUtils.d("-------activityCount=" + activityCount + "-------isForeground=" + isForeground);
    }

    /**
     * Maps a ComponentCallbacks2 trim level to a Chinese description used only in the onTrimMemory
     * log; any level not listed gives an empty string.
     */
    private String printLevel(int level) {
        String levelInfo = "";
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                levelInfo =  "系统已经进入了低内存的状态，进程正在运行但是不会被杀死";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                levelInfo = "虽然进程不会被高优杀死, 但系统已经开始准备杀死LRU列表中的其他进程，应该释放不必要的资源来提供系统性能";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                levelInfo = "虽然进程不会被高优杀死, 但系统已经开始准备杀死LRU列表中的其他进程，应该释放无用资源以防止性能下降";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                levelInfo = "界面不可见，建议释放UI资源";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                levelInfo = "进程在LRU头部,虽然本进程不会被高优杀死, 但系统已经开始准备杀死LRU列表中的其他进程";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                levelInfo = "进程在LRU中部,如果系统进一步需要内存, 可能会被杀死";
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                levelInfo = "进程在LRU尾部,如果没有足够的内存, 将很快被杀死";
                break;
            default:
                break;

        }
        return levelInfo;
    }

    /**
     * Synchronized on the class, the same lock getInstance takes around creation, and returns its
     * argument so getInstance can store and return in one step.
     */
    public static synchronized BaseApplication setApplication(@NonNull BaseApplication app) {
        sInstance = app;
        return app;
    }

    public boolean isXDVMode() {
        return isXDVMode;
    }

    public void setXDVMode(boolean xdvMode) {
        isXDVMode = xdvMode;
    }

    public void setHasReadyToUpdateType(UpdateType updateType) {
        hasReadyToUpdateType = updateType;
    }

    public ProductType getCurrentProductType() {
        return currentProductType;
    }

    /**
     * True when the isReleaseVersion boolean resource is false, so the build's resources decide
     * debug behavior, including which init path setZoomModel takes.
     */
    public boolean isDebugVersion() {
        return !getResources().getBoolean(R.bool.isReleaseVersion);
    }

    /**
     * Compares Constant.channelName, which onCreate fills from AppUtil.getChannelName in the main
     * process; Objects.equals gives false instead of throwing while it is still null.
     */
    public boolean isInfirayChannel() {
        return Objects.equals(Constant.channelName, "INFIRAY");
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        // Matches on the simple class name only, so a class named SplashActivity or HomeActivity
        // in any package qualifies. activityCount counts started activities, so it is still 0 when
        // the first activity of a fresh process is created; isTaskRoot also accepts an entry
        // screen created while others are started. Once isKilled is false, every later creation
        // passes. While it is true, any other first screen, such as one recreated alone after the
        // process died, triggers a relaunch.
        String className = activity.getClass().getSimpleName();
        LogUtils.v("-----onActivityCreated=" + activityCount + "--name:" + className);
        // 只有启动页或主页作为首个页面创建时才算正常启动，否则重启app
        if ((className.equals("SplashActivity") || className.equals("HomeActivity")) && (activityCount == 0 || (activity.isTaskRoot()))) {
            isKilled = false;
        }
        if (isKilled) {
            LogUtils.d("onActivityCreated isKilled == true, start restartApp");
            // With true, relaunchApp restarts the app and kills the current process, so the new
            // process begins again with isKilled true.
            AppUtils.relaunchApp(true);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        LogUtils.v("-------onActivityDestroyed=" + activityCount);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        LogUtils.d("-------onActivityPaused=" + activityCount);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        LogUtils.d("-------onActivityResumed=" + activityCount);
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        LogUtils.v("-------onActivitySaveInstanceState=" + activityCount);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Incremented here and decremented in onActivityStopped; only stop and resume recompute
        // isForeground, so a start alone does not update the flag.
        activityCount++;
        LogUtils.d("-------onActivityStarted=" + activityCount);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        activityCount--;
        LogUtils.d("-------onActivityStopped=" + activityCount);
        isForeground();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before the process check, so every process, including non-main ones, gets a
        // BaseViewModel tied to this application rather than to any activity.
        baseViewModel = new ViewModelProvider.AndroidViewModelFactory(this).create(BaseViewModel.class);
        boolean isMainProcess = ProcessUtils.isMainProcess();

        // 除了主进程以外，其它都只需要创建即可
        if(!isMainProcess) {
            // Non-main processes return here, so the Constant flags, encryption fields, paths,
            // MMKV, zoom models and lifecycle callbacks all stay unset in them.
            return;
        }

        // Flags are read from boolean resources, so they follow the build's resource values;
        // channelName is set here before setZoomModel logs it.
        Constant.TEST_NO_USB_DEVICE = getResources().getBoolean(R.bool.noUsbDevice);
        Constant.SHOW_CHOICE_MODEL = getResources().getBoolean(R.bool.showWifiBox);
        Constant.isHwGallery = getResources().getBoolean(R.bool.isHwGallery);
        Constant.channelName = AppUtil.getChannelName();
        LogUtils.i("onCreate " + "BaseApplication" + isMainProcess);
        // 保存Application单例
        setApplication(this);
        // EncryptUtil is initialized with this context before its native getters are called on the
        // following lines.
        EncryptUtil.init(this);
        LogUtils.d("encrptKey = " + encrptKey + ", encrptyTransformation = " + encrptyTransformation + ", encrptyIV = " + encrptyIV);
        encrptKey = EncryptUtil.getEncrptKeyFromNative();
        encrptyTransformation = EncryptUtil.getEncrptyTransformationFromNative();
        encrptyIV = EncryptUtil.getEncrptyIVCBCFromNative();
        // Public DCIM directory plus the infrared folder name; for example, a DCIM root of
        // /storage/emulated/0/DCIM gives /storage/emulated/0/DCIM/infrared.
        DALVITRO_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + DALVITRO_DIR;
        // 获取应用专属存储空间
        DEVICE_DATA_SAVE_DIR = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        // Each path joins the Documents directory with one file name constant, for example
        // <dir>/isp_H_bird.json for ISP_PARAM_CONFIG_HIGH_BIRD_PATH; only the strings are built
        // here, and no file is created or read.
        ISP_PARAM_CONFIG_BLACK_BIRD_GREEN_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_BLACK_BIRD_GREEN;
        ISP_PARAM_CONFIG_BLACK_BIRD_RED_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_BLACK_BIRD_RED;
        ISP_PARAM_CONFIG_HIGH_BIRD_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_BIRD;
        ISP_PARAM_CONFIG_RED_HOT_1120_RED_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_RED_HOT_1120_RED;
        ISP_PARAM_CONFIG_HIGH_BIRD_RH_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_BIRD_RH;
        ISP_PARAM_CONFIG_HIGH_CITY_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_CITY;
        ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_JUNGLE;
        ISP_PARAM_CONFIG_HIGH_NORMAL_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_NORMAL;
        ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_1 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_NORMAL_BH_1;
        ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_2 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_NORMAL_BH_2;
        ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_WH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_NORMAL_WH;
        ISP_PARAM_CONFIG_HIGH_BIRD_PATH50 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_BIRD50;
        ISP_PARAM_CONFIG_HIGH_CITY_PATH50 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_CITY50;
        ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH50 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_JUNGLE50;
        ISP_PARAM_CONFIG_HIGH_NORMAL_PATH50 = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_NORMAL50;
        ISP_SWITCH_25HZ_PATH_MOBI = DEVICE_DATA_SAVE_DIR + File.separator + ISP_SWITCH_25HZ_MOBI;
        ISP_SWITCH_25HZ_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_SWITCH_25HZ;
        ISP_SWITCH_50HZ_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_SWITCH_50HZ;
        ISP_PARAM_CONFIG_STATIC_LIB_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_STATIC_LIB;

        // MMKV.initialize has to run before defaultMMKV returns an instance, so these two lines
        // keep this order.
        MMKV.initialize(getApplicationContext());
        mmkv = MMKV.defaultMMKV();
        // Runs after setApplication(this) because setZoomModel reads isDebugVersion through
        // getInstance(); called earlier, getInstance would construct a separate BaseApplication.
        setZoomModel();
        // 注册监听每个activity的生命周期
        registerActivityLifecycleCallbacks(this);

        LanguageUtil.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.e("onLowMemory");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.i("onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        // Like onLowMemory, this only logs; nothing is released here.
        super.onTrimMemory(level);
        LogUtils.e("onTrimMemory, level=" + level + "=>" + printLevel(level));
    }

    public void setCurrentProductType(ProductType productType) {
        currentProductType = productType;
    }

    /**
     * Inits ZoomModelHelper with Constant.level_256 and Constant.level_384, copies its paths and
     * models, then initializes ZetaZoomUtil. Debug builds load from files only when all three path
     * strings are non-empty, passing each model's modelPath. If any path is empty, and in every
     * release build, initFromBuffer is used with the MODEL_PHONE type. Calling it again re-runs
     * both inits with the current zoomForward.
     */
    public void setZoomModel() {
        ZoomModelHelper zoomModelHelper = ZoomModelHelper.getInstance().init(Constant.level_256, Constant.level_384);
        lowZoomModelPath = zoomModelHelper.lowZoomModelPath;
        midZoomModelPath = zoomModelHelper.midZoomModelPath;
        highZoomModelPath = zoomModelHelper.highZoomModelPath;
        zoomModelLow = zoomModelHelper.zoomModelLow;
        zoomModelMid = zoomModelHelper.zoomModelMid;
        zoomModelHigh = zoomModelHelper.zoomModelHigh;
        zoomModelSuper = zoomModelHelper.zoomModelSuper;
        numThread = 4;
        if (BaseApplication.getInstance().isDebugVersion()) {
            if (!TextUtils.isEmpty(lowZoomModelPath) && !TextUtils.isEmpty(midZoomModelPath) && !TextUtils.isEmpty(highZoomModelPath)) {
                LogUtils.i("ZetaZoomUtil.initFromFile");
                ZetaZoomUtil.initFromFile(this, zoomModelLow.modelPath, zoomModelMid.modelPath, zoomModelHigh.modelPath, zoomForward, numThread, BaseApplication.getInstance().isDebugVersion());
            } else {
                // Only the debug branch keeps and logs the result code of initFromBuffer; the
                // release branch below discards it.
                int ret = ZetaZoomUtil.initFromBuffer(this, zoomForward, numThread, BaseApplication.getInstance().isDebugVersion(), ZetaZoomType.MODEL_PHONE.getValue());
                LogUtils.i("initFromBufferNative ZetaZoomUtil zoomForward = " + zoomForward + ", numThread = " + numThread + ", isDebugVersion = " + BaseApplication.getInstance().isDebugVersion() + ", channelName = "  + Constant.channelName + ", result = " + ret);
            }
        } else {
            LogUtils.i("ZetaZoomUtil zoomForward = " + zoomForward + ", numThread = " + numThread + ", isDebugVersion = " + BaseApplication.getInstance().isDebugVersion() + ", channelName = "  + Constant.channelName);
            ZetaZoomUtil.initFromBuffer(this, zoomForward, numThread, BaseApplication.getInstance().isDebugVersion(), ZetaZoomType.MODEL_PHONE.getValue());
        }
    }
}

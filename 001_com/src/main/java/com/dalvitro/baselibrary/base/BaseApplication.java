/*
 * Process-wide application object that stores itself as the instance returned by getInstance. In
 * the main process, onCreate builds the DCIM save path and the paths of the ISP JSON files,
 * initialises MMKV, restores three zoom model paths from it and sets up ZetaZoomUtil through
 * setZoomModel. It then registers itself for activity lifecycle callbacks. It counts started minus
 * stopped activities to keep the static isForeground flag, and it uses isKilled to catch an
 * activity being created before any splash or home screen.
 */
package com.dalvitro.baselibrary.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.r_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.service.LocationService;
import com.dalvitro.zoomlibrary.ZetaZoomUtil;
import com.dalvitro.zoomlibrary.c_2;
import com.tencent.mmkv.MMKV;

import i7.a_2;

import java.io.File;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private final String TAG = this.getClass().getSimpleName();
    private boolean hasNewVersion = false;//是否存在新的版本
    public boolean isOTGAttached = false;
    public boolean isOTGAttachedBeforeOpen = false;
    public boolean isAppOpenByFilter = false;
    public boolean isNewVersion  = false;
    public boolean isSwitchHz  = false;
    /**
     * Volatile, so a write from one thread is seen by reads on other threads; the neighbouring
     * flags have no such guarantee.
     */
    public volatile boolean isSwitchZetaZoom  = false;

    private static BaseApplication sInstance;

    /**
     * 文件目录存储
     */
    public String DALVITRO_SAVE_DIR;
    /**
     * ISP参数及设备数据地址
     */
    public String DEVICE_DATA_SAVE_DIR;
    /**
     * ISP 配置参数缓存路径目录
     */
    public String ISP_PARAM_CONFIG_HIGH_BIRD_PATH;
    public String ISP_PARAM_CONFIG_HIGH_BIRD_RH_PATH;
    public String ISP_PARAM_CONFIG_HIGH_CITY_PATH;
    public String ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH;
    public String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH;
    public String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_1;
    public String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_2;
    public String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_WH;
    public String ISP_PARAM_CONFIG_HIGH_BIRD_PATH50;
    public String ISP_PARAM_CONFIG_HIGH_CITY_PATH50;
    public String ISP_PARAM_CONFIG_HIGH_JUNGLE_PATH50;
    public String ISP_PARAM_CONFIG_HIGH_NORMAL_PATH50;
    public String ISP_SWITCH_25HZ_PATH;
    public String ISP_SWITCH_50HZ_PATH;
    public String ISP_PARAM_CONFIG_STATIC_LIB_PATH;

    /**
     * ISP 配置参数名称
     */
    public final String DALVITRO_DIR="infrared";
    public final String ISP_PARAM_CONFIG_HIGH_BIRD="isp_H_bird.json";
    public final String ISP_PARAM_CONFIG_HIGH_BIRD_RH="isp_H_bird_RH.json";
    public final String ISP_PARAM_CONFIG_HIGH_CITY="isp_H_city.json";
    public final String ISP_PARAM_CONFIG_HIGH_JUNGLE="isp_H_jungle.json";
    public final String ISP_PARAM_CONFIG_HIGH_NORMAL="isp_H_normal.json";
    public final String ISP_PARAM_CONFIG_HIGH_NORMAL_BH_1="isp_H_normal_BH_1.json";
    public final String ISP_PARAM_CONFIG_HIGH_NORMAL_BH_2="isp_H_normal_BH_2.json";
    public final String ISP_PARAM_CONFIG_HIGH_NORMAL_WH="isp_H_normal_WH.json";
    public final String ISP_PARAM_CONFIG_HIGH_BIRD50="isp_H_bird50.json";
    public final String ISP_PARAM_CONFIG_HIGH_CITY50="isp_H_city50.json";
    public final String ISP_PARAM_CONFIG_HIGH_JUNGLE50="isp_H_jungle50.json";
    public final String ISP_PARAM_CONFIG_HIGH_NORMAL50="isp_H_normal50.json";
    public final String ISP_SWITCH_25HZ="isp_switch_25.json";
    public final String ISP_SWITCH_50HZ="isp_switch_50.json";
    public final String ISP_PARAM_CONFIG_STATIC_LIB="isp_static_lib_encrypt_base64.json";


    /**
     * Normally returns the instance stored by attachBaseContext, in every process. If none is
     * stored yet, a new BaseApplication is built and stored under the class lock. In non-main
     * processes onCreate returns before the path fields are set.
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
     * 判断APP是否在后台运行
     */
    private int activityCount = 0;
    public static boolean isForeground;

    /**
     * Example: A starts (1), B starts (2), A stops (1) and the app is still in the foreground; B
     * then stops (0) and the flag turns false. The value is recomputed only on resume and stop.
     */
    private void isForeground() {
        if (activityCount > 0) {
            isForeground = true;
        } else {
            isForeground = false;
        }
        o_2.a(TAG, "-------activityCount=" + activityCount + "-------isForeground=" + isForeground);
    }

    /**
     * Uses the same class lock as the block in getInstance, and the last caller wins.
     * attachBaseContext and the main-process onCreate both store this object here.
     */
    public static synchronized BaseApplication setApplication(BaseApplication application) {
        sInstance = application;
        return sInstance;
    }
    public BaseViewModel baseViewModel;
    //全局变量
    public LocationService locationService;
    public LoadViewState currentLoadViewState;

    /**
     * 判断是否是调试版本
     */
    public boolean isDebugVersion() {
        if (getResources().getBoolean(R.bool.isReleaseVersion)) {
            return false;
        }
        return true;
    }

    /**
     * 设置是否需要更新
     */
    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    /**
     * 获取是否有新版本
     */
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before onCreate so getInstance returns this object even in processes where onCreate
        // returns early.
        setApplication(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Built before the process check, so baseViewModel exists in every process.
        baseViewModel = new ViewModelProvider.AndroidViewModelFactory(this).create(BaseViewModel.class);
        boolean isMainProcess = b0_2.a().getPackageName().equals(r_2.a());
        // Other processes leave every path field null, skip MMKV and the zoom setup, and never
        // register the lifecycle callbacks, so activityCount stays 0 there.
        if (!isMainProcess) {
            return;
        }
        Log.i(TAG, "onCreate BaseApplication" + isMainProcess);
        setApplication(this);

        // The folder name is written as a literal that equals DALVITRO_DIR, giving
        // <DCIM>/infrared.
        DALVITRO_SAVE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator +
                "infrared";
        // Needs shared storage to be available, because getExternalFilesDir returns null when it
        // is not.
        DEVICE_DATA_SAVE_DIR = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        // Each ISP path is the documents directory plus a separator and the file name, for example
        // <dir>/isp_H_bird.json.
        ISP_PARAM_CONFIG_HIGH_BIRD_PATH = DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_HIGH_BIRD;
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
        ISP_SWITCH_25HZ_PATH= DEVICE_DATA_SAVE_DIR + File.separator + ISP_SWITCH_25HZ;
        ISP_SWITCH_50HZ_PATH= DEVICE_DATA_SAVE_DIR + File.separator + ISP_SWITCH_50HZ;
        ISP_PARAM_CONFIG_STATIC_LIB_PATH= DEVICE_DATA_SAVE_DIR + File.separator + ISP_PARAM_CONFIG_STATIC_LIB;

        // Must precede the decodeString calls below and any defaultMMKV use, including the mmkv
        // field of each BaseActivity.
        MMKV.initialize(this);
        // Missing keys give empty strings, which makes setZoomModel fall back to initFromBuffer.
        lowZoomModelPath = MMKV.defaultMMKV().decodeString("ZOOM_FILE_PATH","");
        midZoomModelPath = MMKV.defaultMMKV().decodeString("ZOOM_MID_FILE_PATH","");
        highZoomModelPath = MMKV.defaultMMKV().decodeString("ZOOM_HIGH_FILE_PATH","");
        // Runs only after the three path fields are read, because it builds the models from them.
        setZoomModel();

        this.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i(TAG, "onTerminate");
    }

    // 低内存的时候执行
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(TAG, "onLowMemory");
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory");

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        String name = activity.getClass().getSimpleName();
        o_2.l(TAG, "-----onActivityCreated=" + activityCount + "--name:" + name);

        // After a process restart the system may restore a child screen first. Only SplashActivity
        // or HomeActivity, created while no activity is started or as the task root, clears
        // isKilled.
        if (name.equals("SplashActivity")||name.equals("HomeActivity")) {
            //杀进程后，子界面先恢复显示，会先调用onActivityCreated
            //在此处走首页进程应该存活的逻辑
            if (activityCount == 0 || activity.isTaskRoot()) {
                isKilled = false;
            }
        }

        // Example: in a fresh process, a restored child activity arrives while isKilled is still
        // true, so e_2.b(true) is called. In a normal launch, SplashActivity has cleared the flag
        // first, so later creations skip this.
        if (isKilled) {
            o_2.a(TAG, "onActivityCreated isKilled == true, start restartApp");
            com.blankj.utilcode.util.e_2.b(true);
        }
    }

    /**
     * 检测当前应用是否已经被系统中断
     */
    public boolean isKilled = true;

    @Override
    public void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so the count is the number of started
        // but not yet stopped activities.
        activityCount++;
        o_2.a(TAG, "-------onActivityStarted=" + activityCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        o_2.l(TAG, "-------onActivityResumed=" + activityCount);
        isForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {

        o_2.l(TAG, "-------onActivityPaused=" + activityCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        o_2.a(TAG, "-------onActivityStopped=" + activityCount);
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        o_2.l(TAG, "-------onActivitySaveInstanceState=" + activityCount);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        o_2.l(TAG, "-------onActivityDestroyed=" + activityCount);
    }
    /**
     * zeta插值模型路径
     */
    public String lowZoomModelPath,midZoomModelPath,highZoomModelPath;
    public a_2 zoomModelLow, zoomModelMid, zoomModelHigh;
    /**
     * Read only in setZoomModel, as is numThread, so a change takes effect only the next time
     * setZoomModel runs.
     */
    public int zoomForward = com.dalvitro.zoomlibrary.a_2.ZOOM_FORWARD_CPU.getValue();
    public int numThread = 4;
    public int cameraWidth = 256, cameraHeight = 192, cameraHeightDouble = 384;
    public boolean isHasStartPreview = false, isSocketConnected = false;

    /**
     * Builds three models that share a = 256 and b = 192. The low model gets c, d = 512, 384
     * (twice 256, 192) with SCALE_2, and the mid and high models get 1024, 768 (four times) with
     * SCALE_4. Each model takes its stored path in e.
     */
    public void setZoomModel() {
        a_2.b_2 modelBuilder = new a_2.b_2();
        modelBuilder.a = 256;
        modelBuilder.b = 192;
        modelBuilder.c = 512;
        modelBuilder.d = 384;
        modelBuilder.f = com.dalvitro.zoomlibrary.b_2.LEVEL_LOW;
        modelBuilder.g = c_2.SCALE_2;
        modelBuilder.e = lowZoomModelPath;
        zoomModelLow = modelBuilder.a();

        a_2.b_2 modelBuilder2 = new a_2.b_2();
        modelBuilder2.a = 256;
        modelBuilder2.b = 192;
        modelBuilder2.c = 1024;
        modelBuilder2.d = 768;
        modelBuilder2.f = com.dalvitro.zoomlibrary.b_2.LEVEL_MID;
        modelBuilder2.g = c_2.SCALE_4;
        modelBuilder2.e = midZoomModelPath;
        zoomModelMid = modelBuilder2.a();

        a_2.b_2 modelBuilder3 = new a_2.b_2();
        modelBuilder3.a = 256;
        modelBuilder3.b = 192;
        modelBuilder3.c = 1024;
        modelBuilder3.d = 768;
        modelBuilder3.f = com.dalvitro.zoomlibrary.b_2.LEVEL_HIGH;
        modelBuilder3.g = c_2.SCALE_4;
        modelBuilder3.e = highZoomModelPath;
        zoomModelHigh = modelBuilder3.a();

        // initFromFile is used only when all three paths are non-empty, passing each model's c
        // member. One empty path is enough to use initFromBuffer, and the models are still built
        // either way.
        if (!TextUtils.isEmpty(lowZoomModelPath) && !TextUtils.isEmpty(midZoomModelPath) && !TextUtils.isEmpty(highZoomModelPath)){
            ZetaZoomUtil.initFromFile(zoomModelLow.c, zoomModelMid.c, zoomModelHigh.c, zoomForward, numThread, false);
        }else {
            ZetaZoomUtil.initFromBuffer( zoomForward, numThread, false);
        }
    }
}

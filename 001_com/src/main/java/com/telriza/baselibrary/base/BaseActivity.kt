/*
 * Base class for the app's activities. It sets up locale, a fixed font scale, a skin-aware
 * delegate, an optional version watermark, ARouter injection and lifecycle-bound Rx helpers.
 * onCreate runs a fixed order: language, content view, watermark, autowiring, then the subclass's
 * initView and initData. A network-connectivity event schedules an app update check on a handler;
 * if no new app version is found, the pending update type switches to firmware and the firmware
 * version is broadcast. Back-press exit and status-bar theming apply only to activities chosen by
 * simple class name.
 */
package com.telriza.baselibrary.base

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.lifecycle.Lifecycle

import autodispose2.AutoDisposeConverter

import com.alibaba.android.arouter.facade.service.AutowiredService
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.gartelor.commonlibrary.view.WaterMark
import com.gartelor.reslibrary.R.color
import com.gartelor.reslibrary.R.string
import com.dalvitro.updatelibrary.model.DownloadInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.telriza.baselibrary.R
import com.telriza.baselibrary.UMengHelper
import com.telriza.baselibrary.global.AppTheme
import com.telriza.baselibrary.global.Constant
import com.telriza.baselibrary.global.LanguageSet
import com.telriza.baselibrary.global.UpdateType
import com.telriza.baselibrary.net.rx.RxLifecycleUtils
import com.telriza.baselibrary.util.AppUtil
import com.telriza.baselibrary.util.LanguageUtil
import com.telriza.baselibrary.util.PublicModuleInfoUtils
import com.telriza.baselibrary.util.UpdateHelper

import java.lang.ref.WeakReference

import skin.support.content.res.SkinCompatResources

abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var mActivity: Activity? = null
    @JvmField
    var mContext: Context? = null
    @JvmField
    val TAG: String = javaClass.simpleName
    /**
     * Default MMKV store, read here for the theme mode and the language setting.
     */
    @JvmField
    val mmkv: MMKV = MMKV.defaultMMKV()

    /**
     * Called once in onCreate, before mActivity and mContext are assigned, so it must not rely on
     * them.
     */
    abstract fun getContentView(): View
    abstract fun initData(bundle: Bundle?)
    abstract fun initView()

    public override fun attachBaseContext(newBase: Context) {
        // Wraps the base context in the locale from LanguageUtil, so resources resolve in that
        // language from the first inflation.
        super.attachBaseContext(LanguageUtil.changeContextLocale(newBase))
    }

    override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        // Whenever the font scale is not 1, the whole configuration is replaced with defaults, not
        // just the font scale. Text size therefore ignores the system font-size setting.
        if (resources.getConfiguration().fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            resources.updateConfiguration(newConfig, resources.getDisplayMetrics())
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // Called only for its side effect of resetting the configuration before super handles
            // the change.
            getResources() //防止字体过大
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the inflated view picks up the chosen language.
        initLanguage()
        LogUtils.i("BaseActivity initView $this")
        setContentView(getContentView())
        mActivity = this
        mContext = applicationContext
        // The watermark is shown only when the resource flag is true and carries the versionName;
        // a failed package lookup is only logged.
        if (resources.getBoolean(R.bool.isShowWaterMark)) {
            try {
                WaterMark.getInstance().setRotation(0f)
                    .setFullScreen(false).show(
                        this,
                        packageManager.getPackageInfo(
                            packageName,
                            0
                        ).versionName
                    )
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        //路由
        val autowiredService =
            ARouter.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        // Autowiring above runs first so injected fields are set here. If the service lookup
        // returns null, injection is skipped. initView runs before initData, which receives the
        // saved state.
        initView()
        initData(savedInstanceState)
        //判断是否立即升级
        LiveEventBus.get("ACTION_NETWORK_CONNECTIVITY", Boolean::class.java)
            .observe(
                this
            ) { active: Boolean ->
                LogUtils.i("LiveEventBus ACTION_NETWORK_CONNECTIVITY = $active")
                // Each true schedules the update check 5 s later. False does nothing.
                dealVersionUpdateCheck(active)
            }
    }

    //触屏事件传递函数
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only DOWN and UP notify the listener kept by the application's base view model; a
            // null listener is skipped. super always runs, so normal touch handling continues.
            MotionEvent.ACTION_DOWN -> if (BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener != null) {
                BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener
                    .touchActionDown()
            }

            MotionEvent.ACTION_UP -> if (BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener != null) {
                BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener
                    .touchActionUp()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    public override fun onStop() {
        super.onStop()
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    private var firstTime: Long = 0

    /**
     * 双击返回键退出
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (javaClass.simpleName == "HomeActivity") {
                    val secondTime = System.currentTimeMillis()
                    // Example: a press at 10000 shows the toast and stores 10000. A press at 11500
                    // (gap 1500) exits. A press at 12500 (gap 2500) shows the toast again.
                    if (secondTime - firstTime > 2000) {
                        AppUtil.showCenterToast(getString(string.exit_message))
                        firstTime = secondTime
                        return true
                    } else {
                        // UMeng is notified before the app exits. This press is not consumed here
                        // and falls through to super.
                        UMengHelper.onKillProcessUMeng()
                        AppUtils.exitApp()
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun onResume() {
        super.onResume()
        // Activities named here keep their own status bar. All others follow the stored theme
        // mode.
        if (javaClass.simpleName == "HomeActivity" || javaClass.simpleName == "HomeMenuActivity"
            || javaClass.simpleName == "SplashActivity"
            || javaClass.simpleName == "GuideActivity"
            || javaClass.simpleName == "IJpegDetailActivity"
            || javaClass.simpleName == "UavPreviewActivity"
            || javaClass.simpleName == "UavSettingActivity"
        ) {
            //不改变主题
        } else {
            //切换背景颜色
            val string =
                mmkv.decodeString("APP_THEME_MODE", Constant.APP_THEME_DEFAULT)
            // A value that is neither LIGHT nor NIGHT leaves the icon mode unchanged, but the bar
            // colour below is still set.
            if (AppTheme.LIGHT.toString() == string) {
                BarUtils.setStatusBarLightMode(this, true)
            } else if (AppTheme.NIGHT.toString() == string) {
                BarUtils.setStatusBarLightMode(this, false)
            }
            // The colour comes from SkinCompatResources, so it follows the active skin.
            BarUtils.setStatusBarColor(
                this,
                SkinCompatResources.getColor(this, color.main_page_bg)
            )
        }
    }

    // 使用换肤框架的 delegate
    override fun getDelegate(): AppCompatDelegate {
        // Reuses the delegate cached for this activity. If there is none, or it has been
        // collected, a SkinAppCompatDelegateImpl is created and cached, so repeated calls return
        // the same delegate while it stays reachable.
        val weak = SkinAppCompatDelegateImpl.sDelegateMap[this]
        var delegate: AppCompatDelegate? = if (weak == null) null else weak.get()
        if (delegate == null) {
            delegate = SkinAppCompatDelegateImpl(this, window, this, this)
            SkinAppCompatDelegateImpl.sDelegateMap[this] = WeakReference(delegate)
        }
        return delegate
    }

    private fun initLanguage() {
        val isAppliedLanguage = mmkv.decodeString(
            "LANGUAGE_SET",
            Constant.getDefaultLanguage()
        )
        LogUtils.i("Splash isAppliedLanguage=$isAppliedLanguage")
        // AUTO follows the system language; any other stored string is passed to changeLanguage as
        // is.
        if (LanguageSet.AUTO.toString() == isAppliedLanguage) {
            LanguageUtil.followSystemLanguage()
        } else {
            LanguageUtil.changeLanguage(this, isAppliedLanguage)
        }
    }

    /**
     * Returns a converter that disposes an Rx stream with this activity's lifecycle.
     */
    fun <T : Any> autoBindLifecycle(): AutoDisposeConverter<T> {
        return RxLifecycleUtils.autoBindLifecycle(this)
    }

    /**
     * Like autoBindLifecycle, but disposal happens at the given lifecycle event.
     */
    fun <T : Any> untilBindLifecycle(event: Lifecycle.Event): AutoDisposeConverter<T> {
        return RxLifecycleUtils.untilBindLifecycle(this, event)
    }


    //判断是否立即升级
    private val mHandler = object : Handler(Looper.myLooper()!!) {}
    /**
     * Each true runs the check 5 s later, in place of one still waiting. False cancels nothing.
     */
    fun dealVersionUpdateCheck(active: Boolean) {
        // Example: true events at t=0 s and t=3 s give a single check at t=8 s.
        if (active) {
            //有网
            mHandler.removeCallbacks(homeRunnableThread)
            mHandler.postDelayed(homeRunnableThread, 5 * 1000)
        }
    }

    /**
     * Runs on the looper of the thread that constructed the activity.
     */
    private var homeRunnableThread = object : Runnable {
        override fun run() {
            LogUtils.iTag("updateHelper", "hasReadyToUpdateType = UpdateType.APP")
            BaseApplication.getInstance().hasReadyToUpdateType = UpdateType.APP
            if (BaseApplication.getInstance().hasReadyToUpdateType == UpdateType.APP) {
                // The activity is handed to the helper only through a WeakReference.
                UpdateHelper.getInstance().checkVersion(
                    true, false, UpdateType.APP, Constant.currentLoadViewState,
                    AppUtils.getAppVersionName(),
                    WeakReference(this@BaseActivity),
                    object : UpdateHelper.UpdateResultCallBack {
                        override fun checkVersionResult(
                            type: UpdateType,
                            hasNewVersionAvailable: Boolean,
                            newInfo: DownloadInfo?,
                        ) {
                            // Only the result "no new app version" moves on: the pending type
                            // becomes FIRMWARE and the firmware version is posted. When an app
                            // update exists, nothing here changes.
                            if (!hasNewVersionAvailable) {
                                BaseApplication.getInstance().hasReadyToUpdateType =
                                    UpdateType.FIRMWARE
                                LogUtils.iTag("updateHelper", "hasReadyToUpdateType UpdateType.FIRMWARE")
                                val firmwareVersion =
                                    if (TextUtils.isEmpty(PublicModuleInfoUtils.getInstance().getFirmwareVersion()))
                                        "0.0.0.0" else PublicModuleInfoUtils.getInstance()
                                        .getFirmwareVersion()
                                LiveEventBus.get<String>("FIRMWARE_VERSION_GET").post(firmwareVersion)
                            }
                        }
                    })
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Drops a check still waiting so it cannot run after destruction. A check that has already
        // started still delivers its callback.
        mHandler.removeCallbacks(homeRunnableThread)
    }

}

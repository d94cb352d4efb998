/*
 * Hosts the main screen. getContentView builds a view binding, and initData decides whether the
 * launch is accepted or is redirected to SplashActivity. For an accepted launch, initData picks a
 * product type, stores the matching LoadViewState both in its own field and on BaseApplication,
 * binds USBMonitorService for the plugin type, subscribes observers to many LiveEventBus channels
 * and shows the fragment for the current state. The Handler, observers and runnables all act on
 * this activity's public fields. initView must run before onResume and onStop, which use
 * orientationDetector, and the serviceBound flag guards every unbindService call.
 */
package com.dalvitro.p2telephoto.home;

import layoutbinding.HomeBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import colorutil.ThemeColors;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.global.ProductType;
import com.dalvitro.baselibrary.global.USBMonitorState;
import com.dalvitro.baselibrary.util.BarHelper;
import com.dalvitro.baselibrary.util.LocationManager;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.baselibrary.util.ScreenListener;
import com.dalvitro.baselibrary.util.UpdateHelper;
import com.dalvitro.baselibrary.widget.CustomDialog;
import com.dalvitro.p2telephoto.R;
import com.dalvitro.p2telephoto.splash.SplashActivity;
import com.dalvitro.usbirmodule.base.USBMonitorService;
import com.dalvitro.usbirmodule.rs300.CameraPreviewManager;
import com.dalvitro.usbirmodule.rs300.FirmwareUpgradeManager;
import com.dalvitro.wifimoudle.WifiNotConnectFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

import homeobserver.ChangeSetUiObserver;
import homeobserver.FirmwareUpdateObserver;
import homeobserver.HideNavBarObserver;
import homeobserver.HomeEventObserver;
import homeobserver.HomeInitRunnable;
import homeobserver.HomeUsbConnectListener;
import homeobserver.PermissionDialogObserver;
import homeobserver.PreviewFailObserver;
import homeobserver.PreviewHideUiObserver;

import usbconnect.UsbConnectManager;

import usbmonitor.BaseUSBMonitorManager;

import viewtask.HomeViewRunnable;

import w0.b_2;

import wificonnect.ConnectController;

/**
 * The OrientationDetector created in initView gets this activity as its listener, which supplies
 * getCurrentRequestedOrientation, getScreenDegree and onRefresh. showFragment passes this activity
 * to WifiNotConnectFragment as its ConnectController.
 */
@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseActivity implements OrientationDetector.RefreshUIListener, ConnectController {
    public static final int defaultCode;
    public Context activityContext;
    /**
     * initData sets this together with BaseApplication's currentLoadViewState, always to the same
     * value. recreateTask reads this field, not the application-level one.
     */
    public LoadViewState loadViewState;
    public HomeBinding binding;
    public OrientationDetector orientationDetector;
    /**
     * Starts as the plugin type name. A TYPE extra on the launching intent replaces it, and the
     * value decides which branch initData takes.
     */
    public String productType = ProductType.TYPE_PLUGIN.name();
    /**
     * Set only after a connection is reported. It is checked before each unbindService, so the
     * service is never unbound when no connection was reported.
     */
    public boolean serviceBound = false;
    public CountDownTimer countDownTimer;

    static {
        defaultCode = 0;
    }

    /**
     * The callbacks only flip serviceBound. The binder passed in is not kept.
     */
    public ServiceConnection usbServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            o_2.f("USBMonitorService->onServiceConnected");
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            o_2.f("USBMonitorService->onServiceDisconnected");
            serviceBound = false;
        }
    };
    
    /**
     * Acts only on ACTION_LOCALE_CHANGED. initData registers it as its first step, and onDestroy
     * unregisters it.
     */
    public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                o_2.f("languageReceiver->changed");
                a_2.a();
            }
        }
    };

    /**
     * The referenced activity must still be reachable, because get() is called four times and a
     * cleared reference would throw NullPointerException. The caller is finished after the start,
     * with overridePendingTransition(0, 0) turning off the transition animation. whereFrom becomes
     * WHERE_FROM, which initData checks.
     */
    public static void startHomeActivity(WeakReference<Activity> weakReference,
                                         String whereFrom) {
        Intent intent = new Intent(weakReference.get(), HomeActivity.class);
        intent.putExtra("WHERE_FROM", whereFrom);
        weakReference.get().startActivity(intent);
        weakReference.get().overridePendingTransition(0, 0);
        weakReference.get().finish();
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are reported to the app-wide listener, and only when one is
     * set. super is always called afterwards, so normal touch delivery goes on for every event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener != null) {
                    BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener.touchActionDown();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener != null) {
                    BaseApplication.getInstance().baseViewModel.dispatchTouchEventListener.touchActionUp();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public Dialog dialog;
    public CustomDialog customDialog;

    @Override
    public View getContentView() {
        activityContext = this;
        // Before each lookup, id is set to the view being looked up. If any lookup returns null,
        // the exception below names that view. Order: fl_container, firstImage, secondImage,
        // rl_setting, bottomView.
        View view = getLayoutInflater().inflate(2131492903, null, false);
        // 记录正在查找的控件id，找不到时用于报错
        int id = R.id.fl_container;
        FragmentContainerView container = (FragmentContainerView) i_2.j(view, R.id.fl_container);
        if (container != null) {
            id = 2131296657;
            ImageView firstImage = (ImageView) i_2.j(view, 2131296657);
            if (firstImage != null) {
                id = 2131296663;
                ImageView secondImage = (ImageView) i_2.j(view, 2131296663);
                if (secondImage != null) {
                    // The inflated root is itself the ConstraintLayout, and it is passed to
                    // HomeBinding twice.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    id = R.id.rl_setting;
                    RelativeLayout settingLayout = (RelativeLayout) i_2.j(view, R.id.rl_setting);
                    if (settingLayout != null) {
                        id = 2131297115;
                        View bottomView = i_2.j(view, 2131297115);
                        if (bottomView != null) {
                            binding = new HomeBinding(rootLayout, container, firstImage, secondImage, rootLayout,
                                    settingLayout, bottomView);
                            return rootLayout;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Bundle bundle) {
        o_2.f("initData");
        // 监听语言是否变更了
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // Once the splash has run, a launch with no WHERE_FROM extra is dropped by finishing
        // straight away.
        if (Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH && !getIntent().hasExtra("WHERE_FROM")) {
            finish();
            return;
        }
        String whereFrom = getIntent().getStringExtra("WHERE_FROM");
        o_2.f(TAG, "initData: " + whereFrom);
        // A launch is accepted only when the stored IS_GUIDE_DISPLAYED flag is true and the source
        // is GuideActivity or SplashActivity. For example, with the flag false and source
        // SplashActivity, control goes to the else branch, which starts SplashActivity and
        // finishes.
        boolean isGuideDisplayed = mmkv.decodeBool("IS_GUIDE_DISPLAYED", false);
        if (isGuideDisplayed && ("GuideActivity".equals(whereFrom) || "SplashActivity".equals(whereFrom))) {
            getWindow().setStatusBarColor(ThemeColors.getColor(this, R.color.global_bg));

            // HomeInitRunnable runs on its own new thread, concurrently with the rest of initData.
            new Thread(new HomeInitRunnable(this)).start();

            if (getIntent().hasExtra("TYPE")) {
                productType = getIntent().getStringExtra("TYPE");
            }
            o_2.f("HomeActivity WHERE_FROM="+getIntent().hasExtra("WHERE_FROM"));
            if (!getIntent().hasExtra("WHERE_FROM")) {//没有来源时，视为通过USB设备过滤启动
                BaseApplication.getInstance().isAppOpenByFilter = true;
                productType = ProductType.TYPE_PLUGIN.name();
            }

            // Plugin type: the state becomes NO_DATA and USBMonitorService is bound with
            // BIND_AUTO_CREATE, which creates the service if needed. Any other type gives
            // WIFI_NO_DATA. In both branches the field and the application state are made equal
            // before showFragment reads the application state.
            if (ProductType.TYPE_PLUGIN.name().equals(productType)) {
                BaseApplication.getInstance().currentLoadViewState = LoadViewState.NO_DATA;
                loadViewState = BaseApplication.getInstance().currentLoadViewState;
                //绑定USB监听服务
                Intent intent = new Intent(this, USBMonitorService.class);
                bindService(intent, usbServiceConnection, BIND_AUTO_CREATE);
            } else {
                loadViewState = LoadViewState.WIFI_NO_DATA;
                BaseApplication.getInstance().currentLoadViewState = loadViewState;
            }

            // Every observer is registered with this activity as lifecycle owner.
            // HomeEventObserver serves six channels, told apart by its second argument, 0 to 5.
            LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class)
                    .observe(this, new HomeEventObserver(this, 0));

            LiveEventBus.get("SETTING_MENU_STATE", Boolean.class)
                    .observe(this, new HomeEventObserver(this, 1));

            LiveEventBus.get("GLOBAL_PREVIEW_HIDE_UI", Boolean.class)
                    .observe(this, new PreviewHideUiObserver(this));

            LiveEventBus.get("SHOW_NOT_M2_DIALOG", Boolean.class)
                    .observe(this, new HomeEventObserver(this, 2));

            // 检查是否提示固件升级
            LiveEventBus.get("CHECK_FIRMWARE_UPDATE", Boolean.class)
                    .observe(this, new FirmwareUpdateObserver(this));

            LiveEventBus.get("HIDE_FIRMWARE_UPDATE_POP", Boolean.class)
                    .observe(this, new HomeEventObserver(this, 3));

            LiveEventBus.get("PERMISSION_DENIED", Boolean.class)
                    .observe(this, new HomeEventObserver(this, 4));

            LiveEventBus.get("PREVIEW_FAIL", String.class)
                    .observe(this, new HomeEventObserver(this, 5));

            // PREVIEW_FAIL has two observers, HomeEventObserver with index 5 and
            // PreviewFailObserver, so each failure message reaches both.
            LiveEventBus.get("PREVIEW_FAIL", String.class)
                    .observe(this, new PreviewFailObserver(this));

            LiveEventBus.get("CHANGE_SET_UI", Boolean.class)
                    .observe(this, new ChangeSetUiObserver(this));

            LiveEventBus.get("HIDE_NAV_BAR", Boolean.class)
                    .observe(this, new HideNavBarObserver(this));

            LiveEventBus.get("SHOW_PERMISSION_DIALOG", Boolean.class)
                    .observe(this, new PermissionDialogObserver(this));

            /**
             * 初始化百度
             */
            LocationManager.getInstance().initBaiDuSDK(getApplicationContext());
            /**
             * 加载当前状态对应的fragment
             */
            showFragment(HomeActivity.this, R.id.fl_container, BaseApplication.getInstance().currentLoadViewState);

            // 监听USB Connect 事件
            ScreenListener.getInstance().init(getApplicationContext());
            // The key is this class's simple name, and onDestroy removes the listener with the
            // same key, so the two must stay in step.
            ScreenListener.getInstance().addOnUSBConnectListener(getClass().getSimpleName(),
                    new HomeUsbConnectListener(this));

            // 15000 ms at 1000 ms intervals gives about fifteen ticks, all ignored. Only onFinish
            // acts: it reports a connection timeout to UsbConnectManager and unbinds the service
            // if a connection was reported. onStop cancels the timer.
            countDownTimer = new CountDownTimer(15000, 1000) {
                //会回调n次每隔countDownInterval毫秒，最后一次回调先后顺序不一定
                @Override
                @SuppressLint("SimpleDateFormat")
                public void onTick(long millisUntilFinished) {

                }

                //倒计时完成时被调用
                @Override
                public void onFinish() {
                    o_2.f("CountDownTimer->onFinish");
                    UsbConnectManager.getInstance().onConnectTimeout();
                    //判断有没有连接usb服务成功，成功解除Bind
                    if (usbServiceConnection != null && serviceBound) {
                        unbindService(usbServiceConnection);
                        serviceBound = false;
                    }
                }
            };
        } else {
            // Rejected launches go back through SplashActivity, and this instance closes.
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Uses the looper of the thread that constructs the activity. Codes: 1002 shows the settings
     * layout and goes full screen. 1003 points UpdateHelper at this activity with the current
     * firmware version and checks for a newer one. 1004 destroys UpdateHelper. 1005 only goes full
     * screen. Any other code is ignored.
     */
    public Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1002:
                    ((RelativeLayout) binding.settingLayout).setVisibility(View.VISIBLE);
                    BarHelper.setStatusBarFullScreen(HomeActivity.this);
                    break;
                case 1003:
                    // 检查固件升级
                    UpdateHelper.getInstance().init(new WeakReference<>(HomeActivity.this),
                            PublicModuleInfoUtils.getInstance().getFirmwareVersion());
                    UpdateHelper.getInstance().checkVersion(true, false);
                    break;
                case 1004:
                    UpdateHelper.getInstance().destroy();
                    break;
                case 1005:
                    BarHelper.setStatusBarFullScreen(HomeActivity.this);
                    break;
            }
        }
    };


    /**
     * Only the settings layout is handled. It opens the setting route and passes the integer value
     * of BaseApplication's current state as LOAD_VIEW_STATE.
     */
    public final NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_setting:
                    b_2.b().a("/setting/SettingActivity")
                            .withInt("LOAD_VIEW_STATE", BaseApplication.getInstance().currentLoadViewState.getValue())
                            .navigation();
                    break;
            }
        }

    };

    /**
     * Recreates the activity only while the field state is USB_IR_RS300 and CameraPreviewManager
     * reports it is not running. Otherwise it does nothing.
     */
    public final Runnable recreateTask = new Runnable() {
        @Override
        public void run() {
            if (loadViewState == LoadViewState.USB_IR_RS300 && !CameraPreviewManager.getInstance().isRunning) {
                recreate();
            }
        }
    };


    @Override
    public int getCurrentRequestedOrientation() {
        return getRequestedOrientation();
    }


    /**
     * Reads the OrientationDetector created in initView, so it cannot be answered before initView
     * has run.
     */
    @Override
    public int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void initView() {
        ((RelativeLayout) binding.settingLayout).setOnClickListener(clickListener);
        ((ImageView) binding.iconImage).setVisibility(View.GONE);
        // Created here with this activity as its listener. onResume enables it and onStop disables
        // it.
        orientationDetector = new OrientationDetector(b0_2.a(), this);

        ((View) binding.bottomView).post(new HomeViewRunnable(this));
        // Goes full screen and then calls setStatusBar. onResume and the Handler codes 1002 and
        // 1005 go full screen again later.
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
    }


    /**
     * 显示对应的Fragment
     *
     * @param context       {@link Context}
     * @param id            FrameLayout layout_id
     * @param loadViewState loadViewState
     */
    public void showFragment(Context context, int id, LoadViewState loadViewState) {
        // context must be an AppCompatActivity, or the cast throws ClassCastException. Each case
        // looks up a fragment by route and hands it to the transaction. A state with no case here
        // adds nothing, and main_fragment stays null.
        Fragment main_fragment = null;
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        androidx.fragment.app.b_2 transaction = new androidx.fragment.app.b_2(fragmentManager);
        switch (loadViewState) {
            case LOADING:
                main_fragment = (Fragment) b_2.b().a("/app/UsbLoadingFragment").navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            case NO_DATA:
                main_fragment = (Fragment) b_2.b().a("/app/UsbNoDataFragment").navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            case ERROR:
                main_fragment = (Fragment) b_2.b().a("/app/UsbLoadErrorFragment").navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            // The USB IR and WIFI fragments receive the state's integer value as LOAD_VIEW_STATE.
            // The loading, no-data and error fragments receive no argument.
            case USB_IR_RS001:
                main_fragment = (Fragment) b_2.b()
                        .a("/usbir/UsbIRFragment")
                        .withInt("LOAD_VIEW_STATE", loadViewState.getValue())
                        .navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            case USB_IR_RS300:
                main_fragment = (Fragment) b_2.b()
                        .a("/usbir/Rs300IrFragment")
                        .withInt("LOAD_VIEW_STATE", loadViewState.getValue())
                        .navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            case WIFI:
                main_fragment = (Fragment) b_2.b().a("/wifi/WifiFragment")
                        .withInt("LOAD_VIEW_STATE", loadViewState.getValue())
                        .navigation();
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
            case WIFI_NO_DATA:
                WifiNotConnectFragment wifiNotConnectFragment =
                        (WifiNotConnectFragment) b_2.b()
                                .a("/wifi/WifiNotConnectFragment")
                                .navigation();
                // Set before the fragment is handed to the transaction, so the fragment already
                // holds this activity as its ConnectController.
                wifiNotConnectFragment.connectController = this;
                main_fragment = wifiNotConnectFragment;
                transaction.f(id, main_fragment, null);
                transaction.i();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.f("onDestroy");
        // usbServiceConnection is set to null after unbinding, so the null check in the timer's
        // onFinish then skips unbinding.
        if (usbServiceConnection != null && serviceBound) {
            unbindService(usbServiceConnection);
            usbServiceConnection = null;
            serviceBound = false;
        }
        /**
         * 取消监听
         */
        ScreenListener.getInstance().removeOnUSBConnectListener(getClass().getSimpleName());
        // Runs after the USB connect listener is removed by the same simple-name key used when it
        // was added in initData.
        ScreenListener.getInstance().unregisterListener();

        UpdateHelper.getInstance().setUpdateFilePathListener(null);
        unregisterReceiver(localeReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        o_2.f("onNewIntent");
        // The flag is cleared first, so a successful upgrade causes one rebind. Any reported
        // connection is unbound before USBMonitorService is bound again.
        if (FirmwareUpgradeManager.getInstance().upgradeSuccess) {
            FirmwareUpgradeManager.getInstance().upgradeSuccess = false;
            if (usbServiceConnection != null && serviceBound) {
                unbindService(usbServiceConnection);
                serviceBound = false;
            }
            //重新绑定USB监听服务
            Intent i = new Intent(this, USBMonitorService.class);
            bindService(i, usbServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        o_2.f("onPause");
    }

    @Override
    public void onRefresh(int orientation) {
        // Converts the reported orientation to a degree value and rotates only the settings layout
        // to it.
        int rotateDegree = OrientationDegreeUtil.getDegreeByOrientation(b0_2.a(), orientation);
        ((RelativeLayout) binding.settingLayout).setRotation(rotateDegree);
    }

    @Override
    public void onResume() {
        super.onResume();
        o_2.f("onResume");
        orientationDetector.enable();
        // PERMISSION_DENIED is a stored MMKV flag that stays set across visits. The recheck
        // happens only if the static BaseUSBMonitorManager instance exists.
        if (mmkv.decodeBool("PERMISSION_DENIED",false)){
            o_2.f("onResume 用户拒绝权限以后 重回次页面再次检查权限");
            BaseUSBMonitorManager baseUSBMonitorManager = BaseUSBMonitorManager.baseUSBMonitorManager;
            if (baseUSBMonitorManager != null) {
                baseUSBMonitorManager.checkPermissionAfterSystemSet();
            }
        }
        BarHelper.setStatusBarFullScreen(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        o_2.f("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        // Stops orientation updates and cancels the connect timeout, but only if initData created
        // the timer.
        orientationDetector.disable();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}

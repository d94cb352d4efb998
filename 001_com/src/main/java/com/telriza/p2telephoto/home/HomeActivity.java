/*
 * Hosts the main screen, a single content container whose fragment is chosen by a LoadViewState.
 * initData either stays, when the guide has been shown and a known caller started it, or sends the
 * user to SplashActivity. When it stays, it picks the starting state from the product type, binds
 * the USB monitor and MyService, registers receivers, LiveEventBus observers and a screen
 * listener, and then shows the first fragment. USB, screen and bus events keep the loadViewState
 * field and Constant.currentLoadViewState in step and route through switchLoadView, which may ask
 * before leaving XDV mode, to realSwitchLoadView, which swaps the fragment. onDestroy undoes the
 * bindings, registrations and pending handler messages.
 */
package com.telriza.p2telephoto.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.util.BarHelper;
import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.dalvitro.p2telephoto.R;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.databinding.PopAlbumsBinding;
import com.elbenex.album.global.LoadViewState;
import com.elbenex.xdvviewer.logic.util.JumpToXdvFragmentListener;
import com.elbenex.xdvviewer.ui.XdvNotConnectFragment;
import com.telriza.baselibrary.UMengHelper;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.blerange.BluetoothMsg;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.TempZoneSwitchState;
import com.telriza.baselibrary.global.USBMonitorState;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.location.GaoDeLocation;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.BLEUtils;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.FrameRefreshTimeUtil;
import com.telriza.baselibrary.util.NotifyHelper;
import com.telriza.baselibrary.util.OrientationDetector;
import com.telriza.baselibrary.util.ScreenListener;
import com.telriza.baselibrary.util.ServiceLinkHelper;
import com.telriza.baselibrary.util.TempUtil;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.baselibrary.widget.CustomDialog;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.rs001.Rs001PreviewManager;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import com.telriza.previewmodule.rs300.FirmwareUpgradeManager;
import com.telriza.wifimoudle.JumpToWifiFragmentListener;
import com.telriza.wifimoudle.WifiFragment$2;
import com.telriza.wifimoudle.WifiNotConnectFragment;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

import skin.support.content.res.SkinCompatResources;

/**
 * Registered with ARouter under this path; it also implements the orientation and jump-listener
 * callbacks so fragments can call back into this activity.
 */
@Route(path = "/app/HomeActivity")
public class HomeActivity extends BaseActivity implements OrientationDetector.RefreshUIListener, JumpToWifiFragmentListener, JumpToXdvFragmentListener {

    /**
     * Message codes for mHandler; TOP_VIEW_HIDE is posted from initView and TOP_VIEW_Show and
     * GLOBAL_PREVIEW_HIDE_UI from the GLOBAL_PREVIEW_HIDE_UI observer.
     */
    public static final int TOP_VIEW_HIDE = 1001;

    public static final int TOP_VIEW_Show = 1002;

    public static final int GLOBAL_PREVIEW_HIDE_UI = 1005;

    public static final int UPDATE_USB_CONNECT_STATE = 1006;

    /**
     * Milliseconds to wait after an ACTION_USB_DEVICE_ATTACHED event before the USB monitor rebind
     * is tried, here 2 s.
     */
    public static final int UPDATE_USB_CONNECT_STATE_DELAY_TIME = 2000;

    /**
     * Assigned only in getContentView; initView and the preview-UI observer reach rvAlbums through
     * it.
     */
    public PopAlbumsBinding binding;

    public NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * The state this activity last switched to. On USB attach it is compared with
     * Constant.currentLoadViewState, so the fragment is replaced only when the global state has
     * moved on.
     */
    public LoadViewState loadViewState;

    /**
     * Built lazily on the first SHOW_NOT_M2_DIALOG true event and reused after that.
     */
    public Dialog isNotM2Dialog;

    /**
     * Built on a PERMISSION_DENIED true event when absent; set back to null when a false event
     * dismisses it, so the next denial builds a fresh one.
     */
    public CustomDialog deniedNoticeDialog;

    /**
     * Replaced on each SHOW_PERMISSION_NOTIFICATION event, then dismissed and cleared in onStop.
     */
    public Dialog dialogPermissionNotification;

    /**
     * Fragment last placed in flContentContainer by realSwitchLoadView. dispatchKeyEvent forwards
     * keys to it, and the NO_DATA case uses it to skip a second replace; the LOADING case does not
     * update it.
     */
    public BaseFragment currentFragment;

    public NotifyHelper notifyHelper;

    public final ServiceLinkHelper serviceLinkHelper = new ServiceLinkHelper();

    /**
     * Set to this in getContentView; realSwitchLoadView and switchLoadView use it for the fragment
     * manager and strings.
     */
    public HomeActivity context;

    /**
     * Non-null only between myServiceConnection connecting and disconnecting, or until onDestroy;
     * the BLE connectivity observer checks it before use.
     */
    public MyService myService;

    public OrientationDetector orientationDetector;

    /**
     * Created near the end of initData's main branch. It is started on screen off and cancelled on
     * user present, in onStop and on USB loss.
     */
    public WifiFragment$2 screenCountDownTimer;

    /**
     * Defaults to the plugin product. initData overwrites it from the TYPE extra and forces it
     * back to plugin when the intent has no WHERE_FROM extra.
     */
    public String productType = ProductType.TYPE_PLUGIN.name();
    /**
     * Filled from the WHERE_FROM extra by the ARouter syringe or by initData; if it is still empty
     * once splash has launched, initData finishes the activity.
     */
    public String whereFrom = null;

    /**
     * True only after onServiceConnected; the rebind paths check it before calling unbindService.
     */
    public boolean isUSBMonitorServiceRegister = false;
    /**
     * Not final, because onDestroy sets it to null; the handler and the rebind code test it for
     * null for that reason.
     */
    public ServiceConnection usbMonitorConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("USBMonitorService->onServiceConnected");
            isUSBMonitorServiceRegister = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i("USBMonitorService->onServiceDisconnected");
            isUSBMonitorServiceRegister = false;
        }
    };
    public boolean isMyServiceRegister = false;
    /**
     * On connect it takes the service out of the binder's reference, so observers can call
     * MyService directly.
     */
    public final ServiceConnection myServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("MyService->onServiceConnected");
            myService = (MyService) ((MyServiceBinder) service).reference.get();
            isMyServiceRegister = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i("MyService->onServiceDisconnected");
            myService = null;
            isMyServiceRegister = false;
        }
    };
    /**
     * Registered in initData for locale changes and unregistered in onDestroy; recreate() rebuilds
     * the activity so its resources load in the new language.
     */
    public final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.i("languageReceiver->changed");
            recreate();
        }
    };
    /** 1001/1002/1005 put the screen back to full screen, 1004 drops the update helper, 1006 rebinds the USB monitor. */
    public final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TOP_VIEW_HIDE:
                case TOP_VIEW_Show:
                case GLOBAL_PREVIEW_HIDE_UI:
                    BarHelper.setStatusBarFullScreen(HomeActivity.this);
                    break;
                case 1004:
                    UpdateHelper.getInstance().destroy();
                    break;
                case UPDATE_USB_CONNECT_STATE:
                    // Skips the bind when the monitor is already connected or onDestroy has nulled
                    // the connection; the message arrives 2 s after a USB attach event.
                    if (!isUSBMonitorServiceRegister && usbMonitorConnection != null) {
                        bindService(new Intent(HomeActivity.this, USBMonitorService.class), usbMonitorConnection, Context.BIND_AUTO_CREATE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /** Rebuilds the RS300 preview after the screen comes back on. */
    public final Runnable recreateRunnable = () -> realSwitchLoadView(loadViewState);

    /**
     * Starts HomeActivity from the referenced activity with WHERE_FROM and TYPE extras and no
     * transition animation. The caller is finished unless whereFrom is HomeMenuActivity, so the
     * menu stays on the back stack. whereFrom must be non-null for the equals call.
     */
    public static void jumpHomeActivity(WeakReference<Activity> activityWeakReference, String whereFrom, String productType) {
        Intent intent = new Intent(activityWeakReference.get(), HomeActivity.class);
        intent.putExtra("WHERE_FROM", whereFrom);
        intent.putExtra("TYPE", productType);
        activityWeakReference.get().startActivity(intent);
        activityWeakReference.get().overridePendingTransition(0, 0);
        if (!whereFrom.equals("HomeMenuActivity")) {
            activityWeakReference.get().finish();
        }
    }

    /**
     * On X2, X2 Pro/X2L/X15/X919 and X3 devices the current fragment sees each key event first,
     * both down and up actions. If its onKeyDown returns true the event stops here; otherwise
     * normal dispatch runs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        LogUtils.i("dispatchKeyEvent keyCode = " + keyCode);
        if (AppUtil.isX2() || AppUtil.isX2ProOrX2LOrX15OrX919() || AppUtil.isX3()) {
            if (currentFragment != null) {
                LogUtils.i("dispatchKeyEvent keyCode = " + keyCode + " getAction = " + event.getAction());
                boolean consume = currentFragment.onKeyDown(keyCode, event);
                if (consume) {
                    return consume;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Inflates activity_home without a parent and builds binding only when both flContentContainer
     * and topStatusView exist. Otherwise it throws NullPointerException naming the first missing
     * id, for example topStatusView when only the container is present. It also sets context,
     * which realSwitchLoadView depends on.
     */
    @Override
    public View getContentView() {
        context = this;
        View view = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // id of the first required child view that is missing
        int missingId = R.id.flContentContainer;
        if (ViewBindings.findChildViewById(view, R.id.flContentContainer) != null) {
            ConstraintLayout root = (ConstraintLayout) view;
            View topStatusView = ViewBindings.findChildViewById(view, R.id.topStatusView);
            if (topStatusView != null) {
                binding = new PopAlbumsBinding(root, topStatusView, 4);
                return root;
            }
            missingId = R.id.topStatusView;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns 0 until initView creates orientationDetector.
     */
    @Override
    public int getScreenDegree() {
        if (orientationDetector != null) {
            return orientationDetector.getCurrentNormalizedOrientation();
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getRequestedOrientation();
    }

    /**
     * Sets up the whole screen only when the guide has been shown and whereFrom is GuideActivity,
     * SplashActivity or HomeMenuActivity; in any other case it opens SplashActivity and finishes.
     * The receivers, bindings and listeners registered here are released in onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.i("initData");
        UMengHelper.pushOnAppStart(this);
        // Publishes this activity as the application's global context.
        BaseApplication.getInstance().globalContext = this;
        AppUtil.registerReceiver(this, languageReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        // Keeps a value the ARouter syringe already injected and falls back to the raw extra only
        // when that value is empty.
        if (TextUtils.isEmpty(whereFrom)) {
            whereFrom = getIntent().getStringExtra("WHERE_FROM");
        }
        // Once splash has run, an activity started without a caller name is closed at once.
        if (Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH && TextUtils.isEmpty(whereFrom)) {
            LogUtils.i("initData: WHERE_FROM  finish()");
            finish();
            return;
        }
        LogUtils.i("initData: " + whereFrom);
        // The guide flag is read from MMKV; false sends the user to the splash branch at the end.
        boolean isGuideShow = mmkv.decodeBool("IS_GUIDE_DISPLAYED", false);
        if (isGuideShow && ("GuideActivity".equals(whereFrom) || "SplashActivity".equals(whereFrom) || "HomeMenuActivity".equals(whereFrom))) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.global_bg));
            if (getIntent().hasExtra("TYPE")) {
                productType = getIntent().getStringExtra("TYPE");
            }
            LogUtils.i("HomeActivity WHERE_FROM=" + getIntent().hasExtra("WHERE_FROM"));
            // An intent without WHERE_FROM is marked as opened by an intent filter, and the
            // product type is forced to plugin whatever TYPE said.
            if (!getIntent().hasExtra("WHERE_FROM")) {
                BaseApplication.getInstance().isAppOpenByFilter = true;
                productType = ProductType.TYPE_PLUGIN.name();
            }
            // Maps product type to a starting state. Plugin gives NO_DATA and binds the USB
            // monitor, WIFI_BOX gives WIFI_NO_DATA, and any other type gives XDV_NO_DATA; the
            // field and Constant.currentLoadViewState are set together.
            if (ProductType.TYPE_PLUGIN.name().equals(productType)) {
                loadViewState = Constant.currentLoadViewState = LoadViewState.NO_DATA;
                Intent serviceIntent = new Intent(this, USBMonitorService.class);
                bindService(serviceIntent, usbMonitorConnection, Context.BIND_AUTO_CREATE);
            } else if (Objects.equals(ProductType.TYPE_WIFI_BOX.name(), productType)) {
                loadViewState = Constant.currentLoadViewState = LoadViewState.WIFI_NO_DATA;
            } else {
                loadViewState = Constant.currentLoadViewState = LoadViewState.XDV_NO_DATA;
            }
            // The test flag replaces the state chosen above with USB_IR_RS300_X3.
            if (Constant.TEST_NO_USB_DEVICE) {
                loadViewState = Constant.currentLoadViewState = LoadViewState.USB_IR_RS300_X3;
            }
            // Network changes are watched until onDestroy unregisters the receiver.
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            AppUtil.registerReceiver(mContext, mNetworkChangeReceiver, intentFilter);
            Intent myServiceIntent = new Intent(this, MyService.class);
            bindService(myServiceIntent, myServiceConnection, BIND_AUTO_CREATE);

            // Reacts to USB monitor state. On attach it clears the system-config flag, destroys
            // the update helper through message 1004, stores high gain, and switches only if the
            // global state differs from the local one. On cancel, disconnect or detach it falls
            // back to NO_DATA, or to LOADING when a system-config update was flagged.
            LiveEventBus.get("USB_DEVICE_STATE", USBMonitorState.class).observe(HomeActivity.this, usbMonitorState -> {
                LogUtils.i("usbMonitorState=" + usbMonitorState + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen + " currentLoadViewState=" + Constant.currentLoadViewState + " loadViewState=" + loadViewState);
                if (USBMonitorState.ONATTACH == usbMonitorState) {
                    CameraPreviewManager.isUpdateSystemCfg = false;
                    mHandler.sendEmptyMessage(1004);
                    //USB连接的默认打开为高增益
                    mmkv.encode("TEMP_ZONE_SWITCH", TempZoneSwitchState.HIGH_GAIN.toString());
                    // Example: with a local NO_DATA and a global USB_IR_RS300_X3 after attach, the
                    // RS300 fragment is shown and the local copy is updated; equal states leave
                    // the view alone.
                    if (loadViewState != Constant.currentLoadViewState) {
                        switchLoadView(Constant.currentLoadViewState);
                        loadViewState = Constant.currentLoadViewState;
                    }
                } else if (USBMonitorState.ONCONNECT == usbMonitorState) {
                    // the view stays as it is on connect
                } else if (USBMonitorState.ONCANCEL == usbMonitorState || USBMonitorState.ONDISCONNECT == usbMonitorState || USBMonitorState.ONDETTACH == usbMonitorState) {
                    screenCountDownTimer.cancel();
                    // Once both copies read NO_DATA, further loss events switch nothing, so
                    // repeated detach events do no harm.
                    if (Constant.currentLoadViewState != LoadViewState.NO_DATA) {
                        Constant.currentLoadViewState = LoadViewState.NO_DATA;
                        loadViewState = LoadViewState.NO_DATA;
                        // With a system-config update flagged, the loading fragment is shown and
                        // the method returns before the update-helper cleanup below. Both state
                        // copies already read NO_DATA here, so the next attach will compare
                        // against NO_DATA.
                        if (CameraPreviewManager.isUpdateSystemCfg) {
                            LogUtils.d("isUpdateSystemCfg");
                            CameraPreviewManager.isUpdateSystemCfg = false;
                            switchLoadView(LoadViewState.LOADING);
                            return;
                        }
                        switchLoadView(LoadViewState.NO_DATA);
                    }
                }

                // Every other path, including ONCONNECT, cancels any update or download in
                // progress and destroys the helper.
                UpdateHelper.getInstance().cancelUpdateOrDownload();
                UpdateHelper.getInstance().destroy();
            });

            // True hides rvAlbums at once, cancels a pending TOP_VIEW_Show and restores full
            // screen after 100 ms. False restores full screen after 400 ms and shows rvAlbums.
            LiveEventBus.get("GLOBAL_PREVIEW_HIDE_UI", Boolean.class).observe(this, aBoolean -> {
                if (aBoolean) {
                    mHandler.removeMessages(TOP_VIEW_Show);
                    ((View) binding.rvAlbums).setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(GLOBAL_PREVIEW_HIDE_UI, 100);

                } else {
                    mHandler.sendEmptyMessageDelayed(TOP_VIEW_Show, 400);
                    ((View) binding.rvAlbums).setVisibility(View.VISIBLE);
                }
            });

            // True shows the not-M2 dialog, reusing one instance, and forces NO_DATA in both state
            // copies before switching; false only dismisses the dialog if it is showing.
            LiveEventBus.get("SHOW_NOT_M2_DIALOG", Boolean.class).observe(HomeActivity.this, aBoolean -> {
                LogUtils.i("showIsNotM2Dialog " + aBoolean);
                if (aBoolean) {
                    if (isNotM2Dialog == null) {
                        isNotM2Dialog = DialogUtil.showIsNotM2Dialog(context);
                    }
                    if (!isNotM2Dialog.isShowing()) {
                        isNotM2Dialog.show();
                    }
                    Constant.currentLoadViewState = LoadViewState.NO_DATA;
                    loadViewState = LoadViewState.NO_DATA;
                    switchLoadView(loadViewState);
                } else {
                    if (isNotM2Dialog != null && isNotM2Dialog.isShowing()) {
                        isNotM2Dialog.dismiss();
                    }
                }
            });
            // Hiding the firmware pop destroys the update helper through message 1004.
            LiveEventBus.get("HIDE_FIRMWARE_UPDATE_POP", Boolean.class).observe(HomeActivity.this, aBoolean -> {
                mHandler.sendEmptyMessage(1004);
            });

            // True builds the denied dialog once; its cancel button dismisses it, clears the
            // stored PERMISSION_DENIED flag and exits the app. False dismisses and drops the
            // dialog.
            LiveEventBus.get("PERMISSION_DENIED", Boolean.class).observe(HomeActivity.this, denied -> {
                if (denied) {
                    if (deniedNoticeDialog == null) {
                        deniedNoticeDialog = DialogUtil.showPermissionDeniedDialog(this, new DialogUtil.OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                            }

                            @Override
                            public void onCancelClickListener() {
                                deniedNoticeDialog.dismiss();
                                mmkv.encode("PERMISSION_DENIED", false);
                                AppUtils.exitApp();
                            }
                        });
                    }

                } else {
                    if (deniedNoticeDialog != null && deniedNoticeDialog.isShowing()) {
                        deniedNoticeDialog.dismiss();
                        deniedNoticeDialog = null;
                    }
                }
            });
            // Each failure event shows a new notice dialog with the given text.
            LiveEventBus.get("PREVIEW_FAIL", String.class).observe(HomeActivity.this, s -> {
                DialogUtil.showNoticeDialog(this, getString(R.string.notice), s, null).show();
            });
            LiveEventBus.get("HIDE_NAV_BAR", Boolean.class).observe(this, aBoolean -> {
                BarHelper.setStatusBarFullScreen(HomeActivity.this);
            });

            // Sure tells the global USB manager to go on with the permission request after the
            // explanation; cancel reports the permission as denied.
            LiveEventBus.get("SHOW_PERMISSION_DIALOG", Boolean.class).observe(this, aBoolean -> {
                BaseActivity context = HomeActivity.this;
                DialogUtil.showNoticeDialog(context, context.getResources().getString(R.string.permission_explain_title), context.getResources().getString(R.string.permission_explain),
                        new DialogUtil.OnNoticeDialogClickListener() {
                            @Override
                            public void onSureClickListener() {
                                BaseUSBMonitorManager.baseUSBMonitorManager.permissionAfterExplain();
                            }

                            @Override
                            public void onCancelClickListener() {
                                BaseUSBMonitorManager.baseUSBMonitorManager.permissionDeniedChanged(true);
                            }
                        });
            });
            // Forces a fresh USB monitor binding: it unbinds only if the monitor is connected and
            // then binds again. The screen-on and onNewIntent paths repeat this sequence.
            LiveEventBus.get("UPDATE_SYSTEM_CFG", Boolean.class).observe(this, aBoolean -> {
                LogUtils.d("LiveEventBus UPDATE_SYSTEM_CFG");
                if (usbMonitorConnection != null && isUSBMonitorServiceRegister) {
                    unbindService(usbMonitorConnection);
                    isUSBMonitorServiceRegister = false;
                }
                Intent serviceIntent = new Intent(HomeActivity.this, USBMonitorService.class);
                bindService(serviceIntent, usbMonitorConnection, Context.BIND_AUTO_CREATE);
            });

            // The rebind is deferred by UPDATE_USB_CONNECT_STATE_DELAY_TIME, and the handler skips
            // it if the monitor is connected by then.
            LiveEventBus.get("ACTION_USB_DEVICE_ATTACHED", Boolean.class).observe(HomeActivity.this, isSelect -> {
                LogUtils.i("LiveEventBus ACTION_USB_DEVICE_ATTACHED-USBMonitorService");
                mHandler.sendEmptyMessageDelayed(UPDATE_USB_CONNECT_STATE, UPDATE_USB_CONNECT_STATE_DELAY_TIME);
            });
            // Passes the BLE range status to MyService's heartbeat when the service is bound;
            // false also asks BLEUtils to reconnect.
            LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY", Boolean.class).observe(this, status -> {
                LogUtils.i("LiveEventBus ACTION_BLE_RANGE_CONNECTIVITY = " + status);
                if (myService != null) {
                    myService.startBleHeartBeat(status);
                }
                if (!status) {
                    BLEUtils.getInstance().reconnectBle();
                }
            });

            // True reconnects to the stored BLE device id; false is ignored.
            LiveEventBus.get("reconnect", Boolean.class).observe(this, reconnect -> {
                LogUtils.i("LiveEventBus reconnect = " + reconnect);
                if (reconnect) {
                    ECBLE.getInstance().createBLEConnection(this, ECBLE.getInstance().getBleDeviceId());
                }
            });
            LiveEventBus.get("SHOW_PERMISSION_NOTIFICATION", String.class).observe(HomeActivity.this, fromClass -> {
                dialogPermissionNotification = DialogUtil.showPermissionNotification(HomeActivity.this, fromClass);
            });
            GaoDeLocation.getInstance().requestPrivacy(getApplicationContext());
            // Shows the starting fragment chosen above after all observers are in place;
            // switchLoadView may first ask the user when XDV mode is on.
            switchLoadView(Constant.currentLoadViewState);
            ScreenListener.getInstance().init(this);
            ScreenListener.getInstance().addOnUSBConnectListener(getClass().getSimpleName(), new ScreenListener.ScreenStateListener() { // 屏幕监听
                @Override
                public void onScreenOn() {
                    LogUtils.i("onScreenOn loadViewState = " + loadViewState);
                    if (LoadViewState.isRs300(loadViewState)) {
                        mHandler.postDelayed(recreateRunnable, 1000);
                    } else {
                        if (FrameRefreshTimeUtil.isNeedReStart()) {
                            FrameRefreshTimeUtil.resetTime();
                            Constant.IS_NEED_CLEAR_STATUS_SET = false;
                            Rs001PreviewManager.getInstance().dealOnStop();
                            if (usbMonitorConnection != null && isUSBMonitorServiceRegister) {
                                unbindService(usbMonitorConnection);
                                isUSBMonitorServiceRegister = false;
                            }
                            Intent serviceIntent = new Intent(HomeActivity.this, USBMonitorService.class);
                            bindService(serviceIntent, usbMonitorConnection, Context.BIND_AUTO_CREATE);
                        }
                    }
                }

                @Override
                public void onScreenOff() {
                    LogUtils.i("ScreenBroadcastReceiver 锁屏");
                    if (null != screenCountDownTimer) {
                        screenCountDownTimer.start();
                    }
                    mHandler.removeCallbacks(recreateRunnable);
                }

                @Override
                public void onUserPresent() {
                    //解锁监听
                    LogUtils.i("ScreenBroadcastReceiver解锁");
                    if (null != screenCountDownTimer) {
                        screenCountDownTimer.cancel();
                    }
                }
            });
            // Assigned after the screen listener is registered, which is why those callbacks test
            // it for null.
            screenCountDownTimer = new WifiFragment$2(this);
            try {
                Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor<?> cons = aClass.getDeclaredConstructor(String.class);
                cons.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses reflection on the current ActivityThread to set mHiddenApiWarningShown to true;
            // any exception is printed and setup carries on.
            try {
                Class<?> activityThreadClz = Class.forName("android.app.ActivityThread");
                Method currentActivityThreadMethod = activityThreadClz.getDeclaredMethod("currentActivityThread");
                currentActivityThreadMethod.setAccessible(true);
                Object currentActivityThread = currentActivityThreadMethod.invoke(null, (Object[]) null);
                Field mHiddenApiWarningShown = activityThreadClz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(currentActivityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs the version update check with the current network availability.
            dealVersionUpdateCheck(NetWorkUtils.isNetworkAvailable(HomeActivity.this));
            // Wireless casting is stored as off on each setup.
            mmkv.encode("WIRELESS_CAST", false);
            // If the user had denied permission earlier, the USB manager, when present, checks
            // again after the return from system settings.
            if (mmkv.decodeBool("PERMISSION_DENIED", false)) {
                LogUtils.i("onResume 用户拒绝权限以后 重回次页面再次检查权限");
                if (BaseUSBMonitorManager.baseUSBMonitorManager != null) {
                    BaseUSBMonitorManager.baseUSBMonitorManager.checkPermissionAfterSystemSet();
                }
            }
            if (orientationDetector != null) {
                orientationDetector.enable();
            }
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            LogUtils.i("initData: IS_GUIDE_DISPLAYED  finish()");
            finish();
        }
    }

    /**
     * Creates notifyHelper and orientationDetector, so getScreenDegree returns 0 before this runs.
     * After the first layout it posts TOP_VIEW_HIDE, and whenever the FULLSCREEN flag is cleared,
     * meaning the bars are visible again, it hides them 1 s later.
     */
    @Override
    public void initView() {
        AppUtil.mediaEncodeNeedI420();
        notifyHelper = new NotifyHelper(this);
        orientationDetector = new OrientationDetector(this, this);
        if (null != binding.rvAlbums) {
            ((View) binding.rvAlbums).post(() -> mHandler.sendEmptyMessage(TOP_VIEW_HIDE));
        }
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                mHandler.sendEmptyMessageDelayed(TOP_VIEW_HIDE, 1000);
            }
        });
    }

    @Override
    public void onRefresh(int orientation) {

    }

    /**
     * Removes all handler messages first, so no delayed rebind or rebuild fires after teardown. It
     * then unbinds the USB monitor inside a try, because it may never have been bound, and nulls
     * the connection so later checks skip it. After that it releases the receivers, MyService, the
     * screen listener, the update helper, the BLE range (a stop command, then a GATT close),
     * location, the notification pop and polling.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        mHandler.removeCallbacksAndMessages(null);
        if (usbMonitorConnection != null) {
            try {
                unbindService(usbMonitorConnection);
            } catch (IllegalArgumentException e) {
                LogUtils.i("USBMonitorService not bound");
            }
            usbMonitorConnection = null;
            isUSBMonitorServiceRegister = false;
        }
        if (null != mNetworkChangeReceiver) {
            AppUtil.unregisterReceiver(this, mNetworkChangeReceiver);
        }
        if (null != myServiceConnection && isMyServiceRegister) {
            unbindService(myServiceConnection);
            myService = null;
            isMyServiceRegister = false;
        }
        ScreenListener.getInstance().removeOnUSBConnectListener(getClass().getSimpleName());
        ScreenListener.getInstance().unregisterListener();
        UpdateHelper.getInstance().setUpdateFilePathListener(null);
        UpdateHelper.getInstance().destroy();
        ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
        ECBLE.getInstance().closeBluetoothGatt();
        GaoDeLocation.getInstance().onDestroy();
        if (notifyHelper != null) {
            notifyHelper.hideNotificationPop();
        }
        AppUtil.unregisterReceiver(this, languageReceiver);
        UavSkyManager.getInstance().stopPolling();
    }

    /**
     * When the activity is reused after a successful firmware upgrade, the flag is cleared and the
     * USB monitor is rebound.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("onNewIntent");
        if (FirmwareUpgradeManager.getInstance().upgradeSuccess) {
            FirmwareUpgradeManager.getInstance().upgradeSuccess = false;
            if (usbMonitorConnection != null && isUSBMonitorServiceRegister) {
                unbindService(usbMonitorConnection);
                isUSBMonitorServiceRegister = false;
            }
            Intent serviceIntent = new Intent(this, USBMonitorService.class);
            bindService(serviceIntent, usbMonitorConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("onPause");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("onStart");
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        if (screenCountDownTimer != null) {
            screenCountDownTimer.cancel();
        }
        if (dialogPermissionNotification != null) {
            dialogPermissionNotification.dismiss();
            dialogPermissionNotification = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            notifyHelper.updateNotify();
            serviceLinkHelper.updateServiceLink();
        }
    }

    /**
     * Replaces the content fragment for the given state with commitAllowingStateLoss, so it can
     * run after the state is saved, for example from a delayed handler or a bus event. Most states
     * fetch their fragment from ARouter by path and record it in currentFragment.
     */
    public void realSwitchLoadView(LoadViewState loadViewState) {
        FragmentManager fm = context.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (loadViewState) {
            case LOADING:
                transaction.replace(R.id.flContentContainer, (Fragment) ARouter.getInstance().build("/app/UsbLoadingFragment").navigation()).commitAllowingStateLoss();
                break;
            case NO_DATA:
                // Skips the transaction when NO_DATA is already on screen, so repeated loss events
                // don't rebuild it.
                if (currentFragment instanceof UsbNoDataFragment) {
                    return;
                }
                LogUtils.i(" NO_DATA clickTempSwitch " + TempUtil.clickTempSwitch);
                // Unless the temperature switch was tapped, the pending update type is set to OTA.
                if (!TempUtil.clickTempSwitch) {
                    BaseApplication.getInstance().setHasReadyToUpdateType(UpdateType.OTA);
                }
                transaction.replace(R.id.flContentContainer, currentFragment = new UsbNoDataFragment()).commitAllowingStateLoss();
                break;
            case WIFI_NO_DATA:
                WifiNotConnectFragment wifiNotConnectFragment = (WifiNotConnectFragment) ARouter.getInstance().build("/wifi/WifiNotConnectFragment").navigation();
                currentFragment = (BaseFragment) wifiNotConnectFragment;
                // Registers this activity as the fragment's jump listener so the fragment can call
                // back into it.
                wifiNotConnectFragment.setJumpToWifiFragmentListener(this);
                transaction.replace(R.id.flContentContainer, wifiNotConnectFragment).commitAllowingStateLoss();
                break;
            case XDV_NO_DATA:
                XdvNotConnectFragment xdvNotConnectFragment = (XdvNotConnectFragment) ARouter.getInstance().build("/xdv/XdvNotConnectFragment").navigation();
                currentFragment = xdvNotConnectFragment;
                xdvNotConnectFragment.setJumpToXdvFragmentListener(this);
                transaction.replace(R.id.flContentContainer, xdvNotConnectFragment).commitAllowingStateLoss();
                break;
            case WIFI_X2:
            case WIFI_X3:
                currentFragment = (BaseFragment) ARouter.getInstance().build("/wifi/WifiFragment").navigation();
                transaction.replace(R.id.flContentContainer, currentFragment).commitAllowingStateLoss();
                break;
            case USB_IR_RS001_X2:
                currentFragment = (BaseFragment) ARouter.getInstance().build("/usbir/UsbIRFragment").navigation();
                transaction.replace(R.id.flContentContainer, currentFragment).commitAllowingStateLoss();
                break;
            case USB_IR_RS300_X3:
                currentFragment = (BaseFragment) ARouter.getInstance().build("/usbir/Rs300IrFragment").navigation();
                transaction.replace(R.id.flContentContainer, currentFragment).commitAllowingStateLoss();
                break;
            // These four RS300 variants share one fragment.
            case USB_IR_RS300_X2Pro:
            case USB_IR_RS300_X15:
            case USB_IR_RS300_X919:
            case USB_IR_RS300_X2L:
                currentFragment = (BaseFragment) ARouter.getInstance().build("/usbir/Rs300X2ProIrFragment").navigation();
                transaction.replace(R.id.flContentContainer, currentFragment).commitAllowingStateLoss();
                break;
            // An unlisted state changes nothing and leaves the transaction uncommitted.
            default:
                break;
        }
    }

    @Override
    public void jumpToXdvFragment() {
        switchLoadView(Constant.currentLoadViewState);
    }

    /**
     * In XDV mode any target other than NO_DATA first shows a confirm dialog on the top activity.
     * Sure finishes that activity unless it is HomeActivity, leaves XDV mode and switches; cancel
     * keeps the current view. Outside XDV mode, or for NO_DATA, it switches at once.
     */
    public void switchLoadView(LoadViewState loadViewState) {
        LogUtils.i("switchLoadView " + loadViewState.getNormalType());
        if (BaseApplication.getInstance().isXDVMode() && loadViewState != LoadViewState.NO_DATA) {
            Activity topActivity = ActivityUtils.getTopActivity();
            DialogUtil.showCommonDialog(topActivity, context.getString(R.string.usb_connect_hint), new DialogUtil.OnNoticeDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    if (!(topActivity instanceof HomeActivity)) {
                        ActivityUtils.finishActivity(topActivity);
                    }
                    BaseApplication.getInstance().setXDVMode(false);
                    realSwitchLoadView(loadViewState);
                }

                @Override
                public void onCancelClickListener() {

                }
            });
        } else {
            realSwitchLoadView(loadViewState);
        }
    }
}

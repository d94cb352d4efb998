/*
 * Shows the waiting screen while the phone has no link to the Wi-Fi box, and starts finding and
 * connecting to the box on every resume. The fragment shares an activity-scoped WifiViewModel,
 * whose initSocket opens the socket once an address is known. onPause clears the flags in
 * BaseApplication and stops the search, which also ends the background poll. Title bar clicks open
 * the album or the settings screen, and the album icon follows device rotation through
 * OrientationDetector. Two LiveEventBus events either switch the activity's loading view or stop
 * the RTSP stream.
 */
package com.telriza.wifimoudle;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.databinding.FragmentTitleBarBinding;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.NetworkScanner;
import com.telriza.baselibrary.util.OrientationDetector;
import com.telriza.p2telephoto.databinding.FragmentUsbLoadingBinding;
import com.telriza.p2telephoto.home.HomeActivity;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;

@Route(path = "/wifi/WifiNotConnectFragment")
public class WifiNotConnectFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    /**
     * Built only in getContentView; onResume, onStop, onDestroy and onRefresh all read it, so it
     * must not be used before the view is created.
     */
    public FragmentUsbLoadingBinding binding;
    public WifiViewModel wifiViewModel;
    public OrientationDetector orientationDetector;
    public JumpToWifiFragmentListener jumpToWifiFragmentListener;
    /**
     * Background thread that waits for the box address and then connects; kept so onResume does
     * not start a second one while it is still alive.
     */
    public Thread networkInitThread = null;

    public final void setJumpToWifiFragmentListener(JumpToWifiFragmentListener jumpToWifiFragmentListener) {
        this.jumpToWifiFragmentListener = jumpToWifiFragmentListener;
    }

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_wifi_not_connect, container, false);
        // Every required child view must be present; otherwise report the missing one by resource name
        int missingId = R.id.include_title_bar;
        View titleBarView = ViewBindings.findChildViewById(rootView, missingId);
        if (titleBarView != null) {
            FragmentTitleBarBinding titleBarBinding = FragmentTitleBarBinding.bind(titleBarView);
            missingId = R.id.lt_no_device;
            LottieAnimationView noDeviceView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, missingId);
            if (noDeviceView != null) {
                missingId = R.id.right_guide_line;
                // The guide line, tvNotice and tvWiFiName are only checked for presence and are
                // not kept in the binding.
                if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                    missingId = R.id.tvNotice;
                    if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                        missingId = R.id.tvWiFiName;
                        if (ViewBindings.findChildViewById(rootView, missingId) != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            binding = new FragmentUsbLoadingBinding(root, titleBarBinding, noDeviceView);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached when any checked child is absent, with missingId still holding the ID that
        // failed; for example, a layout without tvNotice throws with tvNotice's resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Context context) {
        // Both observers are bound to this fragment's lifecycle. This one requires the listener
        // set through setJumpToWifiFragmentListener to be a HomeActivity, which is asked to show
        // the loading view recorded in Constant.currentLoadViewState.
        LiveEventBus.get("WIFIBOX_START_FIRMWARE_UPGRADE", String.class).observe(this, lifecycleOwner -> {
            LogUtils.e(TAG,"wcy JUMP_TO_WIFI_FRAGMENT");
                HomeActivity homeActivity = (HomeActivity) jumpToWifiFragmentListener;
                LogUtils.e("wcy " + Constant.currentLoadViewState);
                homeActivity.switchLoadView(Constant.currentLoadViewState);
            }
        );

        LiveEventBus.get("NOTIFY_STOP_RTSP", String.class).observe(this, s -> {
            LogUtils.e(TAG,"wcy NOTIFY_STOP_RTSP");
            // Uses the model assigned in initView.
            wifiViewModel.socketClient.stopRtsp();
        });
    }

    @Override
    public final void initView(View rootView) {
        // Scoped to the activity, so other fragments of the same activity get the same model,
        // socket client and executor.
        wifiViewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
        // Lets the Lottie animation play even when system animations are turned off.
        binding.fgLvUsbLoading.setIgnoreDisabledSystemAnimations(true);
        binding.includeTitleBar.ivSet.setOnClickListener(noDoubleClickListener);
        binding.includeTitleBar.ivAlbum.setOnClickListener(noDoubleClickListener);
        getLifecycle().addObserver(noDoubleClickListener);
    }

    public final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // The title bar IDs come from the base library's R, because the title bar layout is
            // bound from there.
            if (v.getId() == com.telriza.baselibrary.R.id.ivAlbum) {
                AlbumUtil.startAlbumFromFragment(mContext, WifiNotConnectFragment.this, 0);
            } else if (v.getId() == com.telriza.baselibrary.R.id.ivSet) {
                ARouter.getInstance().build("/setting/SettingActivity").navigation();
            }
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        // Stops the animation for good; onStop only pauses it.
        binding.fgLvUsbLoading.cancelAnimation();
    }

    @Override
    public final void onPause() {
        super.onPause();
        LogUtils.i("onPause");
        // Clearing isNeedConnectWifiBox ends the poll loop started in onResume within one 500 ms
        // sleep. Clearing isApMode means that on HarmonyOS the next resume takes the
        // direct-connect path.
        BaseApplication.getInstance().isApMode = false;
        BaseApplication.getInstance().isNeedConnectWifiBox = false;
        LogUtils.e("wcy isNeedConnectWifiBox： " + BaseApplication.getInstance().isNeedConnectWifiBox);
        NetworkScanner.getInstance().stopFindWiFiBoxIpAddress();
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        // Paired with enable and resumeAnimation in onResume, so rotation callbacks and the
        // animation run only while the fragment is started.
        orientationDetector.disable();
        binding.fgLvUsbLoading.pauseAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        orientationDetector.enable();
        binding.fgLvUsbLoading.setImageAssetsFolder("lottie/images/");
        binding.fgLvUsbLoading.resumeAnimation();
        // On HarmonyOS outside AP mode no search is made: an address is stored and the socket
        // connects to it directly. Every other case searches for the box first.
        if (AppUtil.isHarmonyOS() && !BaseApplication.getInstance().isApMode) {
            LogUtils.e("wcy HarmonyOS start connect");
            // The address comes from the wifibox.ip system property, or a built-in default when
            // that property is unset; initSocket connects to the value stored under this key.
            MMKV.defaultMMKV().encode("WIFIBOX_IP_ADDRESS", System.getProperty("wifibox.ip", "192.168.11.123"));
            FragmentActivity activity = getActivity();
            // The weak reference lets the activity be collected while the task waits in the queue;
            // in that case the task skips the connect.
            WeakReference<FragmentActivity> activityReference = new WeakReference<>(activity);
            // Queued on the model's single worker, so it runs after any earlier socket task.
            wifiViewModel.singleThreadExecutor.execute(
                    () -> {
                        FragmentActivity referencedActivity = activityReference.get();
                        if (referencedActivity != null) {
                            wifiViewModel.initSocket(referencedActivity);
                        }
                    });
        } else {
            // Set before the thread starts so that the poll loop does not exit at once; onPause
            // clears it.
            BaseApplication.getInstance().isNeedConnectWifiBox = true;
            // If the previous thread is still alive, for example after a resume within half a
            // second of a pause, setting the flag above keeps its loop running. In that case only
            // the search that onPause stopped is restarted.
            if (networkInitThread == null || !networkInitThread.isAlive()) {
                LogUtils.e("wcy start thread");
                // The box answers the UDP search with its address; the socket then connects to it.
                networkInitThread = new Thread(() -> {
                    NetworkScanner scanner = NetworkScanner.getInstance();
                    scanner.startFindWiFiBoxIpAddress();
                    // Polls every 500 ms and leaves when the box is found or onPause clears the
                    // flag, so a pause ends the loop within about half a second.
                    while (BaseApplication.getInstance().isNeedConnectWifiBox && !scanner.hasFoundWiFiBoxIp) {
                        SystemClock.sleep(500);
                    }
                    scanner.stopFindWiFiBoxIpAddress();
                    // Read after the wait, so a fragment detached in the meantime yields null and
                    // no connect is attempted.
                    FragmentActivity fragmentActivity = getActivity();
                    if (scanner.hasFoundWiFiBoxIp && fragmentActivity != null) {
                        wifiViewModel.initSocket(fragmentActivity);
                    }
                });
                networkInitThread.start();
            } else {
                // The search blocks its caller until the box answers or onPause stops it.
                new Thread(() -> NetworkScanner.getInstance().startFindWiFiBoxIpAddress()).start();
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this fragment handles none itself.
        return false;
    }

    @Override
    public final int getCurrentRequestedOrientation() {
        // Needs an attached activity, since getActivity() returns null otherwise.
        return getActivity().getRequestedOrientation();
    }

    @Override
    public final int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public final void onRefresh(int degree) {
        LogUtils.i("OrientationDetector->onRefresh=" + degree);
        // Only the album icon turns to follow the device; the rest of the screen keeps its
        // orientation.
        binding.includeTitleBar.ivAlbum.setRotation(degree);
    }
}

/*
 * Shows a USB loading screen: a Lottie animation under a title bar whose album icon is hidden. The
 * animation follows the lifecycle: it resumes in onResume, pauses in onStop and is cancelled in
 * onDestroy. A double-click-filtering listener opens the settings route. An OrientationDetector,
 * enabled and disabled with the same lifecycle calls, passes rotation angles to onRefresh.
 */
package com.telriza.p2telephoto.usbstate;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.databinding.FragmentTitleBarBinding;
import com.telriza.baselibrary.util.AlbumUtil;
import com.telriza.baselibrary.util.OrientationDetector;
import com.telriza.p2telephoto.databinding.FragmentUsbLoadingBinding;
import androidx.viewbinding.ViewBindings;

@Route(path = "/app/UsbLoadingFragment")
public class UsbLoadingFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    private FragmentUsbLoadingBinding binding;
    private OrientationDetector orientationDetector;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_usb_loading, container, false);
        // missingId tracks which lookup failed so the exception names it. It starts as the
        // animation view and moves to the title bar once the animation view is found.
        int missingId = R.id.fg_lv_usb_loading;
        LottieAnimationView loadingView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.fg_lv_usb_loading);
        if (loadingView != null) {
            missingId = R.id.include_title_bar;
            View titleBarView = ViewBindings.findChildViewById(view, R.id.include_title_bar);
            if (titleBarView != null) {
                FragmentTitleBarBinding titleBarBinding = FragmentTitleBarBinding.bind(titleBarView);
                ConstraintLayout layout = (ConstraintLayout) view;
                // The binding is created only when both views exist; every other path reaches the
                // throw below.
                binding = new FragmentUsbLoadingBinding(layout, loadingView, titleBarBinding);
                return layout;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        // The detector stays null until here, so the lifecycle callbacks check for null before
        // using it.
        orientationDetector = new OrientationDetector(Utils.getApp(), this);

        // Lets the Lottie animation play even when system animations are turned off in device
        // settings.
        binding.fgLvUsbLoading.setIgnoreDisabledSystemAnimations(true);

        binding.includeTitleBar.ivSet.setOnClickListener(noDoubleClickListener);
        // The album icon is hidden on this screen, and only the settings icon gets the click
        // listener.
        binding.includeTitleBar.ivAlbum.setVisibility(View.GONE);
        getLifecycle().addObserver(noDoubleClickListener);
    }

    final NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            // Dispatches on the clicked view's id: the album id opens the album with request code
            // 0, and the settings id opens the settings route.
            if (v.getId() == R.id.ivAlbum) {
                AlbumUtil.startAlbumFromFragment(mContext, UsbLoadingFragment.this, 0);
            }else if (v.getId() == R.id.ivSet){
                ARouter.getInstance().build("/setting/SettingActivity").navigation();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events are never consumed here.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        // Cancels the animation when the fragment is destroyed.
        binding.fgLvUsbLoading.cancelAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        if (orientationDetector != null) {
            orientationDetector.enable();
        }
        // Restarts the animation paused in onStop each time the fragment becomes visible again.
        binding.fgLvUsbLoading.resumeAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
        // Pausing, rather than cancelling, lets onResume continue from the same frame.
        binding.fgLvUsbLoading.pauseAnimation();
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        if (orientationDetector != null) {
            return orientationDetector.getCurrentNormalizedOrientation();
        }
        // Before initView runs, the reported angle is 0.
        return 0;
    }

    @Override
    public void onRefresh(int current) {
        LogUtils.i("OrientationDetector->onRefresh="+current);
        // Rotates the hidden album icon to the reported angle, so it already matches if it is
        // shown later.
        binding.includeTitleBar.ivAlbum.setRotation(current);
    }
}

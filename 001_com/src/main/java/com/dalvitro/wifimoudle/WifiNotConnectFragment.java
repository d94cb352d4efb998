/*
 * Shows the Wi-Fi not-connected screen: an album icon, a Lottie animation and a notice text, bound
 * by hand from the inflated layout. initView takes a WifiViewModel shared through the host
 * activity and creates the orientation detector. initData uses that model, so it depends on
 * initView running first; it wires the click listener, the WifiManager and observers on two of the
 * model's LiveData. On resume, if Wi-Fi is already enabled, a u_2 task runs on the model's
 * executor; otherwise a HandlerThread drives a WifiStateHandler. On pause that thread is torn down
 * and, unless hasEnabledWifi is set, a release task is queued on the same executor.
 */
package com.dalvitro.wifimoudle;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.motion.widget.u_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;

import wifi.ViewModelReleaseTask;
import wifi.WifiConnectController;
import wifi.WifiNotConnectObserver;
import wifi.WifiStateHandler;

import java.lang.ref.WeakReference;

import databinding.UniversalActivityBinding;

@Route(path = "/wifi/WifiNotConnectFragment")
public class WifiNotConnectFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    /**
     * Read in onPause: while it stays false, pausing queues a ViewModelReleaseTask.
     */
    public boolean hasEnabledWifi = false;
    public UniversalActivityBinding binding;
    public OrientationDetector orientationDetector;
    public WifiViewModel viewModel;
    public WifiManager wifiManager;
    public WifiConnectController connectController;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent; the root is cast to ConstraintLayout when the
        // binding is built, so the layout's root must be one.
        View view = inflater.inflate(R.layout.fragment_wifi_not_connect, parent, false);
        // Each required child view is looked up; the first missing one is reported by its resource name
        int id = R.id.ivAlbum;
        ImageView ivAlbum = (ImageView) i_2.j(view, id);
        if (ivAlbum != null) {
            id = R.id.lt_no_device;
            LottieAnimationView ltNoDevice = (LottieAnimationView) i_2.j(view, id);
            if (ltNoDevice != null) {
                id = R.id.right_guide_line;
                Guideline rightGuideLine = (Guideline) i_2.j(view, id);
                if (rightGuideLine != null) {
                    id = R.id.tvNotice;
                    TextView tvNotice = (TextView) i_2.j(view, id);
                    if (tvNotice != null) {
                        binding = new UniversalActivityBinding((ConstraintLayout) view, ivAlbum, ltNoDevice, rightGuideLine, tvNotice);
                        return binding.getRoot();
                    }
                }
            }
        }
        // id still holds the ID whose lookup returned null, because it is reassigned right before
        // each lookup; for example, a missing tvNotice reports that view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    public final NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            if (v.getId() == R.id.ivAlbum) {
                // Only the album icon reacts; a click on any other view passed here does nothing.
                AlbumUtil.startAlbumFromFragment(WifiNotConnectFragment.this, 0);
            }
        }
    };

    @Override
    public void initData(Context context) {
        binding.ivAlbum.setOnClickListener(clickListener);
        // The system service is taken from the application context rather than the activity, so
        // the manager does not hold on to the activity.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Both observers use this fragment as lifecycle owner; the same observer class tells the
        // two streams apart by its second argument, 0 for connect and 1 for state.
        viewModel.connectLiveData.observe(this, new WifiNotConnectObserver(this,0));
        viewModel.stateLiveData.observe(this, new WifiNotConnectObserver(this,1));
    }

    @Override
    public void initView(View view) {
        // Scoped to the activity, so other fragments of that activity get the same model and
        // executor, and it outlives this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(WifiViewModel.class);

        orientationDetector = new OrientationDetector(b0_2.a(), this);
        ((LottieAnimationView) binding.ltNoDevice).setIgnoreDisabledSystemAnimations(true);
    }

    /**
     * Both are non-null only between an onResume that found Wi-Fi not enabled and the next
     * onPause.
     */
    public Handler stateHandler;
    public HandlerThread stateThread;

    @Override
    public void onRefresh(int orientation) {
        o_2.f(c_2.a("OrientationDetector->onRefresh=", orientation));
        // 调整Android UI显示方向
        int rotatedDegree = OrientationDegreeUtil.getDegreeByOrientation(b0_2.a(), orientation);
        // Only the album icon is rotated, by the degree OrientationDegreeUtil derives from the
        // detector's orientation.
        binding.ivAlbum.setRotation(rotatedDegree);
    }

    @Override
    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        // Paired with enable in onResume.
        orientationDetector.disable();
        ((LottieAnimationView) binding.ltNoDevice).e();
    }

    @Override
    public void onResume() {
        super.onResume();
        o_2.f("onResume");
        orientationDetector.enable();
        ((LottieAnimationView) binding.ltNoDevice).setImageAssetsFolder("lottie/images/");
        ((LottieAnimationView) binding.ltNoDevice).f();
        // Only WIFI_STATE_ENABLED takes the direct path; the disabled, enabling, disabling and
        // unknown states all start the state thread instead.
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            FragmentActivity activity = getActivity();
            // The activity is wrapped in a WeakReference so the queued task does not keep it alive
            // on its own.
            viewModel.executor.execute(new u_2(viewModel, new WeakReference<>(activity)));
        } else {
            // A new thread is made on each such resume; onPause quits it, so one resume/pause pair
            // owns at most one thread.
            stateThread = new HandlerThread("WIFI_STATE_ENABLING");
            stateThread.start();
            stateHandler = new WifiStateHandler(this, stateThread.getLooper());
            // Message 1000 starts the handler's work; its meaning lives in WifiStateHandler.
            stateHandler.sendEmptyMessage(1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.f("onDestroy");
        ((LottieAnimationView) binding.ltNoDevice).a();
    }

    public static final int DEFAULT_CODE = 0;
    @Override
    public void onPause() {
        super.onPause();
        o_2.f("onPause");

        if (stateThread != null) {
            // Pending messages are dropped before the looper quits, then both references are
            // cleared so the next resume starts fresh. Checking stateThread alone is enough
            // because the two are set together.
            stateHandler.removeCallbacksAndMessages(null);
            stateThread.quit();
            stateHandler = null;
            stateThread = null;
        }
        if (!hasEnabledWifi) {
            // The executor has one thread, so this release runs after any task queued earlier,
            // such as the one from onResume.
            viewModel.executor.execute(new ViewModelReleaseTask(viewModel, 1));
        }
    }
}

/*
 * Shows a USB load error layout with a title bar, registered under an ARouter path. A click on the
 * settings icon opens the settings route through a listener that filters out double clicks. An
 * OrientationDetector, enabled in onResume and disabled in onStop, reports screen rotation to
 * onRefresh, which turns the album icon to match.
 */
package com.telriza.p2telephoto.usbstate;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.dalvitro.p2telephoto.R;
import com.elbenex.album.databinding.PopAlbumsBinding;
import com.telriza.baselibrary.base.BaseFragment;
import com.telriza.baselibrary.baseModule.NoDoubleClickListener;
import com.telriza.baselibrary.databinding.FragmentTitleBarBinding;
import com.telriza.baselibrary.util.OrientationDetector;
import androidx.viewbinding.ViewBindings;

@Deprecated(since = "暂未使用")
@Route(path = "/app/UsbLoadErrorFragment")
public class UsbLoadErrorFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    /**
     * Holds the root layout and the title-bar binding; the title bar is read back by casting
     * rvAlbums.
     */
    private PopAlbumsBinding binding;
    private OrientationDetector orientationDetector;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_usb_load_error, container, false);
        View titleBarView = ViewBindings.findChildViewById(view, R.id.include_title_bar);
        // Throws with the resource name if the layout lacks the included title bar.
        if (titleBarView == null) {
            String resourceName = view.getResources().getResourceName(R.id.include_title_bar);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        FragmentTitleBarBinding titleBarBinding = FragmentTitleBarBinding.bind(titleBarView);
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new PopAlbumsBinding(layout, titleBarBinding, 6);
        return layout;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        // The detector is created with the application context and this fragment as its listener.
        // Until then it is null, which is why onResume, onStop and getScreenDegree check for null.
        orientationDetector = new OrientationDetector(Utils.getApp(),this);


        ((FragmentTitleBarBinding) binding.rvAlbums).ivSet.setOnClickListener(noDoubleClickListener);
        // The click listener is also registered to receive this fragment's lifecycle events.
        getLifecycle().addObserver(noDoubleClickListener);

    }

    /**
     * A field initializer, so the listener exists before initView attaches it.
     */
    NoDoubleClickListener noDoubleClickListener =new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            ARouter.getInstance().build("/setting/SettingActivity").navigation();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unhandled by this fragment.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume");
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
    }

    @Override
    public int getCurrentRequestedOrientation() {
        // Reports the host activity's requested orientation to the detector.
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        if (orientationDetector != null) {
            return orientationDetector.getCurrentNormalizedOrientation();
        }
        // Before initView creates the detector, the angle reads as 0.
        return 0;
    }

    @Override
    public void onRefresh(int current) {
        // The reported value is used directly as the icon's rotation in degrees; for example, 90
        // turns the album icon a quarter turn clockwise.
        LogUtils.i("OrientationDetector->onRefresh="+current);
        ((FragmentTitleBarBinding) binding.rvAlbums).ivAlbum.setRotation(current);
    }
}

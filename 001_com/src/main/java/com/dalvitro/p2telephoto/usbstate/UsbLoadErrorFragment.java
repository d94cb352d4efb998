/*
 * Shows a single image and keeps it rotated to match the device orientation. initView creates an
 * OrientationDetector with this fragment as its listener. The detector is enabled in onResume and
 * disabled in onStop. It reads the host activity's requested orientation and the normalized screen
 * degree through the two getters. On each change, onRefresh turns the orientation into a degree
 * and applies it as the image's rotation.
 */
package com.dalvitro.p2telephoto.usbstate;

import binding.SingleViewBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;

/**
 * Registered with ARouter under this path, so it can be looked up by the string rather than by
 * class.
 */
@Route(path = "/app/UsbLoadErrorFragment")
public class UsbLoadErrorFragment extends BaseFragment implements OrientationDetector.RefreshUIListener{

    public OrientationDetector orientationDetector;
    public SingleViewBinding binding;

    public UsbLoadErrorFragment() {
        // Required empty public constructor
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492952, container, false);
        ImageView imageView = (ImageView) i_2.j(view, 2131296645);
        // The layout must contain this ImageView; if it is absent, the exception names the missing
        // resource.
        if (imageView == null) {
            String resourceName = view.getResources().getResourceName(2131296645);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new SingleViewBinding((ConstraintLayout) view, imageView);
        return binding.getRoot();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        // onResume calls enable() on this detector, so it has to be created before the fragment
        // resumes.
        orientationDetector = new OrientationDetector(b0_2.a(), this);

    }

    @Override
    public int getCurrentRequestedOrientation() {
        // Reports the host activity's requested orientation, which the detector uses when deciding
        // how to refresh.
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void onRefresh(int orientation) {
        o_2.f("OrientationDetector->onRefresh=" + orientation);
        // The orientation value becomes a degree here, and that degree becomes the image's
        // rotation, so the icon stays upright as the device turns.
        int degree = OrientationDegreeUtil.getDegreeByOrientation(b0_2.a(), orientation);
        ((ImageView) binding.childView).setRotation(degree);
    }

    public void onResume() {
        super.onResume();
        o_2.f("onResume");
        // enable() here and disable() in onStop pair up, so the detector only listens while the
        // fragment is visible.
        orientationDetector.enable();
    }

    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        orientationDetector.disable();
    }
}

/*
 * Shows a Lottie animation with a tappable image, and keeps the image rotated to match the device
 * orientation. getContentView binds both views and fails fast if either one is missing. initView
 * creates the OrientationDetector, and initData attaches the click listener, which opens the album
 * through AlbumUtil. onResume, onStop and onDestroy enable and disable the detector and drive the
 * animation view's lifecycle calls. onRefresh turns orientation changes into the image's rotation.
 */
package com.dalvitro.p2telephoto.usbstate;

import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.p2telephoto.R;

import fragmentbinding.FragmentWifiBinding;

@Route(path = "/app/UsbLoadingFragment")
public class UsbLoadingFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    public FragmentWifiBinding binding;

    public OrientationDetector orientationDetector;

    public UsbLoadingFragment() {

    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492953, container, false);
        // missingId always holds the id being checked at that moment. The animation id is checked
        // first, then the image id. The exception therefore names the first view that is absent:
        // if the animation is present but the image is not, it names the image id.
        int missingId = 2131296570;
        LottieAnimationView animationView = (LottieAnimationView) i_2.j(view, 2131296570);
        if (animationView != null) {
            missingId = 2131296645;
            ImageView imageView = (ImageView) i_2.j(view, 2131296645);
            if (imageView != null) {
                binding = new FragmentWifiBinding((ConstraintLayout) view, animationView, imageView);
                return binding.getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void initData(Context context) {
        ((ImageView) binding.imageView).setOnClickListener(clickListener);
    }

    @Override
    public void initView(View view) {
        // This has to exist before onResume calls enable() on it. The animation is also told to
        // play even when system animations are turned off.
        orientationDetector = new OrientationDetector(b0_2.a(), this);
        ((LottieAnimationView) binding.animationView).setIgnoreDisabledSystemAnimations(true);
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void onRefresh(int orientation) {
        o_2.f("OrientationDetector->onRefresh=" + orientation);
        // The degree derived from the orientation becomes the image's rotation, so the icon stays
        // upright as the device turns.
        int degree = OrientationDegreeUtil.getDegreeByOrientation(b0_2.a(), orientation);
        ((ImageView) binding.imageView).setRotation(degree);
    }

    public void onResume() {
        super.onResume();
        o_2.f("onResume");
        // The detector runs only between onResume and onStop, where disable() balances it.
        orientationDetector.enable();
        ((LottieAnimationView) binding.animationView).f();
    }

    public void onStop() {
        super.onStop();
        o_2.f("onStop");
        orientationDetector.disable();
        ((LottieAnimationView) binding.animationView).e();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o_2.f("onDestroy");
        ((LottieAnimationView) binding.animationView).a();
    }

    /**
     * A field initializer, so the listener exists from construction and is never null when
     * initData attaches it. Only a click on R.id.imageView opens the album, passing MediaStore's
     * MEDIA_TYPE_NONE constant.
     */
    public NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.imageView) {
                AlbumUtil.startAlbumFromFragment(UsbLoadingFragment.this, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
            }
        }
    };
}

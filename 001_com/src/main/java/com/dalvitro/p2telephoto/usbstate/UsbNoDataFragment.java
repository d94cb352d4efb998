/*
 * Shows an empty-state screen with a Lottie animation, a gallery icon and a layout guideline. The
 * icon opens the album when tapped and rotates to follow the device. getContentView checks and
 * binds all three views, and initView sets up the detector, the animation flag and the icon image.
 * onResume points the animation at its image assets folder, enables the detector and drives the
 * animation. onStop and onDestroy undo those steps. onRefresh applies the derived degree as the
 * icon's rotation.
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
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseFragment;
import com.dalvitro.baselibrary.util.AlbumUtil;
import com.dalvitro.baselibrary.util.OrientationDegreeUtil;
import com.dalvitro.baselibrary.util.OrientationDetector;
import com.dalvitro.p2telephoto.R;

import fragmentbinding.FragmentUsbNoDataBinding;

@Route(path = "/app/UsbNoDataFragment")
public class UsbNoDataFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {

    public OrientationDetector orientationDetector;
    public FragmentUsbNoDataBinding binding;

    public UsbNoDataFragment() {
        // Required empty public constructor
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131492954, container, false);
        // missingId follows the checks in order: image, then animation, then guideline. The first
        // missing view is the one named in the exception. For example, a layout without the
        // guideline fails naming that guideline id.
        int missingId = 2131296645;
        ImageView imageView = (ImageView) i_2.j(view, 2131296645);
        if (imageView != null) {
            missingId = 2131296731;
            LottieAnimationView animationView = (LottieAnimationView) i_2.j(view, 2131296731);
            if (animationView != null) {
                missingId = 2131296905;
                Guideline guideline = (Guideline) i_2.j(view, 2131296905);
                if (guideline != null) {
                    binding = new FragmentUsbNoDataBinding((ConstraintLayout) view, imageView, animationView, guideline);
                    return binding.getRoot();
                }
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
        // The detector must exist before onResume enables it. The icon is always replaced with the
        // gallery_album mipmap, whatever the layout declared.
        orientationDetector = new OrientationDetector(b0_2.a(), this);
        ((LottieAnimationView) binding.animationView).setIgnoreDisabledSystemAnimations(true);
        ((ImageView) binding.imageView).setImageResource(R.mipmap.gallery_album);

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
        // The degree comes from the reported orientation and becomes the icon's rotation.
        int degree = OrientationDegreeUtil.getDegreeByOrientation(b0_2.a(), orientation);
        ((ImageView) binding.imageView).setRotation(degree);
    }

    public void onResume() {
        super.onResume();
        o_2.f("UsbNoDataFragment->onResume");
        // On every resume, the detector is enabled and the asset folder is set before the
        // animation call that follows, so images under lottie/images/ are resolved from there.
        orientationDetector.enable();
        ((LottieAnimationView) binding.animationView).setImageAssetsFolder("lottie/images/");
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
     * Built as a field initializer, so it is ready before initData attaches it. Only clicks on
     * R.id.imageView open the album, passing MediaStore's MEDIA_TYPE_NONE constant.
     */
    public NoDoubleClickListener clickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.imageView) {
                AlbumUtil.startAlbumFromFragment(UsbNoDataFragment.this, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
            }
        }
    };
}

/*
 * Runs the app's start-up screen. getContentView builds a layout around a SurfaceView, and
 * initData resets several persisted MMKV flags. On first entry it plays a bundled video into that
 * SurfaceView, then routes the user. The static Constant.HAS_PLAY flag marks a video in progress,
 * so the completion callback and onRestart do not route twice. Routing goes to the guide if
 * IS_GUIDE_DISPLAYED is unset; otherwise it goes through the statement dialog (skipped once
 * IS_AGREE_STATEMENT is stored) to the product choice or home screen.
 */
package com.telriza.p2telephoto.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.commonlibrary.util.BarHelper;
import com.gartelor.commonlibrary.util.NotchUtils;
import com.dalvitro.p2telephoto.R;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.databinding.PopAlbumsBinding;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.telriza.baselibrary.util.StatementDialog;
import com.telriza.baselibrary.util.VideoPlayerHelper;
import com.telriza.p2telephoto.guide.GuideActivity;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import androidx.viewbinding.ViewBindings;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    /**
     * One MMKV instance holds all the keys this screen reads and writes.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Kept as a field so onRestart can tell whether the dialog is still open.
     */
    private StatementDialog statementDialog;

    /**
     * Holds the root layout and the SurfaceView; initData reads the SurfaceView back through
     * rvAlbums.
     */
    private PopAlbumsBinding binding;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        SurfaceView sfView = (SurfaceView) ViewBindings.findChildViewById(view, R.id.sfView);
        // Fails at once, naming the missing resource, if the layout has no sfView.
        if (sfView == null) {
            String resourceName = view.getResources().getResourceName(R.id.sfView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        binding = new PopAlbumsBinding(layout, sfView, 5);
        return layout;
    }

    @Override
    public void initView() {
        // A second launch that lands on top of an existing task closes itself, leaving the running
        // task as it is.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH = true;

        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.i("SplashActivity initData " + isTaskRoot()
                + "Build.BRAND=" + Build.BRAND + ",isSmartisan=" + AppUtil.isSmartisan());
        // Each cold start resets these switches: zoom, global temperature and highlight tracking
        // are turned off, while auto shutter and both crosshair centre locks are turned on.
        mmkv.encode("ZETA_ZOOM_SWITCH", false);
        // The red-eye pseudo-colour type is chosen only when both the language check and the
        // isNinja check pass.
        if (AppUtil.isZHLanguage() && PseudoColorEyeNinjaHelper.isNinja()) {
            PseudoColorEyeNinjaHelper.setPseudoColorEyeNinjaType(PseudoColorEyeNinjaType.TYPE_RED_EYE);
        }
        AppUtil.setIsLowHz(false);
        BaseApplication.getInstance().isSwitchHz = false;
        mmkv.encode("GLOBAL_TEMP_STATE", false);
        mmkv.encode("HIGH_LIGHT_TRACK", false);
        mmkv.encode("AUTO_SHUTTER_STATE", true);
        mmkv.encode("CROSS_HAIR_CENTER_LOCK_STATE", true);
        mmkv.encode("uav_cross_hair_center_lock_state", true);

        LogUtils.i("hasPlay=" + Constant.HAS_PLAY);
        // HAS_PLAY is set before playback starts, so onRestart and a repeated entry skip routing
        // while the video runs.
        if (!Constant.HAS_PLAY) {
            Constant.HAS_PLAY = true;
            VideoPlayerHelper.playVideo(this, (SurfaceView) binding.rvAlbums
                    , "android.resource://" + getPackageName() + "/2131820545"
                    , () -> {
                        // Guards against a second completion call: the first call clears the flag,
                        // so any later call returns early.
                        if (!Constant.HAS_PLAY) {
                            return;
                        }
                        Constant.HAS_PLAY = false;
                        VideoPlayerHelper.release();
                        if (mmkv.decodeBool("IS_GUIDE_DISPLAYED", false)) {
                            dealEnterClick();
                        } else {
                            openGuide();
                        }
                    });
        } else if (mmkv.decodeBool("IS_GUIDE_DISPLAYED", false)) {
            dealEnterClick();
        } else {
            openGuide();
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The notch check runs after the window is attached, and its result goes to
        // Constant.HAS_NOTCH_SCREEN.
        boolean hasNotchScreen = NotchUtils.hasNotchScreen(this);
        LogUtils.i("isNotchScreen : " + hasNotchScreen);
        Constant.HAS_NOTCH_SCREEN = hasNotchScreen;
    }

    public void dealEnterClick() {
        // Once agreement is stored, later entries skip the dialog. If the dialog is closed without
        // agreeing, the user stays on this screen.
        boolean isAgreeChecked = mmkv.decodeBool("IS_AGREE_STATEMENT", false);
        if (isAgreeChecked) {
            jumpHomeMenuPage();
            return;
        }
        statementDialog = new StatementDialog(this);
        statementDialog.show();

        statementDialog.setAgreementListener(() -> {
            mmkv.encode("IS_AGREE_STATEMENT", true);
            jumpHomeMenuPage();
        });
    }

    public void jumpHomeMenuPage() {
        // SHOW_CHOICE_MODEL selects the product menu; otherwise HomeActivity opens in plugin mode,
        // given only a weak reference to this activity.
        if (Constant.SHOW_CHOICE_MODEL) {
            openProductChoice();
        } else {
            HomeActivity.jumpHomeActivity(new WeakReference<>(this), "SplashActivity", ProductType.TYPE_PLUGIN.name());
        }
    }

    private void openProductChoice() {
        Intent intent = new Intent(this, HomeMenuActivity.class);
        startActivity(intent);
        // Zero transition resources turn off the switch animation, and finish removes the splash
        // from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen re-runs the agreement step, unless a video is playing or the
        // dialog is already open, which would cause duplicate navigation.
        if (Constant.HAS_PLAY || (statementDialog != null && statementDialog.isShowing())) {
            return;
        }
        dealEnterClick();

    }

    private void openGuide() {
        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

}

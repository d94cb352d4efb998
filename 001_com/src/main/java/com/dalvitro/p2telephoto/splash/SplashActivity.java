/*
 * Runs the launch flow for the app. initView closes any instance that is not the task root and
 * styles the status bar. initData resets a set of MMKV flags to their defaults and then plays the
 * launch video once per process. After that, enterAfterGuide sends first-time users to
 * GuideActivity. Everyone else goes through enterAfterStatement, which opens HomeActivity at once
 * if the statement was already accepted, or shows StatementDialog and opens home when the user
 * agrees. onRestart runs the statement check again each time the activity comes back.
 */
package com.dalvitro.p2telephoto.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.widget.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.d_2;
import com.blankj.utilcode.util.o_2;
import com.dalvitro.baselibrary.base.BaseActivity;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.PseudoColorEyeNinjaType;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.BarHelper;
import com.dalvitro.baselibrary.util.NotchUtils;
import com.dalvitro.baselibrary.util.PseudoColorEyeNinjaHelper;
import com.dalvitro.baselibrary.util.StatementDialog;
import com.dalvitro.baselibrary.util.VideoPlayerHelper;
import com.dalvitro.p2telephoto.R;
import com.dalvitro.p2telephoto.guide.GuideActivity;
import com.dalvitro.p2telephoto.home.HomeActivity;
import com.tencent.mmkv.MMKV;

import pseudocolor.PseudoColorMode;

import compat.ColorCompat;

import binding.SingleViewBinding;

import java.lang.ref.WeakReference;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    /**
     * Default MMKV store, shared with the rest of the app. It holds the per-launch flags reset in
     * initData and the persisted IS_GUIDE_DISPLAYED and IS_AGREE_STATEMENT answers read below.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    public SingleViewBinding binding;
    /**
     * Kept as a field so that enterAfterStatement can tell whether a dialog is already showing
     * when it is called again, for example from onRestart.
     */
    public StatementDialog statementDialog;

    @Override
    public View getContentView() {
        View view = getLayoutInflater().inflate(2131492914, null, false);
        SurfaceView surfaceView = (SurfaceView) i_2.j(view, 2131296966);
        // The layout must contain this SurfaceView; if it is absent, the NullPointerException
        // names the missing resource instead of failing later.
        if (surfaceView == null) {
            String resourceName = view.getResources().getResourceName(2131296966);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new SingleViewBinding((ConstraintLayout) view, surfaceView);
        return binding.getRoot();
    }

    @Override
    public void initData(Bundle bundle) {
        o_2.f("SplashActivity initData "
                + isTaskRoot()
                + "Build.BRAND="
                + android.os.Build.BRAND
                + ",isSmartisan="
                + AppUtil.isSmartisan());
        // Each run of initData writes these keys back to fixed defaults, so zoom, bird model,
        // pseudo-color, temperature and highlight-track settings start fresh, while auto shutter
        // starts enabled.
        mmkv.encode("ZETA_ZOOM_SWITCH", false);
        mmkv.encode("ZETA_ZOOM_MODE", Constant.ZETA_ZOOM_MODE_DEF);
        mmkv.encode("CURRENT_IS_BIRD_MODEL", false);
        mmkv.encode("CURRENT_PSEUDO_COLOR_MODE", PseudoColorMode.DEFAULT_MODE);
        // The red-eye type is set only when both conditions hold; otherwise the stored type is
        // left untouched.
        if (AppUtil.isZHLanguage() && PseudoColorEyeNinjaHelper.isNinja()) {
            PseudoColorEyeNinjaHelper.setPseudoColorEyeNinjaType(PseudoColorEyeNinjaType.TYPE_RED_EYE);
        }
        mmkv.encode("GLOBAL_TEMP_STATE", false);
        mmkv.encode("HIGH_LIGHT_TRACK", false);
        mmkv.encode("AUTO_SHUTTER_STATE", true);
        showPlayVideo();
    }

    @Override
    public void initView() {
        // An instance opened on top of an existing task finishes at once and skips the flag and
        // status bar setup below.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Constant.IS_SPLASH_ACTIVITY_HAS_LAUNCH = true;
        getWindow().setStatusBarColor(ColorCompat.getColor(this, R.color.global_bg));
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar(this, true);
    }

    /**
     * 播放启动视频
     */
    private void showPlayVideo() {
        o_2.f("hasPlay=" + Constant.HAS_PLAY);
        // HAS_PLAY is a static field, so it keeps its value while the process lives. The video
        // plays only on the first pass, and later passes go straight to enterAfterGuide.
        if (!Constant.HAS_PLAY) {
            Constant.HAS_PLAY = true;
            // The video URI is built from this package name plus a raw resource id, and it is
            // drawn on the binding's SurfaceView.
            VideoPlayerHelper.playVideo(this, (SurfaceView) binding.childView, "android.resource://" + getPackageName() + "/" + 2131755009, new d_2(this));
        } else {
            enterAfterGuide();
        }
    }

    /**
     * Either goes straight home, or, until IS_AGREE_STATEMENT is true, shows the statement dialog
     * and waits for agree().
     */
    public final void enterAfterStatement() {
        if (mmkv.decodeBool("IS_AGREE_STATEMENT", false)) {
            HomeActivity.startHomeActivity(new WeakReference<>(this), "SplashActivity");
        } else {
            // Returning here keeps repeated calls, such as one from onRestart while the dialog is
            // open, from stacking a second dialog.
            if (statementDialog != null && statementDialog.isShowing()) {
                return;
            }
            statementDialog = new StatementDialog(this);
            statementDialog.show();
            statementDialog.setAgreementListener(new StatementDialog.OnStatementListener() {
                @Override
                public void agree() {
                    // The flag is written before home starts, so later launches skip the dialog.
                    mmkv.encode("IS_AGREE_STATEMENT", true);
                    HomeActivity.startHomeActivity(new WeakReference<>(SplashActivity.this), "SplashActivity");
                }
            });
        }
    }

    /**
     * When IS_GUIDE_DISPLAYED is false, the guide opens and the splash finishes. The guide flag is
     * not written here.
     */
    public final void enterAfterGuide() {
        if (mmkv.decodeBool("IS_GUIDE_DISPLAYED", false)) {
            enterAfterStatement();
        } else {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            startActivity(intent);
            // Finishing keeps this splash off the back stack behind the guide.
            SplashActivity.this.finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        o_2.f("isNotchScreen : " + NotchUtils.hasNotchScreen(this));
        // Stored in a shared static for other screens to read, since the notch check here needs an
        // attached window.
        Constant.HAS_NOTCH_SCREEN = NotchUtils.hasNotchScreen(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this activity re-runs the statement check, which opens home or shows the
        // dialog again if it was not accepted.
        enterAfterStatement();
    }
}

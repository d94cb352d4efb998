package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.StatementDialog;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.FeedBackCenterActivity;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's own application starts (and with it ARouter, whose tables cover the Java and the Kotlin screens), the
 * launcher plays its intro and then asks for the user's agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstStartAsksForAgreementAfterTheIntro() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Host.playVideos();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Host.createSurfaces(splash.get().getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StatementDialog && dialog.isShowing());
    }

    @Test
    public void agreeingLeadsToTheHomeScreenAndIsStored() {
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        Host.playVideos();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Host.createSurfaces(splash.get().getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MMKV.defaultMMKV().decodeBool("IS_AGREE_STATEMENT", false));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Constant.SHOW_CHOICE_MODEL ? HomeMenuActivity.class.getName() : HomeActivity.class.getName(),
                home.getComponent().getClassName());
        if (Constant.SHOW_CHOICE_MODEL) {
            Robolectric.buildActivity(HomeMenuActivity.class, home).setup().get().findViewById(R.id.menuPlugin).performClick();
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ActivityController<HomeActivity> homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(homeActivity.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof UsbNoDataFragment && f.isVisible()));
        homeActivity.pause().stop().destroy(); // its app-wide event observers end with it, as when the user leaves
    }

    @Test
    public void routesOfJavaAndKotlinScreensResolveAfterTheStart() {
        RuntimeEnvironment.getApplication();
        Postcard settings = ARouter.getInstance().build("/setting/SettingActivity");
        Postcard feedback = ARouter.getInstance().build("/setting/FeedBackCenterActivity");
        LogisticsCenter.completion(settings);
        LogisticsCenter.completion(feedback);
        assertEquals(SettingActivity.class, settings.getDestination());
        assertEquals(FeedBackCenterActivity.class, feedback.getDestination());
    }
}

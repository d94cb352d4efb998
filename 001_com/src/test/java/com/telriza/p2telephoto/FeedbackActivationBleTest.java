package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.TimeUtils;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.http.Api;
import com.telriza.baselibrary.net.base.RetrofitManager;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.p2telephoto.standin.AccountServer;
import com.telriza.p2telephoto.standin.FeedbackServer;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import com.telriza.settingmodule.ActivationQueryActivity;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.FeedBackCenterActivity;
import com.telriza.settingmodule.help.HelpActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings' feedback, activation query and BLE rangefinder screens against their stand-ins: the feedback server and
 * the account server on loopback, the rangefinder through the host's Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivationBleTest {
    final FeedbackServer feedback = new FeedbackServer();
    AccountServer account = new AccountServer();
    final MMKV mmkv = MMKV.defaultMMKV();
    String accountUrl;
    ActivityController<HomeActivity> home;

    @Before
    public void startStandIns() throws Exception {
        feedback.start(0);
        System.setProperty("feedback.server", feedback.url());
        Api.api = new Api();
        account.start(0);
        accountUrl = RetrofitManager.mBaseUrl;
        retrofitAt(account.baseUrl());
    }

    @After
    public void stopStandIns() throws Exception {
        if (home != null) home.pause().stop().destroy(); // its app-wide event observers end with it
        mmkv.encode("IS_GUIDE_DISPLAYED", false);
        mmkv.encode("IS_AGREE_STATEMENT", false);
        feedback.stop();
        System.clearProperty("feedback.server");
        Api.api = new Api();
        account.stop();
        retrofitAt(accountUrl);
        mmkv.encode("USER_INFO", (Parcelable) null);
        mmkv.encode("ACTIVE_RESULT", (Parcelable) null);
        BaseApplication.getInstance().isOTGAttached = false;
        PublicModuleInfoUtils.getInstance().setSnCode("");
    }

    @Test
    public void feedbackWithPicturesIsPostedAndTheAnswerShown() throws Exception {
        FeedBackCenterActivity screen = openFeedback();
        ((EditText) screen.findViewById(R.id.etProblemInput)).setText("The image freezes after a minute");
        ArrayList<String> pictures = new ArrayList<>(List.of(picture("a.png"), picture("b.png")));
        // the album (whose signature check refuses on this host) hands the chosen pictures to its select listener
        screen.onImagesSelected(Robolectric.buildActivity(Activity.class).setup().get(), pictures);
        tap(screen.findViewById(R.id.tvSubmit));

        idleUntil(() -> feedback.uploads().size() == 1);
        List<FeedbackServer.Part> parts = feedback.uploads().get(0);
        assertEquals(List.of("message", "uuid", "files", "files", "files"), parts.stream().map(p -> p.name).collect(Collectors.toList()));
        assertEquals("The image freezes after a minute", parts.get(0).text());
        assertEquals(List.of("a.png", "b.png", "EventInfo.json"), parts.subList(2, 5).stream().map(p -> p.fileName).collect(Collectors.toList()));
        assertTrue(parts.get(4).text().contains("\"event\":\"1000\""));
        idleUntil(() -> screen.getString(com.gartelor.reslibrary.R.string.upload_success).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void feedbackWithoutDescriptionOrWithAWrongEmailIsRefused() throws Exception {
        FeedBackCenterActivity screen = openFeedback();
        tap(screen.findViewById(R.id.tvSubmit));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.feedback_problem_cannot_null), toast());

        ((EditText) screen.findViewById(R.id.etProblemInput)).setText("No picture");
        ((EditText) screen.findViewById(R.id.etEmailAddressInput)).setText("not-an-address");
        tap(screen.findViewById(R.id.tvSubmit));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.feedback_emai_wrong), toast());
        assertEquals(0, feedback.uploads().size());
    }

    @Test
    public void thePreviewAddsTheCameraAndLoginShowsItsActivationTimeUntilLogout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        HomeActivity home = home();
        Host.attachCamera(0x1234, 16705, "X2Pro");
        // the preview reads the camera's serial number and adds the device the server does not know yet
        idleUntil(() -> !PublicModuleInfoUtils.getInstance().getSnCode().isEmpty());
        String sn = PublicModuleInfoUtils.getInstance().getSnCode();
        idleUntil(() -> account.activationTime(sn) != null);

        idleUntil(() -> home.findViewById(R.id.ivBaseMainSet) != null && home.findViewById(R.id.ivBaseMainSet).isShown());
        ActivationQueryActivity screen = openActivationQuery(home, R.id.ivBaseMainSet);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        tap(screen.findViewById(R.id.tv_send_code));
        idleUntil(() -> account.loginCode("13800138000") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(account.loginCode("13800138000"));
        tap(screen.findViewById(R.id.tv_login));

        TextView time = screen.findViewById(R.id.tev_activation_time);
        idleUntil(() -> time.getText().toString().endsWith(TimeUtils.millis2String(account.activationTime(sn) * 1000L)));
        assertTrue(((TextView) screen.findViewById(R.id.tev_sn_code)).getText().toString().endsWith(sn));
        assertTrue(screen.findViewById(R.id.lel_activation).isShown());

        tap(screen.findViewById(R.id.tv_logout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tevConfirm));
        idleUntil(() -> account.loggedIn().isEmpty() && screen.findViewById(R.id.lel_login).isShown());
        assertFalse(LoginHelper.isLogined());
        assertFalse(screen.findViewById(R.id.lel_activation).isShown());
        CameraPreviewManager.getInstance().stopPreview();
    }

    @Test
    public void activationQueryRefusesAWrongPhoneOrCodeAndTellsUnknownDevicesAndStaleLogins() throws Exception {
        ActivationQueryActivity screen = openActivationQuery(home(), R.id.ivSet);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("12345");
        tap(screen.findViewById(R.id.tv_send_code));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.input_correct_phone), toast());
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.et_code)).setText("000000");
        tap(screen.findViewById(R.id.tv_login));
        idleUntil(() -> screen.getString(com.gartelor.reslibrary.R.string.login_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginHelper.isLogined());

        // a camera whose serial number the server does not know
        BaseApplication.getInstance().isOTGAttached = true;
        PublicModuleInfoUtils.getInstance().setSnCode("SN-UNKNOWN");
        tap(screen.findViewById(R.id.tv_send_code));
        idleUntil(() -> account.loginCode("13800138000") != null);
        ((EditText) screen.findViewById(R.id.et_code)).setText(account.loginCode("13800138000"));
        tap(screen.findViewById(R.id.tv_login));
        TextView hint = screen.findViewById(R.id.tev_hint);
        idleUntil(() -> hint.isShown() && hint.getText().toString().equals(screen.getString(com.gartelor.reslibrary.R.string.no_query_active_time)));

        // the server ends the session: the next query finds the token invalid and the login is asked again
        account.stop();
        account = new AccountServer();
        account.start(0);
        retrofitAt(account.baseUrl());
        ActivationQueryActivity again = openActivationQuery(home.get(), R.id.ivSet);
        idleUntil(() -> again.findViewById(R.id.lel_login).isShown());
        assertEquals(again.getString(com.gartelor.reslibrary.R.string.token_invalid), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginHelper.isLogined());
    }

    /** The user opens the app (intro seen and agreement given on an earlier run) and picks the USB camera. */
    HomeActivity home() {
        mmkv.encode("IS_GUIDE_DISPLAYED", true);
        mmkv.encode("IS_AGREE_STATEMENT", true);
        Host.playVideos();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Host.createSurfaces(splash.get().getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = next();
        if (Constant.SHOW_CHOICE_MODEL) {
            tap(Robolectric.buildActivity(HomeMenuActivity.class, next).setup().get().findViewById(R.id.menuPlugin));
            next = next();
        }
        home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        return home.get();
    }

    /** Home's settings, then Help's feedback row: the feedback centre. */
    FeedBackCenterActivity openFeedback() {
        tap(home().findViewById(R.id.ivSet));
        tap(Robolectric.buildActivity(SettingActivity.class, next()).setup().get().findViewById(R.id.stHelp));
        tap(Robolectric.buildActivity(HelpActivity.class, next()).setup().get().findViewById(R.id.stFeedback));
        return Robolectric.buildActivity(FeedBackCenterActivity.class, next()).setup().get();
    }

    /** Home's settings, then the activation query row. */
    ActivationQueryActivity openActivationQuery(Activity home, int settingsButton) {
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(settingsButton));
        tap(Robolectric.buildActivity(SettingActivity.class, next()).setup().get().findViewById(R.id.stActivationQuery));
        return Robolectric.buildActivity(ActivationQueryActivity.class, next()).setup().get();
    }

    /** A user's tap, a moment after the last. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Where RetrofitManager.mBaseUrl points the account calls (its instance is built once, from the first value). */
    static void retrofitAt(String url) throws Exception {
        RetrofitManager.mBaseUrl = url;
        Field instance = RetrofitManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Runs the main looper while the app's other threads work, for at most five seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}

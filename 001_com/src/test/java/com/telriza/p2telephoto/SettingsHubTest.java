/*
 * Robolectric tests that open the settings screens by tapping rows or following ARouter routes,
 * then check what lands in MMKV, on LiveEventBus, in the views or in the skin manager. Each test
 * starts from a created splash activity with the intro and statement flags already stored, and
 * resetStoredState puts every shared static back afterwards so one test cannot leak into the next.
 * A screen opened by a click or a route is picked up by next(), which takes the next intent the
 * application started, checks its target class and builds that activity from it. idle() then runs
 * the main looper's delayed work, so posted writes and events have happened before any assert
 * reads them.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.dalvitro.p2telephoto.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.ShowOffState;
import com.telriza.baselibrary.skin.SkinManager;
import com.telriza.baselibrary.util.BaseTempUtil;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.StatusUtil;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.captureset.CaptureSetActivity;
import com.telriza.settingmodule.display.DisplayActivity;
import com.telriza.settingmodule.help.HelpActivity;
import com.telriza.settingmodule.help.ShowOffActivity;
import com.telriza.settingmodule.tempset.EnvSetActivity;
import com.telriza.settingmodule.tempset.TempSetActivity;
import com.telriza.settingmodule.tempset.TempUnitActivity;
import com.telriza.settingmodule.universal.AppThemeActivity;
import com.telriza.settingmodule.universal.LanguageActivity;
import com.telriza.settingmodule.universal.TimeZoneActivity;
import com.telriza.settingmodule.universal.TimeZoneSelectActivity;
import com.telriza.settingmodule.universal.UniversalActivity;
import com.telriza.settingmodule.util.TimeZoneBean;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings hub and its screens, reached as the user reaches them: the app starts with its
 * launcher activity, the rows are tapped, and what is stored (where the preview reads it) or shown is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    /**
     * The app's default store. Tests read and write it directly, and resetStoredState wipes all of
     * it after each test.
     */
    final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Captured when JUnit builds the instance for a test, before any test changes it, so
     * resetStoredState can restore it after the language test switches it.
     */
    final Locale locale = Locale.getDefault();

    @Before
    public void startApp() {
        // the state an earlier run stored: the intro was seen and the statement agreed
        mmkv.encode("IS_GUIDE_DISPLAYED", true);
        mmkv.encode("IS_AGREE_STATEMENT", true);
        Host.playVideos();
        // Only create() is run, as at launch. Its started intents are discarded on the next line.
        Robolectric.buildActivity(SplashActivity.class).create();
        // Drops whatever the splash started, so the first next() in a test finds the activity that
        // test opened and not one left over from launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void resetStoredState() {
        mmkv.clearAll();
        // The theme tests load light and night skins, and these outlive the activities.
        SkinManager.restoreDefaultTheme();
        // A static counter. Without the reset, the language and restore tests would count
        // relaunches from earlier tests.
        ShadowAppUtils.relaunches = 0;
        // Static flag the PiP switch sets. It would stay true for later tests.
        Constant.SETTING_PIP_SWITCH = false;
        Locale.setDefault(locale);
    }

    @Test
    public void hubRowsStoreWhereThePreviewReads() {
        plugInCamera();
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> degrees = new ArrayList<>();
        // Registered before any tap, so every degree posted from the hub is collected. The assert
        // below expects exactly one post.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE_FROM_SET", String.class).observeForever(degrees::add);

        Host.tapSwitch(hub.binding.stIR);
        // checkedPerformClick fails on a disabled view, so this line also proves the camera
        // plugged in above was recognised.
        shadowOf(hub.binding.rbRadio0).checkedPerformClick(); // enabled only while the camera is plugged in
        hub.findViewById(R.id.rbScreenRadio180).performClick();
        // Lets the queued writes and bus deliveries run before they are read.
        idle();
        assertTrue(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        assertEquals("DEGREE_0", mmkv.decodeString("ROTATE_FLIP_IR_DEGREE"));
        assertEquals(List.of("DEGREE_0"), degrees);
        assertEquals(View.VISIBLE, hub.binding.rgScreenRotate.getVisibility());
        assertEquals("DEGREE_180", mmkv.decodeString("ROTATE_FLIP_SCREEN_DEGREE"));

        Host.tapSwitch(hub.binding.stAutoShutter);
        Host.tapSwitch(hub.binding.stPip);
        // The default passed is true, so reading false proves the tap stored false rather than the
        // key being absent.
        assertFalse(mmkv.decodeBool("AUTO_SHUTTER_STATE", true));
        assertTrue(Constant.SETTING_PIP_SWITCH);

        hub.binding.stTempSet.performClick();
        // The click only queues the start, and next() builds the screen from that queued intent.
        TempSetActivity tempSet = next(TempSetActivity.class);
        Host.tapSwitch(tempSet.findViewById(R.id.stAntiBurnProt));
        assertFalse(mmkv.decodeBool("ANTI_BURN_PROT", true));
        tempSet.findViewById(R.id.stTempUnit).performClick();
        TempUnitActivity tempUnit = next(TempUnitActivity.class);
        tempUnit.findViewById(R.id.stUnitF).performClick();
        assertEquals("UNITF", mmkv.decodeString("TEMP_UNIT"));
        hub.binding.stCaptureSet.performClick();
        next(CaptureSetActivity.class).findViewById(R.id.cbPhotoTemperature).performClick();
        assertTrue(mmkv.decodeBool("PHOTO_WITH_TEMPERATURE", false));
        // the rows an X3 shows (environment, display), by their routes
        navigate("/setting/EnvSetActivity", EnvSetActivity.class).findViewById(R.id.rbRadio8).performClick();
        // The delta of 0 requires the exact value read back from what the radio stored, not an
        // approximate one.
        assertEquals(0.87f, BaseTempUtil.getTemCorrDefradi(), 0);
        Host.tapSwitch(navigate("/setting/DisplayActivity", DisplayActivity.class).findViewById(R.id.stTime));
        assertFalse(StatusUtil.isShowTime());
        // Stops the preview opened by plugInCamera, so it does not keep running once the test
        // ends.
        CameraPreviewManager.getInstance().stopPreview();
    }

    @Test
    public void laserCursorThemeIsStoredAndAlwaysOnRangingOnlyAfterConfirming() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY").post(true); // as the rangefinder's connection posts it
        // Delivers the posted connection event before the ranging rows are tapped.
        idle();
        hub.binding.rbBleLaserCursorThemeCross.performClick();
        assertEquals("CURSOR_THEME_CROSS", mmkv.decodeString("BLE_LASER_CURSOR_THEME"));

        hub.binding.rbBleTime1.performClick();
        // The first time radio stores TIME_RANGE_2. The key names are checked exactly as the
        // screen writes them.
        assertEquals("TIME_RANGE_2", mmkv.decodeString("BLE_LASER_RANGING_TIME"));
        hub.binding.rbBleTime3.performClick();
        // This choice opens a notice instead of storing at once. The stored value stays
        // TIME_RANGE_2 until the notice is confirmed.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("TIME_RANGE_2", mmkv.decodeString("BLE_LASER_RANGING_TIME"));
        notice.findViewById(R.id.tv_ok).performClick();
        assertEquals("TIME_RANGE_4", mmkv.decodeString("BLE_LASER_RANGING_TIME"));
    }

    @Test
    public void customEmissivityIsKeptInRangeAndAnEmptyOneRefused() {
        EnvSetActivity env = navigate("/setting/EnvSetActivity", EnvSetActivity.class);
        env.findViewById(R.id.tvRadioCustom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content)).setText("1.5");
        // 1.5 is above the allowed range, so the stored value is clamped to 1.0.
        dialog.findViewById(R.id.tv_ok).performClick();
        // The default passed is 0, so 1.0 can only come from the clamped write.
        assertEquals(1.0f, mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", 0), 0);

        env.findViewById(R.id.tvRadioCustom).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_content)).setText("");
        // An empty entry is refused. The dialog stays open and the earlier 1.0 is left in place.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(1.0f, mmkv.decodeFloat("TEMP_MODE_EMS_CUSTOM_VALUE", 0), 0);
    }

    @Test
    public void languageChangesTheTextsAfterTheRestart() {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.binding.stUniversal.performClick();
        UniversalActivity universal = next(UniversalActivity.class);
        universal.findViewById(R.id.stLanguage).performClick();
        LanguageActivity language = next(LanguageActivity.class);
        language.findViewById(R.id.stGermany).performClick();
        // Choosing a language asks first, and only the dialog's OK stores it and restarts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();

        assertEquals("DE", mmkv.decodeString("LANGUAGE_SET"));
        // The restart goes through ShadowAppUtils, which counts it, finishes every activity and
        // starts the launcher intent.
        assertEquals(1, ShadowAppUtils.relaunches);
        assertTrue(hub.isFinishing() && language.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The restart intent targets the launcher activity, SplashActivity.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A hub built after the restart shows the German label for the universal row.
        assertEquals("Allgemein", ((SuperTextView) again.binding.stUniversal).getLeftString());
    }

    @Test
    public void pickedTimeZoneIsStoredAndShown() {
        TimeZoneActivity timeZone = navigate("/setting/TimeZoneActivity", TimeZoneActivity.class);
        timeZone.findViewById(R.id.st_selected).performClick();
        // The zone list is started for a result. Its intent serves both to build the list screen
        // and to identify the result below.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TimeZoneSelectActivity select = Robolectric.buildActivity(TimeZoneSelectActivity.class, pick).setup().get();
        ListView zones = select.findViewById(R.id.lsv_zone);
        // Row 3 is an arbitrary pick. Its bean is kept to compare against what gets stored.
        TimeZoneBean picked = (TimeZoneBean) zones.getAdapter().getItem(3);
        // getView with a null convertView builds a fresh row, and clicking its item view runs the
        // adapter's click handling.
        zones.getAdapter().getView(3, null, zones).findViewById(R.id.st_item).performClick();
        assertTrue(select.isFinishing());
        // Hands the list's result code and intent back to the time zone screen, as the system does
        // when a started-for-result activity finishes.
        shadowOf(timeZone).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        TimeZoneBean stored = mmkv.decodeParcelable("current_time_zone", TimeZoneBean.class);
        assertEquals(picked.getIds(), stored.getIds());
        assertEquals(picked.getName(), ((SuperTextView) timeZone.findViewById(R.id.st_selected)).getLeftString());
    }

    @Test
    public void lightThemeLoadsTheSkinAndDarkRestoresTheAppsOwn() {
        AppThemeActivity theme = navigate("/setting/AppThemeActivity", AppThemeActivity.class);
        SuperTextView light = theme.findViewById(R.id.stLight);
        // The row's text colour before any skin is applied. The night choice must bring this
        // colour back.
        int own = light.getLeftTextView().getCurrentTextColor();

        light.performClick();
        idle();
        assertEquals("LIGHT", mmkv.decodeString("APP_THEME_MODE"));
        assertEquals("light.skin", SkinManager.getApplyAppSkinName());
        // The light skin changes the colour of views already on screen, not only of views built
        // later.
        assertEquals(0xFF222222, light.getLeftTextView().getCurrentTextColor());

        // After the restart the screen is built again, and the skin must come from the stored
        // choice alone.
        Host.restartProcess(); // the choice survives a restart: the new process loads the skin again
        theme = navigate("/setting/AppThemeActivity", AppThemeActivity.class);
        light = theme.findViewById(R.id.stLight);
        assertEquals(0xFF222222, light.getLeftTextView().getCurrentTextColor());
        theme.findViewById(R.id.stNight).performClick();
        idle();
        assertEquals("NIGHT", mmkv.decodeString("APP_THEME_MODE"));
        // Choosing night drops the loaded skin, and the row returns to the colour captured before.
        assertEquals(own, light.getLeftTextView().getCurrentTextColor());
    }

    @Test
    public void autoThemeFollowsTheSystemNightMode() {
        AppThemeActivity theme = navigate("/setting/AppThemeActivity", AppThemeActivity.class);
        theme.findViewById(R.id.stAuto).performClick();
        idle();
        assertEquals("AUTO", mmkv.decodeString("APP_THEME_MODE"));
        assertEquals("light.skin", SkinManager.getApplyAppSkinName());

        // the system switches to night mode and tells the application, as a phone does
        RuntimeEnvironment.setQualifiers("+night");
        Configuration night = RuntimeEnvironment.getApplication().getResources().getConfiguration();
        RuntimeEnvironment.getApplication().onConfigurationChanged(night);
        // With AUTO stored, a configuration change to night mode swaps in the night skin.
        assertEquals("night.skin", SkinManager.getApplyAppSkinName());

        // and back to day: the skin loaded is the one stored, which the theme screen compares
        RuntimeEnvironment.setQualifiers("+notnight");
        RuntimeEnvironment.getApplication().onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        assertEquals("light.skin", SkinManager.getApplyAppSkinName());
    }

    @Test
    public void helpShowsItsPages() throws Exception {
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class).setup().get();
        hub.binding.stHelp.performClick();
        HelpActivity help = next(HelpActivity.class);
        help.findViewById(R.id.stAboutUs).performClick();
        ShowOffActivity about = next(ShowOffActivity.class);
        assertEquals(ShowOffState.ABOUT_US, about.showOffState);
        // The WebView shadow records the last url loaded into it.
        String url = shadowOf((WebView) about.findViewById(R.id.wvCommon)).getLastLoadedUrl();
        // With the test's default locale, the English About page is loaded.
        assertEquals("file:///android_asset/html/aboutUs_en.html", url);
        // Opening the asset proves the page exists in the app's assets, since open throws if it is
        // missing. It is closed at once.
        about.getAssets().open(url.substring("file:///android_asset/".length())).close();
        help.findViewById(R.id.stUserAgreement).performClick();
        url = shadowOf((WebView) next(ShowOffActivity.class).findViewById(R.id.wvCommon)).getLastLoadedUrl();
        // Only the User Agreement page's existence is checked, since its url depends on the
        // locale.
        about.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }

    @Test
    public void restoringDefaultsClearsTheStoredSettingsAndRestarts() {
        // Stores a non-default unit, so the reset has something visible to clear.
        mmkv.encode("TEMP_UNIT", "UNITK");
        HelpActivity help = navigate("/setting/HelpActivity", HelpActivity.class);
        help.findViewById(R.id.stRestoreSetting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Clearing removes the key altogether, so decodeString returns null rather than a default
        // unit.
        assertNull(mmkv.decodeString("TEMP_UNIT"));
        assertEquals(1, ShadowAppUtils.relaunches);
    }

    /** The camera is plugged in: the app's USB service opens it as on a phone. */
    void plugInCamera() {
        // The USB service runs with every permission the app asks for already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        // Clears the static manager an earlier test may have left, so the service created next
        // sets up its own.
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        Robolectric.buildService(USBMonitorService.class).create();
        Host.attachCamera(0x1234, 16705, "X2Pro");
        // Runs the queued work that the attach and the service posted.
        idle();
    }

    static <T extends Activity> T navigate(String route, Class<T> cls) {
        // Navigates without a context, and the activity start is queued on the application for
        // next() to pick up.
        ARouter.getInstance().build(route).navigation();
        return next(cls);
    }

    static <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent means the click or route started nothing, and the message names the screen
        // that was expected.
        assertNotNull(cls.getSimpleName() + " not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built from the started intent so its extras reach the activity. setup() drives it to
        // resumed and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // The main looper is paused, so posted work runs only here. Tasks due within the next 300
        // ms of its clock run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}

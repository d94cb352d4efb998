/*
 * Drives the settings' feedback centre, activation query and BLE rangefinder screens under
 * Robolectric, with a FeedbackServer and an AccountServer on free local ports. Setup points the
 * feedback.server property and RetrofitManager's base URL at those servers, remembering the
 * previous URL; teardown restores it and clears the MMKV keys, BLE link, OTG flag and serial
 * number the tests set. Each screen is reached as a user would reach it: tap a button, take the
 * next started intent with next(), then build that activity from it. All taps go through tap(),
 * which spaces them by both looper and wall-clock time, and results are read from toasts, views
 * and the servers' recorded requests.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.blankj.utilcode.util.TimeUtils;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.http.Api;
import com.telriza.baselibrary.net.base.RetrofitManager;
import com.telriza.baselibrary.net.util.LoginHelper;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.AccountServer;
import com.telriza.p2telephoto.standin.FeedbackServer;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import com.telriza.previewmodule.rs300.Rs300PreviewManager;
import com.telriza.previewmodule.rs300.Rs300X2ProIrFragment;
import com.telriza.settingmodule.ActivationQueryActivity;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.help.FeedBackCenterActivity;
import com.telriza.settingmodule.help.HelpActivity;
import com.telriza.settingmodule.universal.BLEListConnectActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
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
    /**
     * Records each multipart upload as a list of parts for the feedback test to inspect.
     */
    final FeedbackServer feedback = new FeedbackServer();
    /**
     * Not final: the stale-login test replaces it with a fresh server to end every session.
     */
    AccountServer account = new AccountServer();
    final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * The base URL in place before the tests, restored in teardown.
     */
    String accountUrl;
    /**
     * Set only by tests that open the home screen; teardown ends it when present.
     */
    ActivityController<HomeActivity> home;

    @Before
    public void startStandIns() throws Exception {
        Host.playVideos();
        feedback.start(0);
        System.setProperty("feedback.server", feedback.url());
        // A new Api is made once the property is set, and again in teardown once it is cleared.
        Api.api = new Api();
        account.start(0);
        // Saved before redirecting, since RetrofitManager.mBaseUrl is static and shared with other
        // tests.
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
        // Stored login, activation, saved rangefinder ids and last device are cleared so no test
        // starts logged in or reconnects a device left by another.
        mmkv.encode("USER_INFO", (Parcelable) null);
        mmkv.encode("ACTIVE_RESULT", (Parcelable) null);
        mmkv.encode("BLE_DEVICE_CONNECTED_ID", (java.util.Set<String>) null);
        mmkv.encode("BLE_DEVICE_LAST_CONNECTED", (Parcelable) null);
        // Closes any GATT link the rangefinder tests opened, so the next test's connectFlag starts
        // from a closed link.
        ECBLE.getInstance().closeBluetoothGatt();
        BaseApplication.getInstance().isOTGAttached = false;
        PublicModuleInfoUtils.getInstance().setSnCode("");
    }

    @Test
    public void feedbackWithPicturesIsPostedAndTheAnswerShown() throws Exception {
        FeedBackCenterActivity screen = openFeedback();
        ((EditText) screen.findViewById(R.id.etProblemInput)).setText("The image freezes after a minute");
        // Two small PNG files written to the cache directory stand in as the user's chosen
        // pictures.
        ArrayList<String> pictures = new ArrayList<>(List.of(picture("a.png"), picture("b.png")));
        // the album (whose signature check refuses on this host) hands the chosen pictures to its select listener
        screen.onImagesSelected(Robolectric.buildActivity(Activity.class).setup().get(), pictures);
        tap(screen.findViewById(R.id.tvSubmit));

        // Exactly one upload is expected; its parts are the message, the uuid, then three files:
        // the two pictures and an EventInfo.json added by the app.
        assertTrue(Host.idleUntil(() -> feedback.uploads().size() == 1, 15));
        List<FeedbackServer.Part> parts = feedback.uploads().get(0);
        assertEquals(List.of("message", "uuid", "files", "files", "files"), parts.stream().map(p -> p.name).collect(Collectors.toList()));
        assertEquals("The image freezes after a minute", parts.get(0).text());
        assertEquals(List.of("a.png", "b.png", "EventInfo.json"), parts.subList(2, 5).stream().map(p -> p.fileName).collect(Collectors.toList()));
        assertTrue(parts.get(4).text().contains("\"event\":\"1000\""));
        assertTrue(Host.idleUntil(() -> screen.getString(com.gartelor.reslibrary.R.string.upload_success).equals(shownToast()), 15));
        // The screen closes itself a moment after the success toast, so two seconds of looper time
        // are run before checking that it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAddPictureButtonGoesOnceFourPicturesAreChosen() throws Exception {
        FeedBackCenterActivity screen = openFeedback();
        // Four pictures is the count at which the add button must be hidden.
        ArrayList<String> pictures = new ArrayList<>(List.of(picture("a.png"), picture("b.png"), picture("c.png"), picture("d.png")));
        screen.onImagesSelected(Robolectric.buildActivity(Activity.class).setup().get(), pictures);
        // a tap on it would ask the album for none, which the album refuses by throwing
        assertFalse(screen.findViewById(R.id.imgAddPic).isShown());
    }

    @Test
    public void feedbackWithoutDescriptionOrWithAWrongEmailIsRefused() throws Exception {
        FeedBackCenterActivity screen = openFeedback();
        // An empty description is refused first; then a description with a malformed email is
        // refused, and neither attempt reaches the server.
        tap(screen.findViewById(R.id.tvSubmit));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.feedback_problem_cannot_null), toast());

        ((EditText) screen.findViewById(R.id.etProblemInput)).setText("No picture");
        ((EditText) screen.findViewById(R.id.etEmailAddressInput)).setText("not-an-address");
        tap(screen.findViewById(R.id.tvSubmit));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.feedback_emai_wrong), toast());
        assertEquals(0, feedback.uploads().size());
    }

    @Test
    public void loginShowsTheActivationTimeOfTheAttachedCameraUntilLogout() throws Exception {
        home = Host.startHome();
        // the camera plugged in and read, as its connection leaves it: attached, its serial number known (the preview
        // added it to the server when it was first plugged in)
        BaseApplication.getInstance().isOTGAttached = true;
        PublicModuleInfoUtils.getInstance().setSnCode("SN-0001");
        // The server gets the device with its activation time in seconds; the screen's text is
        // compared against that time in milliseconds, formatted by the same TimeUtils call.
        account.addDevice("SN-0001", 1700000000L);
        ActivationQueryActivity screen = openActivationQuery(home.get(), R.id.ivSet);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        tap(screen.findViewById(R.id.tv_send_code));
        // The login code is read from the server's record, in place of a message to the phone.
        assertTrue(Host.idleUntil(() -> account.loginCode("13800138000") != null, 15));
        ((EditText) screen.findViewById(R.id.et_code)).setText(account.loginCode("13800138000"));
        tap(screen.findViewById(R.id.tv_login));

        TextView time = screen.findViewById(R.id.tev_activation_time);
        assertTrue(Host.idleUntil(() -> time.getText().toString().endsWith(TimeUtils.millis2String(1700000000L * 1000L)), 15));
        assertTrue(((TextView) screen.findViewById(R.id.tev_sn_code)).getText().toString().endsWith("SN-0001"));
        assertTrue(screen.findViewById(R.id.lel_activation).isShown());
        assertTrue(LoginHelper.isLogined());

        tap(screen.findViewById(R.id.tv_logout));
        // Logout asks for confirmation in a dialog before the session ends on both sides.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tevConfirm));
        assertTrue(Host.idleUntil(() -> account.loggedIn().isEmpty() && screen.findViewById(R.id.lel_login).isShown(), 15));
        assertFalse(LoginHelper.isLogined());
        assertFalse(screen.findViewById(R.id.lel_activation).isShown());
    }

    @Test
    public void aRangefinderFoundInTheListIsConnectedAndKept() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().nearbyPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().locationPermissions);
        // The address is what must be saved on connecting, the name is what the list row shows,
        // and the distance is what the preview must later draw.
        Rangefinder rangefinder = new Rangefinder("00:11:22:33:44:55", "@LR00000001", 123.4f);
        home = Host.startHome();
        tap(home.get().findViewById(R.id.ivSet));
        tap(Robolectric.buildActivity(SettingActivity.class, next()).setup().get().findViewById(R.id.stBleListConnect));
        BLEListConnectActivity list = Robolectric.buildActivity(BLEListConnectActivity.class, next()).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        // Scanning fills the list, so the test waits for the single row to appear.
        assertTrue(Host.idleUntil(() -> rows.getCount() == 1, 15));
        // The row is built from the adapter so that its name can be read and it can be passed to
        // the item click.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("@LR00000001", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        rows.performItemClick(row, 0, 0);
        assertTrue(Host.idleUntil(() -> ECBLE.getInstance().connectFlag, 15));
        assertEquals(list.getString(com.gartelor.reslibrary.R.string.ble_connect_success), toast());
        // Connecting saves the device's address as the only entry in the MMKV set.
        assertEquals(java.util.Set.of("00:11:22:33:44:55"), mmkv.decodeStringSet("BLE_DEVICE_CONNECTED_ID", new java.util.HashSet<>()));
        assertTrue(Host.idleUntil(() -> rangefinder.commands.contains("32"), 15)); // the link's heartbeat
    }

    @Test
    public void theServiceReconnectsTheSavedRangefinder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().nearbyPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().locationPermissions);
        Rangefinder rangefinder = new Rangefinder("00:11:22:33:44:66", "@LR00000002", 55f);
        // The saved id is in place before the home screen starts, so reconnection needs no tap.
        mmkv.encode("BLE_DEVICE_CONNECTED_ID", new java.util.HashSet<>(List.of("00:11:22:33:44:66")));
        home = Host.startHome(); // which binds MyService
        assertTrue(Host.idleUntil(() -> ECBLE.getInstance().connectFlag, 15));
        assertEquals("00:11:22:33:44:66", ECBLE.getInstance().getBleDeviceId());
        assertTrue(Host.idleUntil(() -> rangefinder.commands.contains("32"), 15));
    }

    @Test
    public void thePreviewsRedDotAndRangingButtonsCommandTheRangefinderAndShowTheDistance() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().nearbyPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ECBLE.getInstance().locationPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        Rangefinder rangefinder = new Rangefinder("00:11:22:33:44:77", "@LR00000003", 87.6f);
        mmkv.encode("BLE_DEVICE_CONNECTED_ID", new java.util.HashSet<>(List.of("00:11:22:33:44:77")));
        mmkv.encode("BLE_LASER_RANGING_TIME", "TIME_RANGE_1"); // ten seconds, as the settings store it
        // The preview managers are static singletons; nulling them gives the attached camera fresh
        // managers rather than ones from another test.
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        CameraPreviewManager.mInstance = null;
        Rs300PreviewManager.mInstance = null;
        home = Host.startHome();
        View window = home.get().getWindow().getDecorView();
        assertTrue(Host.idleUntil(() -> ECBLE.getInstance().connectFlag, 15));
        // The camera is attached only after the rangefinder is connected, so the preview shows its
        // laser and distance buttons.
        UsbDevice camera = Host.attachCamera(0x1234, 16705, "X2Pro");
        try {
            assertTrue(Host.idleUntil(() -> {
                Host.createSurfaces(window);
                return home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof Rs300X2ProIrFragment && f.isVisible());
            }, 15));
            Rs300X2ProIrFragment preview = (Rs300X2ProIrFragment) home.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof Rs300X2ProIrFragment).findFirst().get();
            assertTrue(preview.binding.ivBottomLaser.isShown() && preview.binding.ivBottomDistance.isShown());
            tap(preview.binding.ivBottomLaser);
            assertTrue(Host.idleUntil(() -> rangefinder.redDot, 15));
            assertTrue(rangefinder.commands.contains("3001"));
            tap(preview.binding.ivBottomDistance);
            // The first wait does not assert, so that if it times out the assertion after it fails
            // with the list of commands sent as its message.
            Host.idleUntil(() -> "87.6m".equals(shownDistance(preview.binding.bgView)));
            assertEquals(rangefinder.commands.toString(), "87.6m", shownDistance(preview.binding.bgView));
            assertTrue(rangefinder.commands.contains("09") && preview.binding.ivBottomDistance.isSelected());
            Host.idle(10_000); // the ranging time runs out: ranging and the red dot stop
            assertFalse(preview.binding.ivBottomDistance.isSelected() || rangefinder.redDot);
            // The last three commands other than the heartbeat must be the ones sent when the
            // ranging time ran out.
            List<String> sent = rangefinder.commands.stream().filter(c -> !c.equals("32")).collect(Collectors.toList()); // but heartbeats
            assertEquals(List.of("09", "0A", "3000"), sent.subList(sent.size() - 3, sent.size()));
        } finally {
            // Detaching and destroying in finally also runs after a failed assertion, so worker
            // threads do not carry into later tests.
            Host.detachCamera(camera);
            CameraPreviewManager.getInstance().destroyPreview(true); // as on unplugging: its worker threads end
        }
    }

    @Test
    public void activationQueryRefusesAWrongPhoneOrCodeAndTellsUnknownDevicesAndStaleLogins() throws Exception {
        home = Host.startHome();
        ActivationQueryActivity screen = openActivationQuery(home.get(), R.id.ivSet);
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("12345");
        tap(screen.findViewById(R.id.tv_send_code));
        assertEquals(screen.getString(com.gartelor.reslibrary.R.string.input_correct_phone), toast());
        ((EditText) screen.findViewById(R.id.edit_phone)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.et_code)).setText("000000");
        tap(screen.findViewById(R.id.tv_login));
        assertTrue(Host.idleUntil(() -> screen.getString(com.gartelor.reslibrary.R.string.login_fail).equals(shownToast()), 15));
        assertFalse(LoginHelper.isLogined());

        // a camera whose serial number the server does not know
        BaseApplication.getInstance().isOTGAttached = true;
        PublicModuleInfoUtils.getInstance().setSnCode("SN-UNKNOWN");
        tap(screen.findViewById(R.id.tv_send_code));
        assertTrue(Host.idleUntil(() -> account.loginCode("13800138000") != null, 15));
        ((EditText) screen.findViewById(R.id.et_code)).setText(account.loginCode("13800138000"));
        tap(screen.findViewById(R.id.tv_login));
        TextView hint = screen.findViewById(R.id.tev_hint);
        assertTrue(Host.idleUntil(() -> hint.isShown() && hint.getText().toString().equals(screen.getString(com.gartelor.reslibrary.R.string.no_query_active_time)), 15));

        // the server ends the session: the next query finds the token invalid and the login is asked again
        account.stop();
        account = new AccountServer();
        account.start(0);
        retrofitAt(account.baseUrl());
        ActivationQueryActivity again = openActivationQuery(home.get(), R.id.ivSet);
        assertTrue(Host.idleUntil(() -> again.findViewById(R.id.lel_login).isShown(), 15));
        assertEquals(again.getString(com.gartelor.reslibrary.R.string.token_invalid), shownToast());
        assertFalse(LoginHelper.isLogined());
    }

    /** Home's settings, then Help's feedback row: the feedback centre. */
    FeedBackCenterActivity openFeedback() throws InterruptedException {
        // Home, settings, help, feedback: each hop taps a row and builds the activity its intent
        // names.
        home = Host.startHome();
        tap(home.get().findViewById(R.id.ivSet));
        tap(Robolectric.buildActivity(SettingActivity.class, next()).setup().get().findViewById(R.id.stHelp));
        tap(Robolectric.buildActivity(HelpActivity.class, next()).setup().get().findViewById(R.id.stFeedback));
        return Robolectric.buildActivity(FeedBackCenterActivity.class, next()).setup().get();
    }

    /** Home's settings, then the activation query row. */
    ActivationQueryActivity openActivationQuery(Activity home, int settingsButton) throws InterruptedException {
        // Pending work on the home screen is run first so the settings button responds to the tap.
        shadowOf(Looper.getMainLooper()).idle();
        tap(home.findViewById(settingsButton));
        tap(Robolectric.buildActivity(SettingActivity.class, next()).setup().get().findViewById(R.id.stActivationQuery));
        return Robolectric.buildActivity(ActivationQueryActivity.class, next()).setup().get();
    }

    /**
     * Wall-clock time of the last tap, shared by every test in this class.
     */
    static long lastTap;

    /** A user's tap, a moment after the last (the app tells taps apart by the wall clock). */
    static void tap(View view) throws InterruptedException {
        // Half a second of looper time first, then a real sleep until 450 ms after the previous
        // tap: a tap made 200 ms after the last one sleeps 250 ms, and one made later does not
        // sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(Math.max(0, lastTap + 450 - Instant.now().toEpochMilli()));
        lastTap = Instant.now().toEpochMilli();
        view.performClick();
    }

    /**
     * The looper is idled so the click's startActivity is recorded; the result is null if nothing
     * was started.
     */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Idles first, for toasts posted by the work that just ran.
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return shownToast();
    }

    /** The text of the last toast shown (the app's toasts carry their own view). */
    static String shownToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown; otherwise the text of the standard message view
        // inside the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The distance the preview's overlay draws while ranging. */
    static String shownDistance(BackgroundSurfaceView overlay) {
        try {
            // lastRanging is private, so it is read by reflection; a missing field turns into an
            // assertion failure.
            Field field = BackgroundSurfaceView.class.getDeclaredField("lastRanging");
            field.setAccessible(true);
            return (String) field.get(overlay);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Where RetrofitManager.mBaseUrl points the account calls (its instance is built once, from the first value). */
    static void retrofitAt(String url) throws Exception {
        RetrofitManager.mBaseUrl = url;
        // The static instance field is set to null, so the next use builds a client with the new
        // URL.
        Field instance = RetrofitManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String picture(String name) throws Exception {
        // An 8 by 8 PNG at full quality in the cache directory; a second call with the same name
        // overwrites it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}

/*
 * Drives the app's update flows through Robolectric against a local UpdateServer: each test
 * publishes entries with server.publish, sets off a check (a connectivity broadcast to Home, an
 * RS300 plugged in, or taps through Settings) and waits with Host.idleUntil for the views it
 * expects. The server keeps the queries it was sent in server.asked(), so tests take its size
 * before a check and look only at the entries added after it to tell which checks ran. The @Before
 * method gives every test new process state, a started server and the "update.server" property
 * pointing at it. The @After method undoes the camera, Home, server and property, in that order.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dalvitro.p2telephoto.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.UpdateHelper;
import com.telriza.baselibrary.util.WXAPIHelper;
import com.telriza.baselibrary.widget.UpdateFirmwarePop;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.UpdateServer;
import com.telriza.settingmodule.CreateQRCodeActivity;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.settingmodule.VersionUpdateActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The app's version check against the update server (a stand-in on loopback), as Home runs it, with the RS300's
 * firmware update; the day's notice and the customer-service link. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {
    /**
     * Release notes in three languages. The tests expect the "en" entry, "Faster frames", to
     * appear in tvMsg.
     */
    static final String EN = "{\"zh\":\"更快\",\"en\":\"Faster frames\",\"ru\":\"Быстрее\"}";
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and query list.
     */
    final UpdateServer server = new UpdateServer();
    ActivityController<HomeActivity> home;
    UsbDevice camera;

    @Before
    public void start() throws Exception {
        // The process state is reset before the server starts, so nothing from an earlier test
        // reaches this one's server.
        Host.newProcess();
        server.start(0);
        // The URL is read only after start(0), so it carries whichever port the server got.
        System.setProperty("update.server", server.baseUrl());
    }

    @After
    public void stop() {
        // The camera is detached while Home is still alive, before Home is torn down.
        if (camera != null) Host.detachCamera(camera);
        if (home != null) home.pause().stop().destroy(); // its app-wide listeners end with it, as when the user leaves
        server.stop();
        // Cleared so that code running after this class does not reach a server that has already
        // stopped.
        System.clearProperty("update.server");
    }

    /** Home's automatic check runs five seconds after the phone reports its network. */
    void homeChecks(boolean offered) throws Exception {
        home = Host.startHome();
        networkComes(offered);
    }

    /** As the phone does when its network comes up; offered: wait for the offer, else for the answer's time. */
    void networkComes(boolean offered) throws Exception {
        // A system-configuration entry is published on every call, so whatever check follows
        // always finds one.
        server.publish("scp_x2pro", "official", "0.1.3.0", "0.0.0.0", 0, EN, "scp.zip", new byte[16]);
        // The count is taken before the broadcast, so the wait below passes only on a query sent
        // after it.
        int asked = server.asked().size();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Covers the five-second delay before Home's check.
        Host.idle(5000);
        Host.idleUntil(() -> server.asked().size() > asked);
        // With no offer expected, no view can be awaited, so one real second gives the answer time
        // to arrive. The condition below is then true at once.
        Thread.sleep(offered ? 0 : 1000);
        Host.idleUntil(() -> !offered || Host.shown(R.id.tvUpdate) != null);
    }

    @Test
    public void automaticCheckOffersANewerAppOnceNotNowIsChosen() throws Exception {
        server.publish("thermal_eye_x", "domestic", "1.0.1.0", "1.0.0.0", 0, EN, "app.apk", new byte[1024]);
        homeChecks(true);
        // The query joins the package, the installed version in three parts, the channel and the
        // platform. The RS300 test's queries show the same form after flashing (4.4.0).
        assertEquals("thermal_eye_x-1.0.0-domestic-android", server.asked().get(0));
        assertEquals("Faster frames", ((TextView) Host.shown(R.id.tvMsg)).getText().toString());
        Host.tap(Host.shown(R.id.tvNotNotice));
        assertNull(Host.shown(R.id.tvMsg));
        // Not now stores the offered version, 1.0.1.0. A later check that finds that same version
        // shows nothing, as the second networkComes shows.
        assertEquals("1.0.1.0", MMKV.defaultMMKV().decodeString("APP_NOT_NOTICE_VERSION", ""));

        networkComes(false);
        assertNull(Host.shown(R.id.tvMsg));
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        // The fifth argument is 1 here and 0 in the other tests. With 1 the offer is forced, so no
        // control that dismisses it is shown.
        server.publish("thermal_eye_x", "domestic", "1.0.1.0", "1.0.0.0", 1, EN, "app.apk", new byte[1024]);
        homeChecks(true);
        assertNotNull(Host.shown(R.id.tvUpdate));
        assertNull(Host.shown(R.id.tvNotNotice));
        assertNull(Host.shown(R.id.tvCancel));
        assertNull(Host.shown(R.id.ivClose));
    }

    @Test
    public void noNewerVersionShowsNothing() throws Exception {
        // The published version equals the installed one, so nothing is offered. homeChecks(false)
        // waits a fixed time instead of for a view.
        server.publish("thermal_eye_x", "domestic", "1.0.0.0", "1.0.0.0", 0, EN, "app.apk", new byte[1024]);
        homeChecks(false);
        assertNull(Host.shown(R.id.tvMsg));
    }

    @Test
    public void acceptingDownloadsTheAppIntoUpdateAndInstallsIt() throws Exception {
        byte[] apk = "an apk".getBytes();
        server.publish("thermal_eye_x", "domestic", "1.0.1.0", "1.0.0.0", 0, EN, "app.apk", apk);
        // Write permission is granted before the tap, since the download writes to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getWritePermission());
        homeChecks(true);
        Host.tap(Host.shown(R.id.tvUpdate));
        // The file name is built from the package and the published version:
        // thermal_eye_x_1.0.1.0.apk in the "update" external files dir.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("update"), "thermal_eye_x_1.0.1.0.apk");
        // Waits for both the full length and the progress bar gone, so the bytes are checked only
        // after the download finished.
        Host.idleUntil(() -> file.length() == apk.length && Host.shown(R.id.progressBarUpdate) == null);
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof UpdateFirmwarePop); // its progress
        // The started intent carries the package-archive MIME type, so it is the install request.
        Intent install = Host.nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aDownloadThatFailsShowsTheFailure() throws Exception {
        // A null payload gives the server no file to hand out, so the download fails.
        server.publish("thermal_eye_x", "domestic", "1.0.1.0", "1.0.0.0", 0, EN, "app.apk", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getWritePermission());
        homeChecks(true);
        Host.tap(Host.shown(R.id.tvUpdate));
        Host.idleUntil(() -> Host.shown(R.id.tvNoticeContent) != null);
        Context app = RuntimeEnvironment.getApplication();
        // The message shown is the two strings joined with nothing between them.
        assertEquals(app.getString(R.string.firmware_update_fail) + app.getString(R.string.download_fail),
                ((TextView) Host.shown(R.id.tvNoticeContent)).getText().toString());
    }

    /** An RS300 (X2Pro) plugged in: its firmware check offers the newer firmware; accepted (and the notice before an
     * RS300 update agreed), it downloads, the module restarts into its upgrade mode (off USB and back), the upgrade's
     * progress runs to its end and the result is shown; back on Home, the camera is found again with the version flashed,
     * and the next check, with no newer firmware, offers the newer system configuration. */
    @Test
    public void anRs300FirmwareUpdateIsDownloadedAndFlashed() throws Exception {
        // The firmware is the version text followed by zeros, up to 65536 bytes.
        server.publish("fw_x2pro", "official", "4.4.0.0", "0.0.0.0", 0, EN, "fw.zip", Arrays.copyOf("4.4.0.0".getBytes(), 65536));
        Rs300PreviewTest rs300 = new Rs300PreviewTest();
        // The RS300 plug-in and Home start are reused from Rs300PreviewTest. Its home and camera
        // are kept here, so stop() tears them down.
        rs300.plugIn(16705);
        home = rs300.home;
        camera = rs300.camera;
        Host.idleUntil(() -> Host.shown(R.id.tvUpdate) != null); // Home's check, five seconds after it opened
        // The label is the published version with a leading V.
        assertEquals("V4.4.0.0", ((TextView) Host.shown(R.id.tvVersion)).getText().toString());
        Host.tap(Host.shown(R.id.tvUpdate));
        Host.tap(Host.shown(R.id.tv_ok)); // the notice before an RS300 update
        Host.idleUntil(() -> Host.shown(R.id.tvNoticeContent) != null);
        assertEquals(home.get().getString(R.string.firmware_update_success), ((TextView) Host.shown(R.id.tvNoticeContent)).getText().toString());
        // The upgrade's progress popup is read from the UpdateHelper singleton by reflection, to
        // check its bar ended at 100.
        UpdateFirmwarePop progress = ReflectionHelpers.getField(UpdateHelper.getInstance(), "updateFirmwarePop");
        assertEquals(100, ((ProgressBar) progress.getContentView().findViewById(R.id.progressBarUpdate)).getProgress());
        Host.tap(Host.shown(R.id.tvNoticeSubmit)); // back to Home, which the system hands the intent (singleTask)
        home.newIntent(Host.nextStarted());
        // The firmware version is reported in three parts ("4.4.0") once the camera is found
        // again.
        Host.idleUntil(() -> "4.4.0".equals(com.telriza.baselibrary.util.PublicModuleInfoUtils.getInstance().getFirmwareVersion()), 15);
        assertEquals("4.4.0", com.telriza.baselibrary.util.PublicModuleInfoUtils.getInstance().getFirmwareVersion()); // the camera is found again, flashed
        server.publish("scp_x2pro", "official", "0.1.3.0", "0.0.0.0", 0, EN, "scp.zip", new byte[16]);
        // Only the queries after this count are checked below.
        int asked = server.asked().size();
        networkComes(true); // the next check: no newer firmware, then the system configuration
        Host.idleUntil(() -> server.asked().subList(asked, server.asked().size()).contains("scp_x2pro-0.1.2-official-android")
                && Host.shown(R.id.tvVersion) != null && "V0.1.3.0".equals(((TextView) Host.shown(R.id.tvVersion)).getText().toString()));
        // On failure the message lists every query the server received.
        assertTrue(server.asked().toString(), server.asked().subList(asked, server.asked().size()).containsAll(Arrays.asList("fw_x2pro-4.4.0-official-android", "scp_x2pro-0.1.2-official-android")));
        assertEquals("V0.1.3.0", ((TextView) Host.shown(R.id.tvVersion)).getText().toString());
    }

    @Test
    public void aNoticePopsUpOnceADayAndTheServiceLinkIsTaken() throws Exception {
        // An empty notice body and a service link are published. Home's focus brings both.
        server.publishNotice(new byte[0]);
        server.publishServiceLink("https://service.example/chat");
        home = Host.startHome();
        // Robolectric does not give the window focus, so it is given by hand.
        home.get().onWindowFocusChanged(true); // the window system gives Home the focus
        Host.idleUntil(() -> Host.shown(R.id.img_activity) != null
                && "https://service.example/chat".equals(BaseApplication.getInstance().serviceLinkUrl));
        assertNotNull(Host.shown(R.id.img_activity));
        assertEquals("https://service.example/chat", MMKV.defaultMMKV().decodeString("serviceLinkUrl"));
        Host.tap(Host.shown(R.id.img_close));
        // The configuration entry is published again, so any extra check it triggers would show up
        // in the query count.
        server.publish("scp_x2pro", "official", "0.1.3.0", "0.0.0.0", 0, EN, "scp.zip", new byte[16]);
        int asked = server.asked().size();
        home.get().onWindowFocusChanged(true);
        // One real second for answers over the network, then the main loop runs. The notice stays
        // hidden on the same day.
        Thread.sleep(1000);
        Host.idle(200);
        assertNull(Host.shown(R.id.img_activity));
        assertEquals(asked + 1, server.asked().size()); // only the service link is asked again

        // No WeChat is installed in the test environment, so the call ends in the please-install
        // toast.
        WXAPIHelper.getInstance().openWeWork(home.get()); // the customer-service entry, with no WeChat on the phone
        Host.idle(100);
        assertEquals(home.get().getString(R.string.please_install_wechat),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        Host.tap(home.get().findViewById(R.id.ivSet)); // Settings' customer entry: the link's QR code
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Host.nextStarted()).setup().get();
        Host.tap(settings.findViewById(R.id.tv_customer));
        // Settings' customer entry opens CreateQRCodeActivity. Its code is read back with ZXing
        // below.
        ImageView code = Robolectric.buildActivity(CreateQRCodeActivity.class, Host.nextStarted()).setup().get().ivQRCode;
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The decoded QR text must be the stored service link.
        assertEquals("https://service.example/chat", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    @Test
    public void theManualCheckSaysLatestOrOffersTheNewerApp() throws Exception {
        // The published version matches the installed one, so the manual check only shows the
        // local-newest toast.
        server.publish("thermal_eye_x", "domestic", "1.0.0.0", "0.0.0.0", 0, EN, "app.apk", new byte[16]);
        home = Host.startHome();
        Host.tap(home.get().findViewById(R.id.ivSet));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, Host.nextStarted()).setup().get();
        Host.tap(settings.findViewById(R.id.stSystemUpgrade));
        VersionUpdateActivity version = Robolectric.buildActivity(VersionUpdateActivity.class, Host.nextStarted()).setup().get();
        Host.tap(version.findViewById(R.id.stAppVer));
        Host.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(version.getString(R.string.firmware_update_local_newest),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        // The same button, once a newer version is published, shows the offer with its notes.
        server.publish("thermal_eye_x", "domestic", "1.0.1.0", "0.0.0.0", 0, EN, "app.apk", new byte[16]);
        Host.tap(version.findViewById(R.id.stAppVer));
        Host.idleUntil(() -> Host.shown(R.id.tvUpdate) != null);
        assertEquals("Faster frames", ((TextView) Host.shown(R.id.tvMsg)).getText().toString());
    }
}

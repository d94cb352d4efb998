/*
 * Runs the app's Wi-Fi box flows against a WifiBox on loopback. startBox sets the "wifibox.ip"
 * property, opens the box's command and stream ports (10008 and 554) and announces it on UDP port
 * 8888. openWifiBox walks Splash, HomeMenu and Home the way the user does. Each test then waits
 * with Host.idleUntil until the visible fragment (shown()) and the box's recorded state (colour,
 * zoom, laser, hot point, received frames) match. state() puts both sides in the failure message.
 * tearDown stops the box and Home, then resets the scanner, the socket connection and the app-wide
 * flags by hand.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.dalvitro.p2telephoto.R;
import com.easysocket.EasySocket;
import com.gartelor.ijkplayerlibrary.custom.RtspPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.NetworkScanner;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.home.HomeMenuActivity;
import com.telriza.p2telephoto.splash.SplashActivity;
import com.telriza.settingmodule.universal.PhoneHotpotModeActivity;
import android.widget.EditText;
import com.telriza.p2telephoto.standin.WifiBox;
import com.telriza.wifimoudle.HotPointSurfaceView;
import com.telriza.wifimoudle.WifiFragment;
import com.telriza.wifimoudle.WifiNotConnectFragment;
import com.tencent.mmkv.MMKV;
import android.net.ConnectivityManager;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.p2telephoto.standin.UpdateServer;
import java.io.File;
import org.apache.ftpserver.FtpServer;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Wi-Fi box (the stand-in on loopback, at the code's ports): Home's Wi-Fi entry finds it by its UDP announcement,
 * connects to its command port, takes its product id and shows its live view; the live view's buttons send their
 * frames and show what the box answers.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiBoxTest {
    WifiBox box;
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        // All permissions are granted up front, so no permission prompt stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        // The guide and the statement are marked as already seen and agreed.
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
    }

    @After
    public void tearDown() throws Exception {
        if (box != null) {
            box.stop();
        }
        if (home != null) {
            home.pause().stop().destroy();
        }
        BaseApplication.getInstance().isNeedConnectWifiBox = false; // the process ends: its search thread (asleep 0.5 s) too
        // 600 ms is longer than the search thread's 500 ms sleep, so it wakes, sees the flag
        // cleared and stops before the scanner is reset.
        Thread.sleep(600);
        NetworkScanner.getInstance().stopFindWiFiBoxIpAddress();
        NetworkScanner.getInstance().hasFoundWiFiBoxIp = false;
        // The key is the loopback address and the command port given to the box in startBox.
        EasySocket.connectionHolder.removeConnection("127.0.0.1:10008");
        BaseApplication.getInstance().isSocketConnected = false;
    }

    @Test
    public void theBoxIsFoundConnectedAndItsLiveViewShown() throws Exception {
        // With product id 32 the app settles on WIFI_X3 and a camera width of 384, as asserted
        // below. 22576 gives WIFI_X2 in the next test.
        startBox(32);
        openWifiBox();
        assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment, 10));
        // The address found by the announcement is stored for later connections.
        assertEquals("127.0.0.1", MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS"));
        assertEquals(LoadViewState.WIFI_X3, Constant.currentLoadViewState);
        assertEquals(384, Constant.cameraWidth);
        WifiFragment live = (WifiFragment) shown();
        // the live view plays the box's stream, and the battery level of the heartbeat's answer is shown
        assertTrue(state(), Host.idleUntil(() -> live.isPrepared && box.stream().connections() > 0, 8));
        // batteryStatus is private to the background view, so it is read by reflection.
        assertTrue(state(), Host.idleUntil(() -> (int) ReflectionHelpers.getField(live.binding.bgView, "batteryStatus") == 3, 4));
    }

    @Test
    public void aBoxThatDoesNotAnswerLeavesTheSearchGoingUntilItDoes() throws Exception {
        // No stored address, so the app can only find the box by searching.
        MMKV.defaultMMKV().encode("WIFIBOX_IP_ADDRESS", "");
        openWifiBox();
        // The condition never holds, so this just runs the app for a fixed spell while no box
        // exists.
        Host.idleUntil(() -> false, 4);
        assertTrue(shown() instanceof WifiNotConnectFragment);
        assertEquals("", MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS"));
        // The box starts only now. The search still running finds it.
        startBox(22576);
        assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment, 20));
        assertEquals(LoadViewState.WIFI_X2, Constant.currentLoadViewState);
    }

    @Test
    public void theLiveViewsButtonsSendTheirCommandsAndShowTheAnswers() throws Exception {
        // Stored before connecting. The box receives the zoom as tenths: 1.5 arrives as 15.
        MMKV.defaultMMKV().encode("ZOOM_SCALE", 1.5f);
        startBox(22576);
        openWifiBox();
        assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment && BaseApplication.getInstance().isSocketConnected, 10));
        WifiFragment live = (WifiFragment) shown();
        // on connecting, the stored pseudo-colour (white hot) and zoom and the screen's rotation are sent
        assertTrue(state(), Host.idleUntil(() -> box.pseudoColor() == 6 && box.zoom() == 15
                && box.received().stream().anyMatch(f -> f.startsWith("FF5AA5000305")), 4));
        // the box colours its picture: white hot, grey; iron red, picked on the live view, the next frames in colour
        int[] corner = new int[2]; // U and V of the top left corner (the scene's still background) of the frames played
        IjkMediaPlayer player = ((RtspPlayer) live.fragmentWifiBinding.tvFps).getIjkMediaPlayer();
        // The callback copies the first U and V bytes of each decoded frame into corner.
        player.setIFrameCallback((y, u, v, strideY, strideU, strideV, width, height, rgba, rgbaStride) -> {
            corner[0] = u.get(0) & 0xFF;
            corner[1] = v.get(0) & 0xFF;
            return false;
        });
        player.setEnableProcess(true);
        // U and V at 128 carry no colour, so the white-hot picture is grey.
        assertTrue(state(), Host.idleUntil(() -> corner[0] == 128 && corner[1] == 128, 4));
        click(live, R.id.ivModel);
        ((ViewGroup) live.getView().findViewById(com.gartelor.reslibrary.R.id.PickPseudoColorView)).getChildAt(1).performClick();
        // Iron red (colour 3) moves both chroma values well above 128: U by more than 20 and V by
        // more than 10.
        assertTrue(state(), Host.idleUntil(() -> box.pseudoColor() == 3 && corner[0] - 128 > 20 && corner[1] - 128 > 10, 4));
        click(live, R.id.ivLaser);
        click(live, R.id.ivBottomLaser);
        click(live, R.id.ivPseudoColorColdWarm);
        // All three clicks are checked together in the box's state: laser on, one shutter, colour
        // 0.
        assertTrue(state(), Host.idleUntil(() -> box.laser() && box.shutters() == 1 && box.pseudoColor() == 0, 4));
        // the hot point: switched on, the box's positions are drawn on the overlay
        click(live, R.id.ivBottomDistance);
        HotPointSurfaceView overlay = (HotPointSurfaceView) live.fragmentWifiBinding.rtspView;
        // The overlay's coordinates become non-negative once it has drawn a position sent by the
        // box.
        assertTrue(state(), Host.idleUntil(() -> box.hotPoint() && overlay.x >= 0 && overlay.y >= 0, 4));
        click(live, R.id.ivBottomDistance);
        // A second click turns the hot point off again, and the laser below likewise.
        assertTrue(state(), Host.idleUntil(() -> !box.hotPoint(), 4));
        click(live, R.id.ivLaser);
        assertTrue(state(), Host.idleUntil(() -> !box.laser(), 4));
    }

    @Test
    public void aPhotoAndAVideoOfTheLiveViewLandWhereTheAlbumReads() throws Exception {
        // Photo and video permissions are granted in addition to those from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakePhotoPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakeVideoPermissions());
        startBox(22576);
        openWifiBox();
        assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment && ((WifiFragment) shown()).isPrepared, 10));
        WifiFragment live = (WifiFragment) shown();
        // Files are looked for in the album's save directory.
        File album = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        // the photo is the frame the player draws on the live view's surface
        click(live, R.id.ivMediaMenu);
        assertTrue(state(), Host.idleUntil(() -> saved(album, ".jpg") != null, 4));
        click(live, R.id.ivTopHotPoint);
        // The recording runs for a fixed spell between the two clicks.
        Host.idleUntil(() -> false, 3);
        click(live, R.id.ivTopHotPoint);
        // Waits until the video file exists and is not empty.
        assertTrue(state(), Host.idleUntil(() -> saved(album, ".mp4") != null && saved(album, ".mp4").length() > 0, 6));
    }

    @Test
    public void aNewerBoxFirmwareIsUploadedByFtpAndTheBoxsUpgradeProgressFollowed() throws Exception {
        // This test runs its own update server and clears the property in finally, since the class
        // has no @After for it.
        UpdateServer updates = new UpdateServer();
        updates.start(0);
        System.setProperty("update.server", updates.baseUrl());
        updates.publish("wifi_box_fw", "official", "1.0.1.0", "0.0.0.0", 0, "{\"zh\":\"1.0.1.0\",\"en\":\"Box 1.0.1.0\",\"ru\":\"1.0.1.0\"}",
                "fw.zip", new byte[8192]);
        // External storage is marked mounted for the download.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File root = java.nio.file.Files.createTempDirectory("box").toFile();
        // The FTP server serves a temporary root. The box reads its upgrade from that root's
        // socupdate folder.
        FtpServer ftp = BoxFtp.start(root);
        try {
            startBox(22576);
            box.setUpdateDir(new File(root, "socupdate"));
            openWifiBox();
            // on connecting, the box is asked its firmware version
            assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment
                    && "1.0.0".equals(MMKV.defaultMMKV().decodeString("WIFIBOX_FIRMWARE_VERSION")), 10));
            assertEquals("1.0.0", PublicModuleInfoUtils.getInstance().getFirmwareVersion());
            WifiFragment live = (WifiFragment) shown();
            // Home's check, five seconds after the network comes: no newer app, so the box's firmware is checked
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // No newer app is published, so the offer that appears is the box firmware's.
            assertTrue(state(), Host.idleUntil(() -> Host.shown(R.id.tvUpdate) != null, 15));
            Host.tap(Host.shown(R.id.tvUpdate));
            // downloaded, sent by FTP to /socupdate/, the upgrade started: the box's progress frames are counted
            assertTrue(state(), Host.idleUntil(() -> "1.0.1.0".equals(box.firmwareVersion())
                    && live.wifiViewModel.socketClient.fileSendCurrentIndex == 2, 15));
        } finally {
            ftp.stop();
            updates.stop();
            System.clearProperty("update.server");
        }
    }

    /**
     * Returns the first file with the suffix, or null when the directory is missing (listFiles
     * gives null) or has none.
     */
    static File saved(File dir, String suffix) {
        File[] files = dir.listFiles((d, name) -> name.endsWith(suffix));
        return files == null || files.length == 0 ? null : files[0];
    }

    @Test
    public void theHotspotsNameAndPasswordAreSentAndAnEmptyNameIsRefused() throws Exception {
        startBox(32);
        openWifiBox();
        assertTrue(state(), Host.idleUntil(() -> shown() instanceof WifiFragment && BaseApplication.getInstance().isSocketConnected, 10));
        // the screen the wireless module settings open (their route needs ARouter's own tables: other branches)
        Activity hotspot = Robolectric.buildActivity(PhoneHotpotModeActivity.class).setup().get();
        // The password is filled in but the name is left empty.
        EditText name = hotspot.findViewById(R.id.etHotpotName);
        ((EditText) hotspot.findViewById(R.id.etHotpotPassword)).setText("secret123");
        hotspot.findViewById(R.id.btnConnectAp).performClick();
        Host.idleUntil(() -> false, 1);
        // The empty name gets an error on the field, and the box receives nothing.
        assertTrue(name.getError() != null);
        assertEquals(null, box.phoneHotspotName());
        name.setText("PhoneAP");
        hotspot.findViewById(R.id.btnConnectAp).performClick();
        assertTrue(state(), Host.idleUntil(() -> "PhoneAP".equals(box.phoneHotspotName()) && "secret123".equals(box.phoneHotspotPassword()), 4));
        // Once it has the phone hotspot's name and password, the box is in station mode.
        assertEquals("station", box.mode());
    }

    void startBox(int pid) throws Exception {
        // The property is set before the box is made and the app looks for it.
        System.setProperty("wifibox.ip", "127.0.0.1");
        box = new WifiBox(pid);
        box.start(10008, 554);
        box.announce(8888);
    }

    /** As the user goes: after the intro, the product choice's Wi-Fi box entry opens Home. */
    void openWifiBox() {
        // Videos are made to play and surfaces created, so the splash screen's view gets its
        // texture.
        Host.playVideos();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.createSurfaces(splash.getWindow().getDecorView());
        // Moves the main looper's clock on by four seconds, past the splash screen, which then
        // starts the product menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity menu = Robolectric.buildActivity(HomeMenuActivity.class, intent).setup().get();
        menu.findViewById(R.id.menuWifiBox).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only created, started and resumed here. Tests wait on its fragments afterwards.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    String state() {
        // Everything a failing wait needs: the app's visible fragment, stored address, view state
        // and connection, and what the box saw.
        return "shown " + shown() + ", ip " + MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS") + ", state "
                + Constant.currentLoadViewState + ", connected " + BaseApplication.getInstance().isSocketConnected
                + (box == null ? "" : ", found " + box.found() + ", box received " + box.received());
    }

    Fragment shown() {
        // Returns the first visible fragment of Home, or null if none is visible.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    void click(WifiFragment live, int id) throws InterruptedException {
        live.getView().findViewById(id).performClick();
        // The condition never holds, so the app runs for a fixed spell and the box can answer.
        Host.idleUntil(() -> false, 1);
    }
}

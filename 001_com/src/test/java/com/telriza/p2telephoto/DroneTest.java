/*
 * Runs the app's drone screens under Robolectric against a local Drone server that the tests both
 * drive and inspect. Setup starts the drone, points the uav.host and uav.rtsp.host system
 * properties at it, drops the cached Retrofit manager, grants every permission the app asks for
 * and sets the MMKV flags that keep guides and notices off the screen. openUavTab reaches the home
 * screen's UAV tab, and openLiveView goes on from there into UavPreviewActivity, waiting until
 * surfaces, frames and the sky unit's state are in. Each test then taps views and waits with
 * Host.idleUntil until either the views or the drone's recorded values change. Teardown ends the
 * screens the helpers opened, stops the sky manager's polling, clears its cached unit info and
 * restores the properties.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elbenex.uavmodule.R;
import com.elbenex.uavmodule.logic.net.UavRetrofitManager;
import com.elbenex.uavmodule.logic.util.UavSkyManager;
import com.elbenex.uavmodule.ui.CommonSetFragment;
import com.elbenex.uavmodule.ui.UavPreviewActivity;
import com.elbenex.uavmodule.ui.UavPreviewFragment;
import com.elbenex.uavmodule.ui.UavPreviewViewModel;
import com.elbenex.uavmodule.ui.UavSettingActivity;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.Drone;
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drone (UAV): the no-device screen's UAV tab polls the land station and sky unit of the stand-in drone, its
 * camera opens the live view, whose controls are sent to the sky unit and whose photos and videos go to the album,
 * and the gear opens the drone settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w740dp-h360dp") // a phone's width: the live view's overlay fits its status icons in it
public class DroneTest {
    /**
     * Tests read and change the drone's state by unit and key, for example get("sky",
     * "tripodhead") or set("camera", "ScorchState", true), and read counters such as
     * shutterCalibrations().
     */
    final Drone drone = new Drone();
    /**
     * Controllers the helpers open, in opening order, so teardown can end them newest first.
     */
    final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    @Before
    public void startDrone() throws Exception {
        // The hosts are read back from the drone after it starts rather than fixed, so the
        // properties below follow wherever it listens.
        drone.start(0, 0);
        System.setProperty("uav.host", drone.host());
        System.setProperty("uav.rtsp.host", drone.rtspHost());
        // Clearing the cached manager keeps a client made for an earlier test's host from being
        // reused against this one.
        UavRetrofitManager.instance = null;
        // Granting all three permission sets up front keeps permission prompts from interrupting
        // the taps the tests make.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakePhotoPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakeVideoPermissions());
        // The notice off and the guide and statement marked done let the home screen open straight
        // onto its tabs with no dialog over them; the no-drone test turns the notice back on.
        MMKV.defaultMMKV().encode("auto_show_uav_notice", false);
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
    }

    @After
    public void stopDrone() throws Exception {
        RuntimeException failed = null; // each screen ends, as when the user leaves, even if one of them fails
        // Newest first, so the live view ends before the home screen it was opened from.
        for (int i = running.size() - 1; i >= 0; i--) {
            try {
                running.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // Only the first failure is kept; it is rethrown at the end, after the singletons,
                // the drone and the properties have been reset.
                failed = failed == null ? e : failed;
            }
        }
        // The sky manager is a singleton that outlives the test, so its polling is stopped and its
        // cached units cleared; the no-drone test relies on finding landDeviceInfo null.
        UavSkyManager manager = UavSkyManager.getInstance();
        manager.stopPolling();
        manager.landDeviceInfo = null;
        manager.skyDeviceInfo = null;
        manager.skyCameraInfo = null;
        drone.stop();
        System.clearProperty("uav.host");
        System.clearProperty("uav.rtsp.host");
        UavRetrofitManager.instance = null;
        if (failed != null) throw failed;
    }

    @Test
    public void uavTabShowsTheDroneUnitsAndItsCameraOpensTheLiveView() {
        UsbNoDataFragment tab = openUavTab();
        View panel = tab.binding.includeUavNoData.getRoot();
        // Both serial numbers come from the tab's polling of the drone, so the test waits for both
        // before checking the panel.
        assertTrue("timed out", Host.idleUntil(() -> "LAND0001".equals(text(panel, R.id.land_sn_code)) && "SKY0001".equals(text(panel, R.id.sky_sn_code)), 20));
        assertEquals("SKY0001", text(panel, R.id.sky_sn_code));
        // Once the units answer, the camera row shows and the connect hint goes; the no-drone test
        // checks the opposite pair.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.linea_camera).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.device_connect_layout).getVisibility());

        panel.findViewById(R.id.tev_camera).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UavPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The live view's stream address is the drone's RTSP host with the /ch0 path added.
        assertEquals("rtsp://" + drone.rtspHost() + "/ch0", preview.getStringExtra("remoteUrl"));
        // Opening the UAV tab also sets the product type to the UAV kind.
        assertTrue(ProductType.isUavType());
    }

    @Test
    public void withNoDroneTheTabShowsTheWifiHintAndOpensTheWifiSettings() throws Exception {
        // With the drone stopped, the socket below is bound to a free port and closed again,
        // leaving uav.host pointing at a port nothing listens on.
        drone.stop();
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("uav.host", "127.0.0.1:" + closed.getLocalPort());
        }
        // The notice on, so the hint dialog appears when no unit answers.
        MMKV.defaultMMKV().encode("auto_show_uav_notice", true);
        UsbNoDataFragment tab = openUavTab();
        // A condition that is never true turns idleUntil into a plain wait for the given span, the
        // same pattern used throughout these tests.
        Host.idleUntil(() -> false, 3);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint != null && hint.isShowing());
        View panel = tab.binding.includeUavNoData.getRoot();
        assertEquals(View.GONE, panel.findViewById(R.id.linea_camera).getVisibility());
        View connect = panel.findViewById(R.id.device_connect_layout);
        assertEquals(View.VISIBLE, connect.getVisibility());
        // No answer came, so the sky manager never stored land info.
        assertEquals(null, UavSkyManager.getInstance().landDeviceInfo);

        connect.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        drone.start(0, 0); // for stopDrone
    }

    @Test
    public void liveViewColoursTheDronesFramesWithThePickedPalette() {
        UavPreviewFragment live = openLiveView();
        // The checks below expect the X3 camera that the drone reports.
        assertTrue(live.isX3);
        assertTrue(drone.stream().connections() > 0);
        int corner; // the top left pixel: the scene's background, which stays still
        // Frames are written by the processor outside the test thread, so they are read under its
        // result lock.
        synchronized (live.srProcessor.mResultLock) {
            corner = rgb(live.srProcessor.mLastRGBAResult, 0);
        }
        // Child 3 of the palette picker is its fourth entry, and its position is what MMKV is
        // expected to store.
        live.baseUavBinding.ivModel.performClick();
        ViewGroup picker = live.mVerticalScrollPickView;
        picker.getChildAt(3).performClick();
        Host.idleUntil(() -> false, 0.5);
        assertEquals(3, MMKV.defaultMMKV().decodeInt("x3_pseudo_color_position", 0));
        assertNotNull(live.currentPseudocolorType);

        // the palette's colour of each grey level, as the colour mapping gives it
        byte[] ramp = new byte[256];
        for (int i = 0; i < 256; i++) ramp[i] = (byte) i;
        byte[] table = new byte[256 * 4];
        ColorMappingUtil.colorMappingStandAlone(live.currentPseudocolorType, 256, ramp, table);
        Set<Integer> palette = new HashSet<>();
        for (int i = 0; i < 256; i++) palette.add(rgb(table, i));
        // Clearing the last result and waiting for a new one ensures the frame checked was
        // produced after the palette changed.
        live.srProcessor.mLastRGBAResult = null;
        assertTrue("timed out", Host.idleUntil(() -> live.srProcessor.mLastRGBAResult != null, 20));
        byte[] frame;
        synchronized (live.srProcessor.mResultLock) {
            // A copy taken under the lock, so the processor cannot overwrite the frame while it is
            // scanned.
            frame = live.srProcessor.mLastRGBAResult.clone();
        }
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < frame.length / 4; i++) colours.add(rgb(frame, i));
        // Every pixel must be a palette colour, more than ten distinct colours rule out a flat
        // frame, and a changed corner shows the new palette reached the still background.
        assertTrue(palette.containsAll(colours));
        assertTrue(colours.size() > 10);
        assertNotEquals(corner, rgb(frame, 0));
    }

    @Test
    public void controlsAreSentToTheSkyUnitAndTheViewFollowsItsAnswer() {
        UavPreviewFragment live = openLiveView();
        live.baseUavBinding.ivLaser.performClick();
        // The view's laser flag follows the sky unit's answer, and the drone must then hold
        // laserlamp true.
        assertTrue("timed out", Host.idleUntil(() -> live.isLaserLight, 20));
        assertTrue(drone.get("sky", "laserlamp").getAsBoolean());

        // A pause between successive controls, so each tap is handled as a separate action.
        Host.idleUntil(() -> false, 0.5);
        live.baseUavBinding.imgDroneLeft.performClick();
        assertTrue("timed out", Host.idleUntil(() -> live.currentTripodhead == 6, 20));
        // The label and the position move together; the three cases these tests check fit the
        // label being 7 minus the position: 6 gives +1, 12 gives -5, 2 gives +5.
        assertEquals("+1", live.baseUavBinding.tevDroneAngle.getText().toString());
        assertEquals(6, drone.get("sky", "tripodhead").getAsInt());

        Host.idleUntil(() -> false, 0.5);
        live.baseUavBinding.ivTopShutter.performClick();
        assertTrue("timed out", Host.idleUntil(() -> drone.shutterCalibrations() == 1, 20));

        Host.idleUntil(() -> false, 0.5);
        // The cold/warm palette is switched before the scene, so the scene id sent below also
        // depends on the new pseudo-colour position.
        live.baseUavBinding.ivPseudoColorColdWarm.performClick();
        Host.idleUntil(() -> false, 0.5);
        live.baseUavBinding.ivScene.performClick();
        // Child 4 of the scene picker is the city mode the wait below expects.
        live.sceneVerticalScrollPickView.getChildAt(4).performClick();
        assertTrue("timed out", Host.idleUntil(() -> live.currentSceneValue == ModeSelect.MODE_CITY.getValue(), 20));
        // The id is worked out by the view model from the scene and palette position, not
        // hardcoded, so it matches whatever the app sends.
        int city = UavPreviewViewModel.getSceneId4X3(live.currentSceneValue, live.currentPseudoColorPosition);
        assertTrue("timed out", Host.idleUntil(() -> drone.get("camera", "ScenesMode").getAsInt() == city, 20));

        // a scorched picture: the sky unit reports it, the user keeps the auto shutter
        drone.set("camera", "ScorchState", true);
        assertTrue("timed out", Host.idleUntil(() -> live.avoidOverexposureDialog != null && live.avoidOverexposureDialog.isShowing(), 20));
        // Cancel keeps the auto shutter: the drone sees a second calibration, anti-scorch turned
        // off and AutoShutter still true.
        live.avoidOverexposureDialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue("timed out", Host.idleUntil(() -> drone.shutterCalibrations() == 2, 20));
        assertFalse(drone.get("camera", "AnitScorchEnable").getAsBoolean());
        assertTrue(drone.get("camera", "AutoShutter").getAsBoolean());
    }

    @Test
    public void scorchWarningsOkTurnsTheAutoShutterOff() {
        UavPreviewFragment live = openLiveView();
        // OK here, unlike cancel in the test above, must leave the drone's AutoShutter false after
        // one calibration.
        drone.set("camera", "ScorchState", true); // a scorched picture: the user picks the manual shutter
        assertTrue("timed out", Host.idleUntil(() -> live.avoidOverexposureDialog != null && live.avoidOverexposureDialog.isShowing(), 20));
        live.avoidOverexposureDialog.findViewById(R.id.tv_ok).performClick();
        assertTrue("timed out", Host.idleUntil(() -> drone.shutterCalibrations() == 1, 20));
        assertFalse(drone.get("camera", "AutoShutter").getAsBoolean());
    }

    @Test
    public void gimbalTiltStopsAtBothEnds() {
        // Position 12 is set before the live view opens, so the first value it reads is already at
        // that end.
        drone.set("sky", "tripodhead", 12);
        UavPreviewFragment live = openLiveView();
        // At 12 a right tap changes nothing: the position stays 12 and the label stays -5.
        live.baseUavBinding.imgDroneRight.performClick();
        Host.idleUntil(() -> false, 0.5);
        assertEquals(12, live.currentTripodhead);
        assertEquals("-5", live.baseUavBinding.tevDroneAngle.getText().toString());

        // The view follows the drone's polled value, so it is waited for before the left taps.
        drone.set("sky", "tripodhead", 3);
        assertTrue("timed out", Host.idleUntil(() -> live.currentTripodhead == 3, 20));
        live.baseUavBinding.imgDroneLeft.performClick();
        assertTrue("timed out", Host.idleUntil(() -> live.currentTripodhead == 2, 20));
        Host.idleUntil(() -> false, 0.5);
        // From 3 one left tap reaches 2, and a second one is refused: both the view and the drone
        // stay at 2.
        live.baseUavBinding.imgDroneLeft.performClick();
        Host.idleUntil(() -> false, 0.5);
        assertEquals(2, live.currentTripodhead);
        assertEquals(2, drone.get("sky", "tripodhead").getAsInt());
        assertEquals("+5", live.baseUavBinding.tevDroneAngle.getText().toString());
    }

    @Test
    public void photoFromTheLiveViewIsSavedIntoTheAlbum() {
        UavPreviewFragment live = openLiveView();
        live.baseUavBinding.ivMediaMenu.performClick();
        assertEquals(View.VISIBLE, live.baseUavBinding.llMediaMenu.getVisibility());
        Host.idleUntil(() -> false, 0.5);
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        // The names already in the album folder, so newPhoto can single out the file this tap
        // adds.
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        live.baseUavBinding.imgMenuTakePhoto.performClick(); // the frame on the live view, with its overlay
        // The toast is read at once, as the tap's result.
        assertEquals(live.getString(R.string.save_successfully), AlbumTest.toast());
        File shot = Rs300PreviewTest.newPhoto(dir, before); // saved (and scanned) by the time the toast says so
        assertTrue(shot + "", shot != null && Rs300PreviewTest.inStore(shot.getPath()));
        File[] photo = new File[1];
        // The file must also stay in the media store and be a non-empty JPEG.
        assertTrue("timed out", Host.idleUntil(() -> (photo[0] = Rs300PreviewTest.newPhoto(dir, before)) != null && Rs300PreviewTest.inStore(photo[0].getPath()), 20));
        assertTrue(photo[0].getName().endsWith(".jpg") && photo[0].length() > 0);
    }

    @Test
    public void videoFromTheLiveViewIsRecordedIntoTheAlbum() {
        UavPreviewFragment live = openLiveView();
        live.baseUavBinding.ivMediaMenu.performClick();
        Host.idleUntil(() -> false, 0.5);
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        live.baseUavBinding.imgMenuTakeVideo.performClick();
        // Recording counts as started once the helper reports it and the new file exists.
        assertTrue("timed out", Host.idleUntil(() -> TakeVideoHelper.getInstance().isRecording() && Rs300PreviewTest.newPhoto(dir, before) != null, 20));
        // About a second and a half of recording before the second tap stops it.
        Host.idleUntil(() -> false, 1.5);
        live.baseUavBinding.imgMenuTakeVideo.performClick();
        File[] video = new File[1];
        assertTrue("timed out", Host.idleUntil(() -> (video[0] = Rs300PreviewTest.newPhoto(dir, before)) != null && Rs300PreviewTest.inStore(video[0].getPath()), 20));
        View player = live.uavBinding.rtspView; // frames of the live view, at half its size, and not only the sound
        // The bound is width times height times 3/8 of the player view: for a 1000 by 500 view the
        // file must exceed 187500 bytes.
        assertTrue(video[0].getName().endsWith(".mp4") && video[0].length() > player.getWidth() * player.getHeight() * 3 / 8);
    }

    @Test
    public void settingsShowTheDroneAndStoreTheirSwitches() {
        UavPreviewFragment live = openLiveView();
        live.baseUavBinding.ivBaseMainSet.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UavSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is built from the intent the gear tap started, as the system would.
        UavSettingActivity activity = Robolectric.buildActivity(UavSettingActivity.class, settings).setup().get();
        Host.idleUntil(() -> false, 0.3);
        // Index 0 of the fragment cache is the common settings tab, which shows first.
        CommonSetFragment common = (CommonSetFragment) activity.fragmentCache.get(0);
        assertTrue(common.isVisible());
        assertTrue(common.binding.tevSkySnCode.getText().toString().endsWith(":SKY0001"));
        assertTrue(common.binding.tevLandSnCode.getText().toString().endsWith(":LAND0001"));
        assertTrue(common.binding.tevDeviceName.getText().toString().endsWith(":X3"));

        // Auto shutter and burn protection reach the drone's camera keys; burn protection and time
        // display are also stored in MMKV.
        Host.tapSwitch(common.binding.stAutoShutter);
        Host.tapSwitch(common.binding.stBurnProtect);
        Host.tapSwitch(common.binding.stTime);
        assertTrue("timed out", Host.idleUntil(() -> !drone.get("camera", "AutoShutter").getAsBoolean() && !drone.get("camera", "AnitScorchEnable").getAsBoolean(), 20));
        // A default of true means a false read proves the switch wrote false.
        assertFalse(MMKV.defaultMMKV().decodeBool("uav_anti_burn_port", true));
        assertFalse(MMKV.defaultMMKV().decodeBool("uav_display_time", true));

        activity.binding.layoutContactUs.performClick();
        Host.idleUntil(() -> false, 0.3);
        // Contact us selects index 1, which replaces the common tab and shows a dialog.
        assertEquals(1, activity.selectedIndex);
        assertTrue(activity.fragmentCache.get(1).isVisible() && !common.isVisible()); // the contact tab shows its screen
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The home screen as the product choice opens it, on its UAV tab. */
    UsbNoDataFragment openUavTab() {
        // The extras are those the product choice sends, here naming the plugin type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "HomeMenuActivity").putExtra("TYPE", ProductType.TYPE_PLUGIN.name());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        running.add(home);
        // The tab fragment is added asynchronously, so the test waits until a visible
        // UsbNoDataFragment exists before fetching it.
        assertTrue("timed out", Host.idleUntil(() -> home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UsbNoDataFragment && f.isVisible()), 20));
        UsbNoDataFragment tab = (UsbNoDataFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UsbNoDataFragment).findFirst().get();
        // The home screen settles before the UAV menu tap switches the tab.
        Host.idleUntil(() -> false, 0.5);
        tab.binding.roundUavMenu.performClick();
        return tab;
    }

    /** The live view as the UAV tab's camera opens it, once the sky unit's camera is known and frames come. */
    UavPreviewFragment openLiveView() {
        View panel = openUavTab().binding.includeUavNoData.getRoot();
        // The camera row shows only once polling has found the sky unit's camera.
        assertTrue("timed out", Host.idleUntil(() -> panel.findViewById(R.id.linea_camera).getVisibility() == View.VISIBLE, 20));
        panel.findViewById(R.id.tev_camera).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UavPreviewActivity> preview = Robolectric.buildActivity(UavPreviewActivity.class, intent).setup();
        running.add(preview);
        UavPreviewFragment live = preview.get().uavFragment;
        View window = preview.get().getWindow().getDecorView();
        assertTrue("timed out", Host.idleUntil(() -> { // the views get their surfaces as they show (the overlay once the first frames are in)
            // Surfaces are created on every poll, since views get them only as they come on
            // screen; a nonzero tilt position means the sky unit has answered, and the overlay
            // bitmap exists once frames arrive.
            Host.createSurfaces(window);
            return live.isX3 && live.currentTripodhead != 0 && live.srProcessor.mLastRGBAResult != null && live.baseUavBinding.bgView.getBgAndInfoBitmap() != null;
        }, 20));
        Host.idleUntil(() -> false, 0.5);
        return live;
    }

    /**
     * Pixel n starts at byte 4n of the RGBA array; red, green and blue are packed into one int and
     * alpha dropped, so bytes 0x12, 0x34, 0x56, 0xff give 0x123456.
     */
    static int rgb(byte[] rgba, int pixel) {
        return (rgba[pixel * 4] & 0xff) << 16 | (rgba[pixel * 4 + 1] & 0xff) << 8 | (rgba[pixel * 4 + 2] & 0xff);
    }

    /**
     * The view with that id must be a TextView, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.telriza.p2telephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.p2telephoto.R;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.uvc.UVCCamera;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.PublicModuleInfoUtils;
import com.telriza.baselibrary.widget.UpdateResultNoticePop;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.UpdateServer;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.rs001.Rs001IrFragment;
import com.telriza.previewmodule.rs001.Rs001PreviewManager;
import com.telriza.previewmodule.rs001.Rs001TemperatureSurfaceView;
import com.telriza.settingmodule.tempset.TempSetActivity;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The X2 (RS001) camera plugged into the phone: its preview on the home screen (coloured frames, and with the
 * temperature display switched on, the 25 Hz stream and its temperatures, switched off, 50 Hz again), its photo and
 * video, and its firmware update from the update server stand-in, flashed through IRCMD into the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class X2CameraTest {
    final UpdateServer updates = new UpdateServer();
    ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getWritePermission());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        // what an earlier camera (another test) left: its module info, e.g. a system config version the X2 has not
        ReflectionHelpers.setStaticField(PublicModuleInfoUtils.class, "publicModuleInfoUtils", null);
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("CURRENT_PSEUDO_COLOR_MODE", 301); // ironbow, chosen on an earlier run
        updates.start(0);
        System.setProperty("update.server", updates.baseUrl());
    }

    @After
    public void tearDown() {
        Rs001PreviewManager.getInstance().stopPreview();
        if (popup() != null) popup().dismiss();
        ReflectionHelpers.setStaticField(PublicModuleInfoUtils.class, "publicModuleInfoUtils", null);
        home.pause().stop().destroy();
        AppUtil.setIsLowHz(false);
        MMKV.defaultMMKV().clearAll();
        Constant.isReadTemperatureSuccess = false;
        BaseApplication.getInstance().isSwitchHz = false;
        System.clearProperty("update.server");
        updates.stop();
    }

    @Test
    public void previewColoursFramesAndShowsTemperaturesAt25Hz() {
        Rs001IrFragment preview = plugIn();
        byte[] argb = preview.dataProcessThread.imageARGB;
        int hot = hottest(argb);
        assertNotEquals("ironbow, not grey", argb[hot] & 0xff, argb[hot + 2] & 0xff);
        assertEquals(50, camera().fps);

        // the temperature display switched on in the settings: back on the preview, 25 Hz with the temperature plane
        switchTemperatureDisplay();
        assertTrue("in time", Host.idleUntil(() -> camera() != null && camera().fps == 25 && temperatures().sampleResult != null, 15));
        Rs001TemperatureSurfaceView temperatures = temperatures();
        float max = temperatures.finalRectMaxTemperature(), min = temperatures.finalRectMinTemperature();
        assertTrue("max " + max, max > 28 && max < 38);
        assertTrue("min " + min, min > 18 && min < 25);
        assertTrue(MMKV.defaultMMKV().decodeBool("GLOBAL_TEMP_STATE", false));

        // and switched off again: back to 50 Hz, the frames coloured anew
        switchTemperatureDisplay();
        assertTrue("in time", Host.idleUntil(() -> camera() != null && camera().fps == 50 && preview().dataProcessThread != null
                && hottest(preview().dataProcessThread.imageARGB) > 0, 15));
        assertEquals(false, MMKV.defaultMMKV().decodeBool("GLOBAL_TEMP_STATE", true));
    }

    /** A while on the preview (its processing thread starts 5.5 s after it opens), then the settings' temperature
     * display row tapped once the camera's command service is ready, and back. */
    void switchTemperatureDisplay() {
        Host.idle(5500);
        assertTrue("in time", Host.idleUntil(() -> Constant.isCMDDataServiceComplete, 15)); // until then the switch is refused ("processing")
        home.pause().stop();
        ActivityController<TempSetActivity> settings = Robolectric.buildActivity(TempSetActivity.class).setup();
        settings.get().findViewById(R.id.stTempDisplay).performClick();
        settings.get().findViewById(R.id.stHeadbar).performClick();
        settings.pause().stop().destroy();
        home.restart().resume();
    }

    @Test
    public void firmwareUpdateFlashesTheCamera() {
        updates.publish("fw_x2", "official", "3.07.00.00", "0.0.0.0", 0, "{\"en\":\"X2 firmware\"}", "RS001_X2_3.07.00.00.zip",
                java.util.Arrays.copyOf("3.07.00.00".getBytes(), 256 * 1024)); // an image names its version
        plugIn();
        assertEquals("Update succeeded", update());
        assertEquals(256 * 1024, camera().firmwareSize);
        byte[] projectInfo = new byte[4]; // the version the camera now reports: the one flashed
        Rs001PreviewManager.getInstance().ircmd.getDeviceInfo(CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO, projectInfo);
        assertArrayEquals(new byte[] {7, 3, 0, 0}, projectInfo);
    }

    @Test
    public void firmwareOfAnotherSizeIsNotFlashed() {
        updates.publish("fw_x2", "official", "3.07.00.00", "0.0.0.0", 0, "{\"en\":\"X2 firmware\"}", "RS001_X2_3.07.00.00.zip", new byte[1000]);
        plugIn();
        assertEquals("Update failedThe firmware data is empty", update());
        assertEquals(0, camera().firmwareSize);
    }

    @Test
    public void thePhotoButtonSavesAnIrJpegWithItsTemperatures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakePhotoPermissions());
        Host.playVideos(); // the shutter's sound
        Rs001IrFragment preview = plugIn();
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        Host.tap(preview.binding.ivMediaMenu);
        Host.tap(preview.binding.imgMenuTakePhoto);
        File[] photo = new File[1];
        assertTrue("in time", Host.idleUntil(() -> (photo[0] = Rs300PreviewTest.newPhoto(dir, before)) != null && Rs300PreviewTest.inStore(photo[0].getPath()), 15));
        IJpegBean bean = (IJpegBean) IJpegUtils.unPackIJpegWithoutImg(photo[0].getPath(), new byte[5]);
        assertEquals(256, bean.getTemp_width());
        assertEquals(192, bean.getTemp_height());
    }

    @Test
    public void theVideoButtonRecordsAndSavesAVideo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakeVideoPermissions());
        Host.playVideos(); // the start and stop sounds
        Rs001IrFragment preview = plugIn();
        assertTrue("in time", Host.idleUntil(() -> preview.bgViewGetBgAndInfoBitmap() != null, 15)); // the overlay each video frame carries, once drawn
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        Host.tap(preview.binding.ivMediaMenu);
        Host.tap(preview.binding.imgMenuTakeVideo); // a clip stopped at once: too short, not kept
        Host.tap(preview.binding.imgMenuTakeVideo);
        assertTrue("in time", Host.idleUntil(() -> !TakeVideoHelper.getInstance().isRecording() && Rs300PreviewTest.newPhoto(dir, before) == null, 15));
        Host.tap(preview.binding.imgMenuTakeVideo);
        Host.idle(3000); // three seconds of recording
        Host.tap(preview.binding.imgMenuTakeVideo);
        File[] video = new File[1];
        assertTrue("in time", Host.idleUntil(() -> (video[0] = Rs300PreviewTest.newPhoto(dir, before)) != null && Rs300PreviewTest.inStore(video[0].getPath()), 15));
        assertTrue(video[0].getName(), video[0].getName().startsWith("X2_") && video[0].getName().endsWith(".mp4"));
        assertTrue("frames written", video[0].length() > 0);
    }

    /** The camera plugged in, then the home screen: returns its preview once frames are coloured. */
    Rs001IrFragment plugIn() {
        Host.attachCamera(0x1234, 22576, "X2");
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "SplashActivity").putExtra("TYPE", "TYPE_PLUGIN")).setup();
        assertTrue("in time", Host.idleUntil(() -> home.get().currentFragment instanceof Rs001IrFragment
                && ((Rs001IrFragment) home.get().currentFragment).dataProcessThread != null
                && hottest(((Rs001IrFragment) home.get().currentFragment).dataProcessThread.imageARGB) > 0, 15));
        return (Rs001IrFragment) home.get().currentFragment;
    }

    /** The update offered on connecting: the user taps update; returns the result notice's text. */
    String update() {
        assertTrue("in time", Host.idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.tvUpdate) != null, 15));
        popup().getContentView().findViewById(R.id.tvUpdate).performClick();
        assertTrue("in time", Host.idleUntil(() -> popup() instanceof UpdateResultNoticePop, 15));
        return ((TextView) popup().getContentView().findViewById(R.id.tvNoticeContent)).getText().toString();
    }

    /** The temperature view of the preview shown now. */
    Rs001TemperatureSurfaceView temperatures() {
        return (Rs001TemperatureSurfaceView) preview().getTemperatureSurfaceView();
    }

    Rs001IrFragment preview() {
        return (Rs001IrFragment) home.get().currentFragment;
    }

    static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    static UVCCamera camera() {
        return Rs001PreviewManager.getInstance().uvcCamera;
    }

    /** The brightest red of a frame's RGBA bytes, as a byte offset (0 while the frame is empty). */
    static int hottest(byte[] argb) {
        int best = 0;
        for (int i = 0; argb != null && i < argb.length; i += 4) if ((argb[i] & 0xff) + (argb[i + 1] & 0xff) > (argb[best] & 0xff) + (argb[best + 1] & 0xff)) best = i;
        return best;
    }
}

/*
 * Drives HomeActivity under Robolectric from the user's side: each test calls plugIn, which resets
 * the preview singletons, opens Home on its plug-in path, attaches a USB camera and waits until
 * frames are drawn. The test then taps views, touches the surface or writes MMKV keys, and checks
 * the camera managers' fields, the stored settings, the save directory and the media store. Tests
 * share the home controller and the camera device fields, which tearDown detaches and destroys,
 * and the default MMKV store and ScaleHelper.currentScale, which it resets. Small helpers read the
 * last ARGB frame and the camera's info line, read private view fields by reflection, and compare
 * the save directory against a listing taken before the action.
 */
package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbDevice;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.dalvitro.ijpeglibrary.IJpegBean;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.commonlibrary.encoder.TakeVideoHelper;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.tencent.mmkv.MMKV;
import com.dalvitro.p2telephoto.R;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.baseModule.view.BackgroundSurfaceView;
import com.telriza.baselibrary.util.ModeSelect;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.baselibrary.util.StatusUtil;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.WeatherServer;
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment;
import com.telriza.settingmodule.SettingActivity;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.UsbIRFragment;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import com.telriza.previewmodule.rs300.DeviceControlManager;
import com.telriza.previewmodule.rs300.Rs300CmdData;
import com.telriza.previewmodule.rs300.Rs300IrFragment;
import com.telriza.previewmodule.rs300.Rs300PreviewManager;
import com.telriza.previewmodule.rs300.Rs300TemperatureSurfaceView;
import com.telriza.previewmodule.rs300.Rs300X2ProIrFragment;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * An RS300-family camera (X2Pro, X3) plugged in while Home waits for a device: Home shows its preview, the frames are
 * coloured and drawn, the temperatures are shown, palette, eye/ninja and scene follow the user, photos (single and
 * burst) and videos are saved, and pulling the camera out returns Home to the no-device screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Rs300PreviewTest {
    /**
     * Set inside plugIn only after setup returns, so it stays null if plugIn fails earlier and
     * tearDown then skips the lifecycle calls.
     */
    ActivityController<HomeActivity> home;
    /**
     * The unplugging test detaches the camera itself and nulls this field, so tearDown does not
     * detach it a second time.
     */
    UsbDevice camera;

    @After
    public void tearDown() {
        // The camera is detached before Home is destroyed, and the wait in between lets the
        // detach's callbacks run while the activity is still alive.
        if (camera != null) Host.detachCamera(camera);
        if (home != null) {
            // The condition never holds, so this call only lets about 0.3 seconds of looper time
            // pass.
            Host.idleUntil(() -> false, 0.3);
            home.pause().stop().destroy();
        }
        // The default MMKV instance outlives each test in the process, so stored palette, zoom,
        // mode and switch keys would otherwise reach the next test.
        MMKV.defaultMMKV().clearAll();
        ScaleHelper.currentScale = 1; // as in a new process
    }

    @Test
    public void pluggedInCameraIsPreviewedInItsPalette() {
        // plugIn's result is cast unchecked to the type asked for here, so a different fragment
        // for this product id fails with a ClassCastException on this line.
        Rs300X2ProIrFragment preview = plugIn(16705);
        byte[] argb = CameraPreviewManager.getInstance().imageARGB;
        assertTrue(lit(argb));
        // A buffer set on the surface shadow's holder shows that a frame was posted to the camera
        // surface view, not only coloured into the ARGB array.
        assertNotNull(((ShadowSurfaceHost) Shadow.extract(preview.getCameraSurfaceView())).holder.buffer);
    }

    @Test
    public void temperaturesOfTheFrameAreShownInTheUnitChosen() {
        // Both keys are written before plugIn, so the preview reads them when it starts instead of
        // needing a settings change.
        MMKV.defaultMMKV().encode("GLOBAL_TEMP_STATE", true);
        MMKV.defaultMMKV().encode("TEMP_UNIT", "UNITF");
        Rs300X2ProIrFragment preview = plugIn(16705);
        Rs300TemperatureSurfaceView view = (Rs300TemperatureSurfaceView) preview.getTemperatureSurfaceView();
        // Waits for both the rectangle's maximum and the label text, because the number can be
        // ready a frame before the view formats its string.
        Host.idleUntil(() -> view.rectMaxTemp > 0 && !shown(view, "maxTem").isEmpty(), 8);
        // The 0.01 margins let the centre point equal the maximum or minimum, so the check is max
        // ≥ centre ≥ min up to rounding.
        assertTrue(view.rectMaxTemp > view.centerPointTemp - 0.01f && view.centerPointTemp > view.rectMinTemp - 0.01f);
        assertTrue(view.rectMaxTemp > 30 && view.rectMinTemp < 25); // the warm body on the cooler room
        assertTrue(shown(view, "maxTem"), shown(view, "maxTem").contains("°F"));
    }

    @Test
    public void temperatureDisplayTurnedOnRestartsTheStreamWithItsTemperaturePlane() {
        Rs300X2ProIrFragment preview = plugIn(16705);
        Rs300TemperatureSurfaceView view = (Rs300TemperatureSurfaceView) preview.getTemperatureSurfaceView();
        // The flag is stored and isSwitchHz set before stTempDisplay(true), so the restart it
        // triggers already sees the display switched on.
        MMKV.defaultMMKV().encode("GLOBAL_TEMP_STATE", true); // the display set's switch, as it stores and hands it on
        BaseApplication.getInstance().isSwitchHz = true;
        preview.stTempDisplay(true);
        Host.idleUntil(() -> view.temperatureSampleEasyResult != null && view.temperatureSampleEasyResult.maxTemperature > 30, 10);
        // After the restart the manager must ask for YUYV plus temperature, and the sample result
        // is read from that temperature plane.
        assertEquals(CommonParams.FrameOutputFormat.YUYV_AND_TEMP_OUTPUT, CameraPreviewManager.getInstance().frameOutPutFormat);
        LibIRTemp.TemperatureSampleResult plane = view.temperatureSampleEasyResult; // from the frame's temperature plane
        assertTrue(plane + "", plane != null && plane.maxTemperature > 30 && plane.minTemperature < 25);
    }

    @Test
    public void thePhotoButtonSavesAnIrJpegWithItsTemperatures() throws Exception {
        IJpegBean bean = photoTaken(plugIn(16705));
        // The header's temperature matrix is 256 by 192, the camera's frame size.
        assertEquals(256, bean.getTemp_width());
        assertEquals(192, bean.getTemp_height());
    }

    /** The media menu's photo button tapped: the header of the IR JPEG saved (a new .jpg, media-scanned). */
    IJpegBean photoTaken(UsbIRFragment preview) throws Exception {
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        // Names already in the directory are remembered so that only a file made by this tap
        // counts; a missing directory counts as empty.
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        Host.tap(preview.binding.ivMediaMenu);
        Host.tap(preview.binding.imgMenuTakePhoto);
        // A one-element array, because the lambda below cannot assign a local variable but can
        // store into an array slot.
        File[] photo = new File[1];
        // The assignment inside the condition keeps the last file found, and the wait goes on
        // until that file is also known to the media store.
        Host.idleUntil(() -> (photo[0] = newPhoto(dir, before)) != null && inStore(photo[0].getPath()), 8);
        assertTrue(photo[0] + "", photo[0] != null && photo[0].getName().endsWith(".jpg") && inStore(photo[0].getPath()));
        // Only the IR JPEG header is unpacked, without the image, and handed back so callers can
        // check its temperature fields.
        return (IJpegBean) IJpegUtils.unPackIJpegWithoutImg(photo[0].getPath(), new byte[5]);
    }

    @Test
    public void theVideoButtonRecordsAnMp4WhileItsIndicatorShows() throws Exception {
        // plugIn grants the general and photo permissions; recording needs this extra set, granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakeVideoPermissions());
        Rs300X2ProIrFragment preview = plugIn(16705);
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        Host.tap(preview.binding.ivMediaMenu);
        Host.tap(preview.binding.imgMenuTakeVideo);
        Host.idleUntil(() -> TakeVideoHelper.getInstance().isRecording(), 5);
        assertTrue(TakeVideoHelper.getInstance().isRecording() && preview.binding.chronometer.getVisibility() == View.VISIBLE);
        // Two seconds of recording, so the stopped file has content to check.
        Host.idleUntil(() -> false, 2);
        Host.tap(preview.binding.imgMenuTakeVideo);
        File[] video = new File[1];
        // newPhoto just returns any new file in the directory, so it also finds the video.
        Host.idleUntil(() -> (video[0] = newPhoto(dir, before)) != null && inStore(video[0].getPath()), 8);
        assertTrue(video[0] + "", video[0] != null && video[0].getName().endsWith(".mp4") && video[0].length() > 0 && inStore(video[0].getPath()));
        assertTrue(!TakeVideoHelper.getInstance().isRecording() && preview.binding.chronometer.getVisibility() != View.VISIBLE);
    }

    @Test
    public void holdingThePhotoButtonStartsABurstInTheStoredRhythmUntilReleased() throws Exception {
        // Both burst settings are stored before plugIn so the preview picks them up when it
        // starts.
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE", true); // as the image settings store them
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE_DURATION", 0.5f);
        Rs300X2ProIrFragment preview = plugIn(16705);
        File dir = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        List<String> before = dir.exists() ? List.of(dir.list()) : List.of();
        Host.tap(preview.binding.ivMediaMenu);
        // Only ACTION_DOWN is sent here, so the button stays held until the ACTION_UP below.
        preview.binding.imgMenuTakePhoto.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Host.idleUntil(() -> preview.isContinueCapturing && saved(dir, before) > 0, 8); // held past a second
        assertTrue(preview.isContinueCapturing);
        // The stored 0.5 seconds must reach the burst timer as a 500 ms interval, read from the
        // CountDownTimer's private field.
        assertEquals(500L, (long) ReflectionHelpers.getField(preview.continueCaptureCountDownTimer, "mCountdownInterval"));
        int taken = saved(dir, before);
        // Releasing the button must stop the burst at once; the 1.5 seconds after it then show
        // that no extra photo follows the release.
        preview.binding.imgMenuTakePhoto.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(!preview.isContinueCapturing && taken > 0);
        Host.idleUntil(() -> false, 1.5);
        assertEquals(taken, saved(dir, before)); // released: no single photo on top
    }

    @Test
    public void aPaletteFromThePickerIsStoredAndApplied() throws Exception {
        Rs300X2ProIrFragment preview = plugIn(16705);
        Host.tap(preview.binding.ivModel);
        assertEquals(View.VISIBLE, preview.binding.rlPseudoColorPick.getVisibility());
        ViewGroup picker = (ViewGroup) preview.binding.rlPseudoColorPick.getChildAt(0);
        // Child 3 of the picker is tapped, so the stored position is 3 and the camera palette is
        // entry 3 of the red-eye table.
        Host.tap(picker.getChildAt(3));
        assertEquals(3, MMKV.defaultMMKV().decodeInt("X2Pro_X15_X919_PSEUDO_COLOR_POSITION", -1));
        assertEquals(Rs300CmdData.x2ProPseudoColorRedArray[3], CameraPreviewManager.getInstance().pseudoColorTypeM2);
    }

    @Test
    public void eyeAndNinjaModesAreStoredAndRecolourTheFlowingFrames() throws Exception {
        Rs300X2ProIrFragment preview = plugIn(16705);
        assertTrue(grey(CameraPreviewManager.getInstance().imageARGB)); // red eye, white hot
        // From here the eye/ninja choices swap tables: green eye uses entry 4 of the green table,
        // ninja entry 2 of the red table.
        Host.tap(preview.binding.ivPseudoColorColdWarm); // the eye menu; the scene for the palette is sent, frames pause
        assertEquals(View.VISIBLE, preview.binding.llEyeNinjaMenu.getVisibility());
        Host.tap(preview.binding.imgMenuGreenEye);
        assertEquals("TYPE_GREEN_EYE", MMKV.defaultMMKV().decodeString("PSEUDO_EYE_NINJA_MODE"));
        assertEquals(Rs300CmdData.x2ProPseudoColorGreenArray[4], CameraPreviewManager.getInstance().pseudoColorTypeM2);
        Host.tap(preview.binding.imgMenuNinja);
        assertEquals("TYPE_NINJA", MMKV.defaultMMKV().decodeString("PSEUDO_EYE_NINJA_MODE"));
        assertEquals(Rs300CmdData.x2ProPseudoColorRedArray[2], CameraPreviewManager.getInstance().pseudoColorTypeM2);
        Host.idleUntil(() -> !grey(CameraPreviewManager.getInstance().imageARGB), 5); // the frames flow again, in red hot
        assertTrue(!grey(CameraPreviewManager.getInstance().imageARGB));
        Host.tap(preview.binding.ivModel); // no palette picker in ninja mode
        assertEquals(View.GONE, preview.binding.rlPseudoColorPick.getVisibility());
    }

    @Test
    public void aSceneFromTheX3DialogIsStoredAndSentAndTheFramesFlowOn() throws Exception {
        // This product id makes Home open the Rs300IrFragment, whose scene button opens the X3
        // dialog rather than the X2Pro controls.
        Rs300IrFragment preview = plugIn(32);
        Host.tap(preview.binding.ivScene);
        // The dialog's second-row, second-column cell stands for MODE_CITY, which must end up both
        // stored and as the fragment's current scene.
        Host.tap(ShadowDialog.getLatestDialog().findViewById(com.telriza.baselibrary.R.id.llRow2Column2));
        assertEquals(ModeSelect.MODE_CITY.getValue(), MMKV.defaultMMKV().decodeInt("MODE_SELECT_X3", -1));
        assertEquals(ModeSelect.MODE_CITY.getValue(), preview.currentScenePosition);
        // A snapshot copy, so the wait below compares against fixed bytes and not against the
        // array the manager may keep rewriting.
        byte[] shown = CameraPreviewManager.getInstance().imageARGB.clone();
        Host.idleUntil(() -> !Arrays.equals(shown, CameraPreviewManager.getInstance().imageARGB), 5);
        assertFalse(Arrays.equals(shown, CameraPreviewManager.getInstance().imageARGB)); // the scene command returned: frames flow on
    }

    /**
     * True as soon as any byte is non-zero; an all-zero frame (nothing drawn yet) or an empty
     * array gives false.
     */
    static boolean lit(byte[] frame) {
        for (byte b : frame) {
            if (b != 0) return true;
        }
        return false;
    }

    /**
     * Checks each whole 4-byte pixel, skipping any trailing partial one: a pixel counts as grey
     * when bytes 1 and 2 (red and green in ARGB order) are equal, e.g. FF 80 80 40 passes, and
     * byte 3 is not compared.
     */
    static boolean grey(byte[] argb) {
        for (int i = 0; i + 3 < argb.length; i += 4) if (argb[i + 1] != argb[i + 2]) return false;
        return true;
    }

    @Test
    public void unpluggingReturnsHomeToTheNoDeviceScreen() {
        plugIn(16705);
        // Detached here and the field cleared so tearDown does not detach it again.
        Host.detachCamera(camera);
        camera = null;
        Host.idleUntil(() -> visible() instanceof UsbNoDataFragment, 5);
        assertTrue(visible() instanceof UsbNoDataFragment);
    }

    @Test
    public void theRotateMenuFlipsTheCameraAndRotatesThePreview() throws Exception {
        Rs300X2ProIrFragment preview = plugIn(16705);
        // The float menu's first cell opens the rotate and flip pop-up used below.
        openFromFloatMenu(R.id.llRow1Column1);
        assertTrue(info16(143) + "", info16(143) < 96); // the hottest point, a hot cup, stands high on a shelf
        // The stIR switch is the left-right flip; the reading at offset 143 must cross 96 once the
        // camera applies it.
        Host.tapSwitch((ViewGroup) Host.shown(R.id.stIR));
        Host.idleUntil(() -> info16(143) > 96, 8);
        assertTrue(MMKV.defaultMMKV().decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        assertTrue(info16(143) + "", info16(143) > 96); // the camera flipped its image
        Host.tap(Host.shown(R.id.rbRadio90));
        // A rotation pauses the frames, so the wait requires the preview drawn again and
        // mFramePause cleared.
        Host.idleUntil(() -> drawn(preview) && !CameraPreviewManager.getInstance().mFramePause, 8);
        assertEquals("DEGREE_90", MMKV.defaultMMKV().decodeString("ROTATE_FLIP_IR_DEGREE"));
        assertEquals("DEGREE_90", CameraPreviewManager.getInstance().mRotateDegree);
        assertTrue(drawn(preview));
    }

    @Test
    public void theStoredZoomAndAPinchZoomInAndTheCameraMeasuresWhatIsShown() throws Exception {
        MMKV.defaultMMKV().encode("IMAGE_ZOOM_MULTIPLIER", 2.0f); // zoomed in on an earlier run
        Rs300X2ProIrFragment preview = plugIn(16705);
        // Waits until the info byte at 227 reads 1 before checking the measured area at 228 and
        // 234.
        Host.idleUntil(() -> info(227) == 1, 6);
        assertEquals(2.0f, preview.getCameraSurfaceView().getScaleX(), 0.01f);
        // With zoom 2 the shown part is 256 / 2 = 128 pixels wide, centred, so it starts at (256 −
        // 128) / 2 = 64.
        assertEquals(64, info16(228)); // the camera measures the middle half: x from 64 of 256
        assertEquals(143, info16(234));
        pinch(preview.binding.bgView);
        float zoom = MMKV.defaultMMKV().decodeFloat("IMAGE_ZOOM_MULTIPLIER", 0);
        assertTrue(zoom + "", zoom > 2.1f);
        // The surface's scale is the stored zoom rounded to one decimal: e.g. 2.37 gives
        // round(23.7) = 24, so 2.4.
        assertEquals(Math.round(zoom * 10) / 10f, preview.getCameraSurfaceView().getScaleX(), 0.01f);
        // Turning the crosshair on must show the joystick and make the info byte at 160 read 1.
        Host.tap(preview.binding.ivCrossHair);
        Host.idleUntil(() -> info(160) == 1, 6);
        assertTrue(MMKV.defaultMMKV().decodeBool("CROSS_HAIR", false));
        assertEquals(View.VISIBLE, preview.binding.clJoystickViewContainer.getVisibility());
        assertEquals(1, info(160)); // the crosshair's point is measured
    }

    @Test
    public void theShutterCalibratesAndTheAutoShutterSettingReachesTheCamera() throws Exception {
        Rs300X2ProIrFragment preview = plugIn(16705);
        Host.idleUntil(() -> info(42) < 60, 6); // seconds to the camera's next automatic calibration
        Host.tap(preview.binding.ivTopShutter);
        Host.idleUntil(() -> info(42) == 60, 6);
        assertEquals(60, info(42)); // calibrated just now
        Host.tap(preview.binding.ivBaseMainSet);
        // SettingActivity is built from the intent Home last started, since Robolectric does not
        // launch it by itself.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, Host.nextStarted()).setup();
        Host.tapSwitch(settings.get().findViewById(R.id.stAutoShutter));
        // A one-element out parameter that basicAutoFFCStatusGet fills; −1 marks it as not yet
        // filled.
        int[] auto = {-1};
        // 0 here means the automatic shutter is off in the camera, not only in the stored
        // settings.
        Host.idleUntil(() -> DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(auto) != null && auto[0] == 0, 6);
        // Destroyed here because tearDown only shuts down Home.
        settings.pause().stop().destroy();
        assertFalse(MMKV.defaultMMKV().decodeBool("AUTO_SHUTTER_STATE", true));
        assertEquals(0, auto[0]);
    }

    @Test
    public void theEnvironmentAndDisplayPopUpsSetWhatThePhotoAndTheOverlayCarry() throws Exception {
        Rs300X2ProIrFragment preview = plugIn(16705);
        openFromFloatMenu(R.id.llRow1Column3);
        Host.tap(Host.shown(R.id.rbRadio8)); // a surface of emissivity 0.87
        assertEquals(8, MMKV.defaultMMKV().decodeInt("TEMP_MODE_EMS_INDEX", -1));
        openFromFloatMenu(R.id.llRow2Column2);
        // The float menu's row-2 column-2 cell opens the display pop-up, whose stTime switch hides
        // the time.
        Host.tapSwitch((ViewGroup) Host.shown(R.id.stTime));
        assertFalse(StatusUtil.isShowTime()); // the overlay leaves the time out
        // The emissivity stored from index 8 must be the one written into the IR JPEG's header.
        assertEquals(0.87f, photoTaken(preview).getEms(), 0.001f); // the photo's temperatures are read with it
    }

    @Test
    public void theSunInViewStopsTheAutomaticShutterAndWarns() throws Exception {
        plugIn(16705);
        // The finally block clears it as well, so a failing assertion does not leave later tests
        // with the sun in view.
        System.setProperty("camera.sun", "in view"); // the user points the camera at the sun
        try {
            int[] auto = {-1};
            // Waits for the warning dialog and for the camera to report its automatic shutter as
            // off (0).
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(auto) != null && auto[0] == 0, 8);
            assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, auto[0]);

            System.clearProperty("camera.sun"); // the sun gone from view, the user closes the warning: the saved auto shutter is back
            Host.idleUntil(() -> info(138) == 0, 8); // the camera's sun protection flag
            Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
            // Closing the warning must give the camera back its saved automatic shutter, so the
            // wait is for 1.
            Host.idleUntil(() -> DeviceControlManager.getInstance().getIrcmdEngine().basicAutoFFCStatusGet(auto) != null && auto[0] == 1, 8);
            assertEquals(1, auto[0]);
        } finally {
            System.clearProperty("camera.sun");
        }
    }

    /**
     * Touches the floating ball, waits briefly, then clicks the given cell in the latest dialog,
     * which must be the float menu just opened.
     */
    void openFromFloatMenu(int cell) throws InterruptedException {
        Host.touch(home.get().findViewById(R.id.float_ball));
        Host.idle(100);
        ShadowDialog.getLatestDialog().findViewById(cell).performClick();
        Host.idle(200);
    }

    /** A pinch on the view: two fingers move apart. */
    static void pinch(View view) {
        // Sends 25 events 16 ms apart: step 0 ACTION_DOWN with one finger, step 1 POINTER_DOWN for
        // pointer index 1, steps 2 to 22 ACTION_MOVE, step 23 POINTER_UP for index 1, step 24
        // ACTION_UP with one finger.
        long t = android.os.SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        for (int step = 0; step <= 24; step++) {
            int action = step < 2 ? actions[step] : step < 23 ? MotionEvent.ACTION_MOVE
                    : step == 23 ? MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_UP;
            int fingers = step == 0 || step == 24 ? 1 : 2;
            // Each finger sits d from the centre, with d growing from 60 at step 0 to 148 at step
            // 22 and then held, so the gap widens from 120 to 296 pixels and reads as a zoom in.
            float d = 60 + 4 * Math.min(step, 22);
            MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[fingers];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
            for (int i = 0; i < fingers; i++) {
                props[i] = new MotionEvent.PointerProperties();
                props[i].id = i;
                props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[i] = new MotionEvent.PointerCoords();
                coords[i].x = cx + (i == 0 ? -d : d);
                coords[i].y = cy;
                coords[i].pressure = 1;
                coords[i].size = 1;
            }
            MotionEvent event = MotionEvent.obtain(t, t + step * 16L, action, fingers, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            view.dispatchTouchEvent(event);
            // obtain takes an event from a pool, so each event is recycled once it has been
            // dispatched.
            event.recycle();
        }
        // A short idle lets the gesture's results, such as the stored zoom, settle before the
        // caller reads them.
        Host.idle(100);
    }

    /** A byte of the camera's info line (its measurements and state) in the last frame. */
    static int info(int offset) {
        // Masked with 0xff so bytes above 127 read as 128 to 255 instead of negative values.
        return CameraPreviewManager.getInstance().mInfoData[offset] & 0xff;
    }

    static int info16(int offset) {
        // Little-endian: the byte at offset + 1 is the high one, e.g. 0x10 then 0x01 gives 0x0110
        // = 272; the shift binds before the OR.
        return info(offset) | info(offset + 1) << 8;
    }

    @Test
    public void theOverlayShowsTheGpsFixItsSpeedAndTheWeatherThere() throws Exception {
        WeatherServer weather = new WeatherServer();
        // Both URLs are set as system properties before plugIn, so they are in place when the
        // overlay starts.
        weather.start(0);
        System.setProperty("weather.server", weather.url());
        System.setProperty("weather.icons", weather.iconsUrl());
        try {
            BackgroundSurfaceView overlay = plugIn(16705).binding.bgView;
            Host.idleUntil(() -> {
                // The fix is sent again on each poll because the weather is asked for once per fix
                // until the server answers.
                Host.gpsFix(41.9028, 12.4964, 2.5f); // in Rome, walking
                return overlay(overlay, "weatherIconBitmap") != null;
            }, 15);
            assertTrue(overlay(overlay, "timeText") + "", ((String) overlay(overlay, "timeText")).matches("\\d{4}/\\d\\d/\\d\\d .+")); // its loop draws
            // Degrees and minutes are cut, not rounded: 0.9028 × 60 = 54.17 gives 54′ and 0.4964 ×
            // 60 = 29.78 gives 29′.
            assertEquals("41°54′ 12°29′", overlay(overlay, "LatLngText"));
            // 2.5 m/s × 3.6 = 9.0.
            assertEquals("9.0", overlay(overlay, "speedText")); // km/h
            // The request puts longitude first, then latitude.
            assertEquals("12.4964,41.9028", weather.asked().get(0)); // asked again for each fix until it answers
            assertTrue(overlay(overlay, "weatherTemText") + "", ((String) overlay(overlay, "weatherTemText")).matches("-?\\d+℃"));
            assertTrue(List.of("Sunny", "Clear").contains(overlay(overlay, "weatherInfoText")));
        } finally {
            weather.stop();
            System.clearProperty("weather.server");
            System.clearProperty("weather.icons");
        }
    }

    /**
     * Reads a private overlay field by name; a missing or renamed field turns into an
     * AssertionError, so the test fails instead of erroring.
     */
    static Object overlay(BackgroundSurfaceView view, String name) {
        try {
            Field field = BackgroundSurfaceView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** As a user: Home opened from the product choice's USB entry, the camera plugged in; until its frames are drawn. */
    @SuppressWarnings("unchecked")
    <T extends UsbIRFragment> T plugIn(int productId) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getTakePhotoPermissions());
        // Clearing the singletons makes each test build new USB and preview managers instead of
        // reusing a camera from the previous test.
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        CameraPreviewManager.mInstance = null;
        Rs300PreviewManager.mInstance = null;
        Host.playVideos();
        // Marks the guide as already seen so it does not cover the preview.
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        // The extras take Home down the product choice's USB path, where it waits for a plugged-in
        // device.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "HomeMenuActivity").putExtra("TYPE", "TYPE_PLUGIN")).setup();
        // Waiting for the no-device screen first means the camera is attached while Home is
        // already listening for it.
        Host.idleUntil(() -> visible() instanceof UsbNoDataFragment, 6);
        camera = Host.attachCamera(0x1234, productId, "X2Pro");
        Host.idleUntil(() -> visible() instanceof UsbIRFragment && drawn((UsbIRFragment) visible()), 8);
        assertTrue(String.valueOf(visible()), visible() instanceof UsbIRFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user looks a moment before tapping
        // Unchecked: the caller's type parameter decides the cast, which only fails where the
        // result is assigned.
        return (T) visible();
    }

    /**
     * Drawn means a buffer reached the surface, the manager has its first frame, the ARGB frame is
     * lit, and the loading animation is not shown.
     */
    static boolean drawn(UsbIRFragment preview) {
        byte[] argb = CameraPreviewManager.getInstance().imageARGB;
        return ((ShadowSurfaceHost) Shadow.extract(preview.getCameraSurfaceView())).holder.buffer != null
                && CameraPreviewManager.getInstance().isFirstFrame && argb != null && lit(argb)
                && preview.binding.ltGift.getVisibility() != android.view.View.VISIBLE; // the loading animation is gone
    }

    /**
     * Counts entries not in the earlier listing; a missing directory lists as null and counts 0.
     */
    static int saved(File dir, List<String> before) {
        String[] names = dir.list((d, name) -> !before.contains(name));
        return names == null ? 0 : names.length;
    }

    /**
     * Returns one new file, or null if none; listFiles gives no order, so with several new files
     * any of them may be returned.
     */
    static File newPhoto(File dir, List<String> before) {
        File[] files = dir.listFiles((d, name) -> !before.contains(name));
        return files == null || files.length == 0 ? null : files[0];
    }

    /**
     * Looks the path up in the external files table by its _data column; at least one row means
     * the file was media-scanned.
     */
    static boolean inStore(String path) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[] {"_id"}, "_data=?", new String[] {path}, null)) {
            return c != null && c.moveToFirst();
        }
    }

    /**
     * The first visible fragment in the manager's list, or null while none is visible, e.g.
     * between two screens.
     */
    Fragment visible() {
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    /** The text the temperature view draws for a label. */
    static String shown(BaseTemperatureSurfaceView view, String label) {
        try {
            Field field = BaseTemperatureSurfaceView.class.getDeclaredField(label);
            field.setAccessible(true);
            return (String) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dalvitro.p2telephoto.R;
import com.elbenex.xdvviewer.logic.dao.LocalDao;
import com.elbenex.xdvviewer.logic.model.ModeSelect;
import com.elbenex.xdvviewer.logic.model.ParamDataResponse;
import com.elbenex.xdvviewer.logic.util.XdvParamHelper;
import com.elbenex.xdvviewer.ui.CustomCaptureActivity;
import com.elbenex.xdvviewer.ui.PreviewActivity;
import com.elbenex.xdvviewer.ui.XdvNotConnectFragment;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.p2telephoto.home.HomeActivity;
import com.telriza.p2telephoto.standin.XdvCamera;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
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
 * The XDV camera (stand-in on loopback): its QR code, as the scanner returns it, connects the no-device screen's XDV
 * panel or the XDV screen of the product choice; the preview sets the camera's parameters and plays its stream.
 */
@RunWith(RobolectricTestRunner.class)
public class XdvTest {
    XdvCamera camera;
    ActivityController<HomeActivity> home;

    @Before
    public void startCamera() throws Exception {
        camera = new XdvCamera("D2", false);
        // Port 0 lets the system pick a free port, so the real port is read back from start and
        // published to the app.
        String port = String.valueOf(camera.start(0, 0).getPort());
        System.setProperty("xdv.port", port);
        System.setProperty("xdv.port2", port);
        // These values go into the default MMKV store before any activity is built, since the home
        // screen reads them as it starts.
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("auto_show_notice", false);
        // The scan button launches the capture activity, which needs camera permission already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void stopCamera() throws Exception {
        // home is still null when a test fails before openHome, so it is only torn down if it was
        // built.
        if (home != null) home.pause().stop().destroy();
        camera.stop();
        System.clearProperty("xdv.port");
        System.clearProperty("xdv.port2");
        // XdvParamHelper.INSTANCE is a singleton that outlives the test. Without this reset,
        // aCodeThatIsNotTheCamerasJsonIsRefused would find the previous test's detail info instead
        // of null.
        XdvParamHelper.INSTANCE.setDetailInfo(null);
        XdvParamHelper.INSTANCE.setType(0);
        XdvParamHelper.INSTANCE.setCurrentPColor(0);
        XdvParamHelper.INSTANCE.setCurrentScene(0);
        XdvParamHelper.INSTANCE.setCurrentRedEye(true);
    }

    @Test
    public void scanningTheCameraOnTheNoDeviceScreensXdvTabConnectsAndShowsIt() {
        View root = openHome(ProductType.TYPE_PLUGIN);
        root.findViewById(R.id.round_xdv_menu).performClick();
        View panel = root.findViewById(R.id.include_xdv_no_data);
        assertTrue(panel.isShown());

        scan(panel, camera.qrCode(2));

        assertTrue(Host.idleUntil(() -> panel.findViewById(R.id.linea_camera).isShown(), 10));
        assertEquals(View.GONE, panel.findViewById(R.id.rscan_layout).getVisibility());
        assertEquals("D2", ((TextView) panel.findViewById(R.id.tev_camera)).getText().toString());
        assertEquals("XDVSN0001", XdvParamHelper.INSTANCE.getDetailInfo().getCamsn());
    }

    @Test
    public void aCodeThatIsNotTheCamerasJsonIsRefused() {
        View panel = openXdvScreen();
        // Both codes are refused. One is a Wi-Fi QR string that is not JSON at all; the other is
        // JSON carrying only a type field.
        for (String code : new String[] {"WIFI:S:home;T:WPA;P:secret;;", "{\"type\":2}"}) {
            scan(panel, code);
            // A second of main-looper time lets the failure toast be posted before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The toast's text is read from the android.R.id.message view of its layout.
            TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_fail_retry), toast.getText().toString());
            // After a refusal the scan button stays shown and no detail info is stored, so the
            // panel can scan again.
            assertTrue(panel.findViewById(R.id.rscan_layout).isShown());
            assertNull(XdvParamHelper.INSTANCE.getDetailInfo());
        }
    }

    @Test
    public void theCamerasParametersAreListedAndAChangeIsSetOnIt() throws Exception {
        // This test needs a D3 camera, so it replaces the D2 one started in startCamera. Only
        // xdv.port is pointed at the new port; xdv.port2 keeps the first camera's port.
        camera.stop();
        camera = new XdvCamera("D3", false);
        String port = String.valueOf(camera.start(0, 0).getPort());
        System.setProperty("xdv.port", port);
        View panel = openXdvScreen();
        scan(panel, camera.qrCode(1));
        assertTrue(Host.idleUntil(() -> panel.findViewById(R.id.linea_camera).isShown(), 10));
        Map<String, Integer> listed = new HashMap<>();
        for (ParamDataResponse.ParamData p : LocalDao.INSTANCE.getALlParamData()) listed.put(p.getName(), p.getValue());
        assertEquals(7, listed.size());
        for (String name : listed.keySet()) assertEquals(camera.param(name), listed.get(name));

        PreviewActivity preview = openPreview(panel);
        View previewRoot = preview.getWindow().getDecorView();
        previewRoot.findViewById(R.id.ivScene).performClick();
        Dialog scenes = ShadowDialog.getLatestDialog();
        // The scene dialog's row 2, column 2 entry sets scene 4 on the camera, and the helper
        // records it as MODE_CITY's value.
        scenes.findViewById(R.id.llRow2Column2).performClick();
        assertTrue(Host.idleUntil(() -> camera.param("scene") == 4, 10));
        assertEquals(ModeSelect.MODE_CITY.getValue(), XdvParamHelper.INSTANCE.getCurrentScene());

        previewRoot.findViewById(R.id.ivModel).performClick();
        ViewGroup palettes = previewRoot.findViewById(R.id.fakeColorView_land);
        // The third palette child (index 2) sets pcolor 2, and the helper mirrors that value as
        // its current pseudo colour.
        palettes.getChildAt(2).performClick();
        assertTrue(Host.idleUntil(() -> camera.param("pcolor") == 2, 10));
        assertEquals(2, XdvParamHelper.INSTANCE.getCurrentPColor());
    }

    @Test
    public void thePreviewPlaysTheCamerasStream() {
        View panel = openXdvScreen();
        scan(panel, camera.qrCode(2));
        assertTrue(Host.idleUntil(() -> panel.findViewById(R.id.linea_camera).isShown(), 10));
        PreviewActivity preview = openPreview(panel);
        assertTrue(Host.idleUntil(() -> preview.rtspView.isPlaying(), 10));
        assertEquals(1, camera.stream().connections());
        assertEquals("DV2", ((TextView) preview.findViewById(R.id.tev_title)).getText().toString());
    }

    /** Home as the product choice opens it (its entry's type); its window. */
    View openHome(ProductType type) {
        // WHERE_FROM and TYPE mimic the product choice's launch; TYPE carries the enum constant's
        // name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("WHERE_FROM", "HomeMenuActivity").putExtra("TYPE", type.name());
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // setup has resumed the activity; two seconds of main-looper time then run the work it
        // posted before views are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return home.get().getWindow().getDecorView();
    }

    /** The product choice's XDV entry opens the XDV screen. */
    View openXdvScreen() {
        View root = openHome(ProductType.TYPE_XDV);
        // The fragment must be both present and visible, so the XDV entry is checked to have shown
        // it.
        assertTrue(home.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof XdvNotConnectFragment && f.isVisible()));
        return root;
    }

    /** Taps the scan button; the scanner returns code as it does. */
    void scan(View panel, String code) {
        panel.findViewById(R.id.rscan_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of running them, so the scanner's intent
        // is taken from the queue.
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomCaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // receiveResult delivers the scan result to the home activity for the request that started
        // the scanner, as if CustomCaptureActivity had finished.
        shadowOf(home.get()).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    PreviewActivity openPreview(View panel) {
        panel.findViewById(R.id.tev_camera).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The preview is only recorded as started, so it is built here from the exact intent the
        // panel sent.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }
}

package com.telriza.p2telephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.telriza.baselibrary.util.PermissionHelper;
import com.telriza.baselibrary.service.UVCCameraFrameCallback;
import com.telriza.previewmodule.base.BaseUSBMonitorManager;
import com.telriza.previewmodule.base.USBMonitorService;
import com.telriza.previewmodule.rs001.Rs001PreviewManager;
import com.telriza.previewmodule.rs300.CameraPreviewManager;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A camera plugged in through Android's USB service reaches the app's USB service, which opens it through the
 * preview manager of its family; the frames it streams arrive at the app's own frame callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraFramesTest {
    @Test
    public void rs300CameraFramesReachThePreviewCallback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        CountDownLatch frames = new CountDownLatch(3);
        AtomicReference<byte[]> image = new AtomicReference<>();
        CameraPreviewManager.getInstance().dataProcessCallback = (rgb, gray, thermal, temperature) -> {
            image.set(rgb.clone());
            frames.countDown();
        };
        Robolectric.buildService(USBMonitorService.class).create();

        Host.attachCamera(0x1234, 16705, "X2Pro");
        await(frames);
        CameraPreviewManager.getInstance().destroyPreview(true); // as on unplugging: its worker threads end
        assertEquals(0, frames.getCount());
        assertEquals(256 * 192 * 2, image.get().length);
        assertTrue(lit(image.get()));
    }

    @Test
    public void x2CameraFramesReachThePreviewCallback() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getAllPermissions());
        BaseUSBMonitorManager.baseUSBMonitorManager = null;
        CountDownLatch frames = new CountDownLatch(3);
        AtomicReference<byte[]> image = new AtomicReference<>();
        AtomicReference<byte[]> temperature = new AtomicReference<>();
        Rs001PreviewManager.getInstance().uvcCameraFrameCallback = new UVCCameraFrameCallback() {
            @Override
            public void onFrameData(byte[] rgbData, byte[] grayData) {
                image.set(rgbData.clone());
                temperature.set(grayData.clone());
                frames.countDown();
            }

            @Override
            public void onStartPreview() {}
        };
        Robolectric.buildService(USBMonitorService.class).create();

        Host.attachCamera(0x1234, 22576, "X2");
        await(frames);
        Rs001PreviewManager.getInstance().stopPreview();
        assertEquals(0, frames.getCount());
        assertEquals(256 * 192 * 2, image.get().length);
        assertEquals(256 * 192 * 2, temperature.get().length);
        assertTrue(lit(image.get()) && lit(temperature.get()));
    }

    /** Runs the main looper while the camera's own threads deliver, for at most ten seconds. */
    static void await(CountDownLatch frames) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (frames.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            frames.await(50, TimeUnit.MILLISECONDS);
        }
    }

    static boolean lit(byte[] frame) {
        for (byte b : frame) {
            if (b != 0) return true;
        }
        return false;
    }
}

package com.telriza.p2telephoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The parts of a phone that Robolectric, the host here, lacks, played for the start and the tests. */
public final class Host {
    static final Set<View> surfaces = Collections.newSetFromMap(new WeakHashMap<>());

    private Host() {}

    /** Any video plays as a clip of three seconds (Robolectric has no decoder). */
    public static void playVideos() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** As a phone's window system does, each shown SurfaceView gets its surface, once. */
    public static void createSurfaces(View view) {
        if (view instanceof SurfaceView && view.isShown() && surfaces.add(view)) {
            SurfaceHolder holder = ((SurfaceView) view).getHolder();
            for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) view).getFakeSurfaceHolder().getCallbacks()) {
                cb.surfaceCreated(holder);
                cb.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) createSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** As Android does: the device joins the USB service's list (permission given) and the attach is broadcast. */
    public static UsbDevice attachCamera(int vendorId, int productId, String product) {
        Context app = RuntimeEnvironment.getApplication();
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, productId, 239, 2, 1, "", product,
                "1.0", new UsbConfiguration[0], "", false, false, false, false, true).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        return device;
    }

    /** As Android does when the camera is pulled out: the device leaves the USB service's list and the detach is broadcast. */
    public static void detachCamera(UsbDevice device) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }
}

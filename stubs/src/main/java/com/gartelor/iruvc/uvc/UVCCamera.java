// Stand-in for the camera vendor's RS001 (X2) UVC camera (com.gartelor.iruvc.uvc.UVCCamera, not in the tree) and for
// the camera itself, written from its callers (Rs001PreviewManager, Rs001IrFragment, IrCmdObserver). A device is not
// rebuilt: this is its plain stand-in. Opened on a USB control block, it streams X2 frames to the frame callback at
// the rate and size the commands set (LibIRCMD preview_start, setUSBPreviewSize): 256x192, 25 or 50 fps, each frame
// = image (256x192 YUYV: Y, 0x80) + temperature (256x192 uint16 LE, 1/16 K, the scale the X2 preview reads) + mid
// image (the same image) + one status byte (1 = restart, never sent here). The scene is a warm body on a cooler background, slowly moving; the device's
// mirror/flip setting (LibIRCMD set_prop_image_params) acts on both planes.
package com.gartelor.iruvc.uvc;

import android.content.Context;

import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.IFrameCallback;
import com.gartelor.iruvccamera.usb.USBMonitor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UVCCamera {
    public static final int CALIBRATION_NUC = 0;
    public static final int CALIBRATION_KT = 1;
    public static final int CALIBRATION_BT = 2;
    public static final int WIDTH = 256;
    public static final int HEIGHT = 192;
    private static final int PLANE = WIDTH * HEIGHT * 2;
    private static final AtomicLong NEXT_PTR = new AtomicLong(0x1000);
    private static final Map<Long, UVCCamera> OPENED = new ConcurrentHashMap<>();

    private long nativePtr;
    private USBMonitor.UsbControlBlock ctrlBlock;
    private volatile boolean openStatus;
    private volatile IFrameCallback frameCallback;
    private Thread streamThread;
    private volatile boolean streaming;
    private volatile boolean paused;
    private int previewWidth = WIDTH;
    private int previewHeight = HEIGHT;
    private boolean ispReady;

    // the device's state, set through the command library (LibIRCMD)
    public volatile boolean devicePreview;
    public volatile int fps = 50;
    public volatile int mirrorFlip;
    /** 0 running, 1 in the boot loader (waiting for firmware). */
    public volatile int deviceMode;
    public volatile int firmwareSize;
    /** The firmware the module runs (minor, major, patch, build: 3.06.00.00); a flash keeps it across openings. */
    public static volatile byte[] projectInfo = {6, 3, 0, 0};
    public final int[] imageParams = new int[CommonParams.PropImageParams.values().length];
    public final int[] shutterParams = new int[CommonParams.PropAutoShutterParameter.values().length];
    /** distance (1/128 m), tu and ta (K), emissivity and tau (1/128), gain (1 = high). */
    public final int[] tpdParams = {0, 298, 298, 128, 128, 1};
    private volatile long shutterAtMs = System.currentTimeMillis();
    private volatile int curVTemp = 7500;
    private final long startMs = System.currentTimeMillis();

    /** The camera a command handle (getNativePtr) names, for the command library. */
    public static UVCCamera fromNativePtr(long ptr) {
        return OPENED.get(ptr);
    }

    public synchronized int openUVCCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        if (ctrlBlock == null || ctrlBlock.getFileDescriptor() < 0) {
            return -1;
        }
        this.ctrlBlock = ctrlBlock;
        if (nativePtr == 0) {
            nativePtr = NEXT_PTR.getAndIncrement();
            OPENED.put(nativePtr, this);
        }
        return 0;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    /** 256x192 (image) or 256x384 (image and temperature in one frame) are the sizes the camera offers. */
    public synchronized int setUSBPreviewSize(int width, int height) {
        if (nativePtr == 0 || width != WIDTH || (height != HEIGHT && height != HEIGHT * 2)) {
            return -1;
        }
        previewWidth = width;
        previewHeight = height;
        return 0;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean getOpenStatus() {
        return openStatus;
    }

    public void setFrameCallback(IFrameCallback callback) {
        frameCallback = callback;
    }

    public synchronized int onStartPreview() {
        if (nativePtr == 0) {
            return -1;
        }
        if (streamThread == null) {
            streaming = true;
            streamThread = new Thread(this::stream, "UVCCamera-" + nativePtr);
            streamThread.setDaemon(true);
            streamThread.start();
        }
        return 0;
    }

    public void onPausePreview() {
        paused = true;
    }

    public void onResumePreview() {
        paused = false;
    }

    public void onStopPreview() {
        Thread t;
        synchronized (this) {
            streaming = false;
            t = streamThread;
            streamThread = null;
        }
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public synchronized void onDestroyPreview() {
        onStopPreview();
        OPENED.remove(nativePtr);
        nativePtr = 0;
        ctrlBlock = null;
        openStatus = false;
    }

    /** Closes the shutter once: the drift of the sensor since the last shutter is cleared. */
    public void manualShut() {
        shutterAtMs = System.currentTimeMillis();
    }

    public void setCurVTemp(int vTemp) {
        curVTemp = vTemp;
    }

    /**
     * Loads the ISP configuration: the three files must exist. 0 = ready, -1 otherwise.
     */
    public int initIRISPModule(Context context, Enum<?> gainStatus, boolean lowHz, boolean tempEnabled,
                               String ispSwitchConfigPath, String ispConfigPath, String ispStaticConfigPath,
                               CommonParams.EncryptInputType inputType, String key, String transformation, String iv,
                               boolean debug, int imageHeight, int imageWidth) {
        ispReady = false;
        for (String path : new String[]{ispSwitchConfigPath, ispConfigPath, ispStaticConfigPath}) {
            if (path == null || !new File(path).isFile()) {
                return -1;
            }
        }
        ispReady = true;
        return 0;
    }

    public int updateISPSwitchConfig(boolean enable, String config, CommonParams.EncryptInputType inputType,
                                     String key, String transformation, String iv) {
        return ispReady ? 0 : -1;
    }

    private float[] agcParams = {1f, 1f};
    private float[] ddeParams = {1f, 1f};

    /** Contrast (AGC) parameters of the ISP; refused (-1) while the ISP module is not loaded. */
    public int updateAGCV3Params(float first, float second) {
        if (!ispReady) {
            return -1;
        }
        agcParams = new float[]{first, second};
        return 0;
    }

    /** Detail enhancement (DDE) parameters of the ISP; refused (-1) while the ISP module is not loaded. */
    public int updateDDEV1Params(float first, float second) {
        if (!ispReady) {
            return -1;
        }
        ddeParams = new float[]{first, second};
        return 0;
    }

    public void destroyIRISPModule() {
        ispReady = false;
    }

    private int[] envCorrect = {16384, 16384, 4800, 4800};

    public void setEnvCorrectParams(int emsNew, int emsOld, int taNew, int taOld) {
        envCorrect = new int[]{emsNew, emsOld, taNew, taOld};
    }

    public int setTempCorrectParams(byte[] vd0, byte[] vd1, short[] vd2, short[] vd3, short[] iCalcBg,
                                    short[] iCalcFrameNo, short[] sensorTp, short[] imageVecTemperature) {
        return vd0 != null && vd1 != null && vd2 != null && vd3 != null ? 0 : -1;
    }

    // ---- the camera ----

    /** The device information of a CommonParams.DeviceInfoType, or null for a type the module does not report. */
    public byte[] deviceInfo(int type) {
        if (type == CommonParams.DeviceInfoType.DEV_INFO_CHIP_ID.getValue()) {
            return new byte[]{0x50, 0x32, 0x40, 0x01, 0, 0, 0, (byte) nativePtr};
        } else if (type == CommonParams.DeviceInfoType.DEV_INFO_PROJECT_INFO.getValue()) {
            return projectInfo.clone();
        } else if (type == CommonParams.DeviceInfoType.DEV_INFO_GET_PN.getValue()) {
            return "P2025603HTF0100X2".getBytes(StandardCharsets.US_ASCII);
        } else if (type == CommonParams.DeviceInfoType.DEV_INFO_GET_SN.getValue()) {
            USBMonitor.UsbControlBlock block = ctrlBlock;
            int devNum = block != null ? block.mDevNum : 0;
            return String.format("CP225030261217%06d", devNum).getBytes(StandardCharsets.US_ASCII);
        }
        return null;
    }

    /**
     * The module's calibration data of one gain (high: -20..150 degC, low: -20..550 degC), as an ideal sensor has it:
     * NUC, the temperature (1/64 K, unsigned) of each of 8192 raw levels; KT, unit gain (8192 = 1.0); BT, no offset.
     */
    public void readCalibration(int kind, boolean highGain, short[] out) {
        double min = -20, max = highGain ? 150 : 550;
        for (int i = 0; i < out.length; i++) {
            if (kind == CALIBRATION_NUC) {
                out[i] = (short) Math.round((min + i * (max - min) / 8191 + 273.15) * 64);
            } else {
                out[i] = (short) (kind == CALIBRATION_KT ? 8192 : 0);
            }
        }
    }

    /** The module's private data block of one gain: "PRIV", the gain (1 high, 0 low), the rest empty. */
    public void readPrivateData(boolean highGain, byte[] out) {
        java.util.Arrays.fill(out, (byte) 0);
        byte[] head = {'P', 'R', 'I', 'V', (byte) (highGain ? 1 : 0)};
        System.arraycopy(head, 0, out, 0, Math.min(head.length, out.length));
    }

    /** The sensor's own temperature in 1/100 degC, warming slowly after power-on. */
    public int coreTemperature() {
        double minutes = (System.currentTimeMillis() - startMs) / 60000.0;
        return (int) Math.round((30 + 8 * (1 - Math.exp(-minutes / 5))) * 100);
    }

    private void stream() {
        long next = System.nanoTime();
        while (streaming) {
            long period = 1_000_000_000L / Math.max(1, fps);
            next += period;
            IFrameCallback callback = frameCallback;
            if (devicePreview && !paused && callback != null) {
                callback.onFrame(makeFrame((System.currentTimeMillis() - startMs) / 1000.0));
            }
            long sleep = next - System.nanoTime();
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep / 1_000_000L, (int) (sleep % 1_000_000L));
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                next = System.nanoTime();
            }
        }
    }

    /** Scene temperature in degC at (x, y) at time t (s): a 22 degC room with a warm body walking across it. */
    static double sceneTemperature(double x, double y, double t) {
        double cx = WIDTH / 2.0 + WIDTH / 4.0 * Math.sin(t * 2 * Math.PI / 20);
        double cy = HEIGHT / 2.0 + HEIGHT / 10.0 * Math.sin(t * 2 * Math.PI / 13);
        double background = 20 + 4 * y / HEIGHT + 0.5 * Math.sin(x / 23.0);
        double body = Math.exp(-(Math.pow((x - cx) / 28, 2) + Math.pow((y - cy - 20) / 55, 2)));
        double head = Math.exp(-(Math.pow((x - cx) / 14, 2) + Math.pow((y - cy + 48) / 16, 2)));
        return background + (31 - background) * Math.min(1, 1.6 * body) + (36.5 - 31) * Math.min(1, 1.5 * head) * (head > 0.3 ? 1 : head / 0.3);
    }

    byte[] makeFrame(double t) {
        byte[] frame = new byte[PLANE * 3 + 1];
        int[] raw = new int[WIDTH * HEIGHT];
        double drift = Math.min(0.5, (System.currentTimeMillis() - shutterAtMs) / 600000.0);
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        boolean mirror = mirrorFlip == 1 || mirrorFlip == 3, flip = mirrorFlip == 2 || mirrorFlip == 3;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double c = sceneTemperature(mirror ? WIDTH - 1 - x : x, flip ? HEIGHT - 1 - y : y, t) + drift;
                int v = (int) Math.round((c + 273.15) * 16);
                raw[y * WIDTH + x] = v;
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        int range = Math.max(1, max - min);
        for (int i = 0; i < raw.length; i++) {
            int grey = 16 + (raw[i] - min) * 219 / range;
            frame[2 * i] = (byte) grey;
            frame[2 * i + 1] = (byte) 0x80;
            frame[PLANE + 2 * i] = (byte) raw[i];
            frame[PLANE + 2 * i + 1] = (byte) (raw[i] >> 8);
        }
        System.arraycopy(frame, 0, frame, PLANE * 2, PLANE);
        return frame;
    }
}

package com.telriza.previewmodule.rs001;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.irutilslibrary.bean.PseudoColorTypeM2;
import com.telriza.baselibrary.global.RotateFlipIRDegree;
import com.telriza.baselibrary.service.DataProcessCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Frame processing of the RS001 (X2) preview. Rs001IrFragment queues each YUYV frame and sets the
 * temperature frame, both as the camera sends them (height x width, i.e. 256x192); the worker turns picture and
 * temperature to ROTATE_FLIP_IR_DEGREE as the RS300 preview does (DEGREE_0 right 90, DEGREE_90 180, DEGREE_180
 * left 90, else as sent), colours the newest frame with the current palette and hands them to dataProcessCallback.
 */
public class DataProcessThread {
    public final Object lock = new Object();
    public final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    public volatile boolean isRunning = false;
    public volatile boolean isExecuteRunning = false;
    public volatile DataProcessCallback dataProcessCallback;
    public volatile String ROTATE_FLIP_IR_DEGREE = RotateFlipIRDegree.DEGREE_0.toString();
    public ThreadPoolExecutor executor;
    public Future future1;

    public byte[] imageY8;
    public byte[] imageARGB;
    public byte[] imageDst;
    public volatile byte[] temperatureSrc;
    public byte[] temperatureRotate;
    /** Buffers of the super-resolution (MNN) output size; released with the rest in onDestroy. */
    public byte[] destGrayMNN;
    public byte[] destResultMNN;
    public byte[] destARGBMNN;

    private final int width;
    private final int height;
    private final LibIRProcess.ImageRes_t imageRes = new LibIRProcess.ImageRes_t();
    private volatile PseudoColorTypeM2 pseudoColorType = PseudoColorTypeM2.IRPROC_COLOR_YP0103;
    private Thread worker;

    public DataProcessThread(int width, int height, int heightMNN, int widthMNN) {
        this.width = width;
        this.height = height;
        imageRes.width = (char) height;
        imageRes.height = (char) width;
        imageY8 = new byte[width * height * 2];
        imageARGB = new byte[width * height * 4];
        temperatureRotate = new byte[width * height * 2];
        destGrayMNN = new byte[widthMNN * heightMNN];
        destResultMNN = new byte[widthMNN * heightMNN];
        destARGBMNN = new byte[widthMNN * heightMNN * 4];
    }

    /** Palette by its number (PseudoColorTypeM2 value); an unknown number keeps the current one. */
    public void setPseudocolorMode(int mode) {
        for (PseudoColorTypeM2 type : PseudoColorTypeM2.values()) {
            if (type.getValue() == mode) {
                pseudoColorType = type;
                return;
            }
        }
    }

    public synchronized void startThread() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        queue.clear();
        worker = new Thread(() -> {
            while (isRunning) {
                try {
                    processFrame();
                } catch (InterruptedException e) {
                    break;
                }
            }
        }, "DataProcessThread");
        worker.start();
    }

    public synchronized void stopThread() {
        isRunning = false;
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (future1 != null) {
            future1.cancel(true);
            future1 = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * Starts the processing when the camera starts streaming ("startExecute"), also after a restart that
     * stopped it, as a task of executor (future1) until isExecuteRunning is cleared; Rs001IrFragment queues frames
     * while isRunning.
     */
    public void startExecute() {
        isExecuteRunning = true;
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(1),
                    Executors.defaultThreadFactory(), new ThreadPoolExecutor.DiscardPolicy());
        }
        if (isRunning) {
            return;
        }
        isRunning = true;
        queue.clear();
        future1 = executor.submit(() -> {
            while (isExecuteRunning && isRunning) {
                try {
                    processFrame();
                } catch (InterruptedException e) {
                    break;
                }
            }
        });
    }

    private void processFrame() throws InterruptedException {
        byte[] frame = queue.take();
        byte[] newer;
        // Only the newest frame is drawn; older ones still waiting are dropped.
        while ((newer = queue.poll()) != null) {
            frame = newer;
        }
        byte[] rotated = imageY8;
        byte[] argb = imageARGB;
        byte[] temperature = temperatureSrc;
        byte[] temperatureDst = temperatureRotate;
        if (rotated == null || argb == null || frame.length < width * height * 2) {
            return;
        }
        rotate(frame, rotated);
        LibIRProcess.convertYuyvMapToARGBPseudocolorM2(rotated, (long) width * height, pseudoColorType, argb);
        if (temperature != null && temperatureDst != null && temperature.length >= temperatureDst.length) {
            rotate(temperature, temperatureDst);
        }
        DataProcessCallback callback = dataProcessCallback;
        if (callback != null && temperature != null) {
            callback.onDataProcess(frame, temperature, argb, temperatureDst);
        } else if (callback == null) {
            LogUtils.e("DataProcessThread dataProcessCallback == null");
        }
    }

    private void rotate(byte[] src, byte[] dst) {
        String degree = ROTATE_FLIP_IR_DEGREE;
        IRPROCSRCFMTType format = IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14;
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(degree)) {
            LibIRProcess.rotateRight90(src, imageRes, format, dst);
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(degree)) {
            LibIRProcess.rotate180(src, imageRes, format, dst);
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(degree)) {
            LibIRProcess.rotateLeft90(src, imageRes, format, dst);
        } else {
            System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
        }
    }
}

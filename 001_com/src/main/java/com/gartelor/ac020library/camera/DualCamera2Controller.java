/*
 * Drives one or two camera2 devices, a VL camera and an IR camera, and delivers their frames as
 * byte arrays; the VL stream can also feed an OpenGL texture. Each open call starts that camera's
 * handler thread, builds an ImageReader, takes a semaphore and asks CameraManager to open the
 * device. The device state callback then releases the semaphore and builds a repeating preview
 * capture session on that same thread. Frames from each ImageReader are converted through
 * PlatformUtils and passed to one shared OnDualImageAvailableListener, while a
 * CameraStatusListener for each camera hears about opens, sessions, errors and closes. Preview
 * mode, metadata and the texture listener are read when the VL session is built, so they must be
 * set before openCameraVL. Closing releases session, device and reader under the same semaphore,
 * then stops the handler threads.
 */
package com.gartelor.ac020library.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Binocular VL and IR camera(camera2)
 */
public abstract class DualCamera2Controller implements LifecycleObserver {
    private static final String TAG = "DualCamera2Controller";
    /**
     * Used for the permission check and to get the CameraManager on every open call; onRelease
     * sets it to null, so all open calls must come before onRelease.
     */
    private Context mContext;
    /**
     * metadata
     */
    private String mVlMetaDataKey;
    /**
     * Sent under mVlMetaDataKey in the VL request when metadata is enabled; its first element is
     * logged at that point, so the array must hold at least one entry then.
     */
    private int[] mVlMetaDataValue;
    /**
     * vl camera preview type
     */
    private VlPreviewMode mVlPreviewMode = VlPreviewMode.ONLY_RAW_DATA;
    /**
     * Whether enable meta
     */
    private boolean mVlMetaDataEnable = false;
    /**
     * Ids handed to CameraManager; the IR-only and VL-only constructors each leave the other
     * camera's id null, and only the full constructor sets both.
     */
    private String cameraIdVl;
    private String cameraIdIr;
    /**
     * Set in onOpened and cleared on disconnect, error or close; the session onConfigured
     * callbacks check them for null to detect that the camera closed while the session was still
     * being configured.
     */
    private CameraDevice cameraDeviceVL;
    private CameraDevice cameraDeviceIR;
    /**
     * Live capture sessions, stored only once onConfigured runs; the close paths and the
     * flashlight methods look here for the session to stop or re-target.
     */
    private CameraCaptureSession captureSessionIR;
    private CameraCaptureSession captureSessionVL;
    /**
     * These turn true only when onOpened runs, so between openCamera and onOpened a further open
     * call passes the guard and waits on the semaphore instead; close calls return early while
     * they are false.
     */
    private boolean isIrCameraOpened = false;
    private boolean isVlCameraOpened = false;
    /**
     * {@link Size} of vl camera preview.
     */
    private Size previewSizeVl;
    /**
     * The ImageReaders are created at exactly these sizes, and the VL size is also the texture's
     * default buffer size.
     */
    private Size previewSizeIr;
    /**
     * Used as both ends of the AE target fps range, e.g. 30 gives Range(30, 30), pinning the VL
     * stream to one rate.
     */
    private int cameraFpsVl;
    /**
     * Builders and requests for the camera previews.
     */
    private CaptureRequest.Builder previewRequestBuilderIR;
    /**
     * Builders are kept after the session starts because setFlashlightStatus edits the VL builder
     * and rebuilds the repeating request from it, so everything set on it earlier is carried over.
     */
    private CaptureRequest.Builder previewRequestBuilderVL;
    private CaptureRequest previewRequestVL;
    private CaptureRequest previewRequestIR;
    /**
     * Each camera's device callbacks, ImageReader listener and repeating request run on its own
     * handler thread; the flashlight handler is only passed to the repeating requests that
     * setFlashlightStatus submits.
     */
    private HandlerThread backgroundThreadIr;
    private HandlerThread backgroundThreadVl;
    private HandlerThread mBackgroundThreadFlashlight;
    private Handler backgroundHandlerFlashlight;
    private Handler backgroundHandlerVl;
    private Handler backgroundHandlerIr;
    /**
     * Readers are created by the setUpCameraOutputs methods on each open and closed and nulled by
     * the matching close call; the open calls treat a null reader as a failed setup.
     */
    private ImageReader imageReaderVL;
    private ImageReader imageReaderIr;
    /**
     * One permit each: an open call takes it with a 2500 ms timeout, onOpened or a failed open
     * gives it back, and close takes it again, so a close waits for an open still in flight.
     */
    private Semaphore cameraOpenCloseLockVL = new Semaphore(1);
    private Semaphore cameraOpenCloseLockIR = new Semaphore(1);
    /**
     * Last lifecycle event seen, one of the STATE_ constants; it is 0 until ON_CREATE arrives and
     * stays 0 if no observer is added, in which case VL frames are never held back.
     */
    private int mLifeStatus;
    private static final int STATE_ON_CREATE = 1;
    private static final int STATE_ON_PAUSE = 2;
    private static final int STATE_ON_RESUME = 3;
    private static final int STATE_ON_STOP = 4;
    private static final int STATE_ON_DESTROY = 5;
    /**
     * Runs on the VL handler thread for each image the reader signals, applying the lifecycle gate
     * and the frame divider before converting and forwarding the frame.
     */
    private ImageReader.OnImageAvailableListener onImageAvailableListenerVL
            = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            // While paused, stopped or destroyed no VL frame is delivered; a later ON_RESUME lets
            // frames through again. The image stays in the reader here and is dropped by the next
            // acquireLatestImage.
            if (mLifeStatus == STATE_ON_PAUSE
                    || mLifeStatus == STATE_ON_STOP
                    || mLifeStatus == STATE_ON_DESTROY) {
                Log.i(TAG, "onImageAvailable vl return, current life statue is " + mLifeStatus);
                return;
            }
            // Only every mVlFrameRate-th callback is processed: with a rate of 3, counts 3, 6 and
            // 9 pass and the others return early. acquireLatestImage then takes the newest image
            // and closes older ones, so skipped frames are discarded instead of filling the
            // two-image reader. A rate of 0 makes the modulo throw ArithmeticException.
            mVlFrameCount++;
            if (mVlFrameCount % mVlFrameRate != 0) {
                return;
            }
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            // Width and height are read before close because an Image may not be used once closed.
            int width = image.getWidth();
            int height = image.getHeight();
            // PlatformUtils turns the image into bytes; the result is kept in mVlCaptureData and
            // only a non-null result reaches the listener.
            mVlCaptureData = PlatformUtils.getVLData(image);
            image.close();

            // vl data call back
            if (mOnDualImageAvailableListener != null && mVlCaptureData != null) {
                mOnDualImageAvailableListener.onVlFrame(mVlCaptureData, width, height);
            }
        }
    };

    /**
     * Unlike the VL listener it ignores lifecycle state and frame skipping, and forwards every
     * image it can acquire, on the IR handler thread.
     */
    private ImageReader.OnImageAvailableListener onImageAvailableListenerIr
            = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            // Same conversion pattern as VL but through the IR routine of PlatformUtils; the size
            // is captured before the image is closed.
            mIrCaptureData = PlatformUtils.getIrData(image);
            image.close();

            // ir data call back
            if (mOnDualImageAvailableListener != null
                    && mIrCaptureData != null) {
                mOnDualImageAvailableListener.onIrFrame(mIrCaptureData, width, height);
            }
        }
    };

    /**
     * Called at the start of session creation so any earlier session is closed before its
     * replacement is configured.
     */
    private void closeCameraPreviewSessionIR() {
        if (captureSessionIR != null) {
            captureSessionIR.close();
            captureSessionIR = null;
        }
    }

    private void closeCameraPreviewSessionVL() {
        if (captureSessionVL != null) {
            captureSessionVL.close();
            captureSessionVL = null;
        }
    }

    /**
     * Callback for capture results.
     */
    private CameraCaptureSession.CaptureCallback
            captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);
            process(result);
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            super.onCaptureProgressed(session, request, partialResult);
            process(partialResult);
        }

        private void process(CaptureResult result) {
        }

        private void capturePicture(CaptureResult result) {
        }
    };

    /**
     * Runs on backgroundHandlerVl because openCameraVL passes that handler to openCamera, so the
     * session is also created on that thread.
     */
    private CameraDevice.StateCallback stateCallbackVL = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            Log.d(TAG, "vl camera opened");
            // Returns the permit taken in openCameraVL first, so that a later closeCameraVL can
            // acquire it.
            cameraOpenCloseLockVL.release();
            cameraDeviceVL = cameraDevice;
            // Session setup reads cameraDeviceVL, so the field must be stored first; the opened
            // flag and onOpened follow at once, although the session is configured asynchronously
            // and may still report onOpenFiled later.
            createCameraPreviewSessionVL();
            isVlCameraOpened = true;
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            Log.d(TAG, "vl camera disconnected");
            // The permit is returned only if this device was never stored, which is the case when
            // the failure comes before onOpened; after onOpened the permit was already released
            // there.
            if (cameraDeviceVL != cameraDevice) {
                cameraOpenCloseLockVL.release();
            }
            // Closing the device and nulling the field makes any session callback still pending
            // see null and return without using it.
            cameraDevice.close();
            cameraDeviceVL = null;
            isVlCameraOpened = false;
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            super.onClosed(camera);
            Log.d(TAG, "vl camera closed");
            // Follows a device close from closeCameraVL or the failure paths; it only clears the
            // flag and notifies, since the fields were already cleared by the caller.
            isVlCameraOpened = false;

            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onClosed();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int errorCode) {
            Log.d(TAG, "vl camera error, error code = " + errorCode);
            // Same permit rule as onDisconnected: only an error arriving before onOpened returns
            // the permit here.
            if (cameraDeviceVL != cameraDevice) {
                cameraOpenCloseLockVL.release();
            }
            cameraDevice.close();
            cameraDeviceVL = null;
            isVlCameraOpened = false;
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onError();
            }
        }
    };

    /**
     * Mirror of the VL callbacks for the IR device, running on backgroundHandlerIr and returning
     * the IR permit under the same rules.
     */
    private CameraDevice.StateCallback stateCallbackIr = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            Log.d(TAG, "ir camera opened");
            cameraOpenCloseLockIR.release();
            cameraDeviceIR = cameraDevice;
            // The IR session is built from the reader made in setUpCameraOutputsIr, which the open
            // call creates before openCamera.
            createCameraPreviewSessionIR();
            isIrCameraOpened = true;
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            Log.d(TAG, "ir camera disconnected");
            if (cameraDeviceIR != cameraDevice) {
                // Only a failure before onOpened returns the IR permit here; after onOpened it was
                // already released.
                cameraOpenCloseLockIR.release();
            }
            cameraDevice.close();
            cameraDeviceIR = null;
            isIrCameraOpened = false;
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onDisconnected();
            }
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            super.onClosed(camera);
            Log.d(TAG, "ir camera closed");
            isIrCameraOpened = false;
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onClosed();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int errorCode) {
            Log.d(TAG, "ir camera error, error code = " + errorCode);
            if (cameraDeviceIR != cameraDevice) {
                cameraOpenCloseLockIR.release();
            }
            cameraDevice.close();
            cameraDeviceIR = null;
            isIrCameraOpened = false;
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onError();
            }
        }
    };
    /**
     * Replaced on each open call; onOpenFiled is reported for setup, lock timeout, openCamera and
     * session failures, and onCloseFailed for interrupted or failed closes.
     */
    private CameraStatusListener mIRCameraStatusListener;
    private CameraStatusListener mVLCameraStatusListener;
    /**
     * One listener receives frames from both cameras, each on its own camera's handler thread, so
     * onVlFrame and onIrFrame can run at the same time.
     */
    private OnDualImageAvailableListener mOnDualImageAvailableListener;
    /**
     * Most recent converted frame for each camera, replaced by each delivered frame.
     */
    private byte[] mIrCaptureData = null;
    private byte[] mVlCaptureData = null;
    /**
     * Counts every VL callback that passes the lifecycle gate and is never reset, so skipping
     * keeps its phase across reopens.
     */
    private long mVlFrameCount = 0;
    /**
     * A frame divider, not frames per second: the default 1 passes every frame, 2 passes every
     * second one.
     */
    private int mVlFrameRate = 1;
    /**
     * Created anew each time a texture mode session is built; onVlDraw pulls frames into it.
     */
    private SurfaceTexture mVlCameraTexture;
    /**
     * Kept so a texture created later receives it; setOnVLFrameAvailableListener also applies it
     * to a texture that already exists.
     */
    private SurfaceTexture.OnFrameAvailableListener mOnVLFrameAvailableListener;

    /**
     * Vl camera preview type
     */
    public enum VlPreviewMode {
        /**
         * raw data
         */
        ONLY_RAW_DATA(0),
        /**
         * texture
         */
        ONLY_TEXTURE(1),
        /**
         * raw data and texture
         */
        RAW_DATA_AND_TEXTURE(2);

        private int mode;

        VlPreviewMode(int mode) {
            this.mode = mode;
        }

    }

    /**
     * Dual camera(ir ,vl) status callback
     */
    public interface CameraStatusListener {
        /**
         * open failed
         */
        void onOpenFiled();

        /**
         * create session
         */
        void onCreateSession();

        /**
         * opened
         */
        void onOpened();

        /**
         * disconnected
         */
        void onDisconnected();

        /**
         * closed
         */
        void onClosed();

        /**
         * error
         */
        void onError();

        /**
         * close failed
         */
        void onCloseFailed();
    }

    /**
     * ir and vl frame data
     */
    public interface OnDualImageAvailableListener {
        /**
         * vl data
         *
         * @param data   data
         * @param width  width
         * @param height height
         */
        void onVlFrame(byte[] data, int width, int height);

        /**
         * ir data
         *
         * @param data   data
         * @param width  width
         * @param height height
         */
        void onIrFrame(byte[] data, int width, int height);
    }

    /**
     * Configures the IR camera only; the VL id, size and fps stay unset, so only the IR open and
     * close calls apply.
     */
    public DualCamera2Controller(Context context, String irCameraId, int irWidth, int irHeight) {
        mContext = context;
        cameraIdIr = irCameraId;
        previewSizeIr = new Size(irWidth, irHeight);
    }

    /**
     * Configures the VL camera only; fps becomes the fixed AE target range and frameRate the
     * callback divider, e.g. 2 delivers every second frame.
     */
    public DualCamera2Controller(Context context, String cameraId, int width, int height,
                                 int fps, int frameRate) {
        mContext = context;
        cameraIdVl = cameraId;
        previewSizeVl = new Size(width, height);
        cameraFpsVl = fps;
        mVlFrameRate = frameRate;
    }

    /**
     * Configures both cameras; each can then be opened and closed independently, with its own
     * thread, lock and listener.
     */
    public DualCamera2Controller(Context context, String irCameraId, int irWidth, int irHeight
            , String cameraId, int vlWidth, int vlHeight, int fps, int frameRate) {
        mContext = context;
        cameraIdIr = irCameraId;
        previewSizeIr = new Size(irWidth, irHeight);
        cameraIdVl = cameraId;
        previewSizeVl = new Size(vlWidth, vlHeight);
        cameraFpsVl = fps;
        mVlFrameRate = frameRate;
    }

    /**
     * Creates a new {@link CameraCaptureSession} for camera IR preview.
     */
    private void createCameraPreviewSessionIR() {

        // Called from onOpened on the IR handler thread; returns quietly if the device is already
        // gone.
        if (cameraDeviceIR == null) {
            return;
        }
        try {
            closeCameraPreviewSessionIR();

            // The reader surface is both the only request target and the only session output; a
            // surface used as a target must also be in the output list passed to
            // createCaptureSession.
            Surface previewSurface = imageReaderIr.getSurface();
            previewRequestBuilderIR =
                    cameraDeviceIR.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilderIR.addTarget(previewSurface);

            // With a null handler the session callbacks run on the calling thread's looper, which
            // here is the IR handler thread.
            cameraDeviceIR.createCaptureSession(Arrays.asList(previewSurface),
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(@NonNull
                                                         CameraCaptureSession cameraCaptureSession) {
                            // The camera is already closed
                            if (cameraDeviceIR == null) {
                                return;
                            }
                            // Stored before the request is sent so closeCameraIR and the teardown
                            // paths can find the session.
                            captureSessionIR = cameraCaptureSession;

                            try {
                                // Auto exposure is turned on but locked, with a fixed compensation
                                // value, so exposure is held instead of following the scene.
                                previewRequestBuilderIR.set(CaptureRequest.CONTROL_AE_MODE,
                                        CaptureRequest.CONTROL_AE_MODE_ON);
                                previewRequestBuilderIR.set(CaptureRequest.CONTROL_AE_LOCK,
                                        true);
                                previewRequestBuilderIR.set(
                                        CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0x06);

                                previewRequestIR = previewRequestBuilderIR.build();
                                // The repeating request keeps frames flowing into the IR reader
                                // until the session closes; onCreateSession is reported only after
                                // it is accepted.
                                captureSessionIR.setRepeatingRequest(previewRequestIR,
                                        captureCallback, backgroundHandlerIr);
                                if (mIRCameraStatusListener != null) {
                                    mIRCameraStatusListener.onCreateSession();
                                }
                            } catch (CameraAccessException e) {
                                Log.e(TAG, e.toString());
                                if (mIRCameraStatusListener != null) {
                                    mIRCameraStatusListener.onOpenFiled();
                                }
                            }
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            Log.e(TAG, "IR CaptureSession failed");
                            if (mIRCameraStatusListener != null) {
                                mIRCameraStatusListener.onOpenFiled();
                            }
                        }
                    }, null
            );

        } catch (IllegalStateException | CameraAccessException e) {
            // IllegalStateException covers a device that closed between the null check and the
            // request calls.
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpenFiled();
            }
        }
    }

    /**
     * Creates a new {@link CameraCaptureSession} for camera VL preview.
     */
    private void createCameraPreviewSessionVL() {

        // Called from onOpened on the VL handler thread; returns quietly if the device is already
        // gone.
        if (cameraDeviceVL == null) {
            return;
        }
        try {
            closeCameraPreviewSessionVL();
            List<Surface> outputs = null;
            previewRequestBuilderVL = cameraDeviceVL.createCaptureRequest(
                    CameraDevice.TEMPLATE_PREVIEW);
            // Pins the AE target fps range to the single value cameraFpsVl; the device may reject
            // a range it does not list.
            previewRequestBuilderVL.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                    new Range<>(cameraFpsVl, cameraFpsVl));
            // The public CaptureRequest.Key(String, Class) constructor exists only from API 29, so
            // on older systems or when metadata is disabled the key is skipped without notice. The
            // key name and value array are sent as given.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mVlMetaDataEnable) {
                Log.d(TAG, "capture request metadata key = " + mVlMetaDataKey + "  value = "
                        + mVlMetaDataValue[0]);
                CaptureRequest.Key<int[]> requestKey = new CaptureRequest.Key<>(mVlMetaDataKey,
                        int[].class);
                previewRequestBuilderVL.set(requestKey, mVlMetaDataValue);
            }

            // Each mode decides which of the reader surface and the texture surface become request
            // targets; the same surfaces form the session output list.
            switch (mVlPreviewMode) {
                case RAW_DATA_AND_TEXTURE:
                    Surface previewSurface = imageReaderVL.getSurface();
                    previewRequestBuilderVL.addTarget(previewSurface);

                    // getVLCameraID supplies the GL texture name the SurfaceTexture attaches to,
                    // so the subclass must have created that texture in a GL context beforehand.
                    int vlCameraID = getVLCameraID();
                    Log.d(TAG, "VLCameraID = " + vlCameraID);
                    mVlCameraTexture = new SurfaceTexture(vlCameraID);
                    // Sets the texture buffer to the preview size so it matches the reader's
                    // stream size in the combined mode.
                    mVlCameraTexture.setDefaultBufferSize(previewSizeVl.getWidth(),
                            previewSizeVl.getHeight());
                    // The listener may still be null here; setOnVLFrameAvailableListener applies a
                    // later one to this texture.
                    mVlCameraTexture.setOnFrameAvailableListener(mOnVLFrameAvailableListener);
                    Surface textureSurface = new Surface(mVlCameraTexture);
                    previewRequestBuilderVL.addTarget(textureSurface);

                    outputs = Arrays.asList(previewSurface, textureSurface);
                    break;
                case ONLY_TEXTURE:
                    vlCameraID = getVLCameraID();
                    Log.d(TAG, "VLCameraID = " + vlCameraID);
                    mVlCameraTexture = new SurfaceTexture(vlCameraID);
                    mVlCameraTexture.setDefaultBufferSize(previewSizeVl.getWidth(),
                            previewSizeVl.getHeight());
                    mVlCameraTexture.setOnFrameAvailableListener(mOnVLFrameAvailableListener);
                    Surface textureSurface2 = new Surface(mVlCameraTexture);
                    previewRequestBuilderVL.addTarget(textureSurface2);

                    outputs = Arrays.asList(textureSurface2);

                    break;
                case ONLY_RAW_DATA:
                // Any mode not matched above falls back to the reader surface alone, the same as
                // ONLY_RAW_DATA.
                default:
                    Surface previewSurface3 = imageReaderVL.getSurface();
                    previewRequestBuilderVL.addTarget(previewSurface3);
                    outputs = Arrays.asList(previewSurface3);
                    break;
            }

            // Null handler again, so these callbacks run on the VL handler thread that called this
            // method.
            cameraDeviceVL.createCaptureSession(outputs,
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(@NonNull
                                                         CameraCaptureSession cameraCaptureSession) {
                            // The camera is already closed
                            if (cameraDeviceVL == null) {
                                return;
                            }
                            captureSessionVL = cameraCaptureSession;

                            try {
                                // Built only once configured, so the fps range, metadata and
                                // targets set above are all part of the repeating request.
                                previewRequestVL = previewRequestBuilderVL.build();
                                captureSessionVL.setRepeatingRequest(previewRequestVL,
                                        captureCallback, backgroundHandlerVl);

                                Log.d(TAG, "VL camera create session success!");
                                if (mVLCameraStatusListener != null) {
                                    mVLCameraStatusListener.onCreateSession();
                                }
                            } catch (IllegalStateException | CameraAccessException e) {
                                Log.e(TAG, e.toString());
                                if (mVLCameraStatusListener != null) {
                                    mVLCameraStatusListener.onOpenFiled();
                                }
                            }
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            Log.e(TAG, "VL CaptureSession failed");
                            if (mVLCameraStatusListener != null) {
                                mVLCameraStatusListener.onOpenFiled();
                            }
                        }
                    }, null
            );

        } catch (IllegalStateException | CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpenFiled();
            }
        }
    }

    /**
     * These lifecycle methods are called by the Lifecycle the observer is added to and only record
     * the state that the VL frame listener checks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private void onCreate() {
        Log.d(TAG, " Lifecycle ON_CREATE");
        mLifeStatus = STATE_ON_CREATE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        Log.d(TAG, " Lifecycle ON_PAUSE");
        mLifeStatus = STATE_ON_PAUSE;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        Log.d(TAG, " Lifecycle ON_RESUME");
        mLifeStatus = STATE_ON_RESUME;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        mLifeStatus = STATE_ON_STOP;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        Log.d(TAG, " Lifecycle ON_DESTROY");
        mLifeStatus = STATE_ON_DESTROY;
    }

    /**
     * init Camera parameters
     */
    private void setUpCameraOutputsIr(Context context, int width, int height) {
        // Looking up the characteristics confirms the id is known; the stream map is only logged,
        // and the reader uses the requested size directly rather than one taken from the map.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdIr);

            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                Log.d(TAG, "NULL map SCALER_STREAM_CONFIGURATION_MAP");
            }

            Size largestIR = new Size(width, height);

            // The IR format comes from PlatformUtils; two images at most are buffered in the
            // reader.
            int format = PlatformUtils.getImageFormat();
            int maxImages = 2;
            imageReaderIr = ImageReader.newInstance(largestIR.getWidth(), largestIR.getHeight(),
                    format,
                    maxImages);
            // The listener is bound to backgroundHandlerIr, so the IR thread must be started
            // before this runs, which openCameraIR does.
            imageReaderIr.setOnImageAvailableListener(
                    onImageAvailableListenerIr, backgroundHandlerIr);


        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpenFiled();
            }
        } catch (NullPointerException e) {
            // Currently an NPE is thrown when the Camera2API is used but not supported on the
            // device this code runs.
            Log.e(TAG, "Not supported the camera device");

            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpenFiled();
            }
        }
    }

    /**
     * init Camera parameters
     */
    private void setUpCameraOutputsVL(Context context, int width, int height) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            // A CameraAccessException or NullPointerException here reports onOpenFiled and leaves
            // imageReaderVL as it was.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraIdVl);
            StreamConfigurationMap map = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                Log.d(TAG, "NULL map SCALER_STREAM_CONFIGURATION_MAP");
            }
            //get FPS range
            Range<Integer>[] availableFps = characteristics.get(CameraCharacteristics
                    .CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (availableFps != null && availableFps.length > 0) {
                Range<Integer> maxFps = availableFps[0];
                for (Range<Integer> f : availableFps) {
                    Log.d(TAG, "maxFps lower: " + f.getLower() + "  high : " + f.getUpper());
                }
            }
            Size largestVL = new Size(width, height);
            // YUV_420_888 is the format the VL ImageReader delivers to PlatformUtils; two images
            // at most are buffered.
            int format = ImageFormat.YUV_420_888;
            int maxImages = 2;
            imageReaderVL = ImageReader.newInstance(largestVL.getWidth(), largestVL.getHeight(),
                    format,
                    maxImages);
            // Bound to backgroundHandlerVl, so openCameraVL starts the VL thread before calling
            // this.
            imageReaderVL.setOnImageAvailableListener(
                    onImageAvailableListenerVL, backgroundHandlerVl);

        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpenFiled();
            }
        } catch (NullPointerException e) {
            // Currently an NPE is thrown when the Camera2API is used but not supported on the
            // device this code runs.
            Log.e(TAG, "Not supported the camera device");

            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpenFiled();
            }
        }
    }

    /**
     * Registers this observer so the VL pause, stop and destroy gating can take effect; a null
     * activity is ignored.
     */
    public void addLifecycleObserver(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            appCompatActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * close CameraCapture
     */
    public void closeCameraIR() {
        // Only closes if onOpened has run; otherwise returns without touching the lock or stopping
        // the thread.
        if (!isIrCameraOpened) {
            Log.d(TAG, "ir Camera is not opened!");
            return;
        }
        try {
            // On API 24 and below the repeating request is stopped and captures in flight are
            // aborted before the session is closed.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                captureSessionIR.stopRepeating();
                captureSessionIR.abortCaptures();
            }

            // Blocks with no timeout until the permit is free, so a close waits for a pending open
            // to reach onOpened or fail.
            cameraOpenCloseLockIR.acquire();
            if (null != captureSessionIR) {
                captureSessionIR.close();
                captureSessionIR = null;
            }
            // Session first, then device, then reader, so no capture is still aimed at the reader
            // surface when it closes.
            if (null != cameraDeviceIR) {
                cameraDeviceIR.close();
                cameraDeviceIR = null;
            }
            if (null != imageReaderIr) {
                imageReaderIr.close();
                imageReaderIr = null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock ir camera closing.", e);
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onCloseFailed();
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, "IR Camera closed failed!");
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onCloseFailed();
            }
        } finally {
            // The permit is returned on every path, including after a failed or interrupted close.
            cameraOpenCloseLockIR.release();
        }
        // stop Thread
        stopBackgroundThreadIr();
    }

    /**
     * close CameraCapture
     */
    public void closeCameraVL() {
        // Same teardown as the IR close, using the VL lock, session, device and reader.
        if (!isVlCameraOpened) {
            Log.d(TAG, "vl Camera is not opened!");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                captureSessionVL.stopRepeating();
                captureSessionVL.abortCaptures();
            }

            cameraOpenCloseLockVL.acquire();
            if (null != captureSessionVL) {
                captureSessionVL.close();
                captureSessionVL = null;
            }
            if (null != cameraDeviceVL) {
                cameraDeviceVL.close();
                cameraDeviceVL = null;
            }
            if (null != imageReaderVL) {
                imageReaderVL.close();
                imageReaderVL = null;
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock vl camera closing.");
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onCloseFailed();
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            Log.e(TAG, "VL Camera closed failed!");
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onCloseFailed();
            }
        } finally {
            cameraOpenCloseLockVL.release();
        }

        //stop Thread
        stopBackgroundThreadVl();
    }

    public VlPreviewMode getVlPreviewMode() {
        return mVlPreviewMode;
    }

    /**
     * Reads the torch state from the VL builder, so it reflects the last setFlashlightStatus call
     * rather than the device; a null FLASH_MODE value would fail unboxing and end in the catch,
     * returning false.
     */
    public boolean isIsFlashLightEnable() {
        try {
            if (previewRequestBuilderVL == null) {
                return false;
            }
            int flashData = previewRequestBuilderVL.get(CaptureRequest.FLASH_MODE);
            if (flashData == CameraMetadata.FLASH_MODE_TORCH) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get flash light fail");
            return false;
        }

        return false;
    }

    /**
     * release resource
     */
    public void onRelease() {
        // Drops the context; open calls after this have no context to work with.
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * Updates the vl texture with the latest frame
     */
    public void onVlDraw() {
        // Must run on the thread whose GL context owns the texture, and only after a texture mode
        // session was built, since mVlCameraTexture is created there.
        Log.d(TAG, "onVlDraw");
        mVlCameraTexture.updateTexImage();
    }

    /**
     * Returns the GL texture name used for the VL SurfaceTexture in the texture modes.
     */
    public abstract int getVLCameraID();

    /**
     * using camera IR
     */
    public void openCameraIR(CameraStatusListener listener) {
        // Returns at once if already open; otherwise the thread, permission check, reader setup,
        // lock and openCamera run in that order, stopping the thread again on each failure.
        if (isIrCameraOpened) {
            Log.d(TAG, "ir Camera is opened");
            return;
        }
        // start Thread
        startBackgroundThreadIr();

        // The listener is stored before the checks so later failures can be reported; a missing
        // permission, however, returns without calling onOpenFiled.
        mIRCameraStatusListener = listener;
        boolean cameraPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraPermission) {
            Log.d(TAG, "NO ir Camera permission");
            stopBackgroundThreadIr();
            return;
        }

        // A null reader after this means setup failed, and onOpenFiled has already been reported
        // there.
        setUpCameraOutputsIr(mContext, previewSizeIr.getWidth(), previewSizeIr.getHeight());
        if (imageReaderIr == null) {
            stopBackgroundThreadIr();
            return;
        }
        CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);

        try {
            // Waits up to 2500 ms for a close or earlier open to free the permit before reporting
            // onOpenFiled.
            if (!cameraOpenCloseLockIR.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                Log.e(TAG, "Time out waiting to lock camera opening.");
                if (mIRCameraStatusListener != null) {
                    mIRCameraStatusListener.onOpenFiled();
                }
                stopBackgroundThreadIr();
                return;
            }
            // The result arrives asynchronously in stateCallbackIr on the IR handler thread; the
            // permit stays taken until onOpened or a failure callback.
            manager.openCamera(cameraIdIr, stateCallbackIr, backgroundHandlerIr);

        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpenFiled();
            }
            stopBackgroundThreadIr();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock camera opening.", e);
            if (mIRCameraStatusListener != null) {
                mIRCameraStatusListener.onOpenFiled();
            }
            stopBackgroundThreadIr();
        }
    }

    /**
     * using camera VL
     */
    public void openCameraVL(CameraStatusListener listener) {
        // Same sequence as openCameraIR for the VL camera, whose thread start also brings up the
        // flashlight thread.
        if (isVlCameraOpened) {
            Log.d(TAG, "Vl Camera is opened");
            return;
        }
        // start Thread
        startBackgroundThreadVl();

        mVLCameraStatusListener = listener;
        boolean cameraPermission = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!cameraPermission) {
            Log.d(TAG, "NO Camera permission");
            stopBackgroundThreadVl();
            return;
        }
        Log.d(TAG, "previewSizeVl width = " + previewSizeVl.getWidth()
                + "  height  =" + previewSizeVl.getHeight());
        setUpCameraOutputsVL(mContext, previewSizeVl.getWidth(), previewSizeVl.getHeight());
        if (imageReaderVL == null) {
            stopBackgroundThreadVl();
            return;
        }
        CameraManager manager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);

        try {
            if (!cameraOpenCloseLockVL.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                Log.e(TAG, "Time out waiting to lock camera opening.");
                if (mVLCameraStatusListener != null) {
                    mVLCameraStatusListener.onOpenFiled();
                }
                stopBackgroundThreadVl();
                return;
            }
            // The result arrives in stateCallbackVL on the VL handler thread, which then builds
            // the session for the current preview mode.
            manager.openCamera(cameraIdVl, stateCallbackVL, backgroundHandlerVl);

        } catch (CameraAccessException e) {
            Log.e(TAG, e.toString());
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpenFiled();
            }
            stopBackgroundThreadVl();
        } catch (InterruptedException e) {
            Log.e(TAG, "Interrupted while trying to lock camera opening.");
            if (mVLCameraStatusListener != null) {
                mVLCameraStatusListener.onOpenFiled();
            }
            stopBackgroundThreadVl();
        }
    }

    /**
     * Stops lifecycle updates; mLifeStatus keeps its last value, so a paused state recorded
     * earlier still blocks VL frames.
     */
    public void removeLifecycleObserver(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            appCompatActivity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Rewrites FLASH_MODE on the shared VL builder and replaces the repeating request, keeping the
     * fps range, metadata and targets already on it; the new request has no capture callback and
     * runs on the flashlight handler. It also returns true when nothing was sent because the
     * builder, session or handler is missing.
     */
    public boolean setFlashlightStatus(boolean open) {
        try {
            if (open) {
                if (previewRequestBuilderVL != null
                        && captureSessionVL != null
                        && backgroundHandlerFlashlight != null) {
                    previewRequestBuilderVL.set(
                            CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                    captureSessionVL.setRepeatingRequest(previewRequestBuilderVL.build(),
                            null, backgroundHandlerFlashlight);
                }
            } else {
                if (previewRequestBuilderVL != null
                        && captureSessionVL != null
                        && backgroundHandlerFlashlight != null) {
                    previewRequestBuilderVL.set(
                            CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                    captureSessionVL.setRepeatingRequest(previewRequestBuilderVL.build(),
                            null, backgroundHandlerFlashlight);
                }
            }
            return true;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.e(TAG, "switch flash light fail");
            return false;
        }
    }

    /**
     * set preview callback
     *
     * @param listener listener
     */
    public void setOnDualImageAvailableListener(OnDualImageAvailableListener listener) {
        mOnDualImageAvailableListener = listener;
    }

    /**
     * Stored for textures built later and applied at once to a texture that already exists.
     */
    public void setOnVLFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        mOnVLFrameAvailableListener = listener;
        if (mVlCameraTexture != null) {
            mVlCameraTexture.setOnFrameAvailableListener(listener);
        }
    }

    /**
     * set meta data
     *
     * @param enable enable
     * @param key    key
     * @param value  value
     */
    public void setVlMetaData(boolean enable, String key,
                              int[] value) {
        // Read only when the VL session is built, so changes take effect on the next openCameraVL.
        mVlMetaDataEnable = enable;
        mVlMetaDataKey = key;
        mVlMetaDataValue = value;
    }


    /**
     * Also read only when the VL session is built; set it before openCameraVL.
     */
    public void setVlPreviewMode(VlPreviewMode mode) {
        mVlPreviewMode = mode;
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    public void startBackgroundThreadIr() {
        // The handler must exist before setUpCameraOutputsIr and openCamera use it, which is why
        // openCameraIR calls this first.
        backgroundThreadIr = new HandlerThread("CameraBackgroundIr");
        backgroundThreadIr.start();
        backgroundHandlerIr = new Handler(backgroundThreadIr.getLooper());
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    public void startBackgroundThreadVl() {
        Log.d(TAG, "startBackgroundThreadVL");
        backgroundThreadVl = new HandlerThread("CameraBackgroundVl");
        backgroundThreadVl.start();
        backgroundHandlerVl = new Handler(backgroundThreadVl.getLooper());

        // The flashlight thread is started and stopped together with the VL thread, so
        // setFlashlightStatus works only while the VL camera is open.
        mBackgroundThreadFlashlight = new HandlerThread("Camera2BackgroundFlashlight");
        mBackgroundThreadFlashlight.start();
        backgroundHandlerFlashlight = new Handler(mBackgroundThreadFlashlight.getLooper());

    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    public void stopBackgroundThreadIr() {
        if (backgroundThreadIr != null) {
            Log.d(TAG, "stopBackgroundThreadIr");
            // quitSafely lets messages already due finish, then join waits for the thread to end;
            // the fields are cleared only after a completed join, so an interrupted join leaves
            // them set.
            backgroundThreadIr.quitSafely();
            try {
                backgroundThreadIr.join();
                backgroundThreadIr = null;
                backgroundHandlerIr = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    public void stopBackgroundThreadVl() {
        if (backgroundThreadVl != null) {
            Log.d(TAG, "stopBackgroundThreadVl");
            // Same shutdown as the IR thread: fields are nulled only after join returns.
            backgroundThreadVl.quitSafely();
            try {
                backgroundThreadVl.join();
                backgroundThreadVl = null;
                backgroundHandlerVl = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
        // Stopped after the VL thread, with the same quit, join and clear sequence.
        if (mBackgroundThreadFlashlight != null) {
            mBackgroundThreadFlashlight.quitSafely();
            try {
                mBackgroundThreadFlashlight.join();
                backgroundHandlerFlashlight = null;
                mBackgroundThreadFlashlight = null;
            } catch (InterruptedException e) {
                Log.e(TAG, e.toString());
            }
        }
    }

}

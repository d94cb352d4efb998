/*
 * Holds the shared set of zoom model configurations. init reads the low, mid and high model file
 * paths from the default MMKV store. It then builds one ZoomModel per level, with output sizes
 * chosen by whether ApuZoomUtils reports APU support; without APU it also builds a fourth,
 * super-level model. Callers read the public model and path fields after init, which returns the
 * helper for chaining.
 */
package com.telriza.baselibrary.util;

import com.gartelor.zoomlibrary.ZoomLevel;
import com.gartelor.zoomlibrary.ZoomModel;
import com.gartelor.zoomlibrary.ZoomScale;
import com.tencent.mmkv.MMKV;

public class ZoomModelHelper {
    private static ZoomModelHelper mInstance;
    public ZoomModel zoomModelLow;
    public ZoomModel zoomModelMid;
    public ZoomModel zoomModelHigh;
    public ZoomModel zoomModelSuper;

    public String lowZoomModelPath;
    public String midZoomModelPath;
    public String highZoomModelPath;
    public String superZoomModelPath;

    /**
     * Obtained from MMKV when the helper is constructed, so MMKV must be initialised before the
     * first getInstance call.
     */
    private MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Creates the helper once, checking again under the class lock.
     */
    public static ZoomModelHelper getInstance() {
        if (mInstance == null) {
            synchronized (ZoomModelHelper.class) {
                if (mInstance == null) {
                    mInstance = new ZoomModelHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 配置放大模型
     */
    public ZoomModelHelper init() {
        return init(null, null);
    }

    /**
     * 配置放大模型
     *
     * @param zoomScaleA
     * @param zoomScaleB
     */
    public ZoomModelHelper init(ZoomScale zoomScaleA, ZoomScale zoomScaleB) {
        // Missing keys give an empty path rather than null.
        lowZoomModelPath = mmkv.decodeString("ZOOM_FILE_PATH", "");
        midZoomModelPath = mmkv.decodeString("ZOOM_MID_FILE_PATH", "");
        highZoomModelPath = mmkv.decodeString("ZOOM_HIGH_FILE_PATH", "");
        if (ApuZoomUtils.isSupportApu()) {
            // With APU, low and mid output 1024x768 and high outputs 1536x1152, all in 4:3.
            // zoomModelSuper is left as it was.
            zoomModelLow = createZoomModel(1024, 768, lowZoomModelPath, ZoomLevel.LEVEL_LOW);
            zoomModelMid = createZoomModel(1024, 768, midZoomModelPath, ZoomLevel.LEVEL_MID);
            zoomModelHigh = createZoomModel(1536, 1152, highZoomModelPath, ZoomLevel.LEVEL_HIGH);
        } else {
            // Without APU, the low model drops to 512x384, while mid and high both use 1024x768.
            zoomModelLow = createZoomModel(512, 384, lowZoomModelPath, ZoomLevel.LEVEL_LOW);
            zoomModelMid = createZoomModel(1024, 768, midZoomModelPath, ZoomLevel.LEVEL_MID);
            zoomModelHigh = createZoomModel(1024, 768, highZoomModelPath, ZoomLevel.LEVEL_HIGH);
            // The super model uses the superZoomModelPath field as currently set, with a 768x576
            // output.
            zoomModelSuper = createZoomModel(768, 576, superZoomModelPath, ZoomLevel.LEVEL_SUPER);
        }
        return this;
    }

    /**
     * Copies the four values into a new ZoomModel without checking them.
     */
    private static ZoomModel createZoomModel(int outputWidth, int outputHeight, String modelPath, ZoomLevel modelLevel) {
        ZoomModel zoomModel = new ZoomModel();
        zoomModel.outputWidth = outputWidth;
        zoomModel.outputHeight = outputHeight;
        zoomModel.modelPath = modelPath;
        zoomModel.modelLevel = modelLevel;
        return zoomModel;
    }
}

/*
 * Picks and starts an APU zoom model for the current device, runs conversions through it, frees
 * it, and stores the zoom mode setting. initModel posts its work to the main handler, chooses a
 * model index from the device family and screen rotation, and only logs the native return code.
 * zoomRun and release pass straight through to APUZoomUtil. useHighZoomMode and resetZoomMode only
 * write the shared ZETA_ZOOM_MODE key in the default MMKV store.
 */
package com.telriza.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.zoomlibrary.ZoomLevel;
import com.dalvitro.apuzoom.APUZoomUtil;
import com.tencent.mmkv.MMKV;

public class ApuZoomUtils {

    /**
     * 初始化apu模型
     */
    public static void initModel(){
        // The native init runs later on the main thread, so initModel returns before init_model
        // has been called; a zoomRun issued right after it is not ordered behind the init by this
        // method.
        MainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String msg = "init_model code = ";

                // The model index follows family and rotation. X2 and the X2Pro/X2L/X15/X919 group
                // both use 0 for 90/270 and 1 for 0/180, while X3 uses 2 and 3.
                if (AppUtil.isX2()){
                    //x2
                    if (AppUtil.isRotate90_270()){
                        //x2_isRotate90_270
                        int code = APUZoomUtil.init_model(0);
                        msg = msg + code + " x2_isRotate90_270";
                    }else{
                        //x2_isRotate0_180
                        int code = APUZoomUtil.init_model(1);
                        msg = msg + code + " x2_isRotate0_180";
                    }
                }else if (AppUtil.isX2ProOrX2LOrX15OrX919()){
                    //x2pro
                    if (AppUtil.isRotate90_270()){
                        //x2pro_isRotate90_270
                        int code = APUZoomUtil.init_model(0);
                        msg = msg + code + " x2pro_isRotate90_270";
                    }else{
                        //x2pro_isRotate0_180
                        int code = APUZoomUtil.init_model(1);
                        msg = msg + code + " x2pro_isRotate0_180";
                    }
                }else if (AppUtil.isX3()){
                    //x3
                    if (AppUtil.isRotate90_270()){
                        //x3_isRotate90_270
                        int code = APUZoomUtil.init_model(2);
                        msg = msg + code + " x3_isRotate90_270";
                    }else{
                        //x3_isRotate0_180
                        int code = APUZoomUtil.init_model(3);
                        msg = msg + code + " x3_isRotate0_180";
                    }
                }else{
                    // Devices outside these families never call init_model, and -100 appears only
                    // in the log.
                    msg = msg + -100;
                }
                LogUtils.d(msg);
            }
        });
    }

    /**
     * 是否支持apu
     */
    public static boolean isSupportApu(){
        // Returns false on every device, whatever initModel did.
        return false;
    }

    /**
     * 释放apu资源
     */
    public static void release(){
        APUZoomUtil.release();
    }

    /**
     * 开始转换
     * @param inputArray 输入数据
     * @param outputArray 输出数据
     */
    public static int zoomRun(byte[] inputArray, byte[] outputArray){
        // The native result code is returned unchanged.
        return APUZoomUtil.zoom_run(inputArray, outputArray);
    }

    /**
     * 切换模式到高清模式 only for x3
     */
    public static void useHighZoomMode(){
        if (AppUtil.isX3()) {
            // On devices other than X3 the stored mode is left as it was.
            MMKV.defaultMMKV().encode("ZETA_ZOOM_MODE", ZoomLevel.LEVEL_HIGH.getValue());
            LogUtils.i("SnpeZoomutil useHighZoomMode");
        }
    }

    /**
     * 恢复默认模式
     */
    public static void resetZoomMode(){
        // Writes the default value on every device, not only X3.
        MMKV.defaultMMKV().encode("ZETA_ZOOM_MODE", AppUtil.getZetaZoomModeDef());
    }
}

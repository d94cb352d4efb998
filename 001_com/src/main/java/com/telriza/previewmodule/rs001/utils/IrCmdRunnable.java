/*
 * Each instance carries one camera handle and a classId and sends one image setting when run.
 * Brightness and contrast are read from MMKV at run time, not at construction. A null camera is
 * skipped in every branch.
 */
package com.telriza.previewmodule.rs001.utils;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.CommonParams;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.global.Constant;

/**
 * 按 classId 发送亮度(0)、对比度(1)或翻转(其他)命令
 */
public final class IrCmdRunnable implements Runnable {
    private final IRCMD ircmd;
    private final int classId;

    public IrCmdRunnable(IRCMD ircmd, int classId) {
        this.classId = classId;
        this.ircmd = ircmd;
    }

    @Override
    public void run() {
        if (classId == 0) {
            if (ircmd != null) {
                MMKV defaultMMKV = MMKV.defaultMMKV();
                int birghtnessValue = defaultMMKV.decodeInt("VIEW_BRIGHTNESS", Constant.VIEW_BRIGHTNESS_DEF);
                LogUtils.i("setViewBrightness->birghtnessValue = " + birghtnessValue);
                // Brightness is sent inverted: a stored 100 goes out as "155" and a stored 0 as
                // "255".
                ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_BRIGHTNESS, new CommonParams.PropImageParamsValue.NumberType((255 - birghtnessValue) + ""));
            }

        } else if (classId == 1) {
            if (ircmd != null) {
                MMKV defaultMMKV = MMKV.defaultMMKV();
                int contastValue = defaultMMKV.decodeInt("VIEW_CONTRAST", Constant.VIEW_CONTRAST_DEF);
                LogUtils.i("setViewContrast->contastValue = " + contastValue);
                // Contrast is sent unchanged, as a decimal string.
                ircmd.setPropImageParams(CommonParams.PropImageParams.IMAGE_PROP_LEVEL_CONTRAST, new CommonParams.PropImageParamsValue.NumberType(contastValue + ""));
            }
        } else {
            // Any other classId, negative ones included, lands here; this method checks ircmd for
            // null itself.
            X2IrCmdUtils.setRotateFlipIRNoThread(ircmd);
        }

    }
}

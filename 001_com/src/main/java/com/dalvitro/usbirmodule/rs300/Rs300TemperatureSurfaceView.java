/*
 * Supplies the temperature figures BaseTemperatureSurfaceView asks for from a LibIRTemp built by
 * initLibIRTemp and fed by setTempData. getTemperatureOfRect samples a rectangle and caches the
 * result, and the max and min getters read that cache. Until a sample exists they return 0 or a
 * (0, 0) point. The max-temperature pixel comes from the cached sample only when AppUtil.is25Hz()
 * is true; otherwise it is whatever setInfoLineBean last set.
 */
package com.dalvitro.usbirmodule.rs300;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.baselibrary.util.AppUtil;
import com.dalvitro.baselibrary.util.ScaleHelper;
import com.dalvitro.commonlibrary.sdkisp.LibIRTemp;
import com.dalvitro.rs300library.bean.InfoLineBean;
import com.dalvitro.usbirmodule.base.BaseTemperatureSurfaceView;

public class Rs300TemperatureSurfaceView extends BaseTemperatureSurfaceView {
    private LibIRTemp.TemperatureSampleResult temperatureSampleEasyResult;
    private LibIRTemp irTemp;
    /**
     * Updated in place by setInfoLineBean; replaced by the sample's point in getMaxTempPoint when
     * is25Hz() holds.
     */
    private Point maxTempPoint = new Point(0, 0);

    public Rs300TemperatureSurfaceView(Context context) {
        super(context);
    }

    public Rs300TemperatureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rs300TemperatureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Point get30HzMaxTempPoint() {
        return temperatureSampleEasyResult == null ? new Point(0, 0) : temperatureSampleEasyResult.maxTemperaturePixel;
    }

    private synchronized Point getMaxTempPoint() {
        if (AppUtil.is25Hz()) {
            maxTempPoint = get30HzMaxTempPoint();
        }
        return maxTempPoint;
    }

    @Override
    public float rectMaxTemperature() {
        return temperatureSampleEasyResult == null ? 0 : temperatureSampleEasyResult.maxTemperature;
    }

    @Override
    public float rectMinTemperature() {
        return temperatureSampleEasyResult == null ? 0 : temperatureSampleEasyResult.minTemperature;
    }

    @Override
    public synchronized Point rectMaxTemperaturePixel() {
        return getMaxTempPoint();
    }

    @Override
    public Point rectMinTemperaturePixel() {
        return temperatureSampleEasyResult == null ? new Point(0, 0) : temperatureSampleEasyResult.minTemperaturePixel;
    }

    @Override
    public float getPointMaxTemperature(Point point) {
        // Returns 0 until a rectangle has been sampled, even though the point lookup itself uses
        // irTemp directly.
        return temperatureSampleEasyResult == null ? 0 : irTemp.getTemperatureOfPoint(point).maxTemperature;
    }

    @Override
    public void getTemperatureOfRect(Rect rect) {
        try {
            // An IllegalArgumentException is printed and the previous sample stays cached, so the
            // getters keep returning older values.
            temperatureSampleEasyResult = irTemp.getTemperatureOfRect(rect);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setInfoLineBean(InfoLineBean infoBean) {
        // While ScaleHelper.isScaling is set the R0 max coordinates are used, otherwise the
        // MaxTemp coordinates; example: not scaling with MaxTemp (10, 20) sets the point to (10,
        // 20).
        if (ScaleHelper.isScaling) {
            LogUtils.l("Rs300TemperatureSurfaceView", "InfoLineBean -getR0MaxX:" + infoBean.getR0MaxX() + "-getR0MaxY:" + infoBean.getR0MaxY());
            maxTempPoint.set(infoBean.getR0MaxX(), infoBean.getR0MaxY());
        } else {
            LogUtils.l("Rs300TemperatureSurfaceView", "InfoLineBean -getMaxTempX:" + infoBean.getMaxTempX() + "-getMaxTempY:" + infoBean.getMaxTempY());
            maxTempPoint.set(infoBean.getMaxTempX(), infoBean.getMaxTempY());
        }
    }

    @Override
    public void setScaleByISP() {
        if (irTemp != null) {
            // Has no effect before initLibIRTemp, and a later initLibIRTemp creates a new instance
            // without this scale.
            irTemp.setScale(64);
        }
    }

    @Override
    public void setTempData(byte[] tempData) {
        // Data arriving before initLibIRTemp is dropped.
        if (irTemp != null)
            irTemp.setTempData(tempData);
    }

    @Override
    public void initLibIRTemp(int width, int height) {
        // Replaces any previous instance, so earlier temperature data and scale are not carried
        // over.
        irTemp = new LibIRTemp(width, height);
    }
}

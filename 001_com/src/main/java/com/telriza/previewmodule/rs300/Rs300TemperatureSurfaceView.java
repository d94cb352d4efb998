/*
 * Supplies the temperature readings that the base surface view draws for RS300 devices: the
 * hottest and coldest pixel positions, the region max and min temperatures, and a point
 * temperature. These values come from two sources. setInfoLineBean caches the figures the device
 * reports. In low-Hz mode, unless the device is the special X3, each getter reads from the latest
 * LibIRTemp rectangle sample instead. initLibIRTemp creates the LibIRTemp instance that
 * setTempData, setScaleByISP and getTemperatureOfRect work on, and getTemperatureOfRect refreshes
 * the sample that the low-Hz getters read.
 */
package com.telriza.previewmodule.rs300;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gartelor.ac020library.bean.InfoLineBean;
import com.gartelor.irutilslibrary.LibIRTemp;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.ScaleHelper;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;
import com.telriza.previewmodule.base.USBMonitorService;

public class Rs300TemperatureSurfaceView extends BaseTemperatureSurfaceView {
    /**
     * Cached hottest pixel. setInfoLineBean updates this Point in place, while the low-Hz path
     * replaces the reference with the sample's own Point.
     */
    public Point maxTempPoint = new Point(0, 0);
    public Point minTempPoint = new Point(0, 0);
    public float rectMaxTemp;
    public float rectMinTemp;
    public float centerPointTemp;

    /**
     * Result of the latest successful getTemperatureOfRect call. It stays null until the first
     * sample, and until then the low-Hz getters yield 0 or (0,0).
     */
    public LibIRTemp.TemperatureSampleResult temperatureSampleEasyResult;
    public LibIRTemp irTemp;

    public Rs300TemperatureSurfaceView(Context context) {
        super(context);
    }

    public Rs300TemperatureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rs300TemperatureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Point getMaxPointFromTempData() {
        return temperatureSampleEasyResult == null ? new Point(0, 0) : temperatureSampleEasyResult.maxTemperaturePixel;
    }

    private Point getMinPointFromTempData() {
        return temperatureSampleEasyResult == null ? new Point(0, 0) : temperatureSampleEasyResult.minTemperaturePixel;
    }

    private float getRectMaxTempFromTempData() {
        return temperatureSampleEasyResult == null ? 0 : temperatureSampleEasyResult.maxTemperature;
    }

    private float getRectMinTempFromTempData() {
        return temperatureSampleEasyResult == null ? 0 : temperatureSampleEasyResult.minTemperature;
    }

    /**
     * In low-Hz mode without the special X3, the cache is overwritten from the rectangle sample
     * before it is returned. Otherwise the value last set by setInfoLineBean is returned. The
     * three getters below follow the same pattern.
     */
    private synchronized Point getMaxTempPoint() {
        //低Hz兼容
        if (AppUtil.isLowHz() && !USBMonitorService.isSpecialX3()) {
            maxTempPoint = getMaxPointFromTempData();
        }
        return maxTempPoint;
    }

    private synchronized Point getMinTempPoint() {
        //低Hz兼容
        if (AppUtil.isLowHz() && !USBMonitorService.isSpecialX3()) {
            minTempPoint = getMinPointFromTempData();
        }
        return minTempPoint;
    }

    private synchronized float getRectMaxTemp() {
        //低Hz兼容
        if (AppUtil.isLowHz() && !USBMonitorService.isSpecialX3()) {
            rectMaxTemp = getRectMaxTempFromTempData();
        }
        return rectMaxTemp;
    }

    private synchronized float getRectMinTemp() {
        //低Hz兼容
        if (AppUtil.isLowHz() && !USBMonitorService.isSpecialX3()) {
            rectMinTemp = getRectMinTempFromTempData();
        }
        return rectMinTemp;
    }

    @Override
    public final synchronized Point finalRectMaxTemperaturePixel() {
        return getMaxTempPoint();
    }

    @Override
    public final Point finalRectMinTemperaturePixel() {
        return getMinTempPoint();
    }

    @Override
    public final float finalRectMaxTemperature() {
        return getRectMaxTemp();
    }

    @Override
    public final float finalRectMinTemperature() {
        return getRectMinTemp();
    }

    @Override
    public final float getPointMaxTemperature(Point point) {
        synchronized (this) {
            //低Hz兼容
            if (AppUtil.isLowHz() && !USBMonitorService.isSpecialX3()) {
                // The point argument is only used on this low-Hz path. Otherwise the cached centre
                // temperature from setInfoLineBean is returned, whatever point is passed.
                centerPointTemp = temperatureSampleEasyResult == null ? 0 : irTemp.getTemperatureOfPoint(point).maxTemperature;
            }
            return centerPointTemp;
        }
    }

    public void setInfoLineBean(InfoLineBean infoLineBean) {
        // While scaling, the R0 region figures are used, and the centre reading comes from P1 when
        // the crosshair state is on, else from P0. Without scaling, the whole-frame max and min
        // and P0 are used.
        if (ScaleHelper.isScaling) {
            maxTempPoint.set(infoLineBean.getR0MaxX(), infoLineBean.getR0MaxY());
            minTempPoint.set(infoLineBean.getR0MinX(), infoLineBean.getR0MinY());
            rectMaxTemp = infoLineBean.getR0MaxTemp();
            rectMinTemp = infoLineBean.getR0MinTemp();
            if (ProductType.getCrossHairState()) {
                centerPointTemp = infoLineBean.getP1Temp();
            } else {
                centerPointTemp = infoLineBean.getP0Temp();
            }
        } else {
            maxTempPoint.set(infoLineBean.getMaxTempX(), infoLineBean.getMaxTempY());
            minTempPoint.set(infoLineBean.getMinTempX(), infoLineBean.getMinTempY());
            rectMaxTemp = infoLineBean.getMaxTemp();
            rectMinTemp = infoLineBean.getMinTemp();
            centerPointTemp = infoLineBean.getP0Temp();
        }
    }

    @Override
    public final void getTemperatureOfRect(Rect rect) {
        try {
            // If the library throws IllegalArgumentException, it is logged and the previous sample
            // is kept, so the low-Hz getters go on returning its values.
            temperatureSampleEasyResult = irTemp.getTemperatureOfRect(rect);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setScaleByISP() {
        if (irTemp != null) {
            // 64 is passed as-is to the library's scale setting. Before initLibIRTemp has run,
            // this call does nothing.
            irTemp.setScale(64);
        }
    }

    @Override
    public void setTempData(byte[] buffData) {
        if (irTemp != null) {
            irTemp.setTempData(buffData);
        }
    }

    @Override
    public final void initLibIRTemp(int width, int height) {
        // Replaces any earlier instance. The new one holds no temperature data until setTempData
        // runs.
        irTemp = new LibIRTemp(width, height);
    }

}

/*
 * Adapts LibIRTemp to the base surface view's temperature hooks. initLibIRTemp must run first,
 * because the other methods read from the libIRTemp instance it creates. getTemperatureOfRect
 * samples a rectangle and caches the result in sampleResult, and the finalRect* getters read that
 * cached sample, returning 0 or a (0, 0) point until one exists.
 */
package com.telriza.previewmodule.rs001;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.gartelor.irutilslibrary.LibIRTemp;
import com.telriza.previewmodule.base.BaseTemperatureSurfaceView;

public class Rs001TemperatureSurfaceView extends BaseTemperatureSurfaceView {

    public LibIRTemp libIRTemp;
    public LibIRTemp.TemperatureSampleResult sampleResult;

    public Rs001TemperatureSurfaceView(Context context) {
        super(context);
    }

    public Rs001TemperatureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Rs001TemperatureSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void initLibIRTemp(int width, int height) {

        libIRTemp = new LibIRTemp(width, height);

    }

    @Override
    public void setScaleByISP() {
        if (libIRTemp != null) {
            // The fixed value 16 is passed whenever the base class asks for the ISP-based scale;
            // nothing happens before initialisation.
            libIRTemp.setScale(16);
        }
    }

    @Override
    public void setTempData(byte[] src){
        if (libIRTemp != null){
            libIRTemp.setTempData(src);
        }
    }

    @Override
    public void getTemperatureOfRect(Rect rect) {
        // Requires initLibIRTemp to have run; the sample replaces any previous one and feeds all
        // four finalRect* getters.
        sampleResult = libIRTemp.getTemperatureOfRect(rect);

    }

    @Override
    public float finalRectMaxTemperature() {
        // Before the first rectangle sample this returns 0, not a measured value.
        if (sampleResult == null) {
            return 0;
        }
        return sampleResult.maxTemperature;
    }

    @Override
    public Point finalRectMaxTemperaturePixel() {
        if (sampleResult == null) {
            return new Point(0, 0);
        }
        return sampleResult.maxTemperaturePixel;
    }

    @Override
    public float finalRectMinTemperature() {
        if (sampleResult == null) {
            return 0;
        }
        return sampleResult.minTemperature;
    }

    @Override
    public Point finalRectMinTemperaturePixel() {
        if (sampleResult == null) {
            return new Point(0, 0);
        }
        return sampleResult.minTemperaturePixel;
    }

    @Override
    public float getPointMaxTemperature(Point point) {
        // The guard checks only that a rectangle has been sampled; the point is then sampled
        // afresh, and sampleResult is left unchanged.
        if (sampleResult == null) {
            return 0;
        }
        LibIRTemp.TemperatureSampleResult result = libIRTemp.getTemperatureOfPoint(point);
        return result.maxTemperature;
    }

}

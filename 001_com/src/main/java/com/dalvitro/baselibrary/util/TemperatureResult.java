/*
 * Carries one temperature measurement together with its id, its mode and the point, line and
 * rectangle views. The constructor passes the sample readings through
 * tempSetHelper.handleOperateTempForUnitC, keyed by id, and writes each returned value back into
 * the same sample object before storing it. After that, the getters and setters only read or
 * replace fields and never apply that step again.
 */
package com.dalvitro.baselibrary.util;

import com.dalvitro.baselibrary.global.TempInfoMode;
import com.dalvitro.baselibrary.widget.LineView;
import com.dalvitro.baselibrary.widget.PointView;
import com.dalvitro.baselibrary.widget.RectView;
import com.dalvitro.iruvc.sdkisp.LibIRTemp;

public class TemperatureResult {
    private String id;
    private TempInfoMode tempInfoMode;
    private PointView pointView;
    private LineView lineView;
    private RectView rectView;
    private LibIRTemp.TemperatureSampleResult temperatureSampleResult;

    public TemperatureResult(TempSetHelper tempSetHelper, String id, TempInfoMode tempInfoMode, PointView pointView, LineView lineView, RectView rectView, LibIRTemp.TemperatureSampleResult temperatureSampleResult) {
        this.id = id;
        this.tempInfoMode = tempInfoMode;
        this.pointView = pointView;
        this.lineView = lineView;
        this.rectView = rectView;
        // Which readings are replaced depends on the mode. POINT replaces only maxTemperature,
        // while LINE and RECTANGLE replace max, average and min in that order. Any other mode,
        // including null, leaves all three untouched. A null sample throws NullPointerException
        // for these three modes but is stored as is otherwise.
        if (tempInfoMode == TempInfoMode.POINT) {
            // The caller's object is changed in place, so passing the same sample to a second
            // constructor would run each reading through the helper twice.
            temperatureSampleResult.maxTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.maxTemperature);
        } else if (tempInfoMode == TempInfoMode.LINE) {
            temperatureSampleResult.maxTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.maxTemperature);
            temperatureSampleResult.averageTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.averageTemperature);
            temperatureSampleResult.minTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.minTemperature);
        } else if (tempInfoMode == TempInfoMode.RECTANGLE) {
            temperatureSampleResult.maxTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.maxTemperature);
            temperatureSampleResult.averageTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.averageTemperature);
            temperatureSampleResult.minTemperature = tempSetHelper.handleOperateTempForUnitC(id, temperatureSampleResult.minTemperature);
        }
        this.temperatureSampleResult = temperatureSampleResult;
    }

    public String getId() {
        return id;
    }

    public LineView getLineView() {
        return lineView;
    }

    public PointView getPointView() {
        return pointView;
    }

    public RectView getRectView() {
        return rectView;
    }

    public TempInfoMode getTempInfoMode() {
        return tempInfoMode;
    }

    public LibIRTemp.TemperatureSampleResult getTemperatureSampleResult() {
        return temperatureSampleResult;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineView(LineView lineView) {
        this.lineView = lineView;
    }

    public void setPointView(PointView pointView) {
        this.pointView = pointView;
    }

    public void setRectView(RectView rectView) {
        this.rectView = rectView;
    }

    public void setTempInfoMode(TempInfoMode tempInfoMode) {
        this.tempInfoMode = tempInfoMode;
    }

    /**
     * The value is stored unchanged; unlike in the constructor, its readings are not passed
     * through tempSetHelper.
     */
    public void setTemperatureSampleResult(LibIRTemp.TemperatureSampleResult temperatureSampleResult) {
        this.temperatureSampleResult = temperatureSampleResult;
    }
}

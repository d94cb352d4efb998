/*
 * Holds one labelled point to draw, with an id from a random UUID for each instance and center
 * content that starts as an empty string.
 */
package com.dalvitro.baselibrary.widget;

import android.graphics.Point;
import android.graphics.RectF;

import java.util.UUID;

public class PointView {
    private RectF rectF;
    private String id;//定义一个点id，用于标记画一个点
    private String mLabel;//定义一个点标签（用于区别多个点）
    private String mContent;//中间显示内容
    private Point mPoint;

    /**
     * Keeps the point by reference, so later changes to that Point object show through getmPoint.
     */
    public PointView(String label, Point point) {
        id = UUID.randomUUID().toString();
        mLabel = label;
        mContent = "";
        mPoint = point;
    }

    public String getId() {
        return id;
    }

    public String getmContent() {
        return mContent;
    }

    public String getmLabel() {
        return mLabel;
    }

    public Point getmPoint() {
        return mPoint;
    }

    /**
     * Replaces the random id, so two instances can end up sharing one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public void setmPoint(Point mPoint) {
        this.mPoint = mPoint;
    }
}

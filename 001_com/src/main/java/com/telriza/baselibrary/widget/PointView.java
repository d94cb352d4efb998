/*
 * Plain data holder that pairs a label and a Point with a content string and a string id. Each
 * instance gets a random UUID as its id on creation, and setId can replace it; content starts
 * empty.
 */
package com.telriza.baselibrary.widget;

import android.graphics.Point;
import android.graphics.RectF;

import java.util.UUID;

public class PointView {
    private Point mPoint;
    private String mContent;
    private String mLabel;
    private String id;
    private RectF rectF;

    public PointView(String label, Point point) {
        // A random UUID keeps ids distinct between instances unless setId reuses one.
        this.id = UUID.randomUUID().toString();
        this.mLabel = label;
        this.mContent = "";
        this.mPoint = point;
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

    /**
     * Returns the stored Point itself, so changes to it change this object's point.
     */
    public Point getmPoint() {
        return mPoint;
    }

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

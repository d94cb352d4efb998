/*
 * Plain data holder that pairs a label and a Rect with a content string and a string id. Each
 * instance gets a random UUID as its id on creation, and setId can replace it; content starts
 * empty.
 */
package com.telriza.baselibrary.widget;

import android.graphics.Rect;

import java.util.UUID;

public class RectView {
    private Rect mRect;
    private String mContent;
    private String mLabel;
    private String id;

    public RectView(String label, Rect rect) {
        // A random UUID keeps ids distinct unless setId reuses one.
        this.id = UUID.randomUUID().toString();
        this.mLabel = label;
        this.mContent = "";
        this.mRect = rect;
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
     * Returns the stored Rect itself, so changes to it change this object's rectangle.
     */
    public Rect getmRect() {
        return mRect;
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

    public void setmRect(Rect mRect) {
        this.mRect = mRect;
    }
}

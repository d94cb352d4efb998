/*
 * Holds one labelled rectangle to draw, with a random UUID id for each instance and center content
 * that starts as an empty string.
 */
package com.dalvitro.baselibrary.widget;

import android.graphics.Rect;

import java.util.UUID;

public class RectView {
    private String id;//定义一个矩形id，用于标记画一个矩形
    private String mLabel;//定义一个矩形标签（用于区别多个矩形）
    private String mContent;//中间显示内容
    private Rect mRect;

    /**
     * Keeps the rect by reference, so changes to that Rect object show through getmRect.
     */
    public RectView(String label, Rect rect) {
        id = UUID.randomUUID().toString();
        mLabel = label;
        mContent = "";
        mRect = rect;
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

    public Rect getmRect() {
        return mRect;
    }

    /**
     * Replaces the random id, after which uniqueness rests on the caller.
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

    public void setmRect(Rect mRect) {
        this.mRect = mRect;
    }
}

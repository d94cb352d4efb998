/*
 * Holds a label, a text content and a Line, and gives each instance a random UUID string as its id
 * at construction; setId can replace it.
 */
package com.dalvitro.baselibrary.widget;

import com.gartelor.irutilslibrary.bean.Line;

import java.util.UUID;

public class LineView {
    private String id;
    private String mLabel;
    private String mContent;
    private Line mLine;

    public LineView(String label, Line line) {
        this.id = UUID.randomUUID().toString();
        this.mLabel = label;
        // Content starts empty rather than null, so getmContent returns a string until setmContent
        // is called.
        this.mContent = "";
        this.mLine = line;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public Line getmLine() {
        return mLine;
    }

    public void setmLine(Line mLine) {
        this.mLine = mLine;
    }
}

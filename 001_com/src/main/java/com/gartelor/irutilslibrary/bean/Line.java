package com.gartelor.irutilslibrary.bean;

import android.graphics.Point;

/**
 * 一条线
 *
 */

public class Line {

    /**
     * 起始点
     */
    public Point start;
    /**
     * 终点
     */
    public Point end;

    /**
     * 构造方法
     * @param start 起点
     * @param end 终点
     */
    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Leaves start and end null.
     */
    public Line() {

    }

    /**
     * 构造方法
     * @param line 线
     */
    public Line(Line line){
        // Copies the two Point references, so both lines share and mutate the same Point objects.
        start = line.start;
        end = line.end;
    }
}

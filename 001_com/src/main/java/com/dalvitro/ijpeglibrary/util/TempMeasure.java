/*
 * Holds one temperature measurement as a plain bean: its type, a label, two coordinate pairs (the
 * second pair also serves as radii), distance, emissivity, reference temperature, the max, min and
 * average results, and the points where the max and min lie. The setters for type, label and the
 * four coordinates pass the value to a DataHelper check before assigning, so those fields change
 * only when the check returns normally. The float and location setters store whatever they are
 * given. toString lists the scalar fields one per line but leaves out temp_num and both locations.
 */
package com.dalvitro.ijpeglibrary.util;

import android.graphics.Point;

public class TempMeasure {
    // ( u8 )测温类型
    private short type;
    // 标签显示名称
    private String label;
    // ( u16 )x1
    private int x1;
    // ( u16 )y1
    private int y1;
    // ( u16 )x2或r1
    private int x2_or_r1;
    // ( u16 )y2或r2
    private int y2_or_r2;
    // ( float )距离
    private float dist;
    // ( float )发射率
    private float ems;
    // ( float )参考温度
    private float ref_temp;
    // ( float )最高温度
    private float max_temp;
    // ( float )最低温度
    private float min_temp;
    // ( float )平均温度
    private float avg_temp;
    // 测温点个数
    @Deprecated
    private short temp_num;

    /**
     * Points of the hottest and coldest spots; both stay null until set, and the getters return
     * the stored Point reference itself rather than a copy.
     */
    private Point max_temp_location;
    private Point min_temp_location;
    public short getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2_or_r1() {
        return x2_or_r1;
    }

    public int getY2_or_r2() {
        return y2_or_r2;
    }

    public float getDist() {
        return dist;
    }

    public float getEms() {
        return ems;
    }

    public float getRef_temp() {
        return ref_temp;
    }

    public float getMax_temp() {
        return max_temp;
    }

    public float getMin_temp() {
        return min_temp;
    }

    public float getAvg_temp() {
        return avg_temp;
    }
    @Deprecated
    public short getTemp_num() {
        return temp_num;
    }
    public Point getMax_temp_location() {
        return max_temp_location;
    }

    public Point getMin_temp_location() {
        return min_temp_location;
    }
    public void setType(short type) {
        // If checkU8Value throws, the assignment is skipped and the previous type is kept.
        DataHelper.checkU8Value(type);
        this.type = type;
    }

    public void setLabel(String label) {
        // The label is validated with a limit argument of 32 before it replaces the old value; a
        // throwing check leaves the old label in place.
        DataHelper.checkStringValue(32, label);
        this.label = label;
    }

    public void setX1(int x1) {
        DataHelper.checkU16Value(x1);
        this.x1 = x1;
    }

    public void setY1(int y1) {
        DataHelper.checkU16Value(y1);
        this.y1 = y1;
    }

    public void setX2_or_r1(int x2_or_r1) {
        // Uses the same u16 check as x1 and y1, whether the value is used as a coordinate or as a
        // radius.
        DataHelper.checkU16Value(x2_or_r1);
        this.x2_or_r1 = x2_or_r1;
    }

    public void setY2_or_r2(int y2_or_r2) {
        DataHelper.checkU16Value(y2_or_r2);
        this.y2_or_r2 = y2_or_r2;
    }

    public void setDist(float dist) {
        this.dist = dist;
    }

    public void setEms(float ems) {
        this.ems = ems;
    }

    public void setRef_temp(float ref_temp) {
        this.ref_temp = ref_temp;
    }

    public void setMax_temp(float max_temp) {
        this.max_temp = max_temp;
    }

    public void setMin_temp(float min_temp) {
        this.min_temp = min_temp;
    }

    public void setAvg_temp(float avg_temp) {
        this.avg_temp = avg_temp;
    }

    @Deprecated
    public void setTemp_num(short temp_num) {
        this.temp_num = temp_num;
    }

    public void setMax_temp_location(Point max_temp_location) {
        this.max_temp_location = max_temp_location;
    }

    public void setMin_temp_location(Point min_temp_location) {
        this.min_temp_location = min_temp_location;
    }

    @Override
    public String toString() {
        // Starts and ends with a newline, with one name = value pair per line in declaration
        // order.
        return "\n" +
                "type = " + type + "\n" +
                "label = " + label + "\n" +
                "x1 = " + x1 + "\n" +
                "y1 = " + y1 + "\n" +
                "x2_or_r1 = " + x2_or_r1 + "\n" +
                "y2_or_r2 = " + y2_or_r2 + "\n" +
                "dist = " + dist + "\n" +
                "ems = " + ems + "\n" +
                "ref_temp = " + ref_temp + "\n" +
                "max_temp = " + max_temp + "\n" +
                "min_temp = " + min_temp + "\n" +
                "avg_temp = " + avg_temp + "\n";
    }
}

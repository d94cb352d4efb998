/*
 * Holds the same measurement record as TempMeasure, but keeps the hottest and coldest positions as
 * separate int x and y fields instead of Point objects, and has no temp_num. Only the type setter
 * validates. It takes a CommonParams.TempMeasureType, reads its short value, runs the u8 check,
 * and only then stores it. Every other setter assigns its argument unchanged. getType therefore
 * returns the raw short, not the enum. toString prints every field one per line, including the
 * four position coordinates.
 */
package com.dalvitro.ijpeglibrary.util;

public class TempMeasure0210 {
    //（u8）测温类型
    private short type;
    // 标签显示名称
    private String label;
    /**
     * First coordinate pair; unlike TempMeasure, setX1 and setY1 store any int without a u16
     * check.
     */
    private int x1;
    private int y1;
    // x2或r1
    private int x2_or_r1;
    // y2或r2
    private int y2_or_r2;
    //（float）距离
    private float dist;
    //（float）发射率
    private float ems;
    //（float）参考温度
    private float ref_temp;
    //（float）最高温度
    private float max_temp;
    // 最高温度位置X
    private int max_temp_x;
    // 最高温度位置Y
    private int max_temp_y;
    //（float）最低温度
    private float min_temp;
    // 最低温度位置X
    private int min_temp_x;
    // 最低温度位置Y
    private int min_temp_y;
    //（float）平均温度
    private float avg_temp;

    public short getType() {
        return type;
    }

    public void setType(CommonParams.TempMeasureType paramType) {
        // The instanceof test is true for any non-null argument; a null argument fails it and
        // lands in the else branch, which throws this RuntimeException instead of a
        // NullPointerException.
        if (paramType instanceof CommonParams.TempMeasureType) {
            short value = paramType.getValue();
            // If the u8 check throws, type keeps its previous value.
            DataHelper.checkU8Value(value);
            this.type = value;
        } else {
            throw new RuntimeException("The format of the parameter type and the type value do not match.");
        }
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // TempMeasure checks its label with a limit of 32; here any string, including null, is
        // stored as given.
        this.label = label;
    }

    public int getX1() {
        return x1;
    }

    public void setX1(int x1) {
        this.x1 = x1;
    }

    public int getY1() {
        return y1;
    }

    public void setY1(int y1) {
        this.y1 = y1;
    }

    public int getX2_or_r1() {
        return x2_or_r1;
    }

    public void setX2_or_r1(int x2_or_r1) {
        this.x2_or_r1 = x2_or_r1;
    }

    public int getY2_or_r2() {
        return y2_or_r2;
    }

    public void setY2_or_r2(int y2_or_r2) {
        this.y2_or_r2 = y2_or_r2;
    }

    public float getDist() {
        return dist;
    }

    public void setDist(float dist) {
        this.dist = dist;
    }

    public float getEms() {
        return ems;
    }

    public void setEms(float ems) {
        this.ems = ems;
    }

    public float getRef_temp() {
        return ref_temp;
    }

    public void setRef_temp(float ref_temp) {
        this.ref_temp = ref_temp;
    }

    public float getMax_temp() {
        return max_temp;
    }

    public void setMax_temp(float max_temp) {
        this.max_temp = max_temp;
    }

    public int getMax_temp_x() {
        return max_temp_x;
    }

    public void setMax_temp_x(int max_temp_x) {
        this.max_temp_x = max_temp_x;
    }

    public int getMax_temp_y() {
        return max_temp_y;
    }

    public void setMax_temp_y(int max_temp_y) {
        this.max_temp_y = max_temp_y;
    }

    public float getMin_temp() {
        return min_temp;
    }

    public void setMin_temp(float min_temp) {
        this.min_temp = min_temp;
    }

    public int getMin_temp_x() {
        return min_temp_x;
    }

    public void setMin_temp_x(int min_temp_x) {
        this.min_temp_x = min_temp_x;
    }

    public int getMin_temp_y() {
        return min_temp_y;
    }

    public void setMin_temp_y(int min_temp_y) {
        this.min_temp_y = min_temp_y;
    }

    public float getAvg_temp() {
        return avg_temp;
    }

    public void setAvg_temp(float avg_temp) {
        this.avg_temp = avg_temp;
    }


    @Override
    public String toString() {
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
                "max_temp_x = " + max_temp_x + "\n" +
                "max_temp_y = " + max_temp_y +  "\n" +
                "min_temp = " + min_temp +  "\n" +
                "min_temp_x = " + min_temp_x +  "\n" +
                "min_temp_y = " + min_temp_y + "\n" +
                "avg_temp = " + avg_temp + "\n";
    }
}

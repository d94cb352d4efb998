/*
 * Describes a selectable point with an id, a name, a colour, a circle centre and a deprecated
 * rectangle, and carries it across Parcels. getName may wrap the stored name in a string resource,
 * depending on needSplicingPointText. The Parcel constructor, readFromParcel and writeToParcel
 * share one field order, and all three must keep it.
 */
package com.telriza.baselibrary.bean;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.util.AppUtil;

public class CompoundBowPointBean implements Parcelable {
    private int id;//每个点位的id
    private String name;//点位名
    /**
     * May be null; getSelectRectF hides that from callers, and writeToParcel passes the null
     * through.
     */
    @Deprecated
    private RectF selectRectF;//点位的区域
    /**
     * Stays 0 until its setter runs, because no constructor sets the centre.
     */
    private int circleCenterX;//圆心x
    private int circleCenterY;//圆心y
    @ColorInt
    private int color;//颜色
    /**
     * When true, getName formats the name into the point_with string resource; the stored name
     * itself stays raw.
     */
    private boolean needSplicingPointText; //名称是否需要拼接"点"的文本

    /**
     * Defaults needSplicingPointText to true, so getName formats the name.
     */
    public CompoundBowPointBean(int id, String name, @ColorInt int selectColor) {
        this(id, name, selectColor, true);
    }

    public CompoundBowPointBean(int id, String name, @ColorInt int selectColor, boolean needSplicingPointText) {
        this.id = id;
        this.name = name;
        this.color = selectColor;
        this.needSplicingPointText = needSplicingPointText;
    }

    public int getCircleCenterX() {
        return circleCenterX;
    }

    public int getCircleCenterY() {
        return circleCenterY;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        // The format string is fetched through AppUtil on every call, while toString and setName
        // work on the raw name.
        if (isNeedSplicingPointText()) {
            return String.format(AppUtil.getString(R.string.point_with), name);
        }
        return name;
    }

    public RectF getSelectRectF() {
        // Returns a new empty RectF when none was set. Changes to that instance are not stored, so
        // only setSelectRectF keeps a rectangle.
        return selectRectF == null ? new RectF() : selectRectF;
    }
    public boolean isNeedSplicingPointText() {
        return needSplicingPointText;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in writeToParcel's order: id, name, rect, centre x, centre y,
     * colour, then the flag as a byte.
     */
    public void readFromParcel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        selectRectF = in.readParcelable(RectF.class.getClassLoader());
        circleCenterX = in.readInt();
        circleCenterY = in.readInt();
        color = in.readInt();
        needSplicingPointText = in.readByte() != 0;
    }

    /**
     * Reads in the same order as readFromParcel; the flag byte comes last, and any nonzero value
     * means true.
     */
    public CompoundBowPointBean(Parcel in) {
        needSplicingPointText = true;
        id = in.readInt();
        name = in.readString();
        selectRectF = in.readParcelable(RectF.class.getClassLoader());
        circleCenterX = in.readInt();
        circleCenterY = in.readInt();
        color = in.readInt();
        needSplicingPointText = in.readByte() != 0;
    }

    public static final Creator<CompoundBowPointBean> CREATOR = new Creator<CompoundBowPointBean>() {
        @Override
        public CompoundBowPointBean createFromParcel(Parcel source) {
            return new CompoundBowPointBean(source);
        }

        @Override
        public CompoundBowPointBean[] newArray(int size) {
            return new CompoundBowPointBean[size];
        }
    };

    public void setCircleCenterX(int circleCenterX) {
        this.circleCenterX = circleCenterX;
    }

    public void setCircleCenterY(int circleCenterY) {
        this.circleCenterY = circleCenterY;
    }

    public void setColor(@ColorInt int selectColor) {
        this.color = selectColor;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedSplicingPointText(boolean needSplicingPointText) {
        this.needSplicingPointText = needSplicingPointText;
    }

    public void setSelectRectF(RectF selectRectF) {
        this.selectRectF = selectRectF;
    }

    @Override
    @NonNull
    public String toString() {
        return "CompoundBowPointBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", selectRectF=" + selectRectF +
                ", circleCenterX=" + circleCenterX +
                ", circleCenterY=" + circleCenterY +
                ", color=" + color +
                ", needSplicingPointText=" + needSplicingPointText +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeParcelable(selectRectF, flags);
        dest.writeInt(circleCenterX);
        dest.writeInt(circleCenterY);
        dest.writeInt(color);
        // Stored as one byte: 1 for true, 0 for false.
        dest.writeByte(needSplicingPointText ? (byte) 1 : 0);
    }
}

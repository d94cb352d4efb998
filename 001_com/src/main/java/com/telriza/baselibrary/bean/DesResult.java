/*
 * Parcelable record of a type code and two URL strings, a picture URL and a target URL, filled
 * through setters after the no-argument constructor.
 */
package com.telriza.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DesResult implements Parcelable {
    /**
     * Stays 0 until setType runs, and picUrl and targetUrl stay null until set.
     */
    private int type;
    private String picUrl;
    private String targetUrl;

    public int getType() {
        return type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Lets an instance be built before the setters run, since the only other constructor reads a
     * Parcel.
     */
    public DesResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order type, picUrl, targetUrl must match the Parcel constructor, and null strings pass
     * through writeString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.picUrl);
        dest.writeString(this.targetUrl);
    }

    public DesResult(Parcel in) {
        this.type = in.readInt();
        this.picUrl = in.readString();
        this.targetUrl = in.readString();
    }

    public static final Parcelable.Creator<DesResult> CREATOR = new Parcelable.Creator<DesResult>() {
        @Override
        public DesResult createFromParcel(Parcel source) {
            return new DesResult(source);
        }

        @Override
        public DesResult[] newArray(int size) {
            return new DesResult[size];
        }
    };
}

/*
 * Parcelable pair of an sn string and an addTime long, both changeable through setters.
 */
package com.telriza.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActiveResult implements Parcelable {
    private String sn;
    private long addTime;

    public ActiveResult(String sn, long addTime) {
        this.sn = sn;
        this.addTime = addTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getSn() {
        return sn;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sn and then addTime, and the Parcel constructor reads them in that same order, so the
     * two must change together. A null sn survives the round trip because writeString and
     * readString carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sn);
        dest.writeLong(this.addTime);
    }

    public ActiveResult(Parcel in) {
        this.sn = in.readString();
        this.addTime = in.readLong();
    }

    public static final Parcelable.Creator<ActiveResult> CREATOR = new Parcelable.Creator<ActiveResult>() {
        @Override
        public ActiveResult createFromParcel(Parcel source) {
            return new ActiveResult(source);
        }

        @Override
        public ActiveResult[] newArray(int size) {
            return new ActiveResult[size];
        }
    };
}

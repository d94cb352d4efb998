/*
 * Plain holder for capture metadata: date-time, make, model and orientation strings plus a
 * Location, with no checks in any setter. toString prints make, model, date-time, latitude and
 * longitude. The coordinates print as empty text when no location is set, and orientation is
 * stored but never printed.
 */
package com.dalvitro.ijpeglibrary.util;

import android.location.Location;

public class ExifBean {
    private String TAG_DATETIME;    // 拍摄时间
    private String TAG_MAKE;// 设备厂商
    private String TAG_MODEL;   // 设备型号
    private String TAG_ORIENTATION;  // 图片方向
    /**
     * May stay null; getLocation then returns null, and toString allows for that.
     */
    private Location location;  // 经纬度
    public Location getLocation() {
        return location;
    }

    public String getTAG_DATETIME() {
        return TAG_DATETIME;
    }

    public String getTAG_MAKE() {
        return TAG_MAKE;
    }

    public String getTAG_MODEL() {
        return TAG_MODEL;
    }

    public String getTAG_ORIENTATION() {
        return TAG_ORIENTATION;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setTAG_DATETIME(String TAG_DATETIME) {
        this.TAG_DATETIME = TAG_DATETIME;
    }

    public void setTAG_MAKE(String TAG_MAKE) {
        this.TAG_MAKE = TAG_MAKE;
    }

    public void setTAG_MODEL(String TAG_MODEL) {
        this.TAG_MODEL = TAG_MODEL;
    }

    public void setTAG_ORIENTATION(String TAG_ORIENTATION) {
        this.TAG_ORIENTATION = TAG_ORIENTATION;
    }

    @Override
    public String toString() {
        return "TAG_MAKE="+TAG_MAKE +
                "\nTAG_MODEL="+TAG_MODEL +
                "\nTAG_DATETIME="+TAG_DATETIME +
                "\ngetLatitude="+ (location!=null ? location.getLatitude() : "") +
                "\ngetLongitude="+ (location!=null ? location.getLongitude() : "");
    }
}

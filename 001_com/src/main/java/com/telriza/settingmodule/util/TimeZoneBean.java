/*
 * Holds one time zone entry (ID, GMT offset text, display name, selected flag) for the settings
 * list. It can be passed through a Parcel and sorted by UTC offset. The Parcel carries ids, gmt,
 * name and isSelect in that fixed order; zoneOffset is not written. So a bean rebuilt from a
 * Parcel has no offset until setZoneOffset is called, and until then it compares equal to every
 * other bean.
 */
package com.telriza.settingmodule.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.time.ZoneOffset;

public class TimeZoneBean implements Parcelable, Comparable {
    public static final Creator<TimeZoneBean> CREATOR = new Creator<TimeZoneBean>() {
        @Override
        public TimeZoneBean createFromParcel(Parcel source) {
            return new TimeZoneBean(source);
        }

        @Override
        public TimeZoneBean[] newArray(int size) {
            return new TimeZoneBean[size];
        }
    };
    private String gmt;
    private String ids;
    private boolean isSelect;
    private String name;
    private ZoneOffset zoneOffset;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other shifts every field.
     */
    public TimeZoneBean(Parcel parcel) {
        this.ids = parcel.readString();
        this.gmt = parcel.readString();
        this.name = parcel.readString();
        this.isSelect = parcel.readByte() != 0;
    }

    /**
     * Sorts ascending by offset in seconds. For example, +08:00 (28800) against -05:00 (-18000)
     * gives 46800, so +08:00 sorts later. Offsets stay within ±18 hours, so the subtraction cannot
     * overflow. A missing offset on either side counts as equal.
     */
    public final int compareTo(Object obj) {
        TimeZoneBean timeZoneBean = (TimeZoneBean) obj;
        ZoneOffset zoneOffset = this.zoneOffset;
        return (zoneOffset == null || timeZoneBean.zoneOffset == null) ? 0 : zoneOffset.getTotalSeconds() - timeZoneBean.zoneOffset.getTotalSeconds();
    }

    public final int describeContents() {
        return 0;
    }

    public final String getGmt() {
        return this.gmt;
    }

    public final String getIds() {
        return this.ids;
    }

    /**
     * Swaps a null or empty name for "" and stores it, so callers such as the adapter's filter can
     * call toLowerCase without a null check.
     */
    public final String getName() {
        if (TextUtils.isEmpty(this.name)) {
            this.name = "";
        }
        return this.name;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final void setZoneOffset(ZoneOffset zoneOffset) {
        this.zoneOffset = zoneOffset;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.ids);
        parcel.writeString(this.gmt);
        parcel.writeString(this.name);
        parcel.writeByte(this.isSelect ? (byte) 1 : 0);
    }

    /**
     * This constructor leaves zoneOffset unset; callers needing ordering must call setZoneOffset
     * afterwards.
     */
    public TimeZoneBean(String ids, String gmt, String name) {
        this.ids = ids;
        this.gmt = gmt;
        this.name = name;
    }
}

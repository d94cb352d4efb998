/*
 * Carries the session token and the phone number as a Parcelable, so the pair can be passed in an
 * Intent or Bundle and rebuilt on the other side.
 */
package com.telriza.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The login reply (token), with the phone that logged in. Kept in MMKV under "USER_INFO".
 */
public class UserInfo implements Parcelable {
    private String token;
    private String phone;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The token is written before the phone. The Parcel constructor reads them back in that
        // same order, so changing the order on one side would swap the values.
        dest.writeString(this.token);
        dest.writeString(this.phone);
    }

    /**
     * This is the only constructor declared, so Java adds no no-argument constructor for this
     * class.
     */
    public UserInfo(Parcel in) {
        this.token = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}

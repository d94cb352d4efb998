/*
 * Holds one scanned BLE device's id, name, MAC address, signal strength and connection flag, and
 * lets it pass between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, and CREATOR rebuilds each instance
 * through that constructor.
 */
package com.telriza.baselibrary.blerange;

import android.os.Parcel;
import android.os.Parcelable;

public class BLEDeviceInfo implements Parcelable {
    public String id;
    public String name;
    public String mac;
    public int rssi;
    public boolean connected;

    /**
     * True when the name starts with "@" and is exactly 11 characters long, or starts with "BT_"
     * and is exactly 15 characters long; a null name throws NullPointerException.
     */
    public boolean hasPrefix() {
        return (name.startsWith("@") && name.length() == 11) || (name.startsWith("BT_") && name.length() == 15);
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnectStatus(boolean connected) {
        this.connected = connected;
    }

    /**
     * The connected flag is not set here, so it starts false until setConnectStatus is called.
     */
    public BLEDeviceInfo(String uuid, String name, String mac, int rssi) {
        this.id = uuid;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BLEDeviceInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                ", connected=" + connected +
                '}';
    }

    public BLEDeviceInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        mac = in.readString();
        rssi = in.readInt();
        // The flag is stored as one byte, written as 1 for true and 0 for false; any nonzero byte
        // reads back as true.
        connected = in.readByte() != 0;
    }

    public static final Creator<BLEDeviceInfo> CREATOR = new Creator<BLEDeviceInfo>() {
        @Override
        public BLEDeviceInfo createFromParcel(Parcel in) {
            return new BLEDeviceInfo(in);
        }

        @Override
        public BLEDeviceInfo[] newArray(int size) {
            return new BLEDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(rssi);
        dest.writeByte((byte) (connected ? 1 : 0));
    }
}

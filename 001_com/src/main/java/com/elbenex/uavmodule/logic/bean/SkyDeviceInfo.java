/*
 * Holds a status snapshot: version, serial, battery mode and power level, tripodhead value, wind
 * level, laser state, link figures and temperature. Most members are plain accessors, but two
 * derive values. getTripodhead clamps out-of-range values and stores the result, and
 * getSignalLevel4 buckets rssi into 1 to 4. Because the clamp writes back, toString shows the raw
 * tripodhead only until the getter is first called.
 */
package com.elbenex.uavmodule.logic.bean;

import androidx.annotation.NonNull;

public class SkyDeviceInfo {

    // ============================ =========== Info Data=================================
    private String version;
    private String sn;

    private int batterymode;// battery mode
    private int powerlevel;
    private int tripodhead;
    private int windspeed;// 风力等级
    private boolean laserlamp;// 激光

    private int rssi;// signal strength
    private String bw;// bandwidth
    private int rate_level; // rate level
    private int packet_loss;

    private int temperature;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getBatterymode() {
        return batterymode;
    }

    public void setBatterymode(int batterymode) {
        this.batterymode = batterymode;
    }

    public int getPowerlevel() {
        return powerlevel;
    }

    public void setPowerlevel(int powerlevel) {
        this.powerlevel = powerlevel;
    }

    public int getTripodhead() {
        // values outside 2..12 fall back to 7
        if (tripodhead<2 || tripodhead>12){
            // The fallback is written back into the field, so this getter changes state: a default
            // of 0 reads as 7 and stays 7 afterward, and toString then shows 7.
            tripodhead = 7;
        }
        return tripodhead;
    }

    public void setTripodhead(int tripodhead) {
        // Stores any value; the range check happens only on read.
        this.tripodhead = tripodhead;
    }

    public int getWindspeed() {
        return windspeed;
    }

    public void setWindspeed(int windspeed) {
        this.windspeed = windspeed;
    }

    public boolean getLaserlamp(){
        return laserlamp;
    }

    public void setLaserlamp(boolean laserlamp){
        this.laserlamp = laserlamp;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getBw() {
        return bw;
    }

    public void setBw(String bw) {
        this.bw = bw;
    }

    public int getRate_level() {
        return rate_level;
    }

    public void setRate_level(int rate_level) {
        this.rate_level = rate_level;
    }

    public int getPacket_loss() {
        return packet_loss;
    }

    public void setPacket_loss(int packet_loss) {
        this.packet_loss = packet_loss;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getSignalLevel4() {
        // The checks run from the strongest threshold down, so the first one met wins; for
        // example, rssi -70 fails -50 and -65, passes -75 and returns 2.
        if (rssi >= -50) {
            return 4;
        }
        if (rssi >= -65) {
            return 3;
        }
        if (rssi >= -75) {
            return 2;
        }
        // Anything below -75 lands here, while an unset rssi of 0 passes the first check and
        // returns 4.
        return 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "SkyDeviceInfo{" +
                "version='" + version + '\'' +
                ", sn='" + sn + '\'' +
                ", batterymode=" + batterymode +
                ", powerlevel=" + powerlevel +
                ", tripodhead=" + tripodhead +
                ", windspeed=" + windspeed +
                ", laserlamp=" + laserlamp +
                ", rssi=" + rssi +
                ", bw='" + bw + '\'' +
                ", rate_level=" + rate_level +
                ", packet_loss=" + packet_loss +
                ", temperature=" + temperature +
                '}';
    }
}

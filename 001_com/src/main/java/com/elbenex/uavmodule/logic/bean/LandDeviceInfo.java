/*
 * Holds a status snapshot: version and serial, battery and power readings, wind speed,
 * temperature, and link figures (connection flag, signal strength, bandwidth text, rate level,
 * packet loss). Every field is read and written through a plain getter and setter with no checks,
 * and toString lists them all for logging.
 */
package com.elbenex.uavmodule.logic.bean;

import androidx.annotation.NonNull;

public class LandDeviceInfo {

    // ============================ =========== Info Data=================================
    private String version;
    private String sn;

    /**
     * The accessors use camel-case names (getBatteryMode, getPowerLevel, getWindSpeed) while these
     * fields are lower case, and the setters store any int unchecked.
     */
    private int batterymode;
    private int powerlevel;
    private int windspeed;
    private int temperature;

    private boolean connection;// connection status
    private int rssi;// signal strength
    /**
     * Kept as text rather than a number, so it stays null until set, and toString then prints it
     * as 'null' inside quotes.
     */
    private String bw;// bandwidth
    private int rate_level; // rate level
    /**
     * Stored as given; no range is applied to packet loss.
     */
    private int packet_loss;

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

    public int getBatteryMode() {
        return batterymode;
    }

    public void setBatteryMode(int batterymode) {
        this.batterymode = batterymode;
    }

    public int getPowerLevel() {
        return powerlevel;
    }

    public void setPowerLevel(int powerlevel) {
        this.powerlevel = powerlevel;
    }

    public int getWindSpeed() {
        return windspeed;
    }

    public void setWindSpeed(int windspeed) {
        this.windspeed = windspeed;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public boolean isConnection() {
        return connection;
    }

    public void setConnection(boolean connection) {
        this.connection = connection;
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


    @NonNull
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are printed raw, so unset ints show 0
        // and the unset boolean shows false.
        return "LandDeviceInfo{" +
                "version='" + version + '\'' +
                ", sn='" + sn + '\'' +
                ", batterymode=" + batterymode +
                ", powerlevel=" + powerlevel +
                ", windspeed=" + windspeed +
                ", temperature=" + temperature +
                ", connection=" + connection +
                ", rssi=" + rssi +
                ", bw='" + bw + '\'' +
                ", rate_level=" + rate_level +
                ", packet_loss=" + packet_loss +
                '}';
    }
}

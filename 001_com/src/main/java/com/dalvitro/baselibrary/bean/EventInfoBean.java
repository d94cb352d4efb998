/*
 * Holds an event report: one set of device and app properties plus a list of named, timed events.
 * The outer object starts with a fresh PropertiesBean and an empty ArrayList. Callers can
 * therefore fill in properties and append to getEventArray() without calling the setters.
 * PropertiesBean fills most of its fields from the running device and app when it is built, and
 * EventArrayBean pairs an event name with a long time.
 */
package com.dalvitro.baselibrary.bean;

import android.os.Build;

import com.blankj.utilcode.util.e_2;

import java.util.ArrayList;
import java.util.List;

public class EventInfoBean {

    private PropertiesBean properties = new PropertiesBean();
    /**
     * getEventArray returns this list itself, so additions made through it change this object.
     * setEventArray replaces the reference with no check, null included.
     */
    private List<EventArrayBean> eventArray = new ArrayList<>();

    public List<EventArrayBean> getEventArray() {
        return eventArray;
    }

    public PropertiesBean getProperties() {
        return properties;
    }

    public void setEventArray(List<EventArrayBean> eventArray) {
        this.eventArray = eventArray;
    }

    public void setProperties(PropertiesBean properties) {
        this.properties = properties;
    }

    /**
     * Each instance evaluates its defaults when it is constructed. Every field can then be
     * overwritten through its setter with no validation.
     */
    public static class PropertiesBean {
        /**
         * model comes from Build.DEVICE, manufacturer from Build.BRAND and, further down,
         * model_name from Build.MODEL, so model and model_name come from different Build fields.
         */
        private String model = Build.DEVICE;
        private String manufacturer = Build.BRAND;
        /**
         * SDK_INT is turned into its decimal string, for example "33".
         */
        private String os_version = Build.VERSION.SDK_INT + ""; //Android版本

        private String lib_version = "";//SDK版本
        /**
         * os and lib are both the fixed string Android unless a setter changes them.
         */
        private String os = "Android";

        /**
         * firmware, pn and sn all start as the same fixed Chinese text, meaning no module is
         * inserted, and keep it until their setters are called.
         */
        private String firmware = "未插入模组";
        private String pn = "未插入模组";
        private String sn = "未插入模组";
        private String bundle_id = "com.dalvitro.p2telephoto";//应用包名
        /**
         * Read from e_2.a() each time a PropertiesBean is built, not once per class.
         */
        private String app_version = e_2.a();//应用版本号
        private String lib = "Android";
        private String model_name = Build.MODEL;

        public String getApp_version() {
            return app_version;
        }

        public String getBundle_id() {
            return bundle_id;
        }

        public String getFirmware() {
            return firmware;
        }

        public String getLib() {
            return lib;
        }

        public String getLib_version() {
            return lib_version;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getModel() {
            return model;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getOs() {
            return os;
        }

        public String getOs_version() {
            return os_version;
        }

        public String getPn() {
            return pn;
        }

        public String getSn() {
            return sn;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setBundle_id(String bundle_id) {
            this.bundle_id = bundle_id;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public void setLib(String lib) {
            this.lib = lib;
        }

        public void setLib_version(String lib_version) {
            this.lib_version = lib_version;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOs_version(String os_version) {
            this.os_version = os_version;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }

    /**
     * One event: a name and a long time value, null and 0 until set.
     */
    public static class EventArrayBean {
        private String event;
        private long time;

        public String getEvent() {
            return event;
        }

        public long getTime() {
            return time;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}

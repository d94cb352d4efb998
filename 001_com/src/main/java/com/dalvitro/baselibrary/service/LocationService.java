/*
 * Wraps a Baidu LocationClient that all instances of this class share through a static field. The
 * first constructor to succeed creates the client, and each construction reapplies the cached
 * default options. Every public method first checks for a missing client and then does nothing or
 * returns false or null, so a failed creation quietly turns location off. A caller registers a
 * listener, may swap options with setLocationOption, then calls start, and later calls stop and
 * unregisterListener.
 */
package com.dalvitro.baselibrary.service;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

    /**
     * Static, so a later constructor reuses the first client and the context it was built with; it
     * stays null if construction threw.
     */
    private static LocationClient client = null;
    private Object objLock = new Object();

    /**
     * Both are static and built lazily, so every instance shares the same option objects.
     */
    private static LocationClientOption mOption, DIYoption;
    public LocationService(Context context) {
        synchronized (objLock) {
            if (client == null) {
                try {
                    client = new LocationClient(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (client != null) {
                 // Runs on every construction, so it replaces any option set earlier through
                 // setLocationOption.
                 client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    public void disableAssistantLocation() {
        if (client != null) {
            client.disableAssistantLocation();
        }
    }

    public void enableAssistanLocation(WebView webView) {
        if (client != null) {
            client.enableAssistantLocation(webView);
        }
    }

    /**
     * Builds the option once and then returns the same object each time, so changes made to it are
     * seen by all instances.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setCoorType("bd09ll");
            // The interval is in milliseconds: 300000 ms means one request every five minutes.
            mOption.setScanSpan(300000);
            mOption.setIsNeedAddress(true);// return the address info，need setting as true
            mOption.setIsNeedLocationDescribe(true);// return describe location, need setting as true
            mOption.setNeedDeviceDirect(false);// return phone direction
            mOption.setOpenGps(true);// gps
            mOption.setLocationNotify(true);
            mOption.setIgnoreKillProcess(true);
            mOption.setIsNeedLocationDescribe(true);// description for location
            mOption.setIsNeedLocationPoiList(false);// POI list
            mOption.SetIgnoreCacheException(false);
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setIsNeedAltitude(true);// return height
            mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
        }
        return mOption;
    }


    /**
     * Returns the last option passed to setLocationOption, or a new empty option if none has been
     * stored yet.
     */
    public LocationClientOption getOption() {
        if (DIYoption == null){
            DIYoption = new LocationClientOption();
        }
        return DIYoption;
    }

    public String getSDKVersion() {
        String version = null ;
        if (client != null) {
            version = client.getVersion();
        }
        return version;
    }

    public boolean isStart() {
        boolean flag = false;
        if (client == null) {
            flag = false;
        } else {
            flag = client.isStarted();
        }
        return flag;
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (client != null && listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public boolean requestHotSpotState() {
        boolean flag = false;
        if (client == null) {
            flag = false;
        } else {
            flag = client.requestHotSpotState();
        }
        return flag;
    }

    public void requestLocation() {
        if (client != null) {
            client.requestLocation();
        }
    }

    /**
     * Stops a running client before applying the option but never restarts it, so the caller must
     * call start again. Returns false and changes nothing when the client or the option is null.
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (client != null && option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            DIYoption = option;
            client.setLocOption(option);
            return true;
        }
        return false;
    }

    public void start() {
        synchronized (objLock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    public void unregisterListener(BDAbstractLocationListener baiduLocationListener) {
        if (client != null && baiduLocationListener != null) {
            client.unRegisterLocationListener(baiduLocationListener);
        }
    }
}

/*
 * Manages location updates through one shared instance. initBaiDuSDK accepts the privacy terms,
 * creates the LocationService and initializes the map SDK; registerListener then attaches the
 * internal callback with the default client option, start begins updates, and stop detaches the
 * callback and halts the service. Each received BDLocation is cached for getBaiDuLocation, logged
 * through BaiDuLocUtil and passed to every registered LocationResultListener. registerListener,
 * start and stop do nothing until initBaiDuSDK has run.
 */
package com.dalvitro.baselibrary.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.dalvitro.baselibrary.listener.LocationResultListener;
import com.dalvitro.baselibrary.service.LocationService;

import java.util.ArrayList;

/**
 * 管理定位信息获取和监听
 */
public class LocationManager {
    private static LocationManager locationManager;

    private LocationService locationService;
    private BDLocation baiDuLocation;//百度定位结果



    public static LocationManager getInstance() {
        if (locationManager == null) {
            synchronized (LocationManager.class) {
                if (locationManager == null) {
                    locationManager = new LocationManager();
                }
            }

        }
        return locationManager;
    }

    /**
     * Plain ArrayList with no duplicate check: a listener added twice is called twice per update,
     * and remove drops one occurrence. Listeners must not add or remove listeners from inside
     * locationResult, or the for-each loop in notifyLocationResultChange throws
     * ConcurrentModificationException.
     */
    private final ArrayList<LocationResultListener> locationResultListeners = new ArrayList<>();

    public void addLocationResultListener(LocationResultListener listener) {
        locationResultListeners.add(listener);
    }


    public void removeLocationResultListener(LocationResultListener listener) {
        locationResultListeners.remove(listener);
    }

    /**
     * Null until the first onReceiveLocation callback, then the most recent result.
     */
    public BDLocation getBaiDuLocation() {
        return baiDuLocation;
    }



    public LocationService getLocationService() {
        return locationService;
    }


    public void initBaiDuSDK(Context context) {
        LocationClient.setAgreePrivacy(true);
        // 设置初始化 已经同意隐私声明
        SDKInitializer.setAgreePrivacy(context, true);

        //初始化定位sdk
        locationService = new LocationService(context);
        //初始化地图sdk
        try {
            // An exception from map SDK setup is only printed; locationService has already been
            // assigned by this point and stays set.
            SDKInitializer.initialize(context);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void notifyLocationResultChange(BDLocation location) {
        for (LocationResultListener locationResultListener : locationResultListeners) {
            locationResultListener.locationResult(location);
        }
    }

    /***
     * Stop location service
     */
    public void stop() {
        // 停止定位服务
        if (locationService != null) {
            // Passes the same final listener instance that registerListener registered.
            locationService.unregisterListener(bdAbstractLocationListener); //注销掉监听
            locationService.stop(); //停止定位服务
        }
    }

    public void registerListener() {
        if (locationService != null) {
            locationService.registerListener(bdAbstractLocationListener);
            // The service's default client option is applied each time the listener is registered;
            // updates begin only once start is called.
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }
    }

    /***
     * Start location service
     */
    public void start() {
        if (locationService != null) {
            locationService.start();
        }
    }

    private final BDAbstractLocationListener bdAbstractLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The cache is updated before logging and notifying, so a listener calling
            // getBaiDuLocation during its callback sees this same location.
            baiDuLocation = bdLocation;
            BaiDuLocUtil.showReceiveLocationInfo(bdLocation, locationService);
            notifyLocationResultChange(bdLocation);
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiList, int result) {
            super.onConnectHotSpotMessage(connectWifiList, result);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            BaiDuLocUtil.showLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
        }
    };


}

package com.telriza.baselibrary.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.listener.LocationResultListener;

import java.util.Locale;

/**
 * The AMap location client: continuous fixes to one listener, single fixes on request, and the
 * last fix for the photo EXIF.
 */
public class GaoDeLocation {
    private static final GaoDeLocation instance = new GaoDeLocation();
    private AMapLocationClient client;
    private LocationResultListener listener;
    private AMapLocation lastLocation;
    private boolean continuous;

    public static GaoDeLocation getInstance() {
        return instance;
    }

    /** The user agreed to the privacy statement; AMap refuses to locate before this. */
    public void requestPrivacy(Context context) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
    }

    public void init(Context context) {
        if (client != null) return;
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) lastLocation = location;
                if (listener != null) listener.locationResult(location);
            });
        } catch (Exception e) {
            LogUtils.e("GaoDeLocation init " + e.getMessage());
        }
    }

    public void onStart(LocationResultListener resultListener) {
        listener = resultListener;
        start(false);
    }

    public void startSingleLocation() {
        if (continuous) return;
        start(true);
    }

    private void start(boolean once) {
        if (client == null) return;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(once);
        option.setInterval(5000);
        client.setLocationOption(option);
        client.startLocation();
        continuous |= !once;
    }

    public void onDestroy() {
        if (client != null) client.onDestroy();
        client = null;
        listener = null;
        continuous = false;
    }

    /** {latitude, longitude} of the last fix, or null without one. */
    public double[] getLocation() {
        return lastLocation == null ? null : new double[]{lastLocation.getLatitude(), lastLocation.getLongitude()};
    }

    /** City and district of a fix, e.g. "Hangzhou Xihu"; empty without an address. */
    public String getLocInfoFromLocation(AMapLocation location) {
        String city = location.getCity(), district = location.getDistrict();
        return ((TextUtils.isEmpty(city) ? "" : city) + " " + (TextUtils.isEmpty(district) ? "" : district)).trim();
    }

    /** The speed of a fix in km/h with one decimal, e.g. "3.6" for 1 m/s. */
    public String getSpeedFromLocation(AMapLocation location) {
        return String.format(Locale.US, "%.1f", location.getSpeed() * 3.6f);
    }
}

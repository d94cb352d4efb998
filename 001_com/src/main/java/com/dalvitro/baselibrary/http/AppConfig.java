/*
 * Wraps two weather calls on the Api helper. One is a current-weather query built from a Baidu
 * location and the app's language setting; the other fetches an icon by name. Both pass an empty
 * string as the second config argument and hand results to caller-supplied callbacks.
 */
package com.dalvitro.baselibrary.http;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.dalvitro.baselibrary.util.AppUtil;

import java.util.HashMap;

public class AppConfig {


    public static final String getWeatherInfo = "";


    public static final String BASE_URL_BAIDU = "https://api.map.baidu.com/weather/v1/";
    public static final String BASE_URL_BAIDU_ABROAD = "https://api.map.baidu.com/weather_abroad/v1/";
    //和风天气地址
    public static final String BASE_URL_HEFENG = "https://api.qweather.com/v7/weather/now";
    public static final String BASE_URL_HEFENG_FREE = "https://devapi.qweather.com/v7/grid-weather/now";

    private static final boolean isProPermission = false;
    /**
     * 获取天气信息
     *
     */
    public static void getWeatherInfo(Context context, BDLocation location, TtitCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", "YOUR_WEATHER_API_KEY");
        // Longitude comes first, then latitude, joined by a comma, e.g. longitude 116.4 and
        // latitude 39.9 give "116.4,39.9".
        map.put("location", location.getLongitude() + "," + location.getLatitude());
        map.put("lang", AppUtil.getLanguageSet());
        Api.config(context, "", map).getRequest( context,callback);
    }

    /**
     * 获取天气图片
     *
     */
    public static void getWeatherIcon(Context context, String imageName, WeatherIconCallBack callBack) {
        //和风天气地址
        Api.config(context, "", new HashMap<>()).getWeatherIcon(context,"https://icons.qweather.com/assets/icons/"+imageName+".svg",callBack);
    }
}

/*
 * Holds weather API base URLs and builds weather requests through Api.config. getWeatherIcon
 * fetches an SVG icon by name into a WeatherIconCallBack, and getWeatherInfo sends a location
 * query whose text result reaches a TtitCallback.
 */
package com.telriza.baselibrary.http;

import android.content.Context;

import com.telriza.baselibrary.util.AppUtil;

import java.util.HashMap;

public class AppConfig {
    private static final boolean isProPermission=false;

    public static final String BASE_URL_BAIDU="https://api.map.baidu.com/weather/v1/";
    public static final String BASE_URL_BAIDU_ABROAD="https://api.map.baidu.com/weather_abroad/v1/";
    public static final String BASE_URL_HEFENG="https://api.qweather.com/v7/weather/now";
    public static final String BASE_URL_HEFENG_FREE="https://devapi.qweather.com/v7/grid-weather/now";
    public static final String getWeatherInfo="";

    public static void getWeatherIcon(Context context,String iconName,final WeatherIconCallBack callBack){
        // The icon base URL can be overridden by the weather.icons system property; iconName plus
        // .svg is appended, so iconName 100 requests a file ending in 100.svg.
        Api.config(context,"",new HashMap<>())
                .getWeatherIcon(context,System.getProperty("weather.icons","https://icons.qweather.com/assets/icons/")+iconName+".svg",callBack);
    }

    public static void getWeatherInfo(Context context,String location, final TtitCallback callback){
        HashMap<String,Object> map=new HashMap<>();
        map.put("key","YOUR_QWEATHER_API_KEY");
        map.put("location",location);
        // The value AppUtil.getLanguageSet() returns is sent as lang alongside the location.
        map.put("lang", AppUtil.getLanguageSet());
        Api.config(context,"",map).getRequest(context,callback);
    }
}

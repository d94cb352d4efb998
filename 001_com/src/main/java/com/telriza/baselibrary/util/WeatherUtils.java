/*
 * Turns a weather bean's current conditions into display strings. When the bean or its current
 * data is missing, each method falls back to the text_empty resource string.
 */
package com.telriza.baselibrary.util;

import android.content.Context;

import com.gartelor.reslibrary.R;
import com.telriza.baselibrary.bean.HeFengWeatherBean;

public class WeatherUtils {

    public static String getWeatherInfoFromWeather(Context context, HeFengWeatherBean heFengWeatherBean) {
        String weather = context.getResources().getString(R.string.text_empty);
        if (heFengWeatherBean != null && heFengWeatherBean.getNow() != null) {
            weather = heFengWeatherBean.getNow().getText();
        }
        return weather;
    }

    public static String getTempInfoFromWeather(Context context, HeFengWeatherBean heFengWeatherBean) {
        String temp = context.getResources().getString(R.string.text_empty);
        if (heFengWeatherBean != null && heFengWeatherBean.getNow() != null) {
            // Appends the degree-Celsius sign, so a temp of "25" becomes "25℃".
            temp = heFengWeatherBean.getNow().getTemp() + "\u2103";
        }
        return temp;
    }

    public static String getTemperature(Context context, HeFengWeatherBean heFengWeatherBean) {
        String temperature = context.getResources().getString(R.string.text_empty);
        try {
            // Returns the raw temp only when it parses as a number of zero or more. "25" gives
            // "25", while "-3", "abc" or a null temp all give the empty text, since parse failures
            // are caught below.
            if (heFengWeatherBean != null && heFengWeatherBean.getNow() != null && Float.parseFloat(heFengWeatherBean.getNow().getTemp()) >= 0) {
                temperature = heFengWeatherBean.getNow().getTemp();
            }
        } catch (Exception e) {

        }
        return temperature;
    }
}

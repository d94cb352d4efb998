/*
 * Handles the weather request reply for a BaseMainFragment. A usable JSON reply is parsed and
 * stored on the fragment, triggers getWeatherIcon, and is shown on bgView and in the bottom
 * temperature text. A failure only prints its stack trace.
 */
package com.telriza.baselibrary.baseModule;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.telriza.baselibrary.bean.HeFengWeatherBean;
import com.telriza.baselibrary.http.TtitCallback;
import com.telriza.baselibrary.util.WeatherUtils;

class WeatherCallback implements TtitCallback {
    final BaseMainFragment fragment;

    public WeatherCallback(BaseMainFragment baseMainFragment) {
        this.fragment = baseMainFragment;
    }

    @Override // com.telriza.baselibrary.http.TtitCallback
    public void onFailure(Exception exc) {
        exc.printStackTrace();
    }

    @Override // com.telriza.baselibrary.http.TtitCallback
    public void onSuccess(String str) {
        // The flag is set before parsing, so a reply that is later rejected still marks the
        // weather as requested; onFailure leaves the flag unchanged.
        this.fragment.hasRequestWeather = true;
        LogUtils.i("getWeatherInfo->" + str);
        HeFengWeatherBean heFengWeatherBean = new Gson().fromJson(str, HeFengWeatherBean.class);
        // A reply whose code is anything other than "200", or that lacks the now block, stops here
        // and leaves the fragment's stored bean and views untouched; malformed JSON throws from
        // fromJson before reaching this check.
        if (heFengWeatherBean == null || !"200".equals(heFengWeatherBean.getCode()) || heFengWeatherBean.getNow() == null) {
            return;
        }
        this.fragment.heFengWeatherBean = heFengWeatherBean;
        this.fragment.getWeatherIcon();
        this.fragment.binding.bgView.setWeatherTemperature(WeatherUtils.getTempInfoFromWeather(this.fragment.mContext, heFengWeatherBean));
        this.fragment.binding.bgView.setWeatherInfo(WeatherUtils.getWeatherInfoFromWeather(this.fragment.mContext, heFengWeatherBean));
        // The bgView setters run on the current thread, but the bottom text is set through post so
        // that it runs on that view's UI thread.
        this.fragment.binding.tvBottomTemperature.post(() -> {
            this.fragment.binding.tvBottomTemperature.setText(WeatherUtils.getTemperature(this.fragment.mContext, heFengWeatherBean));
        });
    }
}

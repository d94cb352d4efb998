/*
 * Receives the weather icon stream for a BaseMainFragment and decodes it into one Bitmap. That
 * same bitmap instance is shown on bgView and on the bottom weather icon. A failure is only
 * logged, which leaves both views as they were.
 */
package com.telriza.baselibrary.baseModule;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.LogUtils;
import com.telriza.baselibrary.http.WeatherIconCallBack;
import com.telriza.baselibrary.util.GlideSVGUtil;

import java.io.InputStream;

class WeatherIconLoadCallback implements WeatherIconCallBack {
    final BaseMainFragment fragment;

    public WeatherIconLoadCallback(BaseMainFragment baseMainFragment) {
        this.fragment = baseMainFragment;
    }

    @Override // com.telriza.baselibrary.http.WeatherIconCallBack
    public void onFailure(Exception exc) {
        LogUtils.e("getWeatherIcon onFailure " + exc.toString());
    }

    @Override // com.telriza.baselibrary.http.WeatherIconCallBack
    public void onSuccess(InputStream inputStream) {
        Bitmap bitmapConvertToDrawable = GlideSVGUtil.convertToDrawable(inputStream);
        this.fragment.binding.bgView.setWeatherIcon(bitmapConvertToDrawable);
        LogUtils.d(this.fragment.TAG, "getWeatherIcon onSuccess");
        // Only the bottom icon is updated through post on its view's UI thread; bgView has already
        // been updated on the calling thread.
        this.fragment.binding.imgBottomWeatherIcon.post(() -> {
            this.fragment.binding.imgBottomWeatherIcon.setImageBitmap(bitmapConvertToDrawable);
        });
    }
}

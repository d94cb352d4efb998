/*
 * Receives weather icon SVG data as a stream, or the failure.
 */
package com.telriza.baselibrary.http;

import java.io.InputStream;

public interface WeatherIconCallBack {
    void onSuccess(InputStream svgData);
    void onFailure(Exception e);
}

/*
 * Declares the UAV HTTP endpoints as Retrofit GET calls, each returning an RxJava Observable of a
 * BaseResponse.
 */
package com.elbenex.uavmodule.logic.net;

import com.google.gson.JsonObject;
import com.elbenex.uavmodule.logic.bean.LandDeviceInfo;
import com.elbenex.uavmodule.logic.bean.SkyCameraInfo;
import com.elbenex.uavmodule.logic.bean.SkyDeviceInfo;
import com.telriza.baselibrary.net.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Paths are relative, so the Retrofit a caller builds the service from decides the host and port.
 */
public interface UavApiService {
    @GET("land/deviceinfo")
    Observable<BaseResponse<LandDeviceInfo>> getLandDeviceInfo();

    @GET("sky/deviceinfo")
    Observable<BaseResponse<SkyDeviceInfo>> getSkyDeviceInfo();

    /**
     * Each map entry becomes a query parameter of the GET request; the reply body is kept as a raw
     * JsonObject.
     */
    @GET("sky/settings")
    Observable<BaseResponse<JsonObject>> setSkySetting(@QueryMap Map<String, Integer> params);

    @GET("sky/camera")
    Observable<BaseResponse<SkyCameraInfo>> getSkyCameraInfo();
}

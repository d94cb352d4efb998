/*
 * Retrofit interface for the device's HTTP API. It has two reads, one for device info and one for
 * every parameter value at once, and two setters sent as GET requests with query arguments. Paths
 * are relative to the client's base URL.
 */
package com.elbenex.xdvviewer.logic.network;

import com.elbenex.xdvviewer.logic.model.BasicResponse;
import com.elbenex.xdvviewer.logic.model.DeviceInfoResponse;
import com.elbenex.xdvviewer.logic.model.ParamDataResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceAPIService {

    @GET("app/getdeviceinfo")
    Call<DeviceInfoResponse> getDeviceInfo();

    @GET("app/getparamvalue?param=all")
    Call<ParamDataResponse> getAllParamData();

    @GET("app/setudpinfo")
    Call<BasicResponse> setUdpInfo(@Query("ip") String ip, @Query("port") Integer port);

    @GET("app/setparamvalue")
    Call<BasicResponse> setParamValue(@Query("param") String param, @Query("value") Integer value);
}

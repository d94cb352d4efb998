/*
 * Declares the server endpoints as Retrofit methods; RetrofitManager turns this interface into a
 * proxy and RemoteModel calls it. Each call gives an Observable of the BaseResponse envelope, with
 * its relative path taken from URL.
 */
package com.telriza.baselibrary.net;

import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.LoginCode;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.bean.param.LoginParam;
import com.telriza.baselibrary.net.base.BaseResponse;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 定义接口需要的请求参数
 */
public interface ApiService {
        /**
         * LoginParam goes out as a JSON body through the Gson converter, because the scalars
         * converter only takes strings and primitives.
         */
        @PUT(URL.URL_PHONE_LOGIN_CODE)
        Observable<BaseResponse<LoginCode>> getLoginCode(@Body LoginParam param);

        @POST(URL.URL_PHONE_LOGIN)
        Observable<BaseResponse<UserInfo>> login(@Body LoginParam param);

        @POST(URL.URL_PHONE_LOGOUT)
        Observable<BaseResponse<Boolean>> logout();

        // 根据SN查可激活时间
        @GET(URL.URL_QUERY_ACTIVATION)
        Observable<BaseResponse<ActiveResult>> queryActiveTime(@Query("sn") String sn);

        // device/add
        @POST(URL.URL_ADD_DEVICE)
        Observable<BaseResponse<AddDeviceResult>> addDevice(@Body RequestBody body);
}

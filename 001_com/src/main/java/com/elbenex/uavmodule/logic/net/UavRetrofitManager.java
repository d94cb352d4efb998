/*
 * Builds two Retrofit clients for the UAV, one per base URL, on one shared OkHttp client with
 * scalar and Gson converters and an RxJava 3 call adapter.
 */
package com.elbenex.uavmodule.logic.net;

import com.blankj.utilcode.util.GsonUtils;
import com.telriza.baselibrary.net.base.OkHttpManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class UavRetrofitManager {
    public final Retrofit landRetrofit;
    public final Retrofit skyRetrofit;
    /**
     * Holds the instance returned by getInstance; volatile so a thread that sees it non-null also
     * sees its constructed fields.
     */
    public static volatile UavRetrofitManager instance = null;
    public UavRetrofitManager() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()));
        OkHttpClient.Builder okHttpClientBuilder = OkHttpManager.getInstance().getOkHttpClientBuilder();

        // Both clients share this OkHttpClient and its settings from OkHttpManager.
        Retrofit.Builder builder = retrofitBuilder.client(okHttpClientBuilder.build());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        // Each build call makes a Retrofit with the base URL set just before it, so reusing the
        // builder still yields two distinct clients. The trailing slash is needed because Retrofit
        // rejects base URLs that do not end in one. When uav.host is set, its value replaces host
        // and port in both URLs.
        landRetrofit = builder
                .baseUrl("http://" + System.getProperty("uav.host", "192.168.43.1:8000") + "/")
                .build();
        skyRetrofit = builder
                .baseUrl("http://" + System.getProperty("uav.host", "192.168.43.1:9000") + "/")
                .build();
    }

    public static UavRetrofitManager getInstance() {
        // The second null check inside the lock means only the first thread to take the lock
        // constructs; later calls return without locking.
        if (null == instance) {
            synchronized (UavRetrofitManager.class) {
                if (null == instance) {
                    instance = new UavRetrofitManager();
                }
            }
        }
        return instance;
    }
}

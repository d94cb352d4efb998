/*
 * Builds one shared Retrofit instance on first use and hands out service proxies from it. The
 * instance uses a client from OkHttpManager's builder, scalar and Gson converters, and an RxJava 3
 * adapter.
 */
package com.telriza.baselibrary.net.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {
    private static final String TAG = "RetrofitManager";
    /**
     * Read only when the singleton is first built; the system property "account.server" overrides
     * the default, and later changes to this field do not reach the existing instance.
     */
    public static String mBaseUrl = System.getProperty("account.server", "https://203.0.113.10:8001/");
    public static String mBaseUrlTest = "https://172.16.43.246:8001/";// 测试服务器

    private Retrofit mRetrofit;

    public static RetrofitManager getInstance(){
        LogUtils.i(TAG, "getInstance: baseUrl=="+ RetrofitManager.mBaseUrl);

        if(mInstance==null){
            synchronized (RetrofitManager.class){
                if(mInstance==null){
                    mInstance = new RetrofitManager(true, mBaseUrl);
                }
            }
        }
        return mInstance;
    }

    private RetrofitManager(boolean needRx, String baseUrl) {
        // Retrofit asks converters in the order they were added, so String and primitive bodies go
        // to the scalars converter and every other type falls through to Gson.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()));

        OkHttpClient.Builder builder1 = OkHttpManager.getInstance().getOkHttpClientBuilder();
        builder.client(new OkHttpClient(builder1));

        if (needRx) {
            // Without this adapter Retrofit could not return the Observable types that ApiService
            // declares.
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        }

        mRetrofit = builder.build();


    }

    public <T> T createService(Class<T> service) {
        return mRetrofit.create(service);
    }

    private static volatile RetrofitManager mInstance;


}

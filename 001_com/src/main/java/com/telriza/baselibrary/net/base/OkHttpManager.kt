/*
 * Supplies preconfigured OkHttp builders from one shared manager. Each builder gets 5-second
 * timeouts and an application interceptor that stamps every request with trace, time, language and
 * authorization headers. Debug builds also get a network logging interceptor, and the SSL socket
 * factory uses the platform's default trust manager. The header interceptor reads the saved user
 * from MMKV on each request, so a login or logout applies to the next call without rebuilding the
 * client. Callers receive a builder rather than a client, so they can add settings before build().
 */
package com.telriza.baselibrary.net.base

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.Logger
import com.ihsanbal.logging.LoggingInterceptor
import com.tencent.mmkv.MMKV
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.bean.UserInfo
import com.telriza.baselibrary.global.LanguageSet
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.http.RealInterceptorChain
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class OkHttpManager private constructor() {
    /**
     * The instance is created once, on first access through instance.
     */
    object SingletonHolder {
        val INSTANCE = OkHttpManager()
    }

    /**
     * Returns a new builder on every call, but all of them share the one headInterceptor.
     */
    fun getOkHttpClientBuilder(): OkHttpClient.Builder {

        //创建OkHttpClient对象
        val builder = OkHttpClient.Builder()
            .connectTimeout(API_CONNECTION_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(API_WRITE_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(API_READ_TIMEOUT.toLong(), TimeUnit.MILLISECONDS)
        // As an application interceptor it runs once per call, before the network interceptors, so
        // the debug logger sees the headers it adds.
        builder.interceptors().add(headInterceptor)


        // 校验开关状态
        if (BaseApplication.getInstance().isDebugVersion) {
            val loggingInterceptor = LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .log(Log.INFO)
                .request("Request")
                .response("Response")
                .logger(object : Logger {
                    override fun log(level: Int, tag: String?, msg: String?) {
                        Log.d("OkHttpClient", "level = $level, tag = $tag, message = $msg")
                    }
                })
                .build()
            // As a network interceptor, the logger sees each request as it goes out, including
            // follow-ups after redirects.
            builder.networkInterceptors().add(loggingInterceptor)
        }


        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm()
            )
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Requires exactly one X509TrustManager, since sslSocketFactory takes it alongside the
            // factory. If the check fails, the exception is caught below and the builder keeps
            // OkHttp's default TLS setup.
            check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
                "Unexpected default trust managers:" + trustManagers.contentToString()
            }
            val trustManager = trustManagers[0] as X509TrustManager

            //通过trustForm 获取 SSLContext 对象
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, arrayOf(trustManager), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
        } catch (e: Exception) {
            LogUtils.d("OkHttp ====================")
        }

        return builder
    }

    /**
     * 自定义拦截器，对一些字段的编辑
     */
    private val headInterceptor: Interceptor = Interceptor { chain ->
        val mmkv = MMKV.defaultMMKV()
        //得到用户信息
        val userInfo = mmkv.decodeParcelable(
            "USER_INFO", UserInfo::class.java
        )
        val realChain = chain as RealInterceptorChain
        var request = realChain.request()
        val builder = request.newBuilder()
        // Each request gets a fresh UUID, and Timestamp is whole seconds, e.g. 1700000000123 ms
        // becomes "1700000000".
        builder.addHeader("TraceId", UUID.randomUUID().toString())
        builder.addHeader("Timestamp", (System.currentTimeMillis() / 1000).toString())
        //请求语言标识
        val language = if (LanguageSet.isChinese() || LanguageSet.isZH_TW()) {
            "zh"
        } else {
            "en"

        }
        builder.addHeader("language", language)
        // With no saved user, the header is sent with an empty value rather than left out.
        builder.addHeader("Authorization", if (userInfo == null) "" else userInfo.token)
        request = builder.build()
        realChain.proceed(request)

    }

    companion object {
        /**
         * Values are in milliseconds, matching the TimeUnit used in the builder.
         */
        private const val API_CONNECTION_TIMEOUT = 5000
        private const val API_READ_TIMEOUT = 5000
        private const val API_WRITE_TIMEOUT = 5000
        @JvmStatic
        val instance: OkHttpManager
            get() = SingletonHolder.INSTANCE
    }
}

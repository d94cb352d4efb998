/*
 * Sends each outgoing request to the base URL currently held by BaseUrlManager while keeping the
 * original path, query and fragment. Only the scheme, host and port are swapped, so any path in
 * the base URL has no effect. The base URL is read on every request, so changing it in
 * BaseUrlManager redirects later calls without rebuilding the client.
 */
package com.telriza.baselibrary.net.base.uav

import androidx.annotation.NonNull
import com.blankj.utilcode.util.LogUtils
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class DynamicBaseUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(@NonNull chain: Interceptor.Chain): Response {
        val realChain: Interceptor.Chain = chain
        val request: Request = realChain.request()
        //老的url
        val oldHttpUrl: HttpUrl = request.url
        val newBaseUrlStr: String = BaseUrlManager.getInstance().baseUrl as String
        var newBaseUrl: HttpUrl? = null
        try {
            newBaseUrl = newBaseUrlStr.toHttpUrl()
        } catch (e: java.lang.IllegalArgumentException) {
            // an unparsable base url leaves newBaseUrl null
        }
        if (newBaseUrl == null) {
            LogUtils.i("BaseUrl invalid: $newBaseUrlStr")
        }
        val builder: HttpUrl.Builder = oldHttpUrl.newBuilder()
        // Example: an http request to host a with path /v1/x?q=1, under a base of https, host b,
        // port 8443, becomes https to b:8443 with /v1/x?q=1.
        builder.scheme(newBaseUrl!!.scheme)
        builder.host(newBaseUrl.host)
        builder.port(newBaseUrl.port)
        val newFullUrl: HttpUrl = builder.build()
        // 建立一个新的请求
        val newBuilder: Request.Builder = request.newBuilder()
        newBuilder.url(newFullUrl)
        return realChain.proceed(newBuilder.build())
    }
}

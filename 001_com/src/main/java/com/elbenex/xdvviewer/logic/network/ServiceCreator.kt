/*
 * Turns a JSON connection string into the shared Retrofit instance and creates service proxies
 * from it. create needs an earlier successful buildBaseUrl because retrofit is lateinit. Parse or
 * build errors show a toast and return false.
 */
package com.elbenex.xdvviewer.logic.network

import com.blankj.utilcode.util.LogUtils
import com.gartelor.reslibrary.R
import com.elbenex.xdvviewer.logic.util.XdvParamHelper
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.net.base.OkHttpManager
import com.telriza.baselibrary.util.AppUtil
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceCreator {
    private var BASE_URL = ""
    private lateinit var retrofit: Retrofit //全局retrofit实例
    fun buildBaseUrl(url: String): Boolean {
        try {
            var baseUrl = JSONObject(url).optString("IP")
            val type = JSONObject(url).optInt("type")
            //设置类型
            XdvParamHelper.type = type

            // This is a substring test, so a host that contains "http" anywhere gets no prefix.
            if (!baseUrl.contains("http")) {
                baseUrl = "http://$baseUrl"
            }
            if (type == 2) {
                BASE_URL = "$baseUrl:${System.getProperty("xdv.port2", "49152")}/"
            } else {
                val port = System.getProperty("xdv.port", "80")
                if (!baseUrl.endsWith(":$port/")) {
                    BASE_URL = "$baseUrl:$port/"
                } else {
                    BASE_URL = baseUrl
                }

            }
            LogUtils.i("ServiceCreator BASE_URL = $BASE_URL")
            retrofit = Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpManager.instance.getOkHttpClientBuilder().build())
                .build()
        } catch (e: Exception) {
            AppUtil.showCenterToast(BaseApplication.getInstance().getString(R.string.connect_fail_retry))
            return false
        }
        return true
    }

    fun <T> create(serviceClass: Class<T>): T {
        LogUtils.i("ServiceCreator create")
        return retrofit.create(serviceClass)
    }

    inline fun <reified T> create(): T = create(T::class.java)
}

/*
 * Sends HTTP calls through OkHttp and hands the results to callbacks, keeping the shared client,
 * URL and parameters in the companion object. config must run first. It builds the client, reads
 * the request URL from the weather.server system property (or its default) and stores the
 * parameter map. getRequest appends those parameters as an encoded query, while the no-body
 * postRequest sends them as a JSON body. getWeatherIcon reuses the same client for any URL, and
 * the body-taking postRequest posts to the feedback URL. Every call is enqueued, so callbacks run
 * on OkHttp's worker threads rather than the caller's thread.
 */
package com.telriza.baselibrary.http

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder

class Api {

    /**
     * Read once per Api instance from the feedback.server system property, and only the
     * body-taking postRequest uses it.
     */
    private val URL_FEED_BACK: String =
        System.getProperty("feedback.server", "http://feedback.example/server/evaluation/upload")!!
    companion object {
        /**
         * getRequest, getWeatherIcon and the no-body postRequest throw
         * UninitializedPropertyAccessException on these lateinit fields if config has not run yet.
         */
        private lateinit var okHttpClient: OkHttpClient
        private lateinit var reequestUrl: String
        /**
         * A null map means getRequest adds no query string, but the cast in the no-body
         * postRequest needs it to be non-null.
         */
        private var mparams: HashMap<String, Any>? = null
        /**
         * config returns this single instance, so calls chain as config(...).getRequest(...).
         */
        @JvmField
        var api: Api = Api()

        @JvmStatic
        fun config(context: Context, url: String, params: HashMap<String, Any>?): Api {
            // Each config call replaces the client, URL and params, so the last call decides every
            // later request.
            val builder = OkHttpClient.Builder()
            okHttpClient = builder.build()
            reequestUrl = System.getProperty("weather.server", "https://api.qweather.com/v7/weather/now")!!
            mparams = params
            return api
        }

        /**
         * 拼接url
         * @param url
         * @param params
         */
        private fun getAppendUrl(url: String, params: Map<String, Any>?): String {
            var url = url
            // A null or empty map returns url unchanged. For example, {city="a b", n=1} appends
            // "?city=a+b&n=1", because URLEncoder turns a space into '+', and the pairs follow the
            // map's iteration order.
            if (params != null && !params.isEmpty()) {
                var queryParams: StringBuilder? = null
                for (key in params.keys) {
                    // queryParams stays null until the first key, which is how the first pair gets
                    // '?' and the rest get '&'.
                    if (queryParams == null) {
                        queryParams = StringBuilder()
                        queryParams.append("?")
                    } else {
                        queryParams.append("&")
                    }
                    queryParams.append(URLEncoder.encode(key, "UTF-8"))
                    queryParams.append("=")
                    queryParams.append(URLEncoder.encode(params[key].toString(), "UTF-8"))
                }
                //末尾拼接query 形式的参数
                url = url + queryParams.toString()
            }

            //Print Url Debug
            LogUtils.i("Request Url=$url")
            return url
        }
    }

    /**
     * get请求 提交服务器
     */
    fun getRequest(context: Context?, callback: TtitCallback) {
        // context must be non-null here. A missing token becomes an empty string, so the header is
        // still sent.
        val sp: SharedPreferences = context!!.getSharedPreferences("sp_ttit", Activity.MODE_PRIVATE)
        val token = sp.getString("token", "") ?: ""
        val builder: Request.Builder = Request.Builder()
        // The query comes from the params stored by config.
        val weatherUrl = getAppendUrl(reequestUrl, mparams)
        builder.url(weatherUrl)
        builder.addHeader("token", token)
        builder.method("GET", null)
        val request: Request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body into memory and closes it. Any HTTP status reaches
                // onSuccess, since only I/O failures go to onFailure.
                val responseBody = response.body!!.string()
                try {
                    val jsonObject = JSONObject(responseBody)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                callback.onSuccess(responseBody)
            }

        })
    }

    /**
     * Fetches an arbitrary URL with the client from config, sending the same stored token header
     * as getRequest.
     */
    fun getWeatherIcon(context: Context?, weatherUrl: String, callback: WeatherIconCallBack) {
        val sp: SharedPreferences = context!!.getSharedPreferences("sp_ttit", Activity.MODE_PRIVATE)
        val token = sp.getString("token", "") ?: ""
        val builder: Request.Builder = Request.Builder()
        builder.url(weatherUrl)
        builder.addHeader("token", token)
        builder.method("GET", null)
        val request: Request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // The stream is passed on unread, so the callback owns it and has to read and
                // close it to release the response.
                val inputStream = response.body!!.byteStream()
                callback.onSuccess(inputStream)
            };
        })
    }

    /**
     * post请求 提交服务器
     */
    fun postRequest(callback: TtitCallback) {
        // The stored params become the fields of the JSON body, e.g. {a=1} becomes {"a":1}.
        val jsonObject = JSONObject(mparams as Map<*, *>)
        val body = jsonObject.toString()
        val mediaType = "application/json;charset=utf-8".toMediaTypeOrNull()
        val requestBody: RequestBody = body.toRequestBody(mediaType)
        val builder: Request.Builder = Request.Builder()
        // Posted to the bare URL with no query string, unlike getRequest.
        builder.url(reequestUrl)
        builder.addHeader("contentType", "application/json;charset=UTF-8")
        builder.method("POST", requestBody)
        val request: Request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val string = response.body!!.string()
                callback.onSuccess(string)
            }
        })
    }

    fun postRequest(callback: TtitCallback, body: RequestBody) {
        // A new client is built on every call instead of using the one from config, so this method
        // does not depend on config having run.
        val okHttpClient = OkHttpClient()
        val builder = Request.Builder()
        builder.url(URL_FEED_BACK)
        builder.method("POST", body)
        okHttpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: okhttp3.Call, response: Response) {
                val string = response.body!!.string()
                callback.onSuccess(string)
            }
        })
    }


}

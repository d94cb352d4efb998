/*
 * Sends HTTP requests through OkHttp using a URL and parameter map held in the companion. config
 * must run before getRequest or postRequest, because the client and URL are lateinit. getRequest
 * appends the parameters to the URL as a query string and sends a token header. postRequest sends
 * the parameters as a JSON body. Both enqueue the call and pass the body text or the IOException
 * to the TtitCallback. All callers share the companion state, so each config call replaces the URL
 * and parameters for everyone.
 */
package com.dalvitro.updatelibrary.http

import android.util.Log
import com.telriza.baselibrary.http.TtitCallback
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

open class Api {
    private val TAG = "Api"

    companion object {
        /**
         * Set only by config; reading any of these earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var okHttpClient: OkHttpClient
        private lateinit var requestUrl: String
        /**
         * Stays null until config; getAppendUrl treats null like an empty map.
         */
        private var mparams: HashMap<String, Any>? = null
        /**
         * The single instance that config hands back to callers.
         */
        @JvmField
        val api = Api()

        @JvmStatic
        fun config(requestUrl: String, params: HashMap<String, Any>): Api {
            // Each config call builds a fresh client and replaces the previous one.
            val builder = OkHttpClient.Builder()
            okHttpClient = builder.build()
            this.requestUrl = requestUrl
            this.mparams = params
            return api
        }

        /** 拼接get请求的参数  */
        private fun getAppendUrl(url: String, params: HashMap<String, Any>?): String {
            var url = url
            if (!params.isNullOrEmpty()) {
                val buffer = StringBuilder()
                for (key in params.keys) {
                    // The first key gets "?" and each later key gets "&". For example, {a=1, b=2}
                    // on base u gives u?a=1&b=2, in the map's iteration order.
                    if (buffer.toString().isEmpty()) {
                        buffer.append("?")
                    } else {
                        buffer.append("&")
                    }
                    buffer.append(key)
                    buffer.append("=")
                    buffer.append(params.get(key))
                }
                url += buffer.toString()
            }
            return url
        }
    }

    fun getRequest(token: String, callback: TtitCallback) {
        val url: String = getAppendUrl(requestUrl, mparams)
        Log.i(TAG, "getRequest->$url")
        val requestBuilder =
            Request.Builder() //创建一个Request
                .url(url)
        // The caller's token goes in the "token" header of every GET.
        requestBuilder.addHeader("token", token)
        requestBuilder.method("GET", null)
        val request = requestBuilder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // OkHttp calls onResponse for any HTTP status, so error statuses also reach
                // onSuccess with their body text. Both callbacks run on OkHttp's worker threads,
                // not the main thread.
                val reponseString: String? = response.body?.string()
                callback.onSuccess(reponseString!!)
            }
        })
    }

    fun postRequest(callback: TtitCallback) {
        // The parameter map is serialized as a flat JSON object for the request body.
        val json = JSONObject(mparams as Map<*, *>).toString()
        // toMediaType throws on a malformed string; in that case the body is built with no media
        // type.
        val JSON: MediaType? = try {
            "application/json;charset=utf-8".toMediaType()
        } catch (e: IllegalArgumentException) {
            null
        }
        val requestBody = json.toRequestBody(JSON)

        val requestBuilder =
            Request.Builder() //创建一个Request
                .url(requestUrl)
        requestBuilder.addHeader("contentType", "application/json;charset=UTF-8")
        requestBuilder.method("POST", requestBody)
        val request: Request = requestBuilder.build()

        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val reponseString: String? = response.body?.string()
                callback.onSuccess(reponseString!!)
            }
        })
    }
}

package com.elbenex.xdvviewer.logic.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * The XDV camera's HTTP calls, each as a suspend call on the service built for the scanned
 * address (ServiceCreator).
 */
object XdvNetwork {

    suspend fun getDeviceInfo() = ServiceCreator.create<DeviceAPIService>().getDeviceInfo().await()

    suspend fun getAllParamData() = ServiceCreator.create<DeviceAPIService>().getAllParamData().await()

    suspend fun setParamValue(param: String, value: Int?) =
        ServiceCreator.create<DeviceAPIService>().setParamValue(param, value).await()

    suspend fun setUdpInfo(ip: String?, port: Int?) =
        ServiceCreator.create<DeviceAPIService>().setUdpInfo(ip, port).await()

    // A missing body or a failed call resumes with an exception, which Repository turns into a failure.
    private suspend fun <T> Call<T>.await(): T = suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (body != null) continuation.resume(body)
                else continuation.resumeWithException(RuntimeException("response body is null"))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

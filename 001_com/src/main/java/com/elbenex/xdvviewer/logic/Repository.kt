/*
 * Exposes the device calls of XdvNetwork as LiveData that emit one Result each, with the work done
 * on Dispatchers.IO. Each public method passes fire a block that turns a network response into a
 * Result. A response counts as success only when its result field is 0. fire runs the block inside
 * the liveData builder, so the request starts once the LiveData gets an active observer.
 */
package com.elbenex.xdvviewer.logic

import androidx.lifecycle.liveData
import com.elbenex.xdvviewer.logic.model.AllInitialData
import com.elbenex.xdvviewer.logic.network.XdvNetwork
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

object Repository {

    fun getAllInitialData() = fire(Dispatchers.IO) {

        coroutineScope {
            // Both requests start at once. coroutineScope waits for both, and an exception from
            // either propagates to the catch in fire.
            val deviceInfoDeferred = async { XdvNetwork.getDeviceInfo() }
            val allParamDataDeferred = async { XdvNetwork.getAllParamData() }

            val deviceInfoResponse = deviceInfoDeferred.await()
            val allParamDataResponse = allParamDataDeferred.await()

            // Success needs both result codes to be 0, and the failure message reports both codes.
            if (deviceInfoResponse.result == 0 &&
                allParamDataResponse.result == 0
            ) {
                Result.success(
                    AllInitialData(
                        deviceInfoResponse.info,
                        allParamDataResponse.info
                    )
                )
            } else {
                Result.failure(
                    RuntimeException(
                        "realtime response status is ${deviceInfoResponse.result}" +
                                "daily response status is ${allParamDataResponse.result}"
                    )
                )
            }
        }
    }

    fun getDeviceInfo() = fire(Dispatchers.IO) {
        val response = XdvNetwork.getDeviceInfo()
        if (response.result == 0) {
            Result.success(response.info)
        } else {
            Result.failure(RuntimeException("response status is ${response.result}"))
        }
    }

    fun setParamValue(param:String,value:Int?) = fire(Dispatchers.IO) {
        val response = XdvNetwork.setParamValue(param,value)
        if (response.result == 0) {
            Result.success(response.info)
        } else {
            Result.failure(RuntimeException("response status is ${response.result}"))
        }
    }

    fun setUdpInfo(ip: String?, port:Int?) =  fire(Dispatchers.IO) {
        val response = XdvNetwork.setUdpInfo(ip,port)
        if (response.result == 0) {
            Result.success("udp://$ip:$port")
        } else {
            Result.failure(RuntimeException("response status is ${response.result}"))
        }
    }

    // Runs the block on the given context and emits its result, turning any exception into a failure
    private fun <T> fire(context: CoroutineContext, block: suspend () -> Result<T>) =
        liveData<Result<T>>(context) {
            val result = try {
                block()
            } catch (e: Exception) {
                Result.failure<T>(e)
            }
            emit(result)
        }

}

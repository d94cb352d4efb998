/*
 * Stores the device info and parameter list received at startup as JSON strings in the default
 * MMKV store and reads them back with Gson. saveAllInitialData is the only write path, and
 * getDeviceInfo and getALlParamData parse the stored text anew on each call.
 */
package com.elbenex.xdvviewer.logic.dao

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.elbenex.xdvviewer.logic.model.AllInitialData
import com.elbenex.xdvviewer.logic.model.DeviceInfoResponse
import com.elbenex.xdvviewer.logic.model.ParamDataResponse

object LocalDao {
    /**
     * Obtained when the object is first used, so MMKV must already be initialized by then.
     */
    private val mmkv = MMKV.defaultMMKV()

    private fun saveAllParamData(paramData: List<ParamDataResponse.ParamData>?) {
        // A null argument writes nothing, so any value stored earlier stays in place.
        paramData?.run {
            val gson = Gson()
            mmkv.encode(SP_ALL_PARAM_DATA, gson.toJson(paramData))
        }
    }

    private fun saveDeviceInfo(detailInfo: DeviceInfoResponse.DetailInfo?) {
        detailInfo?.run {
            val gson = Gson()
            mmkv.encode(SP_DETAIL_INFO, gson.toJson(detailInfo))
        }
    }

    fun getALlParamData(): List<ParamDataResponse.ParamData> {
        val gson = Gson()
        // A TypeToken keeps the element type that erasure would drop from List.
        val listType = object : TypeToken<List<ParamDataResponse.ParamData>>() {}.type
        return gson.fromJson(mmkv.decodeString(SP_ALL_PARAM_DATA, ""), listType)!!
    }

    fun getDeviceInfo(): DeviceInfoResponse.DetailInfo {
        val gson = Gson()
        return gson.fromJson(mmkv.decodeString(SP_DETAIL_INFO, ""), DeviceInfoResponse.DetailInfo::class.java)
    }

    fun saveAllInitialData(allInitialData: AllInitialData) {
        saveDeviceInfo(allInitialData.deviceInfo)
        saveAllParamData(allInitialData.paramData)
    }

    private const val SP_ALL_PARAM_DATA = "ALL_PARAM_DATA"
    private const val SP_DETAIL_INFO = "DETAIL_INFO"
}

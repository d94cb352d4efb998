/*
 * A Gson reply shape with a result code and one DetailInfo, which is Serializable and is the part
 * LocalDao stores as JSON.
 */
package com.elbenex.xdvviewer.logic.model

import java.io.Serializable

class DeviceInfoResponse(val result: Int, val info: DetailInfo) {
    class DetailInfo(
        val uuid: String, val systemver: String,
        val camnum: String, val camsn: String, val camver: String,
        val rtsp : String
    ): Serializable
}

/*
 * Loads and stores the device's initial data for the home screen. Each scan result or UDP address
 * that is pushed in re-runs a repository call through switchMap. dealAllInitialData then puts the
 * fetched data into XdvParamHelper and LocalDao.
 */
package com.elbenex.xdvviewer.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.elbenex.xdvviewer.logic.Repository
import com.elbenex.xdvviewer.logic.dao.LocalDao
import com.elbenex.xdvviewer.logic.model.AllInitialData
import com.elbenex.xdvviewer.logic.model.UdpUrl
import com.elbenex.xdvviewer.logic.util.XdvParamHelper

class HomeViewModel : ViewModel() {
    private val scanResult = MutableLiveData<String>()

    fun setScanResult(string: String) {
        scanResult.value = string
    }

    /**
     * The scanned string is not passed on. Each new value, even a repeat, restarts
     * getAllInitialData, and switchMap drops the previous source.
     */
    val deviceInfoData = Transformations.switchMap(scanResult) {
        Repository.getAllInitialData()
    }

    fun dealAllInitialData(data: AllInitialData?): Boolean {
        var checkState = false
        if (null != data) {
            XdvParamHelper.detailInfo = data.deviceInfo
            val paramList = data.paramData
            // Returns true only when both device info and the parameter list are non-null. When
            // this check fails, detailInfo is still overwritten (even with null) and the data is
            // still saved.
            if (XdvParamHelper.detailInfo != null && paramList != null) {
                checkState = true
            }
            LocalDao.saveAllInitialData(data)
        }
        return checkState
    }

    private val udpUrl = MutableLiveData<UdpUrl>()
    fun setUdpUrl(url: UdpUrl) {
        udpUrl.value = url
    }
    val setUdpInfo = Transformations.switchMap(udpUrl) {
        // Reads udpUrl.value, which is the value just emitted, so ip and port are null only if a
        // null was stored.
        Repository.setUdpInfo(udpUrl.value?.ip, udpUrl.value?.port)
    }

}

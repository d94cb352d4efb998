/*
 * Sends preview camera settings to the device. Each setter stores an Int in its own LiveData, and
 * the matching switchMap calls Repository.setParamValue with a fixed parameter key. Observers of
 * each result LiveData therefore see the outcome of the latest write. setScene is the one setter
 * that first translates its value, remapping scene codes for DV200/DV300 models.
 */
package com.elbenex.xdvviewer.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.elbenex.xdvviewer.logic.Repository
import com.elbenex.xdvviewer.logic.model.ModeSelect
import com.elbenex.xdvviewer.logic.util.XdvParamHelper

class PreviewViewModel : ViewModel() {
    private val pColorValue = MutableLiveData<Int>()

    fun setPColor(value: Int) {
        pColorValue.value = value
    }

    /**
     * Nothing is sent until something observes this LiveData. A value set earlier is sent once
     * observation starts, and each later set sends again.
     */
    val setPColorLiveData = Transformations.switchMap(pColorValue) {
        Repository.setParamValue("pcolor", pColorValue.value)
    }

    private val shutterValue = MutableLiveData<Int>()

    fun setShutter(value: Int) {
        shutterValue.value = value
    }

    val setShutterLiveData = Transformations.switchMap(shutterValue) {
        Repository.setParamValue("shuttercalibration", shutterValue.value)
    }

    private val eyeValue = MutableLiveData<Int>()

    fun setEye(value: Int) {
        eyeValue.value = value
    }

    val setEyeLiveData = Transformations.switchMap(eyeValue) {
        Repository.setParamValue("redgreeneye", eyeValue.value)
    }

    private val sceneValue = MutableLiveData<Int>()

    fun setScene(value: Int) {
        var modeValue = value
        if (XdvParamHelper.isDV200orDV300()) {
            // DV200/DV300 use their own scene numbering
            modeValue = when (value) {
                ModeSelect.MODE_BIRD.value -> 0
                ModeSelect.MODE_JUNGLE.value -> 1
                ModeSelect.MODE_CITY.value -> 4
                ModeSelect.MODE_NORMAL.value -> 2
                ModeSelect.MODE_RAIN_FOG.value -> {
                    3
                }
                else -> value
            }
            sceneValue.value = modeValue
        }else{
            // Other models receive the ModeSelect value as given.
            sceneValue.value = value
        }
    }

    val setSceneLiveData = Transformations.switchMap(sceneValue) {
        Repository.setParamValue("scene", sceneValue.value)
    }

}

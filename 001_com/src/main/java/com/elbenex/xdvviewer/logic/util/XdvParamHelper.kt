/*
 * Holds device flags as mutable global state and derives the current picture settings from the
 * parameters that LocalDao stored. type comes from ServiceCreator.buildBaseUrl. initParam must run
 * after that call and after LocalDao.saveAllInitialData, because the scene mapping reads type and
 * every lookup reads stored data. Each lookup reparses the whole stored list and returns the first
 * entry with the wanted name, or 0 when none matches.
 */
package com.elbenex.xdvviewer.logic.util

import com.elbenex.xdvviewer.logic.dao.LocalDao
import com.elbenex.xdvviewer.logic.model.DeviceInfoResponse
import com.elbenex.xdvviewer.logic.model.ModeSelect

object XdvParamHelper {
    var isX2: Boolean = false
    /**
     * Stays 0 until buildBaseUrl runs. isDV200orDV300 and isDXL test it for 1 and 3.
     */
    var type: Int = 0
    var currentPColor: Int = 0
    var currentRedEye: Boolean = true
    var currentScene: Int = 0
    var detailInfo: DeviceInfoResponse.DetailInfo? = null

    /**
     * True only for type 1 devices whose stored camnum is "D2", as set by initParam.
     */
    fun isDV200(): Boolean {
        return (type == 1 && isX2)
    }

    fun isDV200orDV300(): Boolean {
        return type == 1
    }

    fun isDXL(): Boolean {
        return type == 3
    }

    fun initParam() {
        isX2 = isX2Device()
        currentPColor = getCurrentPColorValue()
        // A missing redgreeneye entry reads as 0, so currentRedEye then stays true.
        currentRedEye = (getCurrentRedGreenEye() == 0)
        currentScene = getCurrentSceneValue()
    }

    private fun isX2Device(): Boolean {
        return "D2" == LocalDao.getDeviceInfo().camnum
    }

    private fun getCurrentPColorValue(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "pcolor") {
                return data.value
            }
        }
        return 0
    }

    /**
     * For type 1, raw values 0 to 4 are remapped to ModeSelect values; for example, raw 2 gives
     * MODE_NORMAL.value. Other raw values and other types pass through unchanged.
     */
    private fun getCurrentSceneValue(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "scene") {
                if (type == 1) {
                    if (data.value == 0) {
                        return ModeSelect.MODE_BIRD.value
                    } else if (data.value == 1) {
                        return ModeSelect.MODE_JUNGLE.value
                    } else if (data.value == 2) {
                        return ModeSelect.MODE_NORMAL.value
                    } else if (data.value == 3) {
                        return ModeSelect.MODE_RAIN_FOG.value
                    } else if (data.value == 4) {
                        return ModeSelect.MODE_CITY.value
                    }
                }
                return data.value
            }
        }
        return 0
    }

    private fun getCurrentRedGreenEye(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "redgreeneye") {
                return data.value
            }
        }
        return 0
    }

    /**
     * This lookup and the ones after it follow the same first-match-or-0 pattern, each for its own
     * parameter name.
     */
    private fun getCurrentAutoShutter(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "autoshutter") {
                return data.value
            }
        }
        return 0
    }

    private fun getCurrentBurnProtect(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "burnprotect") {
                return data.value
            }
        }
        return 0
    }

    private fun getCurrentSuperreSolution(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "superresolution") {
                return data.value
            }
        }
        return 0
    }

    private fun getCurrentFlipStatus(): Int {
        val paramData = LocalDao.getALlParamData()
        for (data in paramData) {
            if (data.name == "flip") {
                return data.value
            }
        }
        return 0
    }
}

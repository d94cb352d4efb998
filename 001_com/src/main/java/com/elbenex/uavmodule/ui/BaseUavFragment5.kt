/*
 * Copies the negated compass degree into fragment.startAngle, but only while direction display is
 * on.
 */
package com.elbenex.uavmodule.ui

import com.telriza.baselibrary.listener.SensorEventListenerIml
import com.telriza.baselibrary.util.StatusUtil

class BaseUavFragment5(private val fragment: BaseUavFragment) :
    SensorEventListenerIml.OnSensorChangedListener {

    override fun onSensorChanged(degree: Float) {
        if (!StatusUtil.isShowDirection()) return
        // toInt truncates, so 45.9 becomes 45 and is stored as -45.
        val dir = degree.toInt()
        if (fragment.startAngle == -dir) return
        fragment.startAngle = -dir
    }
}

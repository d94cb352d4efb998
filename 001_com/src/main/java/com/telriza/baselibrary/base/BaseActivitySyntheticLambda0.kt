package com.telriza.baselibrary.base

import android.view.View

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.LogUtils
import com.telriza.baselibrary.global.ProductType
import com.telriza.p2telephoto.databinding.FragmentUsbNoDataBinding
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment
import com.telriza.settingmodule.SettingActivity

/**
 * Shared observer; classId selects which receiver and handler are used.
 */
class BaseActivitySyntheticLambda0
    (private val classId: Int, private val receiver: Any) :
    Observer<Any?> {
    // classId selects the handler: 0 is BaseActivity network state, 1 is UsbNoDataFragment, and
    // any other id is SettingActivity BLE state. A receiver of the wrong type throws
    // ClassCastException.
    override fun onChanged(value: Any?) {
        val receiver = receiver
        when (classId) {
            0 -> {
                val activity = receiver as BaseActivity
                // Cast to non-null Boolean, so a null value throws here.
                val active = value as Boolean
                LogUtils.i("LiveEventBus ACTION_NETWORK_CONNECTIVITY = $active")
                activity.dealVersionUpdateCheck(active)
            }
            // The posted value is ignored. Only the product type decides the layout.
            1 -> {
                val fragment = receiver as UsbNoDataFragment
                if (ProductType.isUavType()) {
                    fragment.setUavDisConnectLayout()
                } else {
                    val binding: FragmentUsbNoDataBinding = fragment.binding
                    // Shows the rscan layout and hides the camera layout.
                    binding.includeXdvNoData.rscanLayout.visibility = View.VISIBLE
                    binding.includeXdvNoData.lineaCamera.visibility = View.GONE
                }
            }
            else -> {
                // Nullable cast, so a null value reaches dealBleStatus unchanged.
                val connected = value as Boolean?
                val activity = receiver as SettingActivity
                LogUtils.i("LiveEventBus ACTION_BLERANGE_CONNECTIVITY = $connected")
                activity.dealBleStatus(connected)
            }
        }
    }
}

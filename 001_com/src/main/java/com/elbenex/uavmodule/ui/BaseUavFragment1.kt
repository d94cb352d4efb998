/*
 * Runnable that, for any id other than 0, clamps the fragment's dragCrossDivisionLeft and
 * dragCrossDivisionTop. It then applies them, together with a top-right gravity for
 * closeJoystickView, through the two views' layout params. It depends on dragCrossDivisionWidth
 * and dragCrossDivisionHeight, which BaseUavFragmentLambda3 id 5 stores. It also reads the mmkv
 * flag that BaseUavFragment2 writes after a drag.
 */
package com.elbenex.uavmodule.ui

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

class BaseUavFragment1 : Runnable {
    private val fragment: BaseUavFragment
    private val id: Int

    constructor(fragment: BaseUavFragment, id: Int) {
        this.fragment = fragment
        this.id = id
    }

    override fun run() {
        when (id) {
            0 -> {
                val height = fragment.baseUavBinding.ivMediaMenu.height
                val statusBarHeight = BarUtils.getStatusBarHeight()
                val wLeft = fragment.baseUavBinding.ivMediaMenu.width
            }
            else -> {
        // These casts assume dragCrossDivision sits in a RelativeLayout and closeJoystickView in a
        // FrameLayout. Any other parent throws ClassCastException.
        val crtLayoutParams =
            fragment.baseUavBinding.dragCrossDivision.layoutParams as RelativeLayout.LayoutParams
        val joyLayoutParams =
            fragment.baseUavBinding.closeJoystickView.layoutParams as FrameLayout.LayoutParams
        // r is the largest left that keeps the whole division inside the preview width.
        val r =
            fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth() - fragment.dragCrossDivisionWidth
        // Left is recomputed from dragCrossRatio on every run. Example: preview 1920, ratio 0.95,
        // width 200 gives 1824, which is clamped to r = 1720.
        fragment.dragCrossDivisionLeft =
            (fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewWidth() * fragment.dragCrossRatio).toInt()
        if (fragment.dragCrossDivisionLeft > r) {
            fragment.dragCrossDivisionLeft = r
        }
        // Top is clamped only from above, against screen height. A negative top, such as -1, is
        // left as it is.
        val b = ScreenUtils.getScreenHeight() - fragment.dragCrossDivisionHeight
        if (fragment.dragCrossDivisionTop > b) {
            fragment.dragCrossDivisionTop = b
        }
        joyLayoutParams.gravity = Gravity.TOP or Gravity.RIGHT
        // Once a drag has been saved, the division switches from bottom-centred rules to absolute
        // margins.
        if (fragment.mmkv.decodeBool("uav_cross_ctrl_disk_move", false)) {
            crtLayoutParams.setMargins(
                fragment.dragCrossDivisionLeft,
                fragment.dragCrossDivisionTop,
                0,
                0
            )
            crtLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            crtLayoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        // The margins are also applied whenever neither coordinate is -1. A -1 in either one skips
        // this step.
        if (fragment.dragCrossDivisionTop != -1 && fragment.dragCrossDivisionLeft != -1) {
            crtLayoutParams.setMargins(
                fragment.dragCrossDivisionLeft,
                fragment.dragCrossDivisionTop,
                0,
                0
            )
        }
        fragment.baseUavBinding.joystickView.setScreenDegree(0f)
        // Reassigning the params objects requests a new layout, so the edits above take effect
        // only here.
        fragment.baseUavBinding.dragCrossDivision.layoutParams =
            crtLayoutParams
        fragment.baseUavBinding.closeJoystickView.layoutParams = joyLayoutParams
    }
}}}

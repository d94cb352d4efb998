/*
 * Runnable that runs one of several unrelated setup jobs on the fragment, chosen by id 0 to 6,
 * with a default for any other id. Most branches read view sizes, so they give meaningful values
 * only after those views have been laid out. Id 5 stores the measured size that BaseUavFragment1
 * later uses for clamping, so it must run first.
 */
package com.elbenex.uavmodule.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil
import com.gartelor.reslibrary.R
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.global.ProductType
import com.telriza.baselibrary.global.UavSPKeyGlobal
import com.telriza.baselibrary.util.ScaleHelper
import java.util.Locale

class BaseUavFragmentLambda3 : Runnable {
    private val fragment: BaseUavFragment
    private val id: Int

    constructor(fragment: BaseUavFragment, id: Int) {
        this.fragment = fragment
        this.id = id
    }

    override fun run() {
        when (id) {
            0 -> {
                val windowHeight = ScreenUtils.getScreenHeight()
                val screenDensity = ScreenUtils.getScreenDensity()
                val ivMediaMenuHeight: Int = fragment.baseUavBinding.ivMediaMenu.height
                val rlMiddleViewHeight: Int = fragment.baseUavBinding.rlMiddleView.height
                val rlMiddleViewWidth: Int = fragment.baseUavBinding.rlMiddleView.width
                val llBottomMenuHeight: Int = fragment.baseUavBinding.llBottomMenu.height
                // Passes rlMiddleView's current width and height to all three drag views.
                fragment.baseUavBinding.dragLaserCtrlDisk.setCameraViewWidth(rlMiddleViewWidth)
                fragment.baseUavBinding.dragLaserCtrlDisk.setCameraViewHeight(rlMiddleViewHeight)
                fragment.baseUavBinding.dragCrossDivision.setCameraViewWidth(
                    rlMiddleViewWidth
                )
                fragment.baseUavBinding.dragCrossDivision.setCameraViewHeight(
                    rlMiddleViewHeight
                )
                fragment.baseUavBinding.dragShowPosition.setCameraViewWidth(
                    rlMiddleViewWidth
                )
                fragment.baseUavBinding.dragShowPosition.setCameraViewHeight(
                    rlMiddleViewHeight
                )
            }
            1 -> fragment.baseUavBinding.closeLaserCtrlDisk.performClick()
            // A vertical view always shows MNN. Otherwise MNN is hidden while either the scene
            // picker or the pseudo-colour picker is visible.
            2 -> if (UavSPKeyGlobal.isViewVertical(fragment.rotateDegree)) {
                fragment.baseUavBinding.bgView.setMNNVisible(true)
            } else {
                if (fragment.baseUavBinding.rlScenePick.visibility == View.VISIBLE || fragment.baseUavBinding.rlPseudoColorPick.visibility == View.VISIBLE) {
                    fragment.baseUavBinding.bgView.setMNNVisible(false)
                } else {
                    fragment.baseUavBinding.bgView.setMNNVisible(true)
                }
            }
            3 -> {
                LogUtils.d("initSomeAboutBgView")
                // Restores the saved zoom multiplier, defaulting to ScaleHelper.currentScale, and
                // applies it through ctrlScale before the label is written.
                fragment.currentScale = fragment.mmkv.decodeFloat(
                    "uav_image_zoom_multiplier",
                    ScaleHelper.currentScale
                )
                fragment.ctrlScale(fragment.currentScale, true)
                // The label shows bgView's crossHairBitmapScale, not currentScale. Locale.US keeps
                // a dot as the decimal mark, so 2 shows as "2.0x".
                fragment.baseUavBinding.tvZoomMultiplier.text = String.format(
                    Locale.US, "%.1fx",
                    fragment.baseUavBinding.bgView.crossHairBitmapScale
                )
                fragment.baseUavBinding.tvSelectName.setText(R.string.cursor_all)
            }
            4 -> {
                // A failed cast or any other exception is printed, and the margin is left
                // unchanged.
                try {
                    val llBottomMenuHeight: Int = fragment.baseUavBinding.llBottomMenu.height
                    val homeSetHeight: Int = fragment.baseUavBinding.ivBaseMainSet.height
                    val llBottomMenuParamsBottom =
                        (fragment.baseUavBinding.llBottomMenu.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                    // distance is the height left in bottomLayoutHeight after the menu, the
                    // settings button and the menu's bottom margin. Example: 600-200-80-40 gives
                    // 280. With 160dp equal to 320px, 280-320 is -40, so the margin stays. Only
                    // results below -100 clear it.
                    val distance = fragment.bottomLayoutHeight - llBottomMenuHeight - homeSetHeight - llBottomMenuParamsBottom
                    if (distance - DensityUtil.dip2px(BaseApplication.getInstance(), 160f) < -100) {
                        val params =
                            fragment.baseUavBinding.llBottomMenu.layoutParams as ConstraintLayout.LayoutParams
                        params.bottomMargin = 0
                        fragment.baseUavBinding.llBottomMenu.layoutParams = params
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                // These measured sizes limit how far BaseUavFragment1 lets the division move.
                fragment.dragCrossDivisionWidth =
                    fragment.baseUavBinding.dragCrossDivision.measuredWidth

                fragment.dragCrossDivisionHeight =
                    fragment.baseUavBinding.dragCrossDivision.measuredHeight
            }
            6 -> fragment.comMethodsInf().bgViewOnDoubleTapEvent()
            else -> if (ProductType.getCrossHairState()) {
                fragment.baseUavBinding.closeJoystickView.performClick()
                fragment.baseUavBinding.joystickView.clickCenterLock(true, true)
            }
        }
        return
    }
}

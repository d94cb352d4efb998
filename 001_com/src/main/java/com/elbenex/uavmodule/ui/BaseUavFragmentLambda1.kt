/*
 * Serves as both the move and the action callback of CircleViewByImage. id selects what an action
 * moves: the cross hair for 0, the ranging cursor otherwise. onMove ignores id.
 */
package com.elbenex.uavmodule.ui

import com.telriza.baselibrary.global.ProductType
import com.telriza.baselibrary.util.CrossHairDirection
import com.telriza.baselibrary.widget.CircleViewByImage

class BaseUavFragmentLambda1 : CircleViewByImage.MoveCallback, CircleViewByImage.ActionCallback {
    private val fragment: BaseUavFragment
    private val id: Int

    constructor(fragment: BaseUavFragment, id: Int) {
        this.fragment = fragment
        this.id = id
    }

    override fun onAction(direction: CrossHairDirection) {
        when (id) {
            0 -> {
                // While the centre lock is on, id 0 ignores actions entirely.
                if (!ProductType.getCenterSLockState()) {
                    fragment.baseUavBinding.bgView.setCrossHairLoc(direction)
                }
            }
            else -> {
                fragment.baseUavBinding.bgView.setRangingCursorLocation(direction)
            }
        }
        return
    }

    override fun onMove(
        x: Float,
        y: Float
    ) {
        // The view keeps its size and is placed with its top-left corner at (x, y). Because
        // layout() bypasses the layout params, a later layout pass can put it back where its
        // params say.
        fragment.baseUavBinding.closeJoystickView.layout(
            x.toInt(), y.toInt(),
            (x + fragment.baseUavBinding.closeJoystickView.width).toInt(),
            (y + fragment.baseUavBinding.closeJoystickView.height).toInt()
        )
    }
}

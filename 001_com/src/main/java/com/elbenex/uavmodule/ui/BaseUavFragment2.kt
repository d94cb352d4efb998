/*
 * Drag-end listener that stores where the dragged view was dropped, but only if its size fits
 * inside the screen width and preview height. Outside full screen, the position is also saved to
 * mmkv together with the flag that BaseUavFragment1 reads.
 */
package com.elbenex.uavmodule.ui

import com.blankj.utilcode.util.ScreenUtils
import com.telriza.baselibrary.global.Constant
import com.telriza.baselibrary.widget.DragView

class BaseUavFragment2(private val fragment: BaseUavFragment) : DragView.RemoveListenter {

    override fun remove(left: Int, top: Int, w: Int, h: Int) {
        // setInnerClick(false) runs on every call, even when the drop is rejected.
        fragment.baseUavBinding.joystickView.setInnerClick(false)
        // The test uses the view's size, not its position. A view taller than the preview leaves
        // the stored coordinates unchanged.
        if (w <= ScreenUtils.getScreenWidth() && h <= fragment.cameraPreviewSizeBeanNoRotate.getmCameraPreviewHight()) {
            fragment.dragCrossDivisionLeft = left
            fragment.dragCrossDivisionTop = top
            // 非全屏状态时需要本地保存摇杆位置
            if (!Constant.IS_FULL_SCREEN) {
                fragment.mmkv.encode("uav_cross_ctrl_disk_move", true)
                fragment.mmkv.encode("uav_cross_ctrl_disk_position_left", fragment.dragCrossDivisionLeft)
                fragment.mmkv.encode("uav_cross_ctrl_disk_position_top", fragment.dragCrossDivisionTop)
            }
        }
    }
}

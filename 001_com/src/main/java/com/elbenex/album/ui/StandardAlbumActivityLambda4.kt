/*
 * Radio-group listener that maps a checked id to a filter type: 1, 2, 4 or 8 for the pic, video,
 * pdf and gif buttons, and finalFilterType for any other id. classId 0 uses the tc2c ids and calls
 * onSelect on the StandardAlbumActivity in target. Any other classId uses the popup's ids,
 * forwards the type to its onSelectListener and then dismisses the popup.
 */
package com.elbenex.album.ui

import android.widget.RadioGroup

import com.elbenex.album.R
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow

class StandardAlbumActivityLambda4(
        private val classId: Int,
        private val target: Any
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (classId) {
            0 -> {
                val activity = target as StandardAlbumActivity
                val type: Int = when (checkedId) {
                    R.id.rb_tc2c_select_pic -> 1
                    R.id.rb_tc2c_select_video -> 2
                    R.id.rb_tc2c_select_pdf -> 4
                    R.id.rb_tc2c_select_gif -> 8
                    else -> SelectionSpec.InstanceHolder.INSTANCE.finalFilterType
                }
                activity.onSelect(type)
            }
            else -> {
                // target must match classId, because a wrong pairing throws ClassCastException.
                val popWindow = target as SelectTypePopWindow
                val type: Int = when (checkedId) {
                    R.id.rb_select_pic -> 1
                    R.id.rb_select_video -> 2
                    R.id.rb_select_pdf -> 4
                    R.id.rb_select_gif -> 8
                    else -> SelectionSpec.InstanceHolder.INSTANCE.finalFilterType
                }
                // The listener is called before dismiss, so the choice is delivered before the
                // popup closes.
                popWindow.onSelectListener.onSelect(type)
                popWindow.dismiss()
            }
        }
    }
}

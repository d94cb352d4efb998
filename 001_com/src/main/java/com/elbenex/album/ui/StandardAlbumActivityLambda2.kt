/*
 * Click listener that repeats two handlers from StandardAlbumActivity.onCreate, chosen by classId.
 * 0 runs the select-all check box logic. Any other value runs the finish card, which sends the
 * selected URIs and paths to onSelectedListener, or shows a toast when countFilterType() is 0.
 */
package com.elbenex.album.ui

import android.net.Uri
import android.view.View
import android.widget.Toast

import com.elbenex.album.R
import com.elbenex.album.internal.entity.Item

import java.util.ArrayList
import java.util.LinkedHashSet

class StandardAlbumActivityLambda2(
        private val activity: StandardAlbumActivity,
        private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                // checkedAll takes the box's state after the click, and the labels then show
                // either totalOfEachType or the plain text.
                activity.checkedAll = activity.cbSelectAll.isChecked
                activity.mediaSelectionFragment?.selectAll(activity.checkedAll)
                if (activity.checkedAll) {
                    activity.showNumShareDelete(activity.totalOfEachType)
                } else {
                    activity.showDefaultShareDelete()
                }
            }
            else -> {
                val spec = activity.mSpec
                if (spec.onSelectedListener != null) {
                    val selectedCollection = activity.mSelectedCollection
                    // The check uses countFilterType(), while the URIs are taken from every entry
                    // in selectedItems.
                    if (selectedCollection.countFilterType() > 0) {
                        val selectedUris = ArrayList<Uri>()
                        for (selected in selectedCollection.selectedItems) {
                            selectedUris.add((selected as Item).uri)
                        }
                        spec.onSelectedListener.onSelected(activity, selectedUris,
                                selectedCollection.asListOfString())
                    } else {
                        Toast.makeText(activity, R.string.select_picture, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

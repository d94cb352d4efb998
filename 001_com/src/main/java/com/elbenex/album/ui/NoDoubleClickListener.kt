/*
 * Throttles clicks on the album screens and sends each accepted click to an action picked by the
 * constructor's classId and the clicked view's id. onClick compares the current time with
 * lastClickTime, and only when at least 1000 ms have passed does it record the new time and call
 * onNoDoubleClick. For classId 0 the activity is cast to StandardAlbumActivity, and the title-bar
 * and bottom-bar buttons drive sharing, delete dialogs, the filter popup and select-all mode. Any
 * other classId casts it to BasePreviewActivity and handles the buttons of a single previewed
 * item. Views that share one instance also share its one-second window.
 */
package com.elbenex.album.ui

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View

import com.elbenex.album.R
import com.elbenex.album.constant.AlbumConstantKt.isTc2c
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.ui.BasePreviewActivity
import com.elbenex.album.internal.ui.base.BaseActivity
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow
import com.elbenex.album.internal.utils.CustomDialogUtil
import com.elbenex.album.util.FileUtils

import java.util.ArrayList

/**
 * classId defaults to 1, so a listener built without it takes the preview branch, and the activity
 * passed in must then be a BasePreviewActivity or the cast in onNoDoubleClick throws
 * ClassCastException.
 */
class NoDoubleClickListener(
        val activity: BaseActivity,
        private val classId: Int = 1
) : View.OnClickListener {

    /**
     * Starts at 0, so the first click passes the check because the current time is far above 1000
     * ms; it is public and mutable, and resetting it to 0 lets the next click through at once.
     */
    var lastClickTime: Long = 0

    // Clicks closer than one second to the previous one are ignored
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Worked case: with lastClickTime 4200, a click at 5000 gives 800, which is below 1000, so
        // it is dropped without moving lastClickTime; the window is measured from the last
        // accepted click, not the last attempt.
        if (currentTimeMillis - lastClickTime >= 1000L) {
            Log.i("ClickEvent", "\u70b9\u51fb\u4e8b\u4ef6=" + (currentTimeMillis - lastClickTime))
            lastClickTime = currentTimeMillis
            onNoDoubleClick(view)
        } else {
            Log.i("ClickEvent", "\u70b9\u51fb\u4e8b\u4ef6\u62e6\u622a=")
        }
    }

    /**
     * Public and unthrottled, so calling it directly skips the one-second check in onClick.
     */
    fun onNoDoubleClick(view: View) {
        when (classId) {
            0 -> {
                // Unchecked cast, so classId 0 must only be paired with a StandardAlbumActivity.
                val albumActivity = activity as StandardAlbumActivity
                // The standard and tc2c bottom bars have separate share ids, but both take the
                // same path.
                if (view.id == R.id.tv_share || view.id == R.id.tv_share_tc2c) {
                    Log.d("AlbumActivity", "onClick share")
                    // The type-filtered selection is cast to ArrayList<Uri>, and an empty list
                    // skips sharing without any message.
                    @Suppress("UNCHECKED_CAST")
                    val list = albumActivity.mSelectedCollection.asListOfUriFilterType() as ArrayList<Uri>
                    if (list.size > 0) {
                        FileUtils.shareMultipleMediaToTimeLine(albumActivity, list)
                    }
                } else if (view.id == R.id.tv_delete || view.id == R.id.tv_delete_tc2c) {
                    Log.d("AlbumActivity", "onClick delete")
                    // Deletion waits for the user to confirm, and the DeleteMediaListener carries
                    // the URIs gathered here.
                    @Suppress("UNCHECKED_CAST")
                    val list = albumActivity.mSelectedCollection.asListOfUriFilterType() as ArrayList<Uri>
                    if (list.size > 0) {
                        CustomDialogUtil.showNoticeDialog(albumActivity, albumActivity.getString(R.string.hint),
                                albumActivity.getString(R.string.hint_delete), -1, -1,
                                DeleteMediaListener(albumActivity, list))
                    }
                } else if (view.id == R.id.iv_back) {
                    // In select mode the back button also serves as a close button. onUpdate tags
                    // it TAG_DELETE when the bars appear and recoverBackButton restores TAG_BACK,
                    // so a tagged press leaves select mode instead of finishing.
                    if (albumActivity.ivLeft.tag != null && albumActivity.ivLeft.tag.toString() == "TAG_DELETE") {
                        albumActivity.recoverBackButton()
                    } else {
                        albumActivity.finish()
                    }
                } else if (view.id == R.id.iv_right) {
                    // The popup is built on the first press and cached on the activity, with the
                    // activity as its select listener so that a chosen type reaches onSelect.
                    if (albumActivity.selectTypePopWindow == null) {
                        val popWindow = SelectTypePopWindow(albumActivity)
                        albumActivity.selectTypePopWindow = popWindow
                        popWindow.setOnSelectListener(albumActivity)
                    }
                    // The vertical offset is based on the title bar's measured height so the popup
                    // opens below it; before layout that height is 0.
                    albumActivity.selectTypePopWindow!!.showAtLocation(albumActivity.mImgRight,
                            Gravity.TOP or Gravity.END, 36, albumActivity.titleBar.measuredHeight + 60)
                } else if (view.id == R.id.iv_select_all) {
                    // With no fragment attached yet, nothing happens. Otherwise select mode is
                    // switched on in the shared SelectionSpec, the adapter redraws with check
                    // boxes, and the onUpdate callback lets the activity show its select-mode
                    // bars.
                    val fragment = albumActivity.mediaSelectionFragment
                    if (fragment != null) {
                        val adapter = fragment.mAdapter
                        SelectionSpec.InstanceHolder.INSTANCE.selectMode = true
                        adapter.showCheckView = true
                        adapter.notifyDataSetChanged()
                        adapter.mCheckStateListener?.onUpdate()
                    }
                } else if (view.id == R.id.tv_select_all_cancel) {
                    albumActivity.recoverBackButton()
                    albumActivity.tvSelectAllCancel.visibility = View.GONE
                    albumActivity.tvSelectAllSubmit.visibility = View.GONE
                } else if (view.id == R.id.tv_select_all_submit) {
                    // Selects everything, then labels the buttons with totalOfEachType rather than
                    // with a recount of the selection.
                    albumActivity.mediaSelectionFragment?.selectAll(true)
                    albumActivity.showNumShareDelete(albumActivity.totalOfEachType)
                    // The tc2c bar is shown here only on tc2c builds, matching onUpdate.
                    if (isTc2c()) {
                        albumActivity.bottomBarTc2c.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Reached by every classId other than 0.
                val previewActivity = activity as BasePreviewActivity
                if (view.id == R.id.iv_back) {
                    previewActivity.onBackPressed()
                } else if (view.id == R.id.tv_delete) {
                    // Preview actions work on the one item on screen, wrapped in a single-element
                    // list so that the list-based helpers can be reused.
                    val list = arrayListOf(previewActivity.currentUri)
                    CustomDialogUtil.showNoticeDialog(previewActivity, previewActivity.getString(R.string.hint),
                            previewActivity.getString(R.string.hint_delete), -1, -1, DeleteMediaListener(previewActivity, list))
                } else if (view.id == R.id.iv_right) {
                    // The info button toggles flInfo. Opening it either hands off to the custom
                    // detail listener or fills and shows the built-in panel.
                    if (previewActivity.flInfo.visibility == View.VISIBLE) {
                        previewActivity.flInfo.visibility = View.GONE
                    } else {
                        // mSpec must be set before any info click, or the !! throws.
                        val spec = previewActivity.mSpec!!
                        if (spec.customDetail) {
                            val refreshListener = spec.onImageDetailRefreshListener
                            // If customDetail is on but no listener is set, the click does nothing
                            // and flInfo stays hidden.
                            refreshListener?.onImageDetailRefresh(previewActivity, previewActivity.currentUri,
                                    previewActivity.currentPath, previewActivity)
                        } else {
                            previewActivity.showImgInfo()
                            previewActivity.flInfo.visibility = View.VISIBLE
                        }
                    }
                } else if (view.id == R.id.fl_info) {
                    previewActivity.flInfo.visibility = View.GONE
                } else if (view.id == R.id.tv_share) {
                    val list = arrayListOf(previewActivity.currentUri)
                    FileUtils.shareMultipleMediaToTimeLine(previewActivity, list)
                } else if (view.id == R.id.tv_edit) {
                    val list = arrayListOf(previewActivity.currentUri)
                    // onImageEditListener is called without a null check, and so is
                    // onImageReportListener below.
                    previewActivity.mSpec!!.onImageEditListener.onImageEdit(previewActivity.currentPath, list)
                } else if (view.id == R.id.tv_report) {
                    val list = arrayListOf(previewActivity.currentUri)
                    previewActivity.mSpec!!.onImageReportListener.onImageReport(previewActivity.currentPath, list)
                } else if (view.id == R.id.imgTempDelete) {
                    val list = arrayListOf(previewActivity.currentUri)
                    // The returned dialog is stored on the activity so that the key listener can
                    // be attached to it on the next line.
                    previewActivity.dialog = CustomDialogUtil.showNoticeDialog(previewActivity, null,
                            previewActivity.getString(R.string.hint_delete), Color.GRAY, Color.BLUE, DeleteMediaListener(previewActivity, list))
                    previewActivity.dialog!!.setOnKeyListener(previewActivity.DialogMenuKeyListener(this))
                } else if (view.id == R.id.imgTempInfo) {
                    if (previewActivity.flInfo.visibility == View.VISIBLE) {
                        previewActivity.flInfo.visibility = View.GONE
                    } else {
                        val spec = previewActivity.mSpec!!
                        if (spec.customDetail) {
                            val refreshListener = spec.onImageDetailRefreshListener
                            // Unlike the iv_right branch, this branch passes the application
                            // context instead of the activity.
                            refreshListener?.onImageDetailRefresh(previewActivity.applicationContext,
                                    previewActivity.currentUri, previewActivity.currentPath, previewActivity)
                        } else {
                            previewActivity.showImgInfo()
                            previewActivity.flInfo.visibility = View.VISIBLE
                        }
                    }
                } else if (view.id == R.id.imgTempRgb) {
                    arrayListOf(previewActivity.currentUri)
                    throw NullPointerException()
                }
            }
        }
    }
}

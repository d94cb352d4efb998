/*
 * Turns a confirmed delete into work on the given or collected uris. Null entries are dropped, and
 * an empty list ends the call. Newer systems get a single MediaStore request for the whole list.
 * Older ones delete each uri through the content resolver on an io thread. The two album screens
 * store the subscription in deleteObservable; their consumer built with 0 takes the result and the
 * one built with 1 takes the error. The preview screen hides the dialog and finishes with result
 * 10001 on success.
 */
package com.elbenex.album.ui

import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.elbenex.album.R
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.ui.BasePreviewActivity
import com.elbenex.album.internal.ui.base.BaseActivity
import com.elbenex.album.listener.OnNoticeDialogClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The confirmed delete of the album and preview screens. From Android 11 the system asks the user
 * (result 1000 to the screen); before, the files are deleted in the background and the screen's
 * consumer refreshes it. Null uris means every item of the Tempera list.
 */
class DeleteMediaListener(val activity: BaseActivity, private val uris: List<Uri?>?) : OnNoticeDialogClickListener {

    override fun onSureClickListener() {
        // With null uris the activity must be a TemperaAlbumActivity, or this cast fails.
        val toDelete = ArrayList((uris ?: allItemsOf(activity as TemperaAlbumActivity)).filterNotNull())
        if (toDelete.isEmpty()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // createDeleteRequest needs API 30. The system shows its own confirmation, and the
            // outcome comes back as the activity's result for request 1000.
            val request = MediaStore.createDeleteRequest(activity.contentResolver, toDelete)
            activity.startIntentSenderForResult(request.intentSender, 1000, null, 0, 0, 0)
            return
        }
        activity.showLoadingDialog(activity, activity.getString(R.string.hint_delete))
        // fromCallable runs the loop only on subscribe, on the io scheduler. Deletes go one by
        // one, and an exception stops the loop and reaches the error consumer.
        val deleting = Observable.fromCallable {
            for (uri in toDelete) {
                activity.contentResolver.delete(uri, null, null)
            }
            true
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        when (activity) {
            is StandardAlbumActivity -> activity.deleteObservable =
                deleting.subscribe(StandardAlbumActivityConsumer(this, 0), StandardAlbumActivityConsumer(this, 1))
            is TemperaAlbumActivity -> activity.deleteObservable = deleting.subscribe(TemperaAlbumActivityConsumer(this, 0), TemperaAlbumActivityConsumer(this, 1))
            is BasePreviewActivity -> deleting.subscribe({
                // On error only the dialog is hidden and the preview screen stays open.
                activity.hideLoadingDialog()
                activity.setResult(10001)
                activity.finish()
            }, { activity.hideLoadingDialog() })
        }
    }

    private fun allItemsOf(albumActivity: TemperaAlbumActivity): List<Uri> {
        // A missing fragment, adapter or cursor yields an empty list, which makes the caller
        // return.
        val cursor = albumActivity.mediaSelectionFragment?.mAdapter?.mCursor ?: return emptyList()
        val items = ArrayList<Uri>()
        var position = 0
        // position++ steps past each row until moveToPosition fails at the end. Only type 2 media
        // rows are kept, so date headers are skipped.
        while (cursor.moveToPosition(position++)) {
            if (Item.getItemType(cursor) == 2) {
                items.add(Item.valueOf(cursor).uri)
            }
        }
        return items
    }
}

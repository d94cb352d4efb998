/*
 * Handles the outcome of a delete run for DeleteMediaListener. Index 0 means success; any other
 * index treats the value as a Throwable and logs its message. Both cases hide the loading dialog.
 * On success below Android 11 (API R), the current album reloads and the selection and bottom bar
 * are cleared.
 */
package com.elbenex.album.ui

import android.net.Uri
import android.os.Build

import io.reactivex.rxjava3.functions.Consumer

class TemperaAlbumActivityConsumer(private val source: DeleteMediaListener,
private val index: Int) : Consumer<Any>{
    override fun accept(t: Any) {
        when(index){
            0-> {
                val activity = source.activity as TemperaAlbumActivity
                activity.hideLoadingDialog()
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    activity.refreshUI(activity.mAlbumCollection.mCurrentSelection)
                    val deleteUris = ArrayList<Uri?>()
                    activity.mSelectedCollection.overwrite(deleteUris)
                    activity.updateBottomToolbar()
                }
            }
            else ->{
                val activity = source.activity as TemperaAlbumActivity
                activity.hideLoadingDialog()
                activity.mSpec.logInterface.logD("TemperaAlbumActivity", "throwable message : " + (t as Throwable).message)
            }
        }

    }
}

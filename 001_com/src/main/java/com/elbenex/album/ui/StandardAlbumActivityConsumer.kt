/*
 * Handles the outcome of a delete for StandardAlbumActivity: with classId 0, a true value reloads
 * through afterDeleteFunction, and in every case the loading dialog is then hidden.
 */
package com.elbenex.album.ui

import io.reactivex.rxjava3.functions.Consumer

class StandardAlbumActivityConsumer(
        private val dialogCallback: DeleteMediaListener,
        private val classId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        // The callback's activity must be a StandardAlbumActivity, or the cast throws.
        val activity = dialogCallback.activity as StandardAlbumActivity
        when (classId) {
            0 -> {
                // For classId 0, value must be a Boolean.
                if (value as Boolean) {
                    activity.afterDeleteFunction()
                }
                activity.hideLoadingDialog()
            }
            else -> {
                activity.hideLoadingDialog()
            }
        }
    }
}

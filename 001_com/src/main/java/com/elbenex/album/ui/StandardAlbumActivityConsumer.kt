package com.elbenex.album.ui

import com.xiaomi.push.em

import io.reactivex.rxjava3.functions.Consumer

/**
 * With classId 0 the album reloads only when value is true. Both branches hide the loading dialog.
 */
class StandardAlbumActivityConsumer(
        private val dialogCallback: em.a,
        private val classId: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val listener = dialogCallback.`a$1` as NoDoubleClickListener
        // The activity is reached through the NoDoubleClickListener held by dialogCallback.
        val activity = listener.activity as StandardAlbumActivity
        when (classId) {
            0 -> {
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

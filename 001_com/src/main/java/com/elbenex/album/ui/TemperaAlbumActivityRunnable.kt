/*
 * Runnable that applies one loaded album row to a StandardAlbumActivity, passed in as field, with
 * the Cursor passed as data. cur is not inspected, so every value takes the same branch. The steps
 * run in order: move the cursor, read the album, update the counts, show the album, then settle
 * the back button or the bottom bar.
 */
package com.elbenex.album.ui

import android.database.Cursor

import com.elbenex.album.internal.entity.Album
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.model.AlbumCollection

class TemperaAlbumActivityRunnable(
    private val index: Int,
    private val cur: Int,
    private val field: Any,
    private val data: Any
) : Runnable {
    override fun run() {
        // Treats index as a cursor row and repeats the album-selection steps on the activity.
        when(cur){
            else -> {
                val albumStandardActivity = field as StandardAlbumActivity
                val albumCollection: AlbumCollection = albumStandardActivity.mAlbumCollection
                albumCollection.mCurrentSelection = index
                val cursor = data as Cursor
                cursor.moveToPosition(index)
                // The folder pop-up is touched only when the activity has a folder adapter.
                if (albumStandardActivity.mAlbumsAdapter != null) {
                    albumStandardActivity.mAlbumsFolderPopWindow.setSelection(albumStandardActivity,
                        albumCollection.mCurrentSelection
                    )
                }
                albumStandardActivity.selectedAlbum = Album.valueOf(cursor)
                val spec = SelectionSpec.InstanceHolder.INSTANCE
                // totalNum follows the album count only when filterType equals finalFilterType,
                // while totalOfEachType always does.
                if (spec.filterType == spec.finalFilterType) {
                    albumStandardActivity.totalNum = albumStandardActivity.selectedAlbum!!.count
                }
                albumStandardActivity.totalOfEachType = albumStandardActivity.selectedAlbum!!.count
                albumStandardActivity.onAlbumSelected(albumStandardActivity.selectedAlbum!!)
                // A count of 0 while the close icon (TAG_DELETE) shows ends selection mode.
                // Otherwise, select-all shows totalOfEachType on the buttons, or the bar is
                // recomputed from the selection.
                if (albumStandardActivity.totalNum == 0L && albumStandardActivity.ivLeft.tag != null && albumStandardActivity.ivLeft.tag.toString()
                        .equals(
                            "TAG_DELETE"
                        )
                ) {
                    albumStandardActivity.recoverBackButton()
                } else if (albumStandardActivity.checkedAll) {
                    albumStandardActivity.showNumShareDelete(albumStandardActivity.totalOfEachType)
                } else {
                    albumStandardActivity.updateBottomToolbar()
                }
            }
        }

    }
}

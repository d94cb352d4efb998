/*
 * Fills the base preview screen's pager with the media of one album and keeps it current as the
 * album reloads. onCreate starts an AlbumMediaCollection loader for the album extra. Each load
 * result copies the cursor rows into the adapter's list. The first result moves the pager to the
 * tapped item. Later results, for example after refreshUI, close the screen when the album has
 * become empty, or else refresh the size shown for the current page. onDestroy stops the loader
 * after the base class has run.
 */
package com.elbenex.album.internal.ui

import android.database.Cursor
import android.os.Bundle
import android.view.View
import com.elbenex.album.R
import com.elbenex.album.internal.entity.Album
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.model.AlbumMediaCollection

/**
 * Pages through the media of the album ("extra_album") starting at the tapped item
 * ("extra_item").
 */
class AlbumPreviewActivity : BasePreviewActivity(), AlbumMediaCollection.AlbumMediaCallbacks {
    private val mCollection = AlbumMediaCollection()
    private var mIsAlreadySetPosition = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When mSpec is null no loader is started, so the pager stays empty.
        if (mSpec == null) {
            return
        }
        mCollection.onCreate(this, this, false)
        mCollection.load(intent.getParcelableExtra<Album>("extra_album"))
        val item = intent.getParcelableExtra<Item>("extra_item")
        if (item != null) {
            updateSize(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCollection.onDestroy()
    }

    override fun onAlbumMediaLoad(cursor: Cursor) {
        val items = ArrayList<Item>()
        // Rewinding to before the first row lets the loop read every row, even if the cursor was
        // moved before.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            items.add(Item.valueOf(cursor))
        }
        mAdapter.mItems.clear()
        mAdapter.mItems.addAll(items)
        mAdapter.notifyDataSetChanged()
        if (!mIsAlreadySetPosition) {
            // The first load opens the tapped item.
            mIsAlreadySetPosition = true
            // Item equality matches the tapped item against the freshly built list.
            val index = items.indexOf(intent.getParcelableExtra<Item>("extra_item"))
            mPager.setCurrentItem(index, false)
            mPreviousPos = index
        } else if (mAdapter.mItems.isEmpty()) {
            finish()
        } else {
            // After rows are removed, the old page may lie past the end, so coerceAtMost clamps
            // it: page 5 with 3 items shows item 2.
            updateSize(mAdapter.mItems[mPager.currentItem.coerceAtMost(mAdapter.mItems.size - 1)])
        }
    }

    override fun onAlbumMediaReset() {}

    /**
     * After a rename the album is loaded again, so the pages show the new name.
     */
    override fun refreshUI() {
        mCollection.load(intent.getParcelableExtra<Album>("extra_album"))
    }

    /**
     * A tap shows or hides the title bar.
     */
    override fun onClick() {
        val topBar = findViewById<View>(R.id.pre_top_bar)
        topBar.visibility = if (topBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

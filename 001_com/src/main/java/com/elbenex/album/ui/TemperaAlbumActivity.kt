/*
 * Runs a media album screen. Loader 1 delivers album rows to onAlbumLoad, which picks the current
 * album, shows either the media fragment or the empty view, and updates the share/delete bottom
 * bar. The selection lives in mSelectedCollection and in the fragment's adapter; onUpdate, the
 * select-all checkbox and updateBottomToolbar keep the bar's counts and checkbox in step with it,
 * and recoverBackButton leaves selection mode. Item clicks open a preview for result 23, and
 * onActivityResult either returns the selected URIs to the caller or reloads through refreshUI.
 * Views are bound in onCreate before the loader starts, because they are lateinit and the loader
 * callbacks read them; onDestroy tears down the loader, the dialog and any pending delete
 * subscription.
 */
package com.elbenex.album.ui

import android.app.Dialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.elbenex.album.R
import com.elbenex.album.constant.AlbumConstantKt
import com.elbenex.album.constant.AlbumConstantKt.isMobiNotouch
import com.elbenex.album.constant.AlbumConstantKt.monthStr
import com.elbenex.album.databinding.ActivitySimpleAlbumBinding
import com.elbenex.album.databinding.PopAlbumsBinding
import com.elbenex.album.internal.entity.Album
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.model.AlbumCollection
import com.elbenex.album.internal.model.SelectedItemCollection
import com.elbenex.album.internal.ui.AlbumPreviewActivity
import com.elbenex.album.internal.ui.SimpleMediaSelectionFragment
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter
import com.elbenex.album.internal.ui.adapter.RecyclerViewCursorAdapter
import com.elbenex.album.internal.ui.adapter.SimpleAlbumMediaAdapter
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity
import com.elbenex.album.internal.ui.widget.AlbumsFolderPopWindow
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow
import com.elbenex.album.internal.utils.CustomDialogUtil
import com.elbenex.album.internal.utils.TouchClickListener
import com.elbenex.album.util.FileUtils

import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService


class TemperaAlbumActivity : BaseViewBindingActivity<ActivitySimpleAlbumBinding>(), AlbumCollection.AlbumCallbacks, AlbumsAdapter.OnAlbumPathItemClickListener,
    SimpleMediaSelectionFragment.SelectionProvider, View.OnClickListener, SimpleAlbumMediaAdapter.CheckStateListener,
    SimpleAlbumMediaAdapter.OnMediaClickListener, SelectTypePopWindow.OnSelectListener {
    /**
     * Drives the album loader. Its mCurrentSelection is the cursor row of the album on screen, and
     * refreshUI and the delete callbacks reuse it.
     */
    val mAlbumCollection = AlbumCollection()
    /**
     * Initialised in onCreate only when the folder selector is shown, which is also the only time
     * mAlbumsAdapter is set. Every use in this class is guarded by mAlbumsAdapter != null, so it
     * is not read before it is assigned.
     */
    lateinit var mAlbumsFolderPopWindow: AlbumsFolderPopWindow
    /**
     * Created, or found by tag, in onAlbumSelected the first time a non-empty album is shown. It
     * is null before that and again after onDestroy, so callers check it.
     */
    var mediaSelectionFragment: SimpleMediaSelectionFragment? = null
    var mAlbumsAdapter: AlbumsAdapter? = null
    /**
     * Exposed as a plain field. It holds the picked items that the preview result, the finish
     * button and the delete callbacks all read.
     */
    @JvmField
    val mSelectedCollection = SelectedItemCollection(this)
    /**
     * Shared selection settings singleton. onSelect writes filterType into it and
     * recoverBackButton writes selectMode, so these changes are not local to this activity.
     */
    val mSpec: SelectionSpec = SelectionSpec.InstanceHolder.INSTANCE
    /**
     * When true, onAlbumLoad posts the work that reselects and shows the album at the loaded row;
     * refreshUI sets it before restarting the loader.
     */
    var isReloadAlbums = true
    lateinit var mImgRight: AppCompatImageView
    lateinit var mTvShare: AppCompatTextView
    lateinit var mTvDelete: AppCompatTextView
    lateinit var cbSelectAll: AppCompatCheckBox
    lateinit var mEmptyView: View
    lateinit var titleBar: View
    var selectTypePopWindow: SelectTypePopWindow? = null
    lateinit var selectedAlbum: Album
    lateinit var bottomBar: View
    lateinit var deleteAll: View
    lateinit var ivLeft: ImageView
    lateinit var mContainer: View
    /**
     * Mirrors the select-all checkbox. updateBottomToolbar clears it when the selected count drops
     * below totalOfEachType and sets it when the count reaches totalNum.
     */
    var checkedAll = false
    /**
     * Item count of the selected album, refreshed on every album load; the buttons show this
     * number when everything is selected.
     */
    var totalOfEachType: Long = 0
    /**
     * Album count, recorded on load only when filterType is 7. A value of 0 while the close icon
     * shows ends selection mode, and updateBottomToolbar ticks select-all when the selection
     * reaches it.
     */
    var totalNum: Long = 0
    var singleThreadPool: ExecutorService? = null
    var deleteAllFile: Runnable? = null
    var dialog: Dialog? = null
    var urisForDelete = ArrayList<Uri?>()
    /**
     * Disposed in onDestroy so a pending delete subscription is cancelled with the activity.
     */
    var deleteObservable: Disposable? = null
    /**
     * The item last opened in preview; it is removed from the selection when the preview returns
     * result code 10001.
     */
    var deleteItem: Item? = null

    /**
     * On key-up of the menu key, this also opens the delete-all dialog if the delete-all view has
     * focus. The event is always passed on to super, so normal key handling still runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The menu key clicks the focused media item
        if (mediaSelectionFragment!=null) {
            val recyclerView = mediaSelectionFragment!!.mRecyclerView
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MENU && recyclerView.focusedChild != null) {
                recyclerView.focusedChild.performClick()
            }
        }
        if (event.action == KeyEvent.ACTION_UP) {
            if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    if (deleteAll.isFocused){
                        deleteAllOperate()
                    }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun getViewBinding(): ActivitySimpleAlbumBinding {
        // Inflated with no parent and not attached; the binding wraps the new root view.
        return ActivitySimpleAlbumBinding.bind( layoutInflater.inflate(R.layout.activity_simple_album, null, false))
    }

    /**
     * Any non-OK result first fixes the selection (dropping deleteItem for 10001, clearing it
     * otherwise) and reloads the current album, then returns. OK results are handled by request
     * code, where 23 is the preview started in onMediaClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val albumCollection = mAlbumCollection
        val mSelectedCollection = mSelectedCollection
        if (resultCode != RESULT_OK) {
            // 10001: the previewed item was deleted
            if (resultCode == 10001) {
                mSelectedCollection.remove(deleteItem)
            } else {
                mSelectedCollection.overwrite(java.util.ArrayList<Item>())
            }
            refreshUI(albumCollection.mCurrentSelection)
            return
        }
        // Request 1000 shows the empty view, reloads the album, empties the selection and resets
        // the bottom bar.
        if (requestCode == 1000) {
            val log = "TAG"
            Log.i(log, "delete photo ")
            mContainer.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
            refreshUI(albumCollection.mCurrentSelection)
            mSelectedCollection.overwrite(java.util.ArrayList<Item>())
            updateBottomToolbar()
        }
        // Back from the preview: if it asked to apply, every selected item's URI and file path go
        // back to the caller and the screen closes. Otherwise the grid is redrawn, and the album
        // is reloaded only when the preview reports a rename.
        if (requestCode == 23) {
            val isApply = data!!.getBooleanExtra("extra_result_apply", false)
            if (isApply) {
                val resultBundle = data.getBundleExtra("extra_result_bundle")
                resultBundle!!.getInt("state_collection_type", 0)
                val result = Intent()
                val selectedUris = java.util.ArrayList<Uri?>()
                val selectedPaths = java.util.ArrayList<String>()
                for (item in mSelectedCollection.selectedItems) {
                    selectedUris.add(item.uri)
                    // An unresolved path is stored as an empty string, so the path list stays the
                    // same length as, and index-aligned with, the URI list.
                    selectedPaths.add(FileUtils.getPath(this, item.uri) ?: "")
                }
                result.putParcelableArrayListExtra("extra_result_selection", selectedUris)
                result.putStringArrayListExtra("extra_result_selection_path", selectedPaths)
                setResult(RESULT_OK, result)
                finish()
            } else {
                // Looked up by tag, so this still reaches the fragment registered under that tag
                // even if mediaSelectionFragment is not set.
                val fragment = supportFragmentManager.findFragmentByTag("SimpleMediaSelectionFragment")
                if (fragment is SimpleMediaSelectionFragment) {
                    fragment.mAdapter.notifyDataSetChanged()
                }
                val isUpdate = data.getBooleanExtra("extra_result_rename", false)
                if (isUpdate) {
                    refreshUI(albumCollection.mCurrentSelection)
                }
                updateBottomToolbar()
            }
        }
    }

    /**
     * Loader callback. It swaps the new cursor into the folder list; when reloading, it posts to
     * the main thread the steps that move to curSelection, rebuild selectedAlbum from that row,
     * show it and refresh the buttons.
     */
    override fun onAlbumLoad(cursor: Cursor?, curSelection: Int) {
        val logInfo = "onAlbumLoad getCurrentSelection = " + mAlbumCollection.mCurrentSelection + " isReloadAlbums=" + isReloadAlbums
        mSpec.logInterface.logD("AlbumActivity", logInfo)
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter!!.swapCursor(cursor)
        }
        if (isReloadAlbums) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                mAlbumCollection.mCurrentSelection = curSelection
                // Album.valueOf below is given the cursor after this move, so it sees row
                // curSelection.
                cursor!!.moveToPosition(curSelection)
                if (mAlbumsAdapter != null) {
                    mAlbumsFolderPopWindow.setSelection(
                        this@TemperaAlbumActivity,
                        mAlbumCollection.mCurrentSelection
                    )
                }
                selectedAlbum = Album.valueOf(cursor)
                mSpec.logInterface.logD("AlbumLoader", "AlbumLoader: selectedAlbum=" + selectedAlbum.getDisplayName(this@TemperaAlbumActivity))
                // totalNum follows the album count only when filterType is 7, while
                // totalOfEachType always does.
                if (mSpec.filterType == 7) {
                    totalNum = selectedAlbum.count
                }
                totalOfEachType = selectedAlbum.count
                onAlbumSelected(selectedAlbum)
                // Example: after every item is deleted the count is 0, so if the close icon
                // (TAG_DELETE) is showing, selection mode ends. Otherwise, a select-all state
                // shows totalOfEachType on the buttons, or the bar is recomputed from the
                // selection.
                if (totalNum == 0L && ivLeft.tag != null && ivLeft.tag.toString().equals("TAG_DELETE")) {
                    recoverBackButton()
                } else if (checkedAll) {
                    showNumShareDelete(totalOfEachType)
                } else {
                    updateBottomToolbar()
                }
            }
        }
    }

    /**
     * A folder picked in the pop-up becomes the current selection. The album is read from that
     * adapter row and highlighted, then refreshUI restarts the loader and shows it.
     */
    override fun onAlbumPathItemClick(position: Int) {
        mSpec.logInterface.logD("AlbumActivity", "onAlbumPathItemClick:$position")
        val albumCollection = mAlbumCollection
        albumCollection.mCurrentSelection = position
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter!!.mCursor.moveToPosition(position)
            selectedAlbum = Album.valueOf(mAlbumsAdapter!!.mCursor)
            mAlbumsFolderPopWindow.setSelection(this, albumCollection.mCurrentSelection)
        }
        refreshUI(albumCollection.mCurrentSelection)
    }

    /**
     * Drops the folder list's cursor when the loader is reset, so the adapter holds no released
     * cursor.
     */
    override fun onAlbumReset() {
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter!!.swapCursor(null)
        }
    }

    /**
     * An empty album hides the grid and delete-all and shows the empty view. For a non-empty
     * album, the first call attaches the media fragment (or adopts one already under the tag) with
     * the album as its argument. Later calls hand the album to the existing fragment and rebuild
     * its media collection before loading it.
     */
    fun onAlbumSelected(album: Album) {
        Log.i("TAG","isAll=${album.isAll} " + ",isEmpty=${album.isEmpty}")
        if (album.isEmpty) {
            mContainer.visibility = View.GONE
            deleteAll.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else{
            mContainer.visibility = View.VISIBLE
            deleteAll.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
            if (mediaSelectionFragment == null) {
                val fragmentManager = supportFragmentManager
                val fragment = fragmentManager.findFragmentByTag("SimpleMediaSelectionFragment")
                if (fragment == null) {
                    mediaSelectionFragment = SimpleMediaSelectionFragment(0)
                    val args = Bundle()
                    args.putParcelable("extra_album", album)
                    mediaSelectionFragment!!.arguments = args
                    val transaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.container, mediaSelectionFragment!!, "SimpleMediaSelectionFragment")
                    // commitAllowingStateLoss does not throw if state was already saved, which can
                    // happen because this also runs from a posted loader callback.
                    transaction.commitAllowingStateLoss()
                } else {
                    mediaSelectionFragment = fragment as SimpleMediaSelectionFragment?
                }
            } else {
                mSpec.logInterface.logD("MediaSelectionFragment", "selectedAlbum.getCount = " + album.count)
                mediaSelectionFragment!!.selectedAlbum = album
                val albumMediaCollection = mediaSelectionFragment!!.mAlbumMediaCollection
                // The collection is destroyed and created again with the fragment before load, so
                // the new album loads on a freshly set-up collection.
                albumMediaCollection.onDestroy()
                albumMediaCollection.onCreate(mediaSelectionFragment!!.activity, mediaSelectionFragment!!, true)
                albumMediaCollection.load(album)
            }
        }
    }

    /**
     * While a month filter is active (monthStr non-empty), back clears it and reloads instead of
     * leaving; otherwise the screen closes as cancelled.
     */
    override fun onBackPressed() {
        if (!TextUtils.isEmpty(monthStr)) {
            reloadAlbumByDate(null)
        } else {
            setResult(RESULT_CANCELED)
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_share) {
            mSpec.logInterface.logD("AlbumActivity", "onClick share")
            // Shares the collection's filter-type URI list, and does nothing when that list is
            // empty.
            val selectedUris: ArrayList<Uri?> = mSelectedCollection.asListOfUriFilterType() as ArrayList<Uri?>
            if (selectedUris.size > 0) {
                FileUtils.shareMultipleMediaToTimeLine(this, selectedUris)
            }
        } else if (v.id == R.id.tv_delete) {
            mSpec.logInterface.logD("AlbumActivity", "onClick delete")
            val urisForDelete = mSelectedCollection.asListOfUriFilterType() as ArrayList<Uri?>
            if (urisForDelete.size > 0) {
                // DeleteMediaListener receives this exact URI list; deleteAllOperate passes null
                // instead.
                CustomDialogUtil.showNoticeDialog(this, getString(R.string.hint), getString(R.string.hint_delete), -1, -1, DeleteMediaListener(this, urisForDelete))
            }
        } else if (v.id == R.id.iv_back) {
            if (!TextUtils.isEmpty(monthStr)) {
                reloadAlbumByDate(null)
            } else {
                // TAG_DELETE marks the close icon that onUpdate sets in selection mode, so back
                // first leaves selection mode; with TAG_BACK it finishes the activity.
                if (ivLeft.tag != null && ivLeft.tag.toString().equals("TAG_DELETE")) {
                    recoverBackButton()
                } else {
                    finish()
                }
            }
        } else if (v.id == R.id.iv_right) {
            // Created once and reused, then shown at the top end below the title bar.
            if (selectTypePopWindow == null) {
                selectTypePopWindow = SelectTypePopWindow(this)
                selectTypePopWindow!!.setOnSelectListener(this)
            }
            selectTypePopWindow!!.showAtLocation(mImgRight, Gravity.TOP or Gravity.END, 36, titleBar.measuredHeight + 60)
        } else if (v.id == R.id.deleteAll) {
            deleteAllOperate()
        }
    }

    /**
     * Shows the delete-all confirmation, with a null URI list for DeleteMediaListener, and keeps
     * it in dialog so onDestroy can dismiss it. The key listener makes the menu key click the
     * dialog's focused view, and returning false leaves every key to the dialog's normal handling.
     */
    fun deleteAllOperate() {
        dialog = CustomDialogUtil.showNoticeDialog(this, null, getString(R.string.hint_delete), Color.GRAY, Color.BLUE,
                DeleteMediaListener(this, null))
        dialog!!.setOnKeyListener { dialogInterface, i, keyEvent ->
            mSpec.logInterface.logD("AlbumActivity", "dialogInterface keyEvent = $keyEvent")
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                if (keyEvent.keyCode == KeyEvent.KEYCODE_MENU) {
                    if (dialog != null && dialog!!.currentFocus != null) {
                        dialog!!.currentFocus!!.performClick()
                    }
                }
            }
            false
        }
    }

    /**
     * Closes as cancelled before binding any view if the selection spec was never initialised.
     * Otherwise it binds the title bar, bottom bar, select-all, finish button and folder pop-up,
     * and starts the album loader last so its callbacks find everything set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        titleBar = findViewById(R.id.top_bar)
        ivLeft = titleBar.findViewById(R.id.iv_back)
        ivLeft.setOnClickListener(this)
        ivLeft.tag = "TAG_BACK"
        if (isMobiNotouch()) {
            ivLeft.visibility = View.GONE //去掉返回箭头
        }
        (titleBar.findViewById<View>(R.id.tv_title) as TextView).setText(R.string.photo_album)
        mImgRight = titleBar.findViewById(R.id.iv_right)
        mImgRight.setOnClickListener(this)
        mImgRight.visibility = View.GONE //去掉筛选图标
        bottomBar = findViewById<View>(R.id.bottom_bar)
        mTvShare = bottomBar.findViewById(R.id.tv_share)
        mTvDelete = bottomBar.findViewById(R.id.tv_delete)
        mTvShare.setOnClickListener(this)
        mTvDelete.setOnClickListener(this)
        // Select-all is offered only when selection is unlimited, that is when maxSelectable is
        // Int.MAX_VALUE.
        cbSelectAll = binding.bottomBar.rvAlbums as AppCompatCheckBox
        if (mSpec.maxSelectable == Int.MAX_VALUE) {
            cbSelectAll.visibility = View.VISIBLE
            // Ticking selects everything through the fragment's adapter and shows the album total
            // on the buttons. Unticking clears the adapter's collection and disables both buttons.
            cbSelectAll.setOnClickListener {
                checkedAll = cbSelectAll.isChecked
                val fragment = mediaSelectionFragment
                if (fragment != null) {
                    val adapter = fragment.mAdapter
                    adapter.selectedAll = checkedAll
                    val selectedItemCollection = adapter.mSelectedCollection
                    if (checkedAll) {
                        (adapter as RecyclerViewCursorAdapter<*>).mSelectedCollection = selectedItemCollection
                        adapter.selectAll()
                    } else {
                        selectedItemCollection.clear()
                        (adapter as RecyclerViewCursorAdapter<*>).mSelectedCollection = selectedItemCollection
                    }
                    adapter.notifyDataSetChanged()
                }
                if (checkedAll) {
                    showNumShareDelete(totalOfEachType)
                } else {
                    mTvShare.setText(R.string.button_share_default)
                    mTvShare.isEnabled = false
                    mTvDelete.setText(R.string.button_delete_default)
                    mTvDelete.isEnabled = false
                }
            }
        }
        //cd_finish的悬浮窗可见性
        if (mSpec.showSelectMode()) {
            binding.cdFinish.visibility = View.VISIBLE
            // Sends the selected URIs, plus the collection's string list, to onSelectedListener.
            // When the filter-type count is zero it only shows a toast asking for a pick.
            binding.cdFinish.setOnClickListener(View.OnClickListener {
                if (mSpec.onSelectedListener != null) {
                    val selectedItemCollection = mSelectedCollection
                    if (selectedItemCollection.countFilterType() > 0) {
                        val finalListener = mSpec.onSelectedListener
                        val selectedItemsUris = ArrayList<Uri?>()
                        for (item in selectedItemCollection.selectedItems) {
                            selectedItemsUris.add(item.uri)
                        }
                        finalListener!!.onSelected(this, selectedItemsUris, selectedItemCollection.asListOfString())
                    } else {
                        Toast.makeText(this, R.string.select_picture, Toast.LENGTH_SHORT).show()
                    }
                }
            })
        } else {
            binding.cdFinish.visibility = View.GONE
        }
        mContainer = findViewById(R.id.container)
        mEmptyView = findViewById(R.id.empty_view)
        deleteAll = findViewById(R.id.deleteAll)
        deleteAll.setOnClickListener(this)
        deleteAll.setOnTouchListener(TouchClickListener(0))
        // Each screen starts with an empty selection that keeps insertion order.
        mSelectedCollection.selectedItems = LinkedHashSet<Item>()
        val folderNames = mSpec.folderNames
        // The folder selector is hidden when there is exactly one folder name or the spec turns it
        // off; a null folder list does not count as one. Only otherwise are the adapter and pop-up
        // created, which is why later code checks mAlbumsAdapter.
        if (folderNames?.size == 1 || !mSpec.folderSelectLayoutVisible) {
            (binding.topBar.rvAlbums as TextView).visibility = View.GONE
        } else {
            mAlbumsAdapter = AlbumsAdapter(this)
            mAlbumsAdapter!!.setOnAlbumPathItemClickListener(this)
            mAlbumsFolderPopWindow = AlbumsFolderPopWindow(this)
            (mAlbumsFolderPopWindow.binding.rvAlbums as RecyclerView).adapter = mAlbumsAdapter
            mAlbumsFolderPopWindow.albumsAdapter = mAlbumsAdapter
            mAlbumsFolderPopWindow.setSelectedTextView(titleBar.findViewById(R.id.tv_path))
        }
        // The collection keeps only a weak reference to the activity. Context, loader manager and
        // callbacks are set before initLoader, because the loader may call onAlbumLoad as soon as
        // it has data.
        mAlbumCollection.mContext = WeakReference(this)
        val loaderManager = supportLoaderManager
        mAlbumCollection.mLoaderManager = loaderManager
        mAlbumCollection.mCallbacks = this
        loaderManager.initLoader(1, null, mAlbumCollection)
    }

    /**
     * Cancels the pending delete, dismisses the dialog, destroys loader 1, and clears the
     * callbacks and the spec's listener so nothing calls back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (deleteObservable != null) {
            deleteObservable!!.dispose()
        }
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        val loaderManager = mAlbumCollection.mLoaderManager
        if (loaderManager != null) {
            loaderManager.destroyLoader(1)
        }
        mAlbumCollection.mCallbacks = null
        mSpec.onSelectedListener = null
        mediaSelectionFragment = null
    }

    /**
     * A path containing '~' is refused with an error toast. Otherwise the preview opens for result
     * 23 with the album, item and position, and the item is remembered in deleteItem for the 10001
     * result.
     */
    override fun onMediaClick(album: Album?, item: Item, adapterPosition: Int) {
        val itemUri = item.uri
        val path = FileUtils.getPath(this, itemUri)
        if (!TextUtils.isEmpty(path) && path!!.contains("~")) {
            Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this, AlbumPreviewActivity::class.java)
        intent.putExtra("extra_album", album)
        intent.putExtra("extra_item", item)
        intent.putExtra("extra_item_position", adapterPosition)
        startActivityForResult(intent, 23)
        deleteItem = item
    }

    /**
     * A month chosen in the directory list becomes the filter, and the albums reload.
     */
    override fun onMonthDirectoryClick(monthStr: String) {
        reloadAlbumByDate(monthStr)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the chosen index as filterType in the shared spec and restarts the loader, so the
     * albums are loaded again under it.
     */
    override fun onSelect(selectedShowModelIndex: Int) {
        mSpec.filterType = selectedShowModelIndex
        mAlbumCollection.mLoaderManager.restartLoader(1, null, mAlbumCollection)
    }

    /**
     * The first change while in select mode swaps the back icon for close (tagged TAG_DELETE) and
     * shows the bottom bar; every call then refreshes the bar.
     */
    override fun onUpdate() {
        // notify bottom toolbar that check state changed.
        if (bottomBar.visibility != View.VISIBLE) {
            if (mSpec.showSelectMode()) {
                ivLeft.setImageResource(R.drawable.icon_close)
                ivLeft.tag = "TAG_DELETE"
                bottomBar.visibility = View.VISIBLE
            }
        }
        updateBottomToolbar()
    }

    /**
     * Leaves selection mode: restores the back icon and tag, turns off selectMode in the spec,
     * clears the adapter's selection and hides the bar. If the adapter's check listener is this
     * activity, its onUpdate runs while the bar is still visible, so it only refreshes the buttons
     * before the bar is hidden.
     */
    fun recoverBackButton() {
        ivLeft.setImageResource(R.drawable.icon_back)
        ivLeft.tag = "TAG_BACK"
        if (mediaSelectionFragment != null) {
            val adapter = mediaSelectionFragment!!.mAdapter
            SelectionSpec.InstanceHolder.INSTANCE.selectMode = false
            adapter.mSelectedCollection.clear()
            adapter.notifyDataSetChanged()
            val checkStateListener = adapter.mCheckStateListener
            if (checkStateListener != null) {
                checkStateListener.onUpdate()
            }
        }
        bottomBar.visibility = View.GONE
        checkedAll = false
        if (mediaSelectionFragment != null) {
            val adapter = mediaSelectionFragment!!.mAdapter
            adapter.selectedAll = false
            val selectedItemCollection = adapter.mSelectedCollection
            selectedItemCollection.clear()
            (adapter as RecyclerViewCursorAdapter<*>).mSelectedCollection = selectedItemCollection
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Example with totalOfEachType 10: checkedAll is true and one item is unticked, so the count
     * is 9 and the checkbox clears; with totalNum 5 and five items picked, it ticks. Then no
     * selection disables both buttons, a single pick in uncountable single-select mode shows the
     * plain labels, and any other case shows the count.
     */
    fun updateBottomToolbar() {
        val selectedCount = mSelectedCollection.countFilterType()
        if (checkedAll) {
            if (selectedCount < totalOfEachType) {
                cbSelectAll.isChecked = false
                checkedAll = false
            }
        } else {
            if (selectedCount > 0 && selectedCount.toLong() == totalNum) {
                cbSelectAll.isChecked = true
                checkedAll = true
            }
        }
        val selectionSpec = mSpec
        if (selectedCount == 0) {
            setButtonsUnEnable()
        } else if (selectedCount == 1 && !selectionSpec.countable && selectionSpec.maxSelectable == 1) {
            mTvShare.setText(R.string.button_share_default)
            mTvShare.isEnabled = true
            mTvDelete.setText(R.string.button_delete_default)
            mTvDelete.isEnabled = true
        } else {
            showNumShareDelete(selectedCount.toLong())
        }
        if (selectionSpec.showSelectMode() && selectionSpec.showsSelectFloatButton) {
            binding.cdFinish.visibility = View.VISIBLE
            // Shown as count over maximum, for example 3/9.
            binding.tvNum.text = selectedCount.toString() + "" + "/" + selectionSpec.maxSelectable
        } else {
            binding.cdFinish.visibility = View.GONE
        }
    }

    /**
     * Restarts the loader with isReloadAlbums set, so onAlbumLoad reselects when the data arrives.
     * If the folder list exists, the album at currentSelection is read from the adapter's current
     * cursor and shown right away.
     */
    fun refreshUI(currentSelection: Int) {
        val logInfo = "refreshUI"
        mSpec.logInterface.logD("AlbumActivity", logInfo)
        isReloadAlbums = true
        val albumCollection = mAlbumCollection
        albumCollection.mLoaderManager.restartLoader(1, null, albumCollection)
        albumCollection.mCurrentSelection = currentSelection
        if (mAlbumsAdapter != null) {
            mAlbumsAdapter!!.mCursor.moveToPosition(currentSelection)
            selectedAlbum = Album.valueOf(mAlbumsAdapter!!.mCursor)
            onAlbumSelected(selectedAlbum)
        }
    }

    /**
     * A null or empty monthStr clears the month filter and shows delete-all; a month hides
     * delete-all. The value goes into the shared AlbumConstantKt.monthStr, which back handling
     * reads, before the loader restarts.
     */
    fun reloadAlbumByDate(monthStr: String?) {
        if (TextUtils.isEmpty(monthStr)) {
            deleteAll.visibility = View.VISIBLE
        } else {
            deleteAll.visibility = View.GONE
        }
        AlbumConstantKt.monthStr = monthStr
        mAlbumCollection.mLoaderManager.restartLoader(1, null, mAlbumCollection)
    }

    /**
     * Enables both buttons and puts num into their labels.
     */
    fun showNumShareDelete(num: Long) {
        mTvShare.isEnabled = true
        mTvShare.text = getString(R.string.button_share, num)
        mTvDelete.isEnabled = true
        mTvDelete.text = getString(R.string.button_delete, num)
    }

    private fun setButtonsUnEnable() {
        mTvShare.isEnabled = false
        mTvShare.text = getString(R.string.button_share_default)
        mTvDelete.isEnabled = false
        mTvDelete.text = getString(R.string.button_delete_default)
    }
}

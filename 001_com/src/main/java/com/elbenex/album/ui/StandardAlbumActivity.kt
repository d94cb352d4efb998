/*
 * Hosts the album grid. It loads the album list through AlbumCollection and shows the chosen album
 * in a MediaSelectionFragment, or in a MobiMediaSelectionFragment on mobi-notouch builds. It
 * drives share, delete and select-all from the selection held in mSelectedCollection. onCreate
 * wires the views and starts loader 1, whose results come back through onAlbumLoad to
 * onAlbumSelected; refreshUI and onSelect restart that same loader after deletes, renames or a
 * filter change. Selection changes arrive in onUpdate, which shows the select-mode bars and calls
 * updateBottomToolbar to recount the buttons. All buttons go through one NoDoubleClickListener
 * built with classId 0, and the SelectionSpec singleton is shared with that listener and the
 * fragments.
 */
package com.elbenex.album.ui

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.elbenex.album.R
import com.elbenex.album.constant.AlbumConstantKt.hasPdfToDelete
import com.elbenex.album.constant.AlbumConstantKt.isMobiNotouch
import com.elbenex.album.constant.AlbumConstantKt.isTc2c
import com.elbenex.album.databinding.ActivityAlbumBinding
import com.elbenex.album.databinding.PopAlbumsBinding
import com.elbenex.album.internal.entity.Album
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.model.AlbumCollection
import com.elbenex.album.internal.model.SelectedItemCollection
import com.elbenex.album.internal.ui.AlbumPreviewActivity
import com.elbenex.album.internal.ui.MediaSelectionFragment
import com.elbenex.album.internal.ui.MobiMediaSelectionFragment
import com.elbenex.album.internal.ui.adapter.AlbumMediaAdapter
import com.elbenex.album.internal.ui.adapter.AlbumsAdapter
import com.elbenex.album.internal.ui.adapter.MobiAlbumMediaAdapter
import com.elbenex.album.internal.ui.base.BaseViewBindingActivity
import com.elbenex.album.internal.ui.widget.AlbumsFolderPopWindow
import com.elbenex.album.internal.ui.widget.SelectTypePopWindow
import com.elbenex.album.internal.utils.CustomDialogUtil
import com.elbenex.album.util.FileUtils
import com.elbenex.album.util.KeyEventHelper

import io.reactivex.rxjava3.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashSet


/**
 * Implements the callbacks of the loader, the album list, both fragments, both adapters and the
 * type popup, so each of them reports back into this one activity.
 */
class StandardAlbumActivity : BaseViewBindingActivity<ActivityAlbumBinding>(), AlbumCollection.AlbumCallbacks,
        AlbumsAdapter.OnAlbumPathItemClickListener, MediaSelectionFragment.SelectionProvider,
        MobiMediaSelectionFragment.SelectionProvider,
        AlbumMediaAdapter.CheckStateListener, AlbumMediaAdapter.OnMediaClickListener,
        MobiAlbumMediaAdapter.OnMobiMediaClickListener,
        SelectTypePopWindow.OnSelectListener {

    /**
     * Owns loader 1. onCreate sets its context, loader manager and callbacks before initLoader
     * runs.
     */
    val mAlbumCollection = AlbumCollection()

    /**
     * Set lazily in onAlbumSelected, either newly created or found by its tag after recreation. It
     * is null until the first album is shown and is cleared in onDestroy.
     */
    var mediaSelectionFragment: MediaSelectionFragment? = null
    var mobiMediaSelectionFragment: MobiMediaSelectionFragment? = null

    /**
     * The lateinit views are assigned in onCreate, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bottomBar: View
    /**
     * Assigned only when isTc2c() is true, and each read in this class sits behind the same check.
     */
    lateinit var bottomBarTc2c: View
    lateinit var cbSelectAll: AppCompatCheckBox

    /**
     * Disposed in onDestroy.
     */
    var deleteObservable: Disposable? = null
    /**
     * A main-looper handler created in onCreate. onAlbumLoad posts to it with !!, and onDestroy
     * clears its messages and sets it to null.
     */
    var handler: Handler? = null
    lateinit var titleBar: View
    lateinit var mTvShare: AppCompatTextView
    lateinit var mTvDelete: AppCompatTextView
    lateinit var mTvShareTc2c: AppCompatTextView
    lateinit var mTvDeleteTc2c: AppCompatTextView
    lateinit var tvTc2cSelectAllNum: TextView

    /**
     * Its tag is TAG_BACK for plain back and TAG_DELETE while select mode is open, and
     * NoDoubleClickListener reads that tag to decide what a press does.
     */
    lateinit var ivLeft: ImageView
    lateinit var mImgRight: AppCompatImageView
    lateinit var mImgSelectAll: AppCompatImageView
    lateinit var tvSelectAllCancel : TextView
    lateinit var tvSelectAllSubmit : TextView

    lateinit var mContainer: View
    lateinit var mEmptyView: View
    var mAlbumsAdapter: AlbumsAdapter? = null
    /**
     * Exposed as a plain field for Java callers. Its selectedItems set is replaced with a fresh
     * LinkedHashSet in onCreate.
     */
    @JvmField
    val mSelectedCollection = SelectedItemCollection(this)
    val mSpec: SelectionSpec = SelectionSpec.InstanceHolder.INSTANCE
    /**
     * When true, onAlbumLoad reselects the album at the loader's position. refreshUI sets it to
     * true and nothing in this class sets it to false.
     */
    var isReloadAlbums = true
    var checkedAll = false
    /**
     * This class only reads totalOfEachType and totalNum, in updateBottomToolbar and for the
     * select-all labels, and both start at 0.
     */
    var totalOfEachType : Long = 0
    var totalNum : Long = 0
    lateinit var mAlbumsFolderPopWindow: AlbumsFolderPopWindow
    lateinit var fileTypeFilter : View
    /**
     * One instance serves every button here, so they all share a single one-second click window.
     */
    val noDoubleClickListener : NoDoubleClickListener = NoDoubleClickListener(this, 0)
    var selectTypePopWindow : SelectTypePopWindow? = null
    /**
     * The item last opened in preview; a preview result code of 10001 removes it from the
     * selection.
     */
    var deleteItem : Item? = null
    var selectedAlbum: Album? = null

    /**
     * On mobi-notouch builds, an ENTER release counts as a click on the focused view when
     * KeyEventHelper judges it a quick press. The event is consumed either way, so a long ENTER
     * press does nothing. Other keys, and every event on other builds, go to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (isMobiNotouch() && event.action == KeyEvent.ACTION_UP) {
            return when (event.keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    if (KeyEventHelper.isQuickPress(event)) {
                        //处理焦点按钮，有些只有直接调用performClick()参会有效果
                        if (window.currentFocus != null) {
                            window.currentFocus
                                    ?.performClick()
                        }
                    }
                    true
                }
                else -> super.dispatchKeyEvent(event)
            }
        }
        Log.i("", "getCurrentFocus=" + window.currentFocus)
        return super.dispatchKeyEvent(event)
    }

    /**
     * Builds the binding by hand. Each required view is looked up in turn, and a miss leaves the
     * run block so that the throw at the end names the missing id.
     */
    override fun getViewBinding(): ActivityAlbumBinding {
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_album, null, false)

        // An included layout may be absent, but when present all of its children are required
        fun requireChildViews(parent: View, vararg ids: Int) {
            for (childId in ids) {
                if (ViewBindings.findChildViewById(parent, childId) as View? == null) {
                    throw NullPointerException("Missing required view with ID: "
                            + parent.resources.getResourceName(childId))
                }
            }
        }

        // missingId is updated before each lookup so that the throw after the run block reports
        // the view that was actually absent.
        var missingId = R.id.bottom_bar
        run {
            // return@run skips straight to the throw below.
            val bottomBarView = ViewBindings.findChildViewById(rootView, missingId) as View? ?: return@run
            val bottomBarBinding = PopAlbumsBinding.bind(bottomBarView)
            val bottomBarTc2cView = ViewBindings.findChildViewById(rootView, R.id.bottom_bar_tc2c) as View?
            if (bottomBarTc2cView != null) {
                requireChildViews(bottomBarTc2cView, R.id.cb_select_tc2c, R.id.tv_delete_tc2c, R.id.tv_edit_tc2c,
                        R.id.tv_report_tc2c, R.id.tv_share_tc2c, R.id.tv_tc2c_select_all_num)
            }
            missingId = R.id.cd_finish
            val cdFinish = ViewBindings.findChildViewById(rootView, missingId) as CardView? ?: return@run
            missingId = R.id.container
            if (ViewBindings.findChildViewById(rootView, missingId) as FragmentContainerView? == null) return@run
            missingId = R.id.empty_view
            if (ViewBindings.findChildViewById(rootView, missingId) as FrameLayout? == null) return@run
            missingId = R.id.empty_view_content
            if (ViewBindings.findChildViewById(rootView, missingId) as TextView? == null) return@run
            val fileTypeFilterView = ViewBindings.findChildViewById(rootView, R.id.file_type_filter) as View?
            if (fileTypeFilterView != null) {
                requireChildViews(fileTypeFilterView, R.id.rb_tc2c_select_all, R.id.rb_tc2c_select_gif,
                        R.id.rb_tc2c_select_pdf, R.id.rb_tc2c_select_pic, R.id.rb_tc2c_select_video, R.id.rgFileFilter)
            }
            missingId = R.id.top_bar
            val topBarView = ViewBindings.findChildViewById(rootView, missingId) as View? ?: return@run
            val topBarBinding = PopAlbumsBinding.`bind$1`(topBarView)
            missingId = R.id.tv_num
            val tvNum = ViewBindings.findChildViewById(rootView, missingId) as TextView? ?: return@run
            // Reached only when every required view was found; returning here bypasses the throw.
            return ActivityAlbumBinding(rootView as ConstraintLayout, bottomBarBinding, cdFinish, topBarBinding, tvNum)
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 1000 ends in afterDeleteFunction on RESULT_OK, and also on RESULT_CANCELED
            // when hasPdfToDelete is true; any other result code is ignored.
            1000 -> {
                when {
                    resultCode == RESULT_OK -> {
                        afterDeleteFunction()
                    }
                    resultCode == RESULT_CANCELED && hasPdfToDelete -> {
                        afterDeleteFunction()
                    }
                }
            }
            // Request 23 is the preview started by onMediaClick and onMobiMediaDetailsClick.
            23 -> {
                val manager = mAlbumCollection
                if (resultCode == RESULT_OK) {
                    // The !! requires a RESULT_OK preview to return an Intent.
                    val data1 = data!!
                    val isApply = data1.getBooleanExtra("extra_result_apply", false)
                    // On apply, the activity sets RESULT_OK with the two result lists and
                    // finishes.
                    if (isApply) {
                        data1.getBundleExtra("extra_result_bundle")!!.getInt("state_collection_type", 0)
                        val result = Intent()
                        val selectedUris = ArrayList<Uri>()
                        val selectedPaths = ArrayList<String>()
                        result.putParcelableArrayListExtra("extra_result_selection", selectedUris)
                        result.putStringArrayListExtra("extra_result_selection_path", selectedPaths)
                        setResult(RESULT_OK, result)
                        finish()
                    } else {
                        // Otherwise the grid is redrawn to show selection changes made in the
                        // preview, and a rename also reloads the current album.
                        val fragment = supportFragmentManager.findFragmentByTag("MediaSelectionFragment")
                        if (fragment is MediaSelectionFragment) {
                            fragment.mAdapter.notifyDataSetChanged()
                        }
                        val isRename = data1.getBooleanExtra("extra_result_rename", false)
                        if (isRename) {
                            refreshUI(manager.mCurrentSelection)
                        }
                        updateBottomToolbar()
                    }
                } else {
                    // Result code 10001 removes deleteItem from the selection and reloads the
                    // current album.
                    if (resultCode == 10001) {
                        mSelectedCollection.remove(deleteItem)
                        refreshUI(manager.mCurrentSelection)
                    } else {
                        // Any other non-OK result clears the selection and reloads, except on
                        // mobi-notouch builds, where the selection is kept.
                        if (!isMobiNotouch()) {
                            mSelectedCollection.overwrite(arrayListOf<Item>())
                            refreshUI(manager.mCurrentSelection)
                        }
                    }
                }
            }
        }
    }

    /**
     * The cursor is swapped in at once, but the album is selected in a posted Runnable, after the
     * current message. Because the cursor is used with !!, a null cursor with isReloadAlbums set
     * throws when that Runnable runs.
     */
    override fun onAlbumLoad(cursor: Cursor?, position: Int) {
        Log.d("AlbumActivity", "onAlbumLoad getCurrentSelection = " + mAlbumCollection.mCurrentSelection)
        mAlbumsAdapter?.swapCursor(cursor)
        if (isReloadAlbums) {

            // handler must be non-null here; it exists from onCreate until onDestroy.
            handler!!.post(Runnable {
                cursor!!.moveToPosition(position)
                selectedAlbum = Album.valueOf(cursor)
                selectedAlbum?.let { onAlbumSelected(it) }
            })
        }
    }

    /**
     * Records the position on mAlbumCollection, marks it in the folder popup, and reloads through
     * refreshUI, which moves the cursor again and calls onAlbumSelected.
     */
    override fun onAlbumPathItemClick(position: Int) {
        Log.d("AlbumActivity", "onAlbumPathItemClick:$position")
        val manager = mAlbumCollection
        manager.mCurrentSelection = position
        mAlbumsAdapter?.let { adapter ->
            adapter.mCursor.moveToPosition(position)
            val album = Album.valueOf(adapter.mCursor)
            selectedAlbum = album
            mAlbumsFolderPopWindow.setSelection(this@StandardAlbumActivity, manager.mCurrentSelection)
        }

        refreshUI(manager.mCurrentSelection)
    }

    /**
     * Drops the adapter's cursor when the loader resets, so the adapter no longer holds the old
     * one.
     */
    override fun onAlbumReset() {
        mAlbumsAdapter?.swapCursor(null)
    }

    /**
     * An empty "all" album shows the empty view instead of the grid. Otherwise, the first call
     * attaches a fragment, or adopts one found under its tag, with the album in its arguments.
     * Later calls reload the existing fragment's collection for the new album.
     */
    fun onAlbumSelected(album: Album) {
        if (album.isAll && album.isEmpty) {
            mContainer.visibility = View.GONE
            mEmptyView.visibility = View.VISIBLE
        } else {
            mContainer.visibility = View.VISIBLE
            mEmptyView.visibility = View.GONE
            if (isMobiNotouch()) {
                if (mobiMediaSelectionFragment == null) {
                    val fragmentManager = supportFragmentManager
                    val fragment = fragmentManager.findFragmentByTag("MobiMediaSelectionFragment")
                    // Looking the fragment up by tag lets a fragment restored after recreation be
                    // adopted, so a second one is not added to the container.
                    if (fragment == null) {
                        mobiMediaSelectionFragment = MobiMediaSelectionFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("extra_album", album)
                        mobiMediaSelectionFragment?.arguments = bundle
                        // commitAllowingStateLoss lets this run from the posted Runnable even
                        // after state has been saved, at the cost of losing the transaction if the
                        // activity is then restored.
                        fragmentManager.beginTransaction().replace(R.id.container, mobiMediaSelectionFragment!!,
                                "MobiMediaSelectionFragment").commitAllowingStateLoss()
                    } else {
                        // An adopted fragment keeps its own arguments, and the album passed in is
                        // not applied to it on this call.
                        mobiMediaSelectionFragment = fragment as MobiMediaSelectionFragment
                    }
                } else {
                    val wrapper = album
                    Log.d("MobiMediaSelectionFragment", "selectedAlbum.getCount = " + wrapper.count)
                    val fragment = mobiMediaSelectionFragment!!
                    fragment.selectedAlbum = album
                    val mAlbumMediaCollection = fragment.mAlbumMediaCollection
                    // The order onDestroy, onCreate, then load tears down the old collection
                    // before the new album is loaded into it; the mobi branch above does the same.
                    mAlbumMediaCollection.onDestroy()
                    mAlbumMediaCollection.onCreate(fragment.activity, fragment, true)
                    mAlbumMediaCollection.load(album)
                }
            } else {
                if (mediaSelectionFragment == null) {
                    val fragmentManager = supportFragmentManager
                    val fragment = fragmentManager.findFragmentByTag("MediaSelectionFragment")
                    if (fragment == null) {
                        mediaSelectionFragment = MediaSelectionFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("extra_album", album)
                        mediaSelectionFragment?.arguments = bundle
                        fragmentManager.beginTransaction().replace(R.id.container, mediaSelectionFragment!!,
                                "MediaSelectionFragment").commitAllowingStateLoss()
                    } else {
                        mediaSelectionFragment = fragment as MediaSelectionFragment
                    }
                } else {
                    val wrapper = album
                    Log.d("MediaSelectionFragment", "selectedAlbum.getCount = " + wrapper.count)
                    val fragment = mediaSelectionFragment!!
                    fragment.selectedAlbum = album
                    val mAlbumMediaCollection = fragment.mAlbumMediaCollection
                    mAlbumMediaCollection.onDestroy()
                    mAlbumMediaCollection.onCreate(fragment.activity, fragment, true)
                    mAlbumMediaCollection.load(album)
                }
            }
        }
    }

    /**
     * When showSelectMode() is true, back leaves select mode instead of closing: it clears the
     * fragment adapter's selection, empties mSelectedCollection and restores the back button.
     * Otherwise it returns RESULT_CANCELED and closes.
     */
    override fun onBackPressed() {
        val spec = SelectionSpec.InstanceHolder.INSTANCE
        if (spec.showSelectMode()) {
            spec.selectMode = false
            val fragment = supportFragmentManager.findFragmentByTag("MediaSelectionFragment")
            if (fragment is MediaSelectionFragment) {
                //关闭选择模式的陈单逻辑
                val adapter = fragment.mAdapter
                spec.selectMode = false
                adapter.showCheckView = false
                adapter.mSelectedCollection.clear()
                adapter.notifyDataSetChanged()
                adapter.mCheckStateListener?.onUpdate()
                fragment.mAdapter.notifyDataSetChanged()
            }
            mSelectedCollection.overwrite(arrayListOf<Item>())
            recoverBackButton()
        } else {
            // setResult comes before super.onBackPressed, which finishes the activity.
            setResult(RESULT_CANCELED)
            super.onBackPressed()
            finish()
        }
    }

    /**
     * The views are wired first, then the folder picker, then the collection's fields, and the
     * first load is started last, so that every callback target exists before any result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an initialised SelectionSpec, the activity closes at once with RESULT_CANCELED
        // and returns before any view or loader is set up.
        if(!mSpec.hasInited){
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        handler = Handler(Looper.getMainLooper())

        titleBar = findViewById(R.id.top_bar)
        ivLeft = titleBar.findViewById(R.id.iv_back)
        ivLeft.setOnClickListener(noDoubleClickListener)
        // TAG_BACK marks plain back; the iv_back branch in NoDoubleClickListener reads it.
        ivLeft.tag = "TAG_BACK"
        if(isMobiNotouch()) {
            ivLeft.visibility = View.GONE
        }
        titleBar.findViewById<TextView>(R.id.tv_title).setText(R.string.photo_album)
        mImgRight = titleBar.findViewById(R.id.iv_right)
        mImgRight.setOnClickListener(noDoubleClickListener)
        if (mSpec.filterButtonShow) {
            mImgRight.visibility = View.VISIBLE
        } else {
            mImgRight.visibility = View.GONE
        }
        // Mobi-notouch hides the filter button even when filterButtonShow is set.
        if (isMobiNotouch()) {
            mImgRight.visibility = View.GONE
        }

        // tc2c builds swap the filter button for a select-all button and use their own back icon.
        if (isTc2c()) {
            mImgSelectAll = titleBar.findViewById(R.id.iv_select_all)
            mImgSelectAll.setOnClickListener(noDoubleClickListener)
            tvSelectAllCancel = titleBar.findViewById(R.id.tv_select_all_cancel)
            tvSelectAllSubmit = titleBar.findViewById(R.id.tv_select_all_submit)

            ivLeft.setImageResource(R.drawable.icon_back_tc2c)
            mImgSelectAll.visibility = View.VISIBLE
            mImgRight.visibility = View.GONE
        }

        if (isTc2c()) {
            fileTypeFilter = findViewById(R.id.file_type_filter)
            val rgFileFilter = fileTypeFilter.findViewById<RadioGroup>(R.id.rgFileFilter)
            fileTypeFilter.visibility = View.VISIBLE
            // Radio ids map to filter types 1, 2, 4 and 8, and any other id falls back to
            // finalFilterType. StandardAlbumActivityLambda4 with classId 0 maps the same ids in
            // the same way.
            rgFileFilter.setOnCheckedChangeListener { _, checkedId ->
                val type: Int = when (checkedId) {
                    R.id.rb_tc2c_select_pic -> 1
                    R.id.rb_tc2c_select_video -> 2
                    R.id.rb_tc2c_select_pdf -> 4
                    R.id.rb_tc2c_select_gif -> 8
                    else -> SelectionSpec.InstanceHolder.INSTANCE.finalFilterType
                }
                onSelect(type)
            }
        }


        bottomBar = findViewById(R.id.bottom_bar)
        mTvShare = bottomBar.findViewById(R.id.tv_share)
        mTvDelete = bottomBar.findViewById(R.id.tv_delete)
        mTvShare.setOnClickListener(noDoubleClickListener)
        mTvDelete.setOnClickListener(noDoubleClickListener)
        cbSelectAll = binding.bottomBar.rvAlbums as AppCompatCheckBox
        // Select-all is offered only when selection is unlimited (maxSelectable == Int.MAX_VALUE).
        // Otherwise the box keeps its layout visibility and gets no listener.
        if (mSpec.maxSelectable == Int.MAX_VALUE) {
            cbSelectAll.visibility = View.VISIBLE
            // The same steps as StandardAlbumActivityLambda2 with classId 0.
            cbSelectAll.setOnClickListener {
                checkedAll = cbSelectAll.isChecked
                mediaSelectionFragment?.selectAll(checkedAll)
                if (checkedAll) {
                    showNumShareDelete(totalOfEachType)
                } else {
                    showDefaultShareDelete()
                }
            }
        }


        if (mSpec.showSelectMode()) {
            binding.cdFinish.visibility = View.VISIBLE
            // The finish card reports the selected URIs and paths to onSelectedListener only when
            // countFilterType() is above 0. With no listener set, a tap does nothing.
            binding.cdFinish.setOnClickListener {
                if (mSpec.onSelectedListener != null) {
                    if (mSelectedCollection.countFilterType() > 0) {
                        val selectedUris = ArrayList<Uri>()
                        for (selected in mSelectedCollection.selectedItems) {
                            selectedUris.add((selected as Item).uri)
                        }
                        mSpec.onSelectedListener.onSelected(this@StandardAlbumActivity, selectedUris, mSelectedCollection.asListOfString())
                    } else {
                        Toast.makeText(this@StandardAlbumActivity, R.string.select_picture, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            binding.cdFinish.visibility = View.GONE
        }

        mContainer = findViewById(R.id.container)
        mEmptyView = findViewById(R.id.empty_view)

        // Starts from an empty ordered set, so items keep the order in which they were selected.
        mSelectedCollection.selectedItems = LinkedHashSet<Item>()
        if (isTc2c()) {

            val bottomBarTc2cId = R.id.bottom_bar_tc2c
            bottomBarTc2c = findViewById(bottomBarTc2cId)
            bottomBar.visibility = View.GONE
            mTvShareTc2c = bottomBarTc2c.findViewById(R.id.tv_share_tc2c)
            mTvDeleteTc2c = bottomBarTc2c.findViewById(R.id.tv_delete_tc2c)
            tvTc2cSelectAllNum = bottomBarTc2c.findViewById(R.id.tv_tc2c_select_all_num)
            mTvShareTc2c.setOnClickListener(noDoubleClickListener)
            mTvDeleteTc2c.setOnClickListener(noDoubleClickListener)

            // Re-anchors the grid's bottom to the tc2c bar because the standard bar is hidden. The
            // container's params must be ConstraintLayout params, or the cast or the !! fails.
            val layoutParams: ConstraintLayout.LayoutParams? = mContainer.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams!!.bottomToTop = bottomBarTc2cId
            mContainer.layoutParams = layoutParams

        }

        val folderNames = mSpec.folderNames
        // The folder picker is skipped when exactly one folder name is configured or
        // folderSelectLayoutVisible is false. mAlbumsAdapter then stays null and
        // mAlbumsFolderPopWindow is never set, and the album paths allow for this by going through
        // mAlbumsAdapter?.let.
        if (folderNames != null && folderNames.size == 1 || !mSpec.folderSelectLayoutVisible) {
            (binding.topBar.rvAlbums as TextView).visibility = View.GONE
        } else {
            mAlbumsAdapter = AlbumsAdapter(this)
            mAlbumsAdapter!!.setOnAlbumPathItemClickListener(this)
            mAlbumsFolderPopWindow = AlbumsFolderPopWindow(this)
            val bind = mAlbumsFolderPopWindow.binding
            (bind.rvAlbums as RecyclerView).adapter = mAlbumsAdapter
            mAlbumsFolderPopWindow.albumsAdapter = mAlbumsAdapter
            mAlbumsFolderPopWindow.setSelectedTextView(titleBar.findViewById(R.id.tv_path))
        }
        // The collection needs its context, loader manager and callbacks before initLoader,
        // because loading reports back through mCallbacks.
        mAlbumCollection.mContext = WeakReference(this)
        val manager = supportLoaderManager
        mAlbumCollection.mLoaderManager = manager
        mAlbumCollection.mCallbacks = this
        val loadRunnable = Runnable {
            // Loader id 1 is reused by restartLoader in onSelect and refreshUI and by
            // destroyLoader in onDestroy, so all of them must agree.
            manager.initLoader(1, null, mAlbumCollection)
        }
        // needDelayLoad postpones the first load by 500 ms on the main handler.
        if (mSpec.needDelayLoad) {
            handler?.postDelayed(loadRunnable, 500)
        } else {
            loadRunnable.run()
        }
    }

    /**
     * Undoes setup: it stops the loader and its callback, clears the listener in the shared
     * SelectionSpec and the fragment reference, and removes all pending handler messages,
     * including a first load that is still delayed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deleteObservable?.dispose()
        mAlbumCollection.mLoaderManager?.destroyLoader(1)
        mAlbumCollection.mCallbacks = null
        // mSpec is the shared singleton, so clearing onSelectedListener here also clears it for
        // anything else that reads the same spec.
        mSpec.onSelectedListener = null
        mediaSelectionFragment = null
        handler?.apply {
            removeCallbacksAndMessages(null)
            handler = null
        }
    }

    /**
     * Paths containing "~" are refused with a toast before the preview opens. The item is kept in
     * deleteItem, and the preview's result returns under request 23.
     */
    override fun onMediaClick(album: Album, item: Item, adapterPosition: Int) {
        val path = FileUtils.getPath(this, item.uri)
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
     * Does the same as onMediaClick, for the mobi adapter.
     */
    override fun onMobiMediaDetailsClick(album: Album, item: Item, adapterPosition: Int) {
        val path = FileUtils.getPath(this, item.uri)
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
     * Asks for confirmation before deleting the single item; DeleteMediaListener performs the
     * delete itself.
     */
    override fun onMobiMediaDeleteClick(item: Item, adapterPosition: Int) {
        val args = ArrayList<Uri>()
        args.add(item.uri)
        CustomDialogUtil.showNoticeDialog(this, getString(R.string.hint), getString(R.string.hint_delete), -1, -1, DeleteMediaListener(this, args))
    }

    /**
     * Called when the selection changes. While the standard bar is hidden in select mode, it turns
     * the back button into a close button tagged TAG_DELETE and shows the bars, which on tc2c
     * builds means the tc2c bar plus cancel and submit. On tc2c the standard bar stays GONE, so
     * this block runs on every update there.
     */
    override fun onUpdate() {

        if (bottomBar.visibility != View.VISIBLE && mSpec.showSelectMode()) {

            ivLeft.setImageResource(R.drawable.icon_close)
            ivLeft.tag = "TAG_DELETE"

            if (!isTc2c()) {
                bottomBar.visibility = View.VISIBLE
            }
            if (isTc2c()) {
                bottomBarTc2c.visibility = View.VISIBLE
                tvSelectAllCancel.visibility = View.VISIBLE
                tvSelectAllSubmit.visibility = View.VISIBLE
                tvSelectAllCancel.setOnClickListener(noDoubleClickListener)
                tvSelectAllSubmit.setOnClickListener(noDoubleClickListener)
            }
        }

        updateBottomToolbar()
    }

    /**
     * Keeps cbSelectAll in step with the count. For example, with totalOfEachType 10 and the box
     * checked, deselecting one item leaves 9, which is below 10, so the box is cleared. An
     * unchecked box is ticked once the count equals totalNum.
     */
    fun updateBottomToolbar() {
        val selectedCount = mSelectedCollection.countFilterType()
        if(checkedAll){
            if(selectedCount < totalOfEachType){
                cbSelectAll.isChecked = false
                checkedAll = false
            }
        } else {
            if(selectedCount.toLong() == totalNum){
                cbSelectAll.isChecked = true
                checkedAll = true
            }
        }

        val spec = mSpec
        when (selectedCount) {
            0 -> {
                mTvShare.isEnabled = false
                mTvShare.text = getString(R.string.button_share_default)
                mTvDelete.isEnabled = false
                mTvDelete.text = getString(R.string.button_delete_default)
                if (isTc2c()) {
                    tvTc2cSelectAllNum.text = getString(R.string.has_select_all_num, 0)
                }
            }
            // A single item in single-pick, uncounted mode shows plain labels instead of a count.
            1 -> if (!spec.countable && spec.maxSelectable == 1) {
                showDefaultShareDelete()
            } else {
                showNumShareDelete(selectedCount.toLong())
            }
            else -> {
                showNumShareDelete(selectedCount.toLong())
            }
        }

        // The floating finish card shows count/max, for example "3/9".
        if (spec.showSelectMode() && spec.showsSelectFloatButton) {
            binding.cdFinish.visibility = View.VISIBLE
            binding.tvNum.text = "$selectedCount/${spec.maxSelectable}"
        } else {
            binding.cdFinish.visibility = View.GONE
        }
    }

    /**
     * Shows plain labels with both buttons enabled, unlike the zero case in updateBottomToolbar,
     * which disables them.
     */
    fun showDefaultShareDelete(){
        mTvShare.setText(R.string.button_share_default)
        mTvShare.isEnabled = true
        mTvDelete.setText(R.string.button_delete_default)
        mTvDelete.isEnabled = true
        if (isTc2c()) {
            tvTc2cSelectAllNum.text = getString(R.string.has_select_all_num, 0)
        }
    }

    /**
     * number fills the string formats, so 5 gives the share, delete and tc2c labels a count of 5.
     */
    fun showNumShareDelete(number : Long){
        mTvShare.isEnabled = true
        mTvShare.text = getString(R.string.button_share, number)
        mTvDelete.isEnabled = true
        mTvDelete.text = getString(R.string.button_delete, number)
        if (isTc2c()) {
            tvTc2cSelectAllNum.text = getString(R.string.has_select_all_num, number)
        }
    }

    /**
     * Stores the filter on the shared spec and restarts loader 1 so the albums are queried again
     * with it. mLoaderManager is set in onCreate before any filter control can fire.
     */
    override fun onSelect(filterType: Int) {
        mSpec.filterType = filterType
        mAlbumCollection.mLoaderManager.restartLoader(1, null, mAlbumCollection)
    }


    /**
     * Reloads the current album, then empties the selection and recounts, which drops the buttons
     * to their zero state.
     */
    fun afterDeleteFunction() {
        Log.d("AlbumActivity", "afterDeleteFunction")
        refreshUI(mAlbumCollection.mCurrentSelection)

        val newList = ArrayList<Item>()
        mSelectedCollection.overwrite(newList)
        updateBottomToolbar()
    }

    /**
     * Restarts loader 1 and records the position. When the folder adapter exists, it also reads
     * that album from the adapter's current cursor and shows it at once. The restarted load
     * selects the album again through onAlbumLoad because isReloadAlbums is set.
     */
    fun refreshUI(position : Int) {
        Log.d("AlbumActivity", "refreshUI")
        isReloadAlbums = true
        with(mAlbumCollection) {
            mLoaderManager.restartLoader(1, null, this)
            mCurrentSelection = position
            mAlbumsAdapter?.let { adapter ->
                adapter.mCursor.moveToPosition(position)
                val album = Album.valueOf(adapter.mCursor)
                selectedAlbum = album
                onAlbumSelected(album)
            }
        }

    }

    /**
     * Leaves select mode: it restores the back icon and TAG_BACK, turns off the adapter's check
     * boxes and clears its selection, hides both bars and unticks select-all. On tc2c builds the
     * icon is set a second time at the end, to the tc2c back icon.
     */
    fun recoverBackButton(){
        ivLeft.setImageResource(R.drawable.icon_back)
        ivLeft.tag = "TAG_BACK"
        val fragment = mediaSelectionFragment
        if (fragment != null) {
            val adapter = fragment.mAdapter
            SelectionSpec.InstanceHolder.INSTANCE.selectMode = false
            adapter.showCheckView = false
            adapter.mSelectedCollection.clear()
            adapter.notifyDataSetChanged()
            adapter.mCheckStateListener?.onUpdate()
        }
        bottomBar.visibility = View.GONE
        if(isTc2c()){
            bottomBarTc2c.visibility = View.GONE
        }
        checkedAll = false
        mediaSelectionFragment?.selectAll(checkedAll)
        if(isTc2c()) {
            ivLeft.setImageResource(R.drawable.icon_back_tc2c)
        }
    }


    /**
     * The toolbar home button follows the same path as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * tv_path is hidden on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        titleBar.findViewById<View>(R.id.tv_path).visibility = View.GONE
    }
}

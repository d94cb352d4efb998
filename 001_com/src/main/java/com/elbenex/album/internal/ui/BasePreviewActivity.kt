/*
 * Previews album media pages in a ViewPager2 and tracks the shown item's uri, path and name for
 * detail, navigation and rename actions in subclasses. onCreate gives up when SelectionSpec is not
 * initialised; otherwise it binds the views and registers a page callback that calls updateSize,
 * which refreshes the title and the edit/report buttons from the EXIF make. dispatchKeyEvent
 * drives menu, back and arrow keys for the TEMPERA album type and for no-touch devices, and
 * forwards each press at most once through notifyDownKeyType. A rename runs from
 * editFileNameCompareVersion through an optional MediaStore write consent to editFileName, which
 * may hand off to needRenameFileAndroid9 and NewPathScanClient. The success flag is returned to
 * the caller from onBackPressed.
 */
package com.elbenex.album.internal.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.viewpager2.widget.ViewPager2

import com.dalvitro.ijpeglibrary.IJpegUtils
import com.elbenex.album.constant.AlbumConstantKt.isMobiNotouch
import com.elbenex.album.constant.AlbumConstantKt.isTc2c
import com.elbenex.album.constant.MimeType
import com.elbenex.album.R
import com.elbenex.album.global.AlbumType
import com.elbenex.album.internal.entity.Item
import com.elbenex.album.internal.entity.SelectionSpec
import com.elbenex.album.internal.ui.adapter.PreviewPagerAdapter
import com.elbenex.album.internal.ui.base.BaseActivity
import com.elbenex.album.internal.utils.TouchClickListener
import com.elbenex.album.listener.FragmentKeyEventListener
import com.elbenex.album.listener.OnFragmentInteractionListener
import com.elbenex.album.listener.OnRefreshAlbumListener
import com.elbenex.album.listener.RenameFileResultListener
import com.elbenex.album.ui.NoDoubleClickListener
import com.elbenex.album.util.FileUtils
import com.elbenex.album.util.KeyEventHelper

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BasePreviewActivity  : BaseActivity(), OnFragmentInteractionListener, OnRefreshAlbumListener{
    /**
     * Taken from the SelectionSpec singleton in onCreate; most methods dereference it with !!, so
     * they assume onCreate got past the hasInited check.
     */
    var mSpec: SelectionSpec? = null
    /**
     * updateSize sets the current item, uri and path for the shown page; editFileName and
     * NewPathScanClient replace the path and uri after a rename.
     */
    var currentItem: Item? = null
    var currentUri: Uri? = null
    /**
     * Full path the file was renamed to on disk, set by needRenameFileAndroid9 and matched against
     * each scanned path in NewPathScanClient.
     */
    var newPath: String? = null
    var currentPath: String? = null

    lateinit var imgTempDelete: View
    lateinit var imgTempInfo: View
    lateinit var imgTempRgb: View
    lateinit var tvInfo: TextView
    lateinit var ivBack: ImageView

    lateinit var mPager: ViewPager2
    lateinit var mAdapter: PreviewPagerAdapter
    lateinit var bottomBar: View
    /**
     * Last selected page; -1 means none yet, and onPageSelected skips updateSize for that first
     * selection.
     */
    var mPreviousPos = -1
    lateinit var flInfo: FrameLayout
    lateinit var icTempMenu: View
    /**
     * Working index for jumpNextPage, which always starts it from mPreviousPos.
     */
    var mCurrentShowPos = -1
    lateinit var tvTitle: TextView
    /**
     * EXIF Make tag of the current item, or empty when the tag is missing or the file can't be
     * read.
     */
    var strImgTagMake: String = ""

    lateinit var tvReport:  AppCompatTextView
    lateinit var tvEdit:  AppCompatTextView

    abstract fun refreshUI()
    /**
     * Gate for notifyDownKeyType, which forwards a key only while this is false; the key handlers
     * reset it after ACTION_UP or after each forwarded no-touch arrow press.
     */
    var hasNotifyLongClick = false
    /**
     * Once true, editFileNameCompareVersion renames directly and no longer asks MediaStore for
     * write consent.
     */
    var hasPermission = false
    @SuppressLint("HandlerLeak")
    val mHandler = object : Handler(Looper.myLooper()!!) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1000 -> {
                    // Puts focus on the menu's delete button so a key device has a focused
                    // control.
                    if (AlbumType.TEMPERA == mSpec!!.albumType) {
                        imgTempDelete.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * 展示当前文件的详情
     */
    fun showImgInfo() {
        val includeInfo = findViewById<View>(R.id.include_info)
        val tvName = includeInfo.findViewById<TextView>(R.id.tv_name)
        // A scrolling movement method lets a long name scroll inside its TextView rather than
        // being cut off; the more-info text below gets the same.
        tvName.movementMethod = ScrollingMovementMethod.getInstance()
        val tvSize = includeInfo.findViewById<TextView>(R.id.tv_size)
        val tvMoreInfo = includeInfo.findViewById<TextView>(R.id.tv_more_info)
        tvMoreInfo.movementMethod = ScrollingMovementMethod.getInstance()
        // The thumbnail is loaded from the file path, not from the content uri.
        mSpec!!.imageEngine.loadThumbnailByFilePath(
            this,
            includeInfo.findViewById<ImageView>(R.id.iv_image),
            currentPath
        )
        // Set by updateSize from the name without its extension.
        tvName.text = fileNameWithoutExtend
        val ivEdit = includeInfo.findViewById<ImageView>(R.id.iv_edit)
        // The rename pencil is hidden in select mode.
        ivEdit.visibility = if (SelectionSpec.getInstance().showSelectMode()) View.GONE else View.VISIBLE
        ivEdit.setOnClickListener {
            val editText = EditText(this)
            editText.setText(fileNameWithoutExtend)
            // The dialog is prefilled with the current name without its extension; the extension
            // is added back later by needRenameFileAndroid9.
            AlertDialog.Builder(this)
                .setView(editText)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val newName = editText.text.toString()
                    // The label shows the typed name as soon as OK is pressed, and the actual
                    // outcome arrives later through renameFileResultListener.
                    editFileNameCompareVersion(newName)
                    tvName.text = newName
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        val uri = currentUri
        // With no uri only a toast is shown, and size, date and more info stay unset.
        if (uri == null) {
            Toast.makeText(this, getString(R.string.open_detail_fail), Toast.LENGTH_SHORT).show()
        } else {
            // A null projection returns every column; the loop keeps the values of the last row.
            val cursor = contentResolver.query(uri, null, null, null, null)
            var date = ""
            var size = ""
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val fileSize = cursor.getLong(cursor.getColumnIndex("_size"))
                    // date_added is stored in seconds, so it is multiplied by 1000 for Date, which
                    // takes milliseconds; for example 60 becomes 60000.
                    val dateAdded = cursor.getLong(cursor.getColumnIndex("date_added")) * 1000L
                    date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(dateAdded))
                    size = FileUtils.FormetFileSize(fileSize)
                } while (cursor.moveToNext())
                cursor.close()
            } else {
                cursor?.close()
            }
            // Shows the size, a middle dot, then the date; both are empty strings when the query
            // returned no row.
            tvSize.text = "$size \u00b7 $date"
            // Extra detail text comes from the spec and is shown only for images.
            if (MimeType.isImage(currentItem!!.mimeType)) {
                tvMoreInfo.visibility = View.VISIBLE
                tvMoreInfo.text = mSpec!!.extDetailContent
            } else {
                tvMoreInfo.visibility = View.GONE
            }
        }
    }

    /**
     * mobi plus 事件的分发
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // In TEMPERA mode the activity handles the keys itself; ACTION_DOWN only forwards a MENU
        // or BACK key once it has been held long enough for KeyEventHelper.isMidPress.
        if (AlbumType.TEMPERA == this.mSpec!!.albumType) {
            if (event.action == KeyEvent.ACTION_DOWN) { //殿筒必须长按了
                if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    if (KeyEventHelper.isMidPress(event)) {
                        notifyDownKeyType(event)
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (KeyEventHelper.isMidPress(event)) {
                        notifyDownKeyType(event)
                    }
                }
            } else if (event.action == KeyEvent.ACTION_UP) {
                //如果已经形成长按了，短按事件就不搞了
                if (event.keyCode == KeyEvent.KEYCODE_MENU) {
                    // A short MENU press opens the menu and focuses delete; pressed again while
                    // the menu is open, it clicks the focused button.
                    if (KeyEventHelper.isQuickPress(event)) { //快速连按2次menu 会出现2次短按事件
                        if (icTempMenu.visibility != View.VISIBLE) {
                            icTempMenu.visibility = View.VISIBLE
                            imgTempDelete.requestFocus()
                        } else {
                            if (window.currentFocus != null) {
                                // currentFocus is read twice and the second read has no null
                                // check.
                                window.currentFocus.performClick()
                            }
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (KeyEventHelper.isQuickPress(event)) {
                        // A short BACK press closes the info panel first, then the menu, and only
                        // then finishes the activity.
                        if (flInfo.visibility == View.VISIBLE) {
                            flInfo.visibility = View.GONE
                        } else if (icTempMenu.visibility == View.VISIBLE) {
                            icTempMenu.visibility = View.INVISIBLE
                        } else {
                            finish()
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) { //点击键盘上的箭头
                    // The arrow keys page through items only while the menu is hidden.
                    if (KeyEventHelper.isQuickPress(event)) {
                        if (icTempMenu.visibility != View.VISIBLE) {
                            jumpNextPage(false)
                        }
                    }
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { //点击键盘下的箭头
                    if (KeyEventHelper.isQuickPress(event)) {
                        if (icTempMenu.visibility != View.VISIBLE) {
                            jumpNextPage(true)
                        }
                    }
                }  else if (event.keyCode == KeyEvent.KEYCODE_CAMERA) {
                }
                // Every key release re-arms notifyDownKeyType for the next long press.
                hasNotifyLongClick = false
            }


            //菜单展示时，就把全局事件分发返回，交给dialog处理事件
            return if (icTempMenu.visibility == View.VISIBLE) {
                super.dispatchKeyEvent(event)
            } else {
                true
            }
        }else if (isMobiNotouch() && event.action == KeyEvent.ACTION_DOWN) {
            // On no-touch devices ENTER is consumed; up and down page and then also reach super.
            if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                if (KeyEventHelper.isQuickPress(event)) {
                    notifyDownKeyType(event)
                }

                hasNotifyLongClick = false
                return true
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                jumpNextPage(false)
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                jumpNextPage(true)
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                //当下左右按下时，展示界面
                notifyDownKeyType(event)
                // Left and right reset the gate right after notifying, so every press is
                // forwarded, not just the first.
                hasNotifyLongClick = false
            } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                notifyDownKeyType(event)
                hasNotifyLongClick = false
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Shared click handler for the back, info, menu and bottom-bar buttons.
     */
    val noDoubleClickListener: NoDoubleClickListener = NoDoubleClickListener(this)

    /**
     * 向上向下跳转页数
     *
     * @param isNext true：下一页，false：上一页
     */
    fun jumpNextPage(isNext: Boolean) {
        // Steps from the last selected page rather than from the pager's own position. With 5
        // items and mPreviousPos 4, next gives 5, which is clamped to 4, and the method returns
        // without moving.
        mCurrentShowPos = mPreviousPos
        if (isNext) {
            mCurrentShowPos++
            if (mCurrentShowPos > mAdapter.mItems.size - 1) {
                //已是最后一页，停在最后一页
                mCurrentShowPos = mAdapter.mItems.size - 1
                // The early return also covers an empty adapter: next clamps to -1 and previous
                // clamps to 0, and the pager is never touched.
                return
            }
        } else {
            mCurrentShowPos--
            if (mCurrentShowPos < 0) {
                //已是第一页，停在第一页
                mCurrentShowPos = 0
                return
            }
        }
        mPager.currentItem = mCurrentShowPos
        // Records the new page so the next jump starts from it.
        mPreviousPos = mCurrentShowPos
    }

    var renameOrPdfSuccess = false
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result that carries EXTRA_CREATE_PDF_SUCCESS set to true marks the preview
        // as changed, whatever its request code.
        if(data!=null&&data.getBooleanExtra("EXTRA_CREATE_PDF_SUCCESS", false)){
            renameOrPdfSuccess=true
        }

        // Request 1000 with RESULT_OK closes the preview with result code 10001 and no data
        // intent.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            setResult(
                10001
            )
            finish()
        }
    }


    override fun onBackPressed() {
        // The caller always gets RESULT_OK, with apply set to false and rename telling whether a
        // rename or a PDF export succeeded here.
        val result = Intent()
        result.putExtra("extra_result_apply", false)
        result.putExtra("extra_result_rename", renameOrPdfSuccess)
        setResult(Activity.RESULT_OK, result)
        finish()
        super.onBackPressed()
    }
    /**
     * One-element list holding currentUri as it was at construction, in the form
     * MediaStore.createWriteRequest takes.
     */
    private class CurrentUriList(private val activity: BasePreviewActivity) : java.util.ArrayList<Uri?>() {
        init {
            add(activity.currentUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the rename flag so the next instance starts from false.
        renameOrPdfSuccess = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spec = SelectionSpec.getInstance()
        // This returns before setContentView, so the lateinit views stay unset and no other setup
        // runs.
        if (!spec.hasInited) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        setContentView(R.layout.activity_base_preview)
        mSpec = spec
        flInfo = findViewById(R.id.fl_info)
        flInfo.setOnClickListener(noDoubleClickListener)
        mPager = findViewById(R.id.pager)
        mPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Log.i("", "onPageSelected pos=$position")
                // updateSize runs only when a page was already selected and the position actually
                // changed.
                if (mPreviousPos != -1 && mPreviousPos != position) {
                    val currentItem = mAdapter.mItems[position]
                    updateSize(currentItem)
                }
                mPreviousPos = position
                if (AlbumType.TEMPERA == mSpec!!.albumType) {
                    imgTempDelete.requestFocus()
                }
            }
        })
        mAdapter = PreviewPagerAdapter(this)
        mPager.setAdapter(mAdapter)

        icTempMenu = findViewById(R.id.icTempMenu)
        imgTempDelete = findViewById(R.id.imgTempDelete)
        imgTempInfo = findViewById(R.id.imgTempInfo)
        tvInfo = findViewById(R.id.tvInfo)
        imgTempRgb = findViewById(R.id.imgTempRgb)

        // Only TEMPERA albums wire up the floating menu buttons, each with the shared click and
        // touch listeners.
        if (AlbumType.TEMPERA == mSpec!!.albumType) {
            imgTempDelete.setOnClickListener(noDoubleClickListener)
            imgTempInfo.setOnClickListener(noDoubleClickListener)
            imgTempRgb.setOnClickListener(noDoubleClickListener)

            val touchClickListener = TouchClickListener(0)
            imgTempDelete.setOnTouchListener(touchClickListener)
            imgTempInfo.setOnTouchListener(touchClickListener)
            imgTempRgb.setOnTouchListener(touchClickListener)
        }

        val topBar = findViewById<View>(R.id.pre_top_bar)
        ivBack = topBar.findViewById(R.id.iv_back)
        ivBack.setOnClickListener(noDoubleClickListener)
        if (isMobiNotouch()) {
            ivBack.visibility = View.GONE
        }
        tvTitle = topBar.findViewById(R.id.tv_title)
        mImgRight = topBar.findViewById(R.id.iv_right)
        mImgRight.setImageResource(R.drawable.icon_pic_info)
        mImgRight.setOnClickListener(noDoubleClickListener)
        // The info icon is shown for every album type except TEMPERA.
        if (AlbumType.TEMPERA != mSpec!!.albumType) {
            mImgRight.visibility=View.VISIBLE
        }
        if (isMobiNotouch()) {
            topBar.visibility = View.GONE
        }

        if (isTc2c()) {
            ivBack.setImageResource(R.drawable.icon_back_tc2c)
        }

        bottomBar = findViewById(R.id.pre_bottom_bar)
        val shareAppCompatTextView = bottomBar.findViewById<AppCompatTextView>(R.id.tv_share)
        val deleteAppCompatTextView = bottomBar.findViewById<AppCompatTextView>(R.id.tv_delete)
        tvReport = bottomBar.findViewById(R.id.tv_report)
        tvEdit = bottomBar.findViewById(R.id.tv_edit)
        tvReport.setOnClickListener(noDoubleClickListener)
        tvEdit.setOnClickListener(noDoubleClickListener)
        shareAppCompatTextView.setOnClickListener(noDoubleClickListener)
        deleteAppCompatTextView.setOnClickListener(noDoubleClickListener)
        // The share/delete/edit/report bar is hidden in select mode, for TEMPERA albums and on
        // no-touch devices.
        if (mSpec!!.showSelectMode() || AlbumType.TEMPERA == mSpec!!.albumType || isMobiNotouch()) {
            bottomBar.visibility = View.GONE
        } else {
            bottomBar.visibility = View.VISIBLE
        }

        // tc2c builds show icon-only buttons: each drawable is put on top and the label text is
        // cleared.
        if (isTc2c()) {
            ivBack.setImageResource(R.drawable.icon_back_tc2c)
            val resources = resources
            deleteAppCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_tc2c_delete,
                    null
                ),
                null,
                null
            )
            deleteAppCompatTextView.text = ""
            shareAppCompatTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_tc2c_share,
                    null
                ),
                null,
                null
            )
            shareAppCompatTextView.text = ""
            tvEdit.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_tc2c_edit,
                    null
                ),
                null,
                null
            )
            tvEdit.text = ""
            tvReport.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.icon_tc2c_report,
                    null
                ),
                null,
                null
            )
            tvReport.text = ""
        }

        // Pressing down from the back arrow moves focus to the menu's delete button.
        ivBack.nextFocusDownId = R.id.imgTempDelete
        if (AlbumType.TEMPERA == mSpec!!.albumType) {
            mHandler.sendEmptyMessageDelayed(1000, 50)
        }

        // Used both for the write request from editFileNameCompareVersion and for the
        // recoverable-security prompt in editFileName; after consent it retries editFileName with
        // the stored name.
        activityResultLauncher = registerForActivityResult(
            StartIntentSenderForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                editFileName(editFileNameWithoutExtend)
            }
        }
        registerForActivityResult(
            StartIntentSenderForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // After consent the file header is read, and edit and report are shown only when
                // its sign matches "IJPEG" regardless of case.
                hasPermission=true
                val header = ByteArray(5)
                val ijpegIdentity = IJpegUtils.unPackIJpegWithoutImg(currentPath, header)
                if("IJPEG".equals(ijpegIdentity.getIjpeg_sign(), ignoreCase = true)){
                    tvEdit.visibility = View.VISIBLE
                    tvReport.visibility = View.VISIBLE
                }else{
                    tvEdit.visibility = View.GONE
                    tvReport.visibility = View.GONE
                }
            }
        }
    }

    var activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>? =null
    /**
     * Name saved by editFileNameCompareVersion so the launcher callback can retry the rename with
     * it.
     */
    var editFileNameWithoutExtend: String?=null
    /**
     * PDFs are renamed directly. On Android 11 and up, without hasPermission and outside the
     * listed package, a MediaStore write consent for currentUri is requested first. All other
     * cases rename directly.
     */
    fun editFileNameCompareVersion(nameWithoutExtend: String?){
        editFileNameWithoutExtend=nameWithoutExtend
        val absFilePath = FileUtils.getPath(this, currentUri)
        if (MimeType.isPdf(absFilePath)){
            editFileName(nameWithoutExtend)
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !hasPermission&& packageName != "com.dalvitro.mobiplus") {
            val pendingIntent = MediaStore.createWriteRequest(
                contentResolver, CurrentUriList(this)
            )
            val intentSenderRequest =
                IntentSenderRequest.Builder(pendingIntent.intentSender).build()
            if (activityResultLauncher != null) {
                activityResultLauncher!!.launch(intentSenderRequest)
            }else{
                // Without a registered launcher the rename is reported as failed right away.
                renameFileResultListener?.renameFileFail(nameWithoutExtend)
            }
        } else {
            //直接进行重命名
            editFileName(nameWithoutExtend)
        }
    }
    @JvmField
    var fragmentKeyEventListener: FragmentKeyEventListener? = null

    /**
     * Forwards a key only once per press; later calls are dropped until hasNotifyLongClick is
     * reset.
     */
    fun notifyDownKeyType( event: KeyEvent) {
        if (!hasNotifyLongClick) {
            hasNotifyLongClick = true
            if (fragmentKeyEventListener != null) {
                fragmentKeyEventListener!!.keyEvent(event)
            }
        }
    }

    lateinit var mImgRight: AppCompatImageView
    /**
     * Current file name minus its last extension, used for the title, the info panel and the
     * rename dialog.
     */
    var fileNameWithoutExtend:String?=null
    fun updateSize(currentItem: Item) {
        this.currentItem = currentItem
        //先去掉后缀名
        // Only the text after the last dot is dropped: "a.jpg" gives "a", "a.b.jpg" gives "a.b",
        // and "a" stays "a".
        fileNameWithoutExtend=currentItem.name.substringBeforeLast('.')
        tvTitle.text = fileNameWithoutExtend
        currentUri = currentItem.uri
        currentPath = currentItem.path
        currentPath!!.replace(currentItem.name, "")
        //通过currentPath判断拍照的相机
        val path=currentPath

        var make = ""
        try {
            // Opening the EXIF data of a missing or unreadable file throws IOException, which
            // leaves make empty.
            val exifInterface = ExifInterface(path!!)
            val model = exifInterface.getAttribute(ExifInterface.TAG_MAKE)
            if (!TextUtils.isEmpty(model)) {
                make = model!!
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        strImgTagMake = make
        // Edit shows only for images whose make matches one of the listed makers or the spec's own
        // tag. In that case report is shown only when the spec enables it, and otherwise keeps its
        // earlier visibility.
        if (MimeType.isImage(currentItem.mimeType) && (strImgTagMake == "InfiRay" || strImgTagMake == "InfiRay_Thermometer" || strImgTagMake == "Energy_Thermometer" || strImgTagMake == mSpec!!.PHOTE_TAG_MAKE)) {
            tvEdit.visibility = View.VISIBLE
            if (mSpec!!.isShowReportButton){
                tvReport.visibility = View.VISIBLE
            }

        } else {
            tvEdit.visibility = View.GONE
            tvReport.visibility = View.GONE
        }

        // TEMPERA closes the menu on every page change and sets its focus chain: back, delete,
        // info, with info's down pointing at itself so focus stops there. The RGB button stays
        // hidden.
        if (AlbumType.TEMPERA == mSpec!!.albumType) {
            icTempMenu.visibility = View.INVISIBLE
            imgTempDelete.nextFocusUpId = R.id.iv_back
            imgTempDelete.nextFocusDownId = R.id.imgTempInfo
            imgTempInfo.nextFocusUpId = R.id.imgTempDelete
            imgTempRgb.visibility = View.GONE
            imgTempInfo.nextFocusDownId = R.id.imgTempInfo
            tvInfo.text = resources.getString(R.string.video_info_album)
        } else {
            icTempMenu.visibility = View.INVISIBLE
        }
    }

    var dialog: Dialog? = null
    /**
     * Makes a MENU release inside the menu dialog click its focused view. It returns false, so the
     * dialog still handles the key too.
     */
    inner class DialogMenuKeyListener(private val noDoubleClickListener: NoDoubleClickListener) : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_MENU) {
                // The cast expects the listener's activity to be a BasePreviewActivity.
                val baseActivity = noDoubleClickListener.activity as BasePreviewActivity
                val menuDialog = baseActivity.dialog
                if (menuDialog != null && menuDialog.currentFocus != null) {
                    menuDialog.currentFocus?.performClick()
                }
            }
            return false
        }
    }

    @JvmField
    var renameFileResultListener: RenameFileResultListener? = null

    /**
     * Writes the new name into the MediaStore DISPLAY_NAME of currentUri, then updates the title,
     * the flag, the stored name and a re-resolved path, and calls refreshUI.
     */
    fun editFileName( editNameWithoutExtend: String?) {
        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, editNameWithoutExtend)
            contentResolver.update(
                currentUri!!,
                contentValues,
                null,
                null
            )
            tvTitle.text = editNameWithoutExtend
            renameOrPdfSuccess = true
            fileNameWithoutExtend=editNameWithoutExtend
            currentPath = FileUtils.getPath(
                this, currentUri!!
            )

            refreshUI()

            //回调重命名结果
            if (!needRenameFileAndroid9(editNameWithoutExtend)) {
                if (renameFileResultListener != null) {
                    renameFileResultListener!!.renameFileSuccess(editNameWithoutExtend)
                }
            }
        } catch (securityException: SecurityException) {
            securityException.printStackTrace()
            mSpec!!.logInterface.logD("BasePreviewActivity" , "update fail  = $securityException")
            // On Android 10 and up a RecoverableSecurityException lets the user grant access; the
            // launcher callback then calls this method again with the saved name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && securityException is RecoverableSecurityException
                && activityResultLauncher != null
            ) {
                val intentSender =
                    securityException.userAction.actionIntent.intentSender
                activityResultLauncher!!.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
                return
            }
            //回调重命名结果
            if (renameFileResultListener != null) {
                renameFileResultListener!!.renameFileFail(editNameWithoutExtend)
            }
        }
    }

    /**
     * Receives scan results for the old and the new path after an on-disk rename; only the path
     * equal to newPath updates the activity and reports success.
     */
    private class NewPathScanClient(private val activity: BasePreviewActivity,
                                    private val newFileName: String?
    ) : MediaScannerConnection.MediaScannerConnectionClient {

        override fun onMediaScannerConnected() {

        }

        override fun onScanCompleted(s: String?, uri: Uri?) {
            SelectionSpec.getInstance().logInterface.logD("BasePreviewActivity" , "onScanCompleted path: $s--uri：$uri")
            // Both paths are scanned, so this callback runs more than once, and the other path's
            // result is ignored.
            if (activity.newPath.equals(s)) {
                activity.currentPath = activity.newPath
                activity.currentUri = uri
                activity.refreshUI()
                //回调重命名结果
                if (activity.renameFileResultListener != null) {
                    activity.renameFileResultListener!!.renameFileSuccess(newFileName)
                }
            }
        }
    }

    /**
     * Renames the file on disk to the new name plus the current extension. It returns true only
     * when that rename succeeded and a media scan was started.
     */
    fun needRenameFileAndroid9(nameWithoutExtend: String?): Boolean {
        mSpec!!.logInterface.logD("BasePreviewActivity" , "currentPath: $currentPath")
        val newFileName=if(TextUtils.isEmpty(currentPath))""
        else{
            // The extension counts only when the last dot comes after the last separator:
            // "/d/a.jpg" with "b" gives "b.jpg", while "/d.x/a" gives an empty extension and so
            // "b.".
            val lastPoint=currentPath!!.lastIndexOf('.')
            val lastSlash=currentPath!!.lastIndexOf(File.separator)
            if((lastPoint!=-1)&&(lastSlash<lastPoint)){
                currentPath!!.substring(lastPoint+1)
            }else{
                ""
            }
        }
        val allFileName="$nameWithoutExtend.${newFileName}"
        mSpec!!.logInterface.logD("BasePreviewActivity" , "allFileName: $allFileName")
        val currentFile: File?
        val newPath1 = currentPath
        currentFile = if (TextUtils.isEmpty(newPath1)) {
            null
        } else {
            File(newPath1)
        }
        // Nothing is renamed when the path is empty, the file is missing, the file already has
        // that name, or a file with the target name exists.
        if (currentFile != null && currentFile.exists()) {
            if (!TextUtils.isEmpty(allFileName) && allFileName != currentFile.name) {
                val separator = File.separator
                val newFile = File(currentFile.parent + separator + allFileName)
                //如果没有同名的文件
                if (!newFile.exists()) {
                    if (currentFile.renameTo(newFile)) {
                        // newPath is the old directory joined with the full new name, which is the
                        // path NewPathScanClient waits for.
                        newPath = currentPath!!.substring(
                            0,
                            currentPath!!.lastIndexOf(separator)
                        ) + separator + allFileName
                        mSpec!!.logInterface.logD("BasePreviewActivity" , "onMediaScannerConnected newPath: $newPath")
                        // Both the old and the new path are scanned, so the media store can drop
                        // the old entry and index the new one.
                        MediaScannerConnection.scanFile(
                            this, arrayOf(
                                currentPath, newPath
                            ), null, NewPathScanClient(this, allFileName)
                        )

                        return true
                    }
                }
            }
        }
        return false
    }
}

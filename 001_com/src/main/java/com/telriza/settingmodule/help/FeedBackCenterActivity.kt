/*
 * Feedback form screen routed at /setting/FeedBackCenterActivity. It inflates its layout, builds
 * the view binding by hand and holds the form state that its helpers share. One
 * FeedBackClickListener serves the clickable views, and two FeedBackTextWatcher instances copy the
 * typed description and email into fields here. The listener later reads those fields, the picked
 * image files and the event file path to build the upload. Pictures chosen in the album come back
 * through onImagesSelected. The binding is lateinit, so getContentView has to run before initView
 * or any helper reads it.
 */
package com.telriza.settingmodule.help

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.elbenex.uavmodule.databinding.ActivityUavSettingBinding
import com.telriza.baselibrary.base.BaseActivity
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.util.PropertyJsonHelper
import com.telriza.baselibrary.widget.MarqueeTextView
import com.telriza.settingmodule.R
import androidx.viewbinding.ViewBindings

import java.io.File

import okhttp3.MultipartBody

@Route(path = "/setting/FeedBackCenterActivity")
class FeedBackCenterActivity : BaseActivity(){
    lateinit var binding: ActivityUavSettingBinding
    /**
     * Request code handed to the album, whether it is opened from the click listener or from the
     * permission callback.
     */
    val REQUEST_CODE_CHOOSE: Int = 1001
    var dialogPermissionNotification: Dialog? = null
    /**
     * Number of pictures added so far. The album is asked for canSelectNum minus this, and once it
     * reaches canSelectNum the add view is hidden.
     */
    var currentImageNum: Int = 0
    val canSelectNum = 4
    lateinit var propertyJsonHelper: PropertyJsonHelper
    val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM);
    /**
     * Trimmed text from the kind 0 watcher. Submit refuses to send while it is null or empty.
     */
    var problemDescription: String? = null
    /**
     * Trimmed text from the kind 1 watcher. When it is empty, submit skips the email check and
     * leaves the email out of the message.
     */
    var emailAddress: String? = null
    /**
     * Rewritten with a fresh event JSON on every submit, then attached to the upload as a file
     * part.
     */
    val EVENT_JSON_SAVE_PATH: String =
        BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + File.separator + "EventInfo.json"
    val imageFiles = ArrayList<File>()
    /**
     * Width of the image row in pixels. It stays 0 until the width read posted in initView has
     * run.
     */
    var containerWidth: Int = 0
    var layoutParams: LinearLayout.LayoutParams? = null
    /**
     * One instance serves every clickable view and is also added as a lifecycle observer in
     * initView.
     */
    val noDoubleClickListener = FeedBackClickListener(this)

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        (binding.imgContactUs as ImageView).setOnClickListener(noDoubleClickListener)
        (binding.tevContactUs as TextView).setOnClickListener(noDoubleClickListener)
        (binding.imgCommonSet as ImageView).setOnClickListener(noDoubleClickListener)
        //获取图片布局宽度
        (binding.layoutBack as LinearLayout).post {
            // Posted so the width is read after layout; a view read before layout reports a width
            // of 0.
            containerWidth = (binding.layoutBack as LinearLayout).width
        }
        (binding.layoutContactUs as EditText).addTextChangedListener(FeedBackTextWatcher(this,0))

        (binding.layoutCommonSet as EditText).addTextChangedListener(FeedBackTextWatcher(this,1))
        lifecycle.addObserver(noDoubleClickListener)
    }

    override fun getContentView(): View {
        // Inflated without a parent, so no container supplies layout params. The root must be a
        // LinearLayout for the cast when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_feed_back_center, null, false)
        // Look up every required child view; the first one missing is reported by its id
        var missingId = R.id.etEmailAddressInput
        // The do-while(false) body runs once. A null lookup breaks out to the throw, while finding
        // every view returns from inside.
        missing@ do {
            val etEmailAddressInput =
                ViewBindings.findChildViewById(view, missingId) as EditText? ?: break@missing
            missingId = R.id.etProblemInput
            val etProblemInput =
                ViewBindings.findChildViewById(view, missingId) as EditText? ?: break@missing
            missingId = R.id.imgAddPic
            val imgAddPic =
                ViewBindings.findChildViewById(view, missingId) as ImageView? ?: break@missing
            missingId = R.id.imgFeedBackClose
            val imgFeedBackClose =
                ViewBindings.findChildViewById(view, missingId) as ImageView? ?: break@missing
            missingId = R.id.llImgList
            val llImgList =
                ViewBindings.findChildViewById(view, missingId) as LinearLayout? ?: break@missing
            missingId = R.id.stHeadbar
            // This lookup and the other unassigned ones only check that the view exists; none of
            // them is passed to the binding.
            ViewBindings.findChildViewById(view, missingId) as RelativeLayout? ?: break@missing
            missingId = R.id.tvEmail
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvEmailRemark
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvProblemDescription
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvProblemLength
            val tvProblemLength =
                ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvSubmit
            val tvSubmit =
                ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvUploadImg
            ViewBindings.findChildViewById(view, missingId) as TextView? ?: break@missing
            missingId = R.id.tvUploadImgReamrk
            ViewBindings.findChildViewById(view, missingId) as MarqueeTextView? ?: break@missing
            // Eight of the looked-up views go into the binding, with the root first.
            binding = ActivityUavSettingBinding(
                view as LinearLayout,
                etEmailAddressInput,
                etProblemInput,
                imgAddPic,
                imgFeedBackClose,
                llImgList,
                tvProblemLength,
                tvSubmit
            )
            return view
        } while (false)
        // Reached only through a break, with missingId still holding the id that failed. For
        // example, it is R.id.tvSubmit if every earlier view was found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * The album's select-mode result: each chosen picture is kept for the upload and shown in the
     * image row (a quarter of its width each), then the album is closed. At the limit the add
     * button goes, as the album refuses a request for none.
     */
    fun onImagesSelected(albumActivity: Activity, pathList: ArrayList<*>) {
        // Side of each square picture: a 1000 px row gives 250 px. If the width has not been read
        // yet it is 0, and the pictures get no size.
        val size = containerWidth / canSelectNum
        layoutParams = LinearLayout.LayoutParams(size, size)
        for (path in pathList) {
            // Paths beyond the limit are dropped. With 3 shown and 2 picked, only the first is
            // added.
            if (currentImageNum >= canSelectNum) break
            val file = File(path.toString())
            imageFiles.add(file)
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this).load(file).into(imageView)
            (binding.layoutBack as LinearLayout).addView(imageView, layoutParams)
            currentImageNum++
        }
        if (currentImageNum >= canSelectNum) (binding.imgCommonSet as ImageView).visibility = View.GONE
        albumActivity.finish()
    }

    override fun onStop() {
        super.onStop()

        // Dismisses the storage permission notice the click listener may have shown, so it is not
        // left up once the screen stops. The reference is cleared so a later click can store a new
        // one.
        if (dialogPermissionNotification != null) {
            dialogPermissionNotification!!.dismiss()
            dialogPermissionNotification = null
        }
    }
}

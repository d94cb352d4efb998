/*
 * A screen started through actionStart, which puts the stream address and title into the intent
 * extras that onCreate reads back. onCreate sets up the title, back button and player first, then
 * the three camera controls, each of which stores its new value in XdvParamHelper and then asks
 * PreviewViewModel to send it. The three write results are observed into one handler that reports
 * only failures. The player started in onCreate is stopped when the screen is destroyed.
 */
package com.elbenex.xdvviewer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.elbenex.xdvviewer.R
import com.elbenex.xdvviewer.logic.util.XdvParamHelper
import com.elbenex.xdvviewer.ui.rtsp.MyRtspPlayer
import com.elbenex.xdvviewer.ui.viewmodel.PreviewViewModel
import com.elbenex.xdvviewer.ui.widget.DialogCircleSceneMode
import com.elbenex.xdvviewer.ui.widget.HorizontalPickPseudoColorAdapter
import com.telriza.baselibrary.widget.HorizontalScrollPickView

/**
 * The XDV camera's live view: plays the stream address it is started with (the camera's RTSP
 * address, or the UDP address set on the camera) under the camera's name. The palette, red/green
 * eye and scene controls set those parameters on the camera; XdvParamHelper's current values
 * follow each change, and a refused one is reported.
 */
class PreviewActivity : BaseActivity() {

    /**
     * Assigned in onCreate and stopped in onDestroy.
     */
    lateinit var rtspView: MyRtspPlayer
    /**
     * Created on first use, which is at the latest when onCreate registers the observers.
     * ViewModelProvider scopes it to this activity, so it survives configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this)[PreviewViewModel::class.java] }
    /**
     * Built on the first scene tap and reused afterwards, so its listener is attached only once.
     */
    private var sceneDialog: DialogCircleSceneMode? = null

    companion object {
        @JvmStatic
        fun actionStart(context: Context, url: String, title: String) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        findViewById<TextView>(R.id.tev_title).text = intent.getStringExtra("title")
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        rtspView = findViewById(R.id.rtsp_view)
        rtspView.setUrl(intent.getStringExtra("url"))
        rtspView.start()

        val fakeColorView = findViewById<HorizontalScrollPickView>(R.id.fakeColorView_land)
        fakeColorView.setAdapter(HorizontalPickPseudoColorAdapter(this, true))
        // The strip opens on the palette index last stored in XdvParamHelper.
        fakeColorView.setDefaultSelectedIndex(XdvParamHelper.currentPColor)
        // The picked position is both the stored index and the value sent to the camera, e.g.
        // picking the third entry stores and sends 2.
        fakeColorView.setSelectListener { _, _, position ->
            XdvParamHelper.currentPColor = position
            viewModel.setPColor(position)
        }
        findViewById<View>(R.id.ivModel).setOnClickListener {
            // Toggles the palette strip between shown and gone; GONE also frees its layout space.
            fakeColorView.visibility = if (fakeColorView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        val ivEye = findViewById<ImageView>(R.id.ivPseudoColorColdWarm)
        // A warm icon means red eye is on and a cold icon means it is off; the same choice is made
        // again after each tap.
        ivEye.setImageResource(if (XdvParamHelper.currentRedEye) R.mipmap.pseudo_color_warm else R.mipmap.pseudo_color_cold)
        ivEye.setOnClickListener {
            // The camera's value 0 is red eye.
            XdvParamHelper.currentRedEye = !XdvParamHelper.currentRedEye
            // The flag and icon change before the request is sent, so they follow the tap rather
            // than the camera's answer. A refusal only shows a toast and leaves the flag flipped.
            ivEye.setImageResource(if (XdvParamHelper.currentRedEye) R.mipmap.pseudo_color_warm else R.mipmap.pseudo_color_cold)
            viewModel.setEye(if (XdvParamHelper.currentRedEye) 0 else 1)
        }

        findViewById<View>(R.id.ivScene).setOnClickListener {
            if (sceneDialog == null) {
                sceneDialog = DialogCircleSceneMode(this, R.style.TranslucentDialogStyle)
                sceneDialog!!.setOnFloatMenuClickListener { mode ->
                    XdvParamHelper.currentScene = mode
                    viewModel.setScene(mode)
                }
            }
            // The dialog opens on each tap, and the listener above stores and sends the chosen
            // mode.
            sceneDialog!!.showWithDegree(0)
        }

        // Each write runs while its result is observed.
        viewModel.setPColorLiveData.observe(this) { showIfFailed(it) }
        viewModel.setEyeLiveData.observe(this) { showIfFailed(it) }
        viewModel.setSceneLiveData.observe(this) { showIfFailed(it) }
    }

    /**
     * Only failures reach the user; the string carried by a success is ignored.
     */
    private fun showIfFailed(result: Result<String>) {
        if (result.isFailure) {
            // The message comes from the shared resource library's strings, not this module's R.
            Toast.makeText(this, getString(com.gartelor.reslibrary.R.string.set_fail), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the player that onCreate started.
        rtspView.stop()
    }
}

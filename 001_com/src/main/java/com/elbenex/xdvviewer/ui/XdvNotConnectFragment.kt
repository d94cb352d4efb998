/*
 * Runs the screen shown while no camera device is connected. A tap on the scan area opens a
 * scanner activity, and scanned text that ServiceCreator.buildBaseUrl accepts goes to the view
 * model. The view model's device-info result is observed: on success XdvParamHelper is
 * initialised, the scan area is hidden and a camera entry labelled by device type appears. Tapping
 * that entry opens PreviewActivity, either straight from the RTSP address or, for UDP, once the
 * view model emits a URL through setUdpInfo.
 */
package com.elbenex.xdvviewer.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.gartelor.reslibrary.R.string
import com.elbenex.xdvviewer.R.layout
import com.elbenex.xdvviewer.databinding.FragmentXdvNotConnectBinding
import com.elbenex.xdvviewer.logic.model.UdpUrl
import com.elbenex.xdvviewer.logic.network.ServiceCreator
import com.elbenex.xdvviewer.logic.util.JumpToXdvFragmentListener
import com.elbenex.xdvviewer.logic.util.XdvParamHelper
import com.elbenex.xdvviewer.logic.util.XdvUtils
import com.elbenex.xdvviewer.ui.viewmodel.HomeViewModel
import com.telriza.baselibrary.base.BaseFragment
import com.telriza.baselibrary.global.RoutePath
import com.telriza.baselibrary.util.DialogUtil

@Route(path = RoutePath.XdvModule.PAGE_XdvNotConnectFragment)
class XdvNotConnectFragment : BaseFragment() {

    private lateinit var binding: FragmentXdvNotConnectBinding
    /**
     * Created on first access and scoped to this fragment, so both observers and all click
     * handlers share one instance.
     */
    private val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(
            HomeViewModel::class.java
        )
    }

    /**
     * Assigned in initView; the scan click handler launches it, so it must be registered before
     * that listener can fire.
     */
    private lateinit var scannerLauncher: ActivityResultLauncher<Intent>

    private var jumpToXdvFragmentListener: JumpToXdvFragmentListener? = null

    fun setJumpToXdvFragmentListener(jumpToXdvFragmentListener: JumpToXdvFragmentListener?) {
        this.jumpToXdvFragmentListener = jumpToXdvFragmentListener
    }

    /**
     * Returns false for every key, so this fragment handles no key events.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            FragmentXdvNotConnectBinding.bind(inflater.inflate(layout.fragment_xdv_not_connect, container, false))
        return binding.rootView
    }

    private var connectDialog: Dialog? = null
    /**
     * The dialog is built once and then reused. Later calls only show it again if it is hidden, so
     * repeated taps on imgHint never stack dialogs.
     */
    private fun showConnectDialog() {
        if (connectDialog == null) {
            // The dialog's result callback is ignored here
            connectDialog = DialogUtil.showConnectDialog(
                mActivity,
                "",
                false
            ) { }
        }
        if (!connectDialog!!.isShowing) {
            connectDialog?.run {
                connectDialog?.show()
            }
        }
    }

    override fun initView(view: View?) {
        XdvUtils.mediaEncodeNeedI420()

        if (XdvUtils.isAutoShowNotice()) {
            // Posting to the view's queue delays the dialog until after the current initView pass
            // has finished.
            binding.imgHint.post {
                showConnectDialog()
            }
        }

        scannerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A missing extra makes toString() yield the text "null", which buildBaseUrl
                    // refuses.
                    val scanResult = result.data?.getStringExtra("SCAN_RESULT").toString()
                    LogUtils.i("scanResult = $scanResult")
                    // Text that buildBaseUrl rejects is only logged and never reaches the view
                    // model.
                    if (ServiceCreator.buildBaseUrl(scanResult)) viewModel.setScanResult(scanResult)
                }
            }

        // Each emission either shows the camera entry or brings the scan area back, so a failed
        // reload after a success hides the camera again.
        viewModel.deviceInfoData.observe(this) { res ->
            if (viewModel.dealAllInitialData(res.getOrNull())) {
                LogUtils.i("dealAllInitialData = true")
                XdvParamHelper.initParam()
                // Picks the label from the device type that initParam just set; this label is also
                // passed to PreviewActivity as its title.
                if (XdvParamHelper.isX2) {
                    binding.tevCamera.text = getString(string.dv2)
                } else {
                    binding.tevCamera.text = getString(string.dv3)
                }
                binding.rscanLayout.visibility = View.GONE
                binding.lineaCamera.visibility = View.VISIBLE
                Toast.makeText(mActivity, "连接成功", Toast.LENGTH_SHORT).show()
            } else {
                binding.rscanLayout.visibility = View.VISIBLE
                binding.lineaCamera.visibility = View.GONE
                Toast.makeText(mActivity, "连接失败", Toast.LENGTH_SHORT).show()
            }
        }

        binding.rscanLayout.setOnClickListener {
            val intent = Intent(mActivity, CustomCaptureActivity::class.java)
            // Turns off the scanner's beep for this launch.
            intent.putExtra("BEEP_ENABLED", false)
            scannerLauncher.launch(intent)
        }

        binding.tevCamera.setOnClickListener {
            if (XdvParamHelper.detailInfo != null) {
                // For "UDP", this phone's IPv4 address and port 8020 go to the view model, and the
                // preview starts from the setUdpInfo observer. Null detailInfo or an empty rtsp
                // does nothing.
                if (ObjectUtils.equals(XdvParamHelper.detailInfo!!.rtsp, "UDP")) {
                    viewModel.setUdpUrl(UdpUrl(NetworkUtils.getIPAddress(true), 8020))
                } else if (!TextUtils.isEmpty(XdvParamHelper.detailInfo!!.rtsp)) {
                    PreviewActivity.actionStart(
                        mActivity,
                        XdvParamHelper.detailInfo!!.rtsp,
                        binding.tevCamera.text.toString()
                    )
                }
            }
        }

        viewModel.setUdpInfo.observe(this) { res ->
            val url = res.getOrNull()
            // A failed result or an empty URL opens no preview.
            if (!TextUtils.isEmpty(url)) {
                PreviewActivity.actionStart(mActivity, url!!, binding.tevCamera.text.toString())
            }
        }

        // Only swaps visibility back; the base URL and XdvParamHelper state set by an earlier
        // connection are left as they were.
        binding.tevDisconnect.setOnClickListener {
            binding.rscanLayout.visibility = View.VISIBLE
            binding.lineaCamera.visibility = View.GONE
        }

        binding.imgHint.setOnClickListener {
            showConnectDialog()
        }
    }

    /**
     * All setup happens in initView, so there is nothing to load here.
     */
    override fun initData(context: Context?) {

    }
}

/*
 * Shows a no-device screen with UAV, USB and XDV panels and a bottom menu, and switches each panel
 * between its disconnected and connected layouts. getContentView builds binding by hand and must
 * run first, because binding is lateinit and is assigned nowhere else. initView then creates the
 * orientation detector and wires the clicks, observers and scanner launcher. On the XDV panel, a
 * camera-permission check opens a QR scanner whose result goes to HomeViewModel, and results on
 * deviceInfoData and setUdpInfo switch layouts or start PreviewActivity. On the UAV panel,
 * UavSkyManager's land-device state and the userDisconnect flag choose the layout, both on tap and
 * in onResume.
 */
package com.telriza.p2telephoto.usbstate

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.elbenex.uavmodule.logic.bean.PollingResults
import com.elbenex.uavmodule.logic.util.UavSkyManager
import com.telriza.baselibrary.net.rx.CommonCallback
import com.telriza.baselibrary.net.util.ResponseException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.elbenex.album.databinding.PopSelectBinding
import com.elbenex.uavmodule.R
import com.elbenex.uavmodule.databinding.FragmentUavNotConnectBinding
import com.elbenex.uavmodule.ui.BaseUavFragmentClickListener
import com.elbenex.uavmodule.ui.UavPreviewActivity
import com.elbenex.xdvviewer.databinding.FragmentXdvNotConnectBinding
import com.elbenex.xdvviewer.logic.model.UdpUrl
import com.elbenex.xdvviewer.logic.network.ServiceCreator
import com.elbenex.xdvviewer.logic.util.XdvParamHelper
import com.elbenex.xdvviewer.logic.util.XdvUtils
import com.elbenex.xdvviewer.ui.CustomCaptureActivity
import com.elbenex.xdvviewer.ui.PreviewActivity
import com.elbenex.xdvviewer.ui.viewmodel.HomeViewModel
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.base.BaseFragment
import com.telriza.baselibrary.global.ProductType
import com.telriza.baselibrary.util.AppUtil
import com.telriza.baselibrary.util.DialogUtil
import com.telriza.baselibrary.util.OrientationDetector
import com.telriza.p2telephoto.databinding.FragmentUsbNoDataBinding
import androidx.viewbinding.ViewBindings

/**
 * ARouter registers the fragment under this path, so it can be looked up by the path string
 * instead of by class. Changing the string breaks any lookup that still uses the old one.
 */
@Route(path = "/app/UsbNoDataFragment")
class UsbNoDataFragment : BaseFragment() ,OrientationDetector.RefreshUIListener{
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this). The
     * deviceInfoData observe call in initView makes that first access, so the scanner callback and
     * click handlers later reuse the same instance.
     */
    val viewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }
    /**
     * Set true only by the UAV Disconnect button and cleared only by a tap on the device-connect
     * layout. While it is true, onResume shows the disconnected layout even when the land unit
     * reports a live link.
     */
    var userDisconnect=false
    /**
     * Assigned only at the end of getContentView's success path. Reading it before that, or after
     * that method has thrown, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUsbNoDataBinding
    /**
     * Stays 0 until initView resolves the selected-menu colour; that colour is then painted behind
     * the USB menu item.
     */
    var colorBottomSelected = 0
    /**
     * Created in initView, enabled in onResume and disabled in onStop. getScreenDegree and those
     * lifecycle calls throw if initView has not run.
     */
    lateinit var orientationDetector: OrientationDetector
    /**
     * Built lazily on the first showConnectDialog call and reused afterwards, so the Boolean
     * passed at creation is never recomputed.
     */
    var connectDialog: Dialog? = null
    /**
     * Last angle pushed through onRefresh.
     */
    private var screenDegree = 0
    /**
     * Uses the same lazy, reused pattern as connectDialog, for the guide built in
     * showUavConnectDialog.
     */
    var uavConnectDialog: Dialog? = null
    /**
     * Called with the normalized screen angle, which both select views take as their rotation; for
     * example, 270 becomes rotation 270f. The field is assigned first, so the two rotation lines
     * read the same number.
     */
    override fun onRefresh(screenDegree: Int) {
        this.screenDegree = screenDegree
        binding.includeUsbNoData.rbSelectGif.rotation = screenDegree.toFloat()
        binding.includeUsbNoData.rbSelectPdf.rotation = this.screenDegree.toFloat()
    }
    /**
     * One instance serves as the click listener for rbSelectPdf, rbSelectGif and all three round
     * menu items, and initView also registers it as a lifecycle observer. It is built during
     * construction, with this fragment as its second argument, before any view exists.
     */
    private val noDoubleClickListener = BaseUavFragmentClickListener(4,this)
    /**
     * Reports the host activity's requested orientation. requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    override fun getCurrentRequestedOrientation(): Int {
        return requireActivity().requestedOrientation
    }

    /**
     * Delegates to the detector's current normalized orientation, so initView must already have
     * created orientationDetector.
     */
    override fun getScreenDegree(): Int {
        return orientationDetector.currentNormalizedOrientation
    }

    //注册扫码页面请求
    private lateinit var scannerLauncher: ActivityResultLauncher<Intent>
    /**
     * Builds the root binding by hand instead of through a generated inflate. Each required view
     * is found in turn, and each if nests the next lookup. The first missing view ends the walk in
     * its matching else branch, which throws NullPointerException naming that resource. binding is
     * assigned and the root returned only when every lookup succeeds, so a layout edit that drops
     * or renames any of these ids makes the fragment fail at creation.
     */
    override fun getContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false: container only supplies layout parameters, and the caller
        // attaches the returned root.
        val rootView: View = inflater.inflate(com.dalvitro.p2telephoto.R.layout.fragment_usb_no_data, container, false)
        // findChildViewById searches rootView's children rather than rootView itself. A null here
        // jumps to the outermost else branch.
        val imgUavMenu =
            ViewBindings.findChildViewById(rootView, com.dalvitro.p2telephoto.R.id.img_uav_menu) as ImageView?
        if (imgUavMenu != null) {
            val imgUsbMenu =
                ViewBindings.findChildViewById(rootView, com.dalvitro.p2telephoto.R.id.img_usb_menu) as ImageView?
            if (imgUsbMenu != null) {
                val imgXdvMenu =
                    ViewBindings.findChildViewById(rootView, com.dalvitro.p2telephoto.R.id.img_xdv_menu) as ImageView?
                if (imgXdvMenu != null) {
                    // Children of this include are looked up with com.elbenex.uavmodule.R ids. The
                    // menu views and the USB and XDV includes use com.dalvitro.p2telephoto.R ids.
                    val includeUavNoData =
                        ViewBindings.findChildViewById<View>(rootView, com.dalvitro.p2telephoto.R.id.include_uav_no_data)
                    // The UAV include must exist before any of its children can be looked up
                    // inside it.
                    if (includeUavNoData != null) {
                        // From here down to tevDisconnect, each lookup is a required view. A null
                        // sends control to the matching else branch and throws, whether or not
                        // that view ends up in the UAV binding.
                        val deviceConnectLayout =
                            ViewBindings.findChildViewById(includeUavNoData, R.id.device_connect_layout) as RoundLinearLayout?
                        if (deviceConnectLayout != null) {
                            val frameBottomLayout =
                                ViewBindings.findChildViewById(includeUavNoData, R.id.frame_bottom_layout) as FrameLayout?
                            if (frameBottomLayout != null) {
                                val imgHint =
                                    ViewBindings.findChildViewById(includeUavNoData, R.id.img_hint) as ImageView?
                                if (imgHint != null) {
                                    val imgLogo =
                                        ViewBindings.findChildViewById(includeUavNoData, R.id.img_logo) as ImageView?
                                    if (imgLogo != null) {
                                        val landDevice =
                                            ViewBindings.findChildViewById(includeUavNoData, R.id.land_device) as ImageView?
                                        if (landDevice != null) {
                                            val landSnCode =
                                                ViewBindings.findChildViewById(includeUavNoData, R.id.land_sn_code) as TextView?
                                            if (landSnCode != null) {
                                                val landText =
                                                    ViewBindings.findChildViewById(includeUavNoData, R.id.land_text) as TextView?
                                                if (landText != null) {
                                                    // This is an unchecked cast. The include's root must
                                                    // be a ConstraintLayout, or ClassCastException is
                                                    // thrown instead of the missing-view error.
                                                    val linearCard =
                                                        includeUavNoData as ConstraintLayout
                                                    val lineaCamera =
                                                        ViewBindings.findChildViewById(includeUavNoData,
                                                            R.id.linea_camera) as LinearLayout?
                                                    if (lineaCamera != null) {
                                                        val skyDevice =
                                                            ViewBindings.findChildViewById(includeUavNoData,
                                                                R.id.sky_device) as ImageView?
                                                        if (skyDevice != null) {
                                                            val skySnCode =
                                                                ViewBindings.findChildViewById(includeUavNoData,
                                                                    R.id.sky_sn_code) as TextView?
                                                            if (skySnCode != null) {
                                                                val skyText =
                                                                    ViewBindings.findChildViewById(includeUavNoData,
                                                                        R.id.sky_text) as TextView?
                                                                if (skyText != null) {
                                                                    val tevCamera =
                                                                        ViewBindings.findChildViewById(includeUavNoData,
                                                                            R.id.tev_camera) as RoundTextView?
                                                                    if (tevCamera != null) {
                                                                        val tevDisconnect =
                                                                            ViewBindings.findChildViewById(includeUavNoData,
                                                                                R.id.tev_disconnect) as RoundTextView?
                                                                        if (tevDisconnect != null) {
                                                                            // The arguments are positional, and several share a
                                                                            // type (ImageView, TextView, RoundTextView).
                                                                            // Swapping two of them still compiles but binds the
                                                                            // wrong view to a field. linearCard fills two slots,
                                                                            // as the root and as a card field.
                                                                            val uavNoDataBinding =
                                                                                FragmentUavNotConnectBinding(
                                                                                    linearCard, deviceConnectLayout,
                                                                                    imgHint, landSnCode,
                                                                                    linearCard, lineaCamera, skySnCode,
                                                                                    tevCamera, tevDisconnect)
                                                                            // The USB include and its children are all resolved
                                                                            // with com.dalvitro.p2telephoto.R ids.
                                                                            val includeUsbNoData =
                                                                                ViewBindings.findChildViewById<View>(rootView,
                                                                                    com.dalvitro.p2telephoto.R.id.include_usb_no_data)
                                                                            if (includeUsbNoData != null) {
                                                                                val imgLogoUsb =
                                                                                    ViewBindings.findChildViewById(includeUsbNoData,
                                                                                        com.dalvitro.p2telephoto.R.id.img_logo) as ImageView?
                                                                                if (imgLogoUsb != null) {
                                                                                    val ivAlbum =
                                                                                        ViewBindings.findChildViewById(includeUsbNoData,
                                                                                            com.dalvitro.p2telephoto.R.id.ivAlbum) as ImageView?
                                                                                    if (ivAlbum != null) {
                                                                                        val ivSet =
                                                                                            ViewBindings.findChildViewById(includeUsbNoData,
                                                                                                com.dalvitro.p2telephoto.R.id.ivSet) as ImageView?
                                                                                        if (ivSet != null) {
                                                                                            // Same unchecked ConstraintLayout cast as for the
                                                                                            // UAV include.
                                                                                            val constraintLayout =
                                                                                                includeUsbNoData as ConstraintLayout
                                                                                            val ltNoDevice =
                                                                                                ViewBindings.findChildViewById(includeUsbNoData,
                                                                                                    com.dalvitro.p2telephoto.R.id.lt_no_device) as LottieAnimationView?
                                                                                            if (ltNoDevice != null) {
                                                                                                val tvTip =
                                                                                                    ViewBindings.findChildViewById(includeUsbNoData,
                                                                                                        com.dalvitro.p2telephoto.R.id.tv_tip) as TextView?
                                                                                                if (tvTip != null) {
                                                                                                    // The USB panel is stored in a PopSelectBinding
                                                                                                    // filled positionally, with constraintLayout in two
                                                                                                    // slots and a trailing 2. Later code reads these
                                                                                                    // views through that class's property names
                                                                                                    // (rbSelectAll, rbSelectVideo, rgSelect,
                                                                                                    // rbSelectGif, rbSelectPdf) and casts them to
                                                                                                    // ImageView, LottieAnimationView or TextView. Those
                                                                                                    // casts hold only while this argument order stays as
                                                                                                    // it is.
                                                                                                    val usbNoDataBinding =
                                                                                                        PopSelectBinding(
                                                                                                            constraintLayout,
                                                                                                            imgLogoUsb,
                                                                                                            ivAlbum, ivSet,
                                                                                                            constraintLayout,
                                                                                                            ltNoDevice,
                                                                                                            tvTip, 2)
                                                                                                    // Unlike the other two includes, the XDV include is
                                                                                                    // handed to the generated bind(), which performs its
                                                                                                    // own child lookups.
                                                                                                    val includeXdvNoData =
                                                                                                        ViewBindings.findChildViewById<View>(rootView,
                                                                                                            com.dalvitro.p2telephoto.R.id.include_xdv_no_data)
                                                                                                    if (includeXdvNoData != null) {
                                                                                                        val xdvNoDataBinding =
                                                                                                            FragmentXdvNotConnectBinding.bind(
                                                                                                                includeXdvNoData)
                                                                                                        // The bottom menu container and its three round
                                                                                                        // items are looked up directly under rootView.
                                                                                                        val layoutBottom =
                                                                                                            ViewBindings.findChildViewById(
                                                                                                                rootView,
                                                                                                                com.dalvitro.p2telephoto.R.id.layout_bottom) as RoundLinearLayout?
                                                                                                        if (layoutBottom != null) {
                                                                                                            val roundUavMenu =
                                                                                                                ViewBindings.findChildViewById(
                                                                                                                    rootView,
                                                                                                                    com.dalvitro.p2telephoto.R.id.round_uav_menu) as RoundFrameLayout?
                                                                                                            if (roundUavMenu != null) {
                                                                                                                val roundUsbMenu =
                                                                                                                    ViewBindings.findChildViewById(
                                                                                                                        rootView,
                                                                                                                        com.dalvitro.p2telephoto.R.id.round_usb_menu) as RoundFrameLayout?
                                                                                                                if (roundUsbMenu != null) {
                                                                                                                    val roundXdvMenu =
                                                                                                                        ViewBindings.findChildViewById(
                                                                                                                            rootView,
                                                                                                                            com.dalvitro.p2telephoto.R.id.round_xdv_menu) as RoundFrameLayout?
                                                                                                                    if (roundXdvMenu != null) {
                                                                                                                        // The whole inflated layout must have a
                                                                                                                        // ConstraintLayout root for this cast to succeed.
                                                                                                                        val root =
                                                                                                                            rootView as ConstraintLayout
                                                                                                                        // This is the only assignment of binding; any throw
                                                                                                                        // above leaves it unset.
                                                                                                                        binding =
                                                                                                                            FragmentUsbNoDataBinding(
                                                                                                                                root,
                                                                                                                                imgUavMenu,
                                                                                                                                imgUsbMenu,
                                                                                                                                imgXdvMenu,
                                                                                                                                uavNoDataBinding,
                                                                                                                                usbNoDataBinding,
                                                                                                                                xdvNoDataBinding,
                                                                                                                                layoutBottom,
                                                                                                                                roundUavMenu,
                                                                                                                                roundUsbMenu,
                                                                                                                                roundXdvMenu)
                                                                                                                        return root
                                                                                                                    } else {
                                                                                                                        // The else branches unwind in reverse lookup order.
                                                                                                                        // Each turns the failed id into its full resource
                                                                                                                        // name, in Android's package:type/entry form, so the
                                                                                                                        // message names the first missing view.
                                                                                                                        val missingId: String =
                                                                                                                            rootView.resources.getResourceName(
                                                                                                                                com.dalvitro.p2telephoto.R.id.round_xdv_menu)
                                                                                                                        throw NullPointerException(
                                                                                                                            "Missing required view with ID: $missingId")
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    val missingId: String =
                                                                                                                        rootView.resources.getResourceName(
                                                                                                                            com.dalvitro.p2telephoto.R.id.round_usb_menu)
                                                                                                                    throw NullPointerException(
                                                                                                                        "Missing required view with ID: $missingId")
                                                                                                                }
                                                                                                            } else {
                                                                                                                val missingId: String =
                                                                                                                    rootView.resources.getResourceName(
                                                                                                                        com.dalvitro.p2telephoto.R.id.round_uav_menu)
                                                                                                                throw NullPointerException(
                                                                                                                    "Missing required view with ID: $missingId")
                                                                                                            }
                                                                                                        } else {
                                                                                                            val missingId: String =
                                                                                                                rootView.resources.getResourceName(
                                                                                                                    com.dalvitro.p2telephoto.R.id.layout_bottom)
                                                                                                            throw NullPointerException(
                                                                                                                "Missing required view with ID: $missingId")
                                                                                                        }
                                                                                                    } else {
                                                                                                        val missingId: String =
                                                                                                            rootView.resources.getResourceName(
                                                                                                                com.dalvitro.p2telephoto.R.id.include_xdv_no_data)
                                                                                                        throw NullPointerException(
                                                                                                            "Missing required view with ID: $missingId")
                                                                                                    }
                                                                                                } else {
                                                                                                    // Missing USB children are named through
                                                                                                    // includeUsbNoData's resources.
                                                                                                    val missingId: String =
                                                                                                        includeUsbNoData.resources.getResourceName(
                                                                                                            com.dalvitro.p2telephoto.R.id.tv_tip)
                                                                                                    throw NullPointerException(
                                                                                                        "Missing required view with ID: $missingId")
                                                                                                }
                                                                                            } else {
                                                                                                val missingId: String =
                                                                                                    includeUsbNoData.resources.getResourceName(
                                                                                                        com.dalvitro.p2telephoto.R.id.lt_no_device)
                                                                                                throw NullPointerException(
                                                                                                    "Missing required view with ID: $missingId")
                                                                                            }
                                                                                        } else {
                                                                                            val missingId: String =
                                                                                                includeUsbNoData.resources.getResourceName(
                                                                                                    com.dalvitro.p2telephoto.R.id.ivSet)
                                                                                            throw NullPointerException(
                                                                                                "Missing required view with ID: $missingId")
                                                                                        }
                                                                                    } else {
                                                                                        val missingId: String =
                                                                                            includeUsbNoData.resources.getResourceName(
                                                                                                com.dalvitro.p2telephoto.R.id.ivAlbum)
                                                                                        throw NullPointerException(
                                                                                            "Missing required view with ID: $missingId")
                                                                                    }
                                                                                } else {
                                                                                    val missingId: String =
                                                                                        includeUsbNoData.resources.getResourceName(
                                                                                            com.dalvitro.p2telephoto.R.id.img_logo)
                                                                                    throw NullPointerException(
                                                                                        "Missing required view with ID: $missingId")
                                                                                }
                                                                            } else {
                                                                                val missingId: String =
                                                                                    rootView.resources.getResourceName(
                                                                                        com.dalvitro.p2telephoto.R.id.include_usb_no_data)
                                                                                throw NullPointerException(
                                                                                    "Missing required view with ID: $missingId")
                                                                            }
                                                                        } else {
                                                                            // Missing UAV children are named through
                                                                            // includeUavNoData's resources, using the same
                                                                            // com.elbenex.uavmodule.R id whose lookup failed.
                                                                            val missingId: String =
                                                                                includeUavNoData.resources.getResourceName(
                                                                                    R.id.tev_disconnect)
                                                                            throw NullPointerException(
                                                                                "Missing required view with ID: $missingId")
                                                                        }
                                                                    } else {
                                                                        val missingId: String =
                                                                            includeUavNoData.resources.getResourceName(
                                                                                R.id.tev_camera)
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: $missingId")
                                                                    }
                                                                } else {
                                                                    val missingId: String =
                                                                        includeUavNoData.resources.getResourceName(
                                                                            R.id.sky_text)
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: $missingId")
                                                                }
                                                            } else {
                                                                val missingId: String =
                                                                    includeUavNoData.resources.getResourceName(
                                                                        R.id.sky_sn_code)
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: $missingId")
                                                            }
                                                        } else {
                                                            val missingId: String =
                                                                includeUavNoData.resources.getResourceName(
                                                                    R.id.sky_device)
                                                            throw NullPointerException(
                                                                "Missing required view with ID: $missingId")
                                                        }
                                                    } else {
                                                        val missingId: String =
                                                            includeUavNoData.resources.getResourceName(
                                                                R.id.linea_camera)
                                                        throw NullPointerException(
                                                            "Missing required view with ID: $missingId")
                                                    }
                                                } else {
                                                    val missingId: String =
                                                        includeUavNoData.resources.getResourceName(
                                                            R.id.land_text)
                                                    throw NullPointerException(
                                                        "Missing required view with ID: $missingId")
                                                }
                                            } else {
                                                val missingId: String =
                                                    includeUavNoData.resources.getResourceName(
                                                        R.id.land_sn_code)
                                                throw NullPointerException(
                                                    "Missing required view with ID: $missingId")
                                            }
                                        } else {
                                            val missingId: String =
                                                includeUavNoData.resources.getResourceName(
                                                    R.id.land_device)
                                            throw NullPointerException(
                                                "Missing required view with ID: $missingId")
                                        }
                                    } else {
                                        val missingId: String =
                                            includeUavNoData.resources.getResourceName(
                                                R.id.img_logo)
                                        throw NullPointerException(
                                            "Missing required view with ID: $missingId")
                                    }
                                } else {
                                    val missingId: String =
                                        includeUavNoData.resources.getResourceName(
                                            R.id.img_hint)
                                    throw NullPointerException(
                                        "Missing required view with ID: $missingId")
                                }
                            } else {
                                val missingId: String =
                                    includeUavNoData.resources.getResourceName(
                                        R.id.frame_bottom_layout)
                                throw NullPointerException(
                                    "Missing required view with ID: $missingId")
                            }
                        } else {
                            val missingId: String =
                                includeUavNoData.resources.getResourceName(
                                    R.id.device_connect_layout)
                            throw NullPointerException(
                                "Missing required view with ID: $missingId")
                        }
                    } else {
                        // A missing include is named through rootView's resources, like the menu
                        // views.
                        val missingId: String =
                            rootView.resources.getResourceName(
                                com.dalvitro.p2telephoto.R.id.include_uav_no_data)
                        throw NullPointerException(
                            "Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId: String =
                        rootView.resources.getResourceName(
                            com.dalvitro.p2telephoto.R.id.img_xdv_menu)
                    throw NullPointerException(
                        "Missing required view with ID: $missingId")
                }
            } else {
                val missingId: String =
                    rootView.resources.getResourceName(
                        com.dalvitro.p2telephoto.R.id.img_usb_menu)
                throw NullPointerException(
                    "Missing required view with ID: $missingId")
            }
        } else {
            val missingId: String =
                rootView.resources.getResourceName(
                    com.dalvitro.p2telephoto.R.id.img_uav_menu)
            throw NullPointerException(
                "Missing required view with ID: $missingId")
        }
    }
    /**
     * Empty; setup happens in getContentView and initView.
     */
    override fun initData(context: Context?) {

    }

    
    /**
     * Runs after getContentView, because it reads binding throughout. The steps are: resolve the
     * menu colour, create the orientation detector, prepare the USB panel and menu, register the
     * scanner launcher, then wire the XDV and UAV panels with their observers and click handlers.
     */
    override fun initView(view: View?) {
        // Resolved once here and reused for the USB menu background a few lines down.
        colorBottomSelected =
            ContextCompat.getColor(mContext, com.dalvitro.p2telephoto.R.color.color_bottom_selected)
        // Built with the application context and this fragment as listener. It stays off until
        // onResume enables it.
        orientationDetector = OrientationDetector(Utils.getApp(), this)
        (binding.includeUsbNoData.rbSelectVideo as LottieAnimationView).setIgnoreDisabledSystemAnimations(true)
        binding.layoutBottom.visibility=View.VISIBLE
        (binding.includeUsbNoData.rbSelectAll as ImageView).setImageResource(com.dalvitro.p2telephoto.R.drawable.logo_blue_white_china)
        binding.includeXdvNoData.imgLogo.setImageResource(com.dalvitro.p2telephoto.R.drawable.logo_blue_white_china)
        // Both select views share noDoubleClickListener; onRefresh rotates these same two views.
        binding.includeUsbNoData.rbSelectPdf.setOnClickListener(noDoubleClickListener)
        binding.includeUsbNoData.rbSelectGif.setOnClickListener(noDoubleClickListener)
        (binding.includeUsbNoData.rgSelect as TextView).text =
            resources.getString(com.dalvitro.p2telephoto.R.string.home_no_device)
        // Adds noDoubleClickListener to this fragment's lifecycle so it receives the fragment's
        // lifecycle events.
        lifecycle.addObserver(noDoubleClickListener)
        // USB is marked as the current tab here: its icon is selected and its round frame gets the
        // selected colour. The UAV and XDV items keep their default look.
        binding.imgUsbMenu.isSelected = true
        binding.roundUsbMenu.delegate.setBackgroundColor(colorBottomSelected)
        // The USB and XDV menu items route clicks to the shared listener; the UAV item is hooked
        // up further down.
        binding.roundUsbMenu.setOnClickListener(noDoubleClickListener)
        binding.roundXdvMenu.setOnClickListener(noDoubleClickListener)
        // Registration must happen before the fragment reaches STARTED; later calls throw
        // IllegalStateException. A scanned code that builds the camera's base URL starts the fetch.
        scannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
                // Every result is logged, including cancellations.
                result-> LogUtils.d("scannerLauncher=$result");
            // Only RESULT_OK is handled; a cancelled or failed scan changes nothing.
            if (result.resultCode == Activity.RESULT_OK) {
                // If data or the SCAN_RESULT extra is absent, toString on the null gives the text
                // "null", and buildBaseUrl receives that text.
                val scanResult = result.data?.getStringExtra("SCAN_RESULT").toString()
                // The view model receives the scan only when buildBaseUrl returns true.
                if (ServiceCreator.buildBaseUrl(scanResult)) viewModel.setScanResult(scanResult)
            }
        }
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is at
        // least STARTED. A failed result reaches dealAllInitialData as null through getOrNull, and
        // that call's Boolean decides which layout and toast follow.
        viewModel.deviceInfoData.observe(this) { result ->
            if (viewModel.dealAllInitialData(result.getOrNull())) {
                LogUtils.i("dealAllInitialData = true")
                // initParam is called before type and isX2 are read to choose the label, so keep
                // it ahead of those reads.
                XdvParamHelper.initParam()
                // Picks the camera-button label from type and isX2. Type 2 or 3 gives d2 or d3,
                // type 1 gives dv200 or dv300, and any other value gives dv2 or dv3; the first of
                // each pair is used when isX2 is true. For example, type 3 with isX2 false sets
                // string d3.
                if(XdvParamHelper.type==2||XdvParamHelper.type==3 ){
                    if(XdvParamHelper.isX2){
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.d2)
                    }else{
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.d3)
                    }
                }else if(XdvParamHelper.type==1){
                    if(XdvParamHelper.isX2){
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.dv200)
                    }else{
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.dv300)
                    }
                }else{
                    if(XdvParamHelper.isX2){
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.dv2)
                    }else{
                        binding.includeXdvNoData.tevCamera.text =getString(com.dalvitro.p2telephoto.R.string.dv3)
                    }
                }
                // On success the scan entry is hidden and the camera row shown; the else branch
                // does the reverse.
                binding.includeXdvNoData.rscanLayout.visibility = View.GONE
                binding.includeXdvNoData.lineaCamera.visibility = View.VISIBLE
                Toast.makeText(
                    mActivity,
                    getString(com.dalvitro.p2telephoto.R.string.ble_connect_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // A failed or rejected device result puts the panel back into scan state, even if
                // it was showing the camera row.
                binding.includeXdvNoData.rscanLayout.visibility = View.VISIBLE
                binding.includeXdvNoData.lineaCamera.visibility = View.GONE

                Toast.makeText(
                    mActivity, getString(com.dalvitro.p2telephoto.R.string.connect_fail),
                    Toast.LENGTH_SHORT
                ).show()

            }
        }
        // The scan entry asks for camera permission before opening the scanner. If permission is
        // not yet granted, a notice string is posted on SHOW_PERMISSION_NOTIFICATION first; the
        // request runs either way.
        binding.includeXdvNoData.rscanLayout.setOnClickListener {
            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                LiveEventBus.get<String>("SHOW_PERMISSION_NOTIFICATION")
                    .post(mActivity.getString(com.dalvitro.p2telephoto.R.string.camera_permission_notification))
            }

            PermissionUtils.permission(Manifest.permission.CAMERA)
                .callback(object : PermissionUtils.FullCallback {
                    // Opens CustomCaptureActivity through scannerLauncher, whose result callback
                    // was registered earlier in initView.
                    override fun onGranted(granted: MutableList<String>) {
                        val intent = Intent(mActivity, CustomCaptureActivity::class.java)
                        //设置是否启用发出哗的声音
                        intent.putExtra("BEEP_ENABLED", false)
                        scannerLauncher.launch(intent)
                    }

                    // Only a permanent denial posts true on PERMISSION_DENIED. A plain denial
                    // posts nothing, and the tap ends here.
                    override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                        if (deniedForever.isNotEmpty()) {
                            LiveEventBus.get<Boolean>("PERMISSION_DENIED").post(true)
                        }
                        LogUtils.i("deniedForever")
                    }
                }).request()


        }
        // The tap does nothing unless XdvParamHelper.detailInfo is set. An rtsp value of exactly
        // "UDP" starts the UDP path, sending the phone's IPv4 address from getIPAddress(true) and
        // port 8020 to setUdpUrl. Any other non-empty rtsp is opened directly in PreviewActivity
        // with the button's current label, and an empty or null one does nothing.
        binding.includeXdvNoData.tevCamera.setOnClickListener {
            if (XdvParamHelper.detailInfo != null) {
                if (ObjectUtils.equals(XdvParamHelper.detailInfo!!.rtsp, "UDP")) {
                    viewModel.setUdpUrl(UdpUrl(NetworkUtils.getIPAddress(true), 8020))
                } else {
                    if (!TextUtils.isEmpty(XdvParamHelper.detailInfo!!.rtsp)) {
                        PreviewActivity.actionStart(
                            mActivity, XdvParamHelper.detailInfo!!.rtsp,
                            binding.includeXdvNoData.tevCamera.text.toString()
                        )
                    }
                }
            }
        }
        // This is the second half of the UDP path. A non-empty URL on setUdpInfo opens
        // PreviewActivity with the current camera label; an empty value or failed result is
        // ignored.
        viewModel.setUdpInfo.observe(this) { result ->
            val udpUrl = result.getOrNull()
            if (!TextUtils.isEmpty(udpUrl)) {
                PreviewActivity.actionStart(
                    mActivity, udpUrl!!,
                    binding.includeXdvNoData.tevCamera.text.toString()
                )
            }
        }
        // Only returns the XDV panel to scan state; this handler makes no call to the device or
        // the view model.
        binding.includeXdvNoData.tevDisconnect.setOnClickListener {
            binding.includeXdvNoData.rscanLayout.visibility = View.VISIBLE
            binding.includeXdvNoData.lineaCamera.visibility = View.GONE
        }
        // Opens the XDV connect guide, reusing the dialog after the first tap.
        binding.includeXdvNoData.imgHint.setOnClickListener {
           showConnectDialog()
        }
        // Posting true here forces the XDV panel back to scan state, and false is ignored.
        // Delivery follows this fragment's lifecycle.
        LiveEventBus.get<Boolean>("XDV_DISCONNECT")
            .observe(this) {
                flag-> if(flag){
                    binding.includeXdvNoData.rscanLayout.visibility = View.VISIBLE
                    binding.includeXdvNoData.lineaCamera.visibility = View.GONE
            }
        }

        // The UAV menu item joins the same shared listener as the other two.
        binding.roundUavMenu.setOnClickListener(noDoubleClickListener)
        binding.includeUavNoData.imgHint.setOnClickListener {
            showUavConnectDialog()
        }
        // Clearing userDisconnect lets the next onResume show the connected layout again. The
        // connected layout appears only when UavSkyManager has land-device info reporting a live
        // connection. With no info, or info that is not connected, the system Wi-Fi settings open
        // instead.
        binding.includeUavNoData.deviceConnectLayout.setOnClickListener {
            userDisconnect=false
            val connectManager = UavSkyManager.getInstance()
            val landDeviceInfo = connectManager.landDeviceInfo;
            if(landDeviceInfo!=null){
                val connection = landDeviceInfo.isConnection

                if (connection) {
                    setUavConnectedLayout()
                } else {
                    ActivityUtils.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }else{
                ActivityUtils.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS));
            }

        }
        // The product type is set to UAV before UavPreviewActivity is started. The stream address
        // (uav.rtsp.host, the drone's by default) travels in the "remoteUrl" extra.
        binding.includeUavNoData.tevCamera.setOnClickListener {
            val intent = Intent(mActivity, UavPreviewActivity::class.java)
            intent.putExtra("remoteUrl", "rtsp://" + System.getProperty("uav.rtsp.host", "192.168.43.1:8554") + "/ch0")
            BaseApplication.getInstance().setCurrentProductType(ProductType.TYPE_UAV)
            mActivity.startActivity(intent)
        }
        // The flag is set before the layout switch so that a later onResume keeps the disconnected
        // layout even if the land unit still reports a link. No disconnect call is made to
        // UavSkyManager here.
        binding.includeUavNoData.tevDisconnect.setOnClickListener {
            userDisconnect=true
            setUavDisConnectLayout()
        }
    }


    /**
     * Stops the USB panel animation for good. Like onStop and onResume, it assumes binding was
     * assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i("onDestroy")
        (binding.includeUsbNoData.rbSelectVideo as LottieAnimationView).cancelAnimation()
    }

    /**
     * Counterpart of onResume: the detector stops reporting angles and the animation pauses, to be
     * resumed from its current progress next time.
     */
    override fun onStop() {
        super.onStop()
        LogUtils.i("onStop")
        orientationDetector.disable()
        val rbSelectVideo = binding.includeUsbNoData.rbSelectVideo as LottieAnimationView
        rbSelectVideo.pauseAnimation()
    }
    /**
     * Re-enables orientation updates and resumes the animation paused in onStop.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.i("UsbNoDataFragment->onResume")
        orientationDetector.enable()
        (binding.includeUsbNoData.rbSelectVideo as LottieAnimationView).resumeAnimation();
        // Queried only for UAV product types. The manager keeps one callback, so this one logs the
        // land unit's link and keeps the UAV panel as the tab's own callback does.
        if(ProductType.isUavType()){
            // The layout is decided from the manager's landDeviceInfo read after the query, not
            // from the results object.
            UavSkyManager.getInstance().queryConnectInfo(object : CommonCallback<PollingResults, ResponseException> {
                override fun onSuccess(results: PollingResults) {
                    val connectInfo = UavSkyManager.getInstance().landDeviceInfo
                    LogUtils.d("connectInfo=${connectInfo?.isConnection},${connectInfo?.sn}")
                    // The connected layout needs all three conditions: info present, isConnection
                    // true and userDisconnect false. For example, a live link after the user
                    // tapped Disconnect still yields the disconnected layout.
                    if (connectInfo != null && connectInfo.isConnection && !userDisconnect) setUavConnectedLayout()
                    else setUavDisConnectLayout()
                }

                // A failed query is treated as no connection.
                override fun onFail(e: ResponseException) {
                    setUavDisConnectLayout()
                }
            })
        }
    }

    
    /**
     * Returns false for every key and does nothing else.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }


    /**
     * The camera row and the device-connect layout are mutually exclusive: this method shows the
     * first and hides the second, and setUavDisConnectLayout does the reverse.
     */
    fun setUavConnectedLayout() {
        AppUtil.setViewVisibility(binding.includeUavNoData.lineaCamera, View.VISIBLE)
        AppUtil.setViewVisibility(binding.includeUavNoData.deviceConnectLayout, View.GONE)
    }

    /**
     * Used by the Disconnect tap and by onResume when the link is missing, off, user-disconnected
     * or the query fails.
     */
    fun setUavDisConnectLayout() {
        AppUtil.setViewVisibility(binding.includeUavNoData.lineaCamera, View.GONE)
        AppUtil.setViewVisibility(binding.includeUavNoData.deviceConnectLayout, View.VISIBLE)
    }

    /**
     * Builds the guide dialog once, passing the inverse of XdvUtils.isAutoShowNotice as its
     * initial Boolean; that value is fixed at creation because later calls reuse the dialog. The
     * callback writes the Boolean it receives back through setIsAutoShowNotice only when it
     * differs from the stored value. The isShowing check keeps repeated taps from showing it
     * twice.
     */
    fun showConnectDialog() {
        if (connectDialog == null) {
            connectDialog = DialogUtil.showConnectDialog(
                mActivity,
                getString(com.dalvitro.p2telephoto.R.string.connect_guide),
                !XdvUtils.isAutoShowNotice()
            ) {
                if (XdvUtils.isAutoShowNotice() != it) {
                    XdvUtils.setIsAutoShowNotice(it)
                }
            }
        }
        if (!connectDialog!!.isShowing) {
            connectDialog!!.show()
        }
    }

    /**
     * Follows the same pattern, with the setting kept in MMKV under auto_show_uav_notice.
     * decodeBool defaults to true when the key is absent, so a first call passes false as the
     * initial Boolean. The callback encodes the new value only when it differs from what
     * decodeBool returns.
     */
    fun showUavConnectDialog() {
        if (uavConnectDialog == null) {
            uavConnectDialog = DialogUtil.showConnectDialog(
                mActivity,
                getString(com.dalvitro.p2telephoto.R.string.uav_connect_guide),
                !MMKV.defaultMMKV().decodeBool("auto_show_uav_notice", true)
            ) {
                if (MMKV.defaultMMKV().decodeBool("auto_show_uav_notice", true) != it) {
                    MMKV.defaultMMKV().encode("auto_show_uav_notice", it)
                }
            }
        }
        if (!uavConnectDialog!!.isShowing) {
            uavConnectDialog!!.show()
        }
    }
}

/*
 * Routes debounced clicks from several screens through one listener class. The constructor's
 * classId picks a handler, and owner is cast to that screen's type, so the two must be passed as a
 * matching pair or the cast throws ClassCastException. Each handler reads and writes the owner's
 * own fields, bindings, handlers and dialogs, and calls singleton managers for camera preview, UAV
 * link settings and app-wide product mode. Handlers toggle state and persist it to MMKV, show or
 * hide menu layouts, build picker views on demand, or open another screen. This class keeps no
 * state beyond classId and owner.
 */
package com.elbenex.uavmodule.ui

import android.content.Intent
import android.graphics.Color
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gartelor.iruvc.utils.EncryptUtil
import com.gartelor.reslibrary.R as ResR
import com.dalvitro.p2telephoto.R
import com.tencent.mmkv.MMKV
import com.elbenex.uavmodule.R as UavR
import com.elbenex.uavmodule.logic.util.UavSkyManager
import com.elbenex.uavmodule.logic.bean.PollingResults
import com.elbenex.uavmodule.logic.bean.SkyParams
import com.elbenex.uavmodule.logic.util.UavPseudoColorEyeHelper
import com.elbenex.uavmodule.ui.view.SceneVerticalMenuAdapter
import com.elbenex.xdvviewer.logic.util.XdvUtils
import com.telriza.baselibrary.base.BaseApplication
import com.telriza.baselibrary.baseModule.NoDoubleClickListener
import com.telriza.baselibrary.global.Constant
import com.telriza.baselibrary.global.ProductType
import com.telriza.baselibrary.global.PseudoColorEyeNinjaType
import com.telriza.baselibrary.net.rx.CommonCallback
import com.telriza.baselibrary.net.util.ResponseException
import com.telriza.baselibrary.pseudo.VerticalPickPseudoColorAdapter
import com.telriza.baselibrary.util.AlbumUtil
import com.telriza.baselibrary.util.AppUtil
import com.telriza.baselibrary.util.DialogUtil
import com.telriza.baselibrary.util.FileUtil
import com.telriza.baselibrary.util.ModeSelect
import com.telriza.baselibrary.util.PseudoColorEyeNinjaHelper
import com.telriza.baselibrary.widget.VerticalScrollPickView
import com.telriza.p2telephoto.guide.GuideActivity
import com.telriza.p2telephoto.guide.PageFrameLayout
import com.telriza.p2telephoto.home.HomeActivity
import com.telriza.p2telephoto.home.HomeMenuActivity
import com.telriza.p2telephoto.usbstate.UsbNoDataFragment
import com.telriza.previewmodule.IspEditActivity
import com.telriza.previewmodule.R as PreviewR
import com.telriza.previewmodule.rs001.Rs001IrFragment
import com.telriza.previewmodule.rs001.Rs001PreviewManager
import com.telriza.previewmodule.rs001.Rs001TemperatureSurfaceView
import com.telriza.previewmodule.rs300.CameraPreviewManager
import com.telriza.previewmodule.rs300.Rs300IrFragment
import com.telriza.previewmodule.rs300.Rs300X2ProIrFragment

import java.lang.ref.WeakReference
import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import org.json.JSONException
import org.json.JSONObject

/**
 * classId values 0 to 7 map to named screens. Any other value, including a negative one, falls to
 * the Rs300X2ProIrFragment handler, so an unexpected id still casts owner to that type.
 */
class BaseUavFragmentClickListener(private val classId: Int, val owner: Any)
    : NoDoubleClickListener() {
    /**
     * Dispatch depends on classId alone. The clicked view is passed through so that handlers
     * serving several buttons can tell them apart by its id.
     */
    override fun onNoDoubleClick(v: View) {
        when(classId) {
            0 -> baseUavFragmentOnNoDoubleClick(v)
            1 -> uavPreviewFragmentOnNoDoubleClick(v)
            3 -> HomeMenuActivityOnNoDoubleClick(v)
            2 -> GuideActivityOnNoDoubleClick(v)
            4 -> UsbNoDataFragmentOnNoDoubleClick(v)
            5 -> IspEditActivityOnNoDoubleClick(v)
            6 -> Rs001IrFragmentFragmentOnNoDoubleClick(v)
            7 -> Rs300IrFragmentOnNoDoubleClick(v)
            else -> Rs300X2ProIrFragmentOnNoDoubleClick(v)
        }
    }

    /**
     * Frames are paused before anything else. The zoom switch is then flipped and persisted under
     * ZETA_ZOOM_SWITCH so the stored value always matches the field. The temperature view's thread
     * is stopped before the command message and the preview size change go out.
     */
    private fun Rs300X2ProIrFragmentOnNoDoubleClick(v: View) {
        CameraPreviewManager.getInstance().setFramePause(true)
        val rs300X2ProIrFragment = owner as Rs300X2ProIrFragment
        rs300X2ProIrFragment.mnnX3Open = !rs300X2ProIrFragment.mnnX3Open
        rs300X2ProIrFragment.mmkv.encode("ZETA_ZOOM_SWITCH", rs300X2ProIrFragment.mnnX3Open)
        rs300X2ProIrFragment.setMnnX3Resource(rs300X2ProIrFragment.mnnX3Open)
        val mnnX3Open = rs300X2ProIrFragment.mnnX3Open
        rs300X2ProIrFragment.rs300X2ProBinding.temperatureView.stopThread()
        // The palette is reapplied only when the switch turns off, using the current ninja state.
        if (!mnnX3Open) {
            rs300X2ProIrFragment.setPaletteIdx(PseudoColorEyeNinjaHelper.isNinja())
        }
        // The message is taken from the pool and carries what 10001 and arg1 5. Its meaning is set
        // by whatever cmdThreadHandler does with those two values.
        val msg = Message.obtain()
        msg.what = 10001
        msg.arg1 = 5
        rs300X2ProIrFragment.cmdThreadHandler.sendMessage(msg)
        // The preview size follows the new switch state, which was read into the local copy after
        // the toggle.
        CameraPreviewManager.getInstance().changeSize(mnnX3Open)
        // Message 3021 is posted 100 ms later, after changeSize has returned.
        rs300X2ProIrFragment.usbIrHandler.sendEmptyMessageDelayed(3021, 100)
        // The running flag mirrors the switch. The field and the local copy hold the same value at
        // this point.
        CameraPreviewManager.getInstance().isExecuteRunning = rs300X2ProIrFragment.mnnX3Open
    }

    /**
     * The dialog is built on first click and reused; the picked position is sent as the scene.
     */
    private fun Rs300IrFragmentOnNoDoubleClick(v: View) {
        // The fragment's modeSelectDialog field holds the dialog between clicks, so if it is set
        // back to null, the next click builds a new one.
        val offsetCameraFragment = owner as Rs300IrFragment
        if (offsetCameraFragment.modeSelectDialog == null) {
            offsetCameraFragment.modeSelectDialog = DialogUtil.getCircleModeSelectDialog(
                offsetCameraFragment.context
            ) { position -> offsetCameraFragment.sendSceneMessage(position) }
        }
        // screenDegree is passed on every show, so a rotation that happened after the dialog was
        // built still reaches it.
        offsetCameraFragment.modeSelectDialog?.showWithDegree(offsetCameraFragment.screenDegree)
    }

    /**
     * Uses the same persisted ZETA_ZOOM_SWITCH toggle as the X2 Pro handler. Instead of pausing a
     * preview manager, it stops the surface thread and the data processing thread, and it sends no
     * command message.
     */
    private fun Rs001IrFragmentFragmentOnNoDoubleClick(v: View) {
        val infraredTemperatureFragment = owner as Rs001IrFragment
        infraredTemperatureFragment.mnnX3Open = !infraredTemperatureFragment.mnnX3Open
        infraredTemperatureFragment.mmkv.encode("ZETA_ZOOM_SWITCH", infraredTemperatureFragment.mnnX3Open)
        infraredTemperatureFragment.setMnnX3Resource(infraredTemperatureFragment.mnnX3Open)
        (infraredTemperatureFragment.fragmentUsbIrBinding.tvFps as Rs001TemperatureSurfaceView).stopThread()
        // The processing thread is stopped only when it exists; a null field is skipped.
        if (null != infraredTemperatureFragment.dataProcessThread) {
            infraredTemperatureFragment.dataProcessThread.stopThread()
        }
        // Sends the same message id with the same 100 ms delay as the X2 Pro handler.
        infraredTemperatureFragment.usbIrHandler.sendEmptyMessageDelayed(3021, 100)
    }

    /**
     * The close button finishes the activity. The save button parses, encrypts and writes the
     * edited config, then cycles the preview so the new config is loaded; any other id does
     * nothing.
     */
    private fun IspEditActivityOnNoDoubleClick(v: View) {
        val ispEditActivity = owner as IspEditActivity
        if (v.id == PreviewR.id.imgEditIspClose) {
            ispEditActivity.finish()
        } else if (v.id == PreviewR.id.tvEditIspSaveApply) {
            try {
                val text = (ispEditActivity.binding.parentLayout as EditText).text.toString()
                // The JSONObject constructor throws JSONException on malformed text. In that case
                // nothing is encrypted or written, the preview is not restarted, and the catch
                // below shows the format toast.
                val jsonObject = JSONObject(text)
                LogUtils.i("text origin  加密: $text")
                LogUtils.i("text jsonObject  加密: $jsonObject")
                // Encrypting jsonObject.toString() rather than the raw text means the editor's
                // whitespace and line breaks are not kept in the saved file. The activity's key,
                // transform and IV are passed as they stand.
                val encrypt = EncryptUtil.method03(
                    jsonObject.toString(),
                    ispEditActivity.encryptKey,
                    ispEditActivity.encryptTransform,
                    ispEditActivity.encryptIv
                )
                LogUtils.i("text save  加密: $encrypt")
                // The file is written before the preview restart, so the rebuilt ISP module can
                // read the new content.
                FileUtil.saveStringToFile(encrypt, ispEditActivity.ISPConfigPath)
                AppUtil.showCenterToast("保存成功")
                // Restart the preview so the saved ISP config is loaded
                val pauseManager = Rs001PreviewManager.getInstance()
                LogUtils.i("pauseUvcCamera")
                pauseManager.uvcCamera?.onPausePreview()
                // There is an 80 ms pause between pausing the preview and tearing down the ISP
                // module. An interrupt only prints the stack trace, and the restart still goes
                // ahead.
                try {
                    Thread.sleep(80)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // The order is pause, destroy, init, resume, so the module is never rebuilt while
                // the preview is running. If uvcCamera is null, the safe calls skip pause, destroy
                // and resume, but initIRISP still runs.
                Rs001PreviewManager.getInstance().uvcCamera?.destroyIRISPModule()
                Rs001PreviewManager.getInstance().initIRISP()
                val resumeManager = Rs001PreviewManager.getInstance()
                LogUtils.i("resumeUvcCamera")
                resumeManager.uvcCamera?.onResumePreview()
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtils.i("text saveNewIsp: " + e.message)
                AppUtil.showCenterToast("json格式有误,eg:请检查是否误删冒号(:)")
            }
        }
    }

    /**
     * Album and settings open other screens. The three bottom menu buttons switch the app-wide
     * product mode, and each leaves exactly one of the USB, XDV and UAV panels visible, with its
     * icon selected and its background colored.
     */
    private fun UsbNoDataFragmentOnNoDoubleClick(v: View) {
        val usbNoDataFragment = owner as UsbNoDataFragment
        if (v.id == R.id.ivAlbum) {
            AlbumUtil.startAlbumFromFragment(usbNoDataFragment.mContext, usbNoDataFragment, 0)
        } else if (v.id == R.id.ivSet) {
            ARouter.getInstance().build("/setting/SettingActivity").navigation()
        } else if (v.id == R.id.round_usb_menu) {
            // The USB branch clears XDV mode and sets the plugin product type before updating the
            // panels.
            BaseApplication.getInstance().isXDVMode = false
            BaseApplication.getInstance().setCurrentProductType(ProductType.TYPE_PLUGIN)
            usbNoDataFragment.binding.includeUsbNoData.rbSelectPic.visibility = View.VISIBLE
            usbNoDataFragment.binding.includeXdvNoData.layoutXdvNoData.visibility = View.GONE
            usbNoDataFragment.binding.includeUavNoData.layoutUavNoData.visibility = View.GONE
            usbNoDataFragment.binding.imgUsbMenu.isSelected = true
            usbNoDataFragment.binding.roundUsbMenu.delegate
                .setBackgroundColor(usbNoDataFragment.colorBottomSelected)
            usbNoDataFragment.binding.imgXdvMenu.isSelected = false
            usbNoDataFragment.binding.roundXdvMenu.delegate.setBackgroundColor(Color.TRANSPARENT)
            usbNoDataFragment.binding.imgUavMenu.isSelected = false
            usbNoDataFragment.binding.roundUavMenu.delegate.setBackgroundColor(Color.TRANSPARENT)
            // UAV polling is stopped whenever the USB or XDV panel is chosen.
            UavSkyManager.getInstance().stopPolling()
        } else if (v.id == R.id.round_xdv_menu) {
            // The notice dialog is posted to imgHint's message queue. It therefore runs after this
            // method returns, once the visibility changes below have been made.
            if (XdvUtils.isAutoShowNotice()) {
                usbNoDataFragment.binding.includeXdvNoData.imgHint.post {
                    usbNoDataFragment.showConnectDialog()
                }
            }
            // XDV is the only branch that sets isXDVMode to true; the other two set it to false.
            BaseApplication.getInstance().isXDVMode = true
            BaseApplication.getInstance().setCurrentProductType(ProductType.TYPE_XDV)
            usbNoDataFragment.binding.includeUsbNoData.rbSelectPic.visibility = View.GONE
            usbNoDataFragment.binding.includeXdvNoData.layoutXdvNoData.visibility = View.VISIBLE
            usbNoDataFragment.binding.includeUavNoData.layoutUavNoData.visibility = View.GONE
            usbNoDataFragment.binding.imgXdvMenu.isSelected = true
            usbNoDataFragment.binding.roundXdvMenu.delegate
                .setBackgroundColor(usbNoDataFragment.colorBottomSelected)
            usbNoDataFragment.binding.imgUsbMenu.isSelected = false
            usbNoDataFragment.binding.roundUsbMenu.delegate.setBackgroundColor(Color.TRANSPARENT)
            usbNoDataFragment.binding.imgUavMenu.isSelected = false
            usbNoDataFragment.binding.roundUavMenu.delegate.setBackgroundColor(Color.TRANSPARENT)
            UavSkyManager.getInstance().stopPolling()
        } else if (v.id == R.id.round_uav_menu) {
            // auto_show_uav_notice defaults to true when the key has never been written, so the
            // notice shows on the first visit.
            val show = MMKV.defaultMMKV().decodeBool("auto_show_uav_notice", true)
            if (show) {
                usbNoDataFragment.binding.includeUavNoData.imgHint.post {
                    usbNoDataFragment.showUavConnectDialog()
                }
            }
            BaseApplication.getInstance().isXDVMode = false
            BaseApplication.getInstance().setCurrentProductType(ProductType.TYPE_UAV)
            usbNoDataFragment.binding.includeUsbNoData.rbSelectPic.visibility =
                View.GONE
            usbNoDataFragment.binding.includeXdvNoData.layoutXdvNoData.visibility =
                View.GONE
            usbNoDataFragment.binding.includeUavNoData.layoutUavNoData.visibility =
                View.VISIBLE
            usbNoDataFragment.binding.imgUsbMenu.isSelected = false
            usbNoDataFragment.binding.roundUsbMenu.delegate
                .setBackgroundColor(Color.TRANSPARENT)
            usbNoDataFragment.binding.imgXdvMenu.isSelected = false
            usbNoDataFragment.binding.roundXdvMenu.delegate
                .setBackgroundColor(Color.TRANSPARENT)
            usbNoDataFragment.binding.imgUavMenu.isSelected = true
            usbNoDataFragment.binding.roundUavMenu.delegate.setBackgroundColor(
                usbNoDataFragment.colorBottomSelected
            )

            // Each poll shows the units' serial numbers; the camera row shows while the land unit
            // reports its link to the sky unit, unless the user chose to disconnect.
            UavSkyManager.getInstance().queryConnectInfo(object : CommonCallback<PollingResults, ResponseException> {
                override fun onSuccess(results: PollingResults) {
                    // landDeviceInfo is read from the manager inside the callback, not from
                    // results. A null land or sky info shows an empty serial.
                    val land = UavSkyManager.getInstance().landDeviceInfo
                    (usbNoDataFragment.binding.includeUavNoData.landSnCode as android.widget.TextView).text = land?.sn ?: ""
                    (usbNoDataFragment.binding.includeUavNoData.skySnCode as android.widget.TextView).text =
                        UavSkyManager.getInstance().skyDeviceInfo?.sn ?: ""
                    // All three conditions must hold for the connected layout: land info is
                    // present, it reports a connection, and userDisconnect is false. If any one
                    // fails, the disconnected layout is shown.
                    if (land != null && land.isConnection && !usbNoDataFragment.userDisconnect) {
                        usbNoDataFragment.setUavConnectedLayout()
                    } else {
                        usbNoDataFragment.setUavDisConnectLayout()
                    }
                }

                // A failed query always falls back to the disconnected layout. The serial texts
                // are left as they were.
                override fun onFail(e: ResponseException) {
                    usbNoDataFragment.setUavDisConnectLayout()
                }
            })

        }
    }

    /**
     * Each menu entry opens HomeActivity with the caller tag and the chosen product type name. The
     * activity is passed inside a WeakReference, and any other id does nothing.
     */
    private fun HomeMenuActivityOnNoDoubleClick(v: View) {
        val homeMenuActivity = owner as HomeMenuActivity
        if (v.id == R.id.menuPlugin) {
            HomeActivity.jumpHomeActivity(
                WeakReference(homeMenuActivity),
                "HomeMenuActivity",
                ProductType.TYPE_PLUGIN.name
            )
        } else if (v.id == R.id.menuXdv) {
            HomeActivity.jumpHomeActivity(
                WeakReference(homeMenuActivity),
                "HomeMenuActivity",
                ProductType.TYPE_XDV.name
            )
        } else if (v.id == R.id.menuWifiBox) {
            HomeActivity.jumpHomeActivity(
                WeakReference(homeMenuActivity),
                "HomeMenuActivity",
                ProductType.TYPE_WIFI_BOX.name
            )
        }
    }

    /**
     * Enter steps through guide positions up to 3. For example, a click at position 2 sets
     * position 3 and selects that page, and the next click stores IS_GUIDE_DISPLAYED and hands
     * off.
     */
    private fun GuideActivityOnNoDoubleClick(v: View) {
        if (v.id == R.id.tvEnter) {
            val guideActivity = owner as GuideActivity
            val current = guideActivity.currentSelectPosition
            if (current < 3) {
                // The position is stored on the activity before the page is selected, so both hold
                // the same value.
                guideActivity.currentSelectPosition = current + 1
                (guideActivity.binding.rootView as PageFrameLayout).setPageSelect(
                    guideActivity.currentSelectPosition
                )
            } else {
                // The flag is written before dealEnterClick, so it is stored whatever that call
                // does next.
                guideActivity.mmkv.encode("IS_GUIDE_DISPLAYED", true)
                guideActivity.dealEnterClick()
            }
        }
    }

    /**
     * Handles the scene picker, the laser toggle and stepping the tripod head left or right for
     * the UAV preview screen.
     */
    private fun uavPreviewFragmentOnNoDoubleClick(v: View) {
        val uavPreviewFragment = owner as UavPreviewFragment
        if (v.id == uavPreviewFragment.baseUavBinding.ivScene.id) {
            // A new picker view is created and added on each click. The adapter, in contrast, is
            // created only once and kept on the fragment.
            uavPreviewFragment.sceneVerticalScrollPickView = VerticalScrollPickView(uavPreviewFragment.activity)
            // The width is a fifth of screenHeight minus 32, one slot per scene. For example, a
            // screenHeight of 1080 gives (1080 - 32) / 5 = 209 by integer division.
            val finalSize = (uavPreviewFragment.screenHeight - 32) / 5
            val layoutParams = RelativeLayout.LayoutParams(finalSize, ViewGroup.LayoutParams.MATCH_PARENT)
            uavPreviewFragment.sceneVerticalScrollPickView.layoutParams = layoutParams
            uavPreviewFragment.baseUavBinding.rlScenePick.addView(uavPreviewFragment.sceneVerticalScrollPickView)
            if (null == uavPreviewFragment.sceneVerticalMenuAdapter) {
                val adapter = SceneVerticalMenuAdapter()
                adapter.screenDegree = 0
                adapter.context = uavPreviewFragment.activity
                // The two drawable arrays are parallel, in the order bird, jungle, normal, rain,
                // city, which matches the index mapping below.
                adapter.sceneImagesResIds = intArrayOf(
                    UavR.drawable.mode_bird_on, UavR.drawable.mode_jungle_on,
                    UavR.drawable.mode_normal_on, UavR.drawable.mode_rain_on, UavR.drawable.mode_city_on
                )
                adapter.sceneImagesSelectIds = intArrayOf(
                    UavR.drawable.mode_bird_select,
                    UavR.drawable.mode_jungle_select, UavR.drawable.mode_normal_select,
                    UavR.drawable.mode_rain_select, UavR.drawable.mode_city_select
                )
                uavPreviewFragment.sceneVerticalMenuAdapter = adapter
            }
            // screenDegree is reset to 0 even when the adapter is reused.
            uavPreviewFragment.sceneVerticalMenuAdapter.screenDegree = 0
            uavPreviewFragment.sceneVerticalScrollPickView.setAdapter(uavPreviewFragment.sceneVerticalMenuAdapter)
            uavPreviewFragment.sceneVerticalScrollPickView.setSelectListener(`UavPreviewFragment$4`(uavPreviewFragment, 1))
            // The scene picker is given the same view id that the pseudo color picker uses in the
            // base handler.
            uavPreviewFragment.sceneVerticalScrollPickView.id = ResR.id.PickPseudoColorView
            // Map the current scene mode to its position in the picker
            uavPreviewFragment.sceneVerticalScrollPickView.setDefaultSelectedIndex(
                when (uavPreviewFragment.currentSceneValue) {
                    // A scene value with no match falls back to position 0, the same slot as bird.
                    ModeSelect.MODE_BIRD.value -> 0
                    ModeSelect.MODE_JUNGLE.value -> 1
                    ModeSelect.MODE_NORMAL.value -> 2
                    ModeSelect.MODE_RAIN_FOG.value -> 3
                    ModeSelect.MODE_CITY.value -> 4
                    else -> 0
                }
            )

            // Showing the scene menu hides the pseudo color picker, so the two are not open
            // together. A click while the scene menu is open hides it instead.
            if (uavPreviewFragment.baseUavBinding.rlScenePick.visibility == View.GONE) {
                uavPreviewFragment.baseUavBinding.rlScenePick.visibility = View.VISIBLE
                uavPreviewFragment.hidePseudoColorPickLayout()
            } else {
                uavPreviewFragment.hideSceneMenu()
            }
        } else if (v.id == uavPreviewFragment.baseUavBinding.ivLaser.id) {
            // Requests the opposite of isLaserLight. The flag and icon change only in onSuccess,
            // so a failed request leaves both unchanged and shows the set_fail toast.
            UavSkyManager.getInstance().skySettings(
                SkyParams.generateLaserLight(!uavPreviewFragment.isLaserLight),
                object : CommonCallback<Any, ResponseException> {
                override fun onSuccess(result: Any) {
                // The flag is flipped first and the icon is then chosen from the new value.
                uavPreviewFragment.isLaserLight = !uavPreviewFragment.isLaserLight
                uavPreviewFragment.baseUavBinding.ivLaser.setImageResource(
                    if (uavPreviewFragment.isLaserLight) {
                        UavR.drawable.drone_laser_on
                    } else {
                        UavR.drawable.drone_laser_off
                    }
                )
                }

                override fun onFail(e: ResponseException) {
                    AppUtil.showCenterToast(uavPreviewFragment.getString(ResR.string.set_fail))
                }
            })
        } else if (v.id == uavPreviewFragment.baseUavBinding.imgDroneLeft.id) {
            // The tripod head position is kept in the range 2 to 12. Left steps down by one: at 2
            // or below only the front_limit toast shows, and at 7 it requests 6.
            val currentTripodhead = uavPreviewFragment.currentTripodhead
            if (currentTripodhead <= 2) {
                AppUtil.showCenterToast(uavPreviewFragment.getString(ResR.string.front_limit))
            } else {
                // The clamp keeps the result in range even when the current value is above 12. For
                // example, 15 gives min(12, 14) = 12.
                val newTripodhead = max(2, min(12, currentTripodhead - 1))
                // The callback receives this listener, the new value and 0. The right button
                // passes 1 in the same place.
                UavSkyManager.getInstance().skySettings(
                    SkyParams.generateTripodhead(newTripodhead),
                    `UavPreviewFragment$10$2`(this, newTripodhead, 0)
                )
            }
        } else if (v.id == uavPreviewFragment.baseUavBinding.imgDroneRight.id) {
            val currentTripodhead = uavPreviewFragment.currentTripodhead
            // Right steps up by one: at 12 or more only the back_limit toast shows. At 1 it
            // requests max(2, 2) = 2.
            if (currentTripodhead >= 12) {
                AppUtil.showCenterToast(uavPreviewFragment.getString(ResR.string.back_limit))
            } else {
                val newTripodhead = max(2, min(12, currentTripodhead + 1))
                UavSkyManager.getInstance().skySettings(
                    SkyParams.generateTripodhead(newTripodhead),
                    `UavPreviewFragment$10$2`(this, newTripodhead, 1)
                )
            }
        }
    }

    /**
     * Handles the shared UAV controls: back, pseudo color picker, eye mode, cross hair, media
     * menu, settings, shutter, joystick, cross hair zoom, album, capture, laser disk and point
     * selection.
     */
    private fun baseUavFragmentOnNoDoubleClick(v: View) {
        LogUtils.i(" id = " + ActivityUtils.getTopActivity().getResources().getResourceEntryName(v.id))
        val baseUavFragment = owner as BaseUavFragment
        if (v.id == UavR.id.iv_back) {
            baseUavFragment.requireActivity().finish()
        } else if (v.id == UavR.id.ivModel) {
            // clickPseudoColorEvent runs before the picker is built, and its result becomes the
            // picker's default selected index.
            val selectIndex = baseUavFragment.comMethodsInf().clickPseudoColorEvent()
            // The slot count depends on isX3. With a screenHeight of 1080, X3 gives 1048 / 5 = 209
            // and other devices give 1048 / 7 = 149.
            val finalSize = (baseUavFragment.screenHeight - 32) / if (baseUavFragment.isX3) {
                5
            } else {
                7
            }
            val layoutParams = RelativeLayout.LayoutParams(finalSize, ViewGroup.LayoutParams.MATCH_PARENT)
            baseUavFragment.mVerticalScrollPickView = VerticalScrollPickView(baseUavFragment.activity)
            baseUavFragment.mVerticalScrollPickView.layoutParams = layoutParams
            baseUavFragment.baseUavBinding.rlPseudoColorPick.addView(baseUavFragment.mVerticalScrollPickView)
            // The adapter is built once with the isX3 value at that time. A later change to isX3
            // does not rebuild it.
            if (null == baseUavFragment.verticalPickPseudoColorAdapter) {
                baseUavFragment.verticalPickPseudoColorAdapter = VerticalPickPseudoColorAdapter(
                    baseUavFragment.activity, baseUavFragment.isX3
                )
            }

            baseUavFragment.verticalPickPseudoColorAdapter!!
                .updateViewRotate(0)
            baseUavFragment.mVerticalScrollPickView
                .setAdapter(baseUavFragment.verticalPickPseudoColorAdapter)
            // The fragment itself receives the picker's selection events.
            baseUavFragment.mVerticalScrollPickView.setSelectListener(baseUavFragment)
            baseUavFragment.mVerticalScrollPickView.id = ResR.id.PickPseudoColorView
            baseUavFragment.mVerticalScrollPickView.setDefaultSelectedIndex(selectIndex)
            // Opening the pseudo color picker first hides the eye ninja menu and the scene menu. A
            // click while the picker is open hides it.
            if (baseUavFragment.baseUavBinding.rlPseudoColorPick.visibility == View.GONE) {
                if (baseUavFragment.baseUavBinding.llEyeNinjaMenu.visibility == View.VISIBLE) {
                    baseUavFragment.baseUavBinding.llEyeNinjaMenu.visibility = View.GONE
                }
                baseUavFragment.baseUavBinding.rlPseudoColorPick.visibility = View.VISIBLE
                baseUavFragment.hideSceneMenu()
            } else {
                baseUavFragment.hidePseudoColorPickLayout()
            }
        } else if (v.id == UavR.id.ivPseudoColorColdWarm) {
            // Switch between the red and green eye pseudo color modes
            if (UavPseudoColorEyeHelper.isRedEye()) {
                baseUavFragment.dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_GREEN_EYE)
            } else if (PseudoColorEyeNinjaType.TYPE_GREEN_EYE.name == UavPseudoColorEyeHelper.mmkv
                    .decodeString("uav_pseudo_eye_mode", Constant.PSEUDO_EYE_NINJA_MODE_DEF)) {
                baseUavFragment.dealEyeNinjaMode(PseudoColorEyeNinjaType.TYPE_RED_EYE)
            }
            baseUavFragment.comMethodsInf().clickRedGreenEye()
        } else if (v.id == UavR.id.ivCrossHair) {
            // The cross hair state is flipped and persisted first. Turning it off also releases
            // the joystick center lock and refreshes the joystick's click status.
            val isOpenCrossHair = !ProductType.getCrossHairState()
            ProductType.encodeCrossHairState(isOpenCrossHair)
            if (!isOpenCrossHair) {
                baseUavFragment.baseUavBinding.joystickView.clickCenterLock(true, true)
                baseUavFragment.baseUavBinding.joystickView.setClickStatus()
            }
            baseUavFragment.displayCrossHairDragView()
            // The icon reads the stored state back rather than using the local value.
            if (ProductType.getCrossHairState()) {
                baseUavFragment.baseUavBinding.ivCrossHair.setImageResource(UavR.drawable.uav_cross_hair_on)
            } else {
                baseUavFragment.baseUavBinding.ivCrossHair.setImageResource(UavR.drawable.uav_cross_hair_off)
            }
        } else if (v.id == UavR.id.ivMediaMenu) {
            // Any visibility other than GONE counts as shown, so an INVISIBLE menu is set to GONE.
            if (baseUavFragment.baseUavBinding.llMediaMenu.visibility != View.GONE) {
                baseUavFragment.baseUavBinding.llMediaMenu.visibility = View.GONE
            } else {
                baseUavFragment.baseUavBinding.llMediaMenu.visibility = View.VISIBLE
            }
        } else if (v.id == UavR.id.ivBaseMainSet) {
            ActivityUtils.startActivity(Intent(baseUavFragment.mActivity, UavSettingActivity::class.java))
        } else if (v.id == UavR.id.ivTopShutter) {
            baseUavFragment.comMethodsInf().clickShutterEvent()
        } else if (v.id == UavR.id.closeJoystickView) {
            // Closing the joystick hides its container and applies the same center lock reset used
            // when the cross hair turns off.
            baseUavFragment.baseUavBinding.clJoystickViewContainer.visibility = View.GONE
            baseUavFragment.baseUavBinding.joystickView.clickCenterLock(true, true)
            baseUavFragment.baseUavBinding.joystickView.setClickStatus()
        } else if (v.id == UavR.id.frlCrossHairScaleBig) {
            baseUavFragment.baseUavBinding.bgView.scaleBigCrossHair()
            // The label shows the scale after the change, with one decimal and Locale.US, so 1.5
            // becomes 1.5x with a dot. A null label view is skipped.
            baseUavFragment.baseUavBinding.tvZoomMultiplier?.text = String.format(Locale.US, "%.1fx", baseUavFragment.baseUavBinding.bgView.crossHairBitmapScale)
        } else if (v.id == UavR.id.frlCrossHairScaleSmall) {
            baseUavFragment.baseUavBinding.bgView.scaleSmallCrossHair()
            baseUavFragment.baseUavBinding.tvZoomMultiplier?.text = String.format(Locale.US, "%.1fx", baseUavFragment.baseUavBinding.bgView.crossHairBitmapScale)
        } else if (v.id == UavR.id.imgMenuAlbum) {
            // Opens the album from this fragment with request code 0 and a false fourth argument;
            // the USB screen's call passes only the first three.
            AlbumUtil.startAlbumFromFragment(baseUavFragment.mContext, baseUavFragment, 0, false)
        } else if (v.id == UavR.id.imgMenuTakeVideo) {
            baseUavFragment.comMethodsInf().clickTakeVideoEvent()
        } else if (v.id == UavR.id.imgMenuTakePhoto) {
            baseUavFragment.comMethodsInf().clickTakePhotoEvent()
        } else if (v.id == UavR.id.closeLaserCtrlDisk) {
            baseUavFragment.baseUavBinding.dragLaserCtrlDisk.visibility = View.GONE
        } else if (v.id == UavR.id.frlSelectUp) {
            // Up and down move the compound bow point selection, and the label shows whatever text
            // the view returns.
            baseUavFragment.baseUavBinding.tvSelectName.text = baseUavFragment.baseUavBinding.bgView.selectCompoundBowPointFromBtn(true)
        } else if (v.id == UavR.id.frlSelectDown) {
            baseUavFragment.baseUavBinding.tvSelectName.text = baseUavFragment.baseUavBinding.bgView.selectCompoundBowPointFromBtn(false)
        }
    }



}

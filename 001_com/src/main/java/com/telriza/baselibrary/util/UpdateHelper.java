/*
 * Checks a server for newer versions of the app, device firmware, system configuration parameters
 * or notification content, and drives the prompt, download and install or flash steps that follow.
 * checkVersion picks an app id, channel code and file name parts from the update type and device
 * state, queries the server, and hands the JSON reply to the main thread, where it is parsed and
 * compared with the current version. A newer version becomes a DownloadInfo that is reported
 * through UpdateResultCallBack and may raise a confirmation popup. Accepting starts an
 * AppUpdateUtils download whose listener installs an APK, fires an OTA intent, flashes firmware
 * bytes, uploads to a Wi-Fi box over FTP or hands the path on. All of this shares the single
 * instance's fields, so each new check replaces the previous check's type, callback, device state
 * and activity.
 */
package com.telriza.baselibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.gartelor.reslibrary.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telriza.baselibrary.http.TtitCallback;
import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateInfoBean;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.bean.DesResult;
import com.telriza.baselibrary.bean.MyUpdateInfoDescriptionBean;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.global.LanguageSet;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.listener.Rs001UpdateListener;
import com.telriza.baselibrary.listener.UpdateFilePathListener;
import com.telriza.baselibrary.listener.UpdateResultClickSureListener;
import com.telriza.baselibrary.listener.UpdateSelectCallBack;
import com.telriza.baselibrary.widget.NotificationPopWindow;
import com.telriza.baselibrary.widget.UpdateCheckVersionPop;
import com.telriza.baselibrary.widget.UpdateFirmwarePop;
import com.telriza.baselibrary.widget.UpdateResultNoticePop;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Single shared instance. Its Rs300UpdateListener callbacks only post messages to mHandler, so the
 * popup work they trigger runs on the handler's looper and not on the caller's thread.
 */
public class UpdateHelper implements Rs300UpdateListener {
    private static UpdateHelper updateHelper = null;
    private UpdateType mUpdateType;
    /**
     * Activity of the latest check. Every popup, resource lookup and permission request goes
     * through get(), so it must still hold a live activity whenever one of those steps runs.
     */
    WeakReference<Activity> mActivityReference;
    /**
     * Device state of the latest check. It selects the firmware and configuration ids and decides
     * whether firmware is flashed here, uploaded or handed to the path listener.
     */
    private LoadViewState currentLoadViewState;
    /**
     * Version string that remote versions are compared against. versionCompare rewrites it in
     * place, and checkUpdateSuccess restores the asking check's value before each reply is
     * handled.
     */
    private String currentVersion;
    private String tenantAppId;  // app id
    private String channelCode;
    private String fileNameHeader;
    private String fileSuffix;
    /**
     * Progress popup created in startUpdateFirmware. It is later updated or closed by the download
     * listener, the fake-progress runnable and the handler messages.
     */
    UpdateFirmwarePop updateFirmwarePop;
    private UpdateCheckVersionPop updateCheckVersionPop;
    private UpdateResultNoticePop updateResultNoticePop;
    /**
     * Message codes understood by mHandler. The last four are sent by the rs300 callbacks and by
     * the download-complete path.
     */
    private final int MESSAGE_WHAT_CHECK_UPDATE_SUCCESS = 1002;
    private final int MESSAGE_WHAT_POP_DISMISS = 10000;
    private final int MESSAGE_WHAT_POP_SHOW = 10001;
    private final int MESSAGE_WHAT_POP_PROGRESS = 10002;
    private final int MESSAGE_SHOW_SUCCESS_POP = 10003;
    private boolean isFromMainPage = false;
    private boolean isShowToast = false;

    private NotificationPopWindow notificationPopWindow;

    /**
     * Optional. It supplies the device mode, connection state, preview stop and flash call, and
     * every use below checks it for null first.
     */
    private Rs001UpdateListener rs001UpdateListener;//IR
    /**
     * Receives every outcome sent through notifyCheckUpdateResult. Each check replaces it, and the
     * asynchronous reply paths put the asking check's callback back before reporting.
     */
    private UpdateResultCallBack updateResultCallBack;
    /**
     * Gets the downloaded file path for firmware that is neither RS001 nor Wi-Fi, together with
     * this helper as its progress listener.
     */
    private UpdateFilePathListener updateFilePathListener;
    /**
     * Set by the first progress callback and cleared on failure, completion or destroy. It gates
     * cancelUpdateOrDownload.
     */
    private boolean isDownloading = false;

    /**
     * Creates the instance on first call. The synchronized second null test stops two threads that
     * both passed the first test from each creating one.
     */
    public static UpdateHelper getInstance() {
        if (null == updateHelper) {
            synchronized (UpdateHelper.class) {
                if (null == updateHelper) {
                    updateHelper = new UpdateHelper();
                }
            }
        }
        return updateHelper;
    }


    /**
     * Starts one check. autoCheckFlag marks an automatic check, which may skip the prompt;
     * showToast enables toasts for failures and for "already newest". The outcome always arrives
     * through updateResultCallBack, either at once on early exits or later from the network reply.
     */
    public void checkVersion(boolean autoCheckFlag, boolean showToast, UpdateType updateType, LoadViewState loadViewState, String versionName,
                             WeakReference<Activity> mActivityReference, UpdateResultCallBack updateResultCallBack) {
        this.mUpdateType = updateType;
        this.updateResultCallBack = updateResultCallBack;
        this.currentLoadViewState = loadViewState;
        this.mActivityReference = mActivityReference;
        // Fake progress for flashes that report none. Each tick adds 1 to the popup's progress,
        // capped at 96, and reposts itself 1.7 s later, so 95 becomes 96 and then stays there. It
        // keeps running until updateFirmWare's worker, updateFirmwareResult or destroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (updateFirmwarePop != null) {
                    int progress = updateFirmwarePop.getCurrentProgress();
                    progress++;
                    // Holding below 100 leaves the last step to the real result; the success path
                    // sets 100 itself.
                    if (progress > 96) {
                        progress = 96;
                    }
                    updateFirmwarePop.setProgress(progress);
                }

                mHandler.postDelayed(this, 1700);
            }
        };

        // The app id is fixed and the channel code depends on the build channel and the debug
        // flag, so a debug build of the domestic channel asks for "domestic_test".
        if (UpdateType.APP == updateType) {
            tenantAppId = "thermal_eye_x";
            if (BaseApplication.getInstance().isInfirayChannel()) {
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "china_infiray_test" : "china_infiray";
            } else if ("DOMESTIC".equals(Constant.channelName)) {
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "domestic_test" : "domestic";
            } else if ("SPECIAL30IR".equals(Constant.channelName)) {
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "x3_30ir_test" : "x3_30ir";
            }

            fileNameHeader = "thermal_eye_x_";
            fileSuffix = ".apk";
        } else if (UpdateType.FIRMWARE == updateType) {
            if (LoadViewState.USB_IR_RS001_X2 == currentLoadViewState) {
                tenantAppId = "fw_x2";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                fileNameHeader = "RS001_X2_";
            } else if (LoadViewState.USB_IR_RS300_X3 == currentLoadViewState) {
                // The special channel uses its own firmware id and file prefix for the same X3
                // device.
                if ("SPECIAL30IR".equals(Constant.channelName)) {
                    tenantAppId = "special_30_ir_fw";
                    channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                    fileNameHeader = "SPECIAL_30_IR_X3_";
                } else {
                    tenantAppId = "fw_x3";
                    channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                    fileNameHeader = "RS300_X3_";
                }
            } else if (LoadViewState.USB_IR_RS300_X2Pro == currentLoadViewState) {
                tenantAppId = "fw_x2pro";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                fileNameHeader = "RS300_X2Pro_";
            } else if (LoadViewState.USB_IR_RS300_X2L == currentLoadViewState) {
                tenantAppId = "fw_x2l";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";
                fileNameHeader = "RS300_X2L_";
            } else if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                LogUtils.e("dev start upgrade");
                tenantAppId = "wifi_box_fw";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";
                fileNameHeader = "WIFI_BOX_FW_";
            }

            fileSuffix = ".zip";
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            if (LoadViewState.USB_IR_RS300_X3 == currentLoadViewState) {
                tenantAppId = "scp_x3";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                fileNameHeader = "RS300_X3_";
            } else if (LoadViewState.USB_IR_RS300_X2Pro == currentLoadViewState) {
                tenantAppId = "scp_x2pro";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                fileNameHeader = "RS300_X2Pro_";
            } else if (LoadViewState.USB_IR_RS300_X2L == currentLoadViewState || LoadViewState.USB_IR_RS300_X15 == currentLoadViewState
                    || LoadViewState.USB_IR_RS300_X919 == currentLoadViewState) {
                tenantAppId = "scp_x2l";
                channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "official";

                fileNameHeader = "RS300_X2L_";
            }

            fileSuffix = ".zip";
        } else if (UpdateType.NOTIFY == updateType) {
            tenantAppId = "thermal_eye_x_notification";
            channelCode = BaseApplication.getInstance().isDebugVersion() ? "test" : "release_html";

            fileNameHeader = "";
            fileSuffix = "";
        }

        LogUtils.i("updateType = " + updateType + " tenantAppId = " + tenantAppId + " channelCode = " + channelCode
                + " fileNameHeader = " + fileNameHeader + " fileSuffix = " + fileSuffix + " loadViewState = " + loadViewState);

        currentVersion = versionName;
        // Every other type needs all four values. If any is empty, "no update" is reported and no
        // request is made, e.g. a firmware check for a device state with no branch above.
        if (UpdateType.NOTIFY != updateType) {
            if (TextUtils.isEmpty(tenantAppId) || TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(fileNameHeader) || TextUtils.isEmpty(fileSuffix)) {
                notifyCheckUpdateResult(false, null, updateType);
                return;
            }
        }

        // With no network the check ends before the request, with an optional toast and a false
        // result.
        if (!NetWorkUtils.isNetworkAvailable(this.mActivityReference.get())) {
            if (showToast) {
                AppUtil.showCenterToast(getResource().getString(R.string.network_not_available));
            }
            notifyCheckUpdateResult(false, null, updateType);
            return;
        }

        isFromMainPage = autoCheckFlag;
        isShowToast = showToast;
        // Asks the server about tenantAppId at currentVersion on channelCode. The callbacks may
        // arrive off the main thread; onSuccess logs which thread it runs on.
        APIUtils.checkFileUdpateInfo(tenantAppId, currentVersion, channelCode, new TtitCallback() {
            @Override
            public void onFailure(Exception e) {
                // Only a manual check for a Wi-Fi device shows this toast. The flag is reset here,
                // so later failures stay silent until the flag is set again.
                if (LoadViewState.isWifi(Constant.currentLoadViewState) && BaseApplication.getInstance().isManualCheckUpdate) {
                    AppUtil.showCenterToast(R.string.network_not_available);
                    BaseApplication.getInstance().isManualCheckUpdate = false;
                }
                LogUtils.i("dev onFailure: " + e.getMessage());
                e.printStackTrace();
                UpdateHelper.this.updateResultCallBack = updateResultCallBack; // the answer goes to the check that asked
                notifyCheckUpdateResult(false, null, updateType);
            }

            @Override
            public void onSuccess(final String response) {
                LogUtils.d("onSuccess: " + response + " " + updateType + " isMainThread =" + ThreadUtils.isMainThread());
                response.replace("\\n", "\n");
                response.replace("\"", "");
                response.replace("\"", "");

                // Passes the original callback and version along so the reply is judged against
                // the check that asked for it.
                checkUpdateSuccess(response, updateType, autoCheckFlag, showToast, updateResultCallBack, versionName);
            }
        });
    }

    /**
     * Posts to the main thread because the reply handling below shows toasts and popups.
     */
    private void checkUpdateSuccess(final String response, UpdateType updateType, boolean autoCheckFlag, boolean showToast,
                                    UpdateResultCallBack asking, String askedVersion) {
        MainHandler.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // the answer is taken with the callback and version of the check that asked: a check started while it
                // was on its way (the first frame's system configuration, Home's next) has replaced both
                updateResultCallBack = asking;
                currentVersion = askedVersion;
                operateCheckVersionResult(response, updateType, autoCheckFlag, showToast);
            }
        });
    }


    /**
     * Every failure branch reports false. An empty reply, a code other than 200, missing data, a
     * version that is not newer, a current version below the allowed minimum, and any parse or
     * number error each get their own toast when showToast is set. Only a newer, allowed version
     * continues, to the notification check or to readyToDownload.
     */
    private void operateCheckVersionResult(String response, UpdateType updateType, boolean autoCheckFlag, boolean showToast) {
        if (response != null && !response.isEmpty()) {
            UpdateInfoBean updateInfoBean;
            try {
                updateInfoBean = new Gson().fromJson(response, UpdateInfoBean.class);
                // Any code other than 200 is treated as "already newest", not as an error.
                if (updateInfoBean.getCode() == 200) {
                    if (updateInfoBean.getData() != null) {
                        if (versionCompare(updateInfoBean.getData().getVersion())) {
                            if (lowestVersionCompare(updateInfoBean.getData().getAllowLowestVersion())) {
                                if (UpdateType.NOTIFY == updateType) {
                                    try {
                                        // Dots are removed and the digits are compared as
                                        // integers. With stored "1.2.3" and cloud "1.3.0", 123 <
                                        // 130 and the notice is due. The stored value defaults to
                                        // "0", so any cloud version with a positive number passes.
                                        String notifyVersion = MMKV.defaultMMKV().decodeString("ACTIVITY_NOTIFICATION_VERSION_FLAG", "0");
                                        String cloudVersion = updateInfoBean.getData().getVersion();
                                        if (Integer.parseInt(notifyVersion.replace(".", "")) < Integer.parseInt(cloudVersion.replace(".", ""))) {
                                            // showNotificationPop only logs the text, and this
                                            // branch reports nothing to the callback.
                                            showNotificationPop(dealDescriptionByLanguage(updateInfoBean.getData().getDescription()), updateType);
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    readyToDownload(updateInfoBean, updateType, autoCheckFlag, showToast);
                                }
                            } else {
                                //当前版本低于最低版本
                                if (showToast) {
                                    AppUtil.showCenterToast(R.string.firmware_update_local_version_low);
                                }
                                notifyCheckUpdateResult(false, null, updateType);
                            }
                        } else {
                            //当前是最新版
                            if (showToast) {
                                AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                            }
                            notifyCheckUpdateResult(false, null, updateType);
                        }
                    } else {
                        if (showToast) {
                            AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1001);
                        }
                        notifyCheckUpdateResult(false, null, updateType);
                    }
                } else {
                    //当前是最新版
                    if (showToast) {
                        AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                    }
                    notifyCheckUpdateResult(false, null, updateType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("UpdateHelper operateCheckVersionResult " + e.getMessage());
                if (showToast) {
                    AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1003);
                }
                notifyCheckUpdateResult(false, null, updateType);
            }
        } else {
            if (showToast) {
                AppUtil.showCenterToast(R.string.firmware_update_file_request_fail);
            }
            notifyCheckUpdateResult(false, null, updateType);
        }
    }


    /**
     * True only when a listener is set and reports that the device mode is not normal. Both
     * compares then accept any remote version, so such a device is always offered the update.
     */
    private boolean getDeviceModeStatus() {
        if (rs001UpdateListener != null && rs001UpdateListener.modIsNotNormal()) {
            return true;
        }

        return false;
    }


    /**
     * Returns true only when the remote version is strictly newer in its first four numeric parts.
     * An empty current version counts as older. A remote value without a dot or with fewer than
     * four parts, or equal versions, give false.
     */
    private boolean versionCompare(String version) {
        if (getDeviceModeStatus()) {
            return true;
        }
        if (TextUtils.isEmpty(this.currentVersion)) {
            return true;
        }
        if (!TextUtils.isEmpty(version) && version.contains(".")) {
            currentVersion = currentVersion.replace("_FC", "");
            currentVersion = currentVersion + ".0";
            String[] remoteVersionArr = version.split("\\.");//更新固件的版本号
            String[] currentVersionArr = currentVersion.split("\\.");//当前固件的版本号
            if (remoteVersionArr.length >= 4 && currentVersionArr.length >= 4) {
                for (int i = 0; i < 4; i++) {
                    LogUtils.i("currentVersionArr[i]=" + currentVersionArr[i] + ",remoteVersionArr[i]=" + remoteVersionArr[i]);
                    if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(remoteVersionArr[i])) {
                        return false;
                    } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(remoteVersionArr[i])) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    private boolean lowestVersionCompare(String lowestVersion) {
        if (getDeviceModeStatus()) {
            return true;
        }
        if (TextUtils.isEmpty(this.currentVersion)) {
            return true;
        }
        if (!TextUtils.isEmpty(lowestVersion) && lowestVersion.contains(".")) {
            String[] lowestVersionArr = lowestVersion.split("\\.");//当前固件的版本号最低要求
            String[] currentVersionArr = currentVersion.split("\\.");//当前固件的版本号
            if (lowestVersionArr.length >= 4 && currentVersionArr.length >= 4) {
                for (int i = 0; i < 4; i++) {
                    LogUtils.i("currentVersionArr[i]=" + currentVersionArr[i] + ",lowestVersionArr[i]=" + lowestVersionArr[i]);
                    if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(lowestVersionArr[i])) {
                        return true;
                    } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(lowestVersionArr[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the DownloadInfo, reports true and sets the global new-version flag for the type,
     * then decides whether to prompt. Automatic checks with a force code other than 0 or 1 stop
     * after the report.
     */
    private void readyToDownload(UpdateInfoBean data, UpdateType updateType, boolean autoCheckFlag, boolean showToast) {
        String apkUrl;
        apkUrl = data.getData().getDownloadUrl();

        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setApkUrl(apkUrl);// 下载路径设置
        int forceCode = data.getData().getForceUpdate();
        downloadInfo.setForceUpdateFlag(forceCode);// 是否是强制升级
        // 版本更新描述
        String description = dealDescriptionByLanguage(data.getData().getDescription());
        downloadInfo.setUpdateLog(description);
        downloadInfo.setProdVersionName(data.getData().getVersion());

        // The file name comes from this check's prefix and suffix plus the remote version.
        String finalName = fileNameHeader + data.getData().getVersion() + fileSuffix;
        downloadInfo.setFileNameWithExtra(finalName);//文件名称设置
        // The callback hears about the update before any prompt, and may later get a second, false
        // result when the prompt is skipped or declined.
        notifyCheckUpdateResult(true, downloadInfo, updateType);

        if (UpdateType.FIRMWARE == updateType) {
            BaseApplication.getInstance().hasNewVersion_FIRMWARE = true;
        } else if (UpdateType.APP == updateType) {
            BaseApplication.getInstance().hasNewVersion_APP = true;
        } else if (UpdateType.OTA == updateType) {
            BaseApplication.getInstance().hasNewVersion_OTA = true;
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            BaseApplication.getInstance().hasNewVersion_SYSTEM_CONFIG_PARAMS = true;
        }

        if (forceCode == 0 || forceCode == 1 || !autoCheckFlag) {
            LogUtils.i("updateType = " + updateType + " notice = " + AppUtil.isNoticeVersionUpdate(updateType, downloadInfo.getProdVersionName())
                    + " !isFromMainPage = " + !autoCheckFlag);
            // During an automatic check AppUtil decides whether this version should be announced.
            // If not, a false result follows the earlier true one and no popup appears.
            if (!AppUtil.isNoticeVersionUpdate(updateType, downloadInfo.getProdVersionName()) && autoCheckFlag) {
                notifyCheckUpdateResult(false, null, updateType);
            } else {
                // Closes an older prompt so that only one is on screen.
                if (updateCheckVersionPop != null && updateCheckVersionPop.isShowing()) {
                    updateCheckVersionPop.dismiss();
                }
                updateCheckVersionPop = new UpdateCheckVersionPop(mActivityReference.get(), downloadInfo, updateType, new UpdateSelectCallBack() {
                    @Override
                    public void selectUpdateResult(boolean result, boolean showGuide) {
                        // Accepting starts at once for app, OTA, RS001 X2 firmware and Wi-Fi
                        // firmware. Other firmware first asks for confirmation.
                        // SYSTEM_CONFIG_PARAMS has no branch here, so accepting it starts nothing.
                        if (result) {
                            if (UpdateType.FIRMWARE == updateType) {
                                if (LoadViewState.USB_IR_RS001_X2 == currentLoadViewState) {
                                    startUpdateFirmware(downloadInfo, updateType, showToast);
                                } else if (LoadViewState.isWifi(Constant.currentLoadViewState))
                                    startUpdateFirmware(downloadInfo, updateType, showToast);
                                else {
                                    DialogUtil.showNoticeDialog(mActivityReference.get(), getResource().getString(R.string.update_fw_notice_title),
                                            getResource().getString(R.string.update_fw_notice_content), new DialogUtil.OnNoticeDialogClickListener() {
                                                @Override
                                                public void onSureClickListener() {
                                                    startUpdateFirmware(downloadInfo, updateType, showToast);
                                                }

                                                @Override
                                                public void onCancelClickListener() {
                                                    if (null != updateCheckVersionPop) {
                                                        updateCheckVersionPop.dismiss();
                                                    }
                                                    notifyCheckUpdateResult(false, null, updateType);
                                                }
                                            });
                                }
                            } else if (UpdateType.APP == updateType) {
                                startUpdateFirmware(downloadInfo, updateType, showToast);
                            } else if (UpdateType.OTA == updateType) {
                                startUpdateFirmware(downloadInfo, updateType, showToast);
                            }
                        } else {
                            // Declining an automatic check may show a guide notice. The callback
                            // then gets false together with the DownloadInfo.
                            if (showGuide && autoCheckFlag) {
                                updateFirmwareResult(getResource().getString(R.string.firmware_update_guide));
                            }
                            notifyCheckUpdateResult(false, downloadInfo, updateType);
                        }
                    }
                });
                updateCheckVersionPop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    /**
     * No-op when no callback is set.
     */
    private void notifyCheckUpdateResult(boolean result, DownloadInfo downloadInfo, UpdateType updateType) {
        if (null != updateResultCallBack) {
            updateResultCallBack.checkVersionResult(updateType, result, downloadInfo);
        }
    }

    /**
     * Needs write permission and mounted external storage; without either it returns, with a toast
     * only when showToast is set. When permission is missing the system request is raised and the
     * user has to accept the update again once it is granted.
     */
    private void startUpdateFirmware(DownloadInfo downloadInfo, UpdateType updateType, boolean showToast) {
        if (!requestPermission()) {
            if (showToast) {
                AppUtil.showCenterToast(getResource().getString(R.string.no_permission));
            }
            return;
        }
        //判断外部存储设备是否可用
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (showToast) {
                AppUtil.showCenterToast(R.string.firmware_update_SDK_not_mounted);
            }
            return;
        }
        LogUtils.i("null != updateCheckVersionPop " + (null != updateCheckVersionPop) + ",updateCheckVersionPop.isShowing()= " + updateCheckVersionPop.isShowing());
        // Closes the prompt before the progress popup takes its place.
        if (null != updateCheckVersionPop && updateCheckVersionPop.isShowing()) {
            updateCheckVersionPop.dismiss();
        }

        String title;
        if (UpdateType.FIRMWARE == updateType) {
            title = getResource().getString(R.string.firmware_updating_notice);
        } else if (UpdateType.APP == updateType) {
            title = getResource().getString(R.string.app_updating_notice);
        } else if (UpdateType.OTA == updateType) {
            title = getResource().getString(R.string.fota_updating_notice);
        } else {
            title = "";
        }
        // Replaces any earlier progress popup so that updates reach the one shown.
        if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
            updateFirmwarePop.dismiss();
        }
        updateFirmwarePop = new UpdateFirmwarePop(mActivityReference.get(), title);
        updateFirmwarePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // RS001 X2 and P2 firmware shows "updating" with fake progress that starts after 1 s.
        // Everything else shows real download progress from the listener.
        if (UpdateType.FIRMWARE == updateType) {
            if (LoadViewState.USB_IR_RS001_X2 == this.currentLoadViewState || LoadViewState.USB_IR_RS001_P2 == this.currentLoadViewState) {
                updateFirmwarePop.startUpdating(R.string.updating);
                mHandler.postDelayed(runnable, 1000);
            } else {
                updateFirmwarePop.startDownloading(R.string.downloading);
            }
        } else if (UpdateType.APP == updateType) {
            updateFirmwarePop.startDownloading(R.string.downloading);
        } else if (UpdateType.OTA == updateType) {
            updateFirmwarePop.startDownloading(R.string.downloading);
        }

        // Preview is stopped before the download and any flash begin.
        if (rs001UpdateListener != null) {
            rs001UpdateListener.stopPreview();
        }

        downloadFirmware(downloadInfo, updateType);
    }

    /**
     * Maps one language object onto DesResult through Gson.
     */
    public static DesResult generate(JSONObject jsonObject) {
        return GsonUtils.fromJson(jsonObject.toString(), DesResult.class);
    }

    /**
     * Picks the "zh", "ru" or "en" object from the description JSON, following the stored language
     * setting, or the system locale when the setting is AUTO. A missing key or invalid JSON
     * returns null.
     */
    public static DesResult dealDescriptionByJson(String description) {
        try {
            JSONObject jsonObject = new JSONObject(description);
            String systemLanguage = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
            if (LanguageSet.AUTO.toString().equals(systemLanguage)) {
                if (LanguageUtil.getSystemLanguage().getLanguage().contains("zh")) {
                    return generate(jsonObject.getJSONObject("zh"));
                } else if (LanguageUtil.getSystemLanguage().getLanguage().contains("ru")) {
                    return generate(jsonObject.getJSONObject("ru"));
                } else {
                    return generate(jsonObject.getJSONObject("en"));
                }
            } else if (LanguageSet.ZH.toString().equals(systemLanguage)) {
                return generate(jsonObject.getJSONObject("zh"));
            } else if (LanguageSet.RU.toString().equals(systemLanguage)) {
                return generate(jsonObject.getJSONObject("ru"));
            } else {
                return generate(jsonObject.getJSONObject("en"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UpdateHelper dealDescriptionByLanguage " + e.getMessage());
            return null;
        }
    }

    /**
     * Same language choice for a description JSON with zh, ru and en fields. The default setting
     * comes from Constant.getDefaultLanguage, and if parsing fails the input string is returned as
     * it is, so plain text passes through.
     */
    public static String dealDescriptionByLanguage(String description) {
        try {
            MyUpdateInfoDescriptionBean myUpdateInfoDescriptionBean = new Gson().fromJson(description, MyUpdateInfoDescriptionBean.class);
            String systemLanguage = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
            if (LanguageSet.AUTO.toString().equals(systemLanguage)) {
                if (LanguageUtil.getSystemLanguage().getLanguage().contains("zh")) {
                    return myUpdateInfoDescriptionBean.getZh();
                } else if (LanguageUtil.getSystemLanguage().getLanguage().contains("ru")) {
                    return myUpdateInfoDescriptionBean.getRu();
                } else {
                    return myUpdateInfoDescriptionBean.getEn();
                }
            } else if (LanguageSet.ZH.toString().equals(systemLanguage)) {
                return myUpdateInfoDescriptionBean.getZh();
            } else if (LanguageSet.RU.toString().equals(systemLanguage)) {
                return myUpdateInfoDescriptionBean.getRu();
            } else {
                return myUpdateInfoDescriptionBean.getEn();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("UpdateHelper dealDescriptionByLanguage " + e.getMessage());
            return description;
        }
    }

    /**
     * Registers the listener before starting the download so that no early callback is missed. The
     * fail and complete paths remove it again.
     */
    private void downloadFirmware(DownloadInfo downloadInfo, UpdateType updateType) {
        AppUpdateUtils.getInstance().addAppDownloadListener(new AppDownloadListener() {
            @Override
            public void downloading(int progress) {
                LogUtils.i("update->downloading-" + progress);
                isDownloading = true;
                if (UpdateType.FIRMWARE == updateType) {
                    // Only these firmware devices show real download progress; RS001 devices are
                    // driven by the fake-progress runnable.
                    if ((LoadViewState.USB_IR_RS300_P2L == currentLoadViewState)
                            || (LoadViewState.USB_IR_RS300_P2L_X == currentLoadViewState)
                            || (LoadViewState.isX2ProOrX2LOrX15OrX919(currentLoadViewState))
                            || (LoadViewState.USB_IR_RS300_X3 == currentLoadViewState)
                            || (LoadViewState.isWifi(Constant.currentLoadViewState))) {
                        updateFirmwarePop.setProgress(progress);
                    }
                } else if (UpdateType.APP == updateType) {
                    updateFirmwarePop.setProgress(progress);
                } else if (UpdateType.OTA == updateType) {
                    updateFirmwarePop.setProgress(progress);
                }
            }

            @Override
            public void downloadFail(String msg) {
                //下载失败
                LogUtils.i("update->downloadFail：" + msg);
                // Removing the listeners keeps a later download from calling this one.
                AppUpdateUtils.getInstance().clearAllListener();
                isDownloading = false;
                updateFirmwareResult(false, getResource().getString(R.string.download_fail));
            }

            @Override
            public void downloadComplete(String path) {
                //下载完成
                AppUpdateUtils.getInstance().cancelTask();
                AppUpdateUtils.getInstance().clearAllListener();
                AppUpdateUtils.getInstance().clearAllData();
                isDownloading = false;
                LogUtils.i("downloadComplete " + updateType);
                if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
                    LogUtils.i("updateFirmwarePop.dismiss() ");
                    updateFirmwarePop.dismiss();
                }
                LogUtils.i("update->downloadComplete= 下载完成 filePath = " + path + " mainThread = " + ThreadUtils.isMainThread());
                if (UpdateType.FIRMWARE == updateType) {
                    // RS001 firmware is written from this app through the listener.
                    if ((LoadViewState.USB_IR_RS001_X2 == currentLoadViewState) || (LoadViewState.USB_IR_RS001_P2 == currentLoadViewState)) {
                        updateFirmWare(path, downloadInfo);
                    } else if (LoadViewState.isWifi(Constant.currentLoadViewState)) {
                        // Network work runs on a new thread. The file is sent over FTP on port 21
                        // to the address stored under WIFIBOX_IP_ADDRESS, into /socupdate/ with
                        // the same name. Each failure posts the fail popup to the main thread,
                        // because popups need it.
                        new Thread(() -> {
                            try {
                                FtpService ftpService = FtpService.getInstance();

                                String hostname = MMKV.defaultMMKV().decodeString("WIFIBOX_IP_ADDRESS");
                                int port = 21;
                                String username = "root";
                                String password = "FTP_PASSWORD_PLACEHOLDER";
                                File file = new File(path);
                                if (file.exists()) {
                                    boolean connect = ftpService.connect(hostname, port, username, password);
                                    if (connect) {
                                        String localFilePath = file.getAbsolutePath();
                                        String remoteFilePath = "/socupdate/" + file.getName();
                                        try {
                                            boolean isSuccess = ftpService.sendFile(localFilePath, remoteFilePath);
                                            if (isSuccess) {
                                                // After a successful send the app is told to
                                                // reconnect to the box, and one second later the
                                                // upgrade start event is posted.
                                                BaseApplication.getInstance().isNeedConnectWifiBox = true;
                                                LiveEventBus.get("WIFIBOX_START_FIRMWARE_UPGRADE", String.class).postDelay("", 1000);
                                                LogUtils.e("dev File sent successfully");
                                            } else {
                                                LogUtils.e("dev Failed to send file");
                                                MainHandler.getMainHandler().post(() -> updateFirmwareResult(false, ""));
                                            }
                                        } finally {
                                            // Disconnects whether the send succeeded or threw.
                                            if (ftpService.disconnect()) {
                                                LogUtils.e("dev Disconnected from FTP server");
                                            } else {
                                                LogUtils.e("dev Failed to disconnect from FTP server");
                                            }
                                        }
                                    } else {
                                        LogUtils.e("dev Failed to connect to FTP server");
                                        MainHandler.getMainHandler().post(() -> updateFirmwareResult(false, ""));
                                    }
                                } else {
                                    LogUtils.e("dev File does not exist: " + file.getAbsolutePath());
                                    MainHandler.getMainHandler().post(() -> updateFirmwareResult(false, ""));
                                }
                            } catch (Exception e) {
                                LogUtils.e("dev Exception: " + e.getMessage());
                                MainHandler.getMainHandler().post(() -> updateFirmwareResult(false, ""));
                            }
                        }).start();
                    } else {
                        LogUtils.i("update->downloadComplete= rs300");

                        // Other firmware closes the progress popup after 2 s. The path listener
                        // then flashes, and reports back through the rs300 callbacks below, which
                        // show their own popup.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_POP_DISMISS, 2000);
                        if (null != updateFilePathListener) {
                            updateFilePathListener.startUpdate(path, UpdateHelper.this);
                        }
                    }
                } else if (UpdateType.APP == updateType) {
                    // The downloaded APK goes to the system installer.
                    AppUtils.installApp(path);
                } else if (UpdateType.OTA == updateType) {
                    // The OTA package is handed to the system update activity by intent action,
                    // with "/sdcard" as its path and its file dialog turned off.
                    Intent intent_ota = new Intent("com.mbw.systemupdate");
                    intent_ota.putExtra("otaPackagePath", "/sdcard");
                    intent_ota.putExtra("isShowFileDialog", false);
                    mActivityReference.get().startActivity(intent_ota);
                }

            }

            @Override
            public void downloadStart() {
                //开始下载
                LogUtils.i("update->downloadStart");
            }

            @Override
            public void reDownload() {
                //重新下载
                LogUtils.i("update->reDownload");
            }

            @Override
            public void pause() {
                //暂停下载
                LogUtils.i("update->pause");
            }

        });
        AppUpdateUtils.getInstance().download(downloadInfo);
    }

    /**
     * Flashes RS001 firmware. The device must be connected when a listener is set, and the file
     * must be exactly 256 * 1024 = 262144 bytes; otherwise a failure popup is shown and nothing is
     * written.
     */
    private void updateFirmWare(String path, DownloadInfo downloadInfo) {
        // With no listener the connection test is skipped; the flash status then stays -1 and ends
        // as a failure.
        if (null != rs001UpdateListener && !rs001UpdateListener.connection()) {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_noconnect));
            return;
        }

        byte[] firmwareBytes = FileIOUtils.readFile2BytesByStream(path);
        if (firmwareBytes != null && firmwareBytes.length > 0) {
            LogUtils.i("firmwareBytes.length = " + firmwareBytes.length);
            if (firmwareBytes.length != 256 * 1024) {
                updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
                return;
            }

            // The flash call runs on a worker thread, and its result is moved back to the UI
            // thread before any popup is touched.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int status = -1;
                    if (null != rs001UpdateListener) {
                        status = rs001UpdateListener.updateFirmwareStatus(firmwareBytes);
                    }
                    LogUtils.i("update-readBytes->status=" + status);
                    // Fake progress stops as soon as a status is known, before the result popup is
                    // shown.
                    mHandler.removeCallbacks(runnable);

                    int finalStatus = status;
                    mActivityReference.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("update->status=" + finalStatus);
                            // Only status 0 is success. It clears the damaged-firmware flag, shows
                            // 100 and the success popup, announces the new version, deletes the
                            // temperature file and sets isSwitchHz.
                            if (finalStatus == 0) {
                                Constant.FIRMWARE_SYSTEM_DAMAGED = false;//更新固件正常了
                                //发送更新固件
                                updateFirmwarePop.setProgress(100);
                                updateFirmwareResult(true, "");
                                LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION").post(downloadInfo.getProdVersionName());
                                TemperatureDataFileManager.getInstance().deleteTemperatureFile();
                                BaseApplication.getInstance().isSwitchHz = true;
                            } else {
                                updateFirmwareResult(false, getResource().getString(R.string.firmware_update_retry));
                            }
                        }
                    });
                }
            }).start();
        } else {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
        }
    }


    /**
     * Closes the progress popup and stops fake progress, then shows the success or fail text
     * followed by content, e.g. the fail text followed by the download-fail text.
     */
    private void updateFirmwareResult(boolean result, String content) {
        if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
            updateFirmwarePop.dismiss();
        }
        mHandler.removeCallbacks(runnable);
        updateFirmwareResult((result ? getResource().getString(R.string.firmware_update_success) : getResource().getString(R.string.firmware_update_fail)) + content);
    }


    /**
     * Replaces any result popup that is already showing, and keeps the new one in the field so
     * destroy can close it.
     */
    private void updateFirmwareResult(String content) {
        LogUtils.i("updateFirmwareResult " + content);
        if (updateResultNoticePop != null && updateResultNoticePop.isShowing()) {
            updateResultNoticePop.dismiss();
        }
        updateResultNoticePop = new UpdateResultNoticePop(mActivityReference.get(), content, null);
        updateResultNoticePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Variant with a confirm action. Its popup lives only in a local variable, so destroy does not
     * close it.
     */
    private void updateFirmwareResult(String content, UpdateResultClickSureListener updateResultClickSureListener) {
        UpdateResultNoticePop updateResultNoticePop = new UpdateResultNoticePop(mActivityReference.get(), content, updateResultClickSureListener);
        updateResultNoticePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Bound to the looper of the thread that creates the instance. The rs300 callbacks post here
     * so their popup work runs on that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // This code is only logged.
            if (MESSAGE_WHAT_CHECK_UPDATE_SUCCESS == msg.what) {
                LogUtils.d("handleMessageMESSAGE_WHAT_CHECK_UPDATE_SUCCESS  isMainThread = " + ThreadUtils.isMainThread());
            } else if (msg.what == MESSAGE_WHAT_POP_DISMISS) {
                //关闭弹框
                if (updateFirmwarePop != null) {
                    updateFirmwarePop.dismiss();
                }
            } else if (msg.what == MESSAGE_WHAT_POP_SHOW) {
                if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
                    updateFirmwarePop.dismiss();
                }
                // The progress popup from startUpdateFirmware is shown again and switched to
                // "updating". This expects that popup to exist.
                updateFirmwarePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                updateFirmwarePop.startUpdating(R.string.updating);
            } else if (msg.what == MESSAGE_WHAT_POP_PROGRESS) {
                if (updateFirmwarePop != null) {
                    // arg1 carries the whole-number progress set by rs300UpdateProgress.
                    updateFirmwarePop.setUpdatingProgress(msg.arg1);
                }
            } else if (msg.what == MESSAGE_SHOW_SUCCESS_POP) {
                //关闭弹框
                if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
                    updateFirmwarePop.dismiss();
                }
                // Success popup whose confirm action routes to "/app/HomeActivity".
                updateFirmwareResult(getResource().getString(R.string.firmware_update_success), () -> ARouter.getInstance().build("/app/HomeActivity").navigation());
            }
        }
    };

    /**
     * Returns false right after raising the request; the answer arrives later in the activity's
     * permission result for request code 1001.
     */
    public boolean requestPermission() {
        if (PermissionUtils.isGranted(PermissionHelper.getWritePermission())) {
            return true;
        } else {
            ActivityCompat.requestPermissions(mActivityReference.get(), PermissionHelper.getWritePermission(), 1001);
            return false;
        }
    }

    /**
     * 下载过程中取消任务
     */
    public void cancelUpdateOrDownload() {
        // Only acts while a download is in progress; otherwise it does nothing.
        if (isDownloading) {
            AppUpdateUtils.getInstance().cancelTask();
            AppUpdateUtils.getInstance().clearAllListener();
            AppUpdateUtils.getInstance().clearAllData();
        }
    }

    /**
     * Closes every tracked popup, stops fake progress and clears isDownloading. It does not cancel
     * the download task or remove its listeners.
     */
    public void destroy() {
        if (null != updateCheckVersionPop) {
            updateCheckVersionPop.dismiss();
        }

        if (null != updateFirmwarePop) {
            updateFirmwarePop.dismiss();
        }
        if (null != updateResultNoticePop) {
            updateResultNoticePop.dismiss();
        }
        if (null != runnable) {
            mHandler.removeCallbacks(runnable);
        }
        isDownloading = false;
    }

    @Override
    public void rs300UpdateStart() {
        mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_SHOW);
    }

    /**
     * Fake-progress runnable rebuilt by each checkVersion call. startUpdateFirmware posts it only
     * for RS001 firmware.
     */
    private Runnable runnable;

    @Override
    public void rs300UpdateProgress(float progress) {
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT_POP_PROGRESS;
        message.arg1 = (int) progress;
        mHandler.sendMessage(message);
    }

    @Override
    public void rs300UpdateCancel() {
        mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_DISMISS);
    }

    @Override
    public void rs300UpdateSuccess() {
        Message message = Message.obtain();
        message.what = MESSAGE_SHOW_SUCCESS_POP;
        mHandler.sendMessage(message);
    }

    /**
     * Resources come from the current activity, so strings follow its configuration.
     */
    final Resources getResource() {
        return mActivityReference.get().getResources();
    }


    /**
     * Set by the owner of the RS300 flash. When it is null, downloaded firmware for those devices
     * is not flashed.
     */
    public void setUpdateFilePathListener(UpdateFilePathListener updateFilePathListener) {
        this.updateFilePathListener = updateFilePathListener;
    }

    /**
     * When this is never set, the device-mode test is false and the RS001 connection check is
     * skipped.
     */
    public void setUpdateListener(Rs001UpdateListener updateListener) {
        this.rs001UpdateListener = updateListener;
    }


    /**
     * Drops the reference after dismissing, so the next call does nothing.
     */
    public void hideNotificationPop() {
        if (notificationPopWindow != null && notificationPopWindow.isShowing()) {
            notificationPopWindow.dismiss();
            notificationPopWindow = null;
        }
    }

    /**
     * Only logs the message; no window is created.
     */
    private void showNotificationPop(String msg, UpdateType updateType) {
        LogUtils.i("showNotificationPop  content = " + msg + " " + updateType);
    }


    /**
     * isNeedUpdateFlag is true only from readyToDownload. A declined prompt reports false but
     * still passes the DownloadInfo, and every other false comes with null.
     */
    public interface UpdateResultCallBack {
        void checkVersionResult(UpdateType updateType, boolean isNeedUpdateFlag, DownloadInfo downloadInfo);
    }
}

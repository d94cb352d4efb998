/*
 * Checks a server for newer device firmware, then downloads and installs it. There are two
 * variants, chosen from the application's current load view state. checkVersion sends the server
 * reply to mHandler. operateCheckVersionResult checks the reply's code, data and version rules,
 * and readyToDownload turns an accepted reply into a DownloadInfo behind a confirm popup. On the
 * RS001 path the downloaded bytes are written by this class on a worker thread while a timer
 * advances the progress bar. On the other path the file path goes to an UpdateFilePathListener,
 * which reports back through the Rs300UpdateListener methods. init must run before any other
 * method, and results go to UpdateResultCallBack and result popups.
 */
package com.dalvitro.baselibrary.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.i_2;
import com.dalvitro.baselibrary.R;
import com.dalvitro.baselibrary.base.BaseApplication;
import com.dalvitro.baselibrary.bean.MyUpdateInfoDescriptionBean;
import com.dalvitro.baselibrary.global.Constant;
import com.dalvitro.baselibrary.global.LanguageSet;
import com.dalvitro.baselibrary.global.LoadViewState;
import com.dalvitro.baselibrary.listener.Rs001UpdateListener;
import com.dalvitro.baselibrary.listener.UpdateFilePathListener;
import com.dalvitro.baselibrary.listener.UpdateSelectCallBack;
import com.dalvitro.baselibrary.widget.UpdateCheckVersionPop;
import com.dalvitro.baselibrary.widget.UpdateFirmwarePop;
import com.dalvitro.baselibrary.widget.UpdateResultNoticePop;
import com.dalvitro.updatelibrary.http.TtitCallback;
import com.dalvitro.updatelibrary.interfaces.AppDownloadListener;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateInfoBean;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;

import m5.h_2;

public class UpdateHelper implements Rs300UpdateListener {

    /**
     * Lazily created by getInstance; the public constructor still lets other code build separate
     * instances.
     */
    private static UpdateHelper updateHelper;

    /**
     * Built in init; each run moves the RS001 progress bar one step and reschedules itself.
     */
    private Runnable runnable;

    /**
     * Dot-separated version of the installed firmware; comparisons need at least four numeric
     * parts.
     */
    private String currentVersion;
    /**
     * Message what-codes handled by mHandler; the four values must stay distinct.
     */
    private final int MESSAGE_WHAT_CHECK_UPDATE_SUCCESS = 1002;
    private final int MESSAGE_WHAT_POP_DISMISS = 10000;
    private final int MESSAGE_WHAT_POP_SHOW = 10001;
    private final int MESSAGE_WHAT_POP_PROGRESS = 10002;
    /**
     * Every popup, toast resource and permission call goes through get() on this reference, so
     * init must set it first.
     */
    private WeakReference<Activity> mActivityReference;
    private UpdateCheckVersionPop updateCheckVersionPop;
    private UpdateFirmwarePop updateFirmwarePop;
    private UpdateFilePathListener updateFilePathListener;
    private static final String permission =
            "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Supplies device connection state, preview stop, mode status and the RS001 firmware write;
     * every use is null-checked.
     */
    private Rs001UpdateListener rs001UpdateListener;
    //是否在首页
    private boolean isFromMainPage = false;
    /**
     * When false, most rejected checks report a result silently instead of showing a toast.
     */
    private boolean isShowToast = false;
    private UpdateResultCallBack updateResultCallBack;

    /**
     * These four fields are set only by initData and select the server query and the saved file
     * name.
     */
    private String tenantAppId;
    private String channelCode;
    private String fileNameHeader;
    private String fileSuffix;
    private boolean isRS001;//是否是rs001模组

    /**
     * Bound to the looper of the thread that builds the instance, so getInstance must first run on
     * the main thread for popup work here to be legal.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_WHAT_CHECK_UPDATE_SUCCESS == msg.what) {
                // The success message carries the raw server reply as its obj.
                String response = (String) msg.obj;
                operateCheckVersionResult(response);
            } else if (msg.what == MESSAGE_WHAT_POP_DISMISS) {
                if (null != updateFirmwarePop) {
                    updateFirmwarePop.dismiss();
                }
            } else if (msg.what == MESSAGE_WHAT_POP_SHOW) {
                if (null != updateFirmwarePop) {
                    // Sent by rs300UpdateStart, so the firmware popup reappears when the external
                    // install begins.
                    updateFirmwarePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    updateFirmwarePop.startUpdating(R.string.updating);
                }
            } else if (msg.what == MESSAGE_WHAT_POP_PROGRESS) {
                if (null != updateFirmwarePop) {
                    updateFirmwarePop.setProgress(msg.arg1);
                }
            }
        }
    };

    public UpdateHelper() {
    }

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
     * The activity is stored before initData and the timer is built here, so startUpdateFirmware
     * can post it later.
     */
    public void init(WeakReference<Activity> mActivityReference, String currentVersion) {
        this.mActivityReference = mActivityReference;
        initData();
        this.currentVersion = currentVersion;
        runnable = new Runnable() {
            @Override
            public void run() {
                // handler自带方法实现定时器
                if (updateFirmwarePop != null) {
                    // Adds one per tick and stops at 96, so only a successful write shows 100;
                    // from 0 the cap is reached after 96 ticks, about 163 s at 1700 ms each.
                    int progress = updateFirmwarePop.getCurrentProgress() + 1;
                    if (progress > 96) {
                        progress = 96;
                    }
                    updateFirmwarePop.setProgress(progress);
                }
                // Keeps rescheduling until removeCallbacks runs in the write thread,
                // updateFirmwareResult or destroy.
                mHandler.postDelayed(this, 1700);
            }
        };

    }

    private void initData() {
        // RS001 builds file names such as M2_Firmware_<version>.bin; every other state builds
        // RS300_X3_<version>.zip.
        if (LoadViewState.USB_IR_RS001 == BaseApplication.getInstance().currentLoadViewState) {
            tenantAppId = "m2_fw";
            channelCode = "standard";
            fileNameHeader = "M2_Firmware_";
            fileSuffix = ".bin";
            isRS001 = true;
        } else {
            tenantAppId = "fw_x3";
            channelCode = "official";
            fileNameHeader = "RS300_X3_";
            fileSuffix = ".zip";
            isRS001 = false;
        }
    }

    public void checkVersion(boolean isFromMainPage, boolean isShowToast) {
        // Without a network it reports false straight away and leaves both flags unchanged.
        if (!NetWorkUtils.isNetworkAvailable(mActivityReference.get())) {
            AppUtil.showCenterToast(getResource().getString(R.string.network_not_available));
            notifyCheckUpdateResult(false, null);
            return;
        }
        this.isFromMainPage = isFromMainPage;
        this.isShowToast = isShowToast;
        // The callback may arrive off the main thread, so the reply is passed to mHandler instead
        // of being handled here.
        APIUtils.checkFileUdpateInfo(tenantAppId, currentVersion,
                channelCode,
                new TtitCallback() {

                    @Override
                    public void onFailure(final Exception e) {
                        LogUtils.f("onFailure: " + e.getMessage());
                        e.printStackTrace();
                        // A request failure reports false without a toast, whatever isShowToast
                        // says.
                        notifyCheckUpdateResult(false, null);
                    }

                    @Override
                    public void onSuccess(String response) {
                        LogUtils.a("onSuccess: " + response);
                        response.replace("\\n", "\n");
                        response.replace("\"", "");
                        response.replace("\"", "");
                        LogUtils.a("onSuccess 2 : " + response);
                        // Message.obtain takes a pooled message instead of allocating a new one.
                        Message message = Message.obtain();
                        message.what = MESSAGE_WHAT_CHECK_UPDATE_SUCCESS;
                        message.obj = response;
                        mHandler.sendMessage(message);
                    }

                });
    }


    private void operateCheckVersionResult(String response) {
        // Each rejection below shows a toast only when isShowToast is set, then reports false. The
        // checks run in order: empty reply, response code, missing data, not newer, current below
        // the allowed minimum.
        if (null == response || response.isEmpty()) {
            if (isShowToast) {
                AppUtil.showCenterToast(R.string.firmware_update_file_request_fail);
            }
            notifyCheckUpdateResult(false, null);
            return;
        }

        try {
            // Any exception here, such as a non-numeric version part, goes to the catch, which
            // shows its toast even when isShowToast is false.
            UpdateInfoBean updateInfoBean = new h_2().b(response, UpdateInfoBean.class);
            if (updateInfoBean.getCode() != 200) {
                if (isShowToast) {
                    AppUtil.showCenterToast(R.string.firmware_update_request_fail);
                }
                notifyCheckUpdateResult(false, null);
                return;
            }
            if (null == updateInfoBean.getData()) {
                if (isShowToast) {
                    AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1001);
                }
                notifyCheckUpdateResult(false, null);
                return;
            } else if (!versionCompare(updateInfoBean.getData().getVersion())) {
                if (isShowToast) {
                    AppUtil.showCenterToast(R.string.firmware_update_local_newest);
                }
                notifyCheckUpdateResult(false, null);
                return;
            } else if (!lowestVersionCompare(updateInfoBean.getData().getAllowLowestVersion())) {
                if (isShowToast) {
                    AppUtil.showCenterToast(R.string.firmware_update_local_version_low);
                }
                notifyCheckUpdateResult(false, null);
                return;
            }

            readyToDownload(updateInfoBean);

        } catch (Exception e) {
            LogUtils.c("UpdateHelper MESSAGE_WHAT_CHECK_UPDATE_SUCCESS " + e.getMessage());
            AppUtil.showCenterToast(R.string.firmware_update_file_request_fail_1003);
            notifyCheckUpdateResult(false, null);
        }

    }

    private void readyToDownload(UpdateInfoBean updateInfoBean) {
        String fileUrl = updateInfoBean.getData().getDownloadUrl();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setApkUrl(fileUrl);
        downloadInfo.setForceUpdateFlag(updateInfoBean.getData().getForceUpdate());
        downloadInfo.setUpdateLog(dealDescriptionByLanguage(updateInfoBean.getData().getDescription()));
        downloadInfo.setProdVersionName(updateInfoBean.getData().getVersion());
        String fileName = fileNameHeader + updateInfoBean.getData().getVersion() + fileSuffix;
        downloadInfo.setFileNameWithExtra(fileName);
        // The callback learns an update exists before the popup decision, so it is told even when
        // the popup is skipped.
        notifyCheckUpdateResult(true, downloadInfo);

        // The popup is skipped only when AppUtil says not to notify for this version and the check
        // came from the main page; other checks always show it.
        if (!AppUtil.isNoticeFirmwareUpdate(downloadInfo.getProdVersionName())) {
            if (!isFromMainPage) {
            } else {
                return;
            }
        }
        // An open confirm popup is closed before a new one replaces it, so only one is visible.
        if (updateCheckVersionPop != null && updateCheckVersionPop.isShowing()) {
            updateCheckVersionPop.dismiss();
        }
        updateCheckVersionPop = new UpdateCheckVersionPop(mActivityReference.get(), downloadInfo, new UpdateSelectCallBack() {
            @Override
            public void selectUpdateResult(boolean isUpdate, boolean isGuideRequested) {
                if (isUpdate) {
                    // RS001 starts at once; the other path asks again in a notice dialog, whose
                    // cancel closes the popup and reports false.
                    if (isRS001) {
                        //rs001直接更新
                        startUpdateFirmware(downloadInfo);
                    } else {
                        //rs300选择升级时先弹窗提醒
                        DialogUtil.showNoticeDialog(mActivityReference.get(), getResource().getString(R.string.update_fw_notice_title), getResource().getString(R.string.update_fw_notice_content),
                                new DialogUtil.OnNoticeDialogClickListener() {
                                    @Override
                                    public void onCancelClickListener() {
                                        if (updateCheckVersionPop != null) {
                                            updateCheckVersionPop.dismiss();
                                        }
                                        notifyCheckUpdateResult(false, null);
                                    }

                                    @Override
                                    public void onSureClickListener() {
                                        startUpdateFirmware(downloadInfo);
                                    }
                                });

                    }


                } else {
                    // Declining only shows the guide text when the popup asked for it and the
                    // check came from the main page.
                    if (isGuideRequested && isFromMainPage) {
                        updateFirmwareResult(getResource().getString(R.string.firmware_update_guide));
                    }
                }

            }
        });
        updateCheckVersionPop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void notifyCheckUpdateResult(boolean status, DownloadInfo downloadInfo) {
        if (this.updateResultCallBack != null) {
            updateResultCallBack.checkVersionResult(status, downloadInfo);
        }
    }

    private void startUpdateFirmware(DownloadInfo downloadInfo) {
        // requestPermission returns false while it asks, so the user must confirm the update again
        // after granting.
        if (!requestPermission()) {
            AppUtil.showCenterToast(getResource().getString(R.string.no_permission));
            return;
        }

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            AppUtil.showCenterToast(R.string.firmware_update_SDK_not_mounted);
            return;
        }
        LogUtils.f("null != updateCheckVersionPop " + ((null != updateCheckVersionPop) ? true : false) + ",updateCheckVersionPop.isShowing()= " + updateCheckVersionPop.isShowing());
        if (updateCheckVersionPop != null && updateCheckVersionPop.isShowing()) {
            updateCheckVersionPop.dismiss();
        }
        // A new progress popup is built for each attempt.
        updateFirmwarePop = new UpdateFirmwarePop(mActivityReference.get());
        updateFirmwarePop.showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // RS001 starts the timer after 1 s; the other path shows real download progress from
        // downloading.
        if (isRS001) {
            updateFirmwarePop.startUpdating(R.string.updating);
            mHandler.postDelayed(runnable, 1000);
        } else {
            updateFirmwarePop.startUpdating(R.string.downloading);
        }
        //升级前先停止预览
        if (this.rs001UpdateListener != null) {
            rs001UpdateListener.stopPreview();
        }
        downloadFirmware(downloadInfo);
    }

    private void downloadFirmware(DownloadInfo downloadInfo) {

        // The listener is registered before download starts, so no callback is missed.
        AppUpdateUtils.getInstance().addAppDownloadListener(new AppDownloadListener() {
            @Override
            public void downloadComplete(String path) {
                // Cancelling the task and clearing listeners and data means this listener cannot
                // fire again and the next download starts fresh.
                AppUpdateUtils.getInstance().cancelTask();
                AppUpdateUtils.getInstance().clearAllListener();
                AppUpdateUtils.getInstance().clearAllData();

                String filePath = path;
                LogUtils.f("update->downloadComplete= 下载完成");
                if (isRS001) {
                    updateFirmWare(filePath, downloadInfo);
                } else {
                    LogUtils.f("update->downloadComplete= rs300");
                    // The popup closes 2 s later. The file then goes to updateFilePathListener
                    // with this object as its Rs300UpdateListener, and progress returns through
                    // rs300UpdateProgress. Without that listener, nothing further happens.
                    mHandler.sendEmptyMessageDelayed(MESSAGE_WHAT_POP_DISMISS ,2 * 1000);
                    if (updateFilePathListener != null)
                        updateFilePathListener.startUpdate(filePath, UpdateHelper.this);
                }
            }

            @Override
            public void downloadFail(String msg) {
                LogUtils.f("update->downloadFail= 下载失败");
                // updateFirmwareResult closes the progress popup and stops the timer before
                // showing the failure.
                updateFirmwareResult(false, "固件安装包下载失败");
            }

            @Override
            public void downloadStart() {

            }

            @Override
            public void downloading(int progress) {
                // Only the non-RS001 path shows download progress; the RS001 bar is driven by the
                // timer.
                if (!isRS001) {
                    updateFirmwarePop.setProgress(progress);
                }
            }

            @Override
            public void pause() {

            }

            @Override
            public void reDownload() {

            }
        });
        AppUpdateUtils.getInstance().download(downloadInfo);
        LogUtils.f("update->download= 开始下载");
    }

    private void updateFirmWare(String filePath, DownloadInfo downloadInfo) {
        // The connection check applies only when a listener is set.
        if (rs001UpdateListener != null && !rs001UpdateListener.connection()) {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_noconnect));
            return;
        }

        byte[] firmwareBytes = i_2.a(filePath);
        if (firmwareBytes == null || firmwareBytes.length <= 0) {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
            return;
        }
        LogUtils.f("firmwareBytes.length = " + firmwareBytes.length);
        // The firmware must be exactly 256 * 1024 = 262144 bytes; any other size is reported with
        // the same message as empty data.
        if (firmwareBytes.length != 256 * 1024) {
            updateFirmwareResult(false, getResource().getString(R.string.firmware_data_null));
            return;
        }


        // The write runs on its own thread, and its result is handled back on the UI thread
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when no listener is set, which counts as a failure below.
                int status = -1;
                if (rs001UpdateListener != null)
                    status = rs001UpdateListener.updateFirmwareStatus(firmwareBytes);
                LogUtils.f("update-readBytes->status=" + status);
                // The timer stops as soon as the write returns, whatever the status.
                mHandler.removeCallbacks(runnable);
                int finalStatus = status;
                mActivityReference.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.f("update->status=" + finalStatus);
                        // Only status 0 counts as success.
                        if (finalStatus == 0) {
                            Constant.FIRMWARE_SYSTEM_DAMAGED = false;
                            updateFirmwarePop.setProgress(100);
                            updateFirmwareResult(true, "");

                            // Posts the newly installed version on the
                            // CURRENT_UPDATE_FIRMWARE_VERSION event key.
                            LiveEventBus.get("CURRENT_UPDATE_FIRMWARE_VERSION").post(downloadInfo.getProdVersionName());
                            //升级完成后删除温度数据文件
                            TemperatureDataFileManager.getInstance().deleteTemperatureFile();
                            BaseApplication.getInstance().isSwitchHz = true;
                        } else {
                            updateFirmwareResult(false, getResource().getString(R.string.firmware_update_retry));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Closes the progress popup and stops the timer, then puts the success or fail string before
     * message; success with "" shows only the success string.
     */
    private void updateFirmwareResult(boolean status, String message) {
        if (updateFirmwarePop != null && updateFirmwarePop.isShowing()) {
            updateFirmwarePop.dismiss();
        }
        mHandler.removeCallbacks(runnable);
        updateFirmwareResult((status ? getResource().getString(R.string.firmware_update_success) : getResource().getString(R.string.firmware_update_fail)) + message);
    }

    private void updateFirmwareResult(String message) {
        new UpdateResultNoticePop(mActivityReference.get(), message)
                .showAtLocation(mActivityReference.get().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private Resources getResource() {
        return this.mActivityReference.get().getResources();
    }


    /**
     * The description holds per-language texts read into MyUpdateInfoDescriptionBean and chosen by
     * the stored LANGUAGE_SET. AUTO follows a system language containing zh or ru, and every other
     * case gets English. If reading fails, the raw description is returned.
     */
    private String dealDescriptionByLanguage(String description) {
        try {
            MyUpdateInfoDescriptionBean myUpdateInfoDescriptionBean = new h_2().b(description, MyUpdateInfoDescriptionBean.class);
            String selectLanguage = MMKV.defaultMMKV().decodeString("LANGUAGE_SET", Constant.LANGUAGE_SET_DEF);
            if (LanguageSet.AUTO.toString().equals(selectLanguage)) {
                if (AppUtil.getSystemLanguage().getLanguage().contains("zh")) {
                    return myUpdateInfoDescriptionBean.getZh();
                } else if (AppUtil.getSystemLanguage().getLanguage().contains("ru")) {
                    return myUpdateInfoDescriptionBean.getRu();
                } else {
                    return myUpdateInfoDescriptionBean.getEn();
                }
            } else if (LanguageSet.ZH.toString().equals(selectLanguage)) {
                return myUpdateInfoDescriptionBean.getZh();
            } else if (LanguageSet.RU.toString().equals(selectLanguage)) {
                return myUpdateInfoDescriptionBean.getRu();
            } else {
                return myUpdateInfoDescriptionBean.getEn();
            }
        } catch (Exception e) {
            LogUtils.c("UpdateHelper dealDescriptionByLanguage " + e.getMessage());
            return description;
        }
    }

    /**
     * When true, both version checks pass, so any remote firmware is offered.
     */
    private boolean getDeviceModeStatus() {
        if (rs001UpdateListener != null && rs001UpdateListener.modIsNotNormal())
            return true;
        return false;
    }

    private boolean versionCompare(String remoteVersion) {
        if (getDeviceModeStatus())
            return true;

        if (TextUtils.isEmpty(remoteVersion) || !remoteVersion.contains(".")) {
            return false;
        }
        String[] remoteVersionArr = remoteVersion.split("\\.");
        String[] currentVersionArr = currentVersion.split("\\.");
        if (remoteVersionArr.length < 4 || currentVersionArr.length < 4) {
            return false;
        }

        for (int i = 0; i < 4; ++i) {
            LogUtils.f("currentVersionArr[i]=" + currentVersionArr[i] + ",remoteVersionArr[i]=" + remoteVersionArr[i]);
            if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(remoteVersionArr[i])) {
                return false;
            } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(remoteVersionArr[i])) {
                return true;
            }
        }
        return false;
    }

    private boolean lowestVersionCompare(String allowLowestVersion) {
        if (getDeviceModeStatus())
            return true;

        if (TextUtils.isEmpty(allowLowestVersion) || !allowLowestVersion.contains(".")) {
            return false;
        }
        String[] allowLowestVersionArr = allowLowestVersion.split("\\.");
        String[] currentVersionArr = currentVersion.split("\\.");
        if (allowLowestVersionArr.length < 4 || currentVersionArr.length < 4) {
            return false;
        }

        for (int i = 0; i < 4; ++i) {
            LogUtils.f("currentVersionArr[i]=" + currentVersionArr[i] + ",lowestVersionArr[i]=" + allowLowestVersionArr[i]);
            if (Integer.parseInt(currentVersionArr[i]) > Integer.parseInt(allowLowestVersionArr[i])) {
                return true;
            } else if (Integer.parseInt(currentVersionArr[i]) < Integer.parseInt(allowLowestVersionArr[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Closes both popups and stops the timer; the listeners, callback and singleton are left in
     * place.
     */
    public void destroy() {
        if (null != updateCheckVersionPop) {
            updateCheckVersionPop.dismiss();
        }
        if (null != updateFirmwarePop) {
            updateFirmwarePop.dismiss();
        }
        if (null != runnable) {
            mHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Asks with request code 1001; the answer goes to the activity's onRequestPermissionsResult,
     * not to this class.
     */
    public boolean requestPermission() {
        if (ContextCompat.checkSelfPermission(mActivityReference.get(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivityReference.get(),
                new String[]{permission},
                1001);
        return false;
    }

    public void setUpdateListener(Rs001UpdateListener rs001UpdateListener) {
        this.rs001UpdateListener = rs001UpdateListener;
    }

    public void setUpdateFilePathListener(UpdateFilePathListener updateFilePathListener) {
        this.updateFilePathListener = updateFilePathListener;
    }

    @Override
    public void rs300UpdateStart() {
       // These callbacks may arrive on other threads, so popup work is sent through mHandler.
       mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_SHOW);
    }

    @Override
    public void rs300UpdateProgress(float progress) {

        Message message = Message.obtain();
        message.what = MESSAGE_WHAT_POP_PROGRESS;
        // The cast cuts off the fraction, so 45.9 shows as 45.
        message.arg1 = (int) progress;
        mHandler.sendMessage(message);
    }

    @Override
    public void rs300UpdateCancel() {
        mHandler.sendEmptyMessage(MESSAGE_WHAT_POP_DISMISS);
    }

    public void setUpdateResultCallBack(UpdateResultCallBack updateResultCallBack) {
        this.updateResultCallBack = updateResultCallBack;
    }

    public interface UpdateResultCallBack {
        //status true 有升级包   status false 无升级包或者不升级
        void checkVersionResult(boolean status, DownloadInfo downloadInfo);
    }
}

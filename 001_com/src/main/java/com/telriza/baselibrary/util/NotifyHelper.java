/*
 * Shows a notification popup in plugin-type products at most once per calendar day. updateNotify
 * compares the time stored in NOTIFICATION_TIME with today. If it is a different day, it requests
 * update info using a fixed version and a channel chosen by build type. A successful response is
 * cached under NOTIFY_DES_RESULT, parsed into a DesResult and shown. A failed request falls back
 * to the cached description. showNotificationPop always runs on the UI thread, records the display
 * time and replaces any popup already shown.
 */
package com.telriza.baselibrary.util;

import android.app.Activity;
import android.view.Gravity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.telriza.baselibrary.http.TtitCallback;
import com.dalvitro.updatelibrary.model.UpdateInfoBean;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.bean.DesResult;
import com.telriza.baselibrary.global.ProductType;
import com.telriza.baselibrary.global.UpdateType;
import com.telriza.baselibrary.widget.NotificationPopWindow;

/**
 * 更新通知
 */
public class NotifyHelper {
    private Activity activity;
    private NotificationPopWindow notificationPopWindow;

    private String channelCode;
    private String currentVersion;
    private String tenantAppId;

    public NotifyHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Network callbacks may arrive off the main thread, so the popup work is posted to the UI
     * thread. The timestamp is written only here, so the once-a-day check counts only popups that
     * were actually displayed.
     */
    private void showNotificationPop(DesResult desResult) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MMKV.defaultMMKV().encode("NOTIFICATION_TIME",System.currentTimeMillis());
                // Dismissing the current popup first means at most one window is visible before
                // the field is overwritten with the new one.
                hideNotificationPop();
                notificationPopWindow = new NotificationPopWindow(activity,desResult);
                notificationPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Does nothing when no popup has been created yet or the current one is already dismissed.
     */
    public void hideNotificationPop(){
        if (notificationPopWindow != null && notificationPopWindow.isShowing()){
            notificationPopWindow.dismiss();
        }
    }


    public NotifyHelper updateNotify() {
        LogUtils.i("updateNotify");
        if (ProductType.isPluginType()) {
            // If nothing was ever stored, the default 0 is the epoch instant, which is never
            // today, so the first run always fetches.
            long oldNotificationTime = MMKV.defaultMMKV().decodeLong("NOTIFICATION_TIME",0);
            if (!TimeUtils.isToday(oldNotificationTime)) {
                tenantAppId = "YOUR_TENANT_APP_ID";
                if (BaseApplication.getInstance().isDebugVersion()){
                    // Debug builds query the "test" channel; other builds query
                    // "release_pic_wechat".
                    channelCode = "test";
                }else{
                    channelCode = "release_pic_wechat";
                }

                UpdateType updateType = UpdateType.NOTIFY;
                // A fixed version string is sent instead of the app's own version.
                currentVersion = "0.0.0.0";
                LogUtils.d("channelCode = " + channelCode);
                APIUtils.checkFileUdpateInfo(tenantAppId, currentVersion, channelCode, new TtitCallback() {
                    @Override
                    public void onFailure(Exception exception) {
                        LogUtils.i("onFailure: " + exception);

                        // Falls back to the last cached description. Nothing is shown when no
                        // description was cached or it cannot be parsed into a DesResult.
                        final DesResult oldDesResult = UpdateHelper.dealDescriptionByJson(MMKV.defaultMMKV().decodeString("NOTIFY_DES_RESULT"));
                        if (oldDesResult != null) {
                            showNotificationPop(oldDesResult);
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("onSuccess: " + s + " " + updateType + " isMainThread =" + ThreadUtils.isMainThread());
                        s.replace("\\n", "\n");
                        s.replace("\"", "");
                        s.replace("\"", "");

                        try {
                            UpdateInfoBean updateInfoBean = new Gson().fromJson(s, UpdateInfoBean.class);
                            // Only a response code of 200 updates the cache and shows the popup.
                            // Any exception thrown while parsing or reading the data is caught
                            // below and only printed.
                            if (updateInfoBean.getCode() == 200) {
                                final String newNotifyDes = updateInfoBean.getData().getDescription();
                                MMKV.defaultMMKV().encode("NOTIFY_DES_RESULT", newNotifyDes);
                                DesResult desResult = UpdateHelper.dealDescriptionByJson(newNotifyDes);
                                if (desResult != null) {
                                    showNotificationPop(desResult);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                return this;
            }
        }
        // Also reached for non-plugin products, which skip the whole check. Both paths return this
        // so calls can be chained.
        LogUtils.i("DateUtils.isToday true");
        return this;
    }
}

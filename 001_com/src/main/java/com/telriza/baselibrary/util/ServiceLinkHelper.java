/*
 * Fetches the service link URL from the update server's file-info endpoint, publishes it to
 * BaseApplication.serviceLinkUrl and caches it in the default MMKV store. Debug builds query the
 * test_url channel and other builds the official one. A failed request falls back to the cached
 * value, so the link stays available after one earlier success.
 */
package com.telriza.baselibrary.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.telriza.baselibrary.http.TtitCallback;
import com.dalvitro.updatelibrary.model.UpdateInfoBean;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.global.UpdateType;

import org.json.JSONObject;

public class ServiceLinkHelper {

    public void updateServiceLink() {
        String channelCode = BaseApplication.getInstance().isDebugVersion() ? "test_url" : "official";
        // Only logged in onSuccess; it does not change the request.
        UpdateType updateType = UpdateType.NOTIFY;
        LogUtils.d("channelCode = " + channelCode);
        APIUtils.checkFileUdpateInfo("thermal_eye_x_service_link", "0.0.0.0", channelCode, new TtitCallback() {

            @Override
            public void onFailure(Exception e) {
                LogUtils.i("onFailure: " + e.getMessage());
                // 请求失败时使用本地保存的链接
                LogUtils.d("link_url: " + MMKV.defaultMMKV().decodeString("serviceLinkUrl"));
                String linkUrl = MMKV.defaultMMKV().decodeString("serviceLinkUrl");
                // An empty or missing cached value leaves serviceLinkUrl unchanged.
                if (!TextUtils.isEmpty(linkUrl)) {
                    BaseApplication.getInstance().serviceLinkUrl = linkUrl;
                }
            }

            @Override
            public void onSuccess(String json) {
                LogUtils.d("onSuccess: " + json + " " + updateType + " isMainThread =" + ThreadUtils.isMainThread());
                try {
                    Gson gson = new Gson();
                    UpdateInfoBean updateInfo = gson.fromJson(json, UpdateInfoBean.class);
                    // Any code other than 200 returns without touching the stored or current link.
                    if (updateInfo.getCode() != 200) {
                        return;
                    }
                    // The link is carried as a JSON object inside the description text. A null
                    // data object or a non-JSON description throws, is caught below and changes
                    // nothing.
                    JSONObject jsonObject = new JSONObject(updateInfo.getData().getDescription());
                    // optString returns an empty string when linkUrl is absent, and that value is
                    // stored and published as-is.
                    String linkUrl = jsonObject.optString("linkUrl");
                    MMKV.defaultMMKV().encode("serviceLinkUrl",linkUrl);
                    BaseApplication.getInstance().serviceLinkUrl = linkUrl;
                    LogUtils.d("link_url: " + BaseApplication.getInstance().serviceLinkUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}

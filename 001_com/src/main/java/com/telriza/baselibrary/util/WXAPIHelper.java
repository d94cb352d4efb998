/*
 * Wraps the WeChat open SDK. regToWxOpenAPI creates the API object with the application context
 * and registers it, and registers it again each time the refresh broadcast arrives. openWeWork
 * then uses that object to open a customer-service chat for the set corp ID, using the link held
 * by BaseApplication. If WeChat reports too low an API level, or any step throws, a centered toast
 * asks the user to install WeChat.
 */
package com.telriza.baselibrary.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.blankj.utilcode.util.ActivityUtils;
import com.gartelor.reslibrary.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telriza.baselibrary.base.BaseApplication;

public class WXAPIHelper {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Null until regToWxOpenAPI runs; getIWXApi returns it as it stands.
     */
    private IWXAPI api;
    private static WXAPIHelper wxapiHelper;

    /**
     * Creates the shared helper lazily on the first call.
     */
    public static WXAPIHelper getInstance() {
        if (wxapiHelper == null) {
            wxapiHelper = new WXAPIHelper();
        }
        return wxapiHelper;
    }

    public IWXAPI getIWXApi() {
        return api;
    }

    public void openWeWork(Context context) {
        try {
            // 微信版本需支持企业微信客服
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                //企业ID
                req.corpId = "YOUR_CORP_ID";
                //客服聊天链接
                req.url = BaseApplication.getInstance().serviceLinkUrl;
                api.sendReq(req);
            } else {
                AppUtil.showCenterToast(AppUtil.getString(ActivityUtils.getTopActivity(), R.string.please_install_wechat));
            }
        } catch (Exception e) {
            // If regToWxOpenAPI has not run yet, the null api throws here and shows the same
            // toast.
            AppUtil.showCenterToast(AppUtil.getString(ActivityUtils.getTopActivity(), R.string.please_install_wechat));
        }
    }

    public void regToWxOpenAPI() {
        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance().getApplicationContext(), APP_ID);
        api.registerApp(APP_ID);
        // Registers the app again each time this broadcast arrives.
        AppUtil.registerReceiver(BaseApplication.getInstance(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
}

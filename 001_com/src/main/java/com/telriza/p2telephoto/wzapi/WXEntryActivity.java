/*
 * Receives callbacks from the WeChat Open SDK. Each incoming intent, whether it arrives at
 * creation or when the activity is reused, goes to the shared API object held by WXAPIHelper. That
 * object dispatches the intent back to onReq or onResp on this activity. Both callbacks only log
 * what they receive.
 */
package com.telriza.p2telephoto.wzapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telriza.baselibrary.util.WXAPIHelper;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // Any exception thrown during dispatch is printed and swallowed, so creation still
            // completes.
            WXAPIHelper.getInstance().getIWXApi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        WXAPIHelper.getInstance().getIWXApi().handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        LogUtils.i("onReq baseReq = " + baseReq.toString());
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        LogUtils.i("onResp baseResp = " + baseResp.toString());

    }

}

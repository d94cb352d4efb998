package com.telriza.p2telephoto.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.util.NetWorkUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Registered by HomeActivity for CONNECTIVITY_ACTION. Posts whether the network is available on
 * "ACTION_NETWORK_CONNECTIVITY", which BaseActivity observes to schedule the update check.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean active = NetWorkUtils.isNetworkAvailable(context);
            LogUtils.i("NetworkChangeReceiver active = " + active);
            LiveEventBus.get("ACTION_NETWORK_CONNECTIVITY").post(active);
        }
    }
}

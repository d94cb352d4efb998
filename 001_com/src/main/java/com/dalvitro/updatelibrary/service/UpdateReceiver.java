/*
 * Maps two package-prefixed broadcast actions onto the shared AppUpdateUtils instance: one repeats
 * the last download, the other cancels the running request.
 */
package com.dalvitro.updatelibrary.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvitro.updatelibrary.util.AppUpdateUtils;

/** The actions UpdateService registers: "<package>app.re_download" and "<package>app.download_cancel". */
public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is the package name with the suffix appended directly, with no separator; any
        // other action is ignored.
        if ((context.getPackageName() + "app.re_download").equals(action)) {
            AppUpdateUtils.getInstance().reDownload();
        } else if ((context.getPackageName() + "app.download_cancel").equals(action)) {
            AppUpdateUtils.getInstance().cancelTask();
        }
    }
}

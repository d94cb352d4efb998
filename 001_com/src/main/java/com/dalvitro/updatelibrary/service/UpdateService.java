/*
 * Keeps one UpdateReceiver listening for three broadcast actions for as long as this unbindable
 * service lives.
 */
package com.dalvitro.updatelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class UpdateService extends Service {
    private UpdateReceiver updateReceiver = new UpdateReceiver();

    public UpdateService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each action is the package name followed directly by the suffix, with no separator, so
        // senders must build it the same way.
        registerReceiver(updateReceiver, new IntentFilter(getPackageName() + "app.update"));
        registerReceiver(updateReceiver, new IntentFilter(getPackageName() + "app.re_download"));
        registerReceiver(updateReceiver, new IntentFilter(getPackageName() + "app.download_cancel"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // One unregister call removes all three filters registered for this receiver.
        unregisterReceiver(updateReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

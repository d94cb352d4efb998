/*
 * Runs the app's background work: on creation it starts a one-shot startup task on a single worker
 * thread and listens for Bluetooth adapter state changes, and on request it runs a BLE heartbeat
 * every 3 seconds on its own scheduler. The startup task, the heartbeat and the discovery timer
 * are MyServiceRunnable instances that read and write this service's public fields, such as mmkv,
 * isConnectedDeviceFounded and bleDiscoveryCountDownTimer. onDestroy unregisters the receiver,
 * shuts down both executors, ends the timer and resets the flags.
 */
package com.telriza.p2telephoto.home;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.util.AppUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyService extends Service {
    public MyServiceBinder myBinder;
    public ExecutorService workExecutorService;
    public ScheduledExecutorService scheduledExecutorService;
    /**
     * The default store, from which the startup task reads the saved device ids.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    public BluetoothFoundReceiver bluetoothFoundReceiver;
    /**
     * Set to true by the heartbeat task each time it runs, and reset when the heartbeat is stopped
     * or the service is destroyed.
     */
    public boolean isBleHeartBeatRunnint = false;
    /**
     * Stops one discovery from connecting twice: the first matching saved device sets it, and
     * later matches are ignored until onDestroy resets it.
     */
    public boolean isConnectedDeviceFounded = false;
    public CountDownTimer bleDiscoveryCountDownTimer;
    public final MyServiceRunnable workRunnable;

    public MyService() {
        LogUtils.i("MyService");
        myBinder = new MyServiceBinder();
        // The binder holds the service only weakly, so a client keeping the binder does not keep
        // the service reachable.
        myBinder.reference = new WeakReference(this);
        workRunnable = new MyServiceRunnable(this, 0);
    }

    /**
     * true starts the BLE heartbeat (MyServiceRunnable classId 2) every 3 s if it is not running;
     * false stops it.
     */
    public void startBleHeartBeat(boolean start) {
        LogUtils.i("startBleHeartBeat " + start);
        // Because of the null check, repeated start calls do nothing; the first beat is sent at
        // once, then at 3, 6 and 9 s and so on.
        if (start && scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new MyServiceRunnable(this, 2), 0, 3, TimeUnit.SECONDS);
        } else if (!start && scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
            isBleHeartBeatRunnint = false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.i("MyService-onBind");
        return myBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("MyService-onCreate");
        workExecutorService = Executors.newSingleThreadExecutor();
        workExecutorService.execute(workRunnable);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        bluetoothFoundReceiver = new BluetoothFoundReceiver(this,bluetoothAdapter);
        IntentFilter filter = new IntentFilter();
        // Only adapter state changes are subscribed, so this registration never reaches the
        // receiver's discovery branches.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        AppUtil.registerReceiver(this, bluetoothFoundReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("MyService-onDestroy");
        if (bluetoothFoundReceiver != null){
            AppUtil.unregisterReceiver(this,bluetoothFoundReceiver);
            bluetoothFoundReceiver = null;
        }
        myBinder = null;
        isBleHeartBeatRunnint = false;
        if (scheduledExecutorService != null){
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        isConnectedDeviceFounded = false;
        if (workExecutorService != null){
            workExecutorService.shutdownNow();
            workExecutorService = null;
        }
        if (bleDiscoveryCountDownTimer != null){
            // onFinish is called directly before cancel, so the timer's finish logic still runs
            // when the service ends early.
            bleDiscoveryCountDownTimer.onFinish();
            bleDiscoveryCountDownTimer.cancel();
            bleDiscoveryCountDownTimer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("MyService-onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.i("MyService-onUnbind");
        return super.onUnbind(intent);
    }
}

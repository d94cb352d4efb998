/*
 * Reacts to Bluetooth adapter broadcasts for the BLE range link: when the adapter turns off it
 * marks the link as disconnected and announces that on the event bus, and when it turns on it
 * reconnects to the device id ECBLE last kept. The service that creates this receiver passes
 * itself in, and it is used as the context for that reconnect. Discovery-start, discovery-finish
 * and device-found actions reach branches with no body, so only adapter state changes do any work.
 */
package com.telriza.p2telephoto.home;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.blerange.ECBLE;

public final class BluetoothFoundReceiver extends BroadcastReceiver {
    private final MyService service;
    private final BluetoothAdapter bluetoothAdapter;

    public BluetoothFoundReceiver(MyService service, BluetoothAdapter bluetoothAdapter) {
        this.service = service;
        this.bluetoothAdapter = bluetoothAdapter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)){
                //开始扫描
            }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)){
                //结束扫描

            }else if(BluetoothDevice.ACTION_FOUND.equals(action)){//扫描到设备
            }
            else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
                // State is read from the intent, so each broadcast is handled with the state it
                // carried, even during quick toggles.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    // The shared flag is cleared before posting, so the connectivity channel
                    // receives false rather than a stale true.
                    case BluetoothAdapter.STATE_OFF:
                        ECBLE.getInstance().connectFlag = false;
                        LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY",Boolean.class).post(ECBLE.getInstance().connectFlag);
                        LiveEventBus.get("reconnect",Boolean.class).post(true);
                        LogUtils.d("BluetoothAdapter.STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.d("BluetoothAdapter.STATE_TURNING_ON");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.d("BluetoothAdapter.STATE_ON");
                        // Uses whatever device id ECBLE holds at this moment, with the owning
                        // service as the context.
                        ECBLE.getInstance().createBLEConnection(service,ECBLE.getInstance().bleDeviceId);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("BluetoothAdapter.STATE_TURNING_OFF");
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from the ECBLE or event-bus calls is printed and swallowed, so it does
            // not propagate out of onReceive.
            e.printStackTrace();
        }
    }
}

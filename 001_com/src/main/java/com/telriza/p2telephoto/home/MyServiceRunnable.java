/*
 * Performs one of three service jobs, chosen by classId: 0 copies the bundled ISP configuration
 * assets to their app paths and then tries to reconnect to a previously saved BLE device, 1
 * creates the discovery count-down timer, and any other value sends one BLE heartbeat. MyService
 * runs id 0 once on its worker executor and schedules id 2 every 3 seconds; id 1 is run directly
 * on the main thread from the reconnect path. The jobs share state through MyService fields, not
 * through return values.
 */
package com.telriza.p2telephoto.home;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.telriza.baselibrary.base.BaseApplication;
import com.telriza.baselibrary.blerange.BluetoothMsg;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.util.File2Gallery;
import com.telriza.baselibrary.util.MainHandler;
import com.telriza.wifimoudle.WifiFragment$2;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class MyServiceRunnable implements Runnable{
    /**
     * Selects the job in run; every value other than 0 and 1 falls to the heartbeat.
     */
    public final int classId;
    public final MyService myService;

    public MyServiceRunnable(MyService myService, int classId) {
        this.classId = classId;
        this.myService = myService;
    }

    @Override
    public final void run() {
        MyService myService = this.myService;
        switch (classId){
            // Each isp/ asset is copied to a path field of the application instance; the copies
            // run one after another and finish before the reconnect attempt below.
            case 0:
                Context applicationContext = myService.getApplicationContext();
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_black_bird_green.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_BLACK_BIRD_GREEN_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_black_bird_red.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_BLACK_BIRD_RED_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_bird.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_BIRD_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_bird_RH.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_BIRD_RH_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_normal.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_normal_BH_1.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_1);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_normal_BH_2.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_BH_2);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_H_normal_WH.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_HIGH_NORMAL_PATH_WH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_static_lib_encrypt_base64.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_STATIC_LIB_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_switch_25_mobi.json", BaseApplication.getInstance().ISP_SWITCH_25HZ_PATH_MOBI);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_switch_25.json", BaseApplication.getInstance().ISP_SWITCH_25HZ_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_switch_50.json", BaseApplication.getInstance().ISP_SWITCH_50HZ_PATH);
                Objects.requireNonNull(BaseApplication.getInstance());
                File2Gallery.copyFileFromAsset(applicationContext, true, "isp/isp_red_hot_1120_red.json", BaseApplication.getInstance().ISP_PARAM_CONFIG_RED_HOT_1120_RED_PATH);
                final String EC_BLE_CONNECTED_ID_KEY = "BLE_DEVICE_CONNECTED_ID";
                // A missing key yields the empty default set, and size 0 skips reconnecting
                // altogether.
                Set<String> savedStringSet = myService.mmkv.decodeStringSet(EC_BLE_CONNECTED_ID_KEY,new HashSet<String>());
                LogUtils.i("dealBleRangeConnect-size = " + savedStringSet.size()  +  " connectFlag = " + ECBLE.getInstance().connectFlag);
                // Reconnect is tried only when some device was saved and ECBLE is not already
                // connected; for example, one saved id with connectFlag false goes ahead, while an
                // existing connection skips the whole block.
                if (savedStringSet.size() != 0 && !ECBLE.getInstance().connectFlag){
                    if (PermissionUtils.isGranted(ECBLE.getInstance().locationPermissions)){
                        boolean isGranted;
                        // From API 31 the nearby permissions are also needed; on older releases
                        // the location permission alone is enough.
                        if (Build.VERSION.SDK_INT >= 31) {
                            isGranted = PermissionUtils.isGranted(ECBLE.getInstance().nearbyPermissions);
                        } else {
                            isGranted = true;
                        }
                        if (isGranted) {
                            // The state callback is registered before the adapter is opened, so it
                            // is already in place when the adapter reacts.
                            // Once the adapter is on, the saved device is looked for; the discovery
                            // timer (classId 1) ends the search.
                            ECBLE.getInstance().onBluetoothAdapterStateChange((success, errCode, errMsg) -> {
                                LogUtils.i("onBluetoothAdapterStateChange success = " + success + " errCode = " + errCode);
                                // If the adapter failed to open, discovery is never started and
                                // nothing else happens.
                                if (!success) {
                                    return;
                                }
                                ECBLE.getInstance().onBluetoothDeviceFound((id, name, mac, rssi) -> {
                                    // Only the first found device whose id is in the saved set is
                                    // used: the flag is set before discovery stops and the
                                    // connection starts, so later reports, including the same
                                    // device again, are ignored.
                                    if (!myService.isConnectedDeviceFounded && savedStringSet.contains(id)) {
                                        myService.isConnectedDeviceFounded = true;
                                        ECBLE.getInstance().stopBluetoothDevicesDiscovery(myService.getApplicationContext());
                                        ECBLE.getInstance().createBLEConnection(myService, id);
                                    }
                                });
                                // The discovery timer needs a looper, so it is made and started on the main thread.
                                MainHandler.post(() -> {
                                    new MyServiceRunnable(myService, 1).run();
                                    // run assigns the timer field just before this line in the
                                    // same main-thread post, so the field is set when start is
                                    // called.
                                    myService.bleDiscoveryCountDownTimer.start();
                                });
                                // The found callback is registered before discovery starts, so
                                // reports can be handled from the very first one.
                                ECBLE.getInstance().startBluetoothDevicesDiscovery(myService);
                            });
                            ECBLE.getInstance().openBluetoothAdapter(myService);
                        }
                    }
                }
                break;
            case 1:
                // Only builds and stores the timer; the caller starts it.
                myService.bleDiscoveryCountDownTimer = new WifiFragment$2(2, this);
                break;
            default:
                // The flag is set before the write, so it reads true even if the write throws.
                myService.isBleHeartBeatRunnint = true;
                LogUtils.i("BLE heart beat task executed!");
                // Sends one HEART_BEAT message per run; at the 3 s schedule that comes to about 20
                // writes a minute.
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.HEART_BEAT, true);
                break;
        }
    }
}

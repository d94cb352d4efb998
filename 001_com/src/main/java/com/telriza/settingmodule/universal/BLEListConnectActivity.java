/*
 * Shows nearby Bluetooth LE devices reported by the ECBLE singleton in a pull-to-refresh list and
 * lets the user connect to or disconnect from one. onStart clears both lists and runs
 * permissionsInit, which leads to openBluetoothAdapter; its adapter-state listener either prompts
 * the user to fix Bluetooth or location, or registers a found-device listener and starts
 * discovery. Each found device is merged by id into deviceListData, and a 400 ms loop copies that
 * list into deviceListDataShow, which the adapter draws, marking or pinning mDeviceInfo. Tapping a
 * device starts a 15-second timeout, silently drops the current link, and connects 200 ms later; a
 * successful result is saved in MMKV and handed back to ECBLE.
 */
package com.telriza.settingmodule.universal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.gartelor.commonlibrary.util.LoadingHelper;
import com.gartelor.commonlibrary.view.DialogLoading;
import com.tencent.mmkv.MMKV;
import com.telriza.baselibrary.base.BaseActivity;
import com.telriza.baselibrary.blerange.BLEDeviceInfo;
import com.telriza.baselibrary.blerange.BluetoothMsg;
import com.telriza.baselibrary.blerange.ECBLE;
import com.telriza.baselibrary.global.Constant;
import com.telriza.baselibrary.util.AppUtil;
import com.telriza.baselibrary.util.DialogUtil;
import com.telriza.baselibrary.util.MainHandler;
import com.telriza.p2telephoto.databinding.ActivityHomeMenuBinding;
import com.telriza.settingmodule.R;
import androidx.viewbinding.ViewBindings;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import skin.support.content.res.SkinCompatResources;

/**
 * ARouter path by which other modules open this screen.
 */
@Route(path = "/setting/BLEListConnectActivity")
public class BLEListConnectActivity extends BaseActivity  implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Shared MMKV store used here under three keys: BLE_DEVICE_LAST_CONNECTED,
     * BLE_DEVICE_CONNECTED_ID (a string set of ids) and UserDisconnect.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Raw scan results, one entry per device id, updated in place by the found-device callback and
     * emptied by onStart and dataRefresh.
     */
    public final ArrayList<BLEDeviceInfo> deviceListData = new ArrayList<>();
    /**
     * The list actually bound to the adapter; it is rebuilt from deviceListData every 400 ms by
     * refreshShowList rather than written by the scan.
     */
    public final ArrayList<BLEDeviceInfo> deviceListDataShow = new ArrayList<>();
    /**
     * Created in initData; onStart and dataRefresh call notifyDataSetChanged on it, so they depend
     * on initData having run first.
     */
    public Adapter listViewAdapter = null;
    /**
     * Compared with the interval tick count; because tick 0 arrives at once, tick 15 arrives 15
     * seconds after the connection attempt starts.
     */
    public final int waitTime = 15; //连接超时15秒
    public DialogLoading loading;
    /**
     * The device treated as the current connection: restored from ECBLE in initData, replaced on a
     * successful connect, and flagged not connected on a user disconnect.
     */
    public BLEDeviceInfo mDeviceInfo;
    @Override
    public final View getContentView() {
        // Each required child is checked in turn, and id always holds the view being checked, so
        // when a lookup fails the exception below names exactly that view; for example a missing
        // swipe layout leaves id at R.id.swipe_layout.
        View view = getLayoutInflater().inflate(R.layout.activity_ble_list_connect, null, false);
        int id = R.id.list_view;
        // The list view is only checked here, not kept in the binding; initData fetches it again
        // with findViewById.
        if ((ListView) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.stHeadbar;
            RelativeLayout stHeadbar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (stHeadbar != null) {
                id = R.id.swipe_layout;
                SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (swipeLayout != null) {
                    id = R.id.tev_title;
                    TextView tevTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tevTitle != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        // binding is assigned here and later read by initData and initView through
                        // its fields.
                        binding = new ActivityHomeMenuBinding(root, stHeadbar, swipeLayout, tevTitle);
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // When ECBLE already reports a link, the screen rebuilds mDeviceInfo so the connected
        // device shows up immediately.
        if(ECBLE.getInstance().connectFlag) {
            mDeviceInfo = mmkv.decodeParcelable("BLE_DEVICE_LAST_CONNECTED", BLEDeviceInfo.class);
            LogUtils.i("mDeviceInfo " + (mDeviceInfo !=null? mDeviceInfo.toString():"null"));
            // The device object held by ECBLE is preferred; otherwise a placeholder is built from
            // ECBLE's id with empty name and mac and rssi -65, which the adapter draws with the s3
            // icon because -65 passes the >= -65 test.
            if(ECBLE.getInstance().getBluetoothDevice()!=null){
                mDeviceInfo =ECBLE.getInstance().getBluetoothDevice();
            }
            else{
                // id, name, mac, rssi
                mDeviceInfo =new BLEDeviceInfo(ECBLE.getInstance().bleDeviceId,"","",-65);
            }
            // Marking it connected makes refreshShowList flag it, or pin it to the top if the scan
            // never reports it.
            mDeviceInfo.setConnectStatus(true);
        }

        SwipeRefreshLayout swipe_layout = (SwipeRefreshLayout) binding.menuXdv;
        swipe_layout.setColorSchemeColors(0xFF1A1A1A);
        // Pull-to-refresh hides the spinner at once and calls dataRefresh(true), which empties
        // both lists and re-runs permissionsInit one second later to scan again.
        swipe_layout.setOnRefreshListener(()->{
                swipe_layout.setRefreshing(false);
                dataRefresh(true);
        });
        ListView listView = (ListView) findViewById(R.id.list_view);
        listViewAdapter = new Adapter(this, this, R.layout.list_ble_item, deviceListDataShow);
        listView.setAdapter(listViewAdapter);
        loading = new DialogLoading(this, Utils.getApp().getString(R.string.ble_connecting));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from deviceListDataShow, so it is either a copy made by
            // refreshShowList or mDeviceInfo itself when pinned.
            BLEDeviceInfo device = (BLEDeviceInfo) listView.getItemAtPosition(position);
            if (device.isConnected()) {//断开连接
                disconnectDevice(device, true);
            } else {// 连接
                loading.show();
                LogUtils.iTag("tempTag", "rxTimer start");
                // Any timer from an earlier attempt is stopped first so only one timeout can fire.
                disposeTimer();
                // Ticks are produced on the io scheduler but handled on the main thread, so the
                // dialog and toast calls in onNext run on the UI thread.
                Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).to(this.autoBindLifecycle())
                        .subscribe(new Observer<Long>() {
                            @Override
                             public void onSubscribe(@NonNull Disposable d) {
                                 // Kept so disposeTimer, the timeout itself and the connection
                                 // result can all stop the ticking.
                                 timerDis = d;
                            }
                             @Override
                            public void onNext(@NonNull Long aLong) {
                                 LogUtils.iTag("tempTag","rxTimer  aLong ="+aLong);
                                if (aLong == waitTime) {//15秒后超时
                                    disposeTimer();
                                    // The toast only appears while the loading dialog is still up;
                                    // a connection result dismisses the dialog and disposes this
                                    // timer first, so a finished attempt never reaches this
                                    // branch.
                                    if (loading != null && loading.isShowing()) {
                                        loading.dismiss();
                                        ToastUtils.showShort(getResources().getString(R.string.ble_connect_fail));
                                    }
                                    //停止发送
                                    ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
                                    // After the timeout the same STOP_RANGE write and GATT close
                                    // as a disconnect are issued, ending the pending attempt.
                                    ECBLE.getInstance().closeBluetoothGatt();
                                }
                            }
                            @Override
                            public void onError(@NonNull Throwable e) {
                                LogUtils.iTag("tempTag","rxTimer onError");
                            }
                            @Override
                            public void onComplete() {
                                LogUtils.iTag("tempTag","rxTimer onComplete");
                            }
                        });
                // The previous device is dropped without the user-facing path, which removes its
                // id from BLE_DEVICE_CONNECTED_ID; when mDeviceInfo is null this returns
                // immediately.
                disconnectDevice(mDeviceInfo, false);
                // disconnectDevice does its work in a post to the main handler, so delaying the
                // connect by 200 ms on the same handler makes it run after that teardown.
                MainHandler.getMainHandler().postDelayed(()-> { createBLEConnection(device,false); }, 200);
            }

        });
        // 延迟400ms开始定时刷新显示列表
        refreshHandler.postDelayed(this::refreshShowList, 400);
    }
    public Disposable timerDis;
    /**
     * Created during construction on the main thread, so the no-argument Handler uses the main
     * looper and refreshShowList runs on the UI thread.
     */
    private final Handler refreshHandler = new Handler();
    @Override
    public final void initView() {
        ((RelativeLayout) binding.menuWifiBox).setOnClickListener(view -> onBackPressed());
        //中文用
        if(Constant.isHwGallery && AppUtil.isZHLanguage()){
            ((TextView) binding.menuPlugin).setText("测距王-蓝牙链接");
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Rationale dialog shown while a system permission request is pending; dismissed by
     * openBluetoothAdapter once access is granted, or in onStop.
     */
    public Dialog dialogPermissionNotification;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Teardown order: close the dialog, stop the timeout, then remove every pending
        // refreshShowList post so the 400 ms loop cannot keep running against a destroyed screen.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        disposeTimer();
        refreshHandler.removeCallbacksAndMessages(null);
        ECBLE.getInstance().removeOnBLEConnectionStateChang();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Every return to the screen starts from empty lists; permissionsInit then leads to a
        // fresh scan.
        deviceListData.clear();//每次回到这个页面全部重新搜索
        deviceListDataShow.clear();
        listViewAdapter.notifyDataSetChanged();
        permissionsInit();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // onStop closes the permission rationale, hides the disconnect overlay and stops
        // discovery; the next onStart starts everything again.
        if (dialogPermissionNotification !=null){
            dialogPermissionNotification.dismiss();
            dialogPermissionNotification =null;
        }
        LoadingHelper.getInstance().hide();
        ECBLE.getInstance().stopBluetoothDevicesDiscovery(this);
    }

    public final void disposeTimer() {
        // Safe to call repeatedly: a null or already-disposed timer is left alone.
        if (timerDis !=null && !timerDis.isDisposed()){
            timerDis.dispose();
        }
    }

    /** 用扫描结果重建显示列表，每400ms重复一次 **/
    private void refreshShowList() {
        // Entries are copied so the connection flag set on the display list never changes the scan
        // data. Example: scan holds A and B and mDeviceInfo is B and connected, giving A,
        // B(connected); if mDeviceInfo were a connected C that is not in the scan, the result is
        // C, A, B.
        deviceListDataShow.clear();
        boolean connectedInList = false;
        for (BLEDeviceInfo info : deviceListData) {
            BLEDeviceInfo copy = new BLEDeviceInfo(info.id, info.name, info.mac, info.rssi);
            if (mDeviceInfo != null && Objects.equals(mDeviceInfo.id, info.id)) {
                connectedInList = true;
                // Matching is by id, and the copy takes mDeviceInfo's status whether connected or
                // not.
                copy.setConnectStatus(mDeviceInfo.isConnected());
            }
            deviceListDataShow.add(copy);
        }
        // 已连接设备不在扫描结果中时置顶显示
        if (mDeviceInfo != null && mDeviceInfo.isConnected() && !connectedInList) {
            // The pinned entry is mDeviceInfo itself, not a copy, and only when it is connected.
            deviceListDataShow.add(0, mDeviceInfo);
        }
        listViewAdapter.notifyDataSetChanged();
        refreshHandler.postDelayed(this::refreshShowList, 400);
    }

    /** 权限管理初始化 **/
    public final void permissionsInit() {
        // Below Android 12 the location permissions from ECBLE are required; from Android 12 on
        // the nearby-device permissions are used instead. Either path ends in openBluetoothAdapter
        // once granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (PermissionUtils.isGranted(ECBLE.getInstance().locationPermissions)) {
                openBluetoothAdapter();
            } else {
                // The rationale dialog stays visible while the system permission prompt is up.
                dialogPermissionNotification = DialogUtil.showPermissionNotification(this,
                        getString(R.string.location_permission_notification));
                PermissionUtils.permission(ECBLE.getInstance().locationPermissions).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> granted) {
                                openBluetoothAdapter();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                LogUtils.i("permissionsInit-deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
                                // On denial the notice dialog's cancel closes the screen, while
                                // its confirm does nothing, leaving the screen open with no scan.
                                String permissionNotice = String.format(getString(R.string.permission_denied_notice_other), getString(R.string.permission_ble));
                                DialogUtil.showPermissionDeniedDialog(BLEListConnectActivity.this, permissionNotice, new DialogUtil.OnNoticeDialogClickListener() {
                                    @Override
                                    public void onCancelClickListener() {
                                        finish();
                                    }
                                    @Override
                                    public void onSureClickListener() {}
                                });
                            }
                        }).request();
            }
        } else {
            if (PermissionUtils.isGranted(ECBLE.getInstance().nearbyPermissions)) {
                openBluetoothAdapter();
            } else {
                // Same flow as the location branch, with the nearby-device permission text.
                dialogPermissionNotification = DialogUtil.showPermissionNotification(this,
                        getString(R.string.ble_nearby_permission_notification));
                PermissionUtils.permission(ECBLE.getInstance().nearbyPermissions).callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> granted) {
                                openBluetoothAdapter();
                            }

                            @Override
                            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                LogUtils.i("dealNearbyBlePermission-deniedForever = " + deniedForever.toString() + " denied = " + denied.toString());
                                //费权限用户提示
                                String permissionNotice = String.format(getString(R.string.permission_denied_notice_other), getString(R.string.permission_ble));
                                DialogUtil.showPermissionDeniedDialog(BLEListConnectActivity.this, permissionNotice, new DialogUtil.OnNoticeDialogClickListener() {
                                    @Override
                                    public void onCancelClickListener() {
                                        finish();
                                    }
                                    @Override
                                    public void onSureClickListener() {}
                                });
                            }
                        }).request();
            }
        }
    }

    /** 初始化蓝牙模块 **/
    public final void openBluetoothAdapter() {
        // Reaching this method means permission is in place, so the rationale dialog is no longer
        // needed.
        if(dialogPermissionNotification !=null){
            dialogPermissionNotification.dismiss();
            dialogPermissionNotification =null;
        }
        //监听蓝牙状态变化
        ECBLE.getInstance().onBluetoothAdapterStateChange((success, errCode, errMsg) -> {
            // The report is handled on the UI thread because it starts activities, shows dialogs
            // and registers list updates.
            runOnUiThread(() -> {
                if (!success) {
                    LogUtils.e("openBluetoothAdapter error,errCode=" + errCode + ",errMsg=" + errMsg);
                    boolean dealErrorInfo =true;
                    if (dealErrorInfo) {//处理错误提示
                        // Code 10001 means the adapter is not available. The user is asked to
                        // enable it, but from Android 12 on only when BLUETOOTH_CONNECT is already
                        // granted; the answer comes back as request 1001 in onActivityResult.
                        if (errCode == ECBLE.getInstance().OPENADAPTER_ERROR_10001) {//not available
                            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                                    || ContextCompat.checkSelfPermission(BLEListConnectActivity.this, Manifest.permission.BLUETOOTH_CONNECT)
                                    == PackageManager.PERMISSION_GRANTED) {
                                startActivityForResult(enableBtIntent, 1001);
                            }
                        } else if (errCode == ECBLE.getInstance().OPENADAPTER_ERROR_10002) {
                            String message = getResources().getString(R.string.ble_adapter_open_loc);
                            String title = getResources().getString(R.string.notice);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            DialogInterface.OnClickListener onClickListener = (dialog, which) -> runOnUiThread(() -> {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);// 跳转至设置界面去开启GPS定位
                            });
                            builder.setTitle(title)
                                    .setMessage(message)
                                    .setPositiveButton("OK",onClickListener)
                                    .setCancelable(true)
                                    .show();
                        }

                    }

                } else {//蓝牙正常，请求查找附近设备
                    // Found devices are merged by id: a known id only gets its rssi and name
                    // refreshed (mac is kept from the first sighting), an unknown id is appended.
                    // Running on the UI thread keeps these writes from overlapping
                    // refreshShowList.
                    ECBLE.getInstance().onBluetoothDeviceFound((id, name, mac, rssi) ->
                            runOnUiThread(() -> {
                                boolean getList = false;
                                for (BLEDeviceInfo device : deviceListData) {
                                    if (device.id.equals(id)) {
                                        device.rssi = rssi;
                                        device.name = name;
                                        getList = true;
                                        break;
                                    }
                                }
                                if (!getList) {//list add
                                    BLEDeviceInfo deviceAdd = new BLEDeviceInfo(id, name, mac, rssi);
                                    deviceListData.add(deviceAdd);
                                    LogUtils.i(deviceAdd.toString());
                                }
                            })
                    );
                    // Discovery starts only after the found-device listener is registered.
                    ECBLE.getInstance().startBluetoothDevicesDiscovery(this);
                }
            });

        });
        ECBLE.getInstance().openBluetoothAdapter(this);
    }

    /**
     * 蓝牙功能已就绪回调
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the enable-Bluetooth prompt from the 10001 branch: acceptance retries
        // the adapter setup, any other result closes the screen.
        switch (requestCode) {
            case 1001:
                if (Activity.RESULT_OK == resultCode) {//蓝牙功能已就绪
                    openBluetoothAdapter();
                } else {//用户拒绝打开蓝牙功能
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null device is a no-op. showToast true is the user-initiated path: mark mDeviceInfo
     * disconnected, clear the lists, show an overlay, send STOP_RANGE, close GATT, set
     * UserDisconnect, then after one second hide the overlay and call dataRefresh(true), whose own
     * one-second delay means scanning resumes about two seconds after the tap. showToast false is
     * the silent path used before a new connection.
     */
    public final void disconnectDevice(BLEDeviceInfo device, boolean showToast) {
        LogUtils.i("disconnectDevice " + device + " showToast = " + showToast);
        if (device == null) {
            return;
        }
        MainHandler.getMainHandler().post(() -> {
            if (showToast) {
                if (mDeviceInfo != null) {
                    mDeviceInfo.setConnectStatus(false);
                }
                dataRefresh(false);
                LoadingHelper lh = LoadingHelper.getInstance();
                lh.show((Activity) BLEListConnectActivity.this, getString(R.string.ble_disconnecting), false);
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
                ECBLE.getInstance().closeBluetoothGatt();
                mmkv.encode("UserDisconnect", true);
                MainHandler.getMainHandler().postDelayed(() -> {
                    lh.hide();
                    dataRefresh(true);
                }, 1000);
            } else {
                ECBLE.getInstance().writeBLECharacteristicValue(BluetoothMsg.STOP_RANGE, true);
                ECBLE.getInstance().closeBluetoothGatt();
                // The stored id set defaults to an empty HashSet; removing an absent id changes
                // nothing, and the set is written back either way.
                Set<String> deviceIdSet = mmkv.decodeStringSet("BLE_DEVICE_CONNECTED_ID", new HashSet<>());
                if (deviceIdSet.contains(device.id)) {
                    deviceIdSet.remove(device.id);
                }
                mmkv.encode("BLE_DEVICE_CONNECTED_ID", deviceIdSet);
            }
        });
    }

    /** 连接设备 **/
    private void createBLEConnection(BLEDeviceInfo deviceInfo, boolean isAutoConnect) {
        // The result callback always dismisses the loading dialog and stops the timeout first, so
        // a late tick cannot report failure after a result has arrived.
        ECBLE.getInstance().createBLEConnection(this, deviceInfo.id, (success, errCode, errMsg) -> {
            runOnUiThread(() -> {
                loading.dismiss();
                disposeTimer();
                if (success) {//连接成功
                    //正常连接
                    mmkv.encode("UserDisconnect", false);
                    deviceInfo.setConnectStatus(true);
                    // deviceInfo is the tapped list item, possibly a copy from deviceListDataShow,
                    // and it becomes the new current device.
                    mDeviceInfo = deviceInfo;
                    ToastUtils.showShort(getResources().getString(R.string.ble_connect_success));
                    LogUtils.i("onBLEConnectionStateChange-id=" + deviceInfo.id);
                    Set<String> deviceSet = mmkv.decodeStringSet("BLE_DEVICE_CONNECTED_ID", new HashSet<>());
                    deviceSet.add(deviceInfo.id);
                    mmkv.encode("BLE_DEVICE_CONNECTED_ID", deviceSet);
                    // Saved under the key initData decodes, and also handed to ECBLE, whose
                    // getBluetoothDevice initData prefers on the next start.
                    mmkv.encode("BLE_DEVICE_LAST_CONNECTED", mDeviceInfo);
                    ECBLE.getInstance().setBluetoothDevice(mDeviceInfo);
                    // Clears both lists without calling permissionsInit again; the display refills
                    // only from later found-device callbacks.
                    dataRefresh(false);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.ble_connect_fail));
                    LogUtils.e("蓝牙连接失败,errCode=" + errCode + ",errMsg=" + errMsg);
                    disposeTimer();
                }
            });
        });
    }

    //数据刷新
    public final void dataRefresh(boolean isDiscover) {
        // Both lists are emptied at once; with isDiscover true the permission check, and with it
        // the adapter setup and discovery, is re-run one second later.
        deviceListData.clear();
        deviceListDataShow.clear();
        listViewAdapter.notifyDataSetChanged();
        MainHandler.getMainHandler().postDelayed(() -> {
            if (isDiscover) {
                permissionsInit();
            }
        }, 1000);
    }
    //设备列表 ListViewAdapter
    public static final class Adapter extends ArrayAdapter<BLEDeviceInfo> {
        /**
         * Layout id inflated for every row.
         */
        public final int myResource;
        private final BLEListConnectActivity activity;
        /**
         * The activity is kept separately from the context because the skin colour lookups below
         * take it.
         */
        public Adapter(BLEListConnectActivity activity ,Context context, int textViewResourceId, ArrayList<BLEDeviceInfo> data) {
            super(context, textViewResourceId, data);
            this.activity = activity;
            this.myResource = textViewResourceId;
        }
        @SuppressLint("DefaultLocale")
        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Defaults used when getItem returns null.
            String name ="";
            int rssi = 0;
            // 获取自定义对象（Item）
            BLEDeviceInfo device = getItem(position);
            if(device != null) {
                name =device.name;
                rssi = device.rssi;
           }

            // A new row view is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(getContext()).inflate(myResource, parent, false);

            // 恢复控件的状态
            ImageView iv = convertView.findViewById(R.id.iv_type);
            // A missing or empty name gets the plain ble icon; a named device gets the ecble icon
            // when hasPrefix is true and the plain icon otherwise.
            if (name == null || name.equals("")) {
                // 普通蓝牙
                iv.setImageResource(R.drawable.ble);
            } else {
                boolean isShanxingc = device.hasPrefix();
                if (isShanxingc) {
                    iv.setImageResource(R.drawable.ecble);
                } else {
                    iv.setImageResource(R.drawable.ble);
                }
            }

            TextView tv = convertView.findViewById(R.id.tv_name);
            tv.setText(name);

            tv = convertView.findViewById(R.id.tv_connect_status);
            // The status label stays in the layout when hidden (INVISIBLE), so rows keep the same
            // width.
            if (device.isConnected()) {
                tv.setVisibility(View.VISIBLE);
            } else {
                tv.setVisibility(View.INVISIBLE);
            }
            tv = convertView.findViewById(R.id.tv_name);
            tv.setTextColor(SkinCompatResources.getColor(activity, R.color.setting_menu_text_color));
            tv = convertView.findViewById(R.id.tv_rssi);
            tv.setText(String.format("%d", rssi));
            tv.setTextColor(SkinCompatResources.getColor(activity, R.color.setting_menu_text_color));
            iv = convertView.findViewById(R.id.iv_rssi);
            // Thresholds are checked from strongest to weakest, so the first match wins. Example:
            // -60 fails >= -41 and >= -55 but passes >= -65, giving s3; anything below -75 gets
            // s1.
            if (rssi >= -41) {
                iv.setImageResource(R.drawable.s5);
            } else if (rssi >= -55) {
                iv.setImageResource(R.drawable.s4);
            } else if (rssi >= -65) {
                iv.setImageResource(R.drawable.s3);
            } else if (rssi >= -75) {
                iv.setImageResource(R.drawable.s2);
            } else {
                iv.setImageResource(R.drawable.s1);
            }
            return convertView;
        }
    }
    @Override
    public final void onClickListener(SuperTextView superTextView) {

    }
    /**
     * Assigned in getContentView; initData and initView read menuXdv, menuWifiBox and menuPlugin
     * from it with casts to the view types they expect.
     */
    public ActivityHomeMenuBinding binding;
}

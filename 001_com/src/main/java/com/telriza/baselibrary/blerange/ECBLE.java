/*
 * Keeps one rangefinder link for the whole app. openBluetoothAdapter stores the adapter and
 * reports whether scanning can start, and scan results go to the device-found callback.
 * createBLEConnection opens GATT, and gattCallback then finds the service, picks the read and
 * write characteristics and enables notifications before it sets connectFlag. Incoming
 * notifications reach the value-change callback. writeBLECharacteristicValue sends only while
 * connectFlag is set. Each callback slot holds one listener, and the next registration replaces
 * it. Scanning does nothing until openBluetoothAdapter or createBLEConnection has stored an
 * adapter.
 */
package com.telriza.baselibrary.blerange;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telriza.baselibrary.blerange.ChipSea.ChipSeaBleUtils;

import java.util.UUID;

/**
 * The BLE link to the laser rangefinder: adapter state, scan, one GATT connection, notifications
 * of its read characteristic and writes of BluetoothMsg commands. A ChipSea module offers service
 * FFF0 (read FFF1, write FFF2); the other module a serial service FFE0 whose FFE1 both notifies
 * and takes writes. Connection changes are posted as "ACTION_BLERANGE_CONNECTIVITY".
 */
@SuppressLint("MissingPermission")
public class ECBLE {
    /**
     * Created when the class loads. Every caller shares this instance, its callbacks and its
     * connection state.
     */
    private static final ECBLE instance = new ECBLE();
    private static final UUID SERIAL_SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    private static final UUID SERIAL_CHARACTERISTIC = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
    /**
     * This is the Client Characteristic Configuration descriptor. Writing
     * ENABLE_NOTIFICATION_VALUE to it asks the peripheral to start sending notifications.
     */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * These codes go to the adapter-state callback. 10001 is also passed to the connect callback
     * when createBLEConnection has no adapter or gets an invalid address.
     */
    public final int OPENADAPTER_ERROR_10001 = 10001;//蓝牙不可用/未开启
    public final int OPENADAPTER_ERROR_10002 = 10002;//定位未开启
    /**
     * Exposed for callers to request. Nothing in this class checks them.
     */
    public final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public final String[] nearbyPermissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};

    /**
     * Volatile because GATT callbacks set these on a different thread from the one that calls
     * writeBLECharacteristicValue. connectFlag becomes true only after services are found and
     * notifications are requested. connectNew is true from createBLEConnection until a successful
     * service discovery.
     */
    public volatile boolean connectFlag;
    public volatile boolean connectNew;
    /**
     * Address of the last device passed to createBLEConnection. Scan results also pass the address
     * as the device id.
     */
    public String bleDeviceId = "";

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    /**
     * For the serial module this is the same object as the notify characteristic.
     */
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Set on every service discovery. It decides which characteristic takes writes, and it is
     * passed along with each notification.
     */
    private boolean chipSeaBle;
    private BLEDeviceInfo bluetoothDevice;
    private ECBluetoothAdapterStateChangeCallback adapterStateCallback;
    private ECBluetoothDeviceFoundCallback deviceFoundCallback;
    private ECBLECharacteristicValueChangeCallback valueChangeCallback;
    private ConnectCallback connectCallback;

    /** The result of one createBLEConnection. */
    public interface ConnectCallback {
        void callback(boolean success, int errCode, String errMsg);
    }

    public static ECBLE getInstance() {
        return instance;
    }

    /**
     * Lower-case, unlike TypeConversion.bytes2HexString. This is the hex text given to the
     * value-change callback.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xFF));
        return sb.toString();
    }

    public boolean isChipSeaBle() {
        return chipSeaBle;
    }

    public String getBleDeviceId() {
        return bleDeviceId;
    }

    public BLEDeviceInfo getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BLEDeviceInfo device) {
        bluetoothDevice = device;
    }

    public void onBluetoothAdapterStateChange(ECBluetoothAdapterStateChangeCallback callback) {
        adapterStateCallback = callback;
    }

    public void onBluetoothDeviceFound(ECBluetoothDeviceFoundCallback callback) {
        deviceFoundCallback = callback;
    }

    public void onBLECharacteristicValueChange(ECBLECharacteristicValueChangeCallback callback) {
        valueChangeCallback = callback;
    }

    /**
     * Clears only the connect callback. The scan, adapter-state and value callbacks stay
     * registered.
     */
    public void removeOnBLEConnectionStateChang() {
        connectCallback = null;
    }

    /** Reports through the adapter-state callback whether scanning can start. */
    public void openBluetoothAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is stored even when no callback is registered, so scanning can start later.
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (adapterStateCallback == null) return;
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            adapterStateCallback.callback(false, OPENADAPTER_ERROR_10001, "bluetooth adapter not available");
        } else if (location != null && !location.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            adapterStateCallback.callback(false, OPENADAPTER_ERROR_10002, "location not enabled");
        } else {
            adapterStateCallback.callback(true, 0, "");
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            String name = device.getName();
            // Devices without a name are dropped. The address is passed both as the id and as the
            // third argument. Nothing here filters repeats, so the same device can be reported
            // many times.
            if (deviceFoundCallback != null && name != null && !name.isEmpty()) {
                deviceFoundCallback.callback(device.getAddress(), name, device.getAddress(), result.getRssi());
            }
        }
    };

    public void startBluetoothDevicesDiscovery(Context context) {
        // Does nothing until an adapter is stored. getBluetoothLeScanner returns null while
        // Bluetooth is off.
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(scanCallback);
        }
    }

    public void stopBluetoothDevicesDiscovery(Context context) {
        if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    public void createBLEConnection(Context context, String deviceId) {
        createBLEConnection(context, deviceId, null);
    }

    /** Connects to the device of that address (its id) and subscribes to its notifications. */
    public void createBLEConnection(Context context, String deviceId, ConnectCallback callback) {
        // The callback stays stored after a success. A later drop of a working link skips it,
        // because wasConnected is then true.
        connectCallback = callback;
        // Lets a connection be made without openBluetoothAdapter having run first.
        if (bluetoothAdapter == null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
        // checkBluetoothAddress accepts only the upper-case colon form, e.g. "AA:BB:CC:DD:EE:FF".
        // A lower-case address is rejected here.
        if (bluetoothAdapter == null || deviceId == null || !BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            if (callback != null) callback.callback(false, OPENADAPTER_ERROR_10001, "no adapter or device " + deviceId);
            return;
        }
        // Any previous link is torn down first, so at most one GATT connection is held.
        closeBluetoothGatt();
        bleDeviceId = deviceId;
        connectNew = true;
        // With autoConnect false, this makes one direct attempt. Its outcome arrives in
        // gattCallback.onConnectionStateChange.
        bluetoothGatt = bluetoothAdapter.getRemoteDevice(deviceId).connectGatt(context, false, gattCallback);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // The link is up at this point, but connectFlag stays false until services are
                // discovered.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A drop before services were set up counts as a failed connect and is reported to
                // the connect callback. A drop after a working link only posts false on the bus.
                boolean wasConnected = connectFlag;
                connectFlag = false;
                gatt.close();
                // The field is cleared only if this is still the current link, so a late callback
                // from an older gatt leaves a newer connection in place.
                if (gatt == bluetoothGatt) bluetoothGatt = null;
                if (!wasConnected && connectCallback != null) connectCallback.callback(false, status, "connect failed");
                LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY", Boolean.class).post(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService chipSea = gatt.getService(UUID.fromString(ChipSeaBleUtils.SERVICE_UUID));
            BluetoothGattService serial = gatt.getService(SERIAL_SERVICE);
            // When both services exist, the ChipSea service is used.
            chipSeaBle = chipSea != null;
            BluetoothGattCharacteristic notify = chipSeaBle ? chipSea.getCharacteristic(UUID.fromString(ChipSeaBleUtils.READ_UUID))
                    : serial != null ? serial.getCharacteristic(SERIAL_CHARACTERISTIC) : null;
            writeCharacteristic = chipSeaBle ? chipSea.getCharacteristic(UUID.fromString(ChipSeaBleUtils.WRITE_UUID)) : notify;
            if (notify == null || writeCharacteristic == null) {
                // The callback is cleared before disconnecting. The STATE_DISCONNECTED path then
                // finds it null and does not report a second failure.
                ConnectCallback callback = connectCallback;
                connectCallback = null;
                if (callback != null) callback.callback(false, status, "rangefinder service not found");
                gatt.disconnect();
                return;
            }
            // This enables delivery on the phone side. The descriptor write below asks the
            // peripheral to send.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCC_DESCRIPTOR);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // The descriptor write is asynchronous, and its result is not waited for before
                // the link is marked connected.
                gatt.writeDescriptor(descriptor);
            }
            connectFlag = true;
            connectNew = false;
            if (connectCallback != null) connectCallback.callback(true, 0, "");
            LiveEventBus.get("ACTION_BLERANGE_CONNECTIVITY", Boolean.class).post(true);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (valueChangeCallback != null && value != null) {
                // Each notification goes out both as lower-case hex and as raw bytes, tagged with
                // which module type sent it.
                valueChangeCallback.callback(bytesToHexString(value), value, chipSeaBle);
            }
        }
    };

    /** Writes the command of msg; isHex: its value is a hex string to be sent as bytes. */
    public void writeBLECharacteristicValue(BluetoothMsg msg, boolean isHex) {
        // Copied to a local so that a disconnect clearing the field cannot null it between the
        // check and the write.
        BluetoothGatt gatt = bluetoothGatt;
        if (!connectFlag || gatt == null || writeCharacteristic == null) return;
        String value = BluetoothMsg.getValue(msg);
        byte[] data;
        if (isHex) {
            data = new byte[value.length() / 2];
            // Reads the value as pairs of hex digits, e.g. "A50F" gives the bytes 0xA5 and 0x0F.
            // With an odd length the last digit is dropped. A non-hex pair throws
            // NumberFormatException.
            for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(value.substring(2 * i, 2 * i + 2), 16);
        } else {
            // Text commands are encoded in the platform default charset.
            data = value.getBytes();
        }
        writeCharacteristic.setValue(data);
        // written only tells whether the write was started. No reply from the peripheral is read
        // here.
        boolean written = gatt.writeCharacteristic(writeCharacteristic);
        LogUtils.i("writeBLECharacteristicValue " + msg + " " + value + " written=" + written);
    }

    public void closeBluetoothGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // connectFlag is cleared even when no gatt is open.
        connectFlag = false;
    }
}

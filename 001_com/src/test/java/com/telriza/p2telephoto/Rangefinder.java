package com.telriza.p2telephoto;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the BLE laser rangefinder, played through the host's Bluetooth (Robolectric's adapter, LE scanner and
 * GATT shadows): it advertises under its name, accepts a GATT connection, offers the serial service FFE0 whose
 * characteristic FFE1 takes the app's commands and notifies the answers, and answers the EE16 commands (EE 16, length,
 * 05, command, argument, sum of the bytes after the length): 03 measures once, 09 measures every half second until
 * 0A stops it, 30 turns the red-dot aim on (01) or off (00), 32 is the heartbeat. A measure is answered with
 * EE 16 0D 05, the command, two status bytes (00 00: valid), the distance in metres (two bytes) and tenths (one),
 * six zero bytes and the sum.
 */
public final class Rangefinder {
    static final UUID SERVICE = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
    static final UUID SERIAL = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;
    public final List<String> commands = new CopyOnWriteArrayList<>();
    public volatile float distance;
    public volatile boolean redDot;
    volatile boolean ranging;
    final Handler air = new Handler(Looper.getMainLooper());

    /** The phone's Bluetooth and location are on, and the rangefinder, in range, is seen by every scan from now on. */
    public Rangefinder(String address, String name, float distance) {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        this.distance = distance;
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
    }

    // a connection the app asked for: the device's services become discoverable, its writes reach the device, and
    // the link comes up
    void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic serial = new BluetoothGattCharacteristic(SERIAL, BluetoothGattCharacteristic.PROPERTY_NOTIFY
                | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        serial.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(serial);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(serial);
        BluetoothGattCallback app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothGatt.STATE_DISCONNECTED) ranging = false;
                air.post(() -> app.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                air.post(() -> app.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
                receive(c.getValue(), frame -> air.post(() -> {
                    c.setValue(frame);
                    app.onCharacteristicChanged(g, c, frame);
                }));
            }
        });
        air.post(gatt::connect);
    }

    void receive(byte[] frame, java.util.function.Consumer<byte[]> notify) {
        int sum = 0;
        for (int i = 3; i < frame.length - 1; i++) sum += frame[i];
        if (frame.length < 6 || (frame[0] & 0xFF) != 0xEE || frame[1] != 0x16 || (sum & 0xFF) != (frame[frame.length - 1] & 0xFF)) return;
        commands.add(String.format("%02X%s", frame[4], frame.length > 6 ? String.format("%02X", frame[5]) : ""));
        switch (frame[4]) {
            case 0x03:
                notify.accept(measure(0x03));
                break;
            case 0x09:
                ranging = true;
                every(notify);
                break;
            case 0x0A:
                ranging = false;
                break;
            case 0x30:
                redDot = frame[5] == 1;
                break;
            default:
                break;
        }
    }

    void every(java.util.function.Consumer<byte[]> notify) {
        if (!ranging) return;
        notify.accept(measure(0x09));
        air.postDelayed(() -> every(notify), 500);
    }

    byte[] measure(int command) {
        int tenths = Math.round(distance * 10);
        byte[] frame = {(byte) 0xEE, 0x16, 0x0D, 0x05, (byte) command, 0, 0, (byte) (tenths / 10 >> 8), (byte) (tenths / 10),
                (byte) (tenths % 10), 0, 0, 0, 0, 0, 0, 0};
        int sum = 0;
        for (int i = 3; i < frame.length - 1; i++) sum += frame[i];
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }
}

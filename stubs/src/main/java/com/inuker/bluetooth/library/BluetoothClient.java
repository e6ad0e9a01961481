// Stand-in for BluetoothKit's BluetoothClient, done with android.bluetooth: adapter on/off, GATT connect/disconnect/write by MAC; failures are reported with code -1.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {
    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;
    public static final int STATUS_UNKNOWN = -1;

    /** Open GATT links by MAC, shared by every client (callers make a new client per call). */
    private static final Map<String, Link> LINKS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context mContext;

    public BluetoothClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothOpened() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public boolean openBluetooth() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.enable();
        } catch (SecurityException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public boolean closeBluetooth() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && adapter.disable();
        } catch (SecurityException e) {
            return false;
        }
    }

    /** BluetoothProfile connection state of the device (0 off, 1 connecting, 2 on, 3 disconnecting), or -1. */
    public int getConnectStatus(String mac) {
        BluetoothDevice device = device(mac);
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if (device == null || manager == null) {
            return STATUS_UNKNOWN;
        }
        try {
            // Returns the platform's GATT connection state, unlike BluetoothKit, whose
            // getConnectStatus reports its own status constants, so a caller comparing against
            // those constants gets other numbers here.
            return manager.getConnectionState(device, BluetoothProfile.GATT);
        } catch (SecurityException e) {
            return STATUS_UNKNOWN;
        }
    }

    /** Connects over GATT and discovers the services; responds once, on the main thread. */
    public void connect(String mac, final BleConnectResponse response) {
        BluetoothDevice device = device(mac);
        if (device == null) {
            respond(response, REQUEST_FAILED, null);
            return;
        }
        synchronized (LINKS) {
            Link old = LINKS.remove(mac);
            if (old != null) {
                old.close();
            }
            Link link = new Link(mac, response);
            try {
                link.gatt = device.connectGatt(mContext, false, link);
            } catch (SecurityException e) {
                link.gatt = null;
            }
            if (link.gatt == null) {
                respond(response, REQUEST_FAILED, null);
                return;
            }
            LINKS.put(mac, link);
        }
    }

    public void disconnect(String mac) {
        synchronized (LINKS) {
            Link link = LINKS.remove(mac);
            if (link != null) {
                link.close();
            }
        }
    }

    /** Asks the open link to drop its cached services (a hidden BluetoothGatt method). */
    public void refreshCache(String mac) {
        Link link;
        synchronized (LINKS) {
            link = LINKS.get(mac);
        }
        if (link == null || link.gatt == null) {
            return;
        }
        try {
            BluetoothGatt.class.getMethod("refresh").invoke(link.gatt);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // Not offered by this platform: nothing cached is dropped.
        }
    }

    /** Writes value to the characteristic on a connected device; responds on the main thread. */
    @SuppressWarnings("deprecation")
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link link;
        synchronized (LINKS) {
            link = LINKS.get(mac);
        }
        BluetoothGattService gattService = link == null || link.gatt == null ? null : link.gatt.getService(service);
        BluetoothGattCharacteristic characteristic = gattService == null ? null : gattService.getCharacteristic(character);
        if (characteristic == null) {
            respondWrite(response, REQUEST_FAILED);
            return;
        }
        // Only one write can wait per link, and nothing is queued: a second write overwrites this
        // slot or fails when the platform refuses it. BluetoothKit instead queues the requests for
        // each device.
        link.pendingWrite = response;
        boolean started;
        try {
            characteristic.setValue(value);
            started = link.gatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            started = false;
        }
        if (!started) {
            link.pendingWrite = null;
            respondWrite(response, REQUEST_FAILED);
        }
    }

    private static BluetoothDevice device(String mac) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    private static void respond(final BleConnectResponse response, final int code, final BleGattProfile profile) {
        if (response == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, profile);
            }
        });
    }

    private static void respondWrite(final BleWriteResponse response, final int code) {
        if (response == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
    }

    /** One GATT connection and the responses still waiting on it. */
    private static class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        BleConnectResponse pendingConnect;
        BleWriteResponse pendingWrite;

        Link(String mac, BleConnectResponse pendingConnect) {
            this.mac = mac;
            this.pendingConnect = pendingConnect;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            try {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        finishConnect(REQUEST_FAILED, null);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    finishConnect(REQUEST_FAILED, null);
                    synchronized (LINKS) {
                        if (LINKS.get(mac) == this) {
                            LINKS.remove(mac);
                        }
                    }
                    close();
                }
            } catch (SecurityException e) {
                finishConnect(REQUEST_FAILED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                finishConnect(REQUEST_SUCCESS, new BleGattProfile(gatt.getServices()));
            } else {
                finishConnect(REQUEST_FAILED, null);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteResponse response = pendingWrite;
            pendingWrite = null;
            respondWrite(response, status == BluetoothGatt.GATT_SUCCESS ? REQUEST_SUCCESS : REQUEST_FAILED);
        }

        private void finishConnect(int code, BleGattProfile profile) {
            BleConnectResponse response = pendingConnect;
            pendingConnect = null;
            respond(response, code, profile);
        }

        void close() {
            finishConnect(REQUEST_FAILED, null);
            BleWriteResponse write = pendingWrite;
            pendingWrite = null;
            respondWrite(write, REQUEST_FAILED);
            if (gatt != null) {
                try {
                    gatt.disconnect();
                    gatt.close();
                } catch (SecurityException ignored) {
                    // Permission withdrawn: the system drops the link with the app.
                }
            }
        }
    }
}

// Stand-in for BluetoothKit: result of a BLE connect (code 0 = success) with the device's GATT services.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}

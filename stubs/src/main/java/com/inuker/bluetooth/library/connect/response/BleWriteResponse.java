// Stand-in for BluetoothKit: result of a characteristic write (code 0 = success).
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {
    void onResponse(int code);
}

// Stand-in for Huawei ScanKit: told when scanning cannot run.
package com.huawei.hms.hmsscankit;

public interface OnErrorCallback {
    void onError(int errorCode);
}

// Stand-in for Huawei ScanKit: told when the scene is dark enough to offer the torch.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}

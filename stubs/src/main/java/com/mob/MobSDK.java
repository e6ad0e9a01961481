// Stand-in for MobSDK: records the user's privacy-policy answer; no Mob server is reached, so a callback hears of a failure.
package com.mob;

public class MobSDK {
    private static volatile Boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException("MobSDK server is not available"));
        }
    }
}

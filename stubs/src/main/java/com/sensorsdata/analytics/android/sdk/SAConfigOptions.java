// Stand-in for the Sensors Analytics SDK: start-up options (server URL and switches), kept but not acted on.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean logEnabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        logEnabled = enableLog;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        return this;
    }

    public SAConfigOptions enableJavaScriptBridge(boolean isSupportJellyBean) {
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean isTrackPageLeave) {
        return this;
    }

    public SAConfigOptions enableVisualizedProperties(boolean enableVisualizedProperties) {
        return this;
    }
}

// Stand-in for the Sensors Analytics SDK: the tracker instance. No analytics server is reached; it keeps the login id and properties and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private volatile SAConfigOptions configOptions;
    private volatile String loginId;
    private volatile SensorsDataDynamicSuperProperties dynamicSuperProperties;

    private SensorsDataAPI() {
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions saConfigOptions) {
        INSTANCE.configOptions = saConfigOptions;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }


    public void registerDynamicSuperProperties(SensorsDataDynamicSuperProperties properties) {
        dynamicSuperProperties = properties;
    }

    public void trackAppInstall(JSONObject properties) {
    }

    public void showUpX5WebView(Object x5WebView, boolean isSupportJellyBean) {
    }
}

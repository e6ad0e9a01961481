/*
 * Static facade that forwards calls to the callbacks registered in NetUI and does nothing when a
 * callback is absent.
 */
package com.zg.android_net.util;

import android.content.Context;

import greendao.bean_dao.MicroApp;

import java.util.Map;

public class NetUtil {
    /**
     * Both fields are copied from NetUI once, when NetUtil initializes, so callbacks must be
     * registered before NetUtil is first touched; later setter calls are not seen here.
     */
    static NetUI.TokenProvider tokenProvider = NetUI.getInstance().getTokenProvider();
    static NetUI.ToMicroApp toMicroApp = NetUI.getInstance().getToMicroApp();

    /**
     * A no-op if no provider was registered in time.
     */
    public static void tokenLose() {
        if (tokenProvider != null) {
            tokenProvider.tokenLose();
        }

    }

    public static void toMicroApp(final Context context, MicroApp microApp, final Map<String, String> extras, boolean finish) {
        if (toMicroApp != null) {
            toMicroApp.toMicroApp(context, microApp, extras,
                    finish);
        }
    }

    public static void openUrlByX5Activity(Context context, String url, String title) {
        if (toMicroApp != null) {
            toMicroApp.openUrlByX5Activity(context, url, title);
        }
    }

    public static void sendWebShareMessage(Context context, Map<String, String> map, int scene) {
        if (toMicroApp != null) {
            toMicroApp.sendWebShareMessage(context, map, scene);
        }
    }
}

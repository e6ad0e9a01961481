/*
 * Adapts a vendor push SDK to the AbstractPushManager interface for one device brand.
 * checkSTDevice decides whether the class applies: it matches Build.BRAND against the lowercase
 * brand constant, reads the system version through reflection, and accepts 7.2.0 or later
 * according to compareVersions. The constructor reads the app id from manifest meta-data, and
 * register passes that id to the SDK. A successful registration stores the token that getToken
 * returns and reports it through CallbackUtils. Turning push on or off reports a numeric status
 * for success or failure through the same helper.
 */
package com.igexin.assist.control.st;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.assist.control.AbstractPushManager;
import com.draberen.sdk.PushManager;

import java.lang.reflect.Method;

public class SmartisanPushManager implements AbstractPushManager {
    /**
     * Both version strings appear only in the constructor's log line.
     */
    public static final String PLUGIN_VERSION = "1.0.1";
    public static final String SMARTISAN_VERSION = "1.0.0";

    public static final String TAG = "Assist_ST";
    /**
     * Lowercased once so it can be compared with a lowercased Build.BRAND; it is also passed as
     * the type tag in every CallbackUtils call.
     */
    public static final String SMARTISAN = "Smartisan".toLowerCase();
    private String appId = "";
    /**
     * Stays empty until a registration succeeds with a non-empty token; nothing here clears it on
     * unregister.
     */
    String token = "";

    /**
     * Any failure, such as missing meta-data or a PUSH_APPID value that is not a String, is
     * swallowed, and appId keeps its initial value.
     */
    public SmartisanPushManager(Context context) {
        try {
            Log.d(TAG, "Smartisan plugin init, version = "+PLUGIN_VERSION+" Smartisian sdk version:"+ SMARTISAN_VERSION);
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            appId = (String) appInfo.metaData.get("PUSH_APPID");
        } catch (Throwable e) {
        }
    }

    /**
     * Returns false for other brands and for any exception, including a failed reflective lookup.
     */
    public static boolean checkSTDevice(Context context) {
        // 只支持 7.2 及以上版本推送
        boolean responseStatus = false;
        try {
            String manuf = Build.BRAND;
            if (TextUtils.equals(SMARTISAN, manuf.toLowerCase())) {
                // android.os.SystemProperties is not public API, so get(key, default) is reached
                // by reflection. The default "unknown" fails the version pattern, so
                // compareVersions returns -2 and the check is false.
                Method get = Class.forName("android.os.SystemProperties")
                        .getMethod("get", new Class[]{String.class, String.class});
                get.setAccessible(true);
                String version = (String) get.invoke(null,
                        new Object[]{"ro.smartisan.version", "unknown"});
                Log.d(TAG, "smartisan version:" + version);
                int versionResult = compareVersions(version, "7.2.0");
                responseStatus = versionResult >= 0;
            }
        } catch (Throwable e) {

        }
        return responseStatus;
    }

    /**
     * Returns 1, 0 or -1 when version1 is newer than, equal to or older than version2, and -2 when
     * either string fails the numeric dotted pattern.
     */
    public static int compareVersions(String version1, String version2) {
        // Drops anything after the first hyphen, and only from version1; for example, "7.2.1-beta"
        // becomes "7.2.1".
        String[] preVerInfo = version1.split("-");
        version1 = preVerInfo[0].trim();
        version2 = version2.trim();
        final String VALID_VERSION_PATTERN = "([0-9]+)?((\\.[0-9]+)*)?";
        if (!version1.matches(VALID_VERSION_PATTERN)
                || !version2.matches(VALID_VERSION_PATTERN)) {
            return -2;
        }

        String[] ver1s = version1.split("\\.");
        String[] ver2s = version2.split("\\.");
        int lens1 = ver1s.length;
        int lens2 = ver2s.length;
        int lens = lens1 > lens2 ? lens1 : lens2;

        // Parts are compared as numbers, so "7.10" beats "7.9". Tracing "7.2.1" against "7.2.0":
        // parts 0 and 1 tie, then part 2 gives 1 > 0 and the method returns 1.
        for (int i = 0; i < lens; i++) {
            if (i < lens1 && i < lens2) {
                int v1 = Integer.parseInt(ver1s[i]);
                int v2 = Integer.parseInt(ver2s[i]);
                if (v1 > v2) {
                    return 1;
                } else if (v1 < v2) {
                    return -1;
                } else {
                    continue;
                }
            }
            // Reached at the first index past the shorter array. The longer side wins only if one
            // of its remaining parts is non-zero, so "7.2" against "7.2.0" returns 0 and "7.2"
            // against "7.2.1" returns -1.
            if (lens1 > lens2) {
                boolean isRet1 = false;
                for (int j = i; j < lens1; j++) {
                    if (Integer.parseInt(ver1s[j]) > 0) {
                        isRet1 = true;
                    }
                }
                return isRet1 ? 1 : 0;
            } else {
                boolean isRet2 = false;
                for (int j = i; j < lens2; j++) {
                    if (Integer.parseInt(ver2s[j]) > 0) {
                        isRet2 = true;
                    }
                }
                return isRet2 ? -1 : 0;
            }
        }
        // Reached only when both versions have the same number of parts and every part is equal.
        return 0;


    }

    @Override
    public String getToken(Context context) {
        return token;
    }

    @Override
    public void register(Context context) {
        // 注册 token
        PushManager.getInstance().registerToken(context.getApplicationContext(), appId, null, null,
                new PushManager.RegisterCallback() {
                    @Override
                    public void onRegisterSuccess(String token) {
                        // An empty token neither replaces the stored one nor triggers the status
                        // callback.
                        if (!TextUtils.isEmpty(token)) {
                            SmartisanPushManager.this.token = token;
                            CallbackUtils.callbackTokenStatus(context, SMARTISAN, SMARTISAN);
                        }
                    }

                    @Override
                    public void onRegisterError(String msg) {
                        Log.e(TAG, "register fail " + msg);
                    }
                });
    }

    /**
     * On success, reports through callbackQueryToken with the package name; unregister errors are
     * ignored.
     */
    @Override
    public void unregister(Context context) {
        // 注销 token
        PushManager.getInstance().unRegisterToken(context.getApplicationContext(), new PushManager.UnRegisterCallback() {
            @Override
            public void onUnRegisterSuccess() {
                CallbackUtils.callbackQueryToken(context, context.getPackageName(), SMARTISAN);
            }

            @Override
            public void onUnRegisterError(String msg) {
            }
        });
    }

    /**
     * Does nothing, so silent-time requests have no effect.
     */
    @Override
    public void setSilentTime(Context context, int beginHour, int duration) {

    }

    /**
     * 消息推送开启
     *
     * @param context
     */
    @Override
    public void turnOnPush(Context context) {
        // A null context skips the SDK call and produces no callback. Success reports status 5 and
        // failure reports 6.
        if (context != null) {
            PushManager.getInstance().turnOnPush(context, new PushManager.TurnOnPushCallback() {
                        @Override
                        public void onTurnOnPushSuccess() {
                            Log.d(TAG, "turn on push success");
                            CallbackUtils.callbackClickStatus(context, SMARTISAN, 5, "10010", "");
                        }

                        @Override
                        public void onTurnOnPushFail(String msg) {
                            Log.d(TAG, "turn on push error:" + msg);
                            CallbackUtils.callbackClickStatus(context, SMARTISAN, 6, "10010", "");
                        }
                    }
            );
        }
    }

    /**
     * 消息推送关闭
     *
     * @param context
     */
    @Override
    public void turnOffPush(Context context) {
        // Same shape as turnOnPush, with status 7 on success and 8 on failure.
        if (context != null) {
            PushManager.getInstance().turnOffPush(context, new PushManager.TurnOffPushCallback() {
                        @Override
                        public void onTurnOffPushSuccess() {
                            Log.d(TAG, "turn off push success");
                            CallbackUtils.callbackClickStatus(context, SMARTISAN, 7, "10010", "");
                        }

                        @Override
                        public void onTurnOffPushFail(String msg) {
                            Log.d(TAG, "turn off push error:" + msg);
                            CallbackUtils.callbackClickStatus(context, SMARTISAN, 8, "10010", "");
                        }
                    }
            );
        }
    }
}

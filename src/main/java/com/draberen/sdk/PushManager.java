/*
 * Keeps one shared instance that checks the arguments of push registration and on/off requests,
 * then forwards each one to c.a().a with an action name ("ups.register", "ups.turnOn",
 * "ups.turnOff" or "ups.unregister"), an optional Bundle and the caller's callback. Rejected
 * requests are not forwarded; instead a numeric code and a message go to c.a().a together with the
 * callback. registerToken keeps its last call time on the instance, so any register within ten
 * seconds of the previous one is refused.
 */
package com.draberen.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.draberen.sdk.a.a;
import com.draberen.sdk.aidl.UPSRegisterCallback;
import com.draberen.sdk.aidl.UPSTurnCallBack;
import com.draberen.sdk.aidl.UPSUnRegisterCallback;
import com.draberen.sdk.core.c;

public class PushManager {
    private static PushManager instance;
    /**
     * Zero means no register has been sent yet. Otherwise it holds SystemClock.elapsedRealtime()
     * at the last accepted register, so changes to the wall clock do not affect the throttle.
     */
    private long lastRegisterTime = 0;

    public String getVersion(Context context) {
        return "1.0.0";
    }

    private PushManager() {
    }

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * concurrent first callers from building two instances.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void registerToken(Context context, String appID, String appKey, String appSecret, UPSRegisterCallback cb) {
        String appName;
        boolean valid = context != null && !TextUtils.isEmpty(appID);
        if (!valid) {
            c.a().a(cb, 4, "context or appid is empty");
            return;
        }
        // Example: an accepted register at 5000 ms and another call at 12000 ms gives 7000 <
        // 10000, so it is refused with code 1002; a call at 15000 ms goes through.
        if (lastRegisterTime != 0 && SystemClock.elapsedRealtime() - lastRegisterTime < 10 * 1000) {
            c.a().a(cb, 1002, "please wait 10 seconds since most recent register");
            return;
        }
        // The stamp is taken before the request is forwarded, so an accepted call still counts
        // toward the ten-second wait whatever it later returns.
        lastRegisterTime = SystemClock.elapsedRealtime();
        Bundle data = new Bundle();
        data.putString("appid", appID);
        appName = a.a(context);
        data.putString("appname", appName);
        c.a().a(context, "ups.register", data, cb);
    }

    public void turnOnPush(Context context, UPSTurnCallBack cb) {
        if (context == null) {
            c.a().a(cb, 4, "call - > turnOnPush failed, context = null");
            return;
        }
        c.a().a(context, "ups.turnOn", null, cb);
    }

    public void turnOffPush(Context context, UPSTurnCallBack cb) {
        if (context == null) {
            c.a().a(cb, 4, "call - > turnOffPush failed, context = null");
            return;
        }
        c.a().a(context, "ups.turnOff", null, cb);
    }

    public void unRegisterToken(Context context, UPSUnRegisterCallback cb) {
        c.a().a(context, "ups.unregister", null, cb);
    }
}

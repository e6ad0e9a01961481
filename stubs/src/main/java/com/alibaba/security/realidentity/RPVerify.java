// Stand-in for Alibaba real-person verification: there is no face camera here, so a session ends with the result set for it
// (AUDIT_NOT, nobody verified, unless a test's own call to setNextResult chose another for the next session). Like the real
// service, it records that result for the session's token on the verification service (the stand-in server, system property
// "rp.verify.url"), where the app's backend reads it; when that record fails, the session reports AUDIT_NOT.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RPVerify {
    public static final String CODE_NOT_AVAILABLE = "-1";
    public static final String CODE_PASS = "1";

    private static volatile Context appContext;
    private static volatile RPResult nextResult = RPResult.AUDIT_NOT;

    private RPVerify() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** For tests only (the app never calls it): the result of the next session; later sessions are AUDIT_NOT again. */
    public static void setNextResult(RPResult result) {
        nextResult = result;
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        RPResult result = nextResult;
        nextResult = RPResult.AUDIT_NOT;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean recorded = record(verifyToken, result);
            if (listener == null) {
                return;
            }
            main.post(() -> {
                if (recorded && result != RPResult.AUDIT_NOT) {
                    listener.onFinish(result, result == RPResult.AUDIT_PASS ? CODE_PASS : CODE_NOT_AVAILABLE, result.name());
                } else {
                    listener.onFinish(RPResult.AUDIT_NOT, CODE_NOT_AVAILABLE,
                            "Real-person verification is not available: nothing was verified");
                }
            });
        }, "rp-verify").start();
    }

    /** Posts {token, result} to the verification service; true when it answered M0000. */
    private static boolean record(String token, RPResult result) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("rp.verify.url",
                    "https://server.example/rpverify/result")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            String body = "{\"token\":\"" + token + "\",\"result\":\"" + result.name() + "\"}";
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return answer.contains("\"code\":\"M0000\"");
        } catch (Exception e) {
            return false;
        }
    }
}

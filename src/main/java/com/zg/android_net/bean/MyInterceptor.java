/*
 * Adds auth, client and signing headers to each OkHttp request, then checks the response body for
 * three token error codes and retries the call. If the stored token already differs from the one
 * sent, it retries at once with the stored token. Otherwise, unless HttpURLTokenGet reports a
 * refresh in progress, it posts a refresh to the main thread. It then blocks this thread, polling
 * that flag, and retries with whatever token PrefManager holds once the flag clears. The response
 * body is buffered and read from a copy, so the response passed back can still be read.
 */
package com.zg.android_net.bean;

import android.os.Handler;
import android.os.Looper;

import cache.PrefManager;

import com.zg.android_net.HttpClientUtil.HttpURLTokenGet;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import util.LogUtil;

public class MyInterceptor implements Interceptor {

    /**
     * Used when the response has no Content-Type or the Content-Type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    //token 失效睡眠时间
    private static final int sleepTime = 3000;

    // token 失效睡眠的次数
    private static final int sleepNumber = 9;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        final Request.Builder builder = request.newBuilder();

        // The token is read from PrefManager on every call, so a stored token change takes effect
        // on the next request without rebuilding the client.
        builder.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addHeader("Connection", "close")
                .addHeader("Accept", "*/*")
                .addHeader("version", "v1")
                .addHeader("Authorization", "Bearer " + PrefManager.getToken())
                .addHeader("clientType", "app");

        // Only GET and POST get these headers; other methods go out unsigned. The sign header is
        // the uppercase MD5 of the timestamp between fixed prefix and suffix text, and the same
        // millisecond value goes in both headers.
        if (request.method().equals("POST") || request.method().equals("GET")) {
            long timestamp = System.currentTimeMillis();

            builder.addHeader("sign", md5("ZHIXIN_timestamp=" + timestamp + "ZHIXIN"));

            builder.addHeader("timestamp", String.valueOf(timestamp));
        }
        Request build = builder.build();

        // Every header above is in place before the first network attempt; a retry below derives
        // from this built request, not the original.
        final Response response = chain.proceed(build);

        LogUtil.i("OkHttpClient", "OkHttp: " + build.url().toString());

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Reading a clone of this buffer further down leaves the buffered bytes unconsumed, so the
        // caller can still read the returned body.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        //获取响应的编码
        Charset charset = UTF8;

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Falls back to UTF8 when the media type declares no charset.
            charset = contentType.charset(UTF8);
        }
        //克隆后的到的是一份完整的数据
        final String bodyString = buffer.clone().readString(charset);

        //错误码判断
        if (bodyString.contains("O_T_001") || bodyString.contains("O_T_002")
                || bodyString.contains("O_T_003")) {

            //未在请求newToken时，先判断token是否已变更，未变更则触发刷新token
            if (!HttpURLTokenGet.getInstance().isGettingNewToken()) {

                // A retry from another thread may already have changed the stored token; if so,
                // this call is resent with the stored token, with no refresh and no wait. header()
                // replaces the old Authorization value rather than adding a second one.
                String token = build.header("Authorization").replace("Bearer ", "");
                //判断请求头的token和在本地存储中的token是否同一个
                if (!token.equals(PrefManager.getToken())) {
                    //token已变更，使用本地最新的token重新请求
                    Request newRequest = build.newBuilder()
                            .header("Authorization", "Bearer " + PrefManager.getToken())
                            .build();
                    //重新执行之前，需要关闭之前获得的Response的body
                    response.body().close();
                    return chain.proceed(newRequest);
                }
                // The refresh runs on the main thread, not here; this thread goes on to the wait
                // below. The flag passed is whether the body held the third code.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HttpURLTokenGet.getInstance().getNewToken(bodyString.contains("O_T_003"));
                    }
                });
            }
            // Waits at most 9 × 3000 ms = 27 s. On timeout or interrupt the original response is
            // returned with its body still buffered; on success the old body is closed before the
            // call is made again.
            if (threadSleep(sleepTime, sleepNumber)) {
                //token刷新完成，使用新token重新请求
                Request newRequest = build.newBuilder()
                        .header("Authorization", "Bearer " + PrefManager.getToken())
                        .build();
                // 这里一样需要关闭响应体
                response.body().close();
                return chain.proceed(newRequest);
            } else {
                //等待超时，返回原响应
                return response;
            }
        }
        //返回原响应
        return response;

    }

    /**
     * 同步等待新token
     * 1.每次睡millis毫秒，最多睡retryMaxCount次
     * 2.不再请求新token时返回true
     * 3.次数用完或被中断时返回false
     */
    private boolean threadSleep(int millis, int retryMaxCount) {
        // Recursion depth equals the remaining count. With 9: sleep 3 s, check the flag, and if it
        // is still set call again with 8, down to 0, which returns false. The flag is first
        // checked only after one full sleep.
        if (retryMaxCount > 0) {
            try {
                Thread.sleep(millis);
                boolean flag = HttpURLTokenGet.getInstance().isGettingNewToken();
                if (flag) {
                    return threadSleep(millis, --retryMaxCount);
                }
                return true;
            } catch (InterruptedException e) {
                // Restores the interrupt status cleared by the exception so callers further up can
                // still see it; the method then returns false.
                Thread.currentThread().interrupt();
                LogUtil.e("newToken", "get new token" + e.getMessage(), true);
            }
        }
        return false;
    }

    /**
     * The string is encoded with the platform default charset before hashing. Each digest byte is
     * masked to 0–255 and hex-encoded, e.g. 0x0A gives "a", padded to "0a". The 32-character
     * result is uppercased to "0A…".
     */
    public String md5(String string) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no MD5 implementation exists; the sign header is then empty.
        return "";
    }
}

/*
 * Reports image download progress by URL. Callers register a listener under the exact request URL
 * string; intercept wraps the response body of a matching request. Each read from that body adds
 * to a running byte count and, when the whole percent changes, calls the listener. The listener is
 * looked up again on each read, so removing it mid-download stops further calls without unwrapping
 * the body.
 */
package com.zg.android_net.glide;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 图片下载进度：按 url 注册监听，响应体读取时回调百分比
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Static, so every client carrying this interceptor shares one registry; a second addListener
     * for the same URL replaces the first.
     */
    private static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        ResponseBody body = response.body();
        // The listener check happens once, when the response arrives, so a listener added after
        // that gets no calls for this download.
        if (body == null || !LISTENER_MAP.containsKey(url)) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(url, body)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final String url;
        private final ResponseBody responseBody;
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody) {
            this.url = url;
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached so every caller of source() shares one byte count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private class ProgressSource extends ForwardingSource {

            private long totalBytesRead = 0;
            private int currentProgress = -1;

            ProgressSource(Source source) {
                super(source);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                long fullLength = contentLength();
                if (bytesRead == -1) {
                    // At end of stream (-1) the count jumps to the full length, so the last
                    // callback reads 100.
                    totalBytesRead = fullLength;
                } else {
                    totalBytesRead += bytesRead;
                }
                ProgressListener listener = LISTENER_MAP.get(url);
                if (listener != null && fullLength > 0) {
                    // Example: 2,500 of 10,000 bytes gives 25; an unknown length of -1, or a
                    // length of 0, skips reporting altogether.
                    int progress = (int) (100f * totalBytesRead / fullLength);
                    if (progress != currentProgress) {
                        currentProgress = progress;
                        listener.onProgress(url, progress);
                    }
                }
                return bytesRead;
            }
        }
    }
}

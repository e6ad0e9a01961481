/*
 * Fetches a URL with a blocking GET that has 10-second connect and read timeouts. It returns the
 * body as a string, or null if anything fails. The connection is always disconnected in the
 * finally block.
 */
package com.zg.android_utils.util_common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP GET; call it off the main thread.
 */
public class HttpUtil {

    private static final int TIMEOUT = 10000;

    /**
     * The response body as UTF-8 text, or null on an error or a non-2xx status.
     */
    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Reading the status code makes the request. A failure to connect or a timeout throws
            // IOException here, and the method returns null.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The bytes are collected first and decoded only at the end. This keeps a
                // multi-byte UTF-8 character that is split across reads intact.
                return out.toString("UTF-8");
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

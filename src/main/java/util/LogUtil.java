/*
 * Every method logs to logcat under the given tag, or SmartMessage when the tag is null or empty,
 * and writes a null message as the text null. File writing runs on one background thread, so
 * callers never wait for disk and lines keep their call order. A failed context lookup or
 * directory creation drops the file line quietly, and a failed write is reported only to logcat.
 */
package util;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Logcat output. The variants with save true also append the line to a daily file
 * (files/log/yyyy-MM-dd.log in the app's private storage); p() logs a time-stamped line for
 * timing measurements.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "SmartMessage";
    private static final ExecutorService FILE_WRITER = Executors.newSingleThreadExecutor();

    public static void e(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        // A null throwable logs the message null with no stack trace.
        Log.e(tag(tag), String.valueOf(e == null ? null : e.getMessage()), e);
    }

    public static void e(String tag, String msg, boolean save) {
        e(tag, msg);
        if (save) {
            save("E", tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), String.valueOf(msg));
    }

    public static void d(String tag, String msg, boolean save) {
        d(tag, msg);
        if (save) {
            save("D", tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    /**
     * A timing line: time is the moment measured (ms since the epoch).
     */
    public static void p(long time, String msg) {
        Log.i(DEFAULT_TAG, new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time)) + " " + msg);
    }

    private static String tag(String tag) {
        return StringUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    private static void save(final String level, final String tag, final String msg) {
        // The time is taken on the caller's thread before queuing, so a line logged at
        // 23:59:59.900 and written after midnight still lands in that day's file with that stamp.
        final long now = System.currentTimeMillis();
        final File dir;
        try {
            // Covers both a missing application (a null context, failing on getFilesDir) and the
            // IllegalStateException from ContextUtil.getContext, since both are RuntimeExceptions.
            dir = new File(ContextUtil.getContext().getFilesDir(), "log");
        } catch (RuntimeException e) {
            return;
        }
        FILE_WRITER.execute(new Runnable() {
            @Override
            public void run() {
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                // SimpleDateFormat is created per use because its instances are not thread-safe.
                File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(now)) + ".log");
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(now))
                            + " " + level + "/" + tag(tag) + ": " + msg + "\n");
                } catch (IOException e) {
                    Log.e(DEFAULT_TAG, "log file write failed", e);
                }
            }
        });
    }
}

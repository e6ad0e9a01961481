package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Thread switching for the web api module: main-thread work for the WebView, background work on
 * its own pool.
 */
public class APIThreadUtil {

    private static final ExecutorService CHILD = Executors.newCachedThreadPool();

    /**
     * Posts to the main thread's queue, also when called on the main thread.
     */
    public static void executeMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void executeChildThread(Runnable runnable) {
        CHILD.execute(runnable);
    }
}

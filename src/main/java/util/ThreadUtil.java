package util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared pool of background threads.
 */
public class ThreadUtil {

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

/*
 * Singleton default uncaught-exception handler that writes each crash to its own file, then passes
 * the exception to the handler that was installed before it. init must run before any crash is
 * caught: it stores the application context and installs this handler, remembering the previous
 * one. uncaughtException first calls saveCrashInfo, which writes the time, thread name, device and
 * stack trace under files/crash. It then delegates so the normal crash behavior still happens.
 */
package com.cyviro.smart_message.common.crash_handler;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import util.LogUtil;

/**
 * 未捕获异常处理：把崩溃信息写入应用目录下的 crash 文件夹，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This check keeps a repeated init from recording this handler as its own previous one,
        // which would make uncaughtException call itself endlessly.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Saving comes first because the platform's default handler ends the process.
        saveCrashInfo(thread, throwable);
        // With no earlier handler, nothing runs after the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * 崩溃日志文件：crash/crash-时间.log
     */
    private void saveCrashInfo(Thread thread, Throwable throwable) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            // If the folder can't be created, the crash goes unrecorded instead of throwing inside
            // the handler.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Second resolution with Locale.US digits; two crashes in the same second get the same
            // name, and FileWriter overwrites the earlier file.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            writer.println("time: " + time);
            writer.println("thread: " + thread.getName());
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            throwable.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            // Any failure is only logged, so a problem while saving never stops the delegation in
            // uncaughtException.
            LogUtil.e(TAG, e.getMessage());
        }
    }
}

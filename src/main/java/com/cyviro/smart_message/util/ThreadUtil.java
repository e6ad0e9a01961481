/*
 * Forwards each call unchanged to util.ThreadUtil, giving this package a local name for its
 * main-thread and background execution.
 */
package com.cyviro.smart_message.util;

/**
 * 主线程 / 子线程执行，与 util.ThreadUtil 共用同一个主线程 Handler 和线程池
 */
public class ThreadUtil {

    public static void executeMainThread(Runnable runnable) {
        util.ThreadUtil.executeMainThread(runnable);
    }

    public static void executeChildThread(Runnable runnable) {
        util.ThreadUtil.executeChildThread(runnable);
    }
}

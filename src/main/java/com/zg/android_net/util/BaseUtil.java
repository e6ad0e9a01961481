/*
 * Gives the network code the application Context held by App.
 */
package com.zg.android_net.util;

import android.content.Context;

import com.cyviro.smart_message.App;

/**
 * 网络模块使用的 Application Context
 */
public class BaseUtil {

    public static Context getContext() {
        return App.getContext();
    }
}

/*
 * Lazily created singleton that holds app-supplied callbacks, so network code can report a lost
 * token and ask the host to open micro apps, open web pages or send share messages. Hosts register
 * implementations through the setters, and NetUtil reads them. Both callbacks stay null until set.
 */
package com.zg.android_net.util;

import android.content.Context;

import greendao.bean_dao.MicroApp;

import java.util.Map;

public final class NetUI {
    private TokenProvider tokenProvider;
    private ToMicroApp toMicroApp;

    private static NetUI instance;

    private NetUI() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized NetUI getInstance() {
        if (instance == null) {
            instance = new NetUI();
        }
        return instance;
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    public TokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public ToMicroApp getToMicroApp() {
        return toMicroApp;
    }

    public void setToMicroApp(ToMicroApp toMicroApp) {
        this.toMicroApp = toMicroApp;

    }

    public interface TokenProvider {
        void tokenLose();
    }

    /**
     * Host-side actions that NetUtil forwards to.
     */
    public interface ToMicroApp {
        void toMicroApp(Context context, MicroApp microApp, Map<String, String> extras, boolean finish);

        void openUrlByX5Activity(Context context, String url, String title);

        void sendWebShareMessage(Context context, Map<String, String> map, int scene);

    }

}

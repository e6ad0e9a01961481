/*
 * Singleton registry holding three callbacks supplied from outside. One sends an image message,
 * one resolves a URL to a tokenized URL or fetches a user code, and one reports whether the app is
 * running. Callers fill the slots through the setters, and UtilUtil reads them. Each slot starts
 * null and holds one implementation, and setting it again replaces the previous one.
 */
package com.zg.android_utils.connect_main_module;

import android.content.Context;

/**
 * 描述：工具与界面交互
 */
public final class UtilInterface {
    private SendMessageToIM sendMessageToIM;
    private UrlWithOperate urlWithOperate;
    private AppIsRun appIsRun;

    private UtilInterface() {
    }

    private static UtilInterface instance = null;

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized UtilInterface getInstance() {
        if (instance == null) {
            instance = new UtilInterface();
        }
        return instance;
    }


    public interface SendMessageToIM {
        void sendImageMessage(String imageUrl, String deptId, String caption, boolean isPreAlert);
    }

    public SendMessageToIM getSendMessageToIM() {
        return sendMessageToIM;
    }

    /**
     * No null check is made, so passing null empties the slot.
     */
    public void setSendMessageToIM(SendMessageToIM sendMessageToIM) {
        this.sendMessageToIM = sendMessageToIM;
    }

    public interface UrlWithOperate {
        void getUrlWithOperate(String originUrl, UtilConnectMainModuleInterface utilConnectMainModuleInterface);

        void getUserCode(Context context, UserCodeInterface userCodeInterface);
    }

    public UrlWithOperate getUrlWithOperate() {
        return urlWithOperate;
    }

    public void setUrlWithOperate(UrlWithOperate urlWithOperate) {
        this.urlWithOperate = urlWithOperate;
    }

    public interface AppIsRun {
        boolean isRun();
    }

    public AppIsRun getAppIsRun() {
        return appIsRun;
    }

    public void setAppIsRun(AppIsRun appIsRun) {
        this.appIsRun = appIsRun;
    }

}

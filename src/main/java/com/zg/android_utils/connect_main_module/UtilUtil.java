/*
 * Static wrappers that forward calls to the callbacks registered in UtilInterface, and do nothing,
 * or return false, when a callback is absent. The three references are copied once, when this
 * class is initialized. So the implementations must be set in UtilInterface before UtilUtil is
 * first touched, and a setter called afterwards is not seen here.
 */
package com.zg.android_utils.connect_main_module;

import android.content.Context;

/**
 * 描述：调用界面内的Util方法
 */
public class UtilUtil {
    static UtilInterface.SendMessageToIM sendMessageToIM = UtilInterface.getInstance().getSendMessageToIM();
    static UtilInterface.UrlWithOperate urlWithOperate = UtilInterface.getInstance().getUrlWithOperate();
    static UtilInterface.AppIsRun appIsRun = UtilInterface.getInstance().getAppIsRun();


    /**
     * The isQr flag is passed on as the isPreAlert argument of sendImageMessage.
     */
    public static void sendImageToIm(String filePath, String enterID, String name, boolean isQr) {
        if (sendMessageToIM != null) {
            sendMessageToIM.sendImageMessage(filePath, enterID, name, isQr);
        }
    }

    public static void getUrlWithToken(String originUrl, UtilConnectMainModuleInterface utilConnectMainModuleInterface) {
        if (urlWithOperate != null) {
            urlWithOperate.getUrlWithOperate(originUrl, utilConnectMainModuleInterface);
        }
    }

    public static void getUserCode(Context context, UserCodeInterface userCodeInterface) {
        if (urlWithOperate != null) {
            urlWithOperate.getUserCode(context, userCodeInterface);
        }
    }

    /**
     * Returns false when no AppIsRun was registered at class load, so "not running" and "not
     * registered" give the same answer.
     */
    public static boolean appIsRun() {
        if (appIsRun != null) {
            return appIsRun.isRun();
        }
        return false;
    }

}

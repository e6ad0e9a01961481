/*
 * Result callback for UtilUtil.getUrlWithToken: the provider reports the resulting URL or an error
 * message.
 */
package com.zg.android_utils.connect_main_module;

/**
 * 描述：根据原链接获取带token链接的接口
 */
public interface UtilConnectMainModuleInterface {
    void urlWithToken(String url);

    void urlGetError(String message);
}

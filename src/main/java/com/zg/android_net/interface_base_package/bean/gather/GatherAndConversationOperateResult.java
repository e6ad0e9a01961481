/*
 * Pairs two lists produced by one operation: session entries of type ConversationTopAndDisturbBean
 * and storage entries of type GatherCreateResult. Either list stays null until it is set.
 */
package com.zg.android_net.interface_base_package.bean.gather;

import java.util.List;

public class GatherAndConversationOperateResult {
    private List<ConversationTopAndDisturbBean> sessionList;
    private List<GatherCreateResult> storageList;

    public List<ConversationTopAndDisturbBean> getSessionList() {
        return sessionList;
    }

    public void setSessionList(List<ConversationTopAndDisturbBean> sessionList) {
        this.sessionList = sessionList;
    }

    public List<GatherCreateResult> getStorageList() {
        return storageList;
    }

    public void setStorageList(List<GatherCreateResult> storageList) {
        this.storageList = storageList;
    }
}

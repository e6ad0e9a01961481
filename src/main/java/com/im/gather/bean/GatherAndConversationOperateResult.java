/*
 * Holds the two lists returned by getGatherAndConversationOperateList in GatherUnitInterface:
 * per-session settings and per-group settings.
 */
package com.im.gather.bean;

import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;
import com.zg.android_net.interface_base_package.bean.gather.GatherCreateResult;

import java.util.List;

/**
 *	@描    述：   用于接收服务器返回的关于群的置顶或者免打扰列表
 */

public class GatherAndConversationOperateResult {
    /**
     * Per-session entries; null until setSessionList runs, so check before iterating.
     */
    private List<ConversationTopAndDisturbBean> sessionList;
    /**
     * Group entries, reusing the GatherCreateResult shape; also null until set.
     */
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

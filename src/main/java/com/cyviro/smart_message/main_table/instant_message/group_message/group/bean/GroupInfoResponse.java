/*
 * Holds a response whose only field, resultList, carries ConversationTopAndDisturbBean entries.
 * The list stays null until it is set.
 */
package com.cyviro.smart_message.main_table.instant_message.group_message.group.bean;

import com.zg.android_net.interface_base_package.bean.gather.ConversationTopAndDisturbBean;

import java.util.List;

public class GroupInfoResponse {
    private List<ConversationTopAndDisturbBean> resultList;

    public List<ConversationTopAndDisturbBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ConversationTopAndDisturbBean> resultList) {
        this.resultList = resultList;
    }
}

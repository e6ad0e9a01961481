/*
 * Holds two lists, of ErrorGroupResult and ErrorPersonalResult objects, and a messageInfoId
 * string, each with a getter and setter.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.bean;

import java.util.List;

public class SendResult {
    private List<ErrorGroupResult> groupInfos;
    private List<ErrorPersonalResult> accountInfos;
    private String messageInfoId;

    /**
     * Leaves all three fields null until setters run.
     */
    public SendResult() {
    }

    public SendResult(List<ErrorGroupResult> groupInfos, List<ErrorPersonalResult> accountInfos, String messageInfoId) {
        // The lists are stored by reference, not copied, and the getters return those same
        // references.
        this.groupInfos = groupInfos;
        this.accountInfos = accountInfos;
        this.messageInfoId = messageInfoId;
    }

    public List<ErrorGroupResult> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(List<ErrorGroupResult> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public List<ErrorPersonalResult> getAccountInfos() {
        return accountInfos;
    }

    public void setAccountInfos(List<ErrorPersonalResult> accountInfos) {
        this.accountInfos = accountInfos;
    }

    public String getMessageInfoId() {
        return messageInfoId;
    }

    public void setMessageInfoId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }
}

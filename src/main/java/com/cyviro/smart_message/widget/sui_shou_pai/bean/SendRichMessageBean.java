/*
 * Gathers the fields of one send request: sender corp and sender ids, lists of group and person
 * ids, a send type string, a messageInfoId and a MessageInfo payload. All seven are set through
 * the single constructor and can be replaced later with setters; there is no no-argument
 * constructor.
 */
package com.cyviro.smart_message.widget.sui_shou_pai.bean;

import java.util.List;

public class SendRichMessageBean {
    private String senderCorpId;
    private String senderId;
    private List<String> groupIdList;
    private List<String> personIdList;
    /**
     * Held as a plain string; nothing in this class limits which values it may take.
     */
    private String sendType;
    private String messageInfoId;
    private MessageInfo messageInfo;

    /**
     * No field is checked or defaulted, so nulls and empty lists are kept as given; both id lists
     * are stored by reference, so later changes to the caller's lists show up here.
     */
    public SendRichMessageBean(String senderCorpId, String senderId, List<String> groupIdList, List<String> personIdList, String sendType, String messageInfoId, MessageInfo messageInfo) {
        this.senderCorpId = senderCorpId;
        this.senderId = senderId;
        this.groupIdList = groupIdList;
        this.personIdList = personIdList;
        this.sendType = sendType;
        this.messageInfoId = messageInfoId;
        this.messageInfo = messageInfo;
    }

    public String getSenderCorpId() {
        return senderCorpId;
    }

    public void setSenderCorpId(String senderCorpId) {
        this.senderCorpId = senderCorpId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public List<String> getGroupIdList() {
        return groupIdList;
    }

    public void setGroupIdList(List<String> groupIdList) {
        this.groupIdList = groupIdList;
    }

    public List<String> getPersonIdList() {
        return personIdList;
    }

    public void setPersonIdList(List<String> personIdList) {
        this.personIdList = personIdList;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getMessageInfoId() {
        return messageInfoId;
    }

    public void setMessageInfoId(String messageInfoId) {
        this.messageInfoId = messageInfoId;
    }

    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(MessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }
}

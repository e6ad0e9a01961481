/*
 * Request body for deleting chosen server messages or clearing a whole conversation, filled
 * through its six-argument constructor.
 */
package com.zg.android_net.interface_base_package.bean;

import java.util.List;

/**
 * 删除/清空服务器消息的请求体
 * dialogueType "3" 群聊; operateType "2" 清空会话
 */
public class ServerMessagesPostBean {

    private String fromUserId;
    private List<String> messageIds;
    private String dialogueId;
    /**
     * Strings, so pass "3" and "2" as text, as noted above.
     */
    private String dialogueType;
    private String clientType;
    private String operateType;

    /**
     * Five of the six arguments are Strings in a row, so swapping dialogueType, clientType or
     * operateType still compiles; pass them in declared order.
     */
    public ServerMessagesPostBean(String fromUserId, List<String> messageIds, String dialogueId,
                                  String dialogueType, String clientType, String operateType) {
        this.fromUserId = fromUserId;
        // The list is stored, not copied, so changes the caller makes before the body is sent show
        // up in it.
        this.messageIds = messageIds;
        this.dialogueId = dialogueId;
        this.dialogueType = dialogueType;
        this.clientType = clientType;
        this.operateType = operateType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public List<String> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public String getDialogueId() {
        return dialogueId;
    }

    public void setDialogueId(String dialogueId) {
        this.dialogueId = dialogueId;
    }

    public String getDialogueType() {
        return dialogueType;
    }

    public void setDialogueType(String dialogueType) {
        this.dialogueType = dialogueType;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

}

/*
 * Carries one conversation's pin and do-not-disturb settings as the server returns them, with the
 * time they last changed.
 */
package com.zg.android_net.interface_base_package.bean.gather;

/**
 * 会话的置顶与免打扰; objectType 1 群聊，isTop/isDisturb 1 为是，updateAt 为毫秒字符串
 */
public class ConversationTopAndDisturbBean {

    private String id;
    private String accountId;
    private String beId;
    /**
     * An int here, while GroupAccountInfoBean keeps objectType as a String.
     */
    private int objectType;
    /**
     * Both flags stay 0 when the reply omits them, which reads as not pinned and not muted.
     */
    private int isTop;
    private int isDisturb;
    /**
     * Milliseconds as text; parse with Long.parseLong before comparing with another time.
     */
    private String updateAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBeId() {
        return beId;
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

}

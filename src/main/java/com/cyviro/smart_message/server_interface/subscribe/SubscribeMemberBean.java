/*
 * One item of the list returned by getSubscribeMemberList. It names a person the current user
 * subscribes to by account, corp and user id. All three are strings that stay null until set.
 */
package com.cyviro.smart_message.server_interface.subscribe;

/**
 * 我订阅的人
 */
public class SubscribeMemberBean {

    private String accountId;
    private String corpId;
    private String userId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

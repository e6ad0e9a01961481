/*
 * Pairs the logged-in account id with the id of the subscribed user and a subscription status. The
 * fields are filled either by the three-argument constructor or by the setters, and the
 * no-argument constructor leaves all of them null.
 */
package com.cyviro.smart_message.common.bean;

/**
 * 描述： 我订阅的人， userId , 和是否已关注的状态
 */
public class RecevieSubscribeExtraBean {

    private String accountId;    //登陆者的id
    private String beSubscribeUserId; //被订阅人的id
    /**
     * The boxed Boolean can be null when the status was never set, and unboxing that into a
     * boolean throws a NullPointerException.
     */
    private Boolean subscribeStatue;  //关注状态

    public RecevieSubscribeExtraBean() {
    }

    public RecevieSubscribeExtraBean(String accountId, String beSubscribeUserId, Boolean subscribeStatue) {
        this.accountId = accountId;
        this.beSubscribeUserId = beSubscribeUserId;
        this.subscribeStatue = subscribeStatue;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBeSubscribeUserId() {
        return beSubscribeUserId;
    }

    public void setBeSubscribeUserId(String beSubscribeUserId) {
        this.beSubscribeUserId = beSubscribeUserId;
    }

    public Boolean getSubscribeStatue() {
        return subscribeStatue;
    }

    public void setSubscribeStatue(Boolean subscribeStatue) {
        this.subscribeStatue = subscribeStatue;
    }
}

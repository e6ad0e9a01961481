/*
 * Holds one group member who can be picked for an @ mention: account id, display name, avatar, how
 * often they were mentioned and when last. getLastTwoLaterName works out a short label on first
 * use and caches it in its field. The label comes from the name, or from the account id when the
 * name is empty.
 */
package com.im.widge.at_persion;

import util.StringUtils;

/**
 * 选择@的人
 */
public class AtPersonBean {
    private String accountId;
    private String fullName;
    private String avatar;
    private int atTimes; // 被@次数
    private long lastAtTime; // 上次@时间
    private String lastTwoLaterName;

    public AtPersonBean(String accountId, String name, String avatar, int atTimes, long lastAtTime, String lastTwoLaterName) {
        this.accountId = accountId;
        this.fullName = name;
        this.avatar = avatar;
        this.atTimes = atTimes;
        this.lastAtTime = lastAtTime;
        this.lastTwoLaterName = lastTwoLaterName;
    }

    /**
     * Leaves atTimes and lastAtTime at 0, so members built this way carry no mention history.
     */
    public AtPersonBean(String accountId, String name, String avatar, String lastTwoLaterName) {
        this.accountId = accountId;
        this.fullName = name;
        this.avatar = avatar;
        this.lastTwoLaterName = lastTwoLaterName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * A non-empty label passed to a constructor is returned as is. Otherwise the last two
     * characters of fullName are taken, e.g. "ABCDE" gives "DE", and names of two characters or
     * fewer are used whole. With no name, accountId follows the same rule, e.g. "10023" gives
     * "23".
     */
    public String getLastTwoLaterName() {
        if (!StringUtils.isEmpty(lastTwoLaterName)) {
            return lastTwoLaterName;
        }

        if (!StringUtils.isEmpty(fullName)) {
            if (fullName.length() > 2) {
                lastTwoLaterName = fullName.substring(fullName.length() - 2);
            } else {
                lastTwoLaterName = fullName;
            }
            return lastTwoLaterName;
        }

        // 没有名字时取账号的后两位
        lastTwoLaterName = accountId.length() > 2 ? accountId.substring(accountId.length() - 2) : accountId;
        return lastTwoLaterName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getAtTimes() {
        return atTimes;
    }

    public long getLastAtTime() {
        return lastAtTime;
    }
}

/*
 * Mutable pair of unread counters, a total and a per-organisation-or-single-chat count, set
 * through either constructor or the setters.
 */
package com.im.bean;

public class UnReadCountBean {

    private int unReadCounts; //总和

    private int unReadNumberCount; //组织或单聊

    /**
     * Leaves both counts at zero.
     */
    public UnReadCountBean() {
    }

    public UnReadCountBean(int unReadCounts, int unReadNumberCount) {
        this.unReadCounts = unReadCounts;
        this.unReadNumberCount = unReadNumberCount;
    }

    public int getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(int unReadCounts) {
        this.unReadCounts = unReadCounts;
    }

    public int getUnReadNumberCount() {
        return unReadNumberCount;
    }

    public void setUnReadNumberCount(int unReadNumberCount) {
        this.unReadNumberCount = unReadNumberCount;
    }
}

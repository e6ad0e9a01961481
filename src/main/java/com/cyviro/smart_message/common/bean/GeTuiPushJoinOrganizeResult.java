/*
 * Serializable result of joining an organization: corp id, corp name and a from marker. All three
 * are strings, with no logic.
 */
package com.cyviro.smart_message.common.bean;

import java.io.Serializable;

/**
 * 个推推送：加入组织的结果（from 为 "0" 时是推送来的）
 */
public class GeTuiPushJoinOrganizeResult implements Serializable {

    private String corpId;
    private String corpName;
    /**
     * A plain String that is null until set, so a check against "0" needs equals.
     */
    private String from;

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}

/*
 * Serializable holder for a company's id and display name, each with a plain accessor pair;
 * neither value is checked for null or empty.
 */
package com.cyviro.smart_message.main_table.jointeam.bean;

import java.io.Serializable;

/**
 * 可邀请外协人员的企业
 */
public class WaiXieInviteAuthorityBean implements Serializable {

    private String corpId;
    private String corpName;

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
}

/*
 * Holds three fields with plain accessors and no logic; each corp in corpList is a full
 * CompanyMessage with its own department list.
 */
package cache.bean;

import java.util.List;

/**
 * A member found by the organisation search, with the corps the member belongs to.
 */
public class OrganizationUserMessage implements java.io.Serializable {

    private String accountId;
    private String userName;
    /**
     * corpList is returned as stored, not copied, and stays null until set.
     */
    private List<CompanyMessage> corpList;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<CompanyMessage> getCorpList() {
        return corpList;
    }

    public void setCorpList(List<CompanyMessage> corpList) {
        this.corpList = corpList;
    }
}

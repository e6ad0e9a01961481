package greendao.bean_dao;

import java.util.Objects;

/**
 * 群成员; accountType 1 群主, 3 成员; unitIndex = groupId + accountId
 */
public class GroupAccount {

    private Long id;
    private String groupId;
    private String corpId;
    private int accountType;
    private String accountId;
    private String unitIndex;
    private int atTimes;
    private long lastAtTime;

    public GroupAccount() {
    }

    public GroupAccount(Long id, String groupId, String corpId, int accountType, String accountId, String unitIndex, int atTimes, long lastAtTime) {
        this.id = id;
        this.groupId = groupId;
        this.corpId = corpId;
        this.accountType = accountType;
        this.accountId = accountId;
        this.unitIndex = unitIndex;
        this.atTimes = atTimes;
        this.lastAtTime = lastAtTime;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCorpId() {
        return this.corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public int getAccountType() {
        return this.accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

    public int getAtTimes() {
        return this.atTimes;
    }

    public void setAtTimes(int atTimes) {
        this.atTimes = atTimes;
    }

    public long getLastAtTime() {
        return this.lastAtTime;
    }

    public void setLastAtTime(long lastAtTime) {
        this.lastAtTime = lastAtTime;
    }

    /**
     * 同一个群的同一个账号视为同一成员
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupAccount)) return false;
        GroupAccount that = (GroupAccount) o;
        return Objects.equals(groupId, that.groupId) && Objects.equals(accountId, that.accountId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, accountId);
    }

}

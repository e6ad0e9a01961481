/*
 * Stores one subscription record: a Long id, a uniqueIndex string, account, company and user ids,
 * and a subscribe flag. The class never builds uniqueIndex from the other fields, so whoever
 * changes accountId or companyId must also set the matching uniqueIndex.
 */
package greendao.bean_dao;

/**
 * 订阅关系; uniqueIndex = accountId + "and" + companyId
 */
public class SubscribeInfo {

    private Long id;
    private String uniqueIndex;
    private String accountId;
    private String companyId;
    private String userId;
    /**
     * Primitive, so it is false after the no-arg constructor and can never be null, unlike the id
     * and string fields.
     */
    private boolean subscribe;

    public SubscribeInfo() {
    }

    public SubscribeInfo(Long id, String uniqueIndex, String accountId, String companyId, String userId, boolean subscribe) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.accountId = accountId;
        this.companyId = companyId;
        this.userId = userId;
        this.subscribe = subscribe;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueIndex() {
        return this.uniqueIndex;
    }

    public void setUniqueIndex(String uniqueIndex) {
        this.uniqueIndex = uniqueIndex;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSubscribe() {
        return this.subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

}

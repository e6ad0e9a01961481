package greendao.bean_dao;

/**
 * 群的其它信息(入群时间); unitIndex = groupId + accountId
 */
public class GroupOtherInfo {

    private Long id;
    private String groupId;
    private String accountId;
    private long inGroupTime;
    private String unitIndex;

    public GroupOtherInfo() {
    }

    public GroupOtherInfo(Long id, String groupId, String accountId, long inGroupTime, String unitIndex) {
        this.id = id;
        this.groupId = groupId;
        this.accountId = accountId;
        this.inGroupTime = inGroupTime;
        this.unitIndex = unitIndex;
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

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getInGroupTime() {
        return this.inGroupTime;
    }

    public void setInGroupTime(long inGroupTime) {
        this.inGroupTime = inGroupTime;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

}

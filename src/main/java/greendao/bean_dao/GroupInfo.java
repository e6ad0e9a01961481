package greendao.bean_dao;

/**
 * 群信息; unitIndex = groupId + accountId; isDelete 标记已退出或解散的群
 */
public class GroupInfo {

    private Long id;
    private String groupId;
    private String groupName;
    private String corpId;
    private String corpName;
    private String deptId;
    private int groupType;
    private int onlyOwnerManage;
    private int onlyOwnerAtAll;
    private int onlyOwnerUpdate;
    private int freshViewHistory;
    private int userLimit;
    private String owner;
    private String creator;
    private String comment;
    private String accountId;
    private int groupMemberCount;
    private String unitIndex;
    private boolean isDelete;
    private long updateTime;
    private long createAt;

    /** 搜索结果中匹配到的成员名, 不存库 */
    private transient String groupMemberNames;

    public GroupInfo() {
    }

    public GroupInfo(Long id, String groupId, String groupName, String corpId, String corpName, String deptId, int groupType, int onlyOwnerManage, int onlyOwnerAtAll, int onlyOwnerUpdate, int freshViewHistory, int userLimit, String owner, String creator, String comment, String accountId, int groupMemberCount, String unitIndex, boolean isDelete, long updateTime, long createAt) {
        this.id = id;
        this.groupId = groupId;
        this.groupName = groupName;
        this.corpId = corpId;
        this.corpName = corpName;
        this.deptId = deptId;
        this.groupType = groupType;
        this.onlyOwnerManage = onlyOwnerManage;
        this.onlyOwnerAtAll = onlyOwnerAtAll;
        this.onlyOwnerUpdate = onlyOwnerUpdate;
        this.freshViewHistory = freshViewHistory;
        this.userLimit = userLimit;
        this.owner = owner;
        this.creator = creator;
        this.comment = comment;
        this.accountId = accountId;
        this.groupMemberCount = groupMemberCount;
        this.unitIndex = unitIndex;
        this.isDelete = isDelete;
        this.updateTime = updateTime;
        this.createAt = createAt;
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

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCorpId() {
        return this.corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return this.corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getDeptId() {
        return this.deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getOnlyOwnerManage() {
        return this.onlyOwnerManage;
    }

    public void setOnlyOwnerManage(int onlyOwnerManage) {
        this.onlyOwnerManage = onlyOwnerManage;
    }

    public int getOnlyOwnerAtAll() {
        return this.onlyOwnerAtAll;
    }

    public void setOnlyOwnerAtAll(int onlyOwnerAtAll) {
        this.onlyOwnerAtAll = onlyOwnerAtAll;
    }

    public int getOnlyOwnerUpdate() {
        return this.onlyOwnerUpdate;
    }

    public void setOnlyOwnerUpdate(int onlyOwnerUpdate) {
        this.onlyOwnerUpdate = onlyOwnerUpdate;
    }

    public int getFreshViewHistory() {
        return this.freshViewHistory;
    }

    public void setFreshViewHistory(int freshViewHistory) {
        this.freshViewHistory = freshViewHistory;
    }

    public int getUserLimit() {
        return this.userLimit;
    }

    public void setUserLimit(int userLimit) {
        this.userLimit = userLimit;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCreator() {
        return this.creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getGroupMemberCount() {
        return this.groupMemberCount;
    }

    public void setGroupMemberCount(int groupMemberCount) {
        this.groupMemberCount = groupMemberCount;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateAt() {
        return this.createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getGroupMemberNames() {
        return groupMemberNames;
    }

    public void setGroupMemberNames(String groupMemberNames) {
        this.groupMemberNames = groupMemberNames;
    }

    public GroupInfo(Long id, String groupId, String groupName, String corpId, String corpName, String deptId, int groupType,
                     int onlyOwnerManage, int onlyOwnerAtAll, int onlyOwnerUpdate, int freshViewHistory, int userLimit, String owner,
                     String creator, String comment, String accountId, int groupMemberCount, String unitIndex, boolean isDelete) {
        this(id, groupId, groupName, corpId, corpName, deptId, groupType, onlyOwnerManage, onlyOwnerAtAll, onlyOwnerUpdate,
                freshViewHistory, userLimit, owner, creator, comment, accountId, groupMemberCount, unitIndex, isDelete, 0L, 0L);
    }

}

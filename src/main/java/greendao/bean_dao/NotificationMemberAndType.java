package greendao.bean_dao;

/**
 * 通知未读数; loginName 为用户id
 */
public class NotificationMemberAndType {

    private Long id;
    private String uniqueIndex;
    private String type;
    private Integer notificationId;
    private int count;
    private String from;
    private String loginName;
    private String companyId;

    public NotificationMemberAndType() {
    }

    public NotificationMemberAndType(Long id, String uniqueIndex, String type, Integer notificationId, int count, String from, String loginName, String companyId) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.type = type;
        this.notificationId = notificationId;
        this.count = count;
        this.from = from;
        this.loginName = loginName;
        this.companyId = companyId;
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getNotificationId() {
        return this.notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

}

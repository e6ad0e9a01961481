package greendao.bean_dao;

/**
 * 外部联系人
 */
public class ExternalContacts {

    private String accountId;
    private String fullName;
    private String avatar;

    public ExternalContacts() {
    }

    public ExternalContacts(String accountId, String fullName, String avatar) {
        this.accountId = accountId;
        this.fullName = fullName;
        this.avatar = avatar;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

}

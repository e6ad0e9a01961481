package greendao.bean_dao;

/**
 * 会话右侧的其它应用; otherAppType 3 为分组标题行
 */
public class OtherAppInfo {

    private Long id;
    private String accountId;
    private String name;
    private String packageName;
    private String linkUrl;
    private String otherAppIcon;
    private int otherAppType;
    private int appIndex;
    private boolean isCollection;
    private boolean isEdit;

    public OtherAppInfo() {
    }

    public OtherAppInfo(Long id, String accountId, String name, String packageName, String linkUrl, String otherAppIcon, int otherAppType, int appIndex, boolean isCollection, boolean isEdit) {
        this.id = id;
        this.accountId = accountId;
        this.name = name;
        this.packageName = packageName;
        this.linkUrl = linkUrl;
        this.otherAppIcon = otherAppIcon;
        this.otherAppType = otherAppType;
        this.appIndex = appIndex;
        this.isCollection = isCollection;
        this.isEdit = isEdit;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOtherAppIcon() {
        return this.otherAppIcon;
    }

    public void setOtherAppIcon(String otherAppIcon) {
        this.otherAppIcon = otherAppIcon;
    }

    public int getOtherAppType() {
        return this.otherAppType;
    }

    public void setOtherAppType(int otherAppType) {
        this.otherAppType = otherAppType;
    }

    public int getAppIndex() {
        return this.appIndex;
    }

    public void setAppIndex(int appIndex) {
        this.appIndex = appIndex;
    }

    public boolean getIsCollection() {
        return this.isCollection;
    }

    public void setIsCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

}

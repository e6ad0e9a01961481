package greendao.bean_dao;

/**
 * 微应用; type = accountId + corpId + 微应用id
 */
public class MicroApp {

    private Long id;
    private String companyId;
    private String accountId;
    private String expand;
    private String type;
    private String name;
    private String logo;
    private String remark;
    private String homePageUrl;
    private int status;
    private int fromType;
    private int menuType;
    private int openType;
    private int topicType;
    private String microAppId;
    private int order;
    private String parentCode;
    private int inParentUnitOrder;

    /** 红点数与未读条数, 显示时从工作通知取, 不存库 */
    private transient int unReadCount;
    private transient int unReadNumberCount;

    public MicroApp() {
    }

    public MicroApp(Long id, String companyId, String accountId, String expand, String type, String name, String logo, String remark, String homePageUrl, int status, int fromType, int menuType, int openType, int topicType, String microAppId, int order, String parentCode, int inParentUnitOrder) {
        this.id = id;
        this.companyId = companyId;
        this.accountId = accountId;
        this.expand = expand;
        this.type = type;
        this.name = name;
        this.logo = logo;
        this.remark = remark;
        this.homePageUrl = homePageUrl;
        this.status = status;
        this.fromType = fromType;
        this.menuType = menuType;
        this.openType = openType;
        this.topicType = topicType;
        this.microAppId = microAppId;
        this.order = order;
        this.parentCode = parentCode;
        this.inParentUnitOrder = inParentUnitOrder;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getExpand() {
        return this.expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return this.logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHomePageUrl() {
        return this.homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFromType() {
        return this.fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getMenuType() {
        return this.menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getOpenType() {
        return this.openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public int getTopicType() {
        return this.topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getMicroAppId() {
        return this.microAppId;
    }

    public void setMicroAppId(String microAppId) {
        this.microAppId = microAppId;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getParentCode() {
        return this.parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public int getInParentUnitOrder() {
        return this.inParentUnitOrder;
    }

    public void setInParentUnitOrder(int inParentUnitOrder) {
        this.inParentUnitOrder = inParentUnitOrder;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadNumberCount() {
        return unReadNumberCount;
    }

    public void setUnReadNumberCount(int unReadNumberCount) {
        this.unReadNumberCount = unReadNumberCount;
    }

}

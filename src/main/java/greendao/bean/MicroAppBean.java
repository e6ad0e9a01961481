/*
 * A mutable data holder for one micro app entry: its identity, display text and links, four
 * integer code fields, corp and message settings, two unread-count strings and a position in the
 * org structure. Values arrive either through the all-field constructor or through the no-arg
 * constructor followed by setters. Nothing is validated, derived or normalised, so every getter
 * returns exactly what was last stored.
 */
package greendao.bean;

public class MicroAppBean {

    /**
     * 应用id
     */
    private String id;

    /**
     * 应用名称
     */
    private String name;

    /**
     * logoUrl
     */
    private String logo;

    /**
     * 描述
     */
    private String remark;

    /**
     * 右上角按钮跳转链接
     */
    private String homePageUrl;

    /**
     * 详情url(点击跳转的url)
     */
    private String pcHomePageUrl;

    /**
     * 应用状态[1-已启用；2-已停用]
     */
    private int status;

    /**
     * 菜单类别[1-预置应用；2-自己创建]
     */
    private int type;

    /**
     * 菜单展示形式[1-列表；2-宫格]
     */
    private int menuType;

    /**
     * 应用打开方式[1-webview；2-native]
     */
    private int openType;

    /**
     * 组织Id
     */
    private String corpId;

    /**
     * 为该应用的消息类型
     */
    private int topicType;

    /**
     * 推送消息列表的url地址
     */
    private String notificationUrl;

    /**
     * 消息页面的标头，
     */
    private String notificationLogo;

    /**
     * 未读消息数量  未读的改为字符串,因为有两种形式[00,99+];方便之后出现其他样式设定
     */
    private String unReadCounts;

    /**
     * 是否开启推送[0-否；1-是]
     */
    private int openPush;

    /**
     * 未读消息数量  未读的改为字符串,因为有两种形式[00,99+];方便之后出现其他样式设定
     */
    private String unReadNumberCount;

    /**
     * 在组织结构中的位置，当值为空时，取该组织的第一个应用（一颗部门树中每人的认知树一定是一样的）
     */
    private String parentCode;

    /**
     * 在组织结构中的位置顺序（也就是需要向服务器传递的值）
     */
    private int inParentUnitOrder;


    /**
     * A second unread-count string, kept apart from unReadCounts. Neither getter falls back to the
     * other, so a caller must read the field the sender actually filled.
     */
    public String getUnReadNumberCount() {
        return unReadNumberCount;
    }

    public void setUnReadNumberCount(String unReadNumberCount) {
        this.unReadNumberCount = unReadNumberCount;
    }

    /**
     * The no-arg form leaves every String null and every int 0. For status, type, menuType and
     * openType, 0 lies outside the documented codes, so readers of those fields should treat 0 as
     * unset.
     */
    public MicroAppBean() {
    }

    /**
     * Parameters follow the field declaration order one to one. Many neighbours share a type, such
     * as name, logo and remark as Strings or status through openType as ints, so swapping two
     * still compiles and stores values in the wrong fields.
     */
    public MicroAppBean(String id, String name, String logo, String remark, String homePageUrl, String pcHomePageUrl, int status, int type, int menuType, int openType, String corpId, int topicType, String notificationUrl, String notificationLogo, String unReadCounts, int openPush, String unReadNumberCount, String parentCode, int inParentUnitOrder) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.remark = remark;
        this.homePageUrl = homePageUrl;
        this.pcHomePageUrl = pcHomePageUrl;
        // Codes are stored as given, so a status of 3 is accepted without complaint.
        this.status = status;
        this.type = type;
        this.menuType = menuType;
        this.openType = openType;
        this.corpId = corpId;
        this.topicType = topicType;
        this.notificationUrl = notificationUrl;
        this.notificationLogo = notificationLogo;
        this.unReadCounts = unReadCounts;
        this.openPush = openPush;
        this.unReadNumberCount = unReadNumberCount;
        this.parentCode = parentCode;
        this.inParentUnitOrder = inParentUnitOrder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHomePageUrl() {
        return homePageUrl;
    }

    public void setHomePageUrl(String homePageUrl) {
        this.homePageUrl = homePageUrl;
    }

    public String getPcHomePageUrl() {
        return pcHomePageUrl;
    }

    public void setPcHomePageUrl(String pcHomePageUrl) {
        this.pcHomePageUrl = pcHomePageUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getNotificationLogo() {
        return notificationLogo;
    }

    public void setNotificationLogo(String notificationLogo) {
        this.notificationLogo = notificationLogo;
    }

    public String getUnReadCounts() {
        return unReadCounts;
    }

    public void setUnReadCounts(String unReadCounts) {
        this.unReadCounts = unReadCounts;
    }

    /**
     * A plain int, so any value besides the documented 0 and 1 is kept as well.
     */
    public int getOpenPush() {
        return openPush;
    }

    public void setOpenPush(int openPush) {
        this.openPush = openPush;
    }

    /**
     * Returns the stored code as is, null or empty included; choosing a first app for that case is
     * left to the caller.
     */
    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    public int getInParentUnitOrder() {
        return inParentUnitOrder;
    }

    public void setInParentUnitOrder(int inParentUnitOrder) {
        this.inParentUnitOrder = inParentUnitOrder;
    }
}

/*
 * Describes one micro-app's entry in a work-notice list. It carries identifiers that tie the entry
 * to a company and an account, display data such as name, logo and jump address, unread
 * indicators, and a visibility flag. It also holds ordering values, both overall and within a
 * parent app. The class only stores and returns these values, through a sixteen-argument
 * constructor and plain accessors.
 */
package greendao.bean_dao;

/**
 *工作通知
 */

public class MicroAppNotice {

    /**
     * Boxed so it can be null before a local id is assigned; under the no-argument constructor all
     * ints default to 0 and show to false.
     */
    private Long id;

    /**
     *唯一索引
     */

    private String uniqueIndex;

    //企业id
    private String corpId;

    //默认账号id
    private String accountId;

    //微应用id
    private String microAppId;

    //微应用名称
    private String microAppName;

    private String logoUrl;             //logo资源图片

    private String listUrl;             //跳转的地址

    /**
     * Stored exactly as given; nothing in this class interprets the value.
     */
    private int tableIndex;             //跳转原生的标识

    private String belongTo;            //微应用创建者或创建应用者。

    /**
     * Stored as an int with no range check, so any value passes through, though its comment
     * describes a yes/no red dot; unReadBubble below it is a count.
     */
    private int unreadPot;                  //是否显示红点

    private int unReadBubble;               //未读自己消息条数

    /**
     * Has two getters, isShow and getShow, that return this same field; setShow writes it.
     */
    private boolean show;

    //微应用发送未读信息排序使用
    private int orderIndex;            //排序使用
    /**
     * parentCode refers to a parent micro-app, and inParentUnitOrder orders this entry among that
     * parent's children, separately from the overall orderIndex.
     */
    private String parentCode;          //父级微应用
    private int inParentUnitOrder;      //在父级微应用排序


    public MicroAppNotice() {
    }


    /**
     * Nine of the sixteen arguments are Strings and five are ints, so swapping two of the same
     * type, such as orderIndex and inParentUnitOrder, compiles and stores each value in the
     * other's field. Keep the parameter order, which follows the field order.
     */
    public MicroAppNotice(Long id, String uniqueIndex, String corpId,
                          String accountId, String microAppId, String microAppName,
                          String logoUrl, String listUrl, int tableIndex, String belongTo,
                          int unreadPot, int unReadBubble, boolean show, int orderIndex,
                          String parentCode, int inParentUnitOrder) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.corpId = corpId;
        this.accountId = accountId;
        this.microAppId = microAppId;
        this.microAppName = microAppName;
        this.logoUrl = logoUrl;
        this.listUrl = listUrl;
        this.tableIndex = tableIndex;
        this.belongTo = belongTo;
        this.unreadPot = unreadPot;
        this.unReadBubble = unReadBubble;
        this.show = show;
        this.orderIndex = orderIndex;
        this.parentCode = parentCode;
        this.inParentUnitOrder = inParentUnitOrder;
    }


    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getCorpId() {
        return this.corpId;
    }


    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }


    public String getAccountId() {
        return this.accountId;
    }


    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }


    public String getMicroAppId() {
        return this.microAppId;
    }


    public void setMicroAppId(String microAppId) {
        this.microAppId = microAppId;
    }


    public String getMicroAppName() {
        return this.microAppName;
    }


    public void setMicroAppName(String microAppName) {
        this.microAppName = microAppName;
    }


    public String getLogoUrl() {
        return this.logoUrl;
    }


    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }


    public String getListUrl() {
        return this.listUrl;
    }


    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }


    public int getTableIndex() {
        return this.tableIndex;
    }


    public void setTableIndex(int tableIndex) {
        this.tableIndex = tableIndex;
    }


    public String getBelongTo() {
        return this.belongTo;
    }


    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }


    public int getUnreadPot() {
        return this.unreadPot;
    }


    public void setUnreadPot(int unreadPot) {
        this.unreadPot = unreadPot;
    }


    public int getUnReadBubble() {
        return this.unReadBubble;
    }


    public void setUnReadBubble(int unReadBubble) {
        this.unReadBubble = unReadBubble;
    }


    public boolean isShow() {
        return this.show;
    }


    public boolean getShow() {
        return this.show;
    }


    public void setShow(boolean show) {
        this.show = show;
    }


    public int getOrderIndex() {
        return this.orderIndex;
    }


    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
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

    /**
     * The uniqueIndex accessors sit last although the field is declared second; the constructor
     * still takes this value as its second argument.
     */
    public String getUniqueIndex() {
        return this.uniqueIndex;
    }

    public void setUniqueIndex(String uniqueIndex) {
        this.uniqueIndex = uniqueIndex;
    }
}

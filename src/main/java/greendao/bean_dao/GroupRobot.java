/*
 * Carries one group-chat robot record in memory: a nullable Long local id, fifteen String
 * attributes and a boolean deletion flag. The record is filled either all at once through the
 * seventeen-argument constructor or one field at a time through the setters after the no-argument
 * constructor. It holds no logic of its own. Every getter returns its field exactly as last
 * stored, and every setter overwrites it without any check, so empty or null strings pass through
 * unchanged and all validation is left to callers.
 */
package greendao.bean_dao;

public class GroupRobot {

    /**
     * A boxed Long rather than a long, so a record that has no local id yet can hold null here;
     * every other field is either a String or the primitive isDelete.
     */
    private Long id;//本地id
    /**
     * 机器人id
     */
    private String chatRobotGroupId;
    /**
     * 账号id
     */
    private String chatAccountId;

    /**
     *  机器人所属企业id
     */
    private String chatRobotCorpId;
    /**
     * 创建人
     */
    private String chatRobotCreator;
    /**
     *机器人描述
     */
    private String chatRobotDetail;
    /**
     * 机器人头像
     */
    private String chatRobotImage;

    /**
     *机器人 ip白名单
     */
    private String chatRobotIp;
    /**
     * 机器人 关键词
     */
    private String chatRobotKeyWord;
    /**
     * 机器人名称
     */
    private String chatRobotName;


    /**
     * 机器人状态
     */
    private String chatRobotState;
    /**
     * 机器人类型
     */
    private  String chatRobotType;

    /**
     * 有签名的机器人 秘钥
     */
    private String chatRobotSecret;

    /**
     * 服务地址
     */
    private String serviceAddress;
    /**
     *  webHook地址
     */
    private String webHookUrl;

    /**
     * 唯一索引
     */
    private String unitIndex;

    /**
     * 删除标记
     */
    private boolean isDelete;


    /**
     * Arguments are positional and fifteen of them are Strings, so swapping two of them (for
     * example chatRobotName and chatRobotDetail) still compiles and silently stores each value in
     * the other's field. Keep call sites in the parameter order, which follows the field
     * declaration order.
     */
    public GroupRobot(Long id, String chatRobotGroupId, String chatAccountId,
            String chatRobotCorpId, String chatRobotCreator, String chatRobotDetail,
            String chatRobotImage, String chatRobotIp, String chatRobotKeyWord,
            String chatRobotName, String chatRobotState, String chatRobotType,
            String chatRobotSecret, String serviceAddress, String webHookUrl,
            String unitIndex, boolean isDelete) {
        this.id = id;
        this.chatRobotGroupId = chatRobotGroupId;
        this.chatAccountId = chatAccountId;
        this.chatRobotCorpId = chatRobotCorpId;
        this.chatRobotCreator = chatRobotCreator;
        this.chatRobotDetail = chatRobotDetail;
        this.chatRobotImage = chatRobotImage;
        this.chatRobotIp = chatRobotIp;
        this.chatRobotKeyWord = chatRobotKeyWord;
        this.chatRobotName = chatRobotName;
        this.chatRobotState = chatRobotState;
        this.chatRobotType = chatRobotType;
        this.chatRobotSecret = chatRobotSecret;
        this.serviceAddress = serviceAddress;
        this.webHookUrl = webHookUrl;
        this.unitIndex = unitIndex;
        this.isDelete = isDelete;
    }

    /**
     * Leaves id and every String null and isDelete false until the setters are called.
     */
    public GroupRobot() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChatAccountId() {
        return this.chatAccountId;
    }

    public void setChatAccountId(String chatAccountId) {
        this.chatAccountId = chatAccountId;
    }

    public String getChatRobotCorpId() {
        return this.chatRobotCorpId;
    }

    public void setChatRobotCorpId(String chatRobotCorpId) {
        this.chatRobotCorpId = chatRobotCorpId;
    }

    public String getChatRobotCreator() {
        return this.chatRobotCreator;
    }

    public void setChatRobotCreator(String chatRobotCreator) {
        this.chatRobotCreator = chatRobotCreator;
    }

    public String getChatRobotDetail() {
        return this.chatRobotDetail;
    }

    public void setChatRobotDetail(String chatRobotDetail) {
        this.chatRobotDetail = chatRobotDetail;
    }

    public String getChatRobotImage() {
        return this.chatRobotImage;
    }

    public void setChatRobotImage(String chatRobotImage) {
        this.chatRobotImage = chatRobotImage;
    }

    public String getChatRobotIp() {
        return this.chatRobotIp;
    }

    public void setChatRobotIp(String chatRobotIp) {
        this.chatRobotIp = chatRobotIp;
    }

    public String getChatRobotKeyWord() {
        return this.chatRobotKeyWord;
    }

    public void setChatRobotKeyWord(String chatRobotKeyWord) {
        this.chatRobotKeyWord = chatRobotKeyWord;
    }

    public String getChatRobotName() {
        return this.chatRobotName;
    }

    public void setChatRobotName(String chatRobotName) {
        this.chatRobotName = chatRobotName;
    }

    public String getChatRobotState() {
        return this.chatRobotState;
    }

    public void setChatRobotState(String chatRobotState) {
        this.chatRobotState = chatRobotState;
    }

    public String getChatRobotType() {
        return this.chatRobotType;
    }

    public void setChatRobotType(String chatRobotType) {
        this.chatRobotType = chatRobotType;
    }

    public String getChatRobotSecret() {
        return this.chatRobotSecret;
    }

    public void setChatRobotSecret(String chatRobotSecret) {
        this.chatRobotSecret = chatRobotSecret;
    }

    public String getServiceAddress() {
        return this.serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getWebHookUrl() {
        return this.webHookUrl;
    }

    public void setWebHookUrl(String webHookUrl) {
        this.webHookUrl = webHookUrl;
    }

    public String getUnitIndex() {
        return this.unitIndex;
    }

    public void setUnitIndex(String unitIndex) {
        this.unitIndex = unitIndex;
    }

    /**
     * The boolean accessor pair is getIsDelete/setIsDelete; there is no is-prefixed getter for
     * this flag.
     */
    public boolean getIsDelete() {
        return this.isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * The accessors for chatRobotGroupId sit last although the field is declared second; their
     * position has no effect, and the constructor still takes this value as its second argument.
     */
    public String getChatRobotGroupId() {
        return this.chatRobotGroupId;
    }

    public void setChatRobotGroupId(String chatRobotGroupId) {
        this.chatRobotGroupId = chatRobotGroupId;
    }
}

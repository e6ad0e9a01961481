/*
 * Holds the account's profile, platform and IM fields, memberships and status flags as plain
 * fields with getters and setters, and no logic. Through corpUsers it reaches every membership
 * and, through each membership's corp, that corp's departments, so Java serialization of one
 * UserMessage writes out that whole graph.
 */
package cache.bean;

import java.util.HashMap;
import java.util.List;

/**
 * The signed-in account as the server returns it (field names are the JSON keys). The client also keeps
 * the login password (pastWord) and the IM token (imToken) in it.
 */
public class UserMessage implements java.io.Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
     * removing a field makes previously serialized instances unreadable.
     */
    private String id;
    private String mobile;
    private String name;
    private String nickName;
    private String avatar;
    private String gender;
    /**
     * gender and sex are two separate string fields; nothing here keeps them in step, so each
     * setter changes only its own field.
     */
    private String sex;
    private String birthday;
    private int isCertified;
    /**
     * isHide is the only boxed Integer among the flags: it stays null until set, so unboxing
     * getIsHide without a null check throws NullPointerException, while the int flags around it
     * read 0 when unset.
     */
    private Integer isHide;
    private int vipLevel;
    /**
     * Each entry of industryList is a string-to-string map; the list and its maps are returned as
     * stored, not copied.
     */
    private List<HashMap<String, String>> industryList;
    private int industryStatus;
    private int read;
    private int externalContacts;
    private String platformId;
    private String platformName;
    private String platformUserId;
    private String actorId;
    private String imAccount;
    private String imToken;
    /**
     * pastWord and imToken are ordinary serializable fields like the server ones, so they are
     * written out with everything else whenever the object is serialized.
     */
    private String pastWord;
    /**
     * corpUsers is returned as stored and may be null; each element carries its own corp, so
     * changing a membership through this list changes it for any other holder of this UserMessage.
     */
    private List<CompanyUserMessage> corpUsers;
    private int status;
    private int visibleState;
    private String latterTwoName;
    private int isSubscribe;
    /**
     * corpName and corpStatus are stored on the account itself, apart from the corps in corpUsers,
     * and nothing here keeps them in step.
     */
    private String corpName;
    private int corpStatus;
    /**
     * status, visibleState, corpStatus and insider are plain ints with no range checks here, so
     * any int is accepted and an unset one reads as 0.
     */
    private int insider;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public List<HashMap<String, String>> getIndustryList() {
        return industryList;
    }

    public void setIndustryList(List<HashMap<String, String>> industryList) {
        this.industryList = industryList;
    }

    public int getIndustryStatus() {
        return industryStatus;
    }

    public void setIndustryStatus(int industryStatus) {
        this.industryStatus = industryStatus;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getExternalContacts() {
        return externalContacts;
    }

    public void setExternalContacts(int externalContacts) {
        this.externalContacts = externalContacts;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getPastWord() {
        return pastWord;
    }

    public void setPastWord(String pastWord) {
        this.pastWord = pastWord;
    }

    public List<CompanyUserMessage> getCorpUsers() {
        return corpUsers;
    }

    public void setCorpUsers(List<CompanyUserMessage> corpUsers) {
        this.corpUsers = corpUsers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVisibleState() {
        return visibleState;
    }

    public void setVisibleState(int visibleState) {
        this.visibleState = visibleState;
    }

    public String getLatterTwoName() {
        return latterTwoName;
    }

    public void setLatterTwoName(String latterTwoName) {
        this.latterTwoName = latterTwoName;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public int getCorpStatus() {
        return corpStatus;
    }

    public void setCorpStatus(int corpStatus) {
        this.corpStatus = corpStatus;
    }

    public int getInsider() {
        return insider;
    }

    public void setInsider(int insider) {
        this.insider = insider;
    }
}

/*
 * Carries one member record as plain fields, each set and read through a matching accessor, on top
 * of whatever state BaseCompanyChildStruct holds. Nothing here validates, copies or derives a
 * value. It is Serializable without a declared version id, so the JVM derives one from the class
 * shape; adding, removing or retyping a field stops older serialized copies from reading back.
 */
package greendao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录成员(企业用户); id 为企业用户id, type 1 为服务我的单位的成员
 */
public class InterContactMemberMessage extends BaseCompanyChildStruct implements Serializable {

    private String id;
    private String accountId;
    private String name;
    private String nickName;
    private String avatar;
    private String imAccount;
    private String mobile;
    private String corpId;
    private String corpName;
    /**
     * The getter hands back this same list reference and the setter keeps the caller's list, so
     * edits on either side are shared; an unset list is null, not empty.
     */
    private List<String> deptNameList;
    private String position;
    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int type;
    /**
     * Unlike the other numeric flags this is a boxed Integer: it stays null until set, and
     * unboxing it into an int while null throws NullPointerException.
     */
    private Integer isHide;
    /**
     * isCertified and isSubscribe are primitive ints and read as 0 when never set.
     */
    private int isCertified;
    private int isSubscribe;

    public InterContactMemberMessage() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public String getImAccount() {
        return imAccount;
    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public List<String> getDeptNameList() {
        return deptNameList;
    }

    public void setDeptNameList(List<String> deptNameList) {
        this.deptNameList = deptNameList;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public int getIsCertified() {
        return isCertified;
    }

    public void setIsCertified(int isCertified) {
        this.isCertified = isCertified;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

}

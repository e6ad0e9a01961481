/*
 * Holds what is kept about one user for logging in: account name, phone, names, user id, avatar, a
 * login count, a last-user flag, and three booleans for a pending personal-data update and for
 * agreement acceptance. Apart from getLastTwoName it only stores and returns values, and several
 * booleans have two accessor pairs that share one field.
 */
package greendao.bean_dao;

/**
 * 存放登录所使用的用户信息
 */

public class LoginUserInfo {

    private String username;
    private String telephone;
    private String fullName;
    private String nickName;
    private String userId;
    private boolean isLastUser;
    private int loginTimes;
    private String userAvatar;
    private boolean updatePersonData;//是否需要更新个人数据
    private boolean isAgreeXieYi;//是否同意服务协议
    private boolean isAgreePCAuthLoginXieYi;//是否同意PC授权登录协议

    /**
     * Declared last but passed first to the constructor; it is boxed so it can be null before a
     * local id is assigned.
     */
    private Long id;


    /**
     * Parameter order is not the field order: id comes first, and userAvatar comes before
     * loginTimes. Swapping userAvatar and loginTimes fails to compile because one is a String and
     * the other an int, but swapping two String arguments does not.
     */
    public LoginUserInfo(Long id, String username, String telephone,
            String fullName, String nickName, String userId, boolean isLastUser,
            String userAvatar, int loginTimes, boolean updatePersonData,
            boolean isAgreeXieYi, boolean isAgreePCAuthLoginXieYi) {
        this.id = id;
        this.username = username;
        this.telephone = telephone;
        this.fullName = fullName;
        this.nickName = nickName;
        this.userId = userId;
        this.isLastUser = isLastUser;
        this.userAvatar = userAvatar;
        this.loginTimes = loginTimes;
        this.updatePersonData = updatePersonData;
        this.isAgreeXieYi = isAgreeXieYi;
        this.isAgreePCAuthLoginXieYi = isAgreePCAuthLoginXieYi;
    }

    public LoginUserInfo() {
    }

    public String getUsername() {
        return username;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the last two characters of fullName, or the whole name when it has two or fewer
     * characters; "ABCDE" gives "DE", and "AB" or "A" is returned as is. A null fullName throws
     * NullPointerException, so the name must be set before calling.
     */
    public String getLastTwoName(){
        if(fullName.length()>2){
            return fullName.substring(fullName.length()-2);
        }else {
            return fullName;
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * isLastUser and getIsLastUser read the same field, and setLastUser and setIsLastUser both
     * write it, so either pair can be used.
     */
    public boolean isLastUser() {
        return isLastUser;
    }

    public void setLastUser(boolean isLastUser) {
        this.isLastUser = isLastUser;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsLastUser() {
        return this.isLastUser;
    }

    public void setIsLastUser(boolean isLastUser) {
        this.isLastUser = isLastUser;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * loginTimes is a plain int with no increment logic here; a caller reads it, adds to it and
     * sets it back.
     */
    public int getLoginTimes() {
        return this.loginTimes;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    /**
     * isUpdataPersonData and setUpdataPersonData share the updatePersonData field with
     * getUpdatePersonData and setUpdatePersonData below.
     */
    public boolean isUpdataPersonData() {
        return updatePersonData;
    }

    public void setUpdataPersonData(boolean updatePersonData) {
        this.updatePersonData = updatePersonData;
    }

    public boolean getUpdatePersonData() {
        return this.updatePersonData;
    }

    public void setUpdatePersonData(boolean updatePersonData) {
        this.updatePersonData = updatePersonData;
    }

    /**
     * Both accessor pairs for this agreement flag touch isAgreeXieYi, and the
     * isAgreePCAuthLoginXieYi flag below is handled the same way.
     */
    public boolean isAgreeXieYi() {
        return isAgreeXieYi;
    }

    public void setAgreeXieYi(boolean agreeXieYi) {
        isAgreeXieYi = agreeXieYi;
    }

    public boolean getIsAgreeXieYi() {
        return this.isAgreeXieYi;
    }

    public void setIsAgreeXieYi(boolean isAgreeXieYi) {
        this.isAgreeXieYi = isAgreeXieYi;
    }

    public boolean isAgreePCAuthLoginXieYi() {
        return isAgreePCAuthLoginXieYi;
    }

    public void setAgreePCAuthLoginXieYi(boolean agreePCAuthLoginXieYi) {
        isAgreePCAuthLoginXieYi = agreePCAuthLoginXieYi;
    }

    public boolean getIsAgreePCAuthLoginXieYi() {
        return this.isAgreePCAuthLoginXieYi;
    }

    public void setIsAgreePCAuthLoginXieYi(boolean isAgreePCAuthLoginXieYi) {
        this.isAgreePCAuthLoginXieYi = isAgreePCAuthLoginXieYi;
    }
}

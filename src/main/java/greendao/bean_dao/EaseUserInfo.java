package greendao.bean_dao;

import cache.bean.CompanyUserMessage;
import cache.bean.UserMessage;

import com.github.promeg.pinyinhelper.Pinyin;

import greendao.bean.BaseCompanyChildStruct;
import greendao.bean.InterContactMemberMessage;
import greendao.transferred.UserInCompanyInfo;
import greendao.transferred.UserNamePinYin;
import greendao.util.BaseEntity;
import greendao.util.DataCenter;
import greendao.util.PinYinHelper;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

/***
 * 联系人
 */
public class EaseUserInfo extends BaseCompanyChildStruct implements BaseEntity {
    private String firstLetterUpperCase;
    private String username;//用户的账号
    private String fullName;//全名
    private String nickName;//名字的后两个字
    private String laterName;//名字的最后一个字
    private String avatar;//头像
    private String telephone;//用户电话号码
    private Long id;
    private String accountId;
    private List<UserInCompanyInfo> companyUsers;//用户所在的公司企业信息
    /**
     * Null means unset; getIsHide reports it as 0, while the all-fields constructor and setIsHide
     * can still store null.
     */
    private Integer isHide;// 是否隐藏
    private String extraName;//额外显示的名字，如个人文件管理
    private List<UserInCompanyInfo> serveMyCorpList;//为我服务的企业
    private List<UserInCompanyInfo> myServeCorpList;//我服务的企业
    private List<UserInCompanyInfo> myPinTaiCorpList;//平台企业
    private List<UserInCompanyInfo> huLianCorpList;//互联企业
    private boolean serveMyCorp;//包含为我服务的企业，true
    private boolean myServeCorp;//包含我服务的企业，true
    private boolean pingTaiUser;//包含平台用户，true
    private boolean huLianUser;//包含互联用户，true
    private boolean userDirectCorp;//用户直属企业,true
    /**
     * Lowercase pinyin of every character of fullName joined with no separator, e.g. "李四" gives
     * "lisi"; it stays null when fullName is empty, which makes getFirstLetterUpperCase fall back
     * to "#".
     */
    private String initialLetter;//名字的拼音
    private int externalContact;//是否是外部联系人
    private int certification;//是否实名认证
    /**
     * One entry per character of fullName, pairing the character with its lowercase pinyin, in
     * name order; null when fullName is empty.
     */
    private List<UserNamePinYin> pinYin;
    private int contactTimes;//联系次数
    /**
     * Being transient also keeps the list out of Java serialization; null means it has not been
     * loaded yet, and getSubscribeInfoList fills it on demand.
     */
    private transient List<SubscribeInfo> subscribeInfoList;//订阅关系，不入本表，按accountId读SUBSCRIBE_INFO
    private transient boolean subscribe;//是否已订阅，不入库

    public Integer getIsHide() {
        return isHide == null ? 0 : isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }

    public EaseUserInfo() {

    }

    /**
     * 企业通讯录的用户转换
     * @param corpType 企业类型(0组织用户，1平台，2我服务，3为我服务，4互联，其他同0)
     * @param message 企业成员信息
     * @param myAccountId 我的accountId
     */
    public EaseUserInfo(int corpType,InterContactMemberMessage message,String myAccountId){
        // The name fields are derived only when the message carries a non-empty name; otherwise
        // nickName, laterName, pinYin and initialLetter stay null.
        this.username = message.getImAccount();
        this.fullName=message.getName();
        if(!StringUtils.isEmpty(fullName)){
            // Worked example: "欧阳明月" (length 4) gives nickName "明月" and laterName "月", and a
            // one-character name "王" gives "王" for both. The isEmpty guard above keeps
            // substring(length-1) from running on an empty string.
            nickName=fullName.length()>2?fullName.substring(fullName.length()-2):fullName;
            laterName=fullName.substring(fullName.length()-1);
            pinYin = new ArrayList<>();
            initialLetter = "";
            // The list and the joined string are built in the same pass, so initialLetter is
            // always the concatenation of the pinYin spellings in order. Pinyin.toPinyin returns a
            // non-Chinese character as-is, so Latin letters survive lowercased.
            for (int i=0;i<fullName.length();i++){
                String namePinYin = Pinyin.toPinyin(fullName.charAt(i)).toLowerCase();
                UserNamePinYin userNamePinYin = new UserNamePinYin(String.valueOf(fullName.charAt(i)), namePinYin);
                pinYin.add(userNamePinYin);
                initialLetter+=namePinYin;
            }
        }
        this.avatar=message.getAvatar();
        this.telephone=message.getMobile();
        this.isHide = message.getIsHide();
        this.accountId = message.getAccountId();
        this.certification = message.getIsCertified();
        // Exactly one list is created, holding the single membership carried by the message; a
        // corpType outside 0–4 is treated like 0 and goes to the organization list.
        if(corpType == 0){
            companyUsers = new ArrayList<>();
            companyUsers.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        } else if(corpType == 1){
            myPinTaiCorpList = new ArrayList<>();
            myPinTaiCorpList.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        } else if(corpType == 2){
            myServeCorpList = new ArrayList<>();
            myServeCorpList.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        }else if(corpType == 3){
            serveMyCorpList = new ArrayList<>();
            serveMyCorpList.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        }else if(corpType == 4){
            huLianCorpList = new ArrayList<>();
            huLianCorpList.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        }else {
            companyUsers = new ArrayList<>();
            companyUsers.add(new UserInCompanyInfo(message.getCorpId(), message.getId(), message.getCorpName(), message.getDeptNameList()));
        }
        // The flags are derived after the branch, so exactly one of them ends up true and it
        // matches the list that was filled.
        serveMyCorp = serveMyCorpList!=null&&serveMyCorpList.size()>0;
        myServeCorp = myServeCorpList!=null&&myServeCorpList.size()>0;
        pingTaiUser = myPinTaiCorpList!=null&&myPinTaiCorpList.size()>0;
        huLianUser = huLianCorpList!=null&&huLianCorpList.size()>0;
        userDirectCorp = companyUsers!=null&&companyUsers.size()>0;
        // The message's accountId must be non-null, because equals is called on it; only the
        // current user's own record gets the extra display name.
        if(message.getAccountId().equals(myAccountId)){
            //我的个人文档
            extraName = "个人文件管理";
        }
    }

    /**
     * 用户信息转换
     * @param errorUserMessage 用户信息
     * @param currentUserId 当前用户的id
     */
    public EaseUserInfo(UserMessage errorUserMessage,String currentUserId){
        // Here accountId is taken from the message's getId, and the memberships come from its
        // whole corpUsers list rather than from a single entry.
        this.username = errorUserMessage.getImAccount();
        this.fullName=errorUserMessage.getNickName();
        if(!StringUtils.isEmpty(fullName)){
            nickName=fullName.length()>2?fullName.substring(fullName.length()-2):fullName;
            laterName=fullName.substring(fullName.length()-1);
            pinYin = new ArrayList<>();
            initialLetter = "";
            for (int i=0;i<fullName.length();i++){
                String namePinYin = Pinyin.toPinyin(fullName.charAt(i)).toLowerCase();
                UserNamePinYin userNamePinYin = new UserNamePinYin(String.valueOf(fullName.charAt(i)), namePinYin);
                pinYin.add(userNamePinYin);
                initialLetter+=namePinYin;
            }
        }
        this.avatar=errorUserMessage.getAvatar();
        this.telephone=errorUserMessage.getMobile();
        this.accountId = errorUserMessage.getId();
        this.isHide = errorUserMessage.getIsHide();
        this.certification = errorUserMessage.getIsCertified();
        // An external contact (flag 1) gets no memberships at all, so every list stays null and
        // every flag ends false. The externalContact field itself is not set by this constructor.
        if(errorUserMessage.getExternalContacts() != 1){
            for (CompanyUserMessage companyMessage : errorUserMessage.getCorpUsers()) {
                if(companyMessage.getForm() == 0){
                    //企业
                    if(companyUsers == null){
                        companyUsers = new ArrayList<>();
                    }
                    // Entries with form 0 must carry a corp object, because its name is read here
                    // without the null check used in the other branches.
                    UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(companyMessage.getCorpId(), companyMessage.getId(), companyMessage.getCorp().getName(), companyMessage.getDeptNameList());
                    // Duplicates are judged by UserInCompanyInfo's equals, so repeated memberships
                    // from the server collapse to one entry.
                    if(!companyUsers.contains(userInCompanyInfo)){
                        companyUsers.add(userInCompanyInfo);
                    }
                }else {
                    //政务
                    if(companyMessage.getCorp()!=null&&companyMessage.getCorp().getCanJoin() == 1){
                        //平台用户
                        if(myPinTaiCorpList == null){
                            myPinTaiCorpList = new ArrayList<>();
                        }
                        // Only platform entries use the constructor that also records the VIP flag
                        // from the message.
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(companyMessage.getCorpId(), companyMessage.getId(), companyMessage.getCorp().getName(), companyMessage.getIsVip(), companyMessage.getDeptNameList());
                        if(!myPinTaiCorpList.contains(userInCompanyInfo)){
                            myPinTaiCorpList.add(userInCompanyInfo);
                        }
                        // This early flag setting has no lasting effect, because all flags are
                        // recomputed from the lists after the loop and give the same value.
                        pingTaiUser = true;
                    }
                    else if(companyMessage.getServiceType() == 0){
                        //我服务的用户
                        if(myServeCorpList == null){
                            myServeCorpList = new ArrayList<>();
                        }
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(companyMessage.getCorpId(), companyMessage.getId(), companyMessage.getCorp() == null ? null : companyMessage.getCorp().getName(), companyMessage.getDeptNameList());
                        if(!myServeCorpList.contains(userInCompanyInfo)){
                            myServeCorpList.add(userInCompanyInfo);
                        }
                        myServeCorp = true;
                    }else {
                        //服务我的用户
                        if(serveMyCorpList == null){
                            serveMyCorpList = new ArrayList<>();
                        }
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(companyMessage.getCorpId(), companyMessage.getId(), companyMessage.getCorp() == null ? null : companyMessage.getCorp().getName(), companyMessage.getDeptNameList());
                        if(!serveMyCorpList.contains(userInCompanyInfo)){
                            serveMyCorpList.add(userInCompanyInfo);
                        }
                        serveMyCorp = true;
                    }
                }
            }
        }
        // huLianCorpList is never filled by this constructor, so huLianUser is always false for
        // records built from a UserMessage.
        serveMyCorp = serveMyCorpList!=null&&serveMyCorpList.size()>0;
        myServeCorp = myServeCorpList!=null&&myServeCorpList.size()>0;
        pingTaiUser = myPinTaiCorpList!=null&&myPinTaiCorpList.size()>0;
        huLianUser = huLianCorpList!=null&&huLianCorpList.size()>0;
        userDirectCorp = companyUsers!=null&&companyUsers.size()>0;
        // The message id must be non-null, since equals is called on it.
        if(errorUserMessage.getId().equals(currentUserId)){
            //我的个人文档
            extraName = "个人文件管理";
        }
    }

    public EaseUserInfo(Long id,String accountId,List<UserInCompanyInfo> companyUsers, String username,
                        String fullName, String nickName, String laterName, String avatar,
                        String telephone, Integer isHide, String extraName, List<UserInCompanyInfo> serveMyCorpList,
                        List<UserInCompanyInfo> myServeCorpList, List<UserInCompanyInfo> myPinTaiCorpList,
                        List<UserInCompanyInfo> huLianCorpList, boolean serveMyCorp, boolean myServeCorp,
                        boolean pingTaiUser, boolean huLianUser, String initialLetter, int externalContact, int certification,
                        List<UserNamePinYin> pinYin, int contactTimes, boolean userDirectCorp) {
        // Every value is copied as given; lists are stored by reference, and the flags are not
        // rechecked against the lists, so the caller is responsible for keeping them consistent.
        this.id = id;
        this.accountId = accountId;
        this.companyUsers = companyUsers;
        this.username = username;
        this.fullName = fullName;
        this.nickName = nickName;
        this.laterName = laterName;
        this.avatar = avatar;
        this.telephone = telephone;
        this.isHide = isHide;
        this.extraName = extraName;
        this.serveMyCorpList = serveMyCorpList;
        this.myServeCorpList = myServeCorpList;
        this.myPinTaiCorpList = myPinTaiCorpList;
        this.huLianCorpList = huLianCorpList;
        this.serveMyCorp = serveMyCorp;
        this.myServeCorp = myServeCorp;
        this.pingTaiUser = pingTaiUser;
        this.huLianUser = huLianUser;
        this.initialLetter = initialLetter;
        this.externalContact = externalContact;
        this.certification = certification;
        this.pinYin = pinYin;
        this.contactTimes = contactTimes;
        this.userDirectCorp = userDirectCorp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        // Null or empty names come back as ""; callers that need to tell null apart from empty use
        // getOriginalFullName.
        return StringUtils.isEmpty(fullName)?"":fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        // The getter also writes the trimmed value back, so a nickName stored through the setter
        // or the all-fields constructor as "欧阳明月" becomes "明月" from the first read on.
        if(nickName != null && nickName.length()>2){
            nickName = nickName.substring(nickName.length() - 2);
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLaterName() {
        return laterName;
    }

    public void setLaterName(String laterName) {
        this.laterName = laterName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public List<UserInCompanyInfo> getCompanyUsers() {
        return companyUsers;
    }

    /**
     * The answer comes from the list itself, not from the userDirectCorp flag, so the two can
     * disagree if setCompanyUsers and setUserDirectCorp are called separately.
     */
    public boolean isZuZhiUser() {
        return companyUsers!=null && companyUsers.size()>0;
    }

    /**
     * True when any of the four non-organization lists has at least one entry; like isZuZhiUser,
     * it reads the lists, not the stored flags.
     */
    public boolean hasWaiBuCorps(){
        return (huLianCorpList != null && huLianCorpList.size() > 0) ||
                (serveMyCorpList != null && serveMyCorpList.size() > 0) ||
                (myServeCorpList != null && myServeCorpList.size() > 0) ||
                (myPinTaiCorpList != null && myPinTaiCorpList.size() > 0);
    }

    public void setCompanyUsers(List<UserInCompanyInfo> companyUsers) {
        this.companyUsers = companyUsers;
    }

    @Override
    public String getIndexField() {
        // Indexing uses the full name, falling back to accountId when the name is null or empty,
        // so every record gets a key as long as accountId is set.
        return StringUtils.isEmpty(fullName)?accountId:fullName;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public List<UserInCompanyInfo> getServeMyCorpList() {
        return serveMyCorpList;
    }

    public void setServeMyCorpList(List<UserInCompanyInfo> serveMyCorpList) {
        this.serveMyCorpList = serveMyCorpList;
    }

    public List<UserInCompanyInfo> getMyServeCorpList() {
        return myServeCorpList;
    }

    public void setMyServeCorpList(List<UserInCompanyInfo> myServeCorpList) {
        this.myServeCorpList = myServeCorpList;
    }

    public boolean isUserDirectCorp() {
        return userDirectCorp;
    }

    public void setUserDirectCorp(boolean userDirectCorp) {
        this.userDirectCorp = userDirectCorp;
    }

    public boolean isServeMyCorp() {
        return serveMyCorp;
    }

    public void setServeMyCorp(boolean serveMyCorp) {
        this.serveMyCorp = serveMyCorp;
    }

    public boolean isMyServeCorp() {
        return myServeCorp;
    }

    public void setMyServeCorp(boolean myServeCorp) {
        this.myServeCorp = myServeCorp;
    }

    /**
     * Returns the same field as isServeMyCorp; each flag has both an is- and a get-style accessor
     * that read one shared value.
     */
    public boolean getServeMyCorp() {
        return serveMyCorp;
    }

    public boolean getMyServeCorp() {
        return myServeCorp;
    }

    public List<UserInCompanyInfo> getMyPinTaiCorpList() {
        return myPinTaiCorpList;
    }

    public void setMyPinTaiCorpList(List<UserInCompanyInfo> myPinTaiCorpList) {
        this.myPinTaiCorpList = myPinTaiCorpList;
    }

    public boolean isPingTaiUser() {
        return pingTaiUser;
    }

    public void setPingTaiUser(boolean pingTaiUser) {
        this.pingTaiUser = pingTaiUser;
    }

    public boolean getPingTaiUser() {
        return pingTaiUser;
    }

    public List<UserInCompanyInfo> getHuLianCorpList() {
        return huLianCorpList;
    }

    public void setHuLianCorpList(List<UserInCompanyInfo> huLianCorpList) {
        this.huLianCorpList = huLianCorpList;
    }

    public boolean isHuLianUser() {
        return huLianUser;
    }

    public void setHuLianUser(boolean huLianUser) {
        this.huLianUser = huLianUser;
    }

    public boolean getHuLianUser() {
        return huLianUser;
    }

    public int getExternalContact() {
        return externalContact;
    }

    public void setExternalContact(int externalContact) {
        this.externalContact = externalContact;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public List<UserNamePinYin> getPinYin() {
        return pinYin;
    }

    public void setPinYin(List<UserNamePinYin> pinYin) {
        this.pinYin = pinYin;
    }

    public int getContactTimes() {
        return contactTimes;
    }

    public void setContactTimes(int contactTimes) {
        this.contactTimes = contactTimes;
    }

    public String getFirstLetterUpperCase() {
        // Worked example: initialLetter "lisi" gives "L", and a null or empty initialLetter gives
        // "#". Any first character that PinYinHelper.isLetter rejects also becomes "#", so
        // contacts without a usable initial share one group.
        String firstLetter = StringUtils.isEmpty(initialLetter)?"#":initialLetter.substring(0,1).toUpperCase();
        return PinYinHelper.isLetter(firstLetter)?firstLetter:"#";
    }

    public boolean getUserDirectCorp() {
        return userDirectCorp;
    }

    /**
     * Unlike getFullName, this returns the stored name unchanged, including null.
     */
    public String getOriginalFullName() {
        return fullName;
    }

    public List<SubscribeInfo> getSubscribeInfoList() {
        // The first call queries DataCenter with the current accountId and caches the result, so
        // later changes to accountId do not reload it. A null result is not cached, so the next
        // call queries again.
        if (subscribeInfoList == null) {
            subscribeInfoList = DataCenter.instance().getSubscribeInfoList(accountId);
        }
        return subscribeInfoList;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
}

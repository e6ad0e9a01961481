/*
 * Serves as the single gateway to the app's greenDAO database. A lazily built singleton holds one
 * DaoSession, and each public method takes the DAO it needs from that session, runs a query
 * builder or a raw SQL cursor, and returns entities or writes them back. The stored data covers
 * micro apps and their type groups, contacts with their per-company relation lists, unread
 * notification counters, login history, chat groups and members, settings, search history, chat
 * routes, update downloads, timed tasks, app notices, robots, conversation gathers and small
 * caches. Many writers call detachAll after saving, so later reads rebuild entities from the rows
 * instead of returning objects cached in the session. Several queries are scoped to the logged-in
 * user's id from PrefManager, so those calls need a user to be logged in.
 */
package greendao.util;

import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import cache.PrefManager;
import cache.bean.CompanyUserMessage;
import cache.bean.CorpAndCorpRelTypeEnums;
import cache.bean.UserMessage;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import greendao.bean.CorpAndUserRelation;
import greendao.bean.HandClapCommonBean;
import greendao.bean.InterContactMemberMessage;
import greendao.bean.MicroAppBean;
import greendao.bean.MicroAppDataResultBean;
import greendao.bean.RichMediaBean;
import greendao.bean.ToDoGroupAllPlayers;
import greendao.bean.UserUpdateBean;
import greendao.bean_dao.AnalysisHtmlInfo;
import greendao.bean_dao.AnalysisHtmlInfoDao;
import greendao.bean_dao.AppUpdateInfo;
import greendao.bean_dao.AppUpdateInfoDao;
import greendao.bean_dao.ChatMessageAsRoute;
import greendao.bean_dao.ChatMessageAsRouteDao;
import greendao.bean_dao.CommonExpressions;
import greendao.bean_dao.CommonExpressionsDao;
import greendao.bean_dao.CompanyInfo;
import greendao.bean_dao.CompanyInfoDao;
import greendao.bean_dao.ConversationGather;
import greendao.bean_dao.ConversationGatherDao;
import greendao.bean_dao.DaoMaster;
import greendao.bean_dao.DaoSession;
import greendao.bean_dao.EaseUserInfo;
import greendao.bean_dao.EaseUserInfoDao;
import greendao.bean_dao.ExternalContacts;
import greendao.bean_dao.GatherConversationBean;
import greendao.bean_dao.GroupAccount;
import greendao.bean_dao.GroupAccountDao;
import greendao.bean_dao.GroupInfo;
import greendao.bean_dao.GroupInfoDao;
import greendao.bean_dao.GroupOtherInfo;
import greendao.bean_dao.GroupOtherInfoDao;
import greendao.bean_dao.GroupRobot;
import greendao.bean_dao.GroupRobotDao;
import greendao.bean_dao.ImAttribute;
import greendao.bean_dao.ImAttributeDao;
import greendao.bean_dao.LoginUserInfo;
import greendao.bean_dao.LoginUserInfoDao;
import greendao.bean_dao.MicroApp;
import greendao.bean_dao.MicroAppDao;
import greendao.bean_dao.MicroAppNotice;
import greendao.bean_dao.MicroAppNoticeDao;
import greendao.bean_dao.MicroAppParentForm;
import greendao.bean_dao.MicroAppParentFormDao;
import greendao.bean_dao.MultiMediaSizeInfo;
import greendao.bean_dao.MultiMediaSizeInfoDao;
import greendao.bean_dao.NotificationMemberAndType;
import greendao.bean_dao.NotificationMemberAndTypeDao;
import greendao.bean_dao.OtherAppInfo;
import greendao.bean_dao.OtherAppInfoDao;
import greendao.bean_dao.SmartSearchHistory;
import greendao.bean_dao.SmartSearchHistoryDao;
import greendao.bean_dao.SubscribeInfo;
import greendao.bean_dao.SubscribeInfoDao;
import greendao.bean_dao.TaskRunResultBean;
import greendao.bean_dao.TimeTaskBean;
import greendao.bean_dao.TimeTaskBeanDao;
import greendao.bean_dao.UserAvatar;
import greendao.bean_dao.UserAvatarDao;
import greendao.greendao_helpher.GreenDaoHelper;
import greendao.hand_clap.HandClapImages;
import greendao.hand_clap.HandClapImagesDao;
import greendao.transferred.CompanyUser;
import greendao.transferred.UserInCompanyInfo;
import greendao.transferred.UserNamePinYin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import util.BaseUtil;
import util.LogUtil;
import util.SplitWithAnyCharacterBean;
import util.StringUtils;

/**
 * Reached only through instance(), because the constructor is private; every method goes through
 * the shared session, so all callers see one set of cached entities.
 */
public class DataCenter {

    /**
     * Marked volatile so that the double-checked read in instance() sees either null or a fully
     * built instance whose session is already set, never a half-built one.
     */
    private static volatile DataCenter dataCenter;
    /**
     * Released and cleared by close().
     */
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * The one DaoSession every DAO lookup goes through. instance() sets it, and
     * getWritableSession() rebuilds it if it is ever null.
     */
    private DaoSession writableSession;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    private DataCenter() {
    }

    /**
     * Uses double-checked locking: the unsynchronized null test keeps later calls lock-free, and
     * the second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static DataCenter instance() {
        if (dataCenter == null) {
            synchronized (DataCenter.class) {
                if (dataCenter == null) {
                    // The instance is built and given its session in a local variable first, and
                    // only then published to the volatile field, so no caller can get an instance
                    // whose session is still missing.
                    DataCenter created = new DataCenter();
                    created.getDaoSession();
                    dataCenter = created;
                }
            }
        }
        return dataCenter;
    }

    /**
     * Takes the session from GreenDaoHelper using the application context from BaseUtil.
     */
    private void getDaoSession() {
        writableSession = GreenDaoHelper.getDaoSession(BaseUtil.getContext());
    }

    /**
     * Acts only when openHelper is set, and nulls it afterwards, so a second call does nothing.
     */
    public void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * Every DAO access below goes through this method rather than the field, so a null session is
     * rebuilt on demand instead of throwing.
     */
    private DaoSession getWritableSession() {
        if (writableSession == null) {
            writableSession = GreenDaoHelper.getDaoSession(BaseUtil.getContext());
        }
        return writableSession;
    }

    /**
     * Clears the identity scopes of every DAO in the session, so the next load of any entity
     * builds a new object from its row. It reads the field directly, so it relies on instance()
     * having set the session.
     */
    public void clearAllDetach() {
        writableSession.clear();
    }

    //插入或更新微应用的信息
    public void insertOrUpdateMicroAppInfo(String accountId, String corpId, MicroAppDataResultBean dataBean) {
        // A null response writes nothing, and the stored groups and apps stay as they were.
        if (dataBean == null) {
            return;
        }
        // Each app type becomes one group row. Its order is its position in the response, and its
        // unit index joins account, company and type id with "and"; for example account a1,
        // company c9 and type t3 give "a1andc9andt3". All rows are written in one transaction.
        if (dataBean.getAppType() != null && dataBean.getAppType().size() > 0) {
            MicroAppParentFormDao microAppParentFormDao = getWritableSession().getMicroAppParentFormDao();
            List<MicroAppParentForm> list = new ArrayList<>();
            for (int i = 0; i < dataBean.getAppType().size(); i++) {
                MicroAppParentForm appParentForm = new MicroAppParentForm();
                appParentForm.setAccountId(accountId);
                appParentForm.setCorpId(corpId);
                appParentForm.setFormName(dataBean.getAppType().get(i).getTypeName());
                // getMicroAppForm sorts on this value in descending order, so the last type in the
                // response is listed first.
                appParentForm.setOrder(i);
                appParentForm.setTypeCode(dataBean.getAppType().get(i).getTypeCode());
                appParentForm.setUnitIndex(accountId + "and" + corpId + "and" + dataBean.getAppType().get(i).getId());
                list.add(appParentForm);
            }
            microAppParentFormDao.insertOrReplaceInTx(list);
        }
        //返回数据中无微应用
        if (dataBean.getListAppDTO() == null || dataBean.getListAppDTO().size() == 0) {

        } else {
            // Reached only when the response has at least one app. With none, the stored apps for
            // this company are neither deleted nor changed.
            MicroAppDao microAppDao = getWritableSession().getMicroAppDao();
            List<MicroApp> list = new ArrayList<MicroApp>();
            //删除并取回之前的微应用信息
            List<MicroApp> microApps = clearMicroAppByCompany(corpId, accountId);
            int i = 0;
            for (MicroAppBean appBean : dataBean.getListAppDTO()) {
                MicroApp microApp = new MicroApp();
                // A null id makes insertOrReplace assign a new row key, so the rebuilt rows never
                // reuse the deleted ones' keys.
                microApp.setId(null);
                microApp.setCompanyId(appBean.getCorpId());
                microApp.setAccountId(accountId);
                microApp.setExpand(null);
                // The type string joins account id, the app's own company id and the app id with
                // no separator; for example a1, c9 and app5 give "a1c9app5".
                microApp.setType(accountId + appBean.getCorpId() + appBean.getId());
                microApp.setName(appBean.getName());
                microApp.setLogo(appBean.getLogo());
                microApp.setRemark(appBean.getRemark());
                microApp.setHomePageUrl(appBean.getHomePageUrl());
                microApp.setStatus(appBean.getStatus());
                microApp.setFromType(appBean.getType());
                microApp.setMenuType(appBean.getMenuType());
                microApp.setOpenType(appBean.getOpenType());
                microApp.setTopicType(appBean.getTopicType());
                microApp.setMicroAppId(appBean.getId());
                microApp.setParentCode(appBean.getParentCode());
                microApp.setInParentUnitOrder(appBean.getInParentUnitOrder());
                // Keeps the user's arrangement. An app already stored gets its old order, and a
                // new app gets its index in the response. For example, with stored X at order 5
                // and Y at order 0, a response [Y, Z, X] gives Y 0, Z 1 and X 5. The index counts
                // every app, matched or not.
                boolean has = false;
                //如果数据库存在之前的微应用信息，设置order保持顺序
                if (microApps != null && microApps.size() > 0) {
                    for (MicroApp tempMicroApp :
                            microApps) {
                        if (tempMicroApp.getMicroAppId().equals(appBean.getId())) {
                            microApp.setOrder(tempMicroApp.getOrder());
                            has = true;
                            break;
                        }
                    }
                }
                // Only apps that had no stored counterpart fall through to the index-based order.
                if (!has) {
                    //如果数据库中没有获取到微应用信息，表示要新插入该应用，则使用list轮循的顺序作为攒顺序
                    microApp.setOrder(i);
                }
                list.add(microApp);
                i++;
            }
            // All rebuilt rows are written in one transaction, so a failure leaves none of them
            // half-saved.
            microAppDao.insertOrReplaceInTx(list);
        }
    }

    //调整微应用顺序
    public void updateMicroAppInfoOrder(List<MicroApp> list) {
        // Writes the list exactly as given. The caller must already have set the new order values,
        // because nothing is renumbered here.
        MicroAppDao microAppDao = getWritableSession().getMicroAppDao();
        microAppDao.insertOrReplaceInTx(list);
    }

    //获取微应用所有分组的信息
    public List<MicroAppParentForm> getMicroAppForm(String corpId, String accountId) {
        // Both ids must be non-empty, otherwise the result is null. The sort is descending on the
        // order set by insertOrUpdateMicroAppInfo.
        if (!StringUtils.isEmpty(corpId) && !StringUtils.isEmpty(accountId)) {
            List<MicroAppParentForm> list = getWritableSession().getMicroAppParentFormDao().queryBuilder()
                    .where(MicroAppParentFormDao.Properties.CorpId.eq(corpId)
                            , MicroAppParentFormDao.Properties.AccountId.eq(accountId))
                    .orderDesc(MicroAppParentFormDao.Properties.Order)
                    .list();
            return list;
        }
        return null;
    }

    //通过公司获取模块
    public List<MicroApp> getMicroAppByModule(String corpId, String accountId, int module) {
        // Returns null rather than an empty list when the ids are empty or no app matches, so
        // callers must check for null.
        if (!StringUtils.isEmpty(corpId) && !StringUtils.isEmpty(accountId)) {
            List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                    .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                            , MicroAppDao.Properties.AccountId.eq(accountId)
                            , MicroAppDao.Properties.MenuType.eq(module)).orderAsc(MicroAppDao.Properties.Order).list();
            // An empty result is turned into null, matching the null returned for missing ids.
            if (list != null && list.size() > 0) {
                return list;
            }
        }
        return null;
    }

    /**
     * Unlike getMicroAppByModule, no empty check is done on the ids or the result; a query with no
     * match returns the empty list greenDAO builds.
     */
    public List<MicroApp> getMicroAppByModuleOpenType(String corpId, String accountId, int moduleMenuType, int openType) {
        List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)
                        , MicroAppDao.Properties.MenuType.eq(moduleMenuType)
                        , MicroAppDao.Properties.OpenType.eq(openType)).orderAsc(MicroAppDao.Properties.Order).list();
        return list;
    }

    /**
     * Sorts by the app's position inside its parent group rather than by the menu order used by
     * the other lookups.
     */
    public List<MicroApp> getMicroAppByModuleParentCode(String corpId, String accountId, int moduleMenuType, String parentCode) {
        List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)
                        , MicroAppDao.Properties.MenuType.eq(moduleMenuType)
                        , MicroAppDao.Properties.ParentCode.eq(parentCode)).orderAsc(MicroAppDao.Properties.InParentUnitOrder).list();
        return list;
    }


    //通过微应用名称获取微应用信息
    public MicroApp getMicroAppByName(String corpId, String accountId, String name) {
        // Matches the name exactly and returns the first row found, or null. The query sets no
        // ordering, so which of several same-named apps comes back is not fixed.
        List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)
                        , MicroAppDao.Properties.Name.eq(name)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The name goes to LIKE unchanged, so the caller must add any % wildcards; without them it is
     * an exact match, ignoring case for ASCII letters as SQLite's LIKE does by default.
     */
    public List<MicroApp> getMicroAppByMenuTypeAndName(String corpId, String accountId, String appName, int appMenutype) {
        List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)
                        , MicroAppDao.Properties.MenuType.eq(appMenutype)
                        , MicroAppDao.Properties.Name.like(appName)).list();
        return list;
    }

    /**
     * Looks up by the server-side app id and returns the first match or null.
     */
    public MicroApp getMicroAppByAppId(String corpId, String accountId, String appId) {
        List<MicroApp> list = getWritableSession().getMicroAppDao().queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)
                        , MicroAppDao.Properties.MicroAppId.eq(appId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns only top-level apps, those with no parent code, of the given menu and topic type.
     * Both ids must be non-empty.
     */
    public MicroApp getDingYueMicroApp(String corpId, String accountId, int module, int topicType) {
        if (!StringUtils.isEmpty(corpId) && !StringUtils.isEmpty(accountId)) {
            MicroAppDao microAppDao = getWritableSession().getMicroAppDao();
            // Detaching first makes the returned entity come from the current row rather than an
            // object cached by an earlier query.
            microAppDao.detachAll();
            List<MicroApp> list = microAppDao.queryBuilder()
                    .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                            , MicroAppDao.Properties.AccountId.eq(accountId)
                            , MicroAppDao.Properties.MenuType.eq(module)
                            , MicroAppDao.Properties.TopicType.eq(topicType)
                            , MicroAppDao.Properties.ParentCode.isNull()).list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    //删除并返回某个企业的所有微应用
    public List<MicroApp> clearMicroAppByCompany(String corpId, String accountId) {
        // Returns the deleted rows, or greenDAO's empty list when none match.
        // insertOrUpdateMicroAppInfo relies on getting these back to carry old order values over.
        MicroAppDao microAppDao = getWritableSession().getMicroAppDao();
        List<MicroApp> list = microAppDao.queryBuilder()
                .where(MicroAppDao.Properties.CompanyId.eq(corpId)
                        , MicroAppDao.Properties.AccountId.eq(accountId)).list();
        if (list != null && list.size() > 0) {
            microAppDao.deleteInTx(list);
        }
        return list;
    }

    //清空微应用数据
    public void clearMicroApp() {
        // Removes every micro app row for all accounts and companies, not just the current one.
        getWritableSession().getMicroAppDao().deleteAll();
    }

    /**
     * 批量插入通讯录数据
     */
    public void batchInsertUserInfo(Map<CorpAndUserRelation, List<InterContactMemberMessage>> corpAndAccountMap, String initialLetter) {
        // A null or empty map writes nothing and skips the final detach.
        if (corpAndAccountMap == null || corpAndAccountMap.size() == 0) {
            return;
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        // Each key describes how the listed members relate to one company: a flag for organization
        // membership plus a relation code.
        for (Map.Entry<CorpAndUserRelation, List<InterContactMemberMessage>> relationListEntry : corpAndAccountMap.entrySet()) {
            CorpAndUserRelation key = relationListEntry.getKey();
            for (InterContactMemberMessage contactMemberMessage : relationListEntry.getValue()) {
                // getUserInfoByAccountId never returns null for a non-empty id; for an unknown
                // user it returns an unsaved placeholder with a null Id, so the check below on
                // getId is what tells a stored contact from a new one.
                EaseUserInfo easeUserInfo = getUserInfoByAccountId(contactMemberMessage.getAccountId());
                //数据库表里有该用户信息
                if (easeUserInfo != null && easeUserInfo.getId() != null) {
                    //更新该用户的所在关系
                    String username = contactMemberMessage.getName();
                    // Both fields start as the full name; the nickname is then cut to the last two
                    // characters when the name is longer than two.
                    easeUserInfo.setFullName(username);
                    easeUserInfo.setNickName(username);
                    List<UserNamePinYin> pinYin = new ArrayList<>();
                    String namePinYin = "";
                    if (!StringUtils.isEmpty(username)) {
                        //姓名大于两个字
                        if (username.length() > 2) {
                            easeUserInfo.setNickName(username.substring(username.length() - 2));
                        } else {
                            easeUserInfo.setNickName(username);
                        }
                        easeUserInfo.setLaterName(username.substring(username.length() - 1));
                        // Each character becomes one pinyin entry, lowercased because the library
                        // returns upper case, and the syllables are joined into InitialLetter; for
                        // example, 张三 gives "zhangsan", which getEaseUsersInfoBySearchContent can
                        // match. An empty name leaves both empty.
                        for (int i = 0; i < username.length(); i++) {
                            String chartToNamePinYin = Pinyin.toPinyin(username.charAt(i)).toLowerCase();
                            pinYin.add(new UserNamePinYin(String.valueOf(username.charAt(i)), chartToNamePinYin));
                            namePinYin += chartToNamePinYin;
                        }
                    }
                    easeUserInfo.setPinYin(pinYin);
                    easeUserInfo.setInitialLetter(namePinYin);
                    easeUserInfo.setIsHide(contactMemberMessage.getIsHide());
                    easeUserInfo.setUsername(contactMemberMessage.getImAccount());
                    easeUserInfo.setAvatar(contactMemberMessage.getAvatar());
                    easeUserInfo.setTelephone(contactMemberMessage.getMobile());
                    easeUserInfo.setCertification(contactMemberMessage.getIsCertified());
                    //创建关系
                    if (key.getZuZhiOrXieHui() == 1) {
                        //组织中的成员
                        List<UserInCompanyInfo> companyUsers = easeUserInfo.getMyPinTaiCorpList();
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), 0, contactMemberMessage.getDeptNameList());
                        // The stored list may be null for a user who has never had this kind of
                        // relation, so an empty list is created first.
                        if (companyUsers == null) {
                            companyUsers = new ArrayList<>();
                        }
                        // Duplicates are skipped through UserInCompanyInfo equality, so running
                        // the same batch twice leaves one entry per company relation. The setter
                        // is called only when something was added.
                        if (!companyUsers.contains(userInCompanyInfo)) {
                            companyUsers.add(userInCompanyInfo);
                            easeUserInfo.setMyPinTaiCorpList(companyUsers);
                        }
                    } else if (key.getRelation() == 0) {
                        //直属单位
                        if (contactMemberMessage.getType() == 1) {
                            //服务我的单位
                            List<UserInCompanyInfo> companyUsers = easeUserInfo.getServeMyCorpList();
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                            if (companyUsers == null) {
                                companyUsers = new ArrayList<>();
                            }
                            if (!companyUsers.contains(userInCompanyInfo)) {
                                companyUsers.add(userInCompanyInfo);
                                easeUserInfo.setServeMyCorpList(companyUsers);
                            }
                        } else {
                            //直属单位
                            List<UserInCompanyInfo> companyUsers = easeUserInfo.getCompanyUsers();
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                            if (companyUsers == null) {
                                companyUsers = new ArrayList<>();
                            }
                            if (!companyUsers.contains(userInCompanyInfo)) {
                                companyUsers.add(userInCompanyInfo);
                                easeUserInfo.setCompanyUsers(companyUsers);
                            }
                        }
                    } else if (key.getRelation() == 1) {
                        //指定组
                        List<UserInCompanyInfo> companyUsers = easeUserInfo.getCompanyUsers();
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                        if (companyUsers == null) {
                            companyUsers = new ArrayList<>();
                        }
                        if (!companyUsers.contains(userInCompanyInfo)) {
                            companyUsers.add(userInCompanyInfo);
                            easeUserInfo.setCompanyUsers(companyUsers);
                        }
                    } else if (key.getRelation() == 2) {
                        //所有组
                        List<UserInCompanyInfo> companyUsers = easeUserInfo.getCompanyUsers();
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                        if (companyUsers == null) {
                            companyUsers = new ArrayList<>();
                        }
                        if (!companyUsers.contains(userInCompanyInfo)) {
                            companyUsers.add(userInCompanyInfo);
                            easeUserInfo.setCompanyUsers(companyUsers);
                        }
                    } else if (key.getRelation() == 3) {
                        //协会
                        List<UserInCompanyInfo> companyUsers = easeUserInfo.getHuLianCorpList();
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                        if (companyUsers == null) {
                            companyUsers = new ArrayList<>();
                        }
                        if (!companyUsers.contains(userInCompanyInfo)) {
                            companyUsers.add(userInCompanyInfo);
                            easeUserInfo.setHuLianCorpList(companyUsers);
                        }
                    } else if (key.getRelation() == 4) {
                        //我服务的单位
                        List<UserInCompanyInfo> companyUsers = easeUserInfo.getMyServeCorpList();
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(contactMemberMessage.getCorpId(), contactMemberMessage.getId(), contactMemberMessage.getCorpName(), contactMemberMessage.getDeptNameList());
                        if (companyUsers == null) {
                            companyUsers = new ArrayList<>();
                        }
                        if (!companyUsers.contains(userInCompanyInfo)) {
                            companyUsers.add(userInCompanyInfo);
                            easeUserInfo.setMyServeCorpList(companyUsers);
                        }
                    }
                    // The five boolean flags are recomputed from the lists after the change, so
                    // they stay true exactly when the matching list is non-empty.
                    easeUserInfo.setServeMyCorp(easeUserInfo.getServeMyCorpList() != null && easeUserInfo.getServeMyCorpList().size() > 0);
                    easeUserInfo.setMyServeCorp(easeUserInfo.getMyServeCorpList() != null && easeUserInfo.getMyServeCorpList().size() > 0);
                    easeUserInfo.setPingTaiUser(easeUserInfo.getMyPinTaiCorpList() != null && easeUserInfo.getMyPinTaiCorpList().size() > 0);
                    easeUserInfo.setUserDirectCorp(easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0);
                    easeUserInfo.setHuLianUser(easeUserInfo.getHuLianCorpList() != null && easeUserInfo.getHuLianCorpList().size() > 0);
                    // Saved per user in its own small transaction, so users processed before a
                    // failure stay saved.
                    easeUserInfoDao.insertOrReplaceInTx(easeUserInfo);
                } else {
                    // For a new user, the key is mapped to the code the EaseUserInfo constructor
                    // takes: organization gives 1, code 0 with type 1 gives 3, other code-0
                    // members give 0, code 3 gives 4 and code 4 gives 2. Codes 1, 2 and any other
                    // value keep 0.
                    int relation = 0;
                    if (key.getZuZhiOrXieHui() == 1) {
                        relation = 1;
                    } else if (key.getRelation() == 0) {
                        //直属单位或服务我的单位
                        if (contactMemberMessage.getType() == 1) {
                            //服务我的单位
                            relation = 3;
                        } else {
                            //直属单位
                            relation = 0;
                        }
                    } else if (key.getRelation() == 3) {
                        relation = 4;
                    } else if (key.getRelation() == 4) {
                        relation = 2;
                    }
                    // The new row takes the batch's initialLetter argument, rather than the pinyin
                    // built for existing users in the branch above.
                    easeUserInfo = new EaseUserInfo(relation, contactMemberMessage, initialLetter);
                    easeUserInfoDao.insertOrReplaceInTx(easeUserInfo);
                }
            }
        }
        // Detaching after the batch means later lookups reload these users from their rows instead
        // of reusing the entities modified here.
        easeUserInfoDao.detachAll();
    }


    /**
     * Returns null for a null or empty id list. Ids with no stored contact are simply missing from
     * the result, and the rows are not ordered like idList.
     */
    public List<EaseUserInfo> getUserInfoByAccountIgnoreCorp(List<String> idList) {

        if (idList == null || idList.size() == 0) {
            return null;
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();

        List<EaseUserInfo> list = easeUserInfoDao.queryBuilder()
                .where(EaseUserInfoDao.Properties.AccountId.in(idList)).list();

        return list;
    }

    //单个用户，不区分单位；库中没有时为null
    public EaseUserInfo getUserInfoByAccountIgnoreCorp(String id) {
        // Gives null for an empty id or an unknown user, unlike getUserInfoByAccountId, which
        // returns a placeholder.
        return getUserInfoByAccountIdDefaultNull(id);
    }

    /**
     * 通过acountId查询用户信息
     */
    public EaseUserInfo getUserInfoByAccountId(String id) {
        // An empty id gives null. unique() throws if more than one row has this account id.
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        EaseUserInfo easeUserInfo = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(id)).unique();
        if (easeUserInfo != null) {
            return easeUserInfo;
        } else {
            //数据库中没有该用户时返回默认信息
            easeUserInfo = new EaseUserInfo(null, id, null, "", "", null,
                    null, "", null, null, "", null, null, null, null, false, false, false
                    , false, "", 1, 0, null, 0, false);
        }
        return easeUserInfo;
    }

    /**
     * Same lookup without the placeholder: returns null when the user is not stored.
     */
    public EaseUserInfo getUserInfoByAccountIdDefaultNull(String id) {
        if (StringUtils.isEmpty(id)) {
            return null;
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        EaseUserInfo easeUserInfo = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(id)).unique();
        return easeUserInfo;
    }

    //更新环信的单一用户
    public boolean upDateEaseUserInfo(EaseUserInfo easeUserInfo) {
        // Reports success when insertOrReplace returns a row id of zero or more.
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        return (easeUserInfoDao.insertOrReplace(easeUserInfo) >= 0);
    }

    /**
     * 更新用户在多企业下信息
     *
     * @param userMessageList
     */
    public void setUpDataUserMessage(List<UserUpdateBean> userMessageList) {
        // Null entries and entries without an account DTO are skipped. The list itself must not be
        // null.
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        for (UserUpdateBean userUpdateBean : userMessageList) {
            if (userUpdateBean == null) {
                continue;
            }
            UserMessage accountInfomationDTO = userUpdateBean.getAccountInfomationDTO();
            if (accountInfomationDTO == null) {
                continue;
            }
            String id = accountInfomationDTO.getId();
            EaseUserInfo easeUserInfo = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(id)).unique();
            //是否是自己
            boolean isMe = id.equals(PrefManager.getUserMessage().getId());
            if (easeUserInfo != null) {
                easeUserInfo.setFullName(accountInfomationDTO.getNickName());
                List<UserNamePinYin> pinYin = new ArrayList<>();
                String accountNickName = "";
                String accountLaterName = "";
                String username = "";
                // Applies the same naming rules as batchInsertUserInfo: nickname is the last two
                // characters, later name the last one, and InitialLetter the joined lowercase
                // pinyin. An empty nickname leaves these empty and the pinyin list empty.
                if (!StringUtils.isEmpty(accountInfomationDTO.getNickName())) {
                    //姓名大于两个字
                    if (accountInfomationDTO.getNickName().length() > 2) {
                        accountNickName = accountInfomationDTO.getNickName().substring(accountInfomationDTO.getNickName().length() - 2);
                    } else {
                        accountNickName = accountInfomationDTO.getNickName();
                    }
                    accountLaterName = accountInfomationDTO.getNickName().substring(accountInfomationDTO.getNickName().length() - 1);

                    for (int i = 0; i < accountInfomationDTO.getNickName().length(); i++) {
                        String chartToNamePinYin = Pinyin.toPinyin(accountInfomationDTO.getNickName().charAt(i)).toLowerCase();
                        pinYin.add(new UserNamePinYin(String.valueOf(accountInfomationDTO.getNickName().charAt(i)), chartToNamePinYin));
                        username += chartToNamePinYin;
                    }
                }
                easeUserInfo.setPinYin(pinYin);
                easeUserInfo.setInitialLetter(username);
                easeUserInfo.setNickName(accountNickName);
                easeUserInfo.setLaterName(accountLaterName);
                easeUserInfo.setAvatar(accountInfomationDTO.getAvatar());
                easeUserInfo.setIsHide(accountInfomationDTO.getIsHide());
                easeUserInfo.setTelephone(accountInfomationDTO.getMobile());
                // Only the logged-in user's own row gets the fixed extra name; every other
                // contact's extra name is cleared to "".
                easeUserInfo.setExtraName(isMe ? "个人文件管理" : "");
                easeUserInfo.setExternalContact(accountInfomationDTO.getExternalContacts());
                easeUserInfo.setCertification(accountInfomationDTO.getIsCertified());

                // The five relation lists start as null and are replaced wholesale below. Unlike
                // batchInsertUserInfo, which only adds entries, this drops any relation the update
                // no longer lists.
                List<UserInCompanyInfo> companyUserList = null;
                List<UserInCompanyInfo> myPinTaiCorpList = null;
                List<UserInCompanyInfo> myServeCorpList = null;
                List<UserInCompanyInfo> serveMyCorpList = null;
                List<UserInCompanyInfo> huLianCorpList = null;
                for (CompanyUserMessage corpUser :
                        accountInfomationDTO.getCorpUsers()) {
                    // Each company entry is placed in exactly one list, tested in this order: form
                    // 0 is direct; otherwise a company with canJoin 1 is platform; otherwise a
                    // company whose relation type is OTHER is interconnected; otherwise service
                    // type 0 is the units the user serves, and any other service type is the units
                    // serving the user.
                    if (corpUser.getForm() == 0) {
                        //直属单位
                        if (companyUserList == null) {
                            companyUserList = new ArrayList<>();
                        }
                        // A missing company object gives an empty company name, so a direct entry
                        // is still recorded.
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                , corpUser.getId()
                                , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                , corpUser.getDeptNameList());
                        if (!companyUserList.contains(userInCompanyInfo)) {
                            companyUserList.add(userInCompanyInfo);
                        }
                    } else {
                        // For example, an entry with form 1, whose company has canJoin 0 and
                        // relation type OTHER, lands in the interconnected list; with canJoin 1 it
                        // would be platform regardless of its type.
                        if (corpUser.getCorp() != null
                                && corpUser.getCorp().getCanJoin() == 1) {
                            //平台
                            if (myPinTaiCorpList == null) {
                                myPinTaiCorpList = new ArrayList<>();
                            }
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                    , corpUser.getId()
                                    , corpUser.getCorp().getName()
                                    , corpUser.getIsVip()
                                    , corpUser.getDeptNameList());
                            if (!myPinTaiCorpList.contains(userInCompanyInfo)) {
                                myPinTaiCorpList.add(userInCompanyInfo);
                            }
                        } else if (corpUser.getCorp() != null
                                && corpUser.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.OTHER) {
                            //互联单位
                            if (huLianCorpList == null) {
                                huLianCorpList = new ArrayList<>();
                            }
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                    , corpUser.getId()
                                    , corpUser.getCorp().getName()
                                    , corpUser.getIsVip()
                                    , corpUser.getDeptNameList());
                            if (!huLianCorpList.contains(userInCompanyInfo)) {
                                huLianCorpList.add(userInCompanyInfo);
                            }
                        } else {
                            int serviceType = corpUser.getServiceType();
                            if (serviceType == 0) {
                                //我服务的单位
                                if (myServeCorpList == null) {
                                    myServeCorpList = new ArrayList<>();
                                }
                                UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                        , corpUser.getId()
                                        , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                        , corpUser.getDeptNameList());
                                if (!myServeCorpList.contains(userInCompanyInfo)) {
                                    myServeCorpList.add(userInCompanyInfo);
                                }
                            } else {
                                //服务我的单位
                                if (serveMyCorpList == null) {
                                    serveMyCorpList = new ArrayList<>();
                                }
                                UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                        , corpUser.getId()
                                        , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                        , corpUser.getDeptNameList());
                                if (!serveMyCorpList.contains(userInCompanyInfo)) {
                                    serveMyCorpList.add(userInCompanyInfo);
                                }
                            }
                        }
                    }
                }
                // Lists that got no entries stay null, which corpCondition's no-id branch and the
                // search queries treat differently from an empty JSON list.
                easeUserInfo.setCompanyUsers(companyUserList);
                easeUserInfo.setMyPinTaiCorpList(myPinTaiCorpList);
                easeUserInfo.setMyServeCorpList(myServeCorpList);
                easeUserInfo.setServeMyCorpList(serveMyCorpList);
                easeUserInfo.setHuLianCorpList(huLianCorpList);
                // The flags are derived from the rebuilt lists, so a company removed from the
                // update also clears its flag.
                easeUserInfo.setServeMyCorp(serveMyCorpList != null && serveMyCorpList.size() > 0);
                easeUserInfo.setMyServeCorp(myServeCorpList != null && myServeCorpList.size() > 0);
                easeUserInfo.setPingTaiUser(myPinTaiCorpList != null && myPinTaiCorpList.size() > 0);
                easeUserInfo.setUserDirectCorp(companyUserList != null && companyUserList.size() > 0);
                easeUserInfo.setHuLianUser(huLianCorpList != null && huLianCorpList.size() > 0);
                // Existing rows are written one at a time without a transaction; new users get
                // their own transaction below.
                easeUserInfoDao.insertOrReplace(easeUserInfo);
            } else {
                // A user not yet stored is built entirely by the EaseUserInfo constructor from the
                // DTO and the logged-in id.
                easeUserInfo = new EaseUserInfo(accountInfomationDTO, PrefManager.getUserMessage().getId());
                easeUserInfoDao.insertOrReplaceInTx(easeUserInfo);
            }
        }
        // Detaching once after the loop forces the next reads to reload every contact updated
        // here.
        easeUserInfoDao.detachAll();
    }

    /**
     * 更新用户在多企业下信息
     *
     * @param userMessage
     */
    public void setUpDataUserMessage(UserMessage userMessage) {
        // Works like the list version for one message, but getId and PrefManager's user message
        // must both be non-null.
        String id = userMessage.getId();
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();

        EaseUserInfo easeUserInfo = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(id)).unique();
        //是否是自己
        boolean isMe = id.equals(PrefManager.getUserMessage().getId());
        // An existing row is rebuilt in place; an unknown user is created through the constructor
        // in the else branch.
        if (easeUserInfo != null) {
            easeUserInfo.setFullName(userMessage.getNickName());
            List<UserNamePinYin> pinYin = new ArrayList<>();
            String accountNickName = "";
            String accountLaterName = "";
            String username = "";
            if (!StringUtils.isEmpty(userMessage.getNickName())) {
                //姓名大于两个字
                if (userMessage.getNickName().length() > 2) {
                    accountNickName = userMessage.getNickName().substring(userMessage.getNickName().length() - 2);
                } else {
                    accountNickName = userMessage.getNickName();
                }
                accountLaterName = userMessage.getNickName().substring(userMessage.getNickName().length() - 1);

                for (int i = 0; i < userMessage.getNickName().length(); i++) {
                    String chartToNamePinYin = Pinyin.toPinyin(userMessage.getNickName().charAt(i)).toLowerCase();
                    pinYin.add(new UserNamePinYin(String.valueOf(userMessage.getNickName().charAt(i)), chartToNamePinYin));
                    username += chartToNamePinYin;
                }
            }
            easeUserInfo.setPinYin(pinYin);
            easeUserInfo.setInitialLetter(username);
            easeUserInfo.setNickName(accountNickName);
            easeUserInfo.setLaterName(accountLaterName);
            easeUserInfo.setAvatar(userMessage.getAvatar());
            easeUserInfo.setIsHide(userMessage.getIsHide());
            easeUserInfo.setTelephone(userMessage.getMobile());
            easeUserInfo.setExtraName(isMe ? "个人文件管理" : "");
            easeUserInfo.setExternalContact(userMessage.getExternalContacts());
            easeUserInfo.setCertification(userMessage.getIsCertified());

            List<UserInCompanyInfo> companyUserList = null;
            List<UserInCompanyInfo> myPinTaiCorpList = null;
            List<UserInCompanyInfo> myServeCorpList = null;
            List<UserInCompanyInfo> serveMyCorpList = null;
            List<UserInCompanyInfo> huLianCorpList = null;
            // External contacts skip the company loop, so all five lists are saved as null and all
            // flags as false; saveExternalContactsMessage relies on this.
            if (userMessage.getExternalContacts() != 1) {
                for (CompanyUserMessage corpUser :
                        userMessage.getCorpUsers()) {
                    if (corpUser.getForm() == 0) {
                        //直属单位
                        if (companyUserList == null) {
                            companyUserList = new ArrayList<>();
                        }
                        UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                , corpUser.getId()
                                , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                , corpUser.getDeptNameList());
                        if (!companyUserList.contains(userInCompanyInfo)) {
                            companyUserList.add(userInCompanyInfo);
                        }
                    } else {
                        if (corpUser.getCorp() != null
                                && corpUser.getCorp().getCanJoin() == 1) {
                            //平台
                            if (myPinTaiCorpList == null) {
                                myPinTaiCorpList = new ArrayList<>();
                            }
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                    , corpUser.getId()
                                    , corpUser.getCorp().getName()
                                    , corpUser.getIsVip()
                                    , corpUser.getDeptNameList());
                            if (!myPinTaiCorpList.contains(userInCompanyInfo)) {
                                myPinTaiCorpList.add(userInCompanyInfo);
                            }
                        } else if (corpUser.getCorp() != null
                                && corpUser.getCorp().getCorpAndCorpRelTypeEnums() == CorpAndCorpRelTypeEnums.OTHER) {
                            //互联单位
                            if (huLianCorpList == null) {
                                huLianCorpList = new ArrayList<>();
                            }
                            UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                    , corpUser.getId()
                                    , corpUser.getCorp().getName()
                                    , corpUser.getIsVip()
                                    , corpUser.getDeptNameList());
                            if (!huLianCorpList.contains(userInCompanyInfo)) {
                                huLianCorpList.add(userInCompanyInfo);
                            }
                        } else {
                            int serviceType = corpUser.getServiceType();
                            if (serviceType == 0) {
                                //我服务的单位
                                if (myServeCorpList == null) {
                                    myServeCorpList = new ArrayList<>();
                                }
                                UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                        , corpUser.getId()
                                        , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                        , corpUser.getDeptNameList());
                                if (!myServeCorpList.contains(userInCompanyInfo)) {
                                    myServeCorpList.add(userInCompanyInfo);
                                }
                            } else {
                                //服务我的单位
                                if (serveMyCorpList == null) {
                                    serveMyCorpList = new ArrayList<>();
                                }
                                UserInCompanyInfo userInCompanyInfo = new UserInCompanyInfo(corpUser.getCorpId()
                                        , corpUser.getId()
                                        , corpUser.getCorp() == null ? "" : corpUser.getCorp().getName()
                                        , corpUser.getDeptNameList());
                                if (!serveMyCorpList.contains(userInCompanyInfo)) {
                                    serveMyCorpList.add(userInCompanyInfo);
                                }
                            }
                        }
                    }
                }
            }
            easeUserInfo.setCompanyUsers(companyUserList);
            easeUserInfo.setMyPinTaiCorpList(myPinTaiCorpList);
            easeUserInfo.setMyServeCorpList(myServeCorpList);
            easeUserInfo.setServeMyCorpList(serveMyCorpList);
            easeUserInfo.setHuLianCorpList(huLianCorpList);
            easeUserInfo.setServeMyCorp(serveMyCorpList != null && serveMyCorpList.size() > 0);
            easeUserInfo.setMyServeCorp(myServeCorpList != null && myServeCorpList.size() > 0);
            easeUserInfo.setPingTaiUser(myPinTaiCorpList != null && myPinTaiCorpList.size() > 0);
            easeUserInfo.setUserDirectCorp(companyUserList != null && companyUserList.size() > 0);
            easeUserInfo.setHuLianUser(huLianCorpList != null && huLianCorpList.size() > 0);
            // Saved without a transaction; only the new-user branch uses insertOrReplaceInTx.
            easeUserInfoDao.insertOrReplace(easeUserInfo);
        } else {
            easeUserInfo = new EaseUserInfo(userMessage, PrefManager.getUserMessage().getId());
            easeUserInfoDao.insertOrReplaceInTx(easeUserInfo);
        }

        // Detaching afterwards makes later lookups read the saved row rather than the cached
        // entity.
        easeUserInfoDao.detachAll();
    }


    /**
     * Returns null when corpType is outside 0 to 8, when the bean is null, or when all three token
     * lists, Chinese characters, letters and digits, are empty.
     */
    public List<EaseUserInfo> getEaseUsersInfoByGlobalSearchContent(SplitWithAnyCharacterBean splitWithAnyCharacterStr, int corpType, List<String> corpIds, String accountIdLike, boolean searchLocal, boolean showContact) {
        if (corpType < 0 || corpType > 8 || splitWithAnyCharacterStr == null || ((splitWithAnyCharacterStr.getHanZi() == null || splitWithAnyCharacterStr.getHanZi().size() == 0) && (splitWithAnyCharacterStr.getZiMu() == null || splitWithAnyCharacterStr.getZiMu().size() == 0) && (splitWithAnyCharacterStr.getShuZi() == null || splitWithAnyCharacterStr.getShuZi().size() == 0))) {
            return null;
        }
        // The main result is the company-scoped search; the rest of this method may only add the
        // logged-in user's own row at the front.
        List<EaseUserInfo> easeUserInfos = getEaseUsersInfoBySearchFullNameAndTelAndLetter(splitWithAnyCharacterStr, corpType, corpIds, accountIdLike, searchLocal, showContact);
        // A user who belongs to any company gets the scoped results unchanged; only a user without
        // companies is searched for among their own rows.
        if (PrefManager.getUserMessage().getCorpUsers() != null && PrefManager.getUserMessage().getCorpUsers().size() != 0) {
            //有企业的用户不需要查询自己
            return easeUserInfos;
        }
        // Chinese-character tokens match FullName and digit tokens match Telephone, and each token
        // also gets a matching ExtraName condition used when searchLocal is set. The two lists are
        // filled in step, so they always have the same size.
        List<WhereCondition> whereConditions = null;
        List<WhereCondition> emailWhereConditions = null;
        EaseUserInfo easeUserInfo = null;
        if (splitWithAnyCharacterStr.getHanZi() != null && splitWithAnyCharacterStr.getHanZi().size() > 0) {
            whereConditions = new ArrayList<>();
            emailWhereConditions = new ArrayList<>();
            for (String hanzi :
                    splitWithAnyCharacterStr.getHanZi()) {
                whereConditions.add(EaseUserInfoDao.Properties.FullName.like("%" + hanzi + "%"));
                emailWhereConditions.add(EaseUserInfoDao.Properties.ExtraName.like("%" + hanzi + "%"));
            }
        }
        if (splitWithAnyCharacterStr.getShuZi() != null && splitWithAnyCharacterStr.getShuZi().size() > 0) {
            if (whereConditions == null) {
                whereConditions = new ArrayList<>();
            }
            if (emailWhereConditions == null) {
                emailWhereConditions = new ArrayList<>();
            }
            for (String shuzi :
                    splitWithAnyCharacterStr.getShuZi()) {
                whereConditions.add(EaseUserInfoDao.Properties.Telephone.like("%" + shuzi + "%"));
                emailWhereConditions.add(EaseUserInfoDao.Properties.ExtraName.like("%" + shuzi + "%"));
            }
        }
        // With only letter tokens, no condition is built and the self lookup is skipped.
        if (whereConditions != null) {
            // With one condition the single-condition form is used, which also excludes rows
            // flagged as external contacts. With two or more, all must hold together.
            if (whereConditions.size() == 1) {
                easeUserInfo = getWritableSession().getEaseUserInfoDao().queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId())
                        , EaseUserInfoDao.Properties.ExternalContact.notEq(1)
                        , searchLocal ? getWritableSession().getEaseUserInfoDao().queryBuilder().or(whereConditions.get(0), emailWhereConditions.get(0)) : whereConditions.get(0)).unique();
            } else {
                // greenDAO's and() takes two conditions plus varargs, so the first two are passed
                // directly and the rest as an array; three conditions give and(c0, c1, [c2]), and
                // two give an empty array.
                easeUserInfo = getWritableSession().getEaseUserInfoDao().queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId())
                        , searchLocal ?
                                getWritableSession().getEaseUserInfoDao().queryBuilder().or(
                                        getWritableSession().getEaseUserInfoDao().queryBuilder().and(whereConditions.get(0), whereConditions.get(1), whereConditions.subList(2, whereConditions.size()).toArray(new WhereCondition[whereConditions.size() - 2]))
                                        , getWritableSession().getEaseUserInfoDao().queryBuilder().and(emailWhereConditions.get(0), emailWhereConditions.get(1), emailWhereConditions.subList(2, emailWhereConditions.size()).toArray(new WhereCondition[emailWhereConditions.size() - 2])))
                                :
                                getWritableSession().getEaseUserInfoDao().queryBuilder().and(whereConditions.get(0), whereConditions.get(1), whereConditions.subList(2, whereConditions.size()).toArray(new WhereCondition[whereConditions.size() - 2]))).unique();
            }
        }
        // Self is added only if it has no entries in any of the five relation lists, so a user
        // with stored company relations is not shown this way.
        if (easeUserInfo != null
                && (easeUserInfo.getCompanyUsers() == null || easeUserInfo.getCompanyUsers().size() == 0)
                && (easeUserInfo.getHuLianCorpList() == null || easeUserInfo.getHuLianCorpList().size() == 0)
                && (easeUserInfo.getMyServeCorpList() == null || easeUserInfo.getMyServeCorpList().size() == 0)
                && (easeUserInfo.getServeMyCorpList() == null || easeUserInfo.getServeMyCorpList().size() == 0)
                && (easeUserInfo.getMyPinTaiCorpList() == null || easeUserInfo.getMyPinTaiCorpList().size() == 0)) {
            if (easeUserInfos == null) {
                easeUserInfos = new ArrayList<>();
            }
            // Inserted at index 0, so the logged-in user appears first; a null scoped result is
            // replaced by a new list first.
            easeUserInfos.add(0, easeUserInfo);
        }
        return easeUserInfos;
    }

    /**
     * Accepts corpType 0 to 9 and at least one token, otherwise returns null. Every token must
     * occur in FullName, or, when searchLocal is set, every token must occur in ExtraName.
     */
    public List<EaseUserInfo> getEaseUsersInfoBySearchFullName(List<String> hanziGroup, int corpType, List<String> ids, String accountIdLike, boolean searchLocal) {
        if (corpType < 0 || corpType > 9 || hanziGroup == null || hanziGroup.size() == 0) {
            return null;
        }
        List<EaseUserInfo> easeUserInfos = null;
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        WhereCondition corpWhereConditions = corpCondition(easeUserInfoDao, ids, corpType);
        // With one token the result stays null when corpCondition gives no condition. This path
        // also excludes external contacts.
        if (hanziGroup.size() == 1) {
            if (corpWhereConditions != null) {
                easeUserInfos = easeUserInfoDao.queryBuilder().where(corpWhereConditions, EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike)
                        , EaseUserInfoDao.Properties.ExternalContact.notEq(1)
                        , searchLocal ? easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.FullName.like("%" + hanziGroup.get(0) + "%"), EaseUserInfoDao.Properties.ExtraName.like("%" + hanziGroup.get(0) + "%")) : EaseUserInfoDao.Properties.FullName.like("%" + hanziGroup.get(0) + "%")).list();
            }
        } else {
            // The ExtraName list is created only when searchLocal is set, so the searchLocal
            // branch below is the only one that reads it.
            List<WhereCondition> whereConditions = new ArrayList<>();
            List<WhereCondition> emailWhereCondition = null;
            if (searchLocal) {
                emailWhereCondition = new ArrayList<>();
            }
            for (int i = 0; i < hanziGroup.size(); i++) {
                whereConditions.add(EaseUserInfoDao.Properties.FullName.like("%" + hanziGroup.get(i) + "%"));
                if (searchLocal) {
                    emailWhereCondition.add(EaseUserInfoDao.Properties.ExtraName.like("%" + hanziGroup.get(i) + "%"));
                }
            }
            // Uses the same and(c0, c1, rest) split as the global search. For two tokens t1 and t2
            // the condition is FullName like %t1% and FullName like %t2%, so the tokens can appear
            // in either order.
            easeUserInfos = easeUserInfoDao.queryBuilder().where(corpWhereConditions, EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike)
                    , searchLocal ? easeUserInfoDao.queryBuilder().or(easeUserInfoDao.queryBuilder().and(whereConditions.get(0), whereConditions.get(1), whereConditions.subList(2, whereConditions.size()).toArray(new WhereCondition[whereConditions.size() - 2])), easeUserInfoDao.queryBuilder().and(emailWhereCondition.get(0), emailWhereCondition.get(1), emailWhereCondition.subList(2, emailWhereCondition.size()).toArray(new WhereCondition[emailWhereCondition.size() - 2]))) : easeUserInfoDao.queryBuilder().and(whereConditions.get(0), whereConditions.get(1), whereConditions.subList(2, whereConditions.size()).toArray(new WhereCondition[whereConditions.size() - 2]))).list();
        }
        return easeUserInfos;
    }


    /**
     * Returns null when corpCondition gives no condition, for instance for a corpType outside 0 to
     * 9 with no ids. Letter tokens are not turned into conditions here; only Chinese-character and
     * digit tokens filter.
     */
    public List<EaseUserInfo> getEaseUsersInfoBySearchFullNameAndTelAndLetter(SplitWithAnyCharacterBean splitWithAnyCharacterStr, int corpType, List<String> ids, String accountIdLike, boolean searchLocal, boolean showContact) {
        List<EaseUserInfo> easeUserInfos = null;
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        WhereCondition corpWhereConditions = corpCondition(easeUserInfoDao, ids, corpType);
        if (corpWhereConditions == null) {
            return null;
        }
        WhereCondition whereConditions = null;
        WhereCondition telWhereCondition = null;
        if (splitWithAnyCharacterStr.getHanZi() != null && splitWithAnyCharacterStr.getHanZi().size() > 0) {
            int i = 0;
            // One array slot per token, filled in list order by the index i.
            WhereCondition[] whereConditionsHanZi = new WhereCondition[splitWithAnyCharacterStr.getHanZi().size()];
            WhereCondition[] emailwhereConditionsHanZi = null;
            emailwhereConditionsHanZi = new WhereCondition[splitWithAnyCharacterStr.getHanZi().size()];
            for (String hanzi : splitWithAnyCharacterStr.getHanZi()) {
                whereConditionsHanZi[i] = EaseUserInfoDao.Properties.FullName.like("%" + hanzi + "%");
                emailwhereConditionsHanZi[i] = EaseUserInfoDao.Properties.ExtraName.like("%" + hanzi + "%");
                i++;
            }

            //本地
            if (searchLocal) {
                // isNotNull is passed twice to fill and()'s two fixed arguments, so the token
                // array goes whole into the varargs slot. The result requires a non-null field
                // with every token in it.
                whereConditions = easeUserInfoDao.queryBuilder().or(easeUserInfoDao.queryBuilder().and(EaseUserInfoDao.Properties.FullName.isNotNull(), EaseUserInfoDao.Properties.FullName.isNotNull(), whereConditionsHanZi), easeUserInfoDao.queryBuilder().and(EaseUserInfoDao.Properties.ExtraName.isNotNull(), EaseUserInfoDao.Properties.ExtraName.isNotNull(), emailwhereConditionsHanZi));
            } else {
                whereConditions = easeUserInfoDao.queryBuilder().and(EaseUserInfoDao.Properties.FullName.isNotNull(), EaseUserInfoDao.Properties.FullName.isNotNull(), whereConditionsHanZi);
            }
        }
        if (splitWithAnyCharacterStr.getShuZi() != null && splitWithAnyCharacterStr.getShuZi().size() > 0) {
            int i = 0;
            WhereCondition[] emailwhereConditionsHanZi = new WhereCondition[splitWithAnyCharacterStr.getShuZi().size()];
            // With showContact set, a digit token only has to match the phone number. Otherwise
            // the matching user must also have at least one of four relation lists non-null.
            if (showContact) {
                for (String shuzi : splitWithAnyCharacterStr.getShuZi()) {
                    emailwhereConditionsHanZi[i] = EaseUserInfoDao.Properties.Telephone.like("%" + shuzi + "%");
                    i++;
                }
            } else {
                for (String shuzi : splitWithAnyCharacterStr.getShuZi()) {
                    emailwhereConditionsHanZi[i] = easeUserInfoDao.queryBuilder().and(EaseUserInfoDao.Properties.Telephone.like("%" + shuzi + "%"), easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.CompanyUsers.isNotNull(), EaseUserInfoDao.Properties.MyServeCorpList.isNotNull(), EaseUserInfoDao.Properties.ServeMyCorpList.isNotNull(), EaseUserInfoDao.Properties.HuLianCorpList.isNotNull()));
                    i++;
                }
            }
            // Phone matches also need IsHide not equal to 1 and a non-null Telephone, and every
            // digit token must match.
            telWhereCondition = easeUserInfoDao.queryBuilder().and(EaseUserInfoDao.Properties.IsHide.notEq(1), EaseUserInfoDao.Properties.Telephone.isNotNull(), emailwhereConditionsHanZi);
        }
        // When no phone or name condition was built, ExternalContact.notEq(1) is repeated in its
        // place, so the argument list keeps its shape without adding a restriction. For example,
        // digits only, such as 138, give company condition AND not self AND not external AND the
        // phone condition.
        easeUserInfos = easeUserInfoDao.queryBuilder().where(corpWhereConditions, EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike), EaseUserInfoDao.Properties.ExternalContact.notEq(1), telWhereCondition != null ? telWhereCondition : EaseUserInfoDao.Properties.ExternalContact.notEq(1), whereConditions != null ? whereConditions : EaseUserInfoDao.Properties.ExternalContact.notEq(1)).list();
        return easeUserInfos;
    }

    /**
     * Builds the company filter for the contact searches. With ids, each id adds one LIKE per
     * relation column chosen by corpType, matching the `"companyId":"id"` text inside that
     * column's JSON, and all of them are OR-ed. Without ids, it requires the chosen columns to
     * differ from "[]". An unknown corpType gives null.
     */
    private WhereCondition corpCondition(EaseUserInfoDao easeUserInfoDao, List<String> ids, int corpType) {
        WhereCondition corpWhereConditions = null;
        if (ids != null && ids.size() != 0) {
            List<WhereCondition> whereConditions = new ArrayList<>();
            for (String id :
                    ids) {
                // For example, corpType 6 with ids c1 and c2 adds three conditions per id, six in
                // all, which are combined as or(c0, c1, [c2..c5]). A contact matches when any of
                // the three columns names either company.
                switch (corpType) {
                    case 0:
                        //直属单位
                        whereConditions.add(EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 1:
                        //组织内
                        whereConditions.add(EaseUserInfoDao.Properties.MyServeCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.ServeMyCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.HuLianCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.MyPinTaiCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 2:
                        //我服务的单位
                        whereConditions.add(EaseUserInfoDao.Properties.MyServeCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 3:
                        //服务我的单位
                        whereConditions.add(EaseUserInfoDao.Properties.ServeMyCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 4:
                        //平台单位
                        whereConditions.add(EaseUserInfoDao.Properties.MyPinTaiCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 5:
                        //所有单位
                        whereConditions.add(EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.MyServeCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.ServeMyCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.HuLianCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.MyPinTaiCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 6:
                        //对外单位
                        whereConditions.add(EaseUserInfoDao.Properties.MyServeCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.ServeMyCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.HuLianCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 7:
                        //本单位
                        whereConditions.add(EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.MyServeCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.ServeMyCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.HuLianCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 8:
                        //平台
                        whereConditions.add(EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        whereConditions.add(EaseUserInfoDao.Properties.MyPinTaiCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                    case 9:
                        //互联
                        whereConditions.add(EaseUserInfoDao.Properties.HuLianCorpList.like("%" + "\"companyId\":" + "\"" + id + "\"%"));
                        break;
                }
            }
            // One condition is used as is, two go straight into or(), and more are split into two
            // fixed arguments plus an array, because greenDAO's or() needs at least two.
            if (whereConditions.size() != 0) {
                if (whereConditions.size() == 1) {
                    corpWhereConditions = whereConditions.get(0);
                } else if (whereConditions.size() == 2) {
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(whereConditions.get(0), whereConditions.get(1));
                } else {
                    WhereCondition[] whereConditionsCollection = whereConditions.subList(2, whereConditions.size()).toArray(new WhereCondition[whereConditions.size() - 2]);
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(whereConditions.get(0), whereConditions.get(1), whereConditionsCollection);
                }
            }
        } else {
            // With no ids, any company counts. In SQL, NULL != '[]' is not true, so a contact
            // whose column is null matches no notEq condition; only a stored non-empty list
            // counts.
            switch (corpType) {
                case 0:
                    //直属单位
                    corpWhereConditions = EaseUserInfoDao.Properties.CompanyUsers.notEq("[]");
                    break;
                case 1:
                    //服务或平台单位
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.MyServeCorpList.notEq("[]"), EaseUserInfoDao.Properties.ServeMyCorpList.notEq("[]"), EaseUserInfoDao.Properties.HuLianCorpList.notEq("[]"), EaseUserInfoDao.Properties.MyPinTaiCorpList.notEq("[]"));
                    break;
                case 2:
                    //我服务的单位
                    corpWhereConditions = EaseUserInfoDao.Properties.MyServeCorpList.notEq("[]");
                    break;
                case 3:
                    //服务我的单位
                    corpWhereConditions = EaseUserInfoDao.Properties.ServeMyCorpList.notEq("[]");
                    break;
                case 4:
                    //平台单位
                    corpWhereConditions = EaseUserInfoDao.Properties.MyPinTaiCorpList.notEq("[]");
                    break;
                case 5:
                    //所有单位
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.CompanyUsers.notEq("[]"), EaseUserInfoDao.Properties.MyServeCorpList.notEq("[]"), EaseUserInfoDao.Properties.ServeMyCorpList.notEq("[]"), EaseUserInfoDao.Properties.HuLianCorpList.notEq("[]"), EaseUserInfoDao.Properties.MyPinTaiCorpList.notEq("[]"));
                    break;
                case 6:
                    //对外单位
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.MyServeCorpList.notEq("[]"), EaseUserInfoDao.Properties.ServeMyCorpList.notEq("[]"), EaseUserInfoDao.Properties.HuLianCorpList.notEq("[]"));
                    break;
                case 7:
                    //本单位
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.CompanyUsers.notEq("[]"), EaseUserInfoDao.Properties.MyServeCorpList.notEq("[]"), EaseUserInfoDao.Properties.HuLianCorpList.notEq("[]"), EaseUserInfoDao.Properties.ServeMyCorpList.notEq("[]"));
                    break;
                case 8:
                    //平台
                    corpWhereConditions = easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.CompanyUsers.notEq("[]"), EaseUserInfoDao.Properties.MyPinTaiCorpList.notEq("[]"));
                    break;
                case 9:
                    //互联
                    corpWhereConditions = EaseUserInfoDao.Properties.HuLianCorpList.notEq("[]");
                    break;
            }
        }
        return corpWhereConditions;
    }

    /**
     * Searches only contacts whose direct company list names corpIdLike; when corpIdLike is empty
     * the result is null. A null or empty search text also gives null.
     */
    public List<EaseUserInfo> getEaseUsersInfoBySearchFullName(String hanzi, String accountIdLike, String corpIdLike, boolean contactsVery) {
        if (StringUtils.isEmpty(hanzi)) {
            return null;
        }
        List<EaseUserInfo> easeUserInfos = null;
        String hanziNew = hanzi.trim();
        String hanziPostNew = null;
        // A single ASCII letter is also searched in its other case, since the codes differ by 32:
        // 'a' (97) adds 'A' (65), and 'Z' (90) adds 'z' (122). Any other single character or
        // longer text leaves the second form null.
        if (hanziNew.length() == 1) {
            //单个字母时同时按另一种大小写查询
            char charTemp = hanziNew.charAt(0);
            if (charTemp >= 65 && charTemp <= 90) {
                hanziPostNew = String.valueOf((char) (charTemp + 32));
            }
            if (charTemp >= 97 && charTemp <= 122) {
                charTemp -= 32;
                hanziPostNew = String.valueOf(charTemp);
            }
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        // Detaching first makes the results come from the current rows.
        easeUserInfoDao.detachAll();
        if (!StringUtils.isEmpty(corpIdLike)) {
            // With no second form, one FullName pattern is used, OR-ed with the ExtraName pattern
            // when contactsVery is set.
            if (StringUtils.isEmpty(hanziPostNew)) {
                easeUserInfos = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike)
                        , EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + corpIdLike + "\"%")
                        , contactsVery ? easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.FullName.like("%" + hanziNew + "%"), EaseUserInfoDao.Properties.ExtraName.like("%" + hanziNew + "%")) : EaseUserInfoDao.Properties.FullName.like("%" + hanziNew + "%")).list();
            } else {
                // The second form adds its own LIKE on each field searched, so either case counts
                // as a match.
                easeUserInfos = easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike), EaseUserInfoDao.Properties.CompanyUsers.like("%" + "\"companyId\":" + "\"" + corpIdLike + "\"%"), contactsVery ? easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.FullName.like("%" + hanziNew + "%"), EaseUserInfoDao.Properties.FullName.like("%" + hanziPostNew + "%"), EaseUserInfoDao.Properties.ExtraName.like("%" + hanziNew + "%"), EaseUserInfoDao.Properties.ExtraName.like("%" + hanziPostNew + "%")) : easeUserInfoDao.queryBuilder().or(EaseUserInfoDao.Properties.FullName.like("%" + hanziNew + "%"), EaseUserInfoDao.Properties.FullName.like("%" + hanziPostNew + "%"))).list();
            }
        }


        return easeUserInfos;
    }

    /**
     * 所有联系人，不含accountId本人；corpId不为空时只取直属该单位的人
     */
    public List<EaseUserInfo> getAllEaseUsers(String accountId, String corpId) {
        // A null accountId is replaced by "", so the notEq filter still works and only rows with
        // an empty account id are dropped. The detach makes the list reflect current rows.
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        easeUserInfoDao.detachAll();
        QueryBuilder<EaseUserInfo> builder = easeUserInfoDao.queryBuilder()
                .where(EaseUserInfoDao.Properties.AccountId.notEq(accountId == null ? "" : accountId));
        if (!StringUtils.isEmpty(corpId)) {
            // A second where call is AND-ed with the first, so a corpId limits results to contacts
            // whose direct company list contains it.
            builder.where(EaseUserInfoDao.Properties.CompanyUsers.like("%\"companyId\":\"" + corpId + "\"%"));
        }
        return builder.list();
    }

    /**
     * 按姓名、拼音或电话搜索联系人，不含accountId本人；corpId不为空时只取直属该单位的人
     */
    public List<EaseUserInfo> getEaseUsersInfoBySearchContent(String searchContent, String accountId, String corpId) {
        // Returns an empty list, never null, including for blank input.
        List<EaseUserInfo> easeUserInfos = new ArrayList<>();
        if (StringUtils.isEmpty(searchContent) || StringUtils.isEmpty(searchContent.trim())) {
            return easeUserInfos;
        }
        // The trimmed text is wrapped as %text%; for InitialLetter the pattern is lowercased,
        // because stored initial letters are lowercase pinyin, so Zhang matches a stored zhangsan.
        String like = "%" + searchContent.trim() + "%";
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        easeUserInfoDao.detachAll();
        QueryBuilder<EaseUserInfo> builder = easeUserInfoDao.queryBuilder();
        // Excludes the caller and accepts a match in any of full name, pinyin or phone.
        builder.where(EaseUserInfoDao.Properties.AccountId.notEq(accountId == null ? "" : accountId),
                builder.or(EaseUserInfoDao.Properties.FullName.like(like),
                        EaseUserInfoDao.Properties.InitialLetter.like(like.toLowerCase()),
                        EaseUserInfoDao.Properties.Telephone.like(like)));
        if (!StringUtils.isEmpty(corpId)) {
            builder.where(EaseUserInfoDao.Properties.CompanyUsers.like("%\"companyId\":\"" + corpId + "\"%"));
        }
        easeUserInfos.addAll(builder.list());
        return easeUserInfos;
    }

    /**
     * 丢弃联系人的缓存实体，之后的查询读库中数据
     */
    public void clearUserDetach() {
        // Detaches only the contact DAO's entities; other DAOs keep their cached objects.
        getWritableSession().getEaseUserInfoDao().detachAll();
    }

    /**
     * 外部联系人；外部联系人与内部联系人同在联系人表中，externalContact为1
     */
    public ExternalContacts getExternalContactsMessage(String accountId) {
        // An empty id gives null, as does a contact stored without the external flag.
        if (StringUtils.isEmpty(accountId)) {
            return null;
        }
        List<EaseUserInfo> list = getWritableSession().getEaseUserInfoDao().queryBuilder()
                .where(EaseUserInfoDao.Properties.AccountId.eq(accountId), EaseUserInfoDao.Properties.ExternalContact.eq(1)).list();
        if (list.isEmpty()) {
            return null;
        }
        EaseUserInfo easeUserInfo = list.get(0);
        // The result is a new ExternalContacts built from the stored row's account id, original
        // full name and avatar, not a stored entity.
        return new ExternalContacts(easeUserInfo.getAccountId(), easeUserInfo.getOriginalFullName(), easeUserInfo.getAvatar());
    }

    //存为外部联系人
    public void saveExternalContactsMessage(UserMessage userMessage) {
        // Sets the flag on the caller's object before saving it, so setUpDataUserMessage stores it
        // with no company relations.
        userMessage.setExternalContacts(1);
        setUpDataUserMessage(userMessage);
    }

    //删除外部联系人记录
    public void deleteExternalContacts(String accountId) {
        // An empty id does nothing.
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        // Only rows with the external flag are deleted; an internal contact with the same account
        // id stays. The bulk delete leaves cached entities alone, which is why the detach follows.
        easeUserInfoDao.queryBuilder().where(EaseUserInfoDao.Properties.AccountId.eq(accountId),
                EaseUserInfoDao.Properties.ExternalContact.eq(1)).buildDelete().executeDeleteWithoutDetachingEntities();
        easeUserInfoDao.detachAll();
    }

    //清除用户的单位信息
    public void clearUserCompanyInfo(String accountId) {
        // An unknown account does nothing. update() is safe here because the entity was just
        // loaded from its row.
        EaseUserInfo easeUserInfo = getUserInfoByAccountIdDefaultNull(accountId);
        if (easeUserInfo == null) {
            return;
        }
        // All five lists and their flags are cleared together, so the searches no longer match
        // this contact by any company.
        easeUserInfo.setCompanyUsers(null);
        easeUserInfo.setMyPinTaiCorpList(null);
        easeUserInfo.setMyServeCorpList(null);
        easeUserInfo.setServeMyCorpList(null);
        easeUserInfo.setHuLianCorpList(null);
        easeUserInfo.setServeMyCorp(false);
        easeUserInfo.setMyServeCorp(false);
        easeUserInfo.setPingTaiUser(false);
        easeUserInfo.setUserDirectCorp(false);
        easeUserInfo.setHuLianUser(false);
        getWritableSession().getEaseUserInfoDao().update(easeUserInfo);
    }

    //用户在各单位的订阅关系
    public List<SubscribeInfo> getSubscribeInfoList(String accountId) {
        // A null accountId is replaced by "", so the query runs and matches only rows stored with
        // an empty account.
        return getWritableSession().getSubscribeInfoDao().queryBuilder()
                .where(SubscribeInfoDao.Properties.AccountId.eq(accountId == null ? "" : accountId)).list();
    }

    //订阅或取消订阅一人
    public void upDataSubscribe(String accountId, String corpId, String userId, boolean subscribe) {
        // At most one subscription row per account and company: the row keyed
        // accountId+"and"+corpId, for example "a1andc9", is deleted first and re-inserted only
        // when subscribe is true, so false simply removes it.
        SubscribeInfoDao subscribeInfoDao = getWritableSession().getSubscribeInfoDao();
        String uniqueIndex = accountId + "and" + corpId;
        subscribeInfoDao.queryBuilder().where(SubscribeInfoDao.Properties.UniqueIndex.eq(uniqueIndex))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (subscribe) {
            subscribeInfoDao.insert(new SubscribeInfo(null, uniqueIndex, accountId, corpId, userId, true));
        }
        // Detaching afterwards keeps later reads from returning the entity just inserted or a
        // deleted one.
        subscribeInfoDao.detachAll();
    }

    //以服务器返回的列表替换一个单位的订阅关系
    public void upDataSubscribe(String corpId, List<SubscribeInfo> subscribeInfoList) {
        // Replaces a company's subscriptions: every row for corpId is deleted, then the given list
        // is saved in one transaction. A null list leaves the company with none.
        SubscribeInfoDao subscribeInfoDao = getWritableSession().getSubscribeInfoDao();
        subscribeInfoDao.queryBuilder().where(SubscribeInfoDao.Properties.CompanyId.eq(corpId == null ? "" : corpId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (subscribeInfoList != null) {
            subscribeInfoDao.insertOrReplaceInTx(subscribeInfoList);
        }
        subscribeInfoDao.detachAll();
    }

    /**
     * Returns null for corpType outside 0 to 9, or when corpCondition builds no condition, for
     * example an unknown corpType with ids.
     */
    public List<EaseUserInfo> getEaseUserByCorp(int corpType, List<String> ids, String accountIdLike) {
        if (corpType < 0 || corpType > 9) {
            return null;
        }
        List<EaseUserInfo> easeUserInfos;
        WhereCondition corpWhereConditions;
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        // Detached first so the listed contacts reflect current rows.
        easeUserInfoDao.detachAll();
        corpWhereConditions = corpCondition(easeUserInfoDao, ids, corpType);
        if (corpWhereConditions != null) {
            easeUserInfos = easeUserInfoDao.queryBuilder().where(corpWhereConditions, EaseUserInfoDao.Properties.AccountId.notEq(accountIdLike)).list();
        } else {
            return null;
        }
        return easeUserInfos;
    }

    //删除所有环信联系人
    public void clearUserInfo() {
        // Detaching before deleteAll drops cached contacts too, so no stale entity is returned
        // after the table is emptied.
        getWritableSession().getEaseUserInfoDao().detachAll();
        getWritableSession().getEaseUserInfoDao().deleteAll();
    }

    /**
     * Tells whether the contact table looks fully synced. It loads all rows and compares their
     * count with the largest user count among the logged-in user's companies.
     */
    public boolean hasEaseUsers() {
        List<EaseUserInfo> easeUserInfos = getWritableSession().getEaseUserInfoDao().loadAll();
        UserMessage userMessage = PrefManager.getUserMessage();
        int companyAllPersonCount = 0;
        if (userMessage != null) {
            // Keeps the largest count; for example, companies with 40 and 120 users need at least
            // 120 stored contacts. A company entry without a company object is skipped.
            for (CompanyUserMessage companyUserInfo :
                    userMessage.getCorpUsers()) {
                if (companyUserInfo.getCorp() != null
                        && companyAllPersonCount < companyUserInfo.getCorp().getUserCnt()) {
                    companyAllPersonCount = companyUserInfo.getCorp().getUserCnt();
                }
            }
        }
        if (easeUserInfos != null) {
            int userCount = easeUserInfos.size();
            // With no known company size any stored contact counts as present; otherwise the
            // stored rows must reach the largest size.
            if (companyAllPersonCount > 0 ? userCount >= companyAllPersonCount : userCount > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 保存用户头像更新时间
     */
    public void setUserAvatarUpDataIndex(String accountId, String avatarUpDataIndex, boolean hasAvatar) {
        // An empty id does nothing.
        if (StringUtils.isEmpty(accountId)) {
            return;
        }
        UserAvatarDao userAvatarDao = getWritableSession().getUserAvatarDao();

        List<UserAvatar> userAvatar = userAvatarDao.queryBuilder().where(UserAvatarDao.Properties.UserId.eq(accountId)).list();
        // The first save creates a row carrying hasAvatar. Later saves update only the index on
        // every matching row, leaving the stored hasAvatar unchanged.
        if (userAvatar == null || userAvatar.size() == 0) {
            userAvatarDao.insertOrReplace(new UserAvatar(null, accountId, accountId, avatarUpDataIndex, hasAvatar));
        } else {
            for (UserAvatar tempUserAvatar :
                    userAvatar) {
                tempUserAvatar.setAvatarUpDataIndex(avatarUpDataIndex);
                userAvatarDao.insertOrReplace(tempUserAvatar);
            }
        }
    }

    /**
     * 获取用户头像更新时间
     */
    public String getUserAvatarUpDataIndex(String accountId) {
        // An empty id gets the current time in milliseconds, which is not stored.
        if (StringUtils.isEmpty(accountId)) {
            return String.valueOf(System.currentTimeMillis());
        }
        UserAvatarDao userAvatarDao = getWritableSession().getUserAvatarDao();
        List<UserAvatar> userAvatars = userAvatarDao.queryBuilder().where(UserAvatarDao.Properties.UserId.eq(accountId)).list();
        // The first request for an account stores the current time with hasAvatar false and
        // returns it, so later calls return the same value until setUserAvatarUpDataIndex changes
        // it.
        if (userAvatars == null || userAvatars.size() <= 0) {
            String avatarUpDataIndex = String.valueOf(System.currentTimeMillis());
            userAvatarDao.insertOrReplaceInTx(new UserAvatar(null, accountId, accountId, avatarUpDataIndex, false));
            return avatarUpDataIndex;
        }
        // A null first element also falls back to the current time.
        if (userAvatars.get(0) == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return userAvatars.get(0).getAvatarUpDataIndex();
    }

    //保存企业信息
    public void batchInsertOrUpdateCompanyInfo(List<CompanyInfo> list) {
        // A null list is ignored; otherwise all companies are saved in one transaction.
        if (list == null) {
            return;
        }
        CompanyInfoDao companyInfoDao = getWritableSession().getCompanyInfoDao();
        companyInfoDao.insertOrReplaceInTx(list);
    }

    //获取企业信息
    public CompanyInfo getCompanyById(String companyId) {
        // Returns the first row with the id, or null.
        CompanyInfoDao companyInfoDao = getWritableSession().getCompanyInfoDao();
        List<CompanyInfo> list = companyInfoDao.queryBuilder().where(CompanyInfoDao.Properties.CompanyId.eq(companyId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //获取所有的企业信息
    public List<CompanyInfo> getAllCompanyInfos() {
        // Returns every stored company with no ordering, or an empty list.
        CompanyInfoDao companyInfoDao = getWritableSession().getCompanyInfoDao();
        List<CompanyInfo> list = companyInfoDao.queryBuilder().list();
        return list;
    }

    //清空所有的企业信息
    public void clearCompanyInfos() {
        // Deletes every company row.
        CompanyInfoDao companyInfoDao = getWritableSession().getCompanyInfoDao();
        companyInfoDao.deleteAll();
    }

    //插入通知
    public long insertOrUpdateNotice(NotificationMemberAndType notice) {
        // insertOrReplace returns the row id, which is copied into notificationId and written
        // again, so the stored row carries its own id in that field.
        NotificationMemberAndTypeDao notificationMemberAndTypeDao = getWritableSession().getNotificationMemberAndTypeDao();
        long id = notificationMemberAndTypeDao.insertOrReplace(notice);
        notice.setNotificationId((int) id);
        notificationMemberAndTypeDao.insertOrReplaceInTx(notice);
        return id;
    }

    /**
     * Applies to the first notice row matching login, type and sender, also filtered by corpId
     * when it is not empty. At least one row must match, because get(0) is called without a check.
     */
    public void updateNoticeUnReadCount(String loginId, String type, String from, boolean isAdd, int count, String corpId) {
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> notice = StringUtils.isEmpty(corpId) ?
                notificationMemberAndTypeDao.queryBuilder()
                        .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                                NotificationMemberAndTypeDao.Properties.Type.eq(type),
                                NotificationMemberAndTypeDao.Properties.From.eq(from))
                        .list()
                :
                notificationMemberAndTypeDao.queryBuilder()
                        .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                                NotificationMemberAndTypeDao.Properties.Type.eq(type),
                                NotificationMemberAndTypeDao.Properties.From.eq(from),
                                NotificationMemberAndTypeDao.Properties.CompanyId.eq(corpId))
                        .list();
        // When adding, the count grows by the given amount, for example 3 + 2 = 5, and refresh
        // reloads the entity from its row.
        if (isAdd) {
            notice.get(0).setCount(notice.get(0).getCount() + count);
            notificationMemberAndTypeDao.insertOrReplace(notice.get(0));
            notificationMemberAndTypeDao.refresh(notice.get(0));
        } else {
            // When not adding, a zero count deletes the row, and the detach keeps the deleted
            // entity out of later reads; any other count replaces the stored count.
            if (count == 0) {
                notificationMemberAndTypeDao.delete(notice.get(0));
                notificationMemberAndTypeDao.detachAll();
            } else {
                notice.get(0).setCount(count);
                notificationMemberAndTypeDao.insertOrReplace(notice.get(0));
                notificationMemberAndTypeDao.refresh(notice.get(0));
            }
        }
    }

    /**
     * Passes a null company, so for type "notice" the result is always null.
     */
    public Long getNoticeId(String loginId, String type, String from) {
        return getNoticeId(loginId, type, from, null);
    }


    /**
     * Type "notice" needs a corpId and filters on it; other types need a non-null sender and
     * ignore the company. Returns the first match's row id, or null.
     */
    public Long getNoticeId(String loginId, String type, String from, String corpId) {
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> list = null;
        if (type.equals("notice")) {
            if (corpId == null) {
                return null;
            }
            list = notificationMemberAndTypeDao.queryBuilder()
                    .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                            NotificationMemberAndTypeDao.Properties.Type.eq(type),
                            NotificationMemberAndTypeDao.Properties.From.eq(from),
                            NotificationMemberAndTypeDao.Properties.CompanyId.eq(corpId))
                    .list();
        } else {
            if (from == null) {
                return null;
            }
            list = notificationMemberAndTypeDao.queryBuilder()
                    .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                            NotificationMemberAndTypeDao.Properties.Type.eq(type),
                            NotificationMemberAndTypeDao.Properties.From.eq(from))
                    .list();
        }
        if (list != null && list.size() > 0) {
            return list.get(0).getId();
        }
        return null;
    }

    /**
     * An empty loginId gives null. Type "notice" needs a corpId; other types match login, type and
     * sender only, and the first match is returned.
     */
    public NotificationMemberAndType getNotice(String loginId, String type, String from, String corpId) {
        if (StringUtils.isEmpty(loginId)) {
            return null;
        }
        NotificationMemberAndType needNotice = null;
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> list = null;
        if (type.equals("notice")) {
            if (corpId == null) {
                return null;
            }
            list = notificationMemberAndTypeDao.queryBuilder()
                    .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                            NotificationMemberAndTypeDao.Properties.Type.eq(type),
                            NotificationMemberAndTypeDao.Properties.From.eq(from),
                            NotificationMemberAndTypeDao.Properties.CompanyId.eq(corpId))
                    .list();
        } else {
            list = notificationMemberAndTypeDao.queryBuilder()
                    .where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId),
                            NotificationMemberAndTypeDao.Properties.Type.eq(type),
                            NotificationMemberAndTypeDao.Properties.From.eq(from))
                    .list();
        }
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return needNotice;
    }

    /*获取所有通知和消息*/
    public int getAllUnReadMessageAndNoticeNum(String loginId, String corpId) {
        // Sums the unread counts over this login's rows whose company is corpId or "all". whereOr
        // adds the OR group, which is AND-ed with the login condition; for example, rows with
        // counts 2, 0 and 5 give 7.
        if (StringUtils.isEmpty(loginId)) {
            return 0;
        }
        int num = 0;
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> list =
                notificationMemberAndTypeDao.queryBuilder().where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId)).
                        whereOr(NotificationMemberAndTypeDao.Properties.CompanyId.eq(corpId),
                                NotificationMemberAndTypeDao.Properties.CompanyId.eq("all")).list();
        for (NotificationMemberAndType notice :
                list) {
            num += notice.getCount();
        }
        return num;
    }

    /**
     * Counts rows with a positive count rather than summing them, over the same company-or-"all"
     * scope; for example counts 2, 0 and 5 give 2.
     */
    public int getAllSystemNoticeNum(String loginId, String corpId) {
            if (StringUtils.isEmpty(loginId)) {
                return 0;
            }
            NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                    getWritableSession().getNotificationMemberAndTypeDao();
            List<NotificationMemberAndType> notice =
                    notificationMemberAndTypeDao.queryBuilder().where(
                            NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId), NotificationMemberAndTypeDao.Properties.Count.gt(0)).
                            whereOr(NotificationMemberAndTypeDao.Properties.CompanyId.eq(corpId),
                                    NotificationMemberAndTypeDao.Properties.CompanyId.eq("all")).list();
            if (notice != null && notice.size() > 0) {
                return notice.size();
            } else {
                return 0;
            }

    }

    /**
     * Covers only this login's rows with company "all" and a positive count. "users" is the number
     * of such rows and "count" their sum, in that insertion order. No such rows gives null.
     */
    public Map<String, Integer> getIMSystemNoticeUsersAndNum(String loginId) {
        if (StringUtils.isEmpty(loginId)) {
            return null;
        }
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> list =
                notificationMemberAndTypeDao.queryBuilder().where(NotificationMemberAndTypeDao.Properties.LoginName.eq(loginId)
                        , NotificationMemberAndTypeDao.Properties.Count.gt(0)
                        , NotificationMemberAndTypeDao.Properties.CompanyId.eq("all")).list();
        if (list != null && list.size() > 0) {
            Map<String, Integer> map = new LinkedHashMap<>();
            int num = 0;
            for (NotificationMemberAndType notice :
                    list) {
                num += notice.getCount();
            }
            map.put("users", list.size());
            map.put("count", num);
            return map;
        } else {
            return null;
        }
    }

    /**
     * Deletes by primary key, and the detach keeps a deleted entity from being returned later.
     */
    public void deleteNotice(long noticeId) {
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        notificationMemberAndTypeDao.deleteByKey(noticeId);
        notificationMemberAndTypeDao.detachAll();
    }

    /**
     * Deletes every row whose type is not "notice", for all logins at once.
     */
    public void clearMessageNotice() {
        NotificationMemberAndTypeDao notificationMemberAndTypeDao =
                getWritableSession().getNotificationMemberAndTypeDao();
        List<NotificationMemberAndType> list =
                notificationMemberAndTypeDao.queryBuilder().where(NotificationMemberAndTypeDao.Properties.Type.notEq("notice")).list();
        if (list != null && list.size() > 0) {
            notificationMemberAndTypeDao.deleteInTx(list);
            notificationMemberAndTypeDao.detachAll();
        }
    }

    //获取最近登录的用户信息
    public LoginUserInfo getLastUserInfo() {
        // Among rows marked last user, the highest id wins; none gives null.
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().where(LoginUserInfoDao.Properties.IsLastUser.eq(true)).orderDesc(LoginUserInfoDao.Properties.Id).list();
        return loginUserInfos.size() > 0 ? loginUserInfos.get(0) : null;
    }

    /**
     * Returns the newest row, by id, with this phone number, or null.
     */
    public LoginUserInfo getLoginUserInfoByPhone(String phone) {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().where(LoginUserInfoDao.Properties.Telephone.eq(phone)).orderDesc(LoginUserInfoDao.Properties.Id).list();
        return loginUserInfos.size() > 0 ? loginUserInfos.get(0) : null;
    }

    //更新或保存最近登录用户
    public void upDataLastUserInfo(UserMessage userMessage) {
        // Marks the row whose phone matches the message as the last user, adds one to its login
        // count and sets its agreement flag; every other row is unmarked. Each row is written
        // back.
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().orderDesc(LoginUserInfoDao.Properties.Id).list();
        boolean hasLastUserInfo = false;
        if (loginUserInfos != null && loginUserInfos.size() != 0) {
            for (LoginUserInfo loginUserInfo : loginUserInfos) {
                if (loginUserInfo.getTelephone().equals(userMessage.getMobile())) {
                    loginUserInfo.setIsLastUser(true);
                    loginUserInfo.setLoginTimes(loginUserInfo.getLoginTimes() + 1);
                    loginUserInfo.setAgreeXieYi(true);
                    hasLastUserInfo = true;
                } else {
                    loginUserInfo.setIsLastUser(false);
                }
                loginUserInfoDao.insertOrReplace(loginUserInfo);
            }
            // With no row for this phone, a new row is added, marked as last user with a login
            // count of 0.
            if (!hasLastUserInfo) {
                loginUserInfoDao.insertOrReplace(new LoginUserInfo(null,
                        userMessage.getImAccount(),
                        userMessage.getMobile(),
                        userMessage.getNickName(),
                        userMessage.getLatterTwoName(),
                        userMessage.getId(),
                        true,
                        userMessage.getAvatar(),
                        0,
                        false,
                        true,
                        false));
            }
        } else {
            // An empty table gets the same new row as the no-match case.
            loginUserInfoDao.insertOrReplace(new LoginUserInfo(null,
                    userMessage.getImAccount(),
                    userMessage.getMobile(),
                    userMessage.getNickName(),
                    userMessage.getLatterTwoName(),
                    userMessage.getId(),
                    true,
                    userMessage.getAvatar(),
                    0,
                    false,
                    true,
                    false));
        }
    }

    /**
     * Sets the PC-login consent flag on the row with this phone. An unknown phone does nothing,
     * and unique() throws if two rows share the phone.
     */
    public void upDataPCAuthLoginInfo(String tel, boolean isAgree) {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        LoginUserInfo loginUserInfo = loginUserInfoDao.queryBuilder()
                .where(LoginUserInfoDao.Properties.Telephone.eq(tel))
                .unique();
        if (loginUserInfo != null) {
            loginUserInfo.setAgreePCAuthLoginXieYi(isAgree);
            loginUserInfoDao.insertOrReplace(loginUserInfo);
        }
    }

    /**
     * Raises a zero login count to 1 and sets the update-person-data flag on every row with this
     * phone.
     */
    public void setUpdateServerMessageState(String mobile) {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().where(LoginUserInfoDao.Properties.Telephone.eq(mobile)).list();
        if (loginUserInfos != null && loginUserInfos.size() > 0) {
            for (LoginUserInfo loginUserInfo : loginUserInfos) {
                if (loginUserInfo.getLoginTimes() == 0) {
                    loginUserInfo.setLoginTimes(1);
                }
                loginUserInfo.setUpdatePersonData(true);
                loginUserInfoDao.insertOrReplace(loginUserInfo);
            }
        }
    }

    /**
     * Reads the flag from the first row with this phone; no row gives false.
     */
    public boolean getUpdateServerMessageState(String mobile) {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().where(LoginUserInfoDao.Properties.Telephone.eq(mobile)).list();
        if (loginUserInfos == null) {
            return false;
        }
        return loginUserInfos.size() > 0 ? loginUserInfos.get(0).getUpdatePersonData() : false;
    }

    /**
     * All login records, newest id first.
     */
    public List<LoginUserInfo> getAllLoginUserInfo() {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().orderDesc(LoginUserInfoDao.Properties.Id).list();
        return loginUserInfos;
    }

    /**
     * Moves every record from the old phone to the new one; an unknown old phone changes nothing.
     */
    public void upDataLoginUserTelephone(String oldTel, String newTel) {
        LoginUserInfoDao loginUserInfoDao = getWritableSession().getLoginUserInfoDao();
        List<LoginUserInfo> loginUserInfos = loginUserInfoDao.queryBuilder().where(LoginUserInfoDao.Properties.Telephone.eq(oldTel)).orderDesc(LoginUserInfoDao.Properties.Id).list();
        for (LoginUserInfo loginUserInfo : loginUserInfos) {
            loginUserInfo.setTelephone(newTel);
            loginUserInfoDao.insertOrReplace(loginUserInfo);
        }
    }

    /**
     * Deletes the given entity by its key.
     */
    public void deleteLoginUserInfo(LoginUserInfo loginUserInfo) {
        getWritableSession().getLoginUserInfoDao().delete(loginUserInfo);
    }

    /**
     * Filters by account and collection flag.
     */
    public List<OtherAppInfo> getOtherAppList(String accountId, boolean isCollection) {
        OtherAppInfoDao otherAppInfoDao = getWritableSession().getOtherAppInfoDao();
        List<OtherAppInfo> list = otherAppInfoDao.queryBuilder().where(OtherAppInfoDao.Properties.AccountId.eq(accountId), OtherAppInfoDao.Properties.IsCollection.eq(isCollection)).list();
        return list;
    }

    /**
     * All apps of the account, collected or not.
     */
    public List<OtherAppInfo> getOtherAppList(String accountId) {
        OtherAppInfoDao otherAppInfoDao = getWritableSession().getOtherAppInfoDao();
        List<OtherAppInfo> list = otherAppInfoDao.queryBuilder().where(OtherAppInfoDao.Properties.AccountId.eq(accountId)).list();
        return list;
    }


    //保存应用列表
    public void saveOtherApp(List<OtherAppInfo> appList) {
        // Saved in one transaction; the list must not be null.
        OtherAppInfoDao otherAppInfoDao = getWritableSession().getOtherAppInfoDao();
        otherAppInfoDao.insertOrReplaceInTx(appList);
    }

    /**
     * Same write as saveOtherApp, one transaction for the whole list.
     */
    public void updateOtherApp(List<OtherAppInfo> otherAppList) {
        OtherAppInfoDao otherAppInfoDao = getWritableSession().getOtherAppInfoDao();
        otherAppInfoDao.insertOrReplaceInTx(otherAppList);
    }


    /**
     * The batch save detaches afterwards so later reads reload groups; the single-group overload
     * below does not.
     */
    public void saveGroupInfo(List<GroupInfo> list) {
        GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
        groupInfoDao.insertOrReplaceInTx(list);
        groupInfoDao.detachAll();
    }

    /**
     * One group in its own transaction, with no detach.
     */
    public void saveGroupInfo(GroupInfo groupInfo) {
        GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
        groupInfoDao.insertOrReplaceInTx(groupInfo);
    }

    /**
     * An admin refresh keeps local mention statistics: for each stored member that equals an
     * incoming one, its mention count and last mention time are copied onto the incoming entry
     * before it replaces the row. For example, a member stored with 4 mentions still has 4 after
     * the refresh.
     */
    public void saveGroupAccount(List<GroupAccount> groupAccountList, boolean isAdmin, String groupId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        if (isAdmin) {
            //保留本地已有的被@信息后再插入
            List<GroupAccount> list = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId)).list();
            for (GroupAccount groupAccount :
                    list) {
                // contains and indexOf use GroupAccount equality, and the copied values are
                // written into the caller's own list objects.
                if (groupAccountList.contains(groupAccount)) {
                    groupAccountList.get(groupAccountList.indexOf(groupAccount)).setAtTimes(groupAccount.getAtTimes());
                    groupAccountList.get(groupAccountList.indexOf(groupAccount)).setLastAtTime(groupAccount.getLastAtTime());
                }
            }
            groupAccountDao.insertOrReplaceInTx(groupAccountList);
        } else {
            // A non-admin save writes the list as given, including whatever mention values it
            // carries.
            groupAccountDao.insertOrReplaceInTx(groupAccountList);
        }
    }

    /**
     * One member in its own transaction.
     */
    public void saveGroupAccount(GroupAccount groupAccount) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        groupAccountDao.insertOrReplaceInTx(groupAccount);
    }

    /**
     * Rows without a group id are excluded, and isDelete picks either live or deleted groups.
     */
    public List<GroupInfo> getGroupList(String accountId, boolean isDelete) {
        GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
        List<GroupInfo> list = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.AccountId.eq(accountId), GroupInfoDao.Properties.GroupId.isNotNull(), GroupInfoDao.Properties.IsDelete.eq(isDelete)).list();
        return list;
    }

    /**
     * Returns the first live group for the account, or null; getGroupInfoIgnoreDelete also returns
     * deleted ones.
     */
    public GroupInfo getGroupInfo(String accountId, String groupId) {
        GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
        List<GroupInfo> list = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.AccountId.eq(accountId), GroupInfoDao.Properties.GroupId.eq(groupId), GroupInfoDao.Properties.IsDelete.eq(false)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Same lookup without the delete filter.
     */
    public GroupInfo getGroupInfoIgnoreDelete(String accountId, String groupId) {
        GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
        List<GroupInfo> list = groupInfoDao.queryBuilder().where(GroupInfoDao.Properties.AccountId.eq(accountId), GroupInfoDao.Properties.GroupId.eq(groupId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Deletes every member row of the group in one transaction, leaving the group row.
     */
    public void deleteGroupAccountListByGroupId(String groupId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> list = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId)).list();
        if (list != null && list.size() > 0) {
            groupAccountDao.deleteInTx(list);
        }
    }

    /**
     * Collects the group's member ids other than accountId and fetches their contacts with one IN
     * query. Members with no stored contact are missing from the result, and a group with no other
     * members gives null because an empty id list returns null.
     */
    public List<EaseUserInfo> getGroupMemberExceptMeList(String groupId, int pageCount, String accountId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> accounts = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId), GroupAccountDao.Properties.AccountId.notEq(accountId)).list();
        List<String> idList = new ArrayList<>();
        for (GroupAccount account : accounts) {
            idList.add(account
                    .getAccountId());
        }

        List<EaseUserInfo> list = getUserInfoByAccountIgnoreCorp(idList);
        if (list != null) {
            List<String> accounIds = new ArrayList<>();
            for (EaseUserInfo easeUserInfo : list) {
                accounIds.add(easeUserInfo.getAccountId());
            }
        }
        return list;
    }

    /**
     * Most-mentioned members first, only those mentioned at least once, excluding the caller,
     * capped at limit.
     */
    public List<GroupAccount> getGroupCommonAtMemberList(String groupId, int limit, String accountId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> accounts = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId), GroupAccountDao.Properties.AccountId.notEq(accountId), GroupAccountDao.Properties.AtTimes.gt(0)).orderDesc(GroupAccountDao.Properties.AtTimes).limit(limit).list();
        return accounts;
    }

    /**
     * Members ordered by most recent mention, only those ever mentioned, excluding the caller,
     * capped at limit.
     */
    public List<GroupAccount> getGroupLastAtMemberList(String groupId, int limit, String accountId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> accounts = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId), GroupAccountDao.Properties.AccountId.notEq(accountId)
                , GroupAccountDao.Properties.LastAtTime.gt(0))
                .orderDesc(GroupAccountDao.Properties.LastAtTime)
                .limit(limit).list();
        return accounts;
    }

    /**
     * Mentioned members each get one more mention and the same timestamp. The whole group is
     * written back in one transaction, unchanged members included. An empty id list does nothing.
     */
    public void updateGroupAtMemberInfo(String groupId, List<String> accountIds) {
        if (accountIds == null || accountIds.size() == 0) {
            return;
        }
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> accounts = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId)).list();
        long sendAt = System.currentTimeMillis();
        for (GroupAccount account : accounts) {
            if (accountIds.contains(account.getAccountId())) {
                account.setAtTimes(account.getAtTimes() + 1);
                account.setLastAtTime(sendAt);
            }
        }
        groupAccountDao.updateInTx(accounts);
    }

    /**
     * Every member row of the group, with no ordering.
     */
    public List<GroupAccount> getGroupAccountList(String groupId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> list = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId)).list();
        return list;
    }

    /**
     * First row for the group and account, or null.
     */
    public GroupAccount getGroupAccount(String groupId, String accountId) {
        GroupAccountDao groupAccountDao = getWritableSession().getGroupAccountDao();
        List<GroupAccount> list = groupAccountDao.queryBuilder().where(GroupAccountDao.Properties.GroupId.eq(groupId),
                GroupAccountDao.Properties.AccountId.eq(accountId)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Null is ignored; otherwise all rows are deleted in one transaction.
     */
    public void removeGroupAccount(List<GroupAccount> groupAccountList) {
        if (groupAccountList != null) {
            getWritableSession().getGroupAccountDao().deleteInTx(groupAccountList);
        }
    }

    /**
     * Null is ignored; a non-null group is deleted by key.
     */
    public void removeGroupInfo(GroupInfo groupInfo) {
        if (groupInfo != null) {
            getWritableSession().getGroupInfoDao().delete(groupInfo);
        }
    }

    /**
     * Saves the group exactly as the caller prepared it, so any delete flag must already be set;
     * refresh then reloads the entity from its row.
     */
    public void setGroupInfoAsDelete(GroupInfo groupInfo) {
        if (groupInfo != null) {
            GroupInfoDao groupInfoDao = getWritableSession().getGroupInfoDao();
            groupInfoDao.insertOrReplace(groupInfo);
            groupInfoDao.refresh(groupInfo);
        }
    }

    /**
     * Deletes the listed groups in one transaction; their member rows are untouched.
     */
    public void removeGroupInfo(List<GroupInfo> groupInfoList) {
        getWritableSession().getGroupInfoDao().deleteInTx(groupInfoList);
    }


    /**
     * Empties both the group table and the member table.
     */
    public void removeAllGroup() {
        getWritableSession().getGroupInfoDao().deleteAll();
        getWritableSession().getGroupAccountDao().deleteAll();
    }

    /**
     * True when at least one group row exists, deleted ones included; every row is loaded to
     * decide.
     */
    public boolean hasGroups() {
        List<GroupInfo> easeUserInfos = getWritableSession().getGroupInfoDao().loadAll();
        return easeUserInfos != null && easeUserInfos.size() > 0;
    }


    /**
     * Finds live groups whose name or member names contain every token, and fills each with the
     * joined names of the matching members. Any exception, including a null token list, is logged
     * and gives null.
     */
    public List<GroupInfo> getAccountNameWithGroup(List<String> hanziGroup) {
        Cursor cursor = null;
        try {
            StringBuilder whereGroup = new StringBuilder();
            StringBuilder whereUser = new StringBuilder();
            StringBuilder whereUnit = new StringBuilder();
            List<String> likeArgs = new ArrayList<>();
            // Builds three clause strings with one ? per token. For tokens ab and cd: the group
            // clause is GROUP_NAME like ? or GROUP_NAME like ?, the user clause is the same on
            // FULL_NAME, and the unit clause is unitText like ? and unitText like ?.
            for (int i = 0; i < hanziGroup.size(); i++) {
                if (i > 0) {
                    whereGroup.append(" or groupInfo.GROUP_NAME like ?");
                    whereUser.append(" or user.FULL_NAME like ?");
                    whereUnit.append(" and unitText like ?");
                } else {
                    whereGroup.append("groupInfo.GROUP_NAME like ?");
                    whereUser.append("user.FULL_NAME like ?");
                    whereUnit.append(" unitText like ?");
                }
                // Each token becomes %token%, and one copy of this list is bound for each clause
                // that uses placeholders.
                likeArgs.add("%" + hanziGroup.get(i) + "%");
            }
            // The inner query left-joins each group to its members, and to only those users whose
            // name matches some token. It keeps groups matching on name or on such a user, and
            // group_concat joins the matching names per group into userNameList.
            String groupInfoOrNameOrUserName = "SELECT groupInfo.GROUP_ID,member.ACCOUNT_ID,user.FULL_NAME,groupInfo.GROUP_NAME,groupInfo.IS_DELETE,groupInfo.GROUP_MEMBER_COUNT,groupInfo.GROUP_TYPE,groupInfo.CREATE_AT,group_concat(user.FULL_NAME) userNameList FROM GROUP_INFO groupInfo LEFT JOIN GROUP_ACCOUNT member ON groupInfo.GROUP_ID=member.GROUP_ID LEFT JOIN EASE_USER_INFO user ON user.ACCOUNT_ID=member.ACCOUNT_ID AND (" + whereUser + ") WHERE " + whereGroup + " or " + whereUser + " group by groupInfo.GROUP_ID";
            // The outer query builds unitText as group name followed by the joined names and
            // requires every token in it. For example, group ab team with member cd matches tokens
            // ab and cd, though neither text holds both.
            String order = "SELECT * FROM (SELECT temp.*, (ifnull(temp.GROUP_NAME,'')||ifnull(temp.userNameList,'')) unitText FROM (" +
                    groupInfoOrNameOrUserName +
                    ") temp" +
                    ") temp1 WHERE" + whereUnit;
            //参数顺序与语句中占位符顺序一致：成员条件、群名条件、成员条件、合并文本条件
            List<String> args = new ArrayList<>();
            // Four copies are needed because the token placeholders appear four times in order:
            // join condition, group condition, user condition and unit condition.
            args.addAll(likeArgs);
            args.addAll(likeArgs);
            args.addAll(likeArgs);
            args.addAll(likeArgs);
            cursor = getWritableSession().getDatabase().rawQuery(order, args.toArray(new String[0]));
            List<GroupInfo> groupInfos = new ArrayList<>();
            int groupUserNameListIndex = cursor.getColumnIndex("userNameList");
            int groupIdIndex = cursor.getColumnIndex("GROUP_ID");
            int groupNameIndex = cursor.getColumnIndex("GROUP_NAME");
            int groupMemberCountIndex = cursor.getColumnIndex("GROUP_MEMBER_COUNT");
            int isDeleteIndex = cursor.getColumnIndex("IS_DELETE");
            int groupTypeIndex = cursor.getColumnIndex("GROUP_TYPE");
            int createAtIndex = cursor.getColumnIndex("CREATE_AT");
            // Deleted groups, stored with IS_DELETE "1", are skipped. The returned GroupInfo
            // objects are built here and are not session entities.
            while (cursor.moveToNext()) {
                if (cursor.getString(isDeleteIndex).equals("1")) {
                    continue;
                }
                String userNameList = cursor.getString(groupUserNameListIndex);
                String groupId = cursor.getString(groupIdIndex);
                String groupName = cursor.getString(groupNameIndex);
                int groupMemberCount = cursor.getInt(groupMemberCountIndex);
                int groupType = cursor.getInt(groupTypeIndex);
                long createAt = cursor.getLong(createAtIndex);
                GroupInfo groupInfo = new GroupInfo();
                groupInfo.setGroupId(groupId);
                groupInfo.setGroupName(groupName);
                groupInfo.setGroupMemberCount(groupMemberCount);
                groupInfo.setGroupType(groupType);
                groupInfo.setCreateAt(createAt);
                // group_concat separates names with commas, which are replaced by the 、 separator;
                // a single name or a null list is left as is.
                if (!StringUtils.isEmpty(userNameList) && userNameList.contains(",")) {
                    userNameList = userNameList.replace(",", "、");
                }
                groupInfo.setGroupMemberNames(userNameList);
                groupInfos.add(groupInfo);
            }
            return groupInfos;
        } catch (Exception e) {
            LogUtil.e("DataCenter", e.getMessage());
            return null;
        } finally {
            // The cursor is closed in every case, including the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /***************************设置页****************************************/
    public void setImAttribute(ImAttribute imAttribute) {
        // Saves one attribute with insertOrReplace.
        getWritableSession().getImAttributeDao().insertOrReplace(imAttribute);
    }

    /**
     * Saves the list in one transaction.
     */
    public void setImAttribute(List<ImAttribute> imAttributeList) {
        getWritableSession().getImAttributeDao().insertOrReplaceInTx(imAttributeList);
    }

    /**
     * Deletes attributes for every account.
     */
    public void removeImAttribute() {
        getWritableSession().getImAttributeDao().deleteAll();
    }

    /**
     * Looks up the attribute for beId under the logged-in user, keyed beId followed by the account
     * id with no separator. When none is stored, an unsaved default built from these values and
     * extraName is returned, so the result is never null.
     */
    public ImAttribute getImAttribute(String beId, String extraName, String extraAccount) {
        String accountId = PrefManager.getUserMessage().getId();
        ImAttribute imAttribute = getWritableSession().getImAttributeDao().queryBuilder()
                .where(ImAttributeDao.Properties.BeId.eq(beId),
                        ImAttributeDao.Properties.AccountId.eq(accountId),
                        ImAttributeDao.Properties.UnitIndex.eq(beId + accountId))
                .unique();
        if (imAttribute != null) {
            return imAttribute;
        }
        return new ImAttribute(null, accountId, "", beId, false, true,
                beId + accountId, extraName, 0L, 0L);
    }

    /**
     * Same lookup, but returns null when nothing is stored; unique() throws if two rows match.
     */
    public ImAttribute getImAttributeResultAsNull(String beId, String extraName) {
        String accountId = PrefManager.getUserMessage().getId();
        ImAttribute imAttribute = getWritableSession().getImAttributeDao().queryBuilder()
                .where(ImAttributeDao.Properties.BeId.eq(beId),
                        ImAttributeDao.Properties.AccountId.eq(accountId),
                        ImAttributeDao.Properties.UnitIndex.eq(beId + accountId))
                .unique();
        if (imAttribute != null) {
            return imAttribute;
        }
        return null;
    }

    /**
     * The fallback to an empty list is kept, so callers never get null.
     */
    public List<ImAttribute> getAllImAttribute(String accountId) {
        List<ImAttribute> imAttributes = getWritableSession().getImAttributeDao().queryBuilder()
                .where(ImAttributeDao.Properties.AccountId.eq(accountId))
                .list();
        if (imAttributes != null) {
            return imAttributes;
        }
        return Collections.emptyList();
    }

    /**
     * Newest first by row id.
     */
    public List<SmartSearchHistory> getAllSearchHistory(String accountId) {
        SmartSearchHistoryDao historyDao = getWritableSession().getSmartSearchHistoryDao();
        return historyDao.queryBuilder()
                .where(SmartSearchHistoryDao.Properties.UserAccountId.eq(accountId))
                .orderDesc(SmartSearchHistoryDao.Properties.Id).list();
    }

    /**
     * An empty searchType deletes every history row for all accounts; otherwise only that
     * account's rows of that type are deleted, one at a time.
     */
    public void deleteSearchHistory(String searchType, String accountId) {
        SmartSearchHistoryDao searchHistoryDao = getWritableSession().getSmartSearchHistoryDao();
        if (StringUtils.isEmpty(searchType)) {
            searchHistoryDao.deleteAll();
        } else {
            List<SmartSearchHistory> list = searchHistoryDao.queryBuilder()
                    .where(SmartSearchHistoryDao.Properties.SearchType.eq(searchType),
                            SmartSearchHistoryDao.Properties.UserAccountId.eq(accountId))
                    .list();
            for (SmartSearchHistory historyFromDb :
                    list) {
                searchHistoryDao.delete(historyFromDb);
            }
        }
    }

    /**
     * Loads the account's history of the same type, newest first, removes older entries that
     * duplicate the new one, trims the rest and then saves the new entry.
     */
    public void saveSearchHistory(SmartSearchHistory history) {
        SmartSearchHistoryDao historyDao = getWritableSession().getSmartSearchHistoryDao();

        List<SmartSearchHistory> list = historyDao.queryBuilder()
                .where(SmartSearchHistoryDao.Properties.UserAccountId.eq(history.getUserAccountId()),
                        SmartSearchHistoryDao.Properties.SearchType.eq(history.getSearchType()))
                .orderDesc(SmartSearchHistoryDao.Properties.Id).list();
        // With no history of this type yet, the entry is simply saved.
        if (list == null || list.size() == 0) {
            historyDao.insertOrReplace(history);
        } else {
            //删除与本次记录重复的旧记录
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                SmartSearchHistory searchHistoryFromDb2 = (SmartSearchHistory) iterator.next();
                // What counts as a duplicate depends on the type: contact and group compare
                // dataBelongId, message_history compares the content, micro_app and apply compare
                // both dataId and detailUrl, and notice compares dataId. Other types are never
                // treated as duplicates.
                switch (searchHistoryFromDb2.getSearchType()) {
                    case "contact":
                        if (searchHistoryFromDb2.getDataBelongId().equals(history.getDataBelongId())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            // Removing from the in-memory list as well keeps its size equal to the
                            // surviving rows, which the cap below relies on.
                            iterator.remove();
                        }
                        break;
                    case "group":
                        if (searchHistoryFromDb2.getDataBelongId().equals(history.getDataBelongId())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            iterator.remove();
                        }
                        break;
                    case "message_history":
                        if (searchHistoryFromDb2.getDataContent().equals(history.getDataContent())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            iterator.remove();
                        }
                        break;
                    case "micro_app":
                        if (searchHistoryFromDb2.getDataId().equals(history.getDataId())
                                && history.getDetailUrl().equals(searchHistoryFromDb2.getDetailUrl())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            iterator.remove();
                        }
                        break;
                    case "apply":
                        if (searchHistoryFromDb2.getDataId().equals(history.getDataId())
                                && history.getDetailUrl().equals(searchHistoryFromDb2.getDetailUrl())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            iterator.remove();
                        }
                        break;
                    case "notice":
                        if (searchHistoryFromDb2.getDataId().equals(history.getDataId())) {
                            historyDao.deleteInTx(searchHistoryFromDb2);
                            iterator.remove();
                        }
                        break;

                    default:
                        break;
                }
            }

            // Caps the type at 12 entries. When 12 or more remain, everything from index 11 on,
            // the oldest, is deleted before the insert; for example, 15 remaining lose indices 11
            // to 14 and then 12 exist after saving.
            if(list.size() >= 12){
                historyDao.deleteInTx(list.subList(11,list.size()));
                historyDao.insertOrReplace(history);
            }else {
                historyDao.insertOrReplace(history);
            }
        }
    }

    /****************************消息页**********************************/

    /*删除返回的消息记录*/
    public void deleteDialogueFromServer(String sourceId) {
        // Deletes the logged-in user's route rows for this dialogue id in one transaction; none
        // matching does nothing.
        ChatMessageAsRouteDao chatMessageAsRouteDao = getWritableSession().getChatMessageAsRouteDao();
        List<ChatMessageAsRoute> list = chatMessageAsRouteDao.queryBuilder()
                .where(ChatMessageAsRouteDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId()),
                        ChatMessageAsRouteDao.Properties.DialogueId.eq(sourceId))
                .list();
        if (list != null && list.size() > 0) {
            chatMessageAsRouteDao.deleteInTx(list);
        }
    }

    /**
     * Deletes one route entity by key.
     */
    public void deleteDialogueFromServer(ChatMessageAsRoute route) {
        getWritableSession().getChatMessageAsRouteDao().delete(route);
    }

    /**
     * An empty list returns early. Null entries are skipped, and each route is written on its own,
     * not in one transaction.
     */
    public void saveDialogueLastMessageFromServer(List<ChatMessageAsRoute> list) {
        ChatMessageAsRouteDao chatMessageAsRouteDao = getWritableSession().getChatMessageAsRouteDao();
        if (list.size() == 0) {
            return;
        }
        for (ChatMessageAsRoute route :
                list) {
            if (route != null) {
                chatMessageAsRouteDao.insertOrReplace(route);
            }
        }
    }


    /**
     * Every route stored for the account.
     */
    public List<ChatMessageAsRoute> getDialoguesFromServer(String accountId) {
        ChatMessageAsRouteDao chatMessageAsRouteDao = getWritableSession().getChatMessageAsRouteDao();
        List<ChatMessageAsRoute> list = chatMessageAsRouteDao.queryBuilder().where(ChatMessageAsRouteDao.Properties.AccountId.eq(accountId)).list();
        return list;
    }

    /**
     * 存储新版APP下载任务信息
     */
    public void setVersionLoadInfo(String accountId, String versionCode, String versionName, String downLoadUrl, int updateType, String APPmd5, String updateDescription, boolean isForce) {
        // The record is keyed by account id followed by version code. Update type 0 names the file
        // with a fixed prefix, the version name and ".apk"; any other type uses ".patch". The
        // remaining numeric fields start at 0.
        AppUpdateInfoDao appUpdateInfoDao = getWritableSession().getAppUpdateInfoDao();
        if (updateType == 0) {
            appUpdateInfoDao.insertOrReplaceInTx(new AppUpdateInfo(null, accountId + versionCode, versionCode, accountId, "智信v" + versionName + ".apk", versionName, downLoadUrl, 0, 0, 0,updateType, APPmd5, updateDescription, isForce));
        } else {
            appUpdateInfoDao.insertOrReplaceInTx(new AppUpdateInfo(null, accountId + versionCode, versionCode, accountId, "智信v" + versionName + ".patch", versionName, downLoadUrl, 0, 0, 0, updateType,APPmd5, updateDescription, isForce));
        }
    }

    /**
     * 更新新版本APP下载任务信息
     *
     * @param appUpdateInfo
     */
    public void upDateVersionLoadInfo(AppUpdateInfo appUpdateInfo) {
        // Replaces the stored record with the caller's copy.
        AppUpdateInfoDao appUpdateInfoDao = getWritableSession().getAppUpdateInfoDao();
        appUpdateInfoDao.insertOrReplace(appUpdateInfo);
    }

    /**
     * 获取新版本APP下载任务信息
     *
     * @param accountId
     * @param versionCode
     * @return
     */
    public AppUpdateInfo getVersionLoadInfo(String accountId, String versionCode) {
        // First record for the account and version, or null.
        AppUpdateInfoDao appUpdateInfoDao = getWritableSession().getAppUpdateInfoDao();
        List<AppUpdateInfo> list = appUpdateInfoDao.queryBuilder().where(AppUpdateInfoDao.Properties.AccountId.eq(accountId), AppUpdateInfoDao.Properties.VersionCode.eq(versionCode)).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    //删除新版本APP下载任务信息
    public void deleteVersionLoadInfo(String accountId, String versionCode) {
        // Deletes every matching record one by one.
        AppUpdateInfoDao appUpdateInfoDao = getWritableSession().getAppUpdateInfoDao();
        List<AppUpdateInfo> list = appUpdateInfoDao.queryBuilder().where(AppUpdateInfoDao.Properties.AccountId.eq(accountId), AppUpdateInfoDao.Properties.VersionCode.eq(versionCode)).list();
        if (list != null && list.size() > 0) {
            for (AppUpdateInfo appUpdateInfo :
                    list) {
                appUpdateInfoDao.delete(appUpdateInfo);
            }
        }
    }

    /**
     * One record in its own transaction.
     */
    public void saveGroupOtherInfo(GroupOtherInfo groupOtherInfo) {
        getWritableSession().getGroupOtherInfoDao().insertOrReplaceInTx(groupOtherInfo);
    }

    /**
     * Saves the list in one transaction, then detaches so later reads reload.
     */
    public void saveGroupOtherInfoList(List<GroupOtherInfo> groupOtherInfoList) {
        GroupOtherInfoDao groupOtherInfoDao = getWritableSession().getGroupOtherInfoDao();
        groupOtherInfoDao.insertOrReplaceInTx(groupOtherInfoList);
        groupOtherInfoDao.detachAll();
    }

    /**
     * Scoped to the logged-in user. When nothing is stored, an unsaved default with 0 and the key
     * groupId followed by the account id is returned, so the result is never null.
     */
    public GroupOtherInfo getGroupOtherInfo(String groupId) {
        GroupOtherInfoDao groupOtherInfoDao = getWritableSession().getGroupOtherInfoDao();
        List<GroupOtherInfo> list = groupOtherInfoDao.queryBuilder().
                where(GroupOtherInfoDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId()),
                        GroupOtherInfoDao.Properties.GroupId.eq(groupId)).list();
        if (list == null || list.size() == 0) {
            return new GroupOtherInfo(null, groupId,
                    PrefManager.getUserMessage().getId(), 0L, groupId + PrefManager.getUserMessage().getId());
        }
        return list.get(0);
    }

    /**
     * Deletes records for every account.
     */
    public void deleteAllGroupOtherInfo() {
        getWritableSession().getGroupOtherInfoDao().deleteAll();
    }


    //缓存拍一拍套餐
    public void saveHandClapInfo(String accountId, List<RichMediaBean> richMediaBeans, HandClapCommonBean handClapCommonBean) {
        // Wraps the media list and common data into a new entity with a null id and writes it in
        // its own transaction.
        getWritableSession().getHandClapImagesDao().insertOrReplaceInTx(new HandClapImages(null, accountId, richMediaBeans, handClapCommonBean));
    }

    /**
     * Returns the first stored entry for the account, or null.
     */
    public HandClapImages getHandClapInfo(String accountId) {
        List<HandClapImages> list = getWritableSession().getHandClapImagesDao().queryBuilder()
                .where(HandClapImagesDao.Properties.AccountId.eq(accountId)).list();
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    /**
     * Deletes every stored entry for the account, one at a time.
     */
    public void deleteHandClapInfo(String accountId) {
        HandClapImagesDao handClapImagesDao = getWritableSession().getHandClapImagesDao();
        List<HandClapImages> list = handClapImagesDao.queryBuilder()
                .where(HandClapImagesDao.Properties.AccountId.eq(accountId)).list();
        if (list == null || list.size() <= 0) {
            return;
        }
        for (HandClapImages handClapInfo :
                list) {
            handClapImagesDao.delete(handClapInfo);
        }
    }


    //获取定时任务
    public List<TimeTaskBean> getTaskList(String accountId) {
        // Every timed task of the account.
        return getWritableSession().getTimeTaskBeanDao().queryBuilder()
                .where(TimeTaskBeanDao.Properties.AccountId.eq(accountId))
                .list();
    }

    /**
     * unique() gives null when no task has this code and throws if two do.
     */
    public TimeTaskBean getTimeTask(String accountId, int taskCode) {
        return getWritableSession().getTimeTaskBeanDao().queryBuilder()
                .where(TimeTaskBeanDao.Properties.AccountId.eq(accountId), TimeTaskBeanDao.Properties.TaskCode.eq(taskCode))
                .unique();
    }


    /**
     * True when insertOrReplace returns a row id of zero or more.
     */
    public boolean addTimeTask(TimeTaskBean taskBeans) {
        return getWritableSession().getTimeTaskBeanDao().insertOrReplace(taskBeans) >= 0;
    }

    /**
     * Saves all tasks in one transaction.
     */
    public void addTimeTask(List<TimeTaskBean> taskBeans) {
        getWritableSession().getTimeTaskBeanDao().insertOrReplaceInTx(taskBeans);
    }

    /**
     * Deletes one task by key.
     */
    public void deleteTimeTask(TimeTaskBean taskBean) {
        getWritableSession().getTimeTaskBeanDao().delete(taskBean);
    }

    /**
     * Deletes the tasks in one transaction.
     */
    public void deleteTimeTask(List<TimeTaskBean> tasks) {
        getWritableSession().getTimeTaskBeanDao().deleteInTx(tasks);
    }

    /**
     * Synchronized on the singleton, so concurrent reports of task results are written one at a
     * time. The result row is keyed accountId+"and"+taskCode, for example "a1and7".
     */
    public synchronized void upDataTimeTaskState(String accountId, int taskCode, boolean executionResult, long runTime) {
        TimeTaskBeanDao timeTaskBeanDao = getWritableSession().getTimeTaskBeanDao();
        //记录任务执行结果，并刷新任务对象以获取刚插入的记录
        getWritableSession().getTaskRunResultBeanDao().insertOrReplace(
                new TaskRunResultBean(null, accountId + "and" + taskCode,
                        accountId, taskCode, executionResult, runTime));
        TimeTaskBean timeTaskBean = timeTaskBeanDao.queryBuilder()
                .where(TimeTaskBeanDao.Properties.AccountId.eq(accountId)
                        , TimeTaskBeanDao.Properties.TaskCode.eq(taskCode))
                .unique();
        // Resetting the cached result list makes its next access query the results again,
        // including the row just written, and refresh reloads the task's own fields.
        if (timeTaskBean != null) {
            timeTaskBean.resetTaskRunResultBeans();
            timeTaskBeanDao.refresh(timeTaskBean);
        }
    }

    /**
     * Returns a map whose keys are inserted as "iot" then "oa", each holding the visible notices
     * of that kind for the account and company; a kind with none maps to an empty list.
     */
    public Map<String, List<MicroAppNotice>> getMicroAppNotice(String accountId, String corpId) {
        Map<String, List<MicroAppNotice>> map = new LinkedHashMap<>();
        //iot 消息按corpId获取
        MicroAppNoticeDao microAppNoticeDao = getWritableSession().getMicroAppNoticeDao();
        List<MicroAppNotice> iotNotices = microAppNoticeDao.queryBuilder()
                .where(MicroAppNoticeDao.Properties.AccountId.eq(accountId),
                        MicroAppNoticeDao.Properties.CorpId.eq(corpId),
                        MicroAppNoticeDao.Properties.BelongTo.eq("iot"),
                        MicroAppNoticeDao.Properties.Show.eq(true))
                .list();
        map.put("iot", iotNotices);
        //oa 消息按corpId获取
        List<MicroAppNotice> oaNotices = microAppNoticeDao.queryBuilder()
                .where(MicroAppNoticeDao.Properties.AccountId.eq(accountId),
                        MicroAppNoticeDao.Properties.CorpId.eq(corpId),
                        MicroAppNoticeDao.Properties.BelongTo.eq("oa"),
                        MicroAppNoticeDao.Properties.Show.eq(true))
                .list();
        map.put("oa", oaNotices);
        return map;
    }

    /**
     * Matches the notice id against the MicroAppId column; unique() gives null when absent and
     * throws on duplicates.
     */
    public MicroAppNotice getMicroAppNoticeById(String accountId, String corpId, String noticeId) {
        MicroAppNoticeDao microAppNoticeDao = getWritableSession().getMicroAppNoticeDao();
        return microAppNoticeDao.queryBuilder()
                .where(MicroAppNoticeDao.Properties.AccountId.eq(accountId),
                        MicroAppNoticeDao.Properties.CorpId.eq(corpId),
                        MicroAppNoticeDao.Properties.MicroAppId.eq(noticeId))
                .unique();
    }

    /**
     * Deletes all notices of the account in that company in one transaction.
     */
    public void deleteMicroAppNotice(String accountId, String corpId) {
        MicroAppNoticeDao microAppNoticeDao = getWritableSession().getMicroAppNoticeDao();
        List<MicroAppNotice> list = microAppNoticeDao.queryBuilder().
                where(MicroAppNoticeDao.Properties.AccountId.eq(accountId),
                        MicroAppNoticeDao.Properties.CorpId.eq(corpId))
                .list();
        microAppNoticeDao.deleteInTx(list);
    }

    //更新单个最新应用消息
    public boolean updateSignalMicroAppNotice(String accountId, String corpId, String noticeId
            , int unReadPot, int unReadBubble) {

        // Sets both unread counts and saves; returns false, writing nothing, when the notice is
        // not stored.
        MicroAppNotice microAppNotice = getMicroAppNoticeById(accountId, corpId, noticeId);
        if (microAppNotice != null) {
            microAppNotice.setUnreadPot(unReadPot);
            microAppNotice.setUnReadBubble(unReadBubble);
            getWritableSession().getMicroAppNoticeDao().insertOrReplace(microAppNotice);
            return true;
        }
        return false;
    }

    //保存最近应用消息
    public void setMicroAppNotice(List<MicroAppNotice> microAppNotices) {
        // Saves all notices in one transaction.
        getWritableSession().getMicroAppNoticeDao().insertOrReplaceInTx(microAppNotices);
    }

    //同一个公司的通讯录联系人
    public List<ToDoGroupAllPlayers> getSameCompanyUserList(List<String> accountIdList, String corpId) {
        // Returns contacts among the given ids whose direct company list names corpId, each turned
        // into a player carrying avatar, full name and account id.
        EaseUserInfoDao easeUserInfoDao = getWritableSession().getEaseUserInfoDao();
        String likeCompanyId = "%\"companyId\":" + "\"" + corpId + "\"%";
        List<EaseUserInfo> easeUserInfoList = easeUserInfoDao.queryBuilder()
                .where(
                        EaseUserInfoDao.Properties.AccountId.in(accountIdList),
                        EaseUserInfoDao.Properties.CompanyUsers.like(likeCompanyId))
                .list();
        List<ToDoGroupAllPlayers> toDoGroupAllPlayers = new ArrayList<>();
        if (easeUserInfoList != null) {
            for (EaseUserInfo easeUserInfo :
                    easeUserInfoList) {
                ToDoGroupAllPlayers player = new ToDoGroupAllPlayers();
                player.setAvatar(easeUserInfo.getAvatar());
                player.setNickName(easeUserInfo.getFullName());
                player.setAccountId(easeUserInfo.getAccountId());
                // The user id inside corpId is read from the matching direct-company entry; if
                // several entries match, the last one wins.
                if (easeUserInfo.getCompanyUsers() != null && easeUserInfo.getCompanyUsers().size() > 0) {
                    for (UserInCompanyInfo userInCompanyInfo :
                            easeUserInfo.getCompanyUsers()) {
                        if (corpId.equals(userInCompanyInfo.getCompanyId())) {
                            player.setCurrentCorpUserId(userInCompanyInfo.getCompanyUserId());
                        }
                    }
                }
                toDoGroupAllPlayers.add(player);
            }
            return toDoGroupAllPlayers;
        }
        // Reached only if the query gives null; an empty match returns the empty list built above.
        return Collections.emptyList();
    }

    //同一个公司的群组联系人
    public List<ToDoGroupAllPlayers> getAllGroupAccountSameCompanyUserList(String groupId, String accountId, String corpId) {
        // Joins the group's members to their contacts. Only members whose direct company column
        // names corpId are returned, and the caller is excluded.
        Cursor cursor = null;
        try {
            String companyId = "%\"companyId\":" + "\"" + corpId + "\"%";
            String orderGroup = "SELECT member.ACCOUNT_ID,member.AVATAR,member.FULL_NAME,member.COMPANY_USERS " +
                    " FROM GROUP_ACCOUNT groupAccount INNER JOIN EASE_USER_INFO member ON groupAccount.ACCOUNT_ID=member.ACCOUNT_ID " +
                    "AND  member.COMPANY_USERS like ?" +
                    " WHERE  groupAccount.ACCOUNT_ID != ?" +
                    " AND  groupAccount.GROUP_ID = ? ";
            // Arguments follow placeholder order: the company LIKE pattern, the caller's id, then
            // the group id.
            cursor = getWritableSession().getDatabase().rawQuery(orderGroup, new String[]{companyId, accountId, groupId});
            List<ToDoGroupAllPlayers> toDoGroupAllPlayers = new ArrayList<>();

            int accountIdIndex = cursor.getColumnIndex("ACCOUNT_ID");
            int avatarIndex = cursor.getColumnIndex("AVATAR");
            int fullNameIndex = cursor.getColumnIndex("FULL_NAME");
            int companyUserIdIndex = cursor.getColumnIndex("COMPANY_USERS");

            // An anonymous TypeToken keeps the generic list type so Gson can build CompanyUser
            // elements.
            Type listType = new TypeToken<ArrayList<CompanyUser>>() {
            }.getType();

            while (cursor.moveToNext()) {
                String memberAccountId = cursor.getString(accountIdIndex);
                String avatar = cursor.getString(avatarIndex);
                String fullName = cursor.getString(fullNameIndex);
                String companyUserJson = cursor.getString(companyUserIdIndex);
                // The direct company column is parsed as JSON; a null column gives a null list,
                // and the player then has no company user id.
                List<CompanyUser> companyUserList = new Gson().fromJson(companyUserJson, listType);
                ToDoGroupAllPlayers toDoGroupAllPlayer = new ToDoGroupAllPlayers();
                toDoGroupAllPlayer.setAccountId(memberAccountId);
                toDoGroupAllPlayer.setAvatar(avatar);
                toDoGroupAllPlayer.setNickName(fullName);
                if (companyUserList != null) {
                    for (CompanyUser companyUser :
                            companyUserList) {
                        if (corpId.equals(companyUser.getCompanyId())) {
                            toDoGroupAllPlayer.setCurrentCorpUserId(companyUser.getCompanyUserId());
                        }
                    }
                }
                toDoGroupAllPlayers.add(toDoGroupAllPlayer);
            }
            return toDoGroupAllPlayers;
        } catch (Exception e) {
            LogUtil.e("DataCenter", e.getMessage());
            return Collections.emptyList();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    //同一个公司的群组联系人数量
    public int getAllGroupAccountSameCompanyCount(String groupId, String accountId, String corpId) {
        // Counts with the same join and filters as getAllGroupAccountSameCompanyUserList. COUNT
        // yields one row, so the loop reads it once. Any error gives 0.
        int count = 0;
        Cursor cursor = null;
        try {
            String companyId = "%\"companyId\":" + "\"" + corpId + "\"%";
            String countGroup = "SELECT COUNT (member.ACCOUNT_ID) numCount " +
                    " FROM GROUP_ACCOUNT groupAccount INNER JOIN EASE_USER_INFO member ON groupAccount.ACCOUNT_ID=member.ACCOUNT_ID " +
                    "AND  member.COMPANY_USERS like ?" +
                    " WHERE  groupAccount.ACCOUNT_ID != ?" +
                    " AND  groupAccount.GROUP_ID = ? ";

            cursor = getWritableSession().getDatabase().rawQuery(countGroup, new String[]{companyId, accountId, groupId});
            int numIndex = cursor.getColumnIndex("numCount");
            int numCount = 0;
            while (cursor.moveToNext()) {
                numCount = cursor.getInt(numIndex);
            }
            count = numCount >= 0 ? numCount : 0;
        } catch (Exception e) {
            count = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**********************  智能审批机器人   ********************************/
    public List<GroupRobot> getGroupRobotList(String chatRobotGroupId) {
        // Only robots of this group that are not deleted and whose state is "1".
        GroupRobotDao groupRobotDao = getWritableSession().getGroupRobotDao();
        List<GroupRobot> list = groupRobotDao.queryBuilder()
                .where(GroupRobotDao.Properties.ChatRobotGroupId.eq(chatRobotGroupId),
                        GroupRobotDao.Properties.IsDelete.eq(false),
                        GroupRobotDao.Properties.ChatRobotState.eq("1"))//在已经删除的机器人或者已经取消关注的机器人不再计入
                .list();
        return list;
    }

    /**
     * An empty group or account id gives null; unique() throws if two rows match.
     */
    public GroupRobot getGroupRobot(String chatRobotGroupId, String accountId) {
        if (StringUtils.isEmpty(chatRobotGroupId) || StringUtils.isEmpty(accountId)) {
            return null;
        }
        GroupRobotDao groupRobotDao = getWritableSession().getGroupRobotDao();
        return groupRobotDao.queryBuilder()
                .where(GroupRobotDao.Properties.ChatRobotGroupId.eq(chatRobotGroupId),
                        GroupRobotDao.Properties.ChatAccountId.eq(accountId))
                .unique();
    }

    /**
     * Saves the list in one transaction.
     */
    public void saveGroupRobotList(List<GroupRobot> list) {
        getWritableSession().getGroupRobotDao().insertOrReplaceInTx(list);
    }

    /**
     * One robot in its own transaction.
     */
    public void saveGroupRobot(GroupRobot groupRobot) {
        getWritableSession().getGroupRobotDao().insertOrReplaceInTx(groupRobot);
    }

    /**
     * Marks the robot deleted instead of removing the row, so getGroupRobotList stops returning it
     * while getGroupRobot still finds it. An unknown robot does nothing.
     */
    public void deleteLogicGroupRobot(String chatRobotGroupId, String accountId) {
        GroupRobotDao groupRobotDao = getWritableSession().getGroupRobotDao();
        GroupRobot groupRobot = groupRobotDao.queryBuilder()
                .where(GroupRobotDao.Properties.ChatRobotGroupId.eq(chatRobotGroupId),
                        GroupRobotDao.Properties.ChatAccountId.eq(accountId))
                .unique();
        if (groupRobot != null) {
            groupRobot.setIsDelete(true);
            groupRobotDao.insertOrReplaceInTx(groupRobot);
        }
    }

    //清除所有群机器人
    public void deleteAllGroupRobot() {
        // Removes robot rows of every group.
        getWritableSession().getGroupRobotDao().deleteAll();
    }

    /**
     * Removes every robot row of the group, deleted ones included.
     */
    public void deleteGroupRobot(String chatRobotGroupId) {
        GroupRobotDao groupRobotDao = getWritableSession().getGroupRobotDao();
        List<GroupRobot> list = groupRobotDao.queryBuilder()
                .where(GroupRobotDao.Properties.ChatRobotGroupId.eq(chatRobotGroupId))
                .list();
        groupRobotDao.deleteInTx(list);
    }


    /**
     * Returns an existing gather unchanged, ignoring every other argument; otherwise saves a new
     * one keyed accountId+"and"+gatherId, for example "a1andg5".
     */
    public ConversationGather insertGather(String accountId, String gatherId, String gatherName, String gatherIcon,
                                           List<GatherConversationBean> containIDs, long createAt
            , long updateAt, boolean delete, int belongSubgroup, boolean expand, long sortTime) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.AccountId.eq(accountId),
                        ConversationGatherDao.Properties.GatherId.eq(gatherId),
                        ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb != null) {
            return gatherFromDb;
        }
        ConversationGather conversationGather = new ConversationGather(null, accountId + "and" + gatherId,
                accountId, gatherId, gatherName, gatherIcon, containIDs, createAt, expand, sortTime, true, 0L, updateAt,
                delete, belongSubgroup);
        conversationGatherDao.insertOrReplace(conversationGather);
        return conversationGather;
    }

    /**
     * Changes only the name of the gather found by its combined key; an unknown gather gives null.
     */
    public ConversationGather renameGather(String accountId, String gatherId, String gatherName) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb == null) {
            return null;
        }
        gatherFromDb.setGatherName(gatherName);
        conversationGatherDao.insertOrReplace(gatherFromDb);
        return gatherFromDb;
    }

    /**
     * Always returns true; a failing write would throw instead.
     */
    public boolean updateGather(ConversationGather conversationGather) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        conversationGatherDao.insertOrReplace(conversationGather);
        return true;
    }

    /**
     * Saves the list in one transaction and always returns true.
     */
    public boolean updateGather(List<ConversationGather> conversationGatherList) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        conversationGatherDao.insertOrReplaceInTx(conversationGatherList);
        return true;
    }


    /**
     * Uses the logged-in user's id to build the key; returns false when the gather is not stored.
     */
    public boolean gatherExpand(String gatherId, boolean isExpand) {
        String accountId = PrefManager.getUserMessage().getId();
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb == null) {
            return false;
        }
        gatherFromDb.setExpand(isExpand);
        conversationGatherDao.insertOrReplace(gatherFromDb);
        return true;
    }

    /**
     * Returns false only for an empty gather id, a null bean or an unknown gather. Adding
     * something already present, or removing something absent, still returns true without writing.
     */
    public boolean updateGatherChild(String accountId, String gatherId, GatherConversationBean gatherConversationBean, boolean isAdd) {
        if (StringUtils.isEmpty(gatherId) || gatherConversationBean == null) {
            return false;
        }
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb == null) {
            return false;
        }
        if (isAdd) {
            // A gather with no list yet gets a new list holding just this bean.
            if (gatherFromDb.getConversationList() == null) {
                List<GatherConversationBean> list = new ArrayList<>();
                list.add(gatherConversationBean);
                gatherFromDb.setConversationList(list);
                conversationGatherDao.insertOrReplace(gatherFromDb);
                return true;
            }
            // contains and remove use GatherConversationBean equality, so duplicates are
            // recognised by its equals.
            if (gatherFromDb.getConversationList().contains(gatherConversationBean)) {
                return true;
            }
            gatherFromDb.getConversationList().add(gatherConversationBean);
            conversationGatherDao.insertOrReplace(gatherFromDb);
        } else {
            if (gatherFromDb.getConversationList() == null) {
                return true;
            }
            if (gatherFromDb.getConversationList().contains(gatherConversationBean)) {
                gatherFromDb.getConversationList().remove(gatherConversationBean);
                conversationGatherDao.insertOrReplace(gatherFromDb);
            }
            return true;
        }
        return true;
    }

    /**
     * Unlike the single-bean overload, the result says whether anything changed. Empty input, an
     * unknown gather, or nothing added or removed gives false.
     */
    public boolean updateGatherChild(String accountId, String gatherId, List<GatherConversationBean> gatherConversationBeanList, boolean isAdd) {
        if (StringUtils.isEmpty(gatherId) || gatherConversationBeanList == null || gatherConversationBeanList.size() == 0) {
            return false;
        }
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb == null) {
            return false;
        }
        if (isAdd) {
            if (gatherFromDb.getConversationList() == null) {
                // A gather with no list takes the caller's list object itself, so later changes to
                // that list also change the entity.
                gatherFromDb.setConversationList(gatherConversationBeanList);
                conversationGatherDao.insertOrReplace(gatherFromDb);
                return true;
            }
            boolean isChange = false;
            // Beans already present are skipped; for example, adding [b1, b2] to [b1] stores [b1,
            // b2] and returns true.
            for (GatherConversationBean gatherConversationBean :
                    gatherConversationBeanList) {
                if (gatherFromDb.getConversationList().contains(gatherConversationBean)) {
                    continue;
                }
                gatherFromDb.getConversationList().add(gatherConversationBean);
                isChange = true;
            }
            if (isChange) {
                conversationGatherDao.insertOrReplace(gatherFromDb);
                return true;
            } else {
                return false;
            }
        } else {
            // Removing from a gather with no list gives false.
            if (gatherFromDb.getConversationList() == null) {
                return false;
            }
            boolean isChange = false;
            for (GatherConversationBean gatherConversationBean :
                    gatherConversationBeanList) {
                if (gatherFromDb.getConversationList().contains(gatherConversationBean)) {
                    gatherFromDb.getConversationList().remove(gatherConversationBean);
                    isChange = true;
                }
            }
            if (isChange) {
                conversationGatherDao.insertOrReplace(gatherFromDb);
                return true;
            }
            return false;
        }
    }

    /**
     * Lists the logged-in user's live gathers in one subgroup; a non-empty exceptGatherId leaves
     * that gather out.
     */
    public List<ConversationGather> getAllGathers(String exceptGatherId, int belongSubgroup) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        if (StringUtils.isEmpty(exceptGatherId)) {
            return conversationGatherDao.queryBuilder()
                    .where(ConversationGatherDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId()),
                            ConversationGatherDao.Properties.Delete.eq(false),
                            ConversationGatherDao.Properties.BelongSubgroup.eq(belongSubgroup))
                    .list();
        } else {
            return conversationGatherDao.queryBuilder()
                    .where(ConversationGatherDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId()),
                            ConversationGatherDao.Properties.GatherId.notEq(exceptGatherId),
                            ConversationGatherDao.Properties.Delete.eq(false),
                            ConversationGatherDao.Properties.BelongSubgroup.eq(belongSubgroup))
                    .list();
        }
    }

    /**
     * Scoped to the logged-in user; an empty id gives null and unique() throws on duplicates.
     */
    public ConversationGather getGatherById(String gatherId) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        if (StringUtils.isEmpty(gatherId)) {
            return null;
        }
        return conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.AccountId.eq(PrefManager.getUserMessage().getId()),
                        ConversationGatherDao.Properties.GatherId.eq(gatherId))
                .unique();
    }

    /**
     * A soft delete: sets the delete flag and update time, so getAllGathers no longer lists it.
     * Returns false when the gather is not stored.
     */
    public boolean deleteGatherById(String accountId, String gatherId, long updateTime) {
        ConversationGatherDao conversationGatherDao = getWritableSession().getConversationGatherDao();
        ConversationGather gatherFromDb = conversationGatherDao.queryBuilder()
                .where(ConversationGatherDao.Properties.Unique.eq(accountId + "and" + gatherId))
                .unique();
        if (gatherFromDb == null) {
            return false;
        } else {
            gatherFromDb.setUpdateTime(updateTime);
            gatherFromDb.setDelete(true);
        }
        conversationGatherDao.updateInTx(gatherFromDb);
        return true;
    }

    /**
     * Saves the parsed page data in its own transaction.
     */
    public void saveAnalysisHtmlInfo(AnalysisHtmlInfo analysisHtmlInfo) {
        AnalysisHtmlInfoDao dao = getWritableSession().getAnalysisHtmlInfoDao();
        dao.insertOrReplaceInTx(analysisHtmlInfo);
    }

    /**
     * Looks up by the stored key; unique() gives null when absent and throws on duplicates.
     */
    public AnalysisHtmlInfo getAnalysisHtmlInfo(String md5UniqueKey) {
        AnalysisHtmlInfoDao dao = getWritableSession().getAnalysisHtmlInfoDao();
        return dao.queryBuilder()
                .where(AnalysisHtmlInfoDao.Properties.Md5Unique.eq(md5UniqueKey))
                .unique();
    }

    /**
     * A null entry is ignored.
     */
    public void saveCommonExpressions(CommonExpressions commonExpressions) {
        if (commonExpressions == null) {
            return;
        }
        CommonExpressionsDao commonExpressionsDao = getWritableSession().getCommonExpressionsDao();
        commonExpressionsDao.insertOrReplaceInTx(commonExpressions);
    }

    /**
     * Returns at most seven entries, newest by creation time first.
     */
    public List<CommonExpressions> getCommonExpressionsList() {
        CommonExpressionsDao commonExpressionsDao = getWritableSession().getCommonExpressionsDao();
        return commonExpressionsDao.queryBuilder()
                .orderDesc(CommonExpressionsDao.Properties.CreateTime)
                .limit(7)
                .list();
    }


    /**
     * Only entries with a non-empty remote URL and a positive size are saved; anything else is
     * ignored.
     */
    public void insertOrReplaceMultiMediaSizeInfo(MultiMediaSizeInfo mediaSizeInfo) {
        if (mediaSizeInfo == null) {
            return;
        }
        if (StringUtils.isEmpty(mediaSizeInfo.getRemoteUrl()) || mediaSizeInfo.getSize() <= 0) {
            return;
        }
        MultiMediaSizeInfoDao multiMediaSizeInfoDao = getWritableSession().getMultiMediaSizeInfoDao();
        multiMediaSizeInfoDao.insertOrReplaceInTx(mediaSizeInfo);
    }

    /**
     * An empty URL gives null; unique() throws if two rows share the URL.
     */
    public MultiMediaSizeInfo getMultiMediaSizeInfo(String remoteUrl) {
        if (StringUtils.isEmpty(remoteUrl)) {
            return null;
        }
        MultiMediaSizeInfoDao multiMediaSizeInfoDao = getWritableSession().getMultiMediaSizeInfoDao();
        return multiMediaSizeInfoDao.queryBuilder()
                .where(MultiMediaSizeInfoDao.Properties.RemoteUrl.eq(remoteUrl))
                .unique();
    }

}

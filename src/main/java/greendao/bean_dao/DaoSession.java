/*
 * Opens one database session in which every entity type has its own data-access object, all
 * working over the same Database handed to the base session. The constructor works in three
 * passes, and their order matters. First it copies each type's config from the caller's map and
 * gives the copy an identity scope of the requested kind. Next it builds each DAO from its scoped
 * copy and from this session. Last it registers each DAO under its entity class. The getters hand
 * out those same instances, and clear() empties every scope the session owns.
 */
package greendao.bean_dao;

import greendao.hand_clap.HandClapImages;
import greendao.hand_clap.HandClapImagesDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds 25 config and DAO pairs, one pair per entity type. Adding an entity takes five edits that
 * must match: a config field, a DAO field, a clone and scope step, a construct and register step,
 * and a clearIdentityScope call, plus a getter if callers need one.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's private copy, so its identity scope belongs to this session
     * alone. The fields are final and set once in the constructor, which lets clear() reach them
     * without null checks.
     */
    private final DaoConfig analysisHtmlInfoDaoConfig;
    private final DaoConfig appUpdateInfoDaoConfig;
    private final DaoConfig chatMessageAsRouteDaoConfig;
    private final DaoConfig commonExpressionsDaoConfig;
    private final DaoConfig companyInfoDaoConfig;
    private final DaoConfig conversationGatherDaoConfig;
    private final DaoConfig easeUserInfoDaoConfig;
    private final DaoConfig groupAccountDaoConfig;
    private final DaoConfig groupInfoDaoConfig;
    private final DaoConfig groupOtherInfoDaoConfig;
    private final DaoConfig groupRobotDaoConfig;
    private final DaoConfig imAttributeDaoConfig;
    private final DaoConfig loginUserInfoDaoConfig;
    private final DaoConfig microAppDaoConfig;
    private final DaoConfig microAppNoticeDaoConfig;
    private final DaoConfig microAppParentFormDaoConfig;
    private final DaoConfig multiMediaSizeInfoDaoConfig;
    private final DaoConfig notificationMemberAndTypeDaoConfig;
    private final DaoConfig otherAppInfoDaoConfig;
    private final DaoConfig smartSearchHistoryDaoConfig;
    private final DaoConfig taskRunResultBeanDaoConfig;
    private final DaoConfig timeTaskBeanDaoConfig;
    private final DaoConfig userAvatarDaoConfig;
    private final DaoConfig subscribeInfoDaoConfig;
    private final DaoConfig handClapImagesDaoConfig;

    /**
     * Each DAO is built once per session and lives as long as the session. Every getter returns
     * this same instance, so callers share its identity scope rather than getting a fresh one.
     */
    private final AnalysisHtmlInfoDao analysisHtmlInfoDao;
    private final AppUpdateInfoDao appUpdateInfoDao;
    private final ChatMessageAsRouteDao chatMessageAsRouteDao;
    private final CommonExpressionsDao commonExpressionsDao;
    private final CompanyInfoDao companyInfoDao;
    private final ConversationGatherDao conversationGatherDao;
    private final EaseUserInfoDao easeUserInfoDao;
    private final GroupAccountDao groupAccountDao;
    private final GroupInfoDao groupInfoDao;
    private final GroupOtherInfoDao groupOtherInfoDao;
    private final GroupRobotDao groupRobotDao;
    private final ImAttributeDao imAttributeDao;
    private final LoginUserInfoDao loginUserInfoDao;
    private final MicroAppDao microAppDao;
    private final MicroAppNoticeDao microAppNoticeDao;
    private final MicroAppParentFormDao microAppParentFormDao;
    private final MultiMediaSizeInfoDao multiMediaSizeInfoDao;
    private final NotificationMemberAndTypeDao notificationMemberAndTypeDao;
    private final OtherAppInfoDao otherAppInfoDao;
    private final SmartSearchHistoryDao smartSearchHistoryDao;
    private final TaskRunResultBeanDao taskRunResultBeanDao;
    private final TimeTaskBeanDao timeTaskBeanDao;
    private final UserAvatarDao userAvatarDao;
    private final SubscribeInfoDao subscribeInfoDao;
    private final HandClapImagesDao handClapImagesDao;

    /**
     * The map must hold an entry for every DAO class read below. If one is missing, get returns
     * null and the clone call throws a NullPointerException, leaving the session unbuilt. The type
     * decides whether loaded entities are cached by key for this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the Database; every DAO built later reaches it through this
        // session.
        super(db);

        // The config is cloned before it is scoped. Calling initIdentityScope on the map's own
        // entry would alter the shared template, so other sessions built from the same map would
        // end up sharing one entity cache. With the Session scope type, loading the same key twice
        // through one DAO returns the same object until clear(); with None, each load builds a new
        // object.
        analysisHtmlInfoDaoConfig = daoConfigMap.get(AnalysisHtmlInfoDao.class).clone();
        analysisHtmlInfoDaoConfig.initIdentityScope(type);

        appUpdateInfoDaoConfig = daoConfigMap.get(AppUpdateInfoDao.class).clone();
        appUpdateInfoDaoConfig.initIdentityScope(type);

        chatMessageAsRouteDaoConfig = daoConfigMap.get(ChatMessageAsRouteDao.class).clone();
        chatMessageAsRouteDaoConfig.initIdentityScope(type);

        commonExpressionsDaoConfig = daoConfigMap.get(CommonExpressionsDao.class).clone();
        commonExpressionsDaoConfig.initIdentityScope(type);

        companyInfoDaoConfig = daoConfigMap.get(CompanyInfoDao.class).clone();
        companyInfoDaoConfig.initIdentityScope(type);

        conversationGatherDaoConfig = daoConfigMap.get(ConversationGatherDao.class).clone();
        conversationGatherDaoConfig.initIdentityScope(type);

        easeUserInfoDaoConfig = daoConfigMap.get(EaseUserInfoDao.class).clone();
        easeUserInfoDaoConfig.initIdentityScope(type);

        groupAccountDaoConfig = daoConfigMap.get(GroupAccountDao.class).clone();
        groupAccountDaoConfig.initIdentityScope(type);

        groupInfoDaoConfig = daoConfigMap.get(GroupInfoDao.class).clone();
        groupInfoDaoConfig.initIdentityScope(type);

        groupOtherInfoDaoConfig = daoConfigMap.get(GroupOtherInfoDao.class).clone();
        groupOtherInfoDaoConfig.initIdentityScope(type);

        groupRobotDaoConfig = daoConfigMap.get(GroupRobotDao.class).clone();
        groupRobotDaoConfig.initIdentityScope(type);

        imAttributeDaoConfig = daoConfigMap.get(ImAttributeDao.class).clone();
        imAttributeDaoConfig.initIdentityScope(type);

        loginUserInfoDaoConfig = daoConfigMap.get(LoginUserInfoDao.class).clone();
        loginUserInfoDaoConfig.initIdentityScope(type);

        microAppDaoConfig = daoConfigMap.get(MicroAppDao.class).clone();
        microAppDaoConfig.initIdentityScope(type);

        microAppNoticeDaoConfig = daoConfigMap.get(MicroAppNoticeDao.class).clone();
        microAppNoticeDaoConfig.initIdentityScope(type);

        microAppParentFormDaoConfig = daoConfigMap.get(MicroAppParentFormDao.class).clone();
        microAppParentFormDaoConfig.initIdentityScope(type);

        multiMediaSizeInfoDaoConfig = daoConfigMap.get(MultiMediaSizeInfoDao.class).clone();
        multiMediaSizeInfoDaoConfig.initIdentityScope(type);

        notificationMemberAndTypeDaoConfig = daoConfigMap.get(NotificationMemberAndTypeDao.class).clone();
        notificationMemberAndTypeDaoConfig.initIdentityScope(type);

        otherAppInfoDaoConfig = daoConfigMap.get(OtherAppInfoDao.class).clone();
        otherAppInfoDaoConfig.initIdentityScope(type);

        smartSearchHistoryDaoConfig = daoConfigMap.get(SmartSearchHistoryDao.class).clone();
        smartSearchHistoryDaoConfig.initIdentityScope(type);

        taskRunResultBeanDaoConfig = daoConfigMap.get(TaskRunResultBeanDao.class).clone();
        taskRunResultBeanDaoConfig.initIdentityScope(type);

        timeTaskBeanDaoConfig = daoConfigMap.get(TimeTaskBeanDao.class).clone();
        timeTaskBeanDaoConfig.initIdentityScope(type);

        userAvatarDaoConfig = daoConfigMap.get(UserAvatarDao.class).clone();
        userAvatarDaoConfig.initIdentityScope(type);

        subscribeInfoDaoConfig = daoConfigMap.get(SubscribeInfoDao.class).clone();
        subscribeInfoDaoConfig.initIdentityScope(type);

        // The HandClapImages entity and its DAO come from a separate package but follow the same
        // clone-then-scope step as the others.
        handClapImagesDaoConfig = daoConfigMap.get(HandClapImagesDao.class).clone();
        handClapImagesDaoConfig.initIdentityScope(type);

        // Each DAO must be built after its config is scoped, because the DAO takes the config with
        // its scope already set. Passing this session lets each DAO reach the session and its
        // other registered DAOs.
        analysisHtmlInfoDao = new AnalysisHtmlInfoDao(analysisHtmlInfoDaoConfig, this);
        appUpdateInfoDao = new AppUpdateInfoDao(appUpdateInfoDaoConfig, this);
        chatMessageAsRouteDao = new ChatMessageAsRouteDao(chatMessageAsRouteDaoConfig, this);
        commonExpressionsDao = new CommonExpressionsDao(commonExpressionsDaoConfig, this);
        companyInfoDao = new CompanyInfoDao(companyInfoDaoConfig, this);
        conversationGatherDao = new ConversationGatherDao(conversationGatherDaoConfig, this);
        easeUserInfoDao = new EaseUserInfoDao(easeUserInfoDaoConfig, this);
        groupAccountDao = new GroupAccountDao(groupAccountDaoConfig, this);
        groupInfoDao = new GroupInfoDao(groupInfoDaoConfig, this);
        groupOtherInfoDao = new GroupOtherInfoDao(groupOtherInfoDaoConfig, this);
        groupRobotDao = new GroupRobotDao(groupRobotDaoConfig, this);
        imAttributeDao = new ImAttributeDao(imAttributeDaoConfig, this);
        loginUserInfoDao = new LoginUserInfoDao(loginUserInfoDaoConfig, this);
        microAppDao = new MicroAppDao(microAppDaoConfig, this);
        microAppNoticeDao = new MicroAppNoticeDao(microAppNoticeDaoConfig, this);
        microAppParentFormDao = new MicroAppParentFormDao(microAppParentFormDaoConfig, this);
        multiMediaSizeInfoDao = new MultiMediaSizeInfoDao(multiMediaSizeInfoDaoConfig, this);
        notificationMemberAndTypeDao = new NotificationMemberAndTypeDao(notificationMemberAndTypeDaoConfig, this);
        otherAppInfoDao = new OtherAppInfoDao(otherAppInfoDaoConfig, this);
        smartSearchHistoryDao = new SmartSearchHistoryDao(smartSearchHistoryDaoConfig, this);
        taskRunResultBeanDao = new TaskRunResultBeanDao(taskRunResultBeanDaoConfig, this);
        timeTaskBeanDao = new TimeTaskBeanDao(timeTaskBeanDaoConfig, this);
        userAvatarDao = new UserAvatarDao(userAvatarDaoConfig, this);
        subscribeInfoDao = new SubscribeInfoDao(subscribeInfoDaoConfig, this);
        // Built like the rest, from its own scoped config and this session.
        handClapImagesDao = new HandClapImagesDao(handClapImagesDaoConfig,this);

        // registerDao maps each entity class to its DAO in the base session. Generic calls on the
        // session, such as insert or load, find the right DAO by the entity's class this way. An
        // entity class left out of these calls cannot be handled through those generic methods,
        // even if its DAO field exists.
        registerDao(AnalysisHtmlInfo.class, analysisHtmlInfoDao);
        registerDao(AppUpdateInfo.class, appUpdateInfoDao);
        registerDao(ChatMessageAsRoute.class, chatMessageAsRouteDao);
        registerDao(CommonExpressions.class, commonExpressionsDao);
        registerDao(CompanyInfo.class, companyInfoDao);
        registerDao(ConversationGather.class, conversationGatherDao);
        registerDao(EaseUserInfo.class, easeUserInfoDao);
        registerDao(GroupAccount.class, groupAccountDao);
        registerDao(GroupInfo.class, groupInfoDao);
        registerDao(GroupOtherInfo.class, groupOtherInfoDao);
        registerDao(GroupRobot.class, groupRobotDao);
        registerDao(ImAttribute.class, imAttributeDao);
        registerDao(LoginUserInfo.class, loginUserInfoDao);
        registerDao(MicroApp.class, microAppDao);
        registerDao(MicroAppNotice.class, microAppNoticeDao);
        registerDao(MicroAppParentForm.class, microAppParentFormDao);
        registerDao(MultiMediaSizeInfo.class, multiMediaSizeInfoDao);
        registerDao(NotificationMemberAndType.class, notificationMemberAndTypeDao);
        registerDao(OtherAppInfo.class, otherAppInfoDao);
        registerDao(SmartSearchHistory.class, smartSearchHistoryDao);
        registerDao(TaskRunResultBean.class, taskRunResultBeanDao);
        registerDao(TimeTaskBean.class, timeTaskBeanDao);
        registerDao(UserAvatar.class, userAvatarDao);
        registerDao(SubscribeInfo.class, subscribeInfoDao);
        // Registration for the last entity type closes the constructor, so all 25 DAOs are
        // reachable by class once it returns.
        registerDao(HandClapImages.class,handClapImagesDao);
    }

    /**
     * Empties the cached entities in every config's identity scope, so later loads read fresh rows
     * from the database. Objects that callers already hold are not changed. The DAOs and configs
     * themselves stay, so the session remains usable afterwards. A new entity's config must be
     * added here too, or its cache will survive this call.
     */
    public void clear() {
        analysisHtmlInfoDaoConfig.clearIdentityScope();
        appUpdateInfoDaoConfig.clearIdentityScope();
        chatMessageAsRouteDaoConfig.clearIdentityScope();
        commonExpressionsDaoConfig.clearIdentityScope();
        companyInfoDaoConfig.clearIdentityScope();
        conversationGatherDaoConfig.clearIdentityScope();
        easeUserInfoDaoConfig.clearIdentityScope();
        groupAccountDaoConfig.clearIdentityScope();
        groupInfoDaoConfig.clearIdentityScope();
        groupOtherInfoDaoConfig.clearIdentityScope();
        groupRobotDaoConfig.clearIdentityScope();
        imAttributeDaoConfig.clearIdentityScope();
        loginUserInfoDaoConfig.clearIdentityScope();
        microAppDaoConfig.clearIdentityScope();
        microAppNoticeDaoConfig.clearIdentityScope();
        microAppParentFormDaoConfig.clearIdentityScope();
        multiMediaSizeInfoDaoConfig.clearIdentityScope();
        notificationMemberAndTypeDaoConfig.clearIdentityScope();
        otherAppInfoDaoConfig.clearIdentityScope();
        smartSearchHistoryDaoConfig.clearIdentityScope();
        taskRunResultBeanDaoConfig.clearIdentityScope();
        timeTaskBeanDaoConfig.clearIdentityScope();
        userAvatarDaoConfig.clearIdentityScope();
        subscribeInfoDaoConfig.clearIdentityScope();
        handClapImagesDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. Like every getter below it, it never builds a new
     * instance or returns null.
     */
    public AnalysisHtmlInfoDao getAnalysisHtmlInfoDao() {
        return analysisHtmlInfoDao;
    }

    public AppUpdateInfoDao getAppUpdateInfoDao() {
        return appUpdateInfoDao;
    }

    public ChatMessageAsRouteDao getChatMessageAsRouteDao() {
        return chatMessageAsRouteDao;
    }

    public CommonExpressionsDao getCommonExpressionsDao() {
        return commonExpressionsDao;
    }

    public CompanyInfoDao getCompanyInfoDao() {
        return companyInfoDao;
    }

    public ConversationGatherDao getConversationGatherDao() {
        return conversationGatherDao;
    }

    /**
     * Shares the entity cache for its type with every other caller of this session.
     */
    public EaseUserInfoDao getEaseUserInfoDao() {
        return easeUserInfoDao;
    }

    public GroupAccountDao getGroupAccountDao() {
        return groupAccountDao;
    }

    public GroupInfoDao getGroupInfoDao() {
        return groupInfoDao;
    }

    public GroupOtherInfoDao getGroupOtherInfoDao() {
        return groupOtherInfoDao;
    }

    public GroupRobotDao getGroupRobotDao() {
        return groupRobotDao;
    }

    public ImAttributeDao getImAttributeDao() {
        return imAttributeDao;
    }

    /**
     * The returned DAO's cache for this type is emptied along with all the others when clear()
     * runs.
     */
    public LoginUserInfoDao getLoginUserInfoDao() {
        return loginUserInfoDao;
    }

    public MicroAppDao getMicroAppDao() {
        return microAppDao;
    }

    public MicroAppNoticeDao getMicroAppNoticeDao() {
        return microAppNoticeDao;
    }

    public MicroAppParentFormDao getMicroAppParentFormDao() {
        return microAppParentFormDao;
    }

    public MultiMediaSizeInfoDao getMultiMediaSizeInfoDao() {
        return multiMediaSizeInfoDao;
    }

    public NotificationMemberAndTypeDao getNotificationMemberAndTypeDao() {
        return notificationMemberAndTypeDao;
    }

    /**
     * Uses the same Database as every other DAO here, since all of them were built against this
     * one session.
     */
    public OtherAppInfoDao getOtherAppInfoDao() {
        return otherAppInfoDao;
    }

    public SmartSearchHistoryDao getSmartSearchHistoryDao() {
        return smartSearchHistoryDao;
    }

    public TaskRunResultBeanDao getTaskRunResultBeanDao() {
        return taskRunResultBeanDao;
    }

    public TimeTaskBeanDao getTimeTaskBeanDao() {
        return timeTaskBeanDao;
    }

    public UserAvatarDao getUserAvatarDao() {
        return userAvatarDao;
    }

    public SubscribeInfoDao getSubscribeInfoDao() {
        return subscribeInfoDao;
    }

    /**
     * Gives the DAO for the entity type from the separate package. It was built, scoped and
     * registered in the same constructor passes as the rest, so clear() reaches its cache as well.
     */
    public HandClapImagesDao getHandClapImagesDao() {
        return handClapImagesDao;
    }
}

/*
 * Defines the greenDAO schema at version 50 and the set of DAOs that make it up. createAllTables
 * and dropAllTables call each DAO's static createTable or dropTable, and the constructor registers
 * the same classes so sessions can build a DAO for each. The usual path opens a helper, gets a
 * writable Database, wraps it in a DaoMaster and calls newSession. OpenHelper creates every table
 * when a database file is first created. DevOpenHelper, on a version change, drops every table and
 * recreates it, losing all stored rows.
 */
package greendao.bean_dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import greendao.hand_clap.HandClapImagesDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper. Raising it makes an existing database at a lower version go
     * through onUpgrade, which under DevOpenHelper wipes all data.
     */
    public static final int SCHEMA_VERSION = 50;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The 25 calls here must list the same DAOs as dropAllTables and the constructor. A DAO
        // that is registered but not created would have no table to query.
        AnalysisHtmlInfoDao.createTable(db, ifNotExists);
        AppUpdateInfoDao.createTable(db, ifNotExists);
        ChatMessageAsRouteDao.createTable(db, ifNotExists);
        CommonExpressionsDao.createTable(db, ifNotExists);
        CompanyInfoDao.createTable(db, ifNotExists);
        ConversationGatherDao.createTable(db, ifNotExists);
        EaseUserInfoDao.createTable(db, ifNotExists);
        GroupAccountDao.createTable(db, ifNotExists);
        GroupInfoDao.createTable(db, ifNotExists);
        GroupOtherInfoDao.createTable(db, ifNotExists);
        GroupRobotDao.createTable(db, ifNotExists);
        ImAttributeDao.createTable(db, ifNotExists);
        LoginUserInfoDao.createTable(db, ifNotExists);
        MicroAppDao.createTable(db, ifNotExists);
        MicroAppNoticeDao.createTable(db, ifNotExists);
        MicroAppParentFormDao.createTable(db, ifNotExists);
        MultiMediaSizeInfoDao.createTable(db, ifNotExists);
        NotificationMemberAndTypeDao.createTable(db, ifNotExists);
        OtherAppInfoDao.createTable(db, ifNotExists);
        SmartSearchHistoryDao.createTable(db, ifNotExists);
        TaskRunResultBeanDao.createTable(db, ifNotExists);
        TimeTaskBeanDao.createTable(db, ifNotExists);
        UserAvatarDao.createTable(db, ifNotExists);
        SubscribeInfoDao.createTable(db, ifNotExists);
        // Comes from another package but is created, dropped and registered like the rest.
        HandClapImagesDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        AnalysisHtmlInfoDao.dropTable(db, ifExists);
        AppUpdateInfoDao.dropTable(db, ifExists);
        ChatMessageAsRouteDao.dropTable(db, ifExists);
        CommonExpressionsDao.dropTable(db, ifExists);
        CompanyInfoDao.dropTable(db, ifExists);
        ConversationGatherDao.dropTable(db, ifExists);
        EaseUserInfoDao.dropTable(db, ifExists);
        GroupAccountDao.dropTable(db, ifExists);
        GroupInfoDao.dropTable(db, ifExists);
        GroupOtherInfoDao.dropTable(db, ifExists);
        GroupRobotDao.dropTable(db, ifExists);
        ImAttributeDao.dropTable(db, ifExists);
        LoginUserInfoDao.dropTable(db, ifExists);
        MicroAppDao.dropTable(db, ifExists);
        MicroAppNoticeDao.dropTable(db, ifExists);
        MicroAppParentFormDao.dropTable(db, ifExists);
        MultiMediaSizeInfoDao.dropTable(db, ifExists);
        NotificationMemberAndTypeDao.dropTable(db, ifExists);
        OtherAppInfoDao.dropTable(db, ifExists);
        SmartSearchHistoryDao.dropTable(db, ifExists);
        TaskRunResultBeanDao.dropTable(db, ifExists);
        TimeTaskBeanDao.dropTable(db, ifExists);
        UserAvatarDao.dropTable(db, ifExists);
        SubscribeInfoDao.dropTable(db, ifExists);
        HandClapImagesDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Getting the writable database is what triggers onCreate or onUpgrade when the stored
        // version differs.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors end up
        // in one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, which newSession hands to every
        // DaoSession.
        registerDaoClass(AnalysisHtmlInfoDao.class);
        registerDaoClass(AppUpdateInfoDao.class);
        registerDaoClass(ChatMessageAsRouteDao.class);
        registerDaoClass(CommonExpressionsDao.class);
        registerDaoClass(CompanyInfoDao.class);
        registerDaoClass(ConversationGatherDao.class);
        registerDaoClass(EaseUserInfoDao.class);
        registerDaoClass(GroupAccountDao.class);
        registerDaoClass(GroupInfoDao.class);
        registerDaoClass(GroupOtherInfoDao.class);
        registerDaoClass(GroupRobotDao.class);
        registerDaoClass(ImAttributeDao.class);
        registerDaoClass(LoginUserInfoDao.class);
        registerDaoClass(MicroAppDao.class);
        registerDaoClass(MicroAppNoticeDao.class);
        registerDaoClass(MicroAppParentFormDao.class);
        registerDaoClass(MultiMediaSizeInfoDao.class);
        registerDaoClass(NotificationMemberAndTypeDao.class);
        registerDaoClass(OtherAppInfoDao.class);
        registerDaoClass(SmartSearchHistoryDao.class);
        registerDaoClass(TaskRunResultBeanDao.class);
        registerDaoClass(TimeTaskBeanDao.class);
        registerDaoClass(UserAvatarDao.class);
        registerDaoClass(SubscribeInfoDao.class);
        registerDaoClass(HandClapImagesDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so loading the same key twice in one
        // session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another identity scope, such as none, for this session only.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Always opens at SCHEMA_VERSION, so the version check compares the file's stored
            // version against this constant.
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is correct here because onCreate only runs on a newly created database where
            // no tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // True avoids failures for tables missing from older schemas. For example, opening a
            // version 49 file with version 50 drops all 25 tables, and onCreate then rebuilds them
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}

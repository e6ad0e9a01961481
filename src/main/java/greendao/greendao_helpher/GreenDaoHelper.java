/*
 * Opens the app's database on first use and hands the same DaoSession to every later caller.
 */
package greendao.greendao_helpher;

import android.content.Context;

import greendao.DatabaseContext;
import greendao.bean_dao.DaoMaster;
import greendao.bean_dao.DaoSession;

import java.io.File;

/**
 * 打开本地数据库：文件放在应用私有目录下的 database 文件夹(DatabaseContext 改变路径)，全局共用一个 DaoSession
 */
public class GreenDaoHelper {

    private static final String DB_DIR_NAME = "database";
    private static final String DB_NAME = "smart_message.db";

    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            // The application context is kept instead of the caller's, so the long-lived session
            // does not hold an Activity; the caller's context is the fallback when it is null.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String dirPath = appContext.getFilesDir().getPath() + File.separator + DB_DIR_NAME;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new DatabaseContext(appContext, dirPath), DB_NAME);
            // Runs on the first caller's thread and opens or creates the database file there;
            // later calls skip it, whatever context they pass.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}

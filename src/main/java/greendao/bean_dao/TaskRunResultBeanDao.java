/*
 * Maps TaskRunResultBean entities to rows of the TASK_RUN_RESULT_BEAN table for greenDAO's
 * AbstractDao. createTable and dropTable manage the table. The two bindValues overloads write an
 * entity into statement slots 1 to 6 on save, and readKey and the two readEntity methods read the
 * same columns back in the same order. After an insert, updateKeyAfterInsert puts the new row id
 * into the entity, and getKey and hasKey then report it. The last method builds one filtered
 * query, shares it across threads, and lists the rows whose UNIQUE_INDEX equals a given string.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "TASK_RUN_RESULT_BEAN".
*/
public class TaskRunResultBeanDao extends AbstractDao<TaskRunResultBean, Long> {

    public static final String TABLENAME = "TASK_RUN_RESULT_BEAN";

    /**
     * Properties of entity TaskRunResultBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the cursor and one less than its bind slot, so
         * Id at ordinal 0 binds at slot 1 and TaskRunTime at ordinal 5 binds at slot 6. The SQL in
         * createTable, the bind calls and the read offsets all keep this order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UniqueIndex = new Property(1, String.class, "uniqueIndex", false, "UNIQUE_INDEX");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property TaskCode = new Property(3, int.class, "taskCode", false, "TASK_CODE");
        public final static Property IsTaskSuccess = new Property(4, boolean.class, "isTaskSuccess", false, "IS_TASK_SUCCESS");
        public final static Property TaskRunTime = new Property(5, long.class, "taskRunTime", false, "TASK_RUN_TIME");
    }

    private Query<TaskRunResultBean> timeTaskBean_TaskRunResultBeansQuery;

    public TaskRunResultBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TaskRunResultBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        StringBuilder builder = new StringBuilder();
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        builder.append("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : ""));
        builder.append("\"TASK_RUN_RESULT_BEAN\" (");
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        // SQLite rejects an insert or update that repeats an existing non-null UNIQUE_INDEX, but
        // it allows many rows where the column is NULL.
        builder.append("\"UNIQUE_INDEX\" TEXT UNIQUE ,");
        builder.append("\"ACCOUNT_ID\" TEXT,");
        builder.append("\"TASK_CODE\" INTEGER NOT NULL ,");
        builder.append("\"IS_TASK_SUCCESS\" INTEGER NOT NULL ,");
        builder.append("\"TASK_RUN_TIME\" INTEGER NOT NULL );");

        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_RUN_RESULT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskRunResultBean entity) {
        // Old bindings are cleared first so that a slot skipped below because its value is null
        // binds as NULL, rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uniqueIndex = entity.getUniqueIndex();
        if (uniqueIndex != null) {
            stmt.bindString(2, uniqueIndex);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        stmt.bindLong(4, entity.getTaskCode());
        // The boolean is stored as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(5, entity.getIsTaskSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getTaskRunTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskRunResultBean entity) {
        // Makes the same bindings as the DatabaseStatement overload above, for the platform
        // SQLiteStatement type; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uniqueIndex = entity.getUniqueIndex();
        if(uniqueIndex != null){
            stmt.bindString(2, uniqueIndex);
        }
        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        stmt.bindLong(4, entity.getTaskCode());
        stmt.bindLong(5, entity.getIsTaskSuccess() ? 1L: 0L);
        stmt.bindLong(6, entity.getTaskRunTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the cursor offset and gives null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public TaskRunResultBean readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the entity can start partway along a wider
        // cursor row. For offset 2, the id comes from column 2 and taskRunTime from column 7.
        TaskRunResultBean entity = new TaskRunResultBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UniqueIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AccountId
            cursor.getInt(offset + 3), // taskCode
            cursor.getShort(offset + 4) != 0, // isTaskSuccess
            cursor.getLong(offset + 5) // taskRunTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskRunResultBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUniqueIndex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskCode(cursor.getInt(offset + 3));
        entity.setIsTaskSuccess(cursor.getShort(offset + 4) != 0);
        entity.setTaskRunTime(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskRunResultBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value itself, so storing
        // it here gives the entity its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TaskRunResultBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TaskRunResultBean entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument. An unsaved
        // entity with a null id reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "TaskRunResultBeans" to-many relationship of TimeTaskBean. */
    public List<TaskRunResultBean> _queryTimeTaskBean_TaskRunResultBeans(String id) {
        // The lock covers only the building of the shared query, so two threads cannot both create
        // it.
        synchronized (this) {
            if (timeTaskBean_TaskRunResultBeansQuery == null) {
                QueryBuilder<TaskRunResultBean> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which each call fills with the
                // caller's id below.
                queryBuilder.where(Properties.UniqueIndex.eq(null));
                timeTaskBean_TaskRunResultBeansQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the shared query, so setting the
        // parameter here does not disturb another thread using the query at the same time.
        Query<TaskRunResultBean> query = timeTaskBean_TaskRunResultBeansQuery.forCurrentThread();
        query.setParameter(0, id);
        return query.list();
    }

}

/*
 * Maps GroupOtherInfo objects to rows of the GROUP_OTHER_INFO SQLite table for greenDAO's
 * AbstractDao, keyed by a Long row id. createTable and dropTable build and remove the table. The
 * bindValues overloads copy an entity into a statement by column position, and readKey and
 * readEntity copy a cursor row back. The column order is shared by the CREATE statement, the bind
 * positions, the cursor offsets and the Properties ordinals, so all four must change together.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GroupOtherInfoDao extends AbstractDao<GroupOtherInfo, Long> {

    /**
     * Must match the table name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "GROUP_OTHER_INFO";


    public GroupOtherInfoDao(DaoConfig config) {
        super(config);
    }

    public GroupOtherInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * _id is INTEGER PRIMARY KEY, so it aliases SQLite's rowid and an insert with a NULL id gets
     * one assigned. UNIT_INDEX is UNIQUE: a second row with the same non-null value fails, while
     * several NULLs are allowed.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_OTHER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"GROUP_ID\" TEXT," +
                "\"ACCOUNT_ID\" TEXT," +
                "\"IN_GROUP_TIME\" INTEGER NOT NULL ," +
                "\"UNIT_INDEX\" TEXT UNIQUE );");
    }


    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_OTHER_INFO\"";
        db.execSQL(sql);
    }


    /**
     * clearBindings runs first so a null field leaves its slot NULL rather than a value from the
     * previous entity. Positions 1 to 5 follow table order. inGroupTime is a primitive long and is
     * always bound, which suits its NOT NULL column.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupOtherInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
        stmt.bindLong(4, entity.getInGroupTime());

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(5, unitIndex);
        }
    }

    /**
     * Same binding for the raw Android statement; keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupOtherInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }
        stmt.bindLong(4, entity.getInGroupTime());

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(5, unitIndex);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor, so with offset 3 groupId comes
     * from column 4. inGroupTime is read without a null check because its column is NOT NULL.
     */
    @Override
    public GroupOtherInfo readEntity(Cursor cursor, int offset) {
        GroupOtherInfo entity = new GroupOtherInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
                cursor.getLong(offset + 3), // inGroupTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // unitIndex
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupOtherInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInGroupTime(cursor.getLong(offset + 3));
        entity.setUnitIndex(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * Copies the row id SQLite assigned on insert, such as 42, into the entity so later updates
     * and deletes can find the row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupOtherInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupOtherInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupOtherInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * The first number of each Property is its column position in createTable and its cursor
     * offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property InGroupTime = new Property(3, long.class, "inGroupTime", false, "IN_GROUP_TIME");
        public final static Property UnitIndex = new Property(4, String.class, "unitIndex", false, "UNIT_INDEX");
    }

}

/*
 * Maps GroupRobot objects to rows of the GROUP_ROBOT SQLite table for greenDAO's AbstractDao, with
 * a Long row id as key. createTable and dropTable manage the table itself. The two bindValues
 * overloads write an entity's seventeen fields into a prepared statement, and readEntity reads
 * them back from a cursor, either into a new object or into an existing one. All of these address
 * columns purely by position: position 1 and offset 0 are _id, and position 17 and offset 16 are
 * IS_DELETE. The CREATE statement, bind indexes, cursor offsets and Properties ordinals must
 * therefore stay in the same order whenever a column is added or moved.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class GroupRobotDao extends AbstractDao<GroupRobot, Long> {

    /**
     * Kept equal to the table name written literally in createTable and dropTable; renaming one
     * means renaming all three.
     */
    public static final String TABLENAME = "GROUP_ROBOT";


    public GroupRobotDao(DaoConfig config) {
        super(config);
    }

    public GroupRobotDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true an existing table is left untouched, otherwise SQLite raises an
        // error if it already exists. _id as INTEGER PRIMARY KEY aliases the rowid, so inserting a
        // NULL id lets SQLite pick the next one. UNIT_INDEX is UNIQUE, so inserting a second row
        // with the same non-null value violates the constraint, though any number of rows may
        // leave it NULL. IS_DELETE is NOT NULL and holds the boolean as an integer.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ROBOT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CHAT_ROBOT_GROUP_ID\" TEXT," +
                "\"CHAT_ACCOUNT_ID\" TEXT," +
                "\"CHAT_ROBOT_CORP_ID\" TEXT," +
                "\"CHAT_ROBOT_CREATOR\" TEXT," +
                "\"CHAT_ROBOT_DETAIL\" TEXT," +
                "\"CHAT_ROBOT_IMAGE\" TEXT," +
                "\"CHAT_ROBOT_IP\" TEXT," +
                "\"CHAT_ROBOT_KEY_WORD\" TEXT," +
                "\"CHAT_ROBOT_NAME\" TEXT," +
                "\"CHAT_ROBOT_STATE\" TEXT," +
                "\"CHAT_ROBOT_TYPE\" TEXT," +
                "\"CHAT_ROBOT_SECRET\" TEXT," +
                "\"SERVICE_ADDRESS\" TEXT," +
                "\"WEB_HOOK_URL\" TEXT," +
                "\"UNIT_INDEX\" TEXT UNIQUE ," +
                "\"IS_DELETE\" INTEGER NOT NULL );");
    }


    /**
     * With ifExists false, SQLite raises an error when the table is missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ROBOT\"";
        db.execSQL(sql);
    }


    /**
     * Bind positions 1 to 17 follow the column order of createTable. Each String that is null is
     * skipped, and the earlier clearBindings makes that slot NULL instead of keeping a value bound
     * for the previous entity. A null id therefore goes in as NULL and SQLite assigns the row id.
     * AbstractDao's update reuses this binding and then binds the key after the last column, at
     * position 18 here, so adding a column shifts that position too.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupRobot entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chatRobotGroupId = entity.getChatRobotGroupId();
        if (chatRobotGroupId != null) {
            stmt.bindString(2, chatRobotGroupId);
        }

        String chatAccountId = entity.getChatAccountId();
        if (chatAccountId != null) {
            stmt.bindString(3, chatAccountId);
        }

        String chatRobotCorpId = entity.getChatRobotCorpId();
        if (chatRobotCorpId != null) {
            stmt.bindString(4, chatRobotCorpId);
        }

        String chatRobotCreator = entity.getChatRobotCreator();
        if (chatRobotCreator != null) {
            stmt.bindString(5, chatRobotCreator);
        }

        String chatRobotDetail = entity.getChatRobotDetail();
        if (chatRobotDetail != null) {
            stmt.bindString(6, chatRobotDetail);
        }

        String chatRobotImage = entity.getChatRobotImage();
        if (chatRobotImage != null) {
            stmt.bindString(7, chatRobotImage);
        }

        String chatRobotIp = entity.getChatRobotIp();
        if (chatRobotIp != null) {
            stmt.bindString(8, chatRobotIp);
        }

        String chatRobotKeyWord = entity.getChatRobotKeyWord();
        if (chatRobotKeyWord != null) {
            stmt.bindString(9, chatRobotKeyWord);
        }

        String chatRobotName = entity.getChatRobotName();
        if (chatRobotName != null) {
            stmt.bindString(10, chatRobotName);
        }

        String chatRobotState = entity.getChatRobotState();
        if (chatRobotState != null) {
            stmt.bindString(11, chatRobotState);
        }

        String chatRobotType = entity.getChatRobotType();
        if (chatRobotType != null) {
            stmt.bindString(12, chatRobotType);
        }

        String chatRobotSecret = entity.getChatRobotSecret();
        if (chatRobotSecret != null) {
            stmt.bindString(13, chatRobotSecret);
        }

        String serviceAddress = entity.getServiceAddress();
        if (serviceAddress != null) {
            stmt.bindString(14, serviceAddress);
        }

        String webHookUrl = entity.getWebHookUrl();
        if (webHookUrl != null) {
            stmt.bindString(15, webHookUrl);
        }

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(16, unitIndex);
        }
        // The boolean is stored as 1 or 0 and is always bound because IS_DELETE is NOT NULL; true
        // becomes 1L.
        stmt.bindLong(17, entity.getIsDelete() ? 1L : 0L);
    }

    /**
     * Identical binding for the raw Android SQLiteStatement; any change to the DatabaseStatement
     * version must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupRobot entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String chatRobotGroupId = entity.getChatRobotGroupId();
        if (chatRobotGroupId != null) {
            stmt.bindString(2, chatRobotGroupId);
        }

        String chatAccountId = entity.getChatAccountId();
        if (chatAccountId != null) {
            stmt.bindString(3, chatAccountId);
        }

        String chatRobotCorpId = entity.getChatRobotCorpId();
        if (chatRobotCorpId != null) {
            stmt.bindString(4, chatRobotCorpId);
        }

        String chatRobotCreator = entity.getChatRobotCreator();
        if (chatRobotCreator != null) {
            stmt.bindString(5, chatRobotCreator);
        }

        String chatRobotDetail = entity.getChatRobotDetail();
        if (chatRobotDetail != null) {
            stmt.bindString(6, chatRobotDetail);
        }

        String chatRobotImage = entity.getChatRobotImage();
        if (chatRobotImage != null) {
            stmt.bindString(7, chatRobotImage);
        }

        String chatRobotIp = entity.getChatRobotIp();
        if (chatRobotIp != null) {
            stmt.bindString(8, chatRobotIp);
        }

        String chatRobotKeyWord = entity.getChatRobotKeyWord();
        if (chatRobotKeyWord != null) {
            stmt.bindString(9, chatRobotKeyWord);
        }

        String chatRobotName = entity.getChatRobotName();
        if (chatRobotName != null) {
            stmt.bindString(10, chatRobotName);
        }

        String chatRobotState = entity.getChatRobotState();
        if (chatRobotState != null) {
            stmt.bindString(11, chatRobotState);
        }

        String chatRobotType = entity.getChatRobotType();
        if (chatRobotType != null) {
            stmt.bindString(12, chatRobotType);
        }

        String chatRobotSecret = entity.getChatRobotSecret();
        if (chatRobotSecret != null) {
            stmt.bindString(13, chatRobotSecret);
        }

        String serviceAddress = entity.getServiceAddress();
        if (serviceAddress != null) {
            stmt.bindString(14, serviceAddress);
        }

        String webHookUrl = entity.getWebHookUrl();
        if (webHookUrl != null) {
            stmt.bindString(15, webHookUrl);
        }

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(16, unitIndex);
        }
        // Same 1 or 0 encoding as the other overload, so both paths write identical rows.
        stmt.bindLong(17, entity.getIsDelete() ? 1L : 0L);
    }

    /**
     * The key is the first column of this entity's block, so it is read at offset itself; a NULL
     * there yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset marks where this entity's columns start in the cursor, which lets a cursor hold more
     * than this table's columns. With offset 0 the name comes from column 9, and with offset 5
     * from column 14. Every String is null-checked so SQL NULL stays Java null. isDelete is read
     * as a short and any non-zero value becomes true, so the stored 1 reads back as true and 0 as
     * false.
     */
    @Override
    public GroupRobot readEntity(Cursor cursor, int offset) {
        GroupRobot entity = new GroupRobot(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // chatRobotGroupId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chatAccountId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatRobotCorpId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chatRobotCreator
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatRobotDetail
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chatRobotImage
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chatRobotIp
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chatRobotKeyWord
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chatRobotName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chatRobotState
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chatRobotType
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // chatRobotSecret
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // serviceAddress
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // webHookUrl
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // unitIndex
                cursor.getShort(offset + 16) != 0 // isDelete
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, using the same offsets as the constructor form. Every
     * field is overwritten, including id, so nothing from the object's earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, GroupRobot entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChatRobotGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChatAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChatRobotCorpId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChatRobotCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChatRobotDetail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChatRobotImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChatRobotIp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChatRobotKeyWord(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChatRobotName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChatRobotState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChatRobotType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChatRobotSecret(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setServiceAddress(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWebHookUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnitIndex(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Decodes the 1 or 0 written by bindValues: non-zero means true.
        entity.setIsDelete(cursor.getShort(offset + 16) != 0);
    }

    /**
     * Writes the row id SQLite assigned on insert, for example 7, back into the entity. It is
     * returned as the key so later lookups, updates and deletes match that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(GroupRobot entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(GroupRobot entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity whose id is still null is treated as not yet stored.
     */
    @Override
    public boolean hasKey(GroupRobot entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks GroupRobot rows as changeable after insert, so AbstractDao's update
     * path, which reuses bindValues and appends the key, applies to this type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }


    /**
     * Each Property carries the column position, Java type, field name, primary-key flag and
     * column name. The position equals the bind index minus one and the cursor offset, e.g.
     * UnitIndex is 15, bound at 16 and read at offset plus 15.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChatRobotGroupId = new Property(1, String.class, "chatRobotGroupId", false, "CHAT_ROBOT_GROUP_ID");
        public final static Property ChatAccountId = new Property(2, String.class, "chatAccountId", false, "CHAT_ACCOUNT_ID");
        public final static Property ChatRobotCorpId = new Property(3, String.class, "chatRobotCorpId", false, "CHAT_ROBOT_CORP_ID");
        public final static Property ChatRobotCreator = new Property(4, String.class, "chatRobotCreator", false, "CHAT_ROBOT_CREATOR");
        public final static Property ChatRobotDetail = new Property(5, String.class, "chatRobotDetail", false, "CHAT_ROBOT_DETAIL");
        public final static Property ChatRobotImage = new Property(6, String.class, "chatRobotImage", false, "CHAT_ROBOT_IMAGE");
        public final static Property ChatRobotIp = new Property(7, String.class, "chatRobotIp", false, "CHAT_ROBOT_IP");
        public final static Property ChatRobotKeyWord = new Property(8, String.class, "chatRobotKeyWord", false, "CHAT_ROBOT_KEY_WORD");
        public final static Property ChatRobotName = new Property(9, String.class, "chatRobotName", false, "CHAT_ROBOT_NAME");
        public final static Property ChatRobotState = new Property(10, String.class, "chatRobotState", false, "CHAT_ROBOT_STATE");
        public final static Property ChatRobotType = new Property(11, String.class, "chatRobotType", false, "CHAT_ROBOT_TYPE");
        public final static Property ChatRobotSecret = new Property(12, String.class, "chatRobotSecret", false, "CHAT_ROBOT_SECRET");
        public final static Property ServiceAddress = new Property(13, String.class, "serviceAddress", false, "SERVICE_ADDRESS");
        public final static Property WebHookUrl = new Property(14, String.class, "webHookUrl", false, "WEB_HOOK_URL");
        public final static Property UnitIndex = new Property(15, String.class, "unitIndex", false, "UNIT_INDEX");
        /**
         * Declared as primitive boolean, matching the NOT NULL integer column that always holds 1
         * or 0.
         */
        public final static Property IsDelete = new Property(16, boolean.class, "isDelete", false, "IS_DELETE");
    }

}

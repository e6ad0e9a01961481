/*
 * Maps ConversationGather entities to and from rows of the CONVERSATION_GATHER table for
 * greenDAO's AbstractDao. The Properties ordinals, the column order in createTable, the bind
 * positions in bindValues and the cursor offsets in readEntity all describe the same fifteen
 * columns and must stay aligned. Each bind index is the column's cursor offset plus one. The
 * conversation list is stored in one TEXT column through a single converter instance, which both
 * writing and reading use. Booleans are stored as 0/1 integers, and a new entity's id is filled in
 * from the row id after insert.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import greendao.transferred.ConversationGatherConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION_GATHER".
 */
public class ConversationGatherDao extends AbstractDao<ConversationGather, Long> {

    public static final String TABLENAME = "CONVERSATION_GATHER";

    /**
     * Properties of entity ConversationGather.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this property to the "_id" column, which is
         * cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UNIQUE is an SQL keyword, so the column name is always double-quoted in SQL. The table's
         * UNIQUE constraint makes an insert fail on a repeated non-null value, while SQLite still
         * allows several NULL rows.
         */
        public final static Property Unique = new Property(1, String.class, "unique", false, "UNIQUE");
        public final static Property AccountId = new Property(2, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property GatherId = new Property(3, String.class, "gatherId", false, "GATHER_ID");
        public final static Property GatherName = new Property(4, String.class, "gatherName", false, "GATHER_NAME");
        public final static Property GatherAvatar = new Property(5, String.class, "gatherAvatar", false, "GATHER_AVATAR");
        /**
         * Declared as String because the column holds the converter's text form of the list, not
         * the list itself.
         */
        public final static Property ConversationList = new Property(6, String.class, "conversationList", false, "CONVERSATION_LIST");
        /**
         * Primitive-typed properties map to NOT NULL columns, so reads of them skip the null check
         * the object-typed columns get.
         */
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsTop = new Property(8, boolean.class, "isTop", false, "IS_TOP");
        public final static Property TopTime = new Property(9, long.class, "topTime", false, "TOP_TIME");
        public final static Property IsExpand = new Property(10, boolean.class, "isExpand", false, "IS_EXPAND");
        public final static Property DisturbTime = new Property(11, long.class, "disturbTime", false, "DISTURB_TIME");
        public final static Property UpdateTime = new Property(12, long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * DELETE is also an SQL keyword and needs the same quoting.
         */
        public final static Property Delete = new Property(13, boolean.class, "delete", false, "DELETE");
        public final static Property BelongSubgroup = new Property(14, int.class, "belongSubgroup", false, "BELONG_SUBGROUP");
    }

    /**
     * Shared by both bindValues overloads and both readEntity methods, so writing and reading use
     * the same text format for the conversation list.
     */
    private final ConversationGatherConverter conversationListConverter = new ConversationGatherConverter();


    public ConversationGatherDao(DaoConfig config) {
        super(config);
    }

    public ConversationGatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table throws
        // instead of doing nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the cursor offsets used in readEntity. A new column must be
        // appended in the same position in Properties, bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION_GATHER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UNIQUE\" TEXT UNIQUE ," + // 1: unique
                "\"ACCOUNT_ID\" TEXT," + // 2: accountId
                "\"GATHER_ID\" TEXT," + // 3: gatherId
                "\"GATHER_NAME\" TEXT," + // 4: gatherName
                "\"GATHER_AVATAR\" TEXT," + // 5: gatherAvatar
                "\"CONVERSATION_LIST\" TEXT," + // 6: conversationList
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"IS_TOP\" INTEGER NOT NULL ," + // 8: isTop
                "\"TOP_TIME\" INTEGER NOT NULL ," + // 9: topTime
                "\"IS_EXPAND\" INTEGER NOT NULL ," + // 10: isExpand
                "\"DISTURB_TIME\" INTEGER NOT NULL ," + // 11: disturbTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 12: updateTime
                "\"DELETE\" INTEGER NOT NULL ," + // 13: delete
                "\"BELONG_SUBGROUP\" INTEGER NOT NULL );"); // 14: belongSubgroup
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION_GATHER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConversationGather entity) {
        // The statement can be reused across entities, and null fields are skipped rather than
        // bound. Clearing first makes those columns NULL instead of keeping the previous entity's
        // values.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(2, unique);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindString(4, gatherId);
        }

        String gatherName = entity.getGatherName();
        if (gatherName != null) {
            stmt.bindString(5, gatherName);
        }

        String gatherAvatar = entity.getGatherAvatar();
        if (gatherAvatar != null) {
            stmt.bindString(6, gatherAvatar);
        }

        List<GatherConversationBean> conversationList = entity.getConversationList();
        if (conversationList != null) {
            // A non-null list, even an empty one, is written as converter text. Only a null list
            // gives a NULL column.
            stmt.bindString(7, conversationListConverter.convertToDatabaseValue(conversationList));
        }
        stmt.bindLong(8, entity.getCreateTime());
        // Stored as an integer: true binds 1, false binds 0.
        stmt.bindLong(9, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(10, entity.getTopTime());
        stmt.bindLong(11, entity.getIsExpand() ? 1L : 0L);
        stmt.bindLong(12, entity.getDisturbTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getDelete() ? 1L: 0L);
        // The int value is widened to long for binding.
        stmt.bindLong(15, entity.getBelongSubgroup());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationGather entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String unique = entity.getUnique();
        if (unique != null) {
            stmt.bindString(2, unique);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(3, accountId);
        }

        String gatherId = entity.getGatherId();
        if (gatherId != null) {
            stmt.bindString(4, gatherId);
        }

        String gatherName = entity.getGatherName();
        if (gatherName != null) {
            stmt.bindString(5, gatherName);
        }

        String gatherAvatar = entity.getGatherAvatar();
        if (gatherAvatar != null) {
            stmt.bindString(6, gatherAvatar);
        }

        List<GatherConversationBean> conversationList = entity.getConversationList();
        if (conversationList != null) {
            stmt.bindString(7, conversationListConverter.convertToDatabaseValue(conversationList));
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(10, entity.getTopTime());
        stmt.bindLong(11, entity.getIsExpand() ? 1L : 0L);
        stmt.bindLong(12, entity.getDisturbTime());
        stmt.bindLong(13, entity.getUpdateTime());
        stmt.bindLong(14, entity.getDelete() ? 1L: 0L);
        stmt.bindLong(15, entity.getBelongSubgroup());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read where this entity's columns start later in a wider
        // cursor. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationGather readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches the column
        // order. Boolean columns read true for any nonzero value, so a stored 2 still reads as
        // true.
        ConversationGather entity = new ConversationGather( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // unique
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // accountId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gatherId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gatherName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gatherAvatar
            cursor.isNull(offset + 6) ? null : conversationListConverter.convertToEntityProperty(cursor.getString(offset + 6)), // conversationList
            cursor.getLong(offset + 7), // createTime
            cursor.getShort(offset + 8) != 0, // isTop
            cursor.getLong(offset + 9), // topTime
            cursor.getShort(offset + 10) != 0, // isExpand
            cursor.getLong(offset + 11), // disturbTime
            cursor.getLong(offset + 12), // updateTime
            cursor.getShort(offset + 13) != 0, // delete
            cursor.getInt(offset + 14) // belongSubgroup
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationGather entity, int offset) {
        // Refreshes an existing instance in place from the same offsets instead of building a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnique(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGatherId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGatherName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGatherAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL column gives a null list, not an empty one, and the converter is not called.
        entity.setConversationList(cursor.isNull(offset + 6) ? null : conversationListConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setIsTop(cursor.getShort(offset + 8) != 0);
        entity.setTopTime(cursor.getLong(offset + 9));
        entity.setIsExpand(cursor.getShort(offset + 10) != 0);
        entity.setDisturbTime(cursor.getLong(offset + 11));
        entity.setUpdateTime(cursor.getLong(offset + 12));
        entity.setDelete(cursor.getShort(offset + 13) != 0);
        entity.setBelongSubgroup(cursor.getInt(offset + 14));
    }
     
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ConversationGather entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite's rowid is the id. Writing it back lets the
        // entity be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ConversationGather entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConversationGather entity) {
        // Unlike getKey, this expects a non-null entity. It reports whether the entity has been
        // given an id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for this entity type.
        return true;
    }
    
}

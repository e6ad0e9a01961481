/*
 * Maps ImAttribute objects to rows of the SQLite table IM_ATTRIBUTE through greenDAO's
 * AbstractDao, keyed by the nullable Long id stored in the _id column. createTable and dropTable
 * manage the schema. bindValues writes an entity's ten fields into a prepared statement by 1-based
 * position, and readEntity reads a row back from a cursor by 0-based column offset. The column
 * list in createTable, the bind indices, the cursor offsets and the Properties ordinals all
 * describe the same order, so a column that is added or moved must be changed in all four places.
 * After an insert, the row id SQLite assigns is written back into the entity.
 */
package greendao.bean_dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImAttributeDao extends AbstractDao<ImAttribute, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out again
     * instead of using this constant.
     */
    public static final String TABLENAME = "IM_ATTRIBUTE";

    public ImAttributeDao(DaoConfig config) {
        super(config);
    }

    public ImAttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UNIT_INDEX is UNIQUE, so inserting a second row with the same non-null unitIndex fails
        // with a constraint error, while SQLite lets several rows hold NULL there. The flag and
        // time columns are NOT NULL, matching the primitive fields that bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_ATTRIBUTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"CROP_ID\" TEXT," + // 2: cropId
                "\"BE_ID\" TEXT," + // 3: beId
                "\"IS_TOP\" INTEGER NOT NULL ," + // 4: isTop
                "\"IS_DISTURB\" INTEGER NOT NULL ," + // 5: isDisturb
                "\"UNIT_INDEX\" TEXT UNIQUE ," + // 6: unitIndex
                "\"CONVERSATION_TYPE\" TEXT," + // 7: conversationType
                "\"TOP_TIME\" INTEGER NOT NULL ," + // 8: topTime
                "\"DISTURB_TIME\" INTEGER NOT NULL );"); // 9: disturbTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_ATTRIBUTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImAttribute entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Without clearing, a null accountId would be written with the previous entity's
        // value instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and is written as NULL; for an INTEGER PRIMARY KEY column SQLite
        // then assigns a fresh row id, which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        String cropId = entity.getCropId();
        if (cropId != null) {
            stmt.bindString(3, cropId);
        }

        String beId = entity.getBeId();
        if (beId != null) {
            stmt.bindString(4, beId);
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and readEntity turns
        // any nonzero value back into true.
        stmt.bindLong(5, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsDisturb() ? 1L: 0L);

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(7, unitIndex);
        }

        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(8, conversationType);
        }
        // The two times are primitive longs and are bound unconditionally, so an unset time is
        // stored as 0.
        stmt.bindLong(9, entity.getTopTime());
        stmt.bindLong(10, entity.getDisturbTime());
    }

    /**
     * Binds the same way as the DatabaseStatement version, but for the platform SQLiteStatement.
     * The two must stay identical, or rows would differ depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ImAttribute entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        String cropId = entity.getCropId();
        if (cropId != null) {
            stmt.bindString(3, cropId);
        }

        String beId = entity.getBeId();
        if (beId != null) {
            stmt.bindString(4, beId);
        }
        stmt.bindLong(5, entity.getIsTop() ? 1L: 0L);
        stmt.bindLong(6, entity.getIsDisturb() ? 1L: 0L);

        String unitIndex = entity.getUnitIndex();
        if (unitIndex != null) {
            stmt.bindString(7, unitIndex);
        }

        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(8, conversationType);
        }
        stmt.bindLong(9, entity.getTopTime());
        stmt.bindLong(10, entity.getDisturbTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ImAttribute readEntity(Cursor cursor, int offset) {
        // offset is the column where this entity's block starts in the cursor row: with offset 0,
        // id is column 0 and disturbTime is column 9, and with offset 3 they move to columns 3 and
        // 12. Nullable columns are checked with isNull first so that NULL becomes null, while
        // flags and times are read directly because their columns are NOT NULL.
        ImAttribute entity = new ImAttribute( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cropId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // beId
                cursor.getShort(offset + 4) != 0, // isTop
                cursor.getShort(offset + 5) != 0, // isDisturb
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // unitIndex
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // conversationType
                cursor.getLong(offset + 8), // topTime
                cursor.getLong(offset + 9) // disturbTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ImAttribute entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets and null
        // handling as the constructing variant. Every field is overwritten, so none of the
        // entity's earlier values survive.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCropId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBeId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsTop(cursor.getShort(offset + 4) != 0);
        entity.setIsDisturb(cursor.getShort(offset + 5) != 0);
        entity.setUnitIndex(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setConversationType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTopTime(cursor.getLong(offset + 8));
        entity.setDisturbTime(cursor.getLong(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ImAttribute entity, long rowId) {
        // Stores the database-assigned row id in the entity, so a later update or delete of the
        // same object targets the inserted row; after an insert that got row id 42, getId returns
        // 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ImAttribute entity) {
        // Returns null both for a null entity and for one whose id has not been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ImAttribute entity) {
        // An entity counts as keyed exactly when its id is non-null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets rows of this table be updated in place through the entity's key.
        return true;
    }

    /**
     * Properties of entity ImAttribute.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal and must equal the cursor offset
         * used in readEntity. Id is marked as the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property CropId = new Property(2, String.class, "cropId", false, "CROP_ID");
        public final static Property BeId = new Property(3, String.class, "beId", false, "BE_ID");
        public final static Property IsTop = new Property(4, boolean.class, "isTop", false, "IS_TOP");
        public final static Property IsDisturb = new Property(5, boolean.class, "isDisturb", false, "IS_DISTURB");
        public final static Property UnitIndex = new Property(6, String.class, "unitIndex", false, "UNIT_INDEX");
        public final static Property ConversationType = new Property(7, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property TopTime = new Property(8, long.class, "topTime", false, "TOP_TIME");
        public final static Property DisturbTime = new Property(9, long.class, "disturbTime", false, "DISTURB_TIME");

    }
}

/*
 * Maps Account objects to the ACCOUNT table for greenDAO. Four places must agree on one column
 * order: the ordinals in Properties, the CREATE TABLE text, the 1-based bind slots in both
 * bindValues overloads, and the 0-based cursor offsets in readEntity. The DAO also attaches its
 * session to each entity it manages, which Account needs to load its messages. After an insert it
 * writes the SQLite row id back as the entity's key.
 */
package com.rennomex.yunxiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT".
 * In the form greenDAO 3 generates, written by hand (no generator runs in this build).
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the column's place in the row, and the key column is named _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccountId = new Property(1, String.class, "accountId", false, "ACCOUNT_ID");
        public final static Property SubAccountId = new Property(2, Integer.class, "subAccountId", false, "SUB_ACCOUNT_ID");
        public final static Property BeignId = new Property(3, Integer.class, "beignId", false, "BEIGN_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property CreateDate = new Property(5, String.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * int.class rather than Integer, matching the NOT NULL column and the bind and read that
         * have no null check.
         */
        public final static Property UnReadCount = new Property(7, int.class, "unReadCount", false, "UN_READ_COUNT");
    }

    /**
     * Set only by the second constructor and handed to every Account in attachEntity. With the
     * first constructor it stays null, and attached entities cannot load their messages.
     */
    private DaoSession daoSession;


    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; its columns are not compared
        // with this layout.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, which is why
        // updateKeyAfterInsert can use the insert's row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCOUNT_ID\" TEXT," + // 1: accountId
                "\"SUB_ACCOUNT_ID\" INTEGER," + // 2: subAccountId
                "\"BEIGN_ID\" INTEGER," + // 3: beignId
                "\"NAME\" TEXT," + // 4: name
                "\"CREATE_DATE\" TEXT," + // 5: createDate
                "\"UPDATE_TIME\" TEXT," + // 6: updateTime
                "\"UN_READ_COUNT\" INTEGER NOT NULL );"); // 7: unReadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Cleared first because a statement can be run again for another entity. A null field then
        // leaves its slot unbound, which is stored as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // Each bind slot is the ordinal plus one: id is ordinal 0 and slot 1, and unReadCount is
        // ordinal 7 and slot 8.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        Integer subAccountId = entity.getSubAccountId();
        if (subAccountId != null) {
            stmt.bindLong(3, subAccountId);
        }

        Integer beignId = entity.getBeignId();
        if (beignId != null) {
            stmt.bindLong(4, beignId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
        // Always bound, since the field is a primitive and the column is NOT NULL.
        stmt.bindLong(8, entity.getUnReadCount());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the platform statement type; a change
     * to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindString(2, accountId);
        }

        Integer subAccountId = entity.getSubAccountId();
        if (subAccountId != null) {
            stmt.bindLong(3, subAccountId);
        }

        Integer beignId = entity.getBeignId();
        if (beignId != null) {
            stmt.bindLong(4, beignId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }
        stmt.bindLong(8, entity.getUnReadCount());
    }

    @Override
    protected final void attachEntity(Account entity) {
        super.attachEntity(entity);
        // This is where Account receives the session that getMessagesList needs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query of
        // this table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first, so a NULL stays null instead of
        // becoming whatever getInt or getLong return for it.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // subAccountId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // beignId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
            cursor.getInt(offset + 7) // unReadCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing entity using the same offsets and null checks as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubAccountId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setBeignId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnReadCount(cursor.getInt(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // The new row id becomes the entity's id, so an Account inserted with a null id gets its
        // key here.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        // Accepts null and returns null, while hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Account entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows of this entity.
        return true;
    }

}

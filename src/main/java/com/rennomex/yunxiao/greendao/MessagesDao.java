/*
 * Maps Messages entities to rows of the MESSAGES SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads write an entity's six
 * fields into statement parameters 1 to 6, and readEntity and readKey read them back from cursor
 * columns starting at an offset. The column order in createTable, the Property ordinals, the bind
 * indexes and the cursor offsets must all agree, so a new column has to go into each of them at
 * the same position. After an insert the row id is written back into the entity as its key, and
 * _queryAccount_MessagesList lazily builds one shared query that lists an account's messages.
 */
package com.rennomex.yunxiao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "MESSAGES".
 * In the form greenDAO 3 generates, written by hand (no generator runs in this build).
 */
public class MessagesDao extends AbstractDao<Messages, Long> {

    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity Messages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make id the entity key; it maps to column _id, which
         * createTable declares INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Nick = new Property(2, String.class, "nick", false, "NICK");
        public final static Property Cell = new Property(3, String.class, "cell", false, "CELL");
        public final static Property PostTime = new Property(4, String.class, "postTime", false, "POST_TIME");
        /**
         * Holds the owning account's key; _queryAccount_MessagesList filters on this column.
         */
        public final static Property AccountKey = new Property(5, Long.class, "accountKey", false, "ACCOUNT_KEY");
    }

    /**
     * Built once on first use and then shared by all threads; each caller works on its own
     * per-thread copy from forCurrentThread.
     */
    private Query<Messages> account_MessagesListQuery;

    public MessagesDao(DaoConfig config) {
        super(config);
    }

    public MessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid: inserting NULL
        // there lets SQLite choose the id, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"NICK\" TEXT," + // 2: nick
                "\"CELL\" TEXT," + // 3: cell
                "\"POST_TIME\" TEXT," + // 4: postTime
                "\"ACCOUNT_KEY\" INTEGER);"); // 5: accountKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Messages entity) {
        // The statement is reused from entity to entity, so old bindings are cleared first; any
        // parameter left unbound below is then NULL, which is how a null field is stored.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }

        String cell = entity.getCell();
        if (cell != null) {
            stmt.bindString(4, cell);
        }

        String postTime = entity.getPostTime();
        if (postTime != null) {
            stmt.bindString(5, postTime);
        }

        Long accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindLong(6, accountKey);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement; its
     * indexes 1 to 6 must stay in step with that overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Messages entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }

        String cell = entity.getCell();
        if (cell != null) {
            stmt.bindString(4, cell);
        }

        String postTime = entity.getPostTime();
        if (postTime != null) {
            stmt.bindString(5, postTime);
        }

        Long accountKey = entity.getAccountKey();
        if (accountKey != null) {
            stmt.bindLong(6, accountKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; offset lets a joined cursor hold
        // several entities side by side, so offset 6 reads the key from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Messages readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, so a NULL column becomes null in the entity
        // rather than whatever value the cursor getter would return.
        Messages entity = new Messages( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cell
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // postTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // accountKey
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Messages entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCell(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPostTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccountKey(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Messages entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because of the INTEGER
        // PRIMARY KEY alias.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Messages entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Messages entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO run UPDATE statements for this entity.
        return true;
    }

    /** Internal query to resolve the "messagesList" to-many relationship of Account. */
    public List<Messages> _queryAccount_MessagesList(Long accountKey) {
        // The lock makes sure only one thread builds the shared query.
        synchronized (this) {
            if (account_MessagesListQuery == null) {
                QueryBuilder<Messages> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; its real value is set on each call below.
                queryBuilder.where(Properties.AccountKey.eq(null));
                // T is the alias greenDAO gives the main table, so the results come in ascending
                // id order.
                queryBuilder.orderRaw("T.'_id' ASC");
                account_MessagesListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands back a copy owned by this thread, so setting the parameter cannot
        // clash with another thread using the same shared query.
        Query<Messages> query = account_MessagesListQuery.forCurrentThread();
        query.setParameter(0, accountKey);
        return query.list();
    }

}

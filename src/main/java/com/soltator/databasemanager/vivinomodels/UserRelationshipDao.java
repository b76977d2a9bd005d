/*
 * Maps UserRelationship objects to rows of the USER_RELATIONSHIP table through greenDAO's
 * AbstractDao, which calls bindValues when writing and readEntity when loading. A row holds a
 * nullable long key and four flags, each stored as INTEGER 1 or 0. Properties, createTable, both
 * bindValues overloads and both readEntity overloads share one column order: ordinal n is bound at
 * parameter n+1 and read at cursor offset+n. After an insert the new row id is copied back through
 * updateKeyAfterInsert, and attachEntity hands each managed entity this DAO's session.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_RELATIONSHIP".
 */
public class UserRelationshipDao extends AbstractDao<UserRelationship, Long> {

    public static final String TABLENAME = "USER_RELATIONSHIP";

    /**
     * Properties of entity UserRelationship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes ID the key column; the other ordinals fix the
         * positions used for binding and reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Is_followed_by_me = new Property(1, boolean.class, "is_followed_by_me", false, "IS_FOLLOWED_BY_ME");
        public final static Property Is_following_me = new Property(2, boolean.class, "is_following_me", false, "IS_FOLLOWING_ME");
        public final static Property Follow_requested = new Property(3, boolean.class, "follow_requested", false, "FOLLOW_REQUESTED");
        public final static Property Ignored_my_follow_request = new Property(4, boolean.class, "ignored_my_follow_request", false, "IGNORED_MY_FOLLOW_REQUEST");
    }

    private DaoSession daoSession;

    public UserRelationshipDao(DaoConfig config) {
        super(config);
    }

    /**
     * Keeps the session for attachEntity; the one-argument constructor leaves daoSession null, so
     * entities attached through it receive a null session.
     */
    public UserRelationshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "USER_RELATIONSHIP"
        // (...), so running it against a database that already has the table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RELATIONSHIP\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IS_FOLLOWED_BY_ME\" INTEGER NOT NULL ," + // 1: is_followed_by_me
                "\"IS_FOLLOWING_ME\" INTEGER NOT NULL ," + // 2: is_following_me
                "\"FOLLOW_REQUESTED\" INTEGER NOT NULL ," + // 3: follow_requested
                "\"IGNORED_MY_FOLLOW_REQUEST\" INTEGER NOT NULL );"); // 4: ignored_my_follow_request
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RELATIONSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRelationship entity) {
        // The statement is reused between entities, so clearing first makes a skipped parameter
        // NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound ID inserts NULL into an INTEGER PRIMARY KEY column, so SQLite picks the row
        // id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // true is bound as 1L and false as 0L; readEntity treats any non-zero value as true.
        stmt.bindLong(2, entity.getIs_followed_by_me() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_following_me() ? 1L: 0L);
        stmt.bindLong(4, entity.getFollow_requested() ? 1L: 0L);
        stmt.bindLong(5, entity.getIgnored_my_follow_request() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRelationship entity) {
        // Same bindings for the platform SQLiteStatement; both overloads must change together when
        // a column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIs_followed_by_me() ? 1L: 0L);
        stmt.bindLong(3, entity.getIs_following_me() ? 1L: 0L);
        stmt.bindLong(4, entity.getFollow_requested() ? 1L: 0L);
        stmt.bindLong(5, entity.getIgnored_my_follow_request() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the same reader works
        // when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserRelationship readEntity(Cursor cursor, int offset) {
        UserRelationship entity = new UserRelationship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // is_followed_by_me
            cursor.getShort(offset + 2) != 0, // is_following_me
            cursor.getShort(offset + 3) != 0, // follow_requested
            cursor.getShort(offset + 4) != 0 // ignored_my_follow_request
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRelationship entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIs_followed_by_me(cursor.getShort(offset + 1) != 0);
        entity.setIs_following_me(cursor.getShort(offset + 2) != 0);
        entity.setFollow_requested(cursor.getShort(offset + 3) != 0);
        entity.setIgnored_my_follow_request(cursor.getShort(offset + 4) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(UserRelationship entity, long rowId) {
        // rowId is the key SQLite assigned on insert; storing it makes hasKey return true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserRelationship entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserRelationship entity) {
        // Unlike getKey this does not check for a null entity, so callers must pass one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserRelationship entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and passes it the session this DAO was
        // built with.
        entity.__setDaoSession(daoSession);
    }

}

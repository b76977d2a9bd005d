/*
 * Maps UserContext entities to the two-column USER_CONTEXT table for greenDAO. The static methods
 * create and drop the table, bindValues writes an entity into statement slots 1 and 2, and the
 * readEntity overloads build or refill an entity from a cursor starting at a column offset. The
 * column order in Properties, the CREATE TABLE text, the bind indexes and the cursor offsets must
 * all match. attachEntity hands this DAO's session to each entity so the entity's own delete,
 * update and refresh calls can reach this DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;
import android.support.v4.media.ViewHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_CONTEXT".
 */
public class UserContextDao extends AbstractDao<UserContext, Long> {

    public static final String TABLENAME = "USER_CONTEXT";

    /**
     * Properties of entity UserContext.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property type is primitive long, matching the NOT NULL primary key column, so a
         * UserContext always carries some id value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Like_id = new Property(1, Long.class, "like_id", false, "LIKE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;


    public UserContextDao(DaoConfig config) {
        super(config);
    }

    public UserContextDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(final UserContext entity) {
        super.attachEntity(entity);
        // If daoSession is null here, UserContext sets its myDao to null, and its delete, update
        // and refresh then throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        SqlBuilder.execSql("CREATE TABLE ", constraint,
                "\"USER_CONTEXT\" (\"ID\" INTEGER PRIMARY KEY NOT NULL ,"
                        + "\"LIKE_ID\" INTEGER);", db);
    }


    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_CONTEXT\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserContext entity) {
        // like_id is bound only when non-null, so clearing first is needed: a cleared slot binds
        // as SQL NULL instead of keeping the previous entity's like_id.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long like_id = entity.getLike_id();
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserContext entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Long like_id = entity.getLike_id();
        if (like_id != null) {
            stmt.bindLong(2, like_id);
        }
    } 

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return ViewHelper.getLong(offset, 0, cursor);
    }     
    
    /** @inheritdoc */
    @Override
    public UserContext readEntity(Cursor cursor, int offset) {
        // id is read with no null check because its column is NOT NULL, while a NULL like_id
        // becomes a null Long.
        UserContext entity = new UserContext( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // like_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserContext entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setLike_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserContext entity) {
        // getId boxes a primitive long, so the key is never null for a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserContext entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    
    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public final Long updateKeyAfterInsert(UserContext entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, so SQLite's row id is the key itself; it is written
        // into the entity and returned as the new key.
        entity.setId(rowId);
        return rowId;
    }
    
}

/*
 * Maps UserCellar entities to the USER_CELLAR table for greenDAO: it creates and drops the table,
 * binds entity fields to statement parameters, and rebuilds entities from cursor rows. Column
 * order is fixed by the Properties ordinals, and every binding and cursor read depends on that
 * order. Nullable fields are skipped when bound, which leaves their parameter NULL, and are read
 * back as null. After an insert, the new row id is written into the entity. attachEntity passes
 * this DAO's session to each attached entity, which makes that entity's own delete, update and
 * refresh work.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;

/** 
 * DAO for table "USER_CELLAR".
 */
public class UserCellarDao extends AbstractDao<UserCellar, Long> {

    public static final String TABLENAME = "USER_CELLAR";

    /**
     * Properties of entity UserCellar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N of each property is its column's position: parameter N+1 in bindValues and
         * column offset+N in readKey and readEntity. Reordering a property means reordering all of
         * these places together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Local_cellar_id = new Property(1, long.class, "local_cellar_id", false, "LOCAL_CELLAR_ID");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
        public final static Property Comment = new Property(3, String.class, "comment", false, "COMMENT");
        public final static Property Created_at = new Property(4, java.util.Date.class, "created_at", false, "CREATED_AT");
        /**
         * Declared as String because the column holds the enum constant's name, so query
         * conditions on it compare against name strings such as type.name().
         */
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Transaction_type = new Property(6, String.class, "transaction_type", false, "TRANSACTION_TYPE");
    }

    /**
     * Kept so attachEntity can hand it to each entity. It stays null under the one-argument
     * constructor, so entities attached through such a DAO remain detached.
     */
    private DaoSession daoSession;

    public UserCellarDao(DaoConfig config) {
        super(config);
    }

    public UserCellarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_CELLAR"
        // (...), which does nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is an INTEGER PRIMARY KEY, SQLite assigns the row id when it is left NULL.
        // CREATED_AT is INTEGER because dates are stored as epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_CELLAR\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOCAL_CELLAR_ID\" INTEGER NOT NULL ," + // 1: local_cellar_id
                "\"COUNT\" INTEGER NOT NULL ," + // 2: count
                "\"COMMENT\" TEXT," + // 3: comment
                "\"CREATED_AT\" INTEGER," + // 4: created_at
                "\"TYPE\" TEXT," + // 5: type
                "\"TRANSACTION_TYPE\" TEXT);"); // 6: transaction_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_CELLAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCellar entity) {
        // Clears earlier values so a reused statement keeps none of the previous entity's
        // parameters. Any parameter skipped below therefore binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks a new row id on insert, and
        // updateKeyAfterInsert copies that id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLocal_cellar_id());
        stmt.bindLong(3, entity.getCount());

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Milliseconds since the epoch; readEntity rebuilds the Date from the same number.
            stmt.bindLong(5, created_at.getTime());
        }

        CellarHistoryType type = entity.getType();
        if (type != null) {
            // Writes the constant's name, which CellarHistoryType.valueOf reverses on read.
            stmt.bindString(6, type.name());
        }

        String transaction_type = entity.getTransaction_type();
        if (transaction_type != null) {
            stmt.bindString(7, transaction_type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCellar entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLocal_cellar_id());
        stmt.bindLong(3, entity.getCount());

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(4, comment);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(5, created_at.getTime());
        }

        CellarHistoryType type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type.name());
        }

        String transaction_type = entity.getTransaction_type();
        if (transaction_type != null) {
            stmt.bindString(7, transaction_type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCellar readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row, starting at column offset. Nullable columns become
        // null, while LOCAL_CELLAR_ID and COUNT are read straight into primitives. If TYPE holds a
        // name that CellarHistoryType does not declare, valueOf throws IllegalArgumentException.
        UserCellar entity = new UserCellar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // local_cellar_id
            cursor.getInt(offset + 2), // count
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // comment
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // created_at
            cursor.isNull(offset + 5) ? null : CellarHistoryType.valueOf(cursor.getString(offset + 5)), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // transaction_type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserCellar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocal_cellar_id(cursor.getLong(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setComment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setType(cursor.isNull(offset + 5) ? null : CellarHistoryType.valueOf(cursor.getString(offset + 5)));
        entity.setTransaction_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserCellar entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity, so later update, delete or
        // refresh calls can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserCellar entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCellar entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on this table.
        return true;
    }

    @Override
    protected final void attachEntity(UserCellar entity) {
        super.attachEntity(entity);
        // Runs after the base class hook and gives the entity this DAO's session, so its active
        // methods stop throwing DaoException.
        entity.__setDaoSession(daoSession);
    }

}

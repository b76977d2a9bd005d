/*
 * Maps WineStyleRelated entities to the three-column WINE_STYLE_RELATED table for greenDAO's
 * AbstractDao. The two bindValues overloads write a row from the entity's getters, and the
 * readEntity overloads rebuild or refill an entity from a cursor at a given offset. The key column
 * _id is shared by readKey, getKey and updateKeyAfterInsert. After an insert, the generated row id
 * is copied back into the entity, and attachEntity gives the entity the session it needs for its
 * own delete, update and refresh.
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
 * DAO for table "WINE_STYLE_RELATED".
 */
public class WineStyleRelatedDao extends AbstractDao<WineStyleRelated, Long> {

    public static final String TABLENAME = "WINE_STYLE_RELATED";

    /**
     * Properties of entity WineStyleRelated.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column position 0 is the primary key, stored in _id. The positions here must match the
         * cursor offsets in readEntity and the bind indexes minus one in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Related_id = new Property(2, Long.class, "related_id", false, "RELATED_ID");
    }

    /**
     * Null when the single-argument constructor is used, so entities attached through that DAO
     * stay detached.
     */
    private DaoSession daoSession;

    public WineStyleRelatedDao(DaoConfig config) {
        super(config);
    }

    public WineStyleRelatedDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All three columns are nullable. Because _id is INTEGER PRIMARY KEY, a NULL id on insert
        // receives a new row id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_RELATED\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"RELATED_ID\" INTEGER);"); // 2: related_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_RELATED\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleRelated entity) {
        // Clearing first matters because the statement is reused: a null style_id or related_id is
        // skipped rather than bound, and must end up NULL instead of holding the last entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleRelated entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type. The two
        // must list the same columns at the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long related_id = entity.getRelated_id();
        if (related_id != null) {
            stmt.bindLong(3, related_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleRelated readEntity(Cursor cursor, int offset) {
        // Each nullable INTEGER column becomes a null Long when the cursor holds NULL, instead of
        // the 0 that getLong would give.
        WineStyleRelated entity = new WineStyleRelated( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // related_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleRelated entity, int offset) {
        // Refills an existing instance in place, overwriting all three fields, including with
        // nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRelated_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleRelated entity, long rowId) {
        // For example, if the entity had a null id and SQLite assigned row 12, the entity's id
        // becomes 12 and 12 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleRelated entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleRelated entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineStyleRelated entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, so the entity gains access to this
        // DAO through the session.
        entity.__setDaoSession(daoSession);
    }

}

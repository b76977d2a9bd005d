/*
 * Maps WineStyleLevelUp entities to rows of the WINE_STYLE_LEVEL_UP SQLite table and back for
 * greenDAO's AbstractDao. The two bindValues overloads write an entity into a prepared statement
 * in column order. readKey and the two readEntity overloads read columns from a cursor, starting
 * at a given offset. After an insert, updateKeyAfterInsert copies the new row id into the entity,
 * and attachEntity hands the session to the entity so its own delete, update and refresh calls
 * work.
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
 * DAO for table "WINE_STYLE_LEVEL_UP".
 */
public class WineStyleLevelUpDao extends AbstractDao<WineStyleLevelUp, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL_UP";

    /**
     * Properties of entity WineStyleLevelUp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It must equal the cursor offset used in
         * readEntity and be one less than the bind index in bindValues. Id is the primary key and
         * maps to the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Style_id = new Property(1, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(2, Long.class, "level_id", false, "LEVEL_ID");
        /**
         * A primitive boolean, so it is never null, which matches the NOT NULL column.
         */
        public final static Property Animated = new Property(3, boolean.class, "animated", false, "ANIMATED");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null on,
     * leaving entities without a session.
     */
    private DaoSession daoSession;

    public WineStyleLevelUpDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelUpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite fills it with a new row id when an insert
        // leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_LEVEL_UP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STYLE_ID\" INTEGER," + // 1: style_id
                "\"LEVEL_ID\" INTEGER," + // 2: level_id
                "\"ANIMATED\" INTEGER NOT NULL );"); // 3: animated
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_LEVEL_UP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleLevelUp entity) {
        // Statements are reused across entities, so bindings are cleared first. Otherwise a null
        // field, which is skipped below, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        // Stored as 1 or 0 and always bound, because the column is NOT NULL.
        stmt.bindLong(4, entity.getAnimated() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleLevelUp entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(2, style_id);
        }

        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        stmt.bindLong(4, entity.getAnimated() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleLevelUp readEntity(Cursor cursor, int offset) {
        // Columns are read in the constructor's argument order. animated is true for any non-zero
        // stored value, so 1 gives true and 0 gives false.
        WineStyleLevelUp entity = new WineStyleLevelUp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // level_id
            cursor.getShort(offset + 3) != 0 // animated
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleLevelUp entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLevel_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAnimated(cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleLevelUp entity, long rowId) {
        // For example, inserting an entity with a null id that SQLite stores as row 7 sets the
        // entity's id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleLevelUp entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleLevelUp entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineStyleLevelUp entity) {
        // The base class registers the entity first, then the session is set so that the entity's
        // active methods can reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

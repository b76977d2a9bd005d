/*
 * Maps WineStyleLevel objects, each an id, a name and a thresholds_ratings_count, to rows of the
 * WINE_STYLE_LEVEL table. The columns follow the ordinal order in Properties, and that order links
 * createTable, bindValues (parameter ordinal + 1) and readEntity (cursor offset + ordinal).
 * AbstractDao calls these hooks for insert, update and load, and attachEntity gives each entity
 * its session so that the entity's own delete, update and refresh can reach this DAO.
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
 * DAO for table "WINE_STYLE_LEVEL".
 */
public class WineStyleLevelDao extends AbstractDao<WineStyleLevel, Long> {

    public static final String TABLENAME = "WINE_STYLE_LEVEL";

    /**
     * Properties of entity WineStyleLevel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 flagged as primary key; readKey and readEntity read it at the row's offset,
         * and bindValues binds it at index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Thresholds_ratings_count = new Property(2, Integer.class, "thresholds_ratings_count", false, "THRESHOLDS_RATINGS_COUNT");
    }

    /**
     * Null when built with the one-argument constructor, in which case attached WineStyleLevel
     * objects get a null DAO and their active-entity methods throw DaoException.
     */
    private DaoSession daoSession;

    public WineStyleLevelDao(DaoConfig config) {
        super(config);
    }

    public WineStyleLevelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three columns are in ordinal order, and ID INTEGER PRIMARY KEY aliases SQLite's
        // rowid, which updateKeyAfterInsert relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_STYLE_LEVEL\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"THRESHOLDS_RATINGS_COUNT\" INTEGER);"); // 2: thresholds_ratings_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_STYLE_LEVEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineStyleLevel entity) {
        // Clearing makes skipped null fields bind as NULL instead of keeping values left from the
        // previous entity on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // Unboxed and widened to long for binding; readEntity reads it back with getInt.
        Integer thresholds_ratings_count = entity.getThresholds_ratings_count();
        if (thresholds_ratings_count != null) {
            stmt.bindLong(3, thresholds_ratings_count);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineStyleLevel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer thresholds_ratings_count = entity.getThresholds_ratings_count();
        if (thresholds_ratings_count != null) {
            stmt.bindLong(3, thresholds_ratings_count);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineStyleLevel readEntity(Cursor cursor, int offset) {
        WineStyleLevel entity = new WineStyleLevel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // thresholds_ratings_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineStyleLevel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThresholds_ratings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineStyleLevel entity, long rowId) {
        // Copies SQLite's row id into the entity; for example, rowid 3 becomes id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineStyleLevel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineStyleLevel entity) {
        // Requires a non-null entity, unlike getKey; a null id means the row has not been
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineStyleLevel entity) {
        super.attachEntity(entity);
        // Sets the entity's session and, through it, the WineStyleLevelDao that its delete, update
        // and refresh use.
        entity.__setDaoSession(daoSession);
    }

}

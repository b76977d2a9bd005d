/*
 * Stores Volume objects as rows of the three-column VOLUME table through greenDAO's AbstractDao,
 * keyed by the nullable Long id. Writes go through bindValues, which fills statement parameters 1
 * to 3 from the entity's getters. Reads go through readKey and the two readEntity methods, which
 * take columns from a cursor starting at a given offset. After an insert the database row id is
 * copied back into the entity, and each entity the DAO attaches receives the DaoSession given at
 * construction. The column order in createTable, the Property ordinals, the bind positions and the
 * cursor offsets must all agree.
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
 * DAO for table "VOLUME".
 */
public class VolumeDao extends AbstractDao<Volume, Long> {

    public static final String TABLENAME = "VOLUME";

    /**
     * Properties of entity Volume.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal (0 to 2) equals the cursor offset used for that column in
         * readEntity and is one less than its bind position in bindValues; Id is the only one
         * flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Short_name = new Property(2, String.class, "short_name", false, "SHORT_NAME");
    }

    /**
     * Stays null when the one-argument constructor is used, so attachEntity then passes a null
     * session to each attached entity.
     */
    private DaoSession daoSession;

    public VolumeDao(DaoConfig config) {
        super(config);
    }

    public VolumeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are created in the same order as the Property ordinals. Declaring ID as INTEGER
        // PRIMARY KEY makes it SQLite's row id, so a row inserted with a NULL id gets a key
        // assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"VOLUME\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SHORT_NAME\" TEXT);"); // 2: short_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOLUME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Volume entity) {
        // Clearing first resets every parameter to NULL, so a null field, which is skipped below,
        // is written as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets SQLite choose the key on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String short_name = entity.getShort_name();
        if (short_name != null) {
            stmt.bindString(3, short_name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Volume entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String short_name = entity.getShort_name();
        if (short_name != null) {
            stmt.bindString(3, short_name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row, so the key sits at offset +
        // 0; a SQL NULL gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Volume readEntity(Cursor cursor, int offset) {
        Volume entity = new Volume( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // short_name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Volume entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShort_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Volume entity, long rowId) {
        // Copies the row id assigned on insert into the entity; a Volume saved with a null id that
        // SQLite stores as row 7 afterwards has id 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Volume entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Volume entity) {
        // Unlike getKey, this dereferences entity with no null check, so callers must pass a
        // non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Volume entity) {
        super.attachEntity(entity);
        // Runs after the base attach and hands the entity the same session this DAO holds.
        entity.__setDaoSession(daoSession);
    }

}

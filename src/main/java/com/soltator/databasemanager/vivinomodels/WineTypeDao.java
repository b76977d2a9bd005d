/*
 * Maps WineType entities to the WINE_TYPE table for greenDAO's AbstractDao. The table has an
 * integer key in column ID plus two text columns, a name and background_image_id. WineType uses
 * background_image_id as the key to look up a WineImage. The bindValues overloads write rows, and
 * the readEntity overloads and readKey read them back from a cursor at a given offset.
 * updateKeyAfterInsert and attachEntity finish an insert or load by setting the key and the
 * session on the entity.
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
 * DAO for table "WINE_TYPE".
 */
public class WineTypeDao extends AbstractDao<WineType, Long> {

    public static final String TABLENAME = "WINE_TYPE";

    /**
     * Properties of entity WineType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named ID here, not _id. Positions 0 to 2 match the cursor offsets and,
         * plus one, the bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Stored as text because WineType matches this value against a WineImage location string.
         */
        public final static Property Background_image_id = new Property(2, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    /**
     * Left null by the one-argument constructor, in which case attached entities cannot resolve
     * their background image.
     */
    private DaoSession daoSession;

    public WineTypeDao(DaoConfig config) {
        super(config);
    }

    public WineTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so an insert with a NULL id gets a SQLite-assigned row id.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_TYPE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BACKGROUND_IMAGE_ID\" TEXT);"); // 2: background_image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineType entity) {
        // Clears earlier bindings because null fields are skipped below and must become NULL, not
        // carry over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineType entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type, using the same
        // indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineType readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes a null String, not an empty one.
        WineType entity = new WineType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // background_image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineType entity, int offset) {
        // Refills an existing instance in place. The cached background image in WineType is not
        // touched here; its getter reloads when the id no longer matches.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackground_image_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineType entity, long rowId) {
        // For example, if SQLite assigns row 3 to an entity inserted without an id, the entity's
        // id becomes 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineType entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineType entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineType entity) {
        // Gives the entity the session that getBackgroundImage needs; without it that getter
        // throws DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

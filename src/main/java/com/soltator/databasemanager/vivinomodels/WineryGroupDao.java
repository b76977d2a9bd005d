/*
 * Maps WineryGroup objects to rows of a two-column SQLite table for greenDAO's AbstractDao, which
 * calls the overrides here. bindValues writes id and name into parameters 1 and 2, readKey and
 * readEntity read them back from columns offset and offset+1, and updateKeyAfterInsert stores the
 * id that SQLite assigns. Properties, createTable, bindValues and readEntity must all keep the
 * same column order.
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
 * DAO for table "WINERY_GROUP".
 */
public class WineryGroupDao extends AbstractDao<WineryGroup, Long> {

    public static final String TABLENAME = "WINERY_GROUP";

    /**
     * Properties of entity WineryGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's index, matching offset+0 and offset+1 in readEntity,
         * and the last is the column name used in SQL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    private DaoSession daoSession;

    public WineryGroupDao(DaoConfig config) {
        super(config);
    }

    public WineryGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "WINERY_GROUP", so a
        // repeated call does nothing instead of failing. ID is INTEGER PRIMARY KEY, so SQLite
        // fills it with the row id when it is inserted as NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_GROUP\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineryGroup entity) {
        // Earlier values are cleared first, so a null id or name goes in as NULL rather than as
        // whatever a reused statement last held.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineryGroup entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor row, so with offset 3 the
        // key is column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineryGroup readEntity(Cursor cursor, int offset) {
        WineryGroup entity = new WineryGroup( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryGroup entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineryGroup entity, long rowId) {
        // rowId is the value SQLite chose for ID, so an entity inserted with a null id and given
        // row 7 then returns 7 from getId().
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineryGroup entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryGroup entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineryGroup entity) {
        super.attachEntity(entity);
        // Without this, the entity's own delete, update and refresh throw DaoException, because
        // they need the DAO that the session supplies.
        entity.__setDaoSession(daoSession);
    }

}

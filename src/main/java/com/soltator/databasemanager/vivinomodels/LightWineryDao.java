/*
 * Stores LightWinery objects in a four-column SQLite table: an integer key plus nullable name,
 * region and country text. bindValues writes an entity's fields into insert or update parameters
 * and skips any null field. The two readEntity overloads either build a new entity from a cursor
 * row or refill an existing one. The Properties ordinals, the CREATE TABLE column order, the bind
 * indexes (ordinal plus one) and the cursor offsets describe the same layout and must move
 * together. After the base class tracks an entity, attachEntity gives it this DAO's session so its
 * own delete, update and refresh calls can reach the DAO.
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
 * DAO for table "LIGHT_WINERY".
 */
public class LightWineryDao extends AbstractDao<LightWinery, Long> {

    public static final String TABLENAME = "LIGHT_WINERY";

    /**
     * Properties of entity LightWinery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is named "ID", not "_id" as in some sibling tables, so queries
         * should take column names from these Property objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Region = new Property(2, String.class, "region", false, "REGION");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
    }

    /**
     * Null when the config-only constructor is used. Wineries attached through such a DAO get no
     * session, and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;

    public LightWineryDao(DaoConfig config) {
        super(config);
    }

    public LightWineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds "IF NOT EXISTS " only on request; otherwise SQLite rejects a second create of the
        // same table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_WINERY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"REGION\" TEXT," + // 2: region
                "\"COUNTRY\" TEXT);"); // 3: country
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_WINERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightWinery entity) {
        // A field that is null is simply not bound, so clearing beforehand is what makes it reach
        // the row as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each index is the property ordinal plus one: id
            // 1, name 2, region 3, country 4.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(3, region);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement. Both bind the same
     * indexes, so any column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LightWinery entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(3, region);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LightWinery readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first, so a NULL text column stays null in the entity rather
        // than being read through getString.
        LightWinery entity = new LightWinery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // region
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // country
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LightWinery entity, int offset) {
        // Overwrites every field of a caller-supplied instance in place, including setting fields
        // to null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(LightWinery entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so names the rowid; the rowid SQLite assigned on insert
        // becomes the entity's id and is returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LightWinery entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightWinery entity) {
        // Dereferences entity without a check, so a null entity is not accepted here, unlike in
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LightWinery entity) {
        // Order matters: the base class registers the entity first, then the entity receives the
        // session its active methods need.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

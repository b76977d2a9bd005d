/*
 * Maps CellarHistory objects to rows of one SQLite table of four integer columns keyed by
 * vintage_id, with greenDAO's AbstractDao driving the work. The base class calls bindValues to
 * fill insert and update statements, readKey and readEntity to turn cursor rows back into objects,
 * and updateKeyAfterInsert to store the generated row id. Column order is shared by the Properties
 * ordinals, the CREATE TABLE text, the 1-based bind indexes and the cursor offsets, so all four
 * must change together. attachEntity hands the session to each attached entity so its own delete,
 * update and refresh calls work.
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
 * DAO for table "CELLAR_HISTORY".
 */
public class CellarHistoryDao extends AbstractDao<CellarHistory, Long> {

    public static final String TABLENAME = "CELLAR_HISTORY";

    /**
     * Properties of entity CellarHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column, and ordinals double as cursor offsets, so Vintage_id is
         * read at offset + 0 and bound at index 1.
         */
        public final static Property Vintage_id = new Property(0, Long.class, "vintage_id", true, "VINTAGE_ID");
        public final static Property Added = new Property(1, int.class, "added", false, "ADDED");
        public final static Property Consumed = new Property(2, int.class, "consumed", false, "CONSUMED");
        public final static Property Available = new Property(3, int.class, "available", false, "AVAILABLE");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes that
     * null on, so attached entities throw DaoException from delete, update and refresh.
     */
    private DaoSession daoSession;

    public CellarHistoryDao(DaoConfig config) {
        super(config);
    }

    public CellarHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VINTAGE_ID is INTEGER PRIMARY KEY, so SQLite assigns the row id when the bound key is
        // NULL; the three counters are NOT NULL because the entity holds them as int.
        db.execSQL("CREATE TABLE " + constraint + "\"CELLAR_HISTORY\" (" + //
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: vintage_id
                "\"ADDED\" INTEGER NOT NULL ," + // 1: added
                "\"CONSUMED\" INTEGER NOT NULL ," + // 2: consumed
                "\"AVAILABLE\" INTEGER NOT NULL );"); // 3: available
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CELLAR_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CellarHistory entity) {
        // Statements are reused, so old bindings are cleared first; a null vintage_id then stays
        // NULL at index 1 and SQLite picks the key.
        stmt.clearBindings();

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
        stmt.bindLong(2, entity.getAdded());
        stmt.bindLong(3, entity.getConsumed());
        stmt.bindLong(4, entity.getAvailable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CellarHistory entity) {
        stmt.clearBindings();

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(1, vintage_id);
        }
        stmt.bindLong(2, entity.getAdded());
        stmt.bindLong(3, entity.getConsumed());
        stmt.bindLong(4, entity.getAvailable());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CellarHistory readEntity(Cursor cursor, int offset) {
        // With offset 2, as when these columns follow two others in a joined row, the key is read
        // from column 2 and available from column 5; the int columns skip null checks since the
        // table forbids NULL there.
        CellarHistory entity = new CellarHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vintage_id
            cursor.getInt(offset + 1), // added
            cursor.getInt(offset + 2), // consumed
            cursor.getInt(offset + 3) // available
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CellarHistory entity, int offset) {
        entity.setVintage_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdded(cursor.getInt(offset + 1));
        entity.setConsumed(cursor.getInt(offset + 2));
        entity.setAvailable(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(CellarHistory entity, long rowId) {
        // The generated row id overwrites the entity's key, so after an insert without a
        // vintage_id the object can be updated, refreshed or deleted by that id.
        entity.setVintage_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CellarHistory entity) {
        if(entity != null) {
            return entity.getVintage_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CellarHistory entity) {
        return entity.getVintage_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(CellarHistory entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Persists MarketSettings objects in a table keyed by an integer, with a country code that must be
 * unique and two flags stored as integers. bindValues writes each flag as 1 or 0, and readEntity
 * turns any nonzero value back into true, so a boolean survives a round trip. The country code is
 * bound only when non-null and read back as null from a NULL column. The Properties ordinals,
 * CREATE TABLE order, bind indexes and cursor offsets share one column layout. attachEntity hands
 * the DAO's session to each tracked entity so its own delete, update and refresh work.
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
 * DAO for table "MARKET_SETTINGS".
 */
public class MarketSettingsDao extends AbstractDao<MarketSettings, Long> {

    public static final String TABLENAME = "MARKET_SETTINGS";

    /**
     * Properties of entity MarketSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Country_code = new Property(1, String.class, "country_code", false, "COUNTRY_CODE");
        /**
         * Both flags are primitive booleans on the entity, so their INTEGER columns are declared
         * NOT NULL and always receive a value.
         */
        public final static Property Has_vc = new Property(2, boolean.class, "has_vc", false, "HAS_VC");
        public final static Property Has_deals = new Property(3, boolean.class, "has_deals", false, "HAS_DEALS");
    }

    private DaoSession daoSession;

    public MarketSettingsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Only this constructor keeps a session; with the config-only one, daoSession stays null and
     * attached entities cannot run their own delete, update or refresh.
     */
    public MarketSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNTRY_CODE is UNIQUE, so inserting a second row with an existing code fails with a
        // constraint error. SQLite treats NULLs as distinct under UNIQUE, so several rows with a
        // null code are allowed.
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_SETTINGS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COUNTRY_CODE\" TEXT UNIQUE ," + // 1: country_code
                "\"HAS_VC\" INTEGER NOT NULL ," + // 2: has_vc
                "\"HAS_DEALS\" INTEGER NOT NULL );"); // 3: has_deals
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketSettings entity) {
        // Clearing matters because a null country_code is left unbound, and that parameter must
        // then be SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
        // Flags are encoded as integers: has_vc true binds 1L, false binds 0L, and has_deals
        // follows the same rule at index 4.
        stmt.bindLong(3, entity.getHas_vc() ? 1L: 0L);
        stmt.bindLong(4, entity.getHas_deals() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketSettings entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String country_code = entity.getCountry_code();
        if (country_code != null) {
            stmt.bindString(2, country_code);
        }
        stmt.bindLong(3, entity.getHas_vc() ? 1L: 0L);
        stmt.bindLong(4, entity.getHas_deals() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarketSettings readEntity(Cursor cursor, int offset) {
        // The flags are decoded with getShort != 0, so a stored 1 reads as true, 0 as false, and
        // any other nonzero value also as true.
        MarketSettings entity = new MarketSettings( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // country_code
            cursor.getShort(offset + 2) != 0, // has_vc
            cursor.getShort(offset + 3) != 0 // has_deals
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketSettings entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCountry_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same decoding as the constructor path; the boolean columns are NOT NULL, so no null
        // check is made here.
        entity.setHas_vc(cursor.getShort(offset + 2) != 0);
        entity.setHas_deals(cursor.getShort(offset + 3) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(MarketSettings entity, long rowId) {
        // _id names the SQLite rowid, so the rowid assigned on insert becomes the entity's id and
        // is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketSettings entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketSettings entity) {
        // Calls getId on entity directly, so entity must be non-null, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(MarketSettings entity) {
        super.attachEntity(entity);
        // The session is passed only after the base class has registered the entity; without it,
        // the entity's delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}

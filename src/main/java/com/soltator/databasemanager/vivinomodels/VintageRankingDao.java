/*
 * Maps VintageRanking objects to and from rows of the VINTAGE_RANKING SQLite table through
 * greenDAO's AbstractDao, which calls these hooks when it writes, loads and refreshes entities.
 * The four ranking fields are RankingItem objects stored as TEXT. On the way in, bindValues turns
 * each one into a string with its own RankingItemConverter. On the way out, readEntity parses it
 * back with the same converter. The key is the primitive long ID column, and attachEntity hands
 * each attached entity the session given to the two-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.RankingItem;

import converters.RankingItemConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VINTAGE_RANKING".
 */
public class VintageRankingDao extends AbstractDao<VintageRanking, Long> {

    public static final String TABLENAME = "VINTAGE_RANKING";

    /**
     * Properties of entity VintageRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order used in createTable and the cursor offsets used
         * in readEntity. The bound parameter index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Global = new Property(3, String.class, "global", false, "GLOBAL");
        public final static Property Winery = new Property(4, String.class, "winery", false, "WINERY");
    };

    /**
     * There is one converter per column, and each one both writes and reads that column.
     */
    private final RankingItemConverter regionConverter = new RankingItemConverter();
    private final RankingItemConverter countryConverter = new RankingItemConverter();
    private final RankingItemConverter globalConverter = new RankingItemConverter();
    private final RankingItemConverter wineryConverter = new RankingItemConverter();
    /**
     * This stays null with the one-argument constructor, and attachEntity then passes null on to
     * the entity.
     */
    private DaoSession daoSession;


    public VintageRankingDao(DaoConfig config) {
        super(config);
    }
    
    public VintageRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, calling this on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGION\" TEXT," + // 1: region
                "\"COUNTRY\" TEXT," + // 2: country
                "\"GLOBAL\" TEXT," + // 3: global
                "\"WINERY\" TEXT);"); // 4: winery
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_RANKING\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VintageRanking entity) {
        // Null fields are skipped rather than bound, so clearing first makes them NULL instead of
        // keeping a value left from an earlier entity on a reused statement.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so ID is parameter 1 and region, country, global and
        // winery are parameters 2 to 5.
        stmt.bindLong(1, entity.getId());
 
        RankingItem region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, regionConverter.toDatabaseValue(region));
        }
 
        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, countryConverter.toDatabaseValue(country));
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, globalConverter.toDatabaseValue(global));
        }
 
        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, wineryConverter.toDatabaseValue(winery));
        }
    }

    /**
     * This binds the same way as the DatabaseStatement overload, for the plain Android statement
     * type, so a change to one must be copied to the other.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VintageRanking entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        RankingItem region = entity.getRegion();
        if (region != null) {
            stmt.bindString(2, regionConverter.toDatabaseValue(region));
        }
 
        RankingItem country = entity.getCountry();
        if (country != null) {
            stmt.bindString(3, countryConverter.toDatabaseValue(country));
        }
 
        RankingItem global = entity.getGlobal();
        if (global != null) {
            stmt.bindString(4, globalConverter.toDatabaseValue(global));
        }
 
        RankingItem winery = entity.getWinery();
        if (winery != null) {
            stmt.bindString(5, wineryConverter.toDatabaseValue(winery));
        }
    }

    @Override
    public final void attachEntity(VintageRanking entity) {
        // After the base class attaches the entity, the entity is given this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VintageRanking entity) {
        // This returns null only for a null entity; otherwise the primitive id is boxed, so an id
        // of zero comes back as 0, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageRanking entity) {
        // The id is a primitive long, so whether a key is present can't be told from its value;
        // this method throws whenever it is called.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is NOT NULL, so it is read with getLong and no null check.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public VintageRanking readEntity(Cursor cursor, int offset) {
        // With offset 0, region comes from column 1 and winery from column 4; a NULL column gives
        // a null field without calling the converter.
        VintageRanking entity = new VintageRanking( //
            cursor.getLong(offset + 0), // id
            (cursor.isNull(offset + 1) ? null : regionConverter.fromDatabaseValue(cursor.getString(offset + 1))), // region
            (cursor.isNull(offset + 2) ? null : countryConverter.fromDatabaseValue(cursor.getString(offset + 2))), // country
            (cursor.isNull(offset + 3) ? null : globalConverter.fromDatabaseValue(cursor.getString(offset + 3))), // global
            (cursor.isNull(offset + 4) ? null : wineryConverter.fromDatabaseValue(cursor.getString(offset + 4))) // winery
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageRanking entity, int offset) {
        // This refills an existing entity in the same column order as the constructing form above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : regionConverter.fromDatabaseValue(cursor.getString(offset + 1)));
        entity.setCountry(cursor.isNull(offset + 2) ? null : countryConverter.fromDatabaseValue(cursor.getString(offset + 2)));
        entity.setGlobal(cursor.isNull(offset + 3) ? null : globalConverter.fromDatabaseValue(cursor.getString(offset + 3)));
        entity.setWinery(cursor.isNull(offset + 4) ? null : wineryConverter.fromDatabaseValue(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageRanking entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY and so holds the SQLite row id; storing rowId keeps the
        // entity in step with its new row.
        entity.setId(rowId);
        return rowId;
    }
    
}

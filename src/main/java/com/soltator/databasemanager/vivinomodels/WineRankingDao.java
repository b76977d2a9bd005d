/*
 * Maps WineRanking objects to rows of the WINE_RANKING table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity into a statement, and
 * the readEntity methods rebuild one from a cursor. Every RankingItem field goes through its own
 * RankingItemConverter, becoming a TEXT column on write and an object again on read, with null
 * kept as SQL NULL both ways. Column order is fixed as id, region, country, global, winery,
 * wine_type. Statement parameters 1 to 6 and cursor columns offset+0 to offset+5 must match the
 * Properties ordinals and the CREATE TABLE order.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;
import android.support.v4.media.ViewHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.RankingItem;

import converters.RankingItemConverter;

/** 
 * DAO for table "WINE_RANKING".
*/
public class WineRankingDao extends AbstractDao<WineRanking, Long> {

    public static final String TABLENAME = "WINE_RANKING";

    /**
     * Properties of entity WineRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the table's column order; the ranking columns are declared as
         * String because that is their converted, stored form, not the RankingItem held by the
         * entity.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Region = new Property(1, String.class, "region", false, "REGION");
        public final static Property Country = new Property(2, String.class, "country", false, "COUNTRY");
        public final static Property Global = new Property(3, String.class, "global", false, "GLOBAL");
        public final static Property Winery = new Property(4, String.class, "winery", false, "WINERY");
        public final static Property Wine_type = new Property(5, String.class, "wine_type", false, "WINE_TYPE");
    }

    /**
     * One converter per column, used in both directions, so a RankingItem written through
     * toDatabaseValue is rebuilt by the same converter's fromDatabaseValue.
     */
    private final RankingItemConverter regionConverter = new RankingItemConverter();
    private final RankingItemConverter countryConverter = new RankingItemConverter();
    private final RankingItemConverter globalConverter = new RankingItemConverter();
    private final RankingItemConverter wineryConverter = new RankingItemConverter();
    private final RankingItemConverter wine_typeConverter = new RankingItemConverter();

    /**
     * Null when built with the config-only constructor, in which case attachEntity leaves attached
     * entities without a DAO and their delete, refresh and update throw.
     */
    private DaoSession daoSession;


    public WineRankingDao(DaoConfig config) {
        super(config);
    }
    
    public WineRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY and so serves as SQLite's rowid; the five ranking columns are
        // nullable TEXT holding converter output.
        SqlBuilder.execute("CREATE TABLE ", constraint, "\"WINE_RANKING\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"REGION\" TEXT," + // 1: region
                "\"COUNTRY\" TEXT," + // 2: country
                "\"GLOBAL\" TEXT," + // 3: global
                "\"WINERY\" TEXT," + // 4: winery
                "\"WINE_TYPE\" TEXT);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_RANKING\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineRanking entity) {
        // Clearing first makes a parameter skipped below for a null field bind as NULL rather than
        // keep a value from the previous entity bound to the same statement.
        stmt.clearBindings();
        // The id is always bound, even when it is 0, so inserts write the entity's own id instead
        // of letting SQLite choose one.
        stmt.bindLong(1, entity.getId());
 
        // Example: a non-null region becomes the string from regionConverter at parameter 2; a
        // null region leaves parameter 2 unbound, stored as NULL.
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
 
        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, wine_typeConverter.toDatabaseValue(wine_type));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineRanking entity) {
        // Same binding as the DatabaseStatement version; both must change together or the two
        // statement paths will store different rows.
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
 
        RankingItem wine_type = entity.getWine_type();
        if (wine_type != null) {
            stmt.bindString(6, wine_typeConverter.toDatabaseValue(wine_type));
        }
    }

    @Override
    public final void attachEntity(WineRanking entity) {
        // Registers the entity with the base DAO first, then hands it the session so its own
        // delete, refresh and update calls reach this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key through ViewHelper with the row offset and column index 0, the ID column.
        return ViewHelper.getLong(offset, 0, cursor);
    }    

    @Override
    public WineRanking readEntity(Cursor cursor, int offset) {
        // Each ranking column is checked with isNull before conversion, so a NULL column yields a
        // null field and the converter only sees stored strings. With offset 2, for example, id
        // comes from cursor column 2, region from column 3 and wine_type from column 7.
        WineRanking entity = new WineRanking( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : regionConverter.fromDatabaseValue(cursor.getString(offset + 1)), // region
            cursor.isNull(offset + 2) ? null : countryConverter.fromDatabaseValue(cursor.getString(offset + 2)), // country
            cursor.isNull(offset + 3) ? null : globalConverter.fromDatabaseValue(cursor.getString(offset + 3)), // global
            cursor.isNull(offset + 4) ? null : wineryConverter.fromDatabaseValue(cursor.getString(offset + 4)), // winery
            cursor.isNull(offset + 5) ? null : wine_typeConverter.fromDatabaseValue(cursor.getString(offset + 5)) // wine_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WineRanking entity, int offset) {
        // Refills an existing object in place in the same column order as the constructor path;
        // every field is overwritten, a NULL column included.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRegion(cursor.isNull(offset + 1) ? null : regionConverter.fromDatabaseValue(cursor.getString(offset + 1)));
        entity.setCountry(cursor.isNull(offset + 2) ? null : countryConverter.fromDatabaseValue(cursor.getString(offset + 2)));
        entity.setGlobal(cursor.isNull(offset + 3) ? null : globalConverter.fromDatabaseValue(cursor.getString(offset + 3)));
        entity.setWinery(cursor.isNull(offset + 4) ? null : wineryConverter.fromDatabaseValue(cursor.getString(offset + 4)));
        entity.setWine_type(cursor.isNull(offset + 5) ? null : wine_typeConverter.fromDatabaseValue(cursor.getString(offset + 5)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(WineRanking entity, long rowId) {
        // The ID column aliases SQLite's rowid, so the new row's id is copied back into the entity
        // and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WineRanking entity) {
        // Boxes the primitive id, so the result is null only for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(WineRanking entity) {
        // Throws for every entity, so code working with this DAO cannot use hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

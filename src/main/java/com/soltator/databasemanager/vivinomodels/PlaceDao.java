/*
 * Maps Place entities to and from rows of the PLACE table through greenDAO's AbstractDao hooks.
 * The ordinals in Properties, the column order in createTable, the 1-based bind positions in both
 * bindValues overloads and the cursor offsets in both readEntity overloads all describe the same
 * sixteen columns, so a column change must be made in all of them together. LOCAL_ID is the key:
 * getKey and hasKey read it from the entity, readKey reads it from a cursor, and
 * updateKeyAfterInsert writes the new row id back into it. Address values pass through
 * AddressConverter as text in both directions.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.Address;

import org.greenrobot.greendao.internal.DaoConfig;

import converters.AddressConverter;

/** 
 * DAO for table "PLACE".
*/
public class PlaceDao extends AbstractDao<Place, Long> {

    /**
     * Same name as the quoted literal written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "PLACE";

    /** Properties of entity Place. */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset read in readEntity
         * and one less than the bind position in bindValues; only Local_id is flagged as the
         * primary key.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public final static Property Website = new Property(4, String.class, "website", false, "WEBSITE");
        /**
         * Booleans use the primitive type and are stored as INTEGER 0 or 1, so they can never be
         * null.
         */
        public final static Property Has_verified_wine_list = new Property(5, boolean.class, "has_verified_wine_list", false, "HAS_VERIFIED_WINE_LIST");
        public final static Property Sells_wine = new Property(6, boolean.class, "sells_wine", false, "SELLS_WINE");
        public final static Property Lat = new Property(7, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(8, Double.class, "lng", false, "LNG");
        /**
         * The three counts are primitive longs, matching their NOT NULL columns.
         */
        public final static Property Vintages_count = new Property(9, long.class, "vintages_count", false, "VINTAGES_COUNT");
        public final static Property Bought_vintages_count = new Property(10, long.class, "bought_vintages_count", false, "BOUGHT_VINTAGES_COUNT");
        public final static Property User_vintages_count = new Property(11, long.class, "user_vintages_count", false, "USER_VINTAGES_COUNT");
        public final static Property Foursquare = new Property(12, String.class, "foursquare", false, "FOURSQUARE");
        public final static Property Google_places = new Property(13, String.class, "google_places", false, "GOOGLE_PLACES");
        public final static Property Online = new Property(14, boolean.class, "online", false, "ONLINE");
        /**
         * Declared as String because the column holds the text form produced by AddressConverter,
         * not the Address object.
         */
        public final static Property Address = new Property(15, String.class, "address", false, "ADDRESS");
    }
    private final AddressConverter addressConverter = new AddressConverter();

    /**
     * Stays null when the one-argument constructor is used; attachEntity hands this value to each
     * entity either way.
     */
    private DaoSession daoSession;


    public PlaceDao(DaoConfig config) {
        super(config);
    }
    
    public PlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes SQLite leave an existing table in place instead of failing;
        // otherwise an empty string fills that slot.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL columns match the fields that bindValues binds unconditionally, and nullable
        // columns match the fields it skips when null. ID is UNIQUE, so two places cannot share a
        // non-null id, while SQLite still allows several rows with a NULL id.
        SqlBuilder.executeConcatenated("CREATE TABLE ", constraint, "\"PLACE\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"CATEGORY\" TEXT," + // 3: category
                "\"WEBSITE\" TEXT," + // 4: website
                "\"HAS_VERIFIED_WINE_LIST\" INTEGER NOT NULL ," + // 5: has_verified_wine_list
                "\"SELLS_WINE\" INTEGER NOT NULL ," + // 6: sells_wine
                "\"LAT\" REAL," + // 7: lat
                "\"LNG\" REAL," + // 8: lng
                "\"VINTAGES_COUNT\" INTEGER NOT NULL ," + // 9: vintages_count
                "\"BOUGHT_VINTAGES_COUNT\" INTEGER NOT NULL ," + // 10: bought_vintages_count
                "\"USER_VINTAGES_COUNT\" INTEGER NOT NULL ," + // 11: user_vintages_count
                "\"FOURSQUARE\" TEXT," + // 12: foursquare
                "\"GOOGLE_PLACES\" TEXT," + // 13: google_places
                "\"ONLINE\" INTEGER NOT NULL ," + // 14: online
                "\"ADDRESS\" TEXT);", db); // 15: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"PLACE\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Place entity) {
        // Clearing turns every slot into NULL, so a field skipped below because it is null is
        // stored as NULL rather than keeping a value bound for an earlier entity when the
        // statement is reused.
        stmt.clearBindings();
 
        // Bind positions are 1-based, so local_id with ordinal 0 goes to position 1. Leaving it
        // unbound when null lets SQLite assign a fresh LOCAL_ID on insert.
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Bound without a null check, so name must be non-null to satisfy the NOT NULL column.
        stmt.bindString(3, entity.getName());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(5, website);
        }
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(6, entity.getHas_verified_wine_list() ? 1L: 0L);
        stmt.bindLong(7, entity.getSells_wine() ? 1L: 0L);
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(8, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(9, lng);
        }
        // Primitive counts are always bound, so these columns never receive NULL from this method.
        stmt.bindLong(10, entity.getVintages_count());
        stmt.bindLong(11, entity.getBought_vintages_count());
        stmt.bindLong(12, entity.getUser_vintages_count());
 
        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(13, foursquare);
        }
 
        String google_places = entity.getGoogle_places();
        if (google_places != null) {
            stmt.bindString(14, google_places);
        }
        stmt.bindLong(15, entity.getOnline() ? 1L: 0L);
 
        // A null address leaves position 16 NULL, which readEntity reads back as null without
        // calling the converter.
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, AddressConverter.convertToDatabaseValue(address));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement; the
     * two must stay identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Place entity) {
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindString(3, entity.getName());
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(5, website);
        }
        stmt.bindLong(6, entity.getHas_verified_wine_list() ? 1L: 0L);
        stmt.bindLong(7, entity.getSells_wine() ? 1L: 0L);
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(8, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(9, lng);
        }
        stmt.bindLong(10, entity.getVintages_count());
        stmt.bindLong(11, entity.getBought_vintages_count());
        stmt.bindLong(12, entity.getUser_vintages_count());
 
        String foursquare = entity.getFoursquare();
        if (foursquare != null) {
            stmt.bindString(13, foursquare);
        }
 
        String google_places = entity.getGoogle_places();
        if (google_places != null) {
            stmt.bindString(14, google_places);
        }
        stmt.bindLong(15, entity.getOnline() ? 1L: 0L);
 
        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(16, AddressConverter.convertToDatabaseValue(address));
        }
    }

    @Override
    public final void attachEntity(Place entity) {
        super.attachEntity(entity);
        // Runs after the base attach and gives the entity this DAO's session, which is null when
        // the DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(Place entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Place entity) {
        // True once local_id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset, so with offset 3 it comes from cursor
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public Place readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order starting at offset; with offset 0, sells_wine comes
        // from column 6 and address from column 15. Nullable columns are checked with isNull
        // first, because the numeric Cursor getters return primitives and cannot yield null, while
        // NOT NULL columns are read directly.
        Place entity = new Place( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // website
            cursor.getShort(offset + 5) != 0, // has_verified_wine_list
            cursor.getShort(offset + 6) != 0, // sells_wine
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // lng
            cursor.getLong(offset + 9), // vintages_count
            cursor.getLong(offset + 10), // bought_vintages_count
            cursor.getLong(offset + 11), // user_vintages_count
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // foursquare
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // google_places
            cursor.getShort(offset + 14) != 0, // online
            cursor.isNull(offset + 15) ? null : AddressConverter.convertToEntityProperty(cursor.getString(offset + 15)) // address
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Place entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor path above.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWebsite(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHas_verified_wine_list(cursor.getShort(offset + 5) != 0);
        entity.setSells_wine(cursor.getShort(offset + 6) != 0);
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setLng(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setVintages_count(cursor.getLong(offset + 9));
        entity.setBought_vintages_count(cursor.getLong(offset + 10));
        entity.setUser_vintages_count(cursor.getLong(offset + 11));
        entity.setFoursquare(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGoogle_places(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOnline(cursor.getShort(offset + 14) != 0);
        // A NULL column gives a null address; otherwise the stored text goes back through
        // AddressConverter to rebuild the Address.
        entity.setAddress(cursor.isNull(offset + 15) ? null : AddressConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Place entity, long rowId) {
        // LOCAL_ID is declared INTEGER PRIMARY KEY, so it is the SQLite rowid, and the row id
        // returned by the insert is exactly the new local_id.
        entity.setLocal_id(rowId);
        return rowId;
    }
    
}

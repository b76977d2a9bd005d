/*
 * Maps saved search records between GarvoDexSearch objects and rows of the WINE_EXPLORER_SEARCH
 * table, as a greenDAO AbstractDao. createTable builds the table and its two indexes. On writes,
 * the base class hands a statement to one of the two bindValues overloads, which turn each field
 * into a column value; lists, the currency and the PairF values go through converter fields held
 * by this instance. On reads, readEntity turns a cursor row back into a new or existing object,
 * using the same converters in reverse. Properties, createTable, both bindValues methods and both
 * readEntity methods share one column order, so a change to one must be made in all.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.models.PairF;

import converters.CurrencyConverter;
import converters.IntegerListConverter;
import converters.LongListConverter;
import converters.PairFConverter;
import converters.StringListConverter;
import converters.WineTypeListConverter;

/** 
 * DAO for table "WINE_EXPLORER_SEARCH".
*/
public class GarvoDexSearchDao extends AbstractDao<GarvoDexSearch, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL, so renaming it here
     * alone would leave them on the old name.
     */
    public static final String TABLENAME = "WINE_EXPLORER_SEARCH";
    /**
     * Each column gets its own converter instance, even where several columns share a converter
     * class; a column's bindValues and readEntity calls always go through the same instance.
     */
    private final WineTypeListConverter wine_typesConverter = new WineTypeListConverter();
    private final CurrencyConverter currencyConverter = new CurrencyConverter();
    private final LongListConverter wine_style_idsConverter = new LongListConverter();
    private final LongListConverter grape_idsConverter = new LongListConverter();
    private final StringListConverter country_codesConverter = new StringListConverter();
    private final IntegerListConverter wine_yearsConverter = new IntegerListConverter();
    private final LongListConverter food_pairing_idsConverter = new LongListConverter();
    /**
     * Each PairF column is stored as the text from pairToString and rebuilt by stringToPair, so
     * whatever is written must parse back through the same converter.
     */
    private final PairFConverter acidityConverter = new PairFConverter();
    private final PairFConverter fizzinessConverter = new PairFConverter();
    private final PairFConverter intensityConverter = new PairFConverter();
    private final PairFConverter sweetnessConverter = new PairFConverter();
    private final PairFConverter tanninConverter = new PairFConverter();
    private final LongListConverter region_idsConverter = new LongListConverter();
    private final LongListConverter bottle_size_idsConverter = new LongListConverter();

    /**
     * Properties of entity GarvoDexSearch.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal: it equals the cursor offset used in readEntity and is
         * one less than the bind index in bindValues. Only Id has the primary-key flag set, and it
         * maps to the _id column. The Java type given is the stored form, so converted fields show
         * String rather than their entity type.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Wine_types = new Property(1, String.class, "wine_types", false, "WINE_TYPES");
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Price_range_minimum = new Property(3, Float.class, "price_range_minimum", false, "PRICE_RANGE_MINIMUM");
        public final static Property Price_range_maximum = new Property(4, Float.class, "price_range_maximum", false, "PRICE_RANGE_MAXIMUM");
        public final static Property Average_rating = new Property(5, Float.class, "average_rating", false, "AVERAGE_RATING");
        public final static Property Wine_style_ids = new Property(6, String.class, "wine_style_ids", false, "WINE_STYLE_IDS");
        public final static Property Grape_ids = new Property(7, String.class, "grape_ids", false, "GRAPE_IDS");
        public final static Property Country_codes = new Property(8, String.class, "country_codes", false, "COUNTRY_CODES");
        public final static Property Wine_years = new Property(9, String.class, "wine_years", false, "WINE_YEARS");
        public final static Property Food_pairing_ids = new Property(10, String.class, "food_pairing_ids", false, "FOOD_PAIRING_IDS");
        /**
         * Declared as Date but stored as INTEGER milliseconds, see bindValues and readEntity.
         */
        public final static Property Created_at = new Property(11, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property Acidity = new Property(12, String.class, "acidity", false, "ACIDITY");
        public final static Property Fizziness = new Property(13, String.class, "fizziness", false, "FIZZINESS");
        public final static Property Intensity = new Property(14, String.class, "intensity", false, "INTENSITY");
        public final static Property Sweetness = new Property(15, String.class, "sweetness", false, "SWEETNESS");
        public final static Property Tannin = new Property(16, String.class, "tannin", false, "TANNIN");
        public final static Property Wsa = new Property(17, Boolean.class, "wsa", false, "WSA");
        public final static Property Wsa_year = new Property(18, Integer.class, "wsa_year", false, "WSA_YEAR");
        public final static Property Natural = new Property(19, Boolean.class, "natural", false, "NATURAL");
        public final static Property Region_ids = new Property(20, String.class, "region_ids", false, "REGION_IDS");
        public final static Property Bottle_size_ids = new Property(21, String.class, "bottle_size_ids", false, "BOTTLE_SIZE_IDS");
    }

    /**
     * Session passed to each entity in attachEntity; it stays null when the single-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    /**
     * Without a session, attachEntity will hand entities a null session.
     */
    public GarvoDexSearchDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session so attachEntity can pass it on to every entity this DAO attaches.
     */
    public GarvoDexSearchDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on both CREATE INDEX statements. With true, a call
        // on a database that already has them changes nothing and raises no error; with false, it
        // fails on the first object that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here matches the Properties ordinals. _id as INTEGER PRIMARY KEY lets
        // SQLite assign the rowid when no id is bound, and CREATED_AT is the only column declared
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_EXPLORER_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WINE_TYPES\" TEXT," + // 1: wine_types
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"PRICE_RANGE_MINIMUM\" REAL," + // 3: price_range_minimum
                "\"PRICE_RANGE_MAXIMUM\" REAL," + // 4: price_range_maximum
                "\"AVERAGE_RATING\" REAL," + // 5: average_rating
                "\"WINE_STYLE_IDS\" TEXT," + // 6: wine_style_ids
                "\"GRAPE_IDS\" TEXT," + // 7: grape_ids
                "\"COUNTRY_CODES\" TEXT," + // 8: country_codes
                "\"WINE_YEARS\" TEXT," + // 9: wine_years
                "\"FOOD_PAIRING_IDS\" TEXT," + // 10: food_pairing_ids
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 11: created_at
                "\"ACIDITY\" TEXT," + // 12: acidity
                "\"FIZZINESS\" TEXT," + // 13: fizziness
                "\"INTENSITY\" TEXT," + // 14: intensity
                "\"SWEETNESS\" TEXT," + // 15: sweetness
                "\"TANNIN\" TEXT," + // 16: tannin
                "\"WSA\" INTEGER," + // 17: wsa
                "\"WSA_YEAR\" INTEGER," + // 18: wsa_year
                "\"NATURAL\" INTEGER," + // 19: natural
                "\"REGION_IDS\" TEXT," + // 20: region_ids
                "\"BOTTLE_SIZE_IDS\" TEXT);"); // 21: bottle_size_ids
        // Ascending index on CREATED_AT, which lets SQLite filter or sort by creation time without
        // scanning the whole table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_EXPLORER_SEARCH_CREATED_AT ON \"WINE_EXPLORER_SEARCH\"" +
                " (\"CREATED_AT\" ASC);");
        // The unique index covers only the ten columns after _id. Two rows that match in all ten
        // conflict even if they differ in tannin, region ids, natural or created_at. SQLite treats
        // NULLs as distinct in a unique index, so rows with NULL in any of the ten never conflict
        // here. An insert that breaks the index fails with a constraint error unless its conflict
        // clause says otherwise.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WINE_EXPLORER_SEARCH_WINE_TYPES_CURRENCY_PRICE_RANGE_MINIMUM_PRICE_RANGE_MAXIMUM_AVERAGE_RATING_WINE_STYLE_IDS_GRAPE_IDS_COUNTRY_CODES_WINE_YEARS_FOOD_PAIRING_IDS ON \"WINE_EXPLORER_SEARCH\"" +
                " (\"WINE_TYPES\" ASC,\"CURRENCY\" ASC,\"PRICE_RANGE_MINIMUM\" ASC,\"PRICE_RANGE_MAXIMUM\" ASC,\"AVERAGE_RATING\" ASC,\"WINE_STYLE_IDS\" ASC,\"GRAPE_IDS\" ASC,\"COUNTRY_CODES\" ASC,\"WINE_YEARS\" ASC,\"FOOD_PAIRING_IDS\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // In SQLite, dropping the table also drops both indexes made by createTable; with ifExists
        // false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_EXPLORER_SEARCH\"";
        db.execSQL(sql);
    }

    /**
     * Fills a compiled statement for greenDAO's Database wrapper. Bind indices are one-based, so
     * each column binds at its Properties ordinal plus one; for example, acidity has ordinal 12
     * and binds at 13. A null field is skipped and its parameter stays NULL.
     */
    @Override
    public final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GarvoDexSearch entity) {
        // Statements are reused across entities, so without this a field that is null now would
        // keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert stores NULL in _id and SQLite picks
        // the rowid, which updateKeyAfterInsert then copies back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // An empty list is non-null, so it still goes through the converter and gets bound; only a
        // null list leaves the column NULL.
        java.util.ArrayList<com.soltator.databasemanager.othermodels.WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            stmt.bindString(2, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        // Stored as the string from currencyToString and rebuilt by stringToCurrency in
        // readEntity.
        java.util.Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.currencyToString(currency));
        }
 
        // The Float widens to double for binding and comes back through getFloat in readEntity;
        // float to double and back is exact, so a stored price returns as the same float.
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(4, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(5, price_range_maximum);
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            stmt.bindDouble(6, average_rating);
        }
 
        java.util.ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(7, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        java.util.ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(8, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        java.util.ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(9, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        java.util.ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        java.util.ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(11, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
 
        // There is no null check here, matching the NOT NULL column: the entity must carry a date,
        // since getTime() on null throws before anything is written. The value is milliseconds
        // since the epoch.
        stmt.bindLong(12, entity.getCreated_at().getTime());
 
        // These five PairF fields, like wsa, natural, region ids and bottle size ids, lie outside
        // the unique index. A row that differs from an existing one only in these fields still
        // conflicts with it if the ten indexed columns match.
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindString(13, acidityConverter.pairToString(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(14, fizzinessConverter.pairToString(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(15, intensityConverter.pairToString(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(16, sweetnessConverter.pairToString(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            stmt.bindString(17, tanninConverter.pairToString(tannin));
        }
 
        // Booleans are stored as 1 or 0; readEntity reads any nonzero value back as true.
        Boolean wsa = entity.getWsa();
        if (wsa != null) {
            stmt.bindLong(18, wsa ? 1L: 0L);
        }
 
        // Widened from int to long for binding and read back with getInt.
        Integer wsa_year = entity.getWsa_year();
        if (wsa_year != null) {
            stmt.bindLong(19, wsa_year);
        }
 
        Boolean natural = entity.getNatural();
        if (natural != null) {
            stmt.bindLong(20, natural ? 1L: 0L);
        }
 
        java.util.ArrayList<Long> region_ids = entity.getRegion_ids();
        if (region_ids != null) {
            stmt.bindString(21, region_idsConverter.convertToDatabaseValue(region_ids));
        }
 
        java.util.ArrayList<Long> bottle_size_ids = entity.getBottle_size_ids();
        if (bottle_size_ids != null) {
            stmt.bindString(22, bottle_size_idsConverter.convertToDatabaseValue(bottle_size_ids));
        }
    }

    /**
     * Same binding as the overload above, but for Android's SQLiteStatement. The base class may
     * use either overload, so both must keep the same index order and null handling.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GarvoDexSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        java.util.ArrayList<com.soltator.databasemanager.othermodels.WineType> wine_types = entity.getWine_types();
        if (wine_types != null) {
            stmt.bindString(2, wine_typesConverter.convertToDatabaseValue(wine_types));
        }
 
        java.util.Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.currencyToString(currency));
        }
 
        Float price_range_minimum = entity.getPrice_range_minimum();
        if (price_range_minimum != null) {
            stmt.bindDouble(4, price_range_minimum);
        }
 
        Float price_range_maximum = entity.getPrice_range_maximum();
        if (price_range_maximum != null) {
            stmt.bindDouble(5, price_range_maximum);
        }
 
        Float average_rating = entity.getAverage_rating();
        if (average_rating != null) {
            stmt.bindDouble(6, average_rating);
        }
 
        java.util.ArrayList<Long> wine_style_ids = entity.getWine_style_ids();
        if (wine_style_ids != null) {
            stmt.bindString(7, wine_style_idsConverter.convertToDatabaseValue(wine_style_ids));
        }
 
        java.util.ArrayList<Long> grape_ids = entity.getGrape_ids();
        if (grape_ids != null) {
            stmt.bindString(8, grape_idsConverter.convertToDatabaseValue(grape_ids));
        }
 
        java.util.ArrayList<String> country_codes = entity.getCountry_codes();
        if (country_codes != null) {
            stmt.bindString(9, country_codesConverter.convertToDatabaseValue(country_codes));
        }
 
        java.util.ArrayList<Integer> wine_years = entity.getWine_years();
        if (wine_years != null) {
            stmt.bindString(10, wine_yearsConverter.convertToDatabaseValue(wine_years));
        }
 
        java.util.ArrayList<Long> food_pairing_ids = entity.getFood_pairing_ids();
        if (food_pairing_ids != null) {
            stmt.bindString(11, food_pairing_idsConverter.convertToDatabaseValue(food_pairing_ids));
        }
 
        stmt.bindLong(12, entity.getCreated_at().getTime());
 
        PairF acidity = entity.getAcidity();
        if (acidity != null) {
            stmt.bindString(13, acidityConverter.pairToString(acidity));
        }
 
        PairF fizziness = entity.getFizziness();
        if (fizziness != null) {
            stmt.bindString(14, fizzinessConverter.pairToString(fizziness));
        }
 
        PairF intensity = entity.getIntensity();
        if (intensity != null) {
            stmt.bindString(15, intensityConverter.pairToString(intensity));
        }
 
        PairF sweetness = entity.getSweetness();
        if (sweetness != null) {
            stmt.bindString(16, sweetnessConverter.pairToString(sweetness));
        }
 
        PairF tannin = entity.getTannin();
        if (tannin != null) {
            stmt.bindString(17, tanninConverter.pairToString(tannin));
        }
 
        Boolean wsa = entity.getWsa();
        if (wsa != null) {
            stmt.bindLong(18, wsa ? 1L: 0L);
        }
 
        Integer wsa_year = entity.getWsa_year();
        if (wsa_year != null) {
            stmt.bindLong(19, wsa_year);
        }
 
        Boolean natural = entity.getNatural();
        if (natural != null) {
            stmt.bindLong(20, natural ? 1L: 0L);
        }
 
        java.util.ArrayList<Long> region_ids = entity.getRegion_ids();
        if (region_ids != null) {
            stmt.bindString(21, region_idsConverter.convertToDatabaseValue(region_ids));
        }
 
        java.util.ArrayList<Long> bottle_size_ids = entity.getBottle_size_ids();
        if (bottle_size_ids != null) {
            stmt.bindString(22, bottle_size_idsConverter.convertToDatabaseValue(bottle_size_ids));
        }
    }

    /**
     * Runs the base attach first and then stores daoSession on the entity, so an entity attached
     * here holds the same session as this DAO.
     */
    @Override
    public final void attachEntity(GarvoDexSearch entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself, since _id has ordinal 0; a NULL _id gives null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GarvoDexSearch readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, so the same code works when this
        // table's columns follow another table's in a joined cursor. Each nullable column is
        // checked with isNull first, because getLong, getFloat and getInt return primitives and
        // cannot yield null. CREATED_AT is read without that check since the schema forbids NULL
        // there. Arguments follow column order; for example, offset + 11 is created_at.
        GarvoDexSearch entity = new GarvoDexSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // wine_types
            cursor.isNull(offset + 2) ? null : currencyConverter.stringToCurrency(cursor.getString(offset + 2)), // currency
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // price_range_minimum
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // price_range_maximum
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // average_rating
            cursor.isNull(offset + 6) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)), // wine_style_ids
            cursor.isNull(offset + 7) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // grape_ids
            cursor.isNull(offset + 8) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 8)), // country_codes
            cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // wine_years
            cursor.isNull(offset + 10) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 10)), // food_pairing_ids
            new java.util.Date(cursor.getLong(offset + 11)), // created_at
            cursor.isNull(offset + 12) ? null : acidityConverter.stringToPair(cursor.getString(offset + 12)), // acidity
            cursor.isNull(offset + 13) ? null : fizzinessConverter.stringToPair(cursor.getString(offset + 13)), // fizziness
            cursor.isNull(offset + 14) ? null : intensityConverter.stringToPair(cursor.getString(offset + 14)), // intensity
            cursor.isNull(offset + 15) ? null : sweetnessConverter.stringToPair(cursor.getString(offset + 15)), // sweetness
            cursor.isNull(offset + 16) ? null : tanninConverter.stringToPair(cursor.getString(offset + 16)), // tannin
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // wsa
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // wsa_year
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // natural
            cursor.isNull(offset + 20) ? null : region_idsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // region_ids
            cursor.isNull(offset + 21) ? null : bottle_size_idsConverter.convertToEntityProperty(cursor.getString(offset + 21)) // bottle_size_ids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GarvoDexSearch entity, int offset) {
        // Overwrites every field of an existing entity from the row, setting a field to null where
        // its column is NULL, so no value from before the call survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWine_types(cursor.isNull(offset + 1) ? null : wine_typesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.stringToCurrency(cursor.getString(offset + 2)));
        entity.setPrice_range_minimum(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setPrice_range_maximum(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setAverage_rating(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setWine_style_ids(cursor.isNull(offset + 6) ? null : wine_style_idsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setGrape_ids(cursor.isNull(offset + 7) ? null : grape_idsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setCountry_codes(cursor.isNull(offset + 8) ? null : country_codesConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setWine_years(cursor.isNull(offset + 9) ? null : wine_yearsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setFood_pairing_ids(cursor.isNull(offset + 10) ? null : food_pairing_idsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        // Rebuilds the Date from stored milliseconds; for example, a stored 0 gives the epoch
        // instant.
        entity.setCreated_at(new java.util.Date(cursor.getLong(offset + 11)));
        entity.setAcidity(cursor.isNull(offset + 12) ? null : acidityConverter.stringToPair(cursor.getString(offset + 12)));
        entity.setFizziness(cursor.isNull(offset + 13) ? null : fizzinessConverter.stringToPair(cursor.getString(offset + 13)));
        entity.setIntensity(cursor.isNull(offset + 14) ? null : intensityConverter.stringToPair(cursor.getString(offset + 14)));
        entity.setSweetness(cursor.isNull(offset + 15) ? null : sweetnessConverter.stringToPair(cursor.getString(offset + 15)));
        entity.setTannin(cursor.isNull(offset + 16) ? null : tanninConverter.stringToPair(cursor.getString(offset + 16)));
        // Read as a short and compared with zero, so 1 becomes true and 0 becomes false, mirroring
        // bindValues.
        entity.setWsa(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setWsa_year(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setNatural(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setRegion_ids(cursor.isNull(offset + 20) ? null : region_idsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setBottle_size_ids(cursor.isNull(offset + 21) ? null : bottle_size_idsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GarvoDexSearch entity, long rowId) {
        // Runs after an insert with SQLite's rowid. Because _id is INTEGER PRIMARY KEY, the rowid
        // is the key, so later binds of this entity send that id in parameter 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GarvoDexSearch entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GarvoDexSearch entity) {
        // Unlike getKey, this reads the id without a null check, so entity must be non-null. True
        // means an id is present, whether set by the caller or copied in by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Always true, so the base class treats every GarvoDexSearch as changeable after loading;
        // the three-argument readEntity is the overload that rewrites an existing object in place.
        return true;
    }
    
}

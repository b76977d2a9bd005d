/*
 * Maps Wine entities to rows of the WINE table through greenDAO. createTable and dropTable manage
 * the schema. The two bindValues overloads write an entity into statement parameters 1–13, and the
 * two readEntity methods rebuild it from the same column order, with enum and list fields going
 * through four converter instances. Deep loading uses one SELECT that joins eight related tables
 * and is cached in selectDeep. loadCurrentDeep then walks that wide row by adding each related
 * DAO's column count to an offset. attachEntity and the deep methods use the DaoSession, which
 * only the two-argument constructor sets.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.othermodels.WineSweetness;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import yn.Analysis;
import converters.VintageTypeConverter;
import yn.CellarState;
import converters.WineTypeConverter;

public class WineDao extends AbstractDao<Wine, Long> {

    public static final String TABLENAME = "WINE";

    /**
     * Ordinals 0–12 are the cursor offsets used by readEntity and are one less than the parameter
     * indices used by bindValues. For example, Name has ordinal 1, is read at offset+1 and is
     * bound at index 2. Reordering properties means changing the CREATE TABLE, the binds and the
     * reads together.
     */
    public static class Properties {
        /**
         * Id is a primitive long and the primary key, so it is always bound and is read without a
         * null check.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Type_id = new Property(3, Integer.class, "type_id", false, "TYPE_ID");
        public final static Property Style_id = new Property(4, Long.class, "style_id", false, "STYLE_ID");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Region_id = new Property(6, Long.class, "region_id", false, "REGION_ID");
        public final static Property Winery_id = new Property(7, Long.class, "winery_id", false, "WINERY_ID");
        public final static Property Price_average_id = new Property(8, Long.class, "price_average_id", false, "PRICE_AVERAGE_ID");
        public final static Property Non_vintage = new Property(9, Boolean.class, "non_vintage", false, "NON_VINTAGE");
        public final static Property Vintage_mask = new Property(10, String.class, "vintage_mask", false, "VINTAGE_MASK");
        public final static Property Vintage_type = new Property(11, Integer.class, "vintage_type", false, "VINTAGE_TYPE");
        public final static Property Sweetness_id = new Property(12, Integer.class, "sweetness_id", false, "SWEETNESS_ID");
    }

    /**
     * Each DAO instance holds one converter per custom-typed column. Values pass through them on
     * the way in and on the way out, so the column stores the converted integer or string rather
     * than the object.
     */
    private final WineTypeConverter type_idConverter = new WineTypeConverter();
    private final Analysis vintage_maskConverter = new Analysis();
    private final VintageTypeConverter vintage_typeConverter = new VintageTypeConverter();
    private final CellarState sweetness_idConverter = new CellarState();

    /**
     * Stays null when the one-argument constructor is used, and attachEntity and every
     * deep-loading method dereference it.
     */
    private DaoSession daoSession;

    /**
     * Null until the first getSelectDeep call, which builds the join query and keeps it for reuse.
     */
    private String selectDeep;

    public WineDao(DaoConfig config) {
        super(config);
    }

    public WineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the same prefix goes on the table and on all five indexes, so running
        // this against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PRICE_AVERAGE_ID is UNIQUE, so inserting a second wine with the same non-null price id
        // fails; in SQLite, several NULLs may share a UNIQUE column.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"TYPE_ID\" INTEGER," + // 3: type_id
                "\"STYLE_ID\" INTEGER," + // 4: style_id
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"REGION_ID\" INTEGER," + // 6: region_id
                "\"WINERY_ID\" INTEGER," + // 7: winery_id
                "\"PRICE_AVERAGE_ID\" INTEGER UNIQUE ," + // 8: price_average_id
                "\"NON_VINTAGE\" INTEGER," + // 9: non_vintage
                "\"VINTAGE_MASK\" TEXT," + // 10: vintage_mask
                "\"VINTAGE_TYPE\" INTEGER," + // 11: vintage_type
                "\"SWEETNESS_ID\" INTEGER);"); // 12: sweetness_id
        // Besides NAME, the indexed columns are STYLE_ID, IMAGE_ID, REGION_ID and WINERY_ID, which
        // getSelectDeep uses as join keys.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_NAME ON \"WINE\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_STYLE_ID ON \"WINE\"" +
                " (\"STYLE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_IMAGE_ID ON \"WINE\"" +
                " (\"IMAGE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_REGION_ID ON \"WINE\"" +
                " (\"REGION_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WINE_WINERY_ID ON \"WINE\"" +
                " (\"WINERY_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Wine entity) {
        // Clearing first makes sure that a null field leaves its parameter NULL. Otherwise a
        // reused statement would keep the value bound for the previous entity.
        stmt.clearBindings();

        // Parameter indices are 1-based, which is why each one is the property ordinal plus one.
        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        com.soltator.databasemanager.othermodels.WineType type_id = entity.getType_id();
        if (type_id != null) {
            // The enum is stored as the integer the converter returns; readEntity reverses this
            // with getInt and convertToEntityProperty.
            stmt.bindLong(4, type_idConverter.convertToDatabaseValue(type_id));
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(5, style_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(7, region_id);
        }

        Long winery_id = entity.getWinery_id();
        if (winery_id != null) {
            stmt.bindLong(8, winery_id);
        }

        Long price_average_id = entity.getPrice_average_id();
        if (price_average_id != null) {
            stmt.bindLong(9, price_average_id);
        }

        Boolean non_vintage = entity.getNon_vintage();
        if (non_vintage != null) {
            // The Boolean is stored as 1 or 0 and read back as getShort != 0, so any nonzero value
            // in the column reads as true.
            stmt.bindLong(10, non_vintage ? 1L : 0L);
        }

        ArrayList<String> vintage_mask = entity.getVintage_mask();
        if (vintage_mask != null) {
            // The whole list is stored as a single TEXT value produced by the converter; a null
            // list leaves the column NULL and reads back as null.
            stmt.bindString(11, vintage_maskConverter.convertToDatabaseValue(vintage_mask));
        }

        VintageType vintage_type = entity.getVintage_type();
        if (vintage_type != null) {
            stmt.bindLong(12, vintage_typeConverter.convertToDatabaseValue(vintage_type));
        }

        WineSweetness sweetness_id = entity.getSweetness_id();
        if (sweetness_id != null) {
            stmt.bindLong(13, sweetness_idConverter.convertToDatabaseValue(sweetness_id));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Wine entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        com.soltator.databasemanager.othermodels.WineType type_id = entity.getType_id();
        if (type_id != null) {
            stmt.bindLong(4, type_idConverter.convertToDatabaseValue(type_id));
        }

        Long style_id = entity.getStyle_id();
        if (style_id != null) {
            stmt.bindLong(5, style_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(7, region_id);
        }

        Long winery_id = entity.getWinery_id();
        if (winery_id != null) {
            stmt.bindLong(8, winery_id);
        }

        Long price_average_id = entity.getPrice_average_id();
        if (price_average_id != null) {
            stmt.bindLong(9, price_average_id);
        }

        Boolean non_vintage = entity.getNon_vintage();
        if (non_vintage != null) {
            stmt.bindLong(10, non_vintage ? 1L : 0L);
        }

        ArrayList<String> vintage_mask = entity.getVintage_mask();
        if (vintage_mask != null) {
            stmt.bindString(11, vintage_maskConverter.convertToDatabaseValue(vintage_mask));
        }

        VintageType vintage_type = entity.getVintage_type();
        if (vintage_type != null) {
            stmt.bindLong(12, vintage_typeConverter.convertToDatabaseValue(vintage_type));
        }

        WineSweetness sweetness_id = entity.getSweetness_id();
        if (sweetness_id != null) {
            stmt.bindLong(13, sweetness_idConverter.convertToDatabaseValue(sweetness_id));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the Wine columns, at offset rather than at 0, so this also works
        // inside a joined row.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Wine readEntity(Cursor cursor, int offset) {
        // The offset lets a Wine be read from the middle of a wider row; loadCurrentDeep reads
        // Wine's own columns at 0. Each nullable column is tested with isNull first, so NULL stays
        // null instead of becoming a number or being passed to a converter.
        Wine entity = new Wine( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
                cursor.isNull(offset + 3) ? null : type_idConverter.convertToEntityProperty(cursor.getInt(offset + 3)), // type_id
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // style_id
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_id
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // region_id
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // winery_id
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // price_average_id
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // non_vintage
                cursor.isNull(offset + 10) ? null : vintage_maskConverter.convertToEntityProperty(cursor.getString(offset + 10)), // vintage_mask
                cursor.isNull(offset + 11) ? null : vintage_typeConverter.convertToEntityProperty(cursor.getInt(offset + 11)), // vintage_type
                cursor.isNull(offset + 12) ? null : sweetness_idConverter.convertToEntityProperty(cursor.getInt(offset + 12)) // sweetness_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wine entity, int offset) {
        // Refills an existing entity in place, using the same offsets and converters as the
        // constructor path above; the two must stay in step.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType_id(cursor.isNull(offset + 3) ? null : type_idConverter.convertToEntityProperty(cursor.getInt(offset + 3)));
        entity.setStyle_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegion_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setWinery_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setPrice_average_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setNon_vintage(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setVintage_mask(cursor.isNull(offset + 10) ? null : vintage_maskConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setVintage_type(cursor.isNull(offset + 11) ? null : vintage_typeConverter.convertToEntityProperty(cursor.getInt(offset + 11)));
        entity.setSweetness_id(cursor.isNull(offset + 12) ? null : sweetness_idConverter.convertToEntityProperty(cursor.getInt(offset + 12)));
     }

    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Wine entity, long rowId) {
        // The row id returned by the insert becomes the entity's id; because ID is an INTEGER
        // PRIMARY KEY, SQLite uses it as the rowid.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Wine entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Wine entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public final void attachEntity(Wine entity) {
        // The base class registers the entity first, then the entity is handed the session this
        // DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** Selects current cursor row along {@link #getAllColumns()} and executes {@link #loadCurrent(Cursor, int, boolean)}. */
    public Wine loadCurrentDeep(Cursor cursor, boolean lock) {
        // Wine's own columns start at 0, so the first related entity starts at
        // getAllColumns().length, which is 13. If WineImage has k columns, WineRanking starts at
        // 13+k, and so on. The reading order here must match the T0–T7 order in getSelectDeep.
        Wine entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        entity.setWineImage(wineImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        WineRanking wineRanking = loadCurrentOther(daoSession.getWineRankingDao(), cursor, offset);
        // Ranking, statistics and light winery are set only when a row was found, so a missing
        // joined row leaves the entity's existing value. Image, price, winery, style and region
        // are set even when null.
        if (wineRanking != null) {
            entity.setWineRanking(wineRanking);
        }
        offset += daoSession.getWineRankingDao().getAllColumns().length;

        Price price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setPrice(price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        WineStatistics local_statistics = loadCurrentOther(daoSession.getWineStatisticsDao(), cursor, offset);
        if (local_statistics != null) {
            entity.setLocal_statistics(local_statistics);
        }
        offset += daoSession.getWineStatisticsDao().getAllColumns().length;

        Winery local_winery = loadCurrentOther(daoSession.getWineryDao(), cursor, offset);
        entity.setLocal_winery(local_winery);
        offset += daoSession.getWineryDao().getAllColumns().length;

        WineStyle wineStyle = loadCurrentOther(daoSession.getWineStyleDao(), cursor, offset);
        entity.setWineStyle(wineStyle);
        offset += daoSession.getWineStyleDao().getAllColumns().length;

        LightWinery lightWinery = loadCurrentOther(daoSession.getLightWineryDao(), cursor, offset);
        if (lightWinery != null) {
            entity.setLightWinery(lightWinery);
        }
        offset += daoSession.getLightWineryDao().getAllColumns().length;

        // Region is the last block, so the offset does not need to advance after it.
        Region local_region = loadCurrentOther(daoSession.getRegionDao(), cursor, offset);
        entity.setLocal_region(local_region);

        return entity;    
    }

    public Wine loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column. A null key returns null
        // without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary-key column with a placeholder, so the single key
        // string below fills it.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // An empty result returns null, and more than one row throws. A LEFT JOIN can multiply
            // rows, for example when two WINE_IMAGE rows share the wine's IMAGE_ID as LOCATION,
            // and that case reaches this exception.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because a single entity is loaded here; the list path takes the
            // identity-scope lock once itself and passes false.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Wine objects. */
    public List<Wine> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Wine> list = new ArrayList<Wine>(count);

        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            // identityScope is null when none is configured. Otherwise it stays locked for the
            // whole loop and is pre-sized to the row count, and the finally block releases it even
            // if a row fails to load.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    /**
     * The cursor is closed even when reading throws.
     */
    public List<Wine> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Wine> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the cached select, which ends with a space. It
        // must therefore start with a keyword and refer to wine columns through alias T, for
        // example queryDeep("WHERE T.\"NAME\"=?", name).
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

     
    public String getSelectDeep() {
        // The query is built once per DAO instance from the column lists of the related DAOs.
        // Column blocks appear in the order T, T0…T7, which loadCurrentDeep relies on when
        // advancing its offset.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getWineStatisticsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getWineryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getWineStyleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getLightWineryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getRegionDao().getAllColumns());
            builder.append(" FROM WINE T");
            // LEFT JOINs keep wines that have no matching related row, whose columns then come
            // back NULL. The image joins IMAGE_ID to LOCATION and the price joins PRICE_AVERAGE_ID
            // to _id. Ranking, statistics and light winery share the wine's own ID.
            builder.append(" LEFT JOIN WINE_IMAGE T0 ON T.\"IMAGE_ID\"=T0.\"LOCATION\"");
            builder.append(" LEFT JOIN WINE_RANKING T1 ON T.\"ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"PRICE_AVERAGE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN WINE_STATISTICS T3 ON T.\"ID\"=T3.\"ID\"");
            builder.append(" LEFT JOIN WINERY T4 ON T.\"WINERY_ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN WINE_STYLE T5 ON T.\"STYLE_ID\"=T5.\"ID\"");
            builder.append(" LEFT JOIN LIGHT_WINERY T6 ON T.\"ID\"=T6.\"ID\"");
            builder.append(" LEFT JOIN REGION T7 ON T.\"REGION_ID\"=T7.\"ID\" ");
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
}

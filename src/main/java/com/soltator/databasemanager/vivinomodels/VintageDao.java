/*
 * Maps Vintage objects to rows of the VINTAGE table through greenDAO. It creates and drops the
 * table, binds entity fields to statement parameters in column order, and rebuilds entities from
 * cursor columns starting at a given offset. A ratings distribution is stored as TEXT and passes
 * through a converter in both directions. Deep loading builds one SELECT that left-joins nine
 * related tables, and loadCurrentDeep walks the returned columns in that same order, so the join
 * list and the offset steps must change together. The DaoSession given at construction is handed
 * to attached entities and supplies the related DAOs used by the deep queries.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.soltator.databasemanager.othermodels.RatingsDistribution;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import converters.RatingsDistributionConverter;

/**
 * DAO for table "VINTAGE".
*/
public class VintageDao extends AbstractDao<Vintage, Long> {

    /**
     * The same table name is also written literally inside the SQL strings below, so a rename has
     * to touch both.
     */
    public static final String TABLENAME = "VINTAGE";

    /**
     * Properties of entity Vintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which fixes both the bind index (ordinal
         * plus one) and the cursor column (offset plus ordinal); only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Seo_name = new Property(1, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Year = new Property(2, String.class, "year", false, "YEAR");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Wine_id = new Property(6, long.class, "wine_id", false, "WINE_ID");
        /**
         * Drinking_window_id and Verified_price_id are boxed Long so they can carry SQL NULL,
         * while Id and Wine_id are primitive long and map to NOT NULL columns.
         */
        public final static Property Drinking_window_id = new Property(7, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Verified_price_id = new Property(8, Long.class, "verified_price_id", false, "VERIFIED_PRICE_ID");
        /**
         * Typed String because the column is TEXT; the entity itself holds a RatingsDistribution
         * that the converter field turns into and out of this text.
         */
        public final static Property Ratings_distribution = new Property(9, String.class, "ratings_distribution", false, "RATINGS_DISTRIBUTION");
        public final static Property Winemaker = new Property(10, String.class, "winemaker", false, "WINEMAKER");
    }

    /**
     * One converter instance serves both bind methods and both readEntity methods, so the text
     * format written is the one read back.
     */
    private final RatingsDistributionConverter ratings_distributionConverter = new RatingsDistributionConverter();

    /**
     * Stays null when the single-argument constructor is used; attachEntity and every deep-loading
     * method read it, and the deep methods call methods on it.
     */
    private DaoSession daoSession;


    public VintageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Needed for deep loading and relation resolution, since the session is the only source of the
     * related DAOs used below.
     */
    public VintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and to both indexes, so with ifNotExists true a
        // second call changes nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"SEO_NAME\" TEXT," + // 1: seo_name
                "\"YEAR\" TEXT NOT NULL ," + // 2: year
                "\"NAME\" TEXT," + // 3: name
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"IMAGE_ID\" TEXT," + // 5: image_id
                "\"WINE_ID\" INTEGER NOT NULL ," + // 6: wine_id
                "\"DRINKING_WINDOW_ID\" INTEGER," + // 7: drinking_window_id
                "\"VERIFIED_PRICE_ID\" INTEGER," + // 8: verified_price_id
                "\"RATINGS_DISTRIBUTION\" TEXT," + // 9: ratings_distribution
                "\"WINEMAKER\" TEXT);"); // 10: winemaker
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_VINTAGE_NAME ON \"VINTAGE\"" +
                " (\"NAME\" ASC);");
        // This index backs the WINE_ID equality lookup in _queryWine_VintageList.
        db.execSQL("CREATE INDEX " + constraint + "IDX_VINTAGE_WINE_ID ON \"VINTAGE\"" +
                " (\"WINE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Vintage entity) {
        // Clearing first matters because null fields are skipped rather than bound; without it a
        // reused statement would keep the previous entity's value in those slots instead of NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
        // Year, id and wine_id are bound without a null check, matching their NOT NULL columns.
        stmt.bindString(3, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
        stmt.bindLong(7, entity.getWine_id());
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(8, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(9, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            // The RatingsDistribution is stored as the converter's string form in column 10; a
            // null distribution leaves the slot unbound, so it is stored as NULL.
            stmt.bindString(10, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(11, winemaker);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload for the Android SQLiteStatement type; the two
     * must stay in step whenever a column is added or reordered.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Vintage entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(2, seo_name);
        }
        stmt.bindString(3, entity.getYear());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
        stmt.bindLong(7, entity.getWine_id());
 
        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(8, drinking_window_id);
        }
 
        Long verified_price_id = entity.getVerified_price_id();
        if (verified_price_id != null) {
            stmt.bindLong(9, verified_price_id);
        }
 
        RatingsDistribution ratings_distribution = entity.getRatings_distribution();
        if (ratings_distribution != null) {
            stmt.bindString(10, ratings_distributionConverter.convertToDatabaseValue(ratings_distribution));
        }
 
        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(11, winemaker);
        }
    }

    @Override
    public final void attachEntity(Vintage entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session so its own relation lookups and active operations
        // can reach the database.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL ID column; loadCurrentDeep depends on this because
        // a missing left-joined row shows up as NULLs.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Vintage readEntity(Cursor cursor, int offset) {
        // Reads the eleven columns relative to offset: with offset 0, year comes from column 2 and
        // winemaker from column 10. Nullable columns are tested with isNull first so they become
        // null instead of empty strings or 0.
        Vintage entity = new Vintage( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seo_name
            cursor.getString(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_id
            cursor.getLong(offset + 6), // wine_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // drinking_window_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // verified_price_id
            cursor.isNull(offset + 9) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 9)), // ratings_distribution
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // winemaker
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Vintage entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, from the same column
        // layout as the constructing readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSeo_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setYear(cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWine_id(cursor.getLong(offset + 6));
        entity.setDrinking_window_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setVerified_price_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRatings_distribution(cursor.isNull(offset + 9) ? null : ratings_distributionConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setWinemaker(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Vintage entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowid
        // returned by the insert is the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Vintage entity) {
        // A null entity yields null; otherwise the primitive id is boxed, so a new entity reports
        // 0 rather than null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Vintage entity) {
        // Any call throws, so callers must not rely on hasKey for this entity type.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets update operations be issued for Vintage entities.
        return true;
    }

    /**
     * Holds the deep SELECT text once it has been built; it depends only on the column lists, so
     * it is built on the first call and reused.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // VINTAGE's own columns come first under alias T, followed by T0 to T8 in join order;
            // loadCurrentDeep reads the columns back in exactly this order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getPriceAvailabilityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineImageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getDrinkingWindowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getVintageStatisticsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getVintageRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getWineDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T7", daoSession.getCellarHistoryDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T8", daoSession.getWineFactsDao().getAllColumns());
            builder.append(" FROM VINTAGE T");
            // LEFT JOINs keep a vintage row even when a related row is missing; in that case the
            // related columns are all NULL.
            builder.append(" LEFT JOIN PRICE_AVAILABILITY T0 ON T.\"ID\"=T0.\"VINTAGE_ID\"");
            // Unlike the other joins, this one matches the text IMAGE_ID against the LOCATION
            // column of WINE_IMAGE.
            builder.append(" LEFT JOIN WINE_IMAGE T1 ON T.\"IMAGE_ID\"=T1.\"LOCATION\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"VERIFIED_PRICE_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN DRINKING_WINDOW T3 ON T.\"DRINKING_WINDOW_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN VINTAGE_STATISTICS T4 ON T.\"ID\"=T4.\"ID\"");
            builder.append(" LEFT JOIN VINTAGE_RANKING T5 ON T.\"ID\"=T5.\"ID\"");
            builder.append(" LEFT JOIN WINE T6 ON T.\"WINE_ID\"=T6.\"ID\"");
            builder.append(" LEFT JOIN CELLAR_HISTORY T7 ON T.\"ID\"=T7.\"VINTAGE_ID\"");
            builder.append(" LEFT JOIN WINE_FACTS T8 ON T.\"ID\"=T8.\"VINTAGE_ID\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Vintage loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Vintage itself is read from column 0, under alias T.
        Vintage entity = loadCurrent(cursor, 0, lock);
        // The related entities start after the Vintage columns. With the eleven VINTAGE columns,
        // PRICE_AVAILABILITY starts at index 11, and each later block starts after the previous
        // DAO's column count.
        int offset = getAllColumns().length;

        PriceAvailability priceAvailability = loadCurrentOther(daoSession.getPriceAvailabilityDao(), cursor, offset);
        if (priceAvailability != null) {
            entity.setPriceAvailability(priceAvailability);
        }
        // Offset is advanced whether or not a row was found, because the joined columns are
        // present in the cursor either way.
        offset += daoSession.getPriceAvailabilityDao().getAllColumns().length;

        WineImage wineImage = loadCurrentOther(daoSession.getWineImageDao(), cursor, offset);
        // Wine image, verified price and drinking window are set even when null, so an empty join
        // clears them; the other relations are set only when a row was found.
        entity.setWineImage(wineImage);
        offset += daoSession.getWineImageDao().getAllColumns().length;

        Price local_verified_price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setLocal_verified_price(local_verified_price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        DrinkingWindow drinkingWindow = loadCurrentOther(daoSession.getDrinkingWindowDao(), cursor, offset);
        entity.setDrinkingWindow(drinkingWindow);
        offset += daoSession.getDrinkingWindowDao().getAllColumns().length;

        VintageStatistics local_statistics = loadCurrentOther(daoSession.getVintageStatisticsDao(), cursor, offset);
        if (local_statistics != null) {
            entity.setLocal_statistics(local_statistics);
        }
        offset += daoSession.getVintageStatisticsDao().getAllColumns().length;

        VintageRanking vintageRanking = loadCurrentOther(daoSession.getVintageRankingDao(), cursor, offset);
        if (vintageRanking != null) {
            entity.setVintageRanking(vintageRanking);
        }
        offset += daoSession.getVintageRankingDao().getAllColumns().length;

        Wine local_wine = loadCurrentOther(daoSession.getWineDao(), cursor, offset);
         if(local_wine != null) {
            entity.setLocal_wine(local_wine);
        }
        offset += daoSession.getWineDao().getAllColumns().length;

        CellarHistory cellarHistory = loadCurrentOther(daoSession.getCellarHistoryDao(), cursor, offset);
        if (cellarHistory != null) {
            entity.setCellarHistory(cellarHistory);
        }
        offset += daoSession.getCellarHistoryDao().getAllColumns().length;

        WineFacts wineFacts = loadCurrentOther(daoSession.getWineFactsDao(), cursor, offset);
        if (wineFacts != null) {
            entity.setWineFacts(wineFacts);
        }

        return entity;    
    }

    public Vintage loadDeep(Long key) {
        // The WHERE clause built below matches exactly one key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on T's primary-key column with a placeholder, filled by
        // keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument for the placeholder in the WHERE
        // clause.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row means no vintage with this id, so null is returned.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                // More than one row, for example when a joined one-to-many table such as
                // CELLAR_HISTORY has two matches for this vintage, throws IllegalStateException.
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load does not already hold the identity scope
            // lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Vintage objects. */
    public List<Vintage> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and the identity scope before reading.
        int count = cursor.getCount();
        List<Vintage> list = new ArrayList<Vintage>(count);
        
        // An empty cursor returns an empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop rather than once per row.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Passes lock false because the identity scope is already held by this method.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Unlocking in finally releases the scope even if reading a row throws.
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<Vintage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closed whether the read succeeds or throws, so callers must not reuse the cursor
            // afterwards.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Vintage> queryDeep(String where, String... selectionArg) {
        // The where text is appended directly after the deep SELECT, so it must begin with WHERE
        // or another clause keyword and refer to VINTAGE columns through alias T.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    public List<Vintage> _queryWine_VintageList(long wine_id) {
        // Builds the shared query only once, even when several threads call this at the same time.
        synchronized (this) {
            if (wine_VintageListQuery == null) {
                QueryBuilder<Vintage> queryBuilder = queryBuilder();
                // The null passed to eq only reserves parameter slot 0; the real wine id is
                // supplied per call.
                queryBuilder.where(Properties.Wine_id.eq(null));
                wine_VintageListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so setting the parameter here
        // does not affect other threads using the cached query.
        Query<Vintage> query = wine_VintageListQuery.forCurrentThread();
        query.setParameter(0, wine_id);
        return query.list();
    }
    
    /**
     * Lazily built by _queryWine_VintageList and guarded by synchronizing on this DAO.
     */
    private Query<Vintage> wine_VintageListQuery;

}

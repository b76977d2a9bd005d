/*
 * Maps PriceAvailability objects to and from the PRICE_AVAILABILITY table for greenDAO. It binds
 * entity fields to insert and update statements, rebuilds entities from cursor rows, and creates
 * or drops the table with indexes on its two foreign-key columns. The currency column is stored as
 * text through CurrencyConverter in both directions. The deep-load methods build one LEFT JOIN
 * query over MARKET_PRICE and MEDIAN, then split each result row by column offsets, so the entity
 * and both related objects are filled from a single cursor. These methods reach the other DAOs
 * through daoSession, so they need the session-aware constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import converters.CurrencyConverter;

/**
 * DAO for table "PRICE_AVAILABILITY".
 */

public class PriceAvailabilityDao extends AbstractDao<PriceAvailability, Long> {

    public static final String TABLENAME = "PRICE_AVAILABILITY";

    /**
     * One converter instance is shared by the bind and read methods, so text in the CURRENCY
     * column converts back to the same Currency.
     */
    private final CurrencyConverter currencyConverter = new CurrencyConverter();


    /**
     * Built once and cached; its column order must match the offsets used in loadCurrentDeep.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Columns are written in the order entity, MarketPrice, Median, which is the order
            // loadCurrentDeep reads them back.
            SqlUtils.appendColumns(builder, "T0", daoSession.getMarketPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getMedianDao().getAllColumns());
            builder.append(" FROM PRICE_AVAILABILITY T");
            builder.append(" LEFT JOIN MARKET_PRICE T0 ON T.\"MARKET_PRICE_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN MEDIAN T1 ON T.\"MEDIAN_ID\"=T1.\"_id\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public PriceAvailability loadCurrentDeep(Cursor cursor, boolean lock) {
        PriceAvailability entity = loadCurrent(cursor, 0, lock);
        // With the six Properties columns, MarketPrice columns start at index 6 and Median columns
        // start at 6 plus the MarketPrice column count.
        int offset = getAllColumns().length;

        // Setting the relation this way also rewrites market_price_id from the loaded object's id
        // and marks it resolved, so getMarketPrice will not query again.
        MarketPrice marketPrice = loadCurrentOther(daoSession.getMarketPriceDao(), cursor, offset);
        entity.setMarketPrice(marketPrice);
        offset += daoSession.getMarketPriceDao().getAllColumns().length;

        Median median = loadCurrentOther(daoSession.getMedianDao(), cursor, offset);
        entity.setMedian(median);

        return entity;    
    }

    public PriceAvailability loadDeep(Long key) {
        // Throws unless the table has exactly one primary-key column, since the key is bound as a
        // single argument.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null; more than one row is an error, because a primary-key lookup must
            // be unique.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new PriceAvailability objects. */
    public List<PriceAvailability> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<PriceAvailability> list = new ArrayList<PriceAvailability>(count);
        
        if (cursor.moveToFirst()) {
            // The scope is locked once for the whole loop and sized up front for count rows, which
            // is why each row is read with lock=false; an empty cursor skips this and returns the
            // empty list.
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
    
    public List<PriceAvailability> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<PriceAvailability> queryDeep(String where, String... selectionArg) {
        // where is appended straight after the joins, so it must begin with its own keyword such
        // as WHERE; selectionArg fills its ? placeholders.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    public static class Properties {
        /**
         * Ordinals are column positions: bindValues binds ordinal+1 and readEntity reads
         * offset+ordinal, so all three must change together.
         */
        public final static Property VintageId = new Property(0, long.class, "vintageId", true, "VINTAGE_ID");
        public final static Property Year = new Property(1, String.class, "year", false, "YEAR");
        /**
         * Declared as String because the column holds the converter's text form, not a Currency.
         */
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Market_price_id = new Property(3, Long.class, "market_price_id", false, "MARKET_PRICE_ID");
        public final static Property Median_id = new Property(4, Long.class, "median_id", false, "MEDIAN_ID");
        public final static Property ValidUntil = new Property(5, Date.class, "validUntil", false, "VALID_UNTIL");
    }

    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so getSelectDeep and loadCurrentDeep fail and attached entities
     * receive no session.
     */
    public PriceAvailabilityDao(DaoConfig config) {
        super(config);
    }
    
    public PriceAvailabilityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, PriceAvailability entity) {
        // Clearing first leaves the nullable columns NULL when their values are skipped below.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVintageId());
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Long market_price_id = entity.getMarket_price_id();
        if (market_price_id != null) {
            stmt.bindLong(4, market_price_id);
        }
 
        Long median_id = entity.getMedian_id();
        if (median_id != null) {
            stmt.bindLong(5, median_id);
        }
 
        // validUntil is required: the column is NOT NULL, and a null date would throw here.
        stmt.bindLong(6, entity.getValidUntil().getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is VINTAGE_ID; a NULL value there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PriceAvailability readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first; VALID_UNTIL is read directly because the
        // schema forbids NULL there.
        PriceAvailability entity = new PriceAvailability( //
            cursor.getLong(offset + 0), // vintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // year
            cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)), // currency
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // market_price_id
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // median_id
            new Date(cursor.getLong(offset + 5)) // validUntil
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PriceAvailability entity, int offset) {
        entity.setVintageId(cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setMarket_price_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMedian_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setValidUntil(new Date(cursor.getLong(offset + 5)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(PriceAvailability entity, long rowId) {
        // VINTAGE_ID is declared INTEGER PRIMARY KEY, so SQLite makes it the rowid alias and rowId
        // is the stored vintage id.
        entity.setVintageId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PriceAvailability entity) {
        if (entity != null) {
            // Never null for a non-null entity, since vintageId is a primitive.
            return entity.getVintageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PriceAvailability entity) {
        // Always throws: a primitive key is always present, so there is no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(PriceAvailability entity) {
        super.attachEntity(entity);
        // Gives the entity the session, so its lazy getters and delete, refresh and update work.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritDoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, PriceAvailability entity) {
        // Same bindings as the DatabaseStatement version, but for Android's SQLiteStatement; the
        // two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVintageId());
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(2, year);
        }
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, currencyConverter.convertToDatabaseValue(currency));
        }
 
        Long market_price_id = entity.getMarket_price_id();
        if (market_price_id != null) {
            stmt.bindLong(4, market_price_id);
        }
 
        Long median_id = entity.getMedian_id();
        if (median_id != null) {
            stmt.bindLong(5, median_id);
        }
 
        stmt.bindLong(6, entity.getValidUntil().getTime());
    }

    /** Creates the table and its two indexes. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same IF NOT EXISTS prefix is applied to the table and to both indexes, so repeated
        // calls with true succeed.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE_AVAILABILITY\" (" +
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," +
                "\"YEAR\" TEXT," +
                "\"CURRENCY\" TEXT," +
                "\"MARKET_PRICE_ID\" INTEGER," +
                "\"MEDIAN_ID\" INTEGER," +
                "\"VALID_UNTIL\" INTEGER NOT NULL );");
        db.execSQL("CREATE INDEX " + constraint +
                "IDX_PRICE_AVAILABILITY_MARKET_PRICE_ID ON \"PRICE_AVAILABILITY\"" +
                " (\"MARKET_PRICE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint +
                "IDX_PRICE_AVAILABILITY_MEDIAN_ID ON \"PRICE_AVAILABILITY\"" +
                " (\"MEDIAN_ID\" ASC);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes along with it.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS ": "") + "\"PRICE_AVAILABILITY\"");
    }

}

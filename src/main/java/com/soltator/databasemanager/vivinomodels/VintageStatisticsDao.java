/*
 * Maps VintageStatistics objects to and from the VINTAGE_STATISTICS table through greenDAO's
 * AbstractDao. The primitive long id is the INTEGER PRIMARY KEY. The average rating, the two
 * counts and the status are optional: a null field becomes SQL NULL on write, and NULL becomes a
 * null field on read. The status is an object stored as TEXT through one
 * StatisticsStatusConverter, which bindValues uses to write it and readEntity uses to parse it
 * back. attachEntity hands each entity the session its delete, update and refresh need.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import converters.StatisticsStatusConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VINTAGE_STATISTICS".
 */
public class VintageStatisticsDao extends AbstractDao<VintageStatistics, Long> {

    public static final String TABLENAME = "VINTAGE_STATISTICS";

    /**
     * Properties of entity VintageStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals match the CREATE TABLE column order and the offsets in readEntity. Status is
         * declared as String because that is its column form, not its field type.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Reviews_count = new Property(3, Integer.class, "reviews_count", false, "REVIEWS_COUNT");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
    };

    /**
     * This one converter handles both directions of the STATUS column.
     */
    private final StatisticsStatusConverter statusConverter = new StatisticsStatusConverter();
    /**
     * This stays null with the one-argument constructor. attachEntity then leaves entities without
     * a DAO, so their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;


    public VintageStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public VintageStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATINGS_AVERAGE\" REAL," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER," + // 2: ratings_count
                "\"REVIEWS_COUNT\" INTEGER," + // 3: reviews_count
                "\"STATUS\" TEXT);"); // 4: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_STATISTICS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VintageStatistics entity) {
        // Clearing is needed because null fields are skipped; without it, a reused statement could
        // keep an earlier row's value in that slot.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The Float widens to double for the REAL column. The widening is exact, so getFloat
            // reads back the same value; for example, 4.25f is stored and read back as 4.25.
            stmt.bindDouble(2, ratings_average);
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            // The Integer counts go in through bindLong and come back through getInt, so every
            // Integer value round-trips.
            stmt.bindLong(3, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(4, reviews_count);
        }
 
        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, statusConverter.toDatabaseValue(status));
        }
    }

    /**
     * This follows the same steps as the DatabaseStatement overload, and the two must stay in
     * sync.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VintageStatistics entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            stmt.bindDouble(2, ratings_average);
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(3, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(4, reviews_count);
        }
 
        StatisticsStatus status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, statusConverter.toDatabaseValue(status));
        }
    }

    @Override
    public final void attachEntity(VintageStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VintageStatistics entity) {
        // The primitive id is boxed, so only a null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageStatistics entity) {
        // A primitive long id can't be null, so testing for a key tells nothing; this call always
        // throws.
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
        // There is no null check because ID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public VintageStatistics readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 1 to 4 fill the optional fields in order; a NULL in STATUS skips
        // the converter and leaves status null.
        VintageStatistics entity = new VintageStatistics( //
            cursor.getLong(offset + 0), // id
            (cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1)), // ratings_average
            (cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2)), // ratings_count
            (cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3)), // reviews_count
            (cursor.isNull(offset + 4) ? null : statusConverter.fromDatabaseValue(cursor.getString(offset + 4))) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageStatistics entity, int offset) {
        // Every field is overwritten, nulls included, so no stale value survives on the reused
        // entity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setReviews_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : statusConverter.fromDatabaseValue(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageStatistics entity, long rowId) {
        // ID is the SQLite row id, so the rowId given here is the same value now stored in the
        // table.
        entity.setId(rowId);
        return rowId;
    }
    
}

/*
 * Maps WineStatistics objects to the WINE_STATISTICS table: a required id plus an optional Float
 * rating average and Integer rating count. createTable and dropTable manage the schema. The two
 * bindValues methods write the three fields as parameters 1 to 3, and the readEntity methods read
 * them back from cursor columns offset+0 to offset+2. A null average or count maps to SQL NULL and
 * back to null, while the primitive id is always written.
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

/** 
 * DAO for table "WINE_STATISTICS".
*/
public class WineStatisticsDao extends AbstractDao<WineStatistics, Long> {

    public static final String TABLENAME = "WINE_STATISTICS";

    /**
     * Properties of entity WineStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the column order in createTable and the cursor offsets used below.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property Ratings_average = new Property(1, Float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, Integer.class, "ratings_count", false, "RATINGS_COUNT");
    }

    /**
     * Null when built with the config-only constructor; attachEntity then leaves entities without
     * a DAO, so their delete, refresh and update throw.
     */
    private DaoSession daoSession;


    public WineStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public WineStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it serves as SQLite's rowid; RATINGS_AVERAGE is REAL and
        // RATINGS_COUNT is INTEGER, and both are nullable.
        SqlBuilder.execute("CREATE TABLE ", constraint, "\"WINE_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"RATINGS_AVERAGE\" REAL," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_STATISTICS\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineStatistics entity) {
        // Clearing first makes a null field that is skipped below bind as NULL, not as a value
        // left from the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        Float ratings_average = entity.getRatings_average();
        if (ratings_average != null) {
            // The float widens to double for the REAL column; for example, 4.2f is stored as about
            // 4.1999998 and getFloat narrows it back to 4.2f on read.
            stmt.bindDouble(2, ratings_average);
        }
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            // The Integer widens to long, and every int value fits, so no range check is needed.
            stmt.bindLong(3, ratings_count);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineStatistics entity) {
        // Same binding as the DatabaseStatement version; both must change together.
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
    }

    @Override
    public final void attachEntity(WineStatistics entity) {
        super.attachEntity(entity);
        // Set after the base registration so the entity's own delete, refresh and update reach
        // this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key through ViewHelper with the row offset and column index 0, the ID column.
        return ViewHelper.getLong(offset, 0, cursor);
    }    

    @Override
    public WineStatistics readEntity(Cursor cursor, int offset) {
        // isNull is checked before getFloat and getInt because those return primitives and cannot
        // yield null, so a missing rating would otherwise turn into a number.
        WineStatistics entity = new WineStatistics( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1), // ratings_average
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // ratings_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WineStatistics entity, int offset) {
        // Refills an existing entity in place, using the same column order and null handling as
        // the constructor path.
        entity.setId(cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.isNull(offset + 1) ? null : cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(WineStatistics entity, long rowId) {
        // Writes the inserted row id into the entity and returns it as the key; the ID column
        // aliases SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WineStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(WineStatistics entity) {
        // Throws for every entity, so callers of this DAO cannot use it to ask whether an id is
        // set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}

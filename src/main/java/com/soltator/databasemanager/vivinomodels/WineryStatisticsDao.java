/*
 * Maps WineryStatistics to the WINERY_STATISTICS table. Properties ordinals, the CREATE TABLE
 * column list, and the bind and read methods all follow the same order: id, ratings_average,
 * ratings_count, wines_count. On insert, bindValues leaves a null id unbound, SQLite assigns the
 * row id, and updateKeyAfterInsert copies it back to the entity. On load, readEntity builds the
 * object and attachEntity hands it the session for its own delete, refresh and update.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

public class WineryStatisticsDao extends AbstractDao<WineryStatistics, Long> {

    public static final String TABLENAME = "WINERY_STATISTICS";

    /**
     * Properties of entity WineryStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Ratings_average = new Property(1, float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ratings_count = new Property(2, int.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Wines_count = new Property(3, int.class, "wines_count", false, "WINES_COUNT");
    }

    /**
     * Stays null when the one-argument constructor is used, so entities attached through such a
     * DAO remain detached.
     */
    private DaoSession daoSession;


    public WineryStatisticsDao(DaoConfig config) {
        super(config);
    }

    public WineryStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        SqlBuilder.executeSql("CREATE TABLE ", constraint, "\"WINERY_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RATINGS_AVERAGE\" REAL NOT NULL ," + // 1: ratings_average
                "\"RATINGS_COUNT\" INTEGER NOT NULL ," + // 2: ratings_count
                "\"WINES_COUNT\" INTEGER NOT NULL );", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.start("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINERY_STATISTICS\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineryStatistics entity) {
        // Statements can be reused across entities. Clearing first keeps a null id from inheriting
        // the previous entity's bound id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes start at 1, so property ordinal n binds at n+1; the float average is
        // widened to double.
        stmt.bindDouble(2, entity.getRatings_average());
        stmt.bindLong(3, entity.getRatings_count());
        stmt.bindLong(4, entity.getWines_count());
    }

    /**
     * Same binding as the DatabaseStatement overload, applied to a plain Android SQLiteStatement.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, WineryStatistics entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getRatings_average());
        stmt.bindLong(3, entity.getRatings_count());
        stmt.bindLong(4, entity.getWines_count());
    }

    @Override
    public final void attachEntity(WineryStatistics entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0; SQL NULL becomes a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(WineryStatistics entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryStatistics entity) {
        // Unlike getKey, this dereferences the entity without a null check.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public WineryStatistics readEntity(Cursor cursor, int offset) {
        // Reads the four columns relative to offset, so the entity can be read from a cursor that
        // holds other columns before it.
        WineryStatistics entity = new WineryStatistics( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getFloat(offset + 1), // ratings_average
                cursor.getInt(offset + 2), // ratings_count
                cursor.getInt(offset + 3) // wines_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRatings_average(cursor.getFloat(offset + 1));
        entity.setRatings_count(cursor.getInt(offset + 2));
        entity.setWines_count(cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(WineryStatistics entity, long rowId) {
        // rowId is the id SQLite assigned, for example 42, which is stored on the entity and
        // returned as its key.
        entity.setId(rowId);
        return rowId;
    }
}

/*
 * Maps ActivityStatistics entities to rows of the ACTIVITY_STATISTICS table for greenDAO. The
 * column order 0 to 2 set in Properties is shared by the bind methods, which use 1-based statement
 * parameters, and by the read methods, which use cursor offsets. On insert the values are bound
 * first, and then updateKeyAfterInsert copies the new row id back into the entity. attachEntity
 * passes the session on so the entity's own helpers can reach their DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ActivityStatisticsDao extends AbstractDao<ActivityStatistics, Long> {

    public static final String TABLENAME = "ACTIVITY_STATISTICS";

    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 must match the cursor offsets in readEntity and the column order in
         * createTable; only id is the primary key, and it is a nullable Long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Likes_count = new Property(1, int.class, "likes_count", false, "LIKES_COUNT");
        public final static Property Comments_count = new Property(2, int.class, "comments_count", false, "COMMENTS_COUNT");
    }

    /**
     * Passed to every attached entity; it stays null when the one-argument constructor is used.
     */
    private DaoSession daoSession;

    public ActivityStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActivityStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit directly before the quoted table name, giving
        // CREATE TABLE IF NOT EXISTS "ACTIVITY_STATISTICS" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        SqlBuilder.execute("CREATE TABLE ", constraint, "\"ACTIVITY_STATISTICS\" (" +
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LIKES_COUNT\" INTEGER NOT NULL ," + // 1: likes_count
                "\"COMMENTS_COUNT\" INTEGER NOT NULL );", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.start("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"ACTIVITY_STATISTICS\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement statement, ActivityStatistics entity) {
        // Clearing first matters because a compiled statement is reused across rows; otherwise a
        // null id would leave the previous entity's id bound to parameter 1.
        statement.clearBindings();

        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL, so SQLite assigns a new row id to the INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, entity.getLikes_count());
        statement.bindLong(3, entity.getComments_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ActivityStatistics entity) {
        // Same binding as the DatabaseStatement variant; both must change together whenever
        // Properties changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getLikes_count());
        stmt.bindLong(3, entity.getComments_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A SQL NULL in the ID column yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActivityStatistics readEntity(Cursor cursor, int offset) {
        ActivityStatistics entity = new ActivityStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // likes_count
            cursor.getInt(offset + 2) // comments_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLikes_count(cursor.getInt(offset + 1));
        entity.setComments_count(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActivityStatistics entity) {
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    public boolean hasKey(ActivityStatistics entity) {
        // True only once an id is set, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    /** @inheritdoc */    
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final Long updateKeyAfterInsert(ActivityStatistics entity, long rowId) {
        // The row id from the insert becomes the entity id, so rowId 7 makes getId() return 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public final void attachEntity(ActivityStatistics entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity receives the same session that owns this DAO.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Stores UserRatedGrape objects in a five-column SQLite table with no primary key, so the DAO's
 * key type is Void and its key methods return null or false. USER_ID and LEVEL_ID are nullable and
 * map to Long. GRAPE_ID, RATINGS_AVERAGE and RATINGS_COUNT are NOT NULL and map to primitives, so
 * bindValues binds those three unconditionally and readEntity reads them without a null check.
 * Position k in Properties corresponds to bind index k+1 and cursor offset+k.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_RATED_GRAPE".
 */
public class UserRatedGrapeDao extends AbstractDao<UserRatedGrape, Void> {

    public static final String TABLENAME = "USER_RATED_GRAPE";

    /**
     * Properties of entity UserRatedGrape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary-key flag is false on every property, matching a table that has no key
         * column.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", false, "USER_ID");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property LevelId = new Property(2, Long.class, "levelId", false, "LEVEL_ID");
        public final static Property RatingsAverage = new Property(3, float.class, "ratingsAverage", false, "RATINGS_AVERAGE");
        public final static Property RatingsCount = new Property(4, int.class, "ratingsCount", false, "RATINGS_COUNT");
    }

    /**
     * Null when the DAO is built with the config-only constructor; attached entities then get no
     * DAO for their own delete, update and refresh.
     */
    private DaoSession daoSession;

    public UserRatedGrapeDao(DaoConfig config) {
        super(config);
    }

    public UserRatedGrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a key or unique, so nothing stops two rows with the same user and grape.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_RATED_GRAPE\" (" + //
                "\"USER_ID\" INTEGER," + // 0: userId
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 1: grapeId
                "\"LEVEL_ID\" INTEGER," + // 2: levelId
                "\"RATINGS_AVERAGE\" REAL NOT NULL ," + // 3: ratingsAverage
                "\"RATINGS_COUNT\" INTEGER NOT NULL );"); // 4: ratingsCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_RATED_GRAPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRatedGrape entity) {
        // Clears leftover values so that a null userId or levelId is bound as NULL rather than the
        // previous row's value.
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        // Primitive fields cannot be null, so they are bound every time; a default-constructed
        // entity writes 0 here.
        stmt.bindLong(2, entity.getGrapeId());

        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(3, levelId);
        }
        stmt.bindDouble(4, entity.getRatingsAverage());
        // The int count widens to long for the INTEGER column.
        stmt.bindLong(5, entity.getRatingsCount());
    }

    /**
     * Must stay identical to the DatabaseStatement overload above, including bind order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRatedGrape entity) {
        stmt.clearBindings();

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        stmt.bindLong(2, entity.getGrapeId());

        Long levelId = entity.getLevelId();
        if (levelId != null) {
            stmt.bindLong(3, levelId);
        }
        stmt.bindDouble(4, entity.getRatingsAverage());
        stmt.bindLong(5, entity.getRatingsCount());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the cursor is left untouched.
        return null;
    }    

    @Override
    public UserRatedGrape readEntity(Cursor cursor, int offset) {
        // Offsets 1, 3 and 4 are read without isNull because their columns are declared NOT NULL.
        UserRatedGrape entity = new UserRatedGrape( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // grapeId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // levelId
            cursor.getFloat(offset + 3), // ratingsAverage
            cursor.getInt(offset + 4) // ratingsCount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRatedGrape entity, int offset) {
        // Overwrites all five fields and resets the nullable ones to null when their columns are
        // NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setLevelId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRatingsAverage(cursor.getFloat(offset + 3));
        entity.setRatingsCount(cursor.getInt(offset + 4));
     }

    /**
     * The rowid produced by the insert is discarded, and the entity is left unchanged.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserRatedGrape entity, long rowId) {
        // Rows of this entity have no key.
        return null;
    }

    @Override
    public Void getKey(UserRatedGrape entity) {
        return null;
    }

    /**
     * Returning false means greenDAO's save always inserts, so saving the same object twice
     * creates two rows.
     */
    @Override
    public boolean hasKey(UserRatedGrape entity) {
        // Rows of this entity have no key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserRatedGrape entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which its own delete, update and refresh depend on.
        entity.__setDaoSession(daoSession);
    }

}

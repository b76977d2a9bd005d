/*
 * Maps Ranking objects to the RANKING table with greenDAO's AbstractDao. createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, and readKey and
 * readEntity read one back from a cursor at a column offset. The Properties ordinals 0 to 2, the
 * bind positions 1 to 3 and the cursor offsets 0 to 2 line up and must be changed together.
 * Entities attached through this DAO receive the DaoSession given to the two-argument constructor.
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
 * DAO for table "RANKING".
 */
public class RankingDao extends AbstractDao<Ranking, Long> {

    public static final String TABLENAME = "RANKING";

    /**
     * Properties of entity Ranking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is named _id, unlike the ID columns of QUICK_COMPARE and REGION, so
         * SQL written by hand must use this name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * current_rank is a primitive int, so its column is NOT NULL and is always bound.
         * previous_rank is a nullable Integer.
         */
        public final static Property Current_rank = new Property(1, int.class, "current_rank", false, "CURRENT_RANK");
        public final static Property Previous_rank = new Property(2, Integer.class, "previous_rank", false, "PREVIOUS_RANK");
    }

    private DaoSession daoSession;

    public RankingDao(DaoConfig config) {
        super(config);
    }

    public RankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite assigns a rowid when it is left unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"RANKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENT_RANK\" INTEGER NOT NULL ," + // 1: current_rank
                "\"PREVIOUS_RANK\" INTEGER);"); // 2: previous_rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RANKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ranking entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check because the getter returns a primitive int, so a Ranking
        // whose rank was never set stores 0.
        stmt.bindLong(2, entity.getCurrent_rank());

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            // The Integer is widened to long for bindLong. When previous_rank is null it stays
            // unbound and is stored as NULL.
            stmt.bindLong(3, previous_rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ranking entity) {
        // Copy of the DatabaseStatement overload for SQLiteStatement, so keep both identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCurrent_rank());

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(3, previous_rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Ranking readEntity(Cursor cursor, int offset) {
        // CURRENT_RANK is read with getInt and no isNull check, relying on the NOT NULL
        // constraint. A NULL PREVIOUS_RANK becomes a null Integer.
        Ranking entity = new Ranking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // current_rank
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // previous_rank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Ranking entity, int offset) {
        // Refills an existing entity in place, field by field, from the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrent_rank(cursor.getInt(offset + 1));
        entity.setPrevious_rank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Ranking entity, long rowId) {
        // The insert's rowid is the _id value because of INTEGER PRIMARY KEY, and storing it on
        // the entity gives later updates their key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Ranking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ranking entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Ranking entity) {
        super.attachEntity(entity);
        // Hands the session over after the base hook. Ranking.__setDaoSession then sets myDao, so
        // the entity's delete, update and refresh stop throwing DaoException.
        entity.__setDaoSession(daoSession);
    }

}

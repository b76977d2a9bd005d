/*
 * Maps MatchPercentage objects to rows of the MATCH_PERCENTAGE table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity into statement slots 1
 * to 3, and the readEntity overloads build or refill an entity from three consecutive cursor
 * columns starting at a given offset. The vintage id is the primary key, and it is the value that
 * getKey, hasKey and updateKeyAfterInsert work with. attachEntity hands each attached entity the
 * session held here.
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
 * DAO for table "MATCH_PERCENTAGE".
 */
public class MatchPercentageDao extends AbstractDao<MatchPercentage, Long> {

    public static final String TABLENAME = "MATCH_PERCENTAGE";

    /**
     * Properties of entity MatchPercentage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. It must match the column order in createTable
         * and the offsets read in readEntity, so index 0 here is offset + 0 there.
         */
        public final static Property VintageId = new Property(0, Long.class, "vintageId", true, "VINTAGE_ID");
        public final static Property MatchPercentage = new Property(1, int.class, "matchPercentage", false, "MATCH_PERCENTAGE");
        /**
         * Declared as a String column because the Status enum is stored by its constant name.
         */
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
    }

    private DaoSession daoSession;

    public MatchPercentageDao(DaoConfig config) {
        super(config);
    }

    public MatchPercentageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VINTAGE_ID is an INTEGER PRIMARY KEY, so SQLite uses it as the row id. An insert with no
        // vintage id gets one assigned, and that value is the rowId later passed to
        // updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_PERCENTAGE\" (" + //
                "\"VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: vintageId
                "\"MATCH_PERCENTAGE\" INTEGER NOT NULL ," + // 1: matchPercentage
                "\"STATUS\" TEXT);"); // 2: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_PERCENTAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchPercentage entity) {
        // SQLite keeps bindings on a reused statement until they are cleared. Without this step, a
        // null vintage id or status would bind the previous entity's value instead of NULL.
        stmt.clearBindings();

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(1, vintageId);
        }
        // matchPercentage is a primitive int, so it is always bound and satisfies the column's NOT
        // NULL rule.
        stmt.bindLong(2, entity.getMatchPercentage());

        MatchPercentage.Status status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status.name());
        }
    }

    /**
     * Must bind the same slots as the DatabaseStatement overload above, so a change to one must be
     * made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchPercentage entity) {
        stmt.clearBindings();

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(1, vintageId);
        }
        stmt.bindLong(2, entity.getMatchPercentage());

        MatchPercentage.Status status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MatchPercentage readEntity(Cursor cursor, int offset) {
        // A STATUS text that matches no Status constant makes valueOf throw
        // IllegalArgumentException. With offset 3, the key is read from column 3, the percentage
        // from 4 and the status from 5.
        MatchPercentage entity = new MatchPercentage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // vintageId
            cursor.getInt(offset + 1), // matchPercentage
            cursor.isNull(offset + 2) ? null : MatchPercentage.Status.valueOf(cursor.getString(offset + 2)) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MatchPercentage entity, int offset) {
        // Applies the same column mapping as the constructor path above, but to an existing
        // instance, so it can be refilled in place.
        entity.setVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchPercentage(cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : MatchPercentage.Status.valueOf(cursor.getString(offset + 2)));
     }

    @Override
    protected final Long updateKeyAfterInsert(MatchPercentage entity, long rowId) {
        // Writes the row id back so the caller's object holds the key SQLite used. For an entity
        // inserted with vintageId already set, the two are the same number.
        entity.setVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchPercentage entity) {
        if(entity != null) {
            return entity.getVintageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MatchPercentage entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null argument.
        return entity.getVintageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(MatchPercentage entity) {
        super.attachEntity(entity);
        // Passes on the session stored by the two-argument constructor. With the one-argument
        // constructor, this passes null.
        entity.__setDaoSession(daoSession);
    }

}

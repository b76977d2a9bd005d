/*
 * Maps WineryReview objects to a three-column SQLite table of Long values for greenDAO's
 * AbstractDao. bindValues fills parameters 1 to 3 from id, reviewId and vintageId. readEntity
 * reads columns offset to offset+2 in the same order, either into a new object or into an existing
 * one. Once a row is inserted, updateKeyAfterInsert copies SQLite's row id into the entity, and
 * attachEntity links the entity to the session so that its own update, delete and refresh calls
 * can work.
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
 * DAO for table "WINERY_REVIEW".
 */
public class WineryReviewDao extends AbstractDao<WineryReview, Long> {

    public static final String TABLENAME = "WINERY_REVIEW";

    /**
     * Properties of entity WineryReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id here, not ID, so queries must use this Property rather than
         * a hand-written column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, Long.class, "reviewId", false, "REVIEW_ID");
        public final static Property VintageId = new Property(2, Long.class, "vintageId", false, "VINTAGE_ID");
    }

    private DaoSession daoSession;

    public WineryReviewDao(DaoConfig config) {
        super(config);
    }

    /**
     * daoSession is kept only when this constructor is used, and attachEntity passes it on. With
     * the one-argument constructor, attached entities get a null session.
     */
    public WineryReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id is a primary key. REVIEW_ID and VINTAGE_ID carry no NOT NULL or other
        // constraint, so rows with either one missing are accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REVIEW_ID\" INTEGER," + // 1: reviewId
                "\"VINTAGE_ID\" INTEGER);"); // 2: vintageId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineryReview entity) {
        // A parameter left unbound after clearBindings is NULL, which is how a null reviewId or
        // vintageId reaches the table.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long reviewId = entity.getReviewId();
        if (reviewId != null) {
            stmt.bindLong(2, reviewId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(3, vintageId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineryReview entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long reviewId = entity.getReviewId();
        if (reviewId != null) {
            stmt.bindLong(2, reviewId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(3, vintageId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineryReview readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order id, reviewId, vintageId. A NULL column
        // becomes null rather than 0, because isNull is checked before getLong.
        WineryReview entity = new WineryReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // reviewId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // vintageId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineryReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVintageId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineryReview entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so it is the SQLite row id, and copying rowId back keeps the
        // entity's id equal to its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineryReview entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineryReview entity) {
        // Returns true once id has been set, either by the caller, by updateKeyAfterInsert or by
        // readEntity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because every column has a setter on the entity, and the two-argument
        // readEntity and updateKeyAfterInsert both use them.
        return true;
    }

    @Override
    protected final void attachEntity(WineryReview entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

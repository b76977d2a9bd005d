/*
 * Maps VintageReview objects, each a pair of long ids plus an optional row key, to and from the
 * VINTAGE_REVIEW table through greenDAO's AbstractDao. The key is a nullable Long in the _id
 * column. A new entity can therefore be inserted with no id and receive the row id SQLite assigns,
 * which updateKeyAfterInsert writes back into it. A unique index over the two id columns keeps
 * each pair to one row. attachEntity gives entities the session that VintageReview's delete,
 * update and refresh need.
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
 * DAO for table "VINTAGE_REVIEW".
 */
public class VintageReviewDao extends AbstractDao<VintageReview, Long> {

    public static final String TABLENAME = "VINTAGE_REVIEW";

    /**
     * Properties of entity VintageReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only the key is a boxed Long; the other two properties are primitive and map to NOT NULL
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ReviewId = new Property(1, long.class, "reviewId", false, "REVIEW_ID");
        public final static Property VintageId = new Property(2, long.class, "vintageId", false, "VINTAGE_ID");
    };


    private DaoSession daoSession;


    public VintageReviewDao(DaoConfig config) {
        super(config);
    }
    
    public VintageReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same flag also governs the index statement, so repeating createTable with true fails
        // on neither statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL makes SQLite choose the
        // next row id. The index that follows rejects a second row with the same REVIEW_ID and
        // VINTAGE_ID, for example two rows both holding 5 and 9.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_REVIEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"REVIEW_ID\" INTEGER NOT NULL ," + // 1: reviewId
                "\"VINTAGE_ID\" INTEGER NOT NULL );"); // 2: vintageId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VINTAGE_REVIEW_REVIEW_ID_VINTAGE_ID ON \"VINTAGE_REVIEW\"" +
                " (\"REVIEW_ID\" ASC,\"VINTAGE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_REVIEW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, VintageReview entity) {
        // When id is null, parameter 1 stays unbound after clearing, so it goes in as NULL and
        // SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getVintageId());
    }

    /**
     * This mirrors the DatabaseStatement overload, and the two must be kept identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, VintageReview entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getReviewId());
        stmt.bindLong(3, entity.getVintageId());
    }

    @Override
    public final void attachEntity(VintageReview entity) {
        super.attachEntity(entity);
        // Without this, VintageReview's delete, update and refresh throw DaoException because
        // their DAO reference is null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(VintageReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VintageReview entity) {
        // This is true once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This read is null-checked because _id is nullable in this table, unlike the primitive ID
        // keys of the other two tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public VintageReview readEntity(Cursor cursor, int offset) {
        VintageReview entity = new VintageReview( //
            (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)), // id
            cursor.getLong(offset + 1), // reviewId
            cursor.getLong(offset + 2) // vintageId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VintageReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setReviewId(cursor.getLong(offset + 1));
        entity.setVintageId(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(VintageReview entity, long rowId) {
        // rowId is the value SQLite put in _id, so the entity now carries its real key.
        entity.setId(rowId);
        return rowId;
    }
    
}

/*
 * Stores ViewToActivity objects in the VIEW_TO_ACTIVITY table through greenDAO's AbstractDao,
 * which calls bindValues when writing and readEntity when loading. Each row has a nullable _id
 * key, a required integer VIEW, a nullable activity id, a nullable KEY text column under a UNIQUE
 * constraint, and CREATED_AT as epoch milliseconds. Properties, createTable and the bind and read
 * paths share one column order: ordinal n is bound at parameter n+1 and read at offset+n. After an
 * insert the row id is copied into the entity, and attachEntity hands it this DAO's session.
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
 * DAO for table "VIEW_TO_ACTIVITY".
 */
public class ViewToActivityDao extends AbstractDao<ViewToActivity, Long> {

    public static final String TABLENAME = "VIEW_TO_ACTIVITY";

    /**
     * Properties of entity ViewToActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes _id the key; the remaining ordinals fix the
         * binding and reading positions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property View = new Property(1, int.class, "view", false, "VIEW");
        public final static Property ActivityId = new Property(2, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Key = new Property(3, String.class, "key", false, "KEY");
        /**
         * Typed as Date but kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property CreatedAt = new Property(4, java.util.Date.class, "createdAt", false, "CREATED_AT");
    }

    private DaoSession daoSession;

    public ViewToActivityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session kept here is what attachEntity passes on; the one-argument constructor leaves it
     * null.
     */
    public ViewToActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is UNIQUE yet nullable, so SQLite accepts many rows with a NULL key, while a second
        // row with the same non-null key violates the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"VIEW_TO_ACTIVITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VIEW\" INTEGER NOT NULL ," + // 1: view
                "\"ACTIVITY_ID\" INTEGER," + // 2: activityId
                "\"KEY\" TEXT UNIQUE ," + // 3: key
                "\"CREATED_AT\" INTEGER);"); // 4: createdAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIEW_TO_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ViewToActivity entity) {
        // Three of the five parameters are skipped when their value is null, so clearing first is
        // what turns them into NULL rather than values left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // view is a primitive int and is bound in every case, matching the NOT NULL VIEW column.
        stmt.bindLong(2, entity.getView());

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(3, activityId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // getTime() gives epoch milliseconds; a Date one second after the epoch is stored as
            // 1000.
            stmt.bindLong(5, createdAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ViewToActivity entity) {
        // Same bindings for the platform SQLiteStatement; both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getView());

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(3, activityId);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(4, key);
        }

        java.util.Date createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(5, createdAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ViewToActivity readEntity(Cursor cursor, int offset) {
        ViewToActivity entity = new ViewToActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // view
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // activityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // key
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)) // createdAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ViewToActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // VIEW is read with getInt without a NULL check, which relies on the NOT NULL column.
        entity.setView(cursor.getInt(offset + 1));
        entity.setActivityId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreatedAt(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
     }

    @Override
    protected final Long updateKeyAfterInsert(ViewToActivity entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so later update and delete calls can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ViewToActivity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ViewToActivity entity) {
        // Unlike getKey there is no null check on the entity itself.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(ViewToActivity entity) {
        super.attachEntity(entity);
        // The entity's __setDaoSession also looks up its ViewToActivityDao from this session,
        // which is what lets its delete, update and refresh work.
        entity.__setDaoSession(daoSession);
    }

}

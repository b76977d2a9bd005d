/*
 * Stores LastActivity entities in the LAST_ACTIVITY table through greenDAO's AbstractDao.
 * bindValues writes the id, the verb as its enum constant name and occurredAt as milliseconds
 * since the epoch; readEntity reverses both conversions, and updateKeyAfterInsert copies a newly
 * assigned row id back. The three columns share one order across Properties, createTable, bind
 * positions 1 to 3 and cursor offsets 0 to 2.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.ActivityVerb;
import java.util.Date;

/** 
 * DAO for table "LAST_ACTIVITY".
 */
public class LastActivityDao extends AbstractDao<LastActivity, Long> {

    public static final String TABLENAME = "LAST_ACTIVITY";

    /**
     * Properties of entity LastActivity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Declared as String because the verb is stored as its constant name; OccurredAt is
         * declared as Date but held in an INTEGER column.
         */
        public final static Property Verb = new Property(1, String.class, "verb", false, "VERB");
        public final static Property OccurredAt = new Property(2, java.util.Date.class, "occurredAt", false, "OCCURRED_AT");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public LastActivityDao(DaoConfig config) {
        super(config);
    }

    public LastActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID as INTEGER PRIMARY KEY aliases SQLite's row id, so leaving it null on insert lets
        // SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"LAST_ACTIVITY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERB\" TEXT," + // 1: verb
                "\"OCCURRED_AT\" INTEGER);"); // 2: occurredAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAST_ACTIVITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LastActivity entity) {
        // Clearing keeps a reused statement from holding a previous entity's values, so null
        // fields are written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(2, verb.name());
        }

        Date occurredAt = entity.getOccurredAt();
        if (occurredAt != null) {
            // A Date 1.5 seconds after the epoch is stored as 1500 and read back as new
            // Date(1500), the same instant; no time zone is stored.
            stmt.bindLong(3, occurredAt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LastActivity entity) {
        // Same bindings as the DatabaseStatement overload; the two must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        ActivityVerb verb = entity.getVerb();
        if (verb != null) {
            stmt.bindString(2, verb.name());
        }

        Date occurredAt = entity.getOccurredAt();
        if (occurredAt != null) {
            stmt.bindLong(3, occurredAt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LastActivity readEntity(Cursor cursor, int offset) {
        // valueOf throws IllegalArgumentException if the stored verb name matches no ActivityVerb
        // constant, so renaming a constant breaks reading existing rows.
        LastActivity entity = new LastActivity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : ActivityVerb.valueOf(cursor.getString(offset + 1)), // verb
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)) // occurredAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LastActivity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerb(cursor.isNull(offset + 1) ? null : ActivityVerb.valueOf(cursor.getString(offset + 1)));
        entity.setOccurredAt(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
     }

    @Override
    protected final Long updateKeyAfterInsert(LastActivity entity, long rowId) {
        // The row id SQLite reports for the insert becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LastActivity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LastActivity entity) {
        // True when the id is set; a new entity with a null id has no key until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LastActivity entity) {
        super.attachEntity(entity);
        // Attaches this DAO's session, which is null when the DAO was built with the one-argument
        // constructor, so the entity's delete, update and refresh can reach the DAO.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps QuickCompare objects to rows of the QUICK_COMPARE table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into a prepared statement in column order. readKey and the two readEntity methods read a
 * key or an entity back from a cursor, starting at a given column offset. The Properties ordinals
 * 0 to 3, the bind positions 1 to 4 and the cursor offsets 0 to 3 all line up, so a new column has
 * to be added at the same index in every one of them.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "QUICK_COMPARE".
 */
public class QuickCompareDao extends AbstractDao<QuickCompare, Long> {

    public static final String TABLENAME = "QUICK_COMPARE";

    /**
     * Properties of entity QuickCompare.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set. "ID" is the SQL column name used by query
         * builders, and the ordinal 0 must equal the column's position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Label_id = new Property(1, Long.class, "label_id", false, "LABEL_ID");
        public final static Property User_vintage_id = new Property(2, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        /**
         * The Date is stored in an INTEGER column as Date.getTime() milliseconds, and readEntity
         * turns it back into a Date.
         */
        public final static Property CreatedOn = new Property(3, java.util.Date.class, "createdOn", false, "CREATED_ON");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;

    public QuickCompareDao(DaoConfig config) {
        super(config);
    }

    public QuickCompareDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "QUICK_COMPARE"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so SQLite makes it the rowid. An insert that leaves ID
        // unbound gets a fresh rowid, which updateKeyAfterInsert copies back onto the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"QUICK_COMPARE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LABEL_ID\" INTEGER," + // 1: label_id
                "\"USER_VINTAGE_ID\" INTEGER," + // 2: user_vintage_id
                "\"CREATED_ON\" INTEGER);"); // 3: createdOn
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUICK_COMPARE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuickCompare entity) {
        // The statement is reused between entities, so its bindings are cleared first. A null
        // field below is then left unbound and written as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so the column at index 0 (ID) binds to position 1.
            stmt.bindLong(1, id);
        }

        Long label_id = entity.getLabel_id();
        if (label_id != null) {
            stmt.bindLong(2, label_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(3, user_vintage_id);
        }

        Date createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            // A createdOn one second after the epoch is stored as 1000.
            stmt.bindLong(4, createdOn.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuickCompare entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement,
        // so the two overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long label_id = entity.getLabel_id();
        if (label_id != null) {
            stmt.bindLong(2, label_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(3, user_vintage_id);
        }

        Date createdOn = entity.getCreatedOn();
        if (createdOn != null) {
            stmt.bindLong(4, createdOn.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a cursor whose QUICK_COMPARE columns do not start
        // at 0. A NULL ID yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuickCompare readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a SQL NULL becomes a null field rather than a
        // number. The CREATED_ON milliseconds are turned back into a Date.
        QuickCompare entity = new QuickCompare( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // user_vintage_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // label_id
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // createdOn
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, QuickCompare entity, int offset) {
        // Overwrites every field of an existing entity in place, and a NULL column sets its field
        // to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabel_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUser_vintage_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreatedOn(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(QuickCompare entity, long rowId) {
        // rowId is the SQLite row id of the insert, which equals ID because ID is INTEGER PRIMARY
        // KEY. Writing it back gives later update and delete calls the key of the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(QuickCompare entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuickCompare entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null. An entity whose
        // id is still null has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity.
        return true;
    }

    @Override
    protected final void attachEntity(QuickCompare entity) {
        // The base hook runs first. The entity is then handed this DAO's DaoSession so its own
        // session-based calls can run.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

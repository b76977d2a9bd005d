/*
 * Maps Median objects to the MEDIAN table through greenDAO. The id is the row key, the amount is
 * stored as a REAL, and the PriceAvailabilityType is stored by its enum name. Writes go through
 * bindValues into slots 1 to 3, and reads go through readEntity from three columns starting at the
 * cursor offset; both follow the column order set by createTable. After an insert, the row id
 * becomes the entity's id. attachEntity gives entities the session that their delete, update and
 * refresh methods need, since those throw DaoException while it is missing.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/** 
 * DAO for table "MEDIAN".
 */
public class MedianDao extends AbstractDao<Median, Long> {

    public static final String TABLENAME = "MEDIAN";

    /**
     * Properties of entity Median.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id while the property is named id. Queries built from
         * Properties use the column name given here.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    private DaoSession daoSession;

    public MedianDao(DaoConfig config) {
        super(config);
    }

    public MedianDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so SQLite treats it as the row id and fills it in when an
        // entity is inserted with a null id.
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Median entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The float is widened to double for binding, and readEntity narrows it back with
        // getFloat, so any float value, such as 12.5f, comes back unchanged.
        stmt.bindDouble(2, entity.getAmount());

        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            // Stored by enum constant name. If a name is read that PriceAvailabilityType no longer
            // declares, valueOf in readEntity throws IllegalArgumentException.
            stmt.bindString(3, type.name());
        }
    }

    /**
     * Must bind the same three slots in the same way as the overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Median entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmount());

        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Median readEntity(Cursor cursor, int offset) {
        // Offsets are relative: with offset 0, the id comes from column 0, the amount from 1 and
        // the type from 2. A NULL TYPE gives a null type, while the NOT NULL amount is read
        // without a null check.
        Median entity = new Median( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 2)) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Median entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 2)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Median entity, long rowId) {
        // Copies the assigned row id into the entity so that later update and delete calls on it
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Median entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Median entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Median entity) {
        super.attachEntity(entity);
        // Sets the entity's session and DAO reference. With the one-argument constructor,
        // daoSession is null and the entity stays detached.
        entity.__setDaoSession(daoSession);
    }

}

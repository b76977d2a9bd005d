/*
 * Maps Price entities to rows of the PRICE table and back, as a greenDAO DAO. The ordinals in
 * Properties, the CREATE TABLE column order, the bind indexes in both bindValues overloads and the
 * cursor offsets in both readEntity overloads all share one layout. The currency is turned into a
 * string with JsonUtil.toJson on write and back into a Currency with JsonUtil.fromJson on read.
 * Dates are stored as epoch milliseconds. After an insert, updateKeyAfterInsert writes the SQLite
 * row id into the entity.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converters.JsonUtil;

import java.util.Currency;
import java.util.Date;

/** 
 * DAO for table "PRICE".
 */
public class PriceDao extends AbstractDao<Price, Long> {

    /**
     * The same name also appears literally in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "PRICE";

    /**
     * Properties of entity Price.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset in readEntity, and ordinal + 1 is the bind index. For
         * example, Currency has ordinal 2, is read at offset + 2 and is bound at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive fields such as amount, bottle_type_id, bottle_quantity and is_verified map to
         * NOT NULL columns and are always bound.
         */
        public final static Property Amount = new Property(1, double.class, "amount", false, "AMOUNT");
        /**
         * Declared as String because the Currency is stored as the text JsonUtil.toJson returns.
         */
        public final static Property Currency = new Property(2, String.class, "currency", false, "CURRENCY");
        public final static Property Bottle_type_id = new Property(3, long.class, "bottle_type_id", false, "BOTTLE_TYPE_ID");
        /**
         * bottle_quantity is an int, so readEntity reads it with getInt.
         */
        public final static Property Bottle_quantity = new Property(4, int.class, "bottle_quantity", false, "BOTTLE_QUANTITY");
        /**
         * Stored as 1 or 0.
         */
        public final static Property Is_verified = new Property(5, boolean.class, "is_verified", false, "IS_VERIFIED");
        /**
         * expires_at and created_at are nullable Dates stored as epoch milliseconds.
         */
        public final static Property Expires_at = new Property(6, java.util.Date.class, "expires_at", false, "EXPIRES_AT");
        public final static Property Created_at = new Property(7, java.util.Date.class, "created_at", false, "CREATED_AT");
        /**
         * A nullable Long stored as a plain number, with no relation loaded here.
         */
        public final static Property LocationId = new Property(8, Long.class, "locationId", false, "LOCATION_ID");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity passes null to
     * each entity.
     */
    private DaoSession daoSession;

    public PriceDao(DaoConfig config) {
        super(config);
    }

    public PriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " lets the statement run against an existing table without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid, so a row inserted without an id gets
        // one assigned. CURRENCY, EXPIRES_AT, CREATED_AT and LOCATION_ID are the only columns that
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"CURRENCY\" TEXT," + // 2: currency
                "\"BOTTLE_TYPE_ID\" INTEGER NOT NULL ," + // 3: bottle_type_id
                "\"BOTTLE_QUANTITY\" INTEGER NOT NULL ," + // 4: bottle_quantity
                "\"IS_VERIFIED\" INTEGER NOT NULL ," + // 5: is_verified
                "\"EXPIRES_AT\" INTEGER," + // 6: expires_at
                "\"CREATED_AT\" INTEGER," + // 7: created_at
                "\"LOCATION_ID\" INTEGER);"); // 8: locationId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRICE\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field at ordinal + 1. Nullable fields are skipped when null, so they are stored
     * as NULL, while primitive fields are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Price entity) {
        // Clears values left from the previous entity on a reused statement, so a skipped null
        // field really stores NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The amount is bound as a double, matching the REAL column.
        stmt.bindDouble(2, entity.getAmount());

        // Only a non-null Currency goes through JsonUtil.toJson, and a null one leaves the column
        // NULL.
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, JsonUtil.toJson(currency));
        }
        // bottle_quantity is an int, widened to long for binding.
        stmt.bindLong(4, entity.getBottle_type_id());
        stmt.bindLong(5, entity.getBottle_quantity());
        // Stored as 1 for true and 0 for false.
        stmt.bindLong(6, entity.getIs_verified() ? 1L: 0L);

        // getTime() gives epoch milliseconds. For example, new Date(1000) is stored as 1000.
        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(7, expires_at.getTime());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(8, created_at.getTime());
        }

        // A null locationId leaves the column NULL.
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload for a raw SQLiteStatement, so the two must be
     * edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Price entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmount());

        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(3, JsonUtil.toJson(currency));
        }
        stmt.bindLong(4, entity.getBottle_type_id());
        stmt.bindLong(5, entity.getBottle_quantity());
        stmt.bindLong(6, entity.getIs_verified() ? 1L: 0L);

        Date expires_at = entity.getExpires_at();
        if (expires_at != null) {
            stmt.bindLong(7, expires_at.getTime());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(8, created_at.getTime());
        }

        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(9, locationId);
        }
    }

    /**
     * The key sits in the entity's first column, at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Price from the row starting at column offset. NOT NULL columns are read
     * directly, and nullable ones are checked with isNull first.
     */
    @Override
    public Price readEntity(Cursor cursor, int offset) {
        // The cast is needed because the result of JsonUtil.fromJson is cast to Currency here. The
        // argument order must match the Price constructor.
        Price entity = new Price( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // amount
            cursor.isNull(offset + 2) ? null : (Currency) JsonUtil.fromJson(cursor.getString(offset + 2), Currency.class), // currency
            cursor.getLong(offset + 3), // bottle_type_id
            cursor.getInt(offset + 4), // bottle_quantity
            cursor.getShort(offset + 5) != 0, // is_verified
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // expires_at
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // created_at
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // locationId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing Price from the row, and NULL columns set the matching
     * fields to null.
     */
    @Override
    public void readEntity(Cursor cursor, Price entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getDouble(offset + 1));
        entity.setCurrency(cursor.isNull(offset + 2) ? null : (Currency) JsonUtil.fromJson(cursor.getString(offset + 2), Currency.class));
        entity.setBottle_type_id(cursor.getLong(offset + 3));
        entity.setBottle_quantity(cursor.getInt(offset + 4));
        // Any non-zero stored value reads as true.
        entity.setIs_verified(cursor.getShort(offset + 5) != 0);
        entity.setExpires_at(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)));
        entity.setLocationId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }

    /**
     * After an insert, the SQLite row id becomes the entity's id. For example, row 7 sets getId()
     * to 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Price entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity with no id yet.
     */
    @Override
    public Long getKey(Price entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads the entity's id directly, so the entity passed in must not be null.
     */
    @Override
    public boolean hasKey(Price entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows existing Price objects to be refilled through readEntity(Cursor,
     * Price, int).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The superclass attach step runs first, and then the entity gets this DAO's session.
     */
    @Override
    protected final void attachEntity(Price entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Persists MarketPrice objects in a four-column table: an integer key, a required amount, a
 * nullable discounted_from and a type stored as text. The entity's float fields are bound as
 * SQLite REAL values. Its PriceAvailabilityType enum is stored by constant name and restored with
 * valueOf. readEntity builds a new entity from a cursor row, and the three-argument overload
 * overwrites an existing one. Both rely on the column offsets defined by the Properties ordinals
 * and the CREATE TABLE order. attachEntity gives each tracked entity this DAO's session for its
 * own delete, update and refresh.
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
 * DAO for table "MARKET_PRICE".
 */
public class MarketPriceDao extends AbstractDao<MarketPrice, Long> {

    public static final String TABLENAME = "MARKET_PRICE";

    /**
     * Properties of entity MarketPrice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * amount is a primitive float on the entity, so its column is declared NOT NULL in
         * createTable and is bound on every write.
         */
        public final static Property Amount = new Property(1, float.class, "amount", false, "AMOUNT");
        public final static Property Discounted_from = new Property(2, Float.class, "discounted_from", false, "DISCOUNTED_FROM");
        /**
         * Typed as String because the column holds the enum constant's name rather than the enum
         * itself.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    private DaoSession daoSession;

    public MarketPriceDao(DaoConfig config) {
        super(config);
    }

    public MarketPriceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, an existing MARKET_PRICE table makes the CREATE fail instead of
        // being left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MARKET_PRICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AMOUNT\" REAL NOT NULL ," + // 1: amount
                "\"DISCOUNTED_FROM\" REAL," + // 2: discounted_from
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MARKET_PRICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MarketPrice entity) {
        // Clearing earlier bindings lets the null-checked parameters below fall back to SQL NULL
        // when they are skipped.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // A primitive float always has a value, so no null check is needed; 12.5f is bound as the
        // REAL 12.5.
        stmt.bindDouble(2, entity.getAmount());

        // getDiscounted_from returns a primitive float, so this boxed value is never null and
        // parameter 3 is bound on every write.
        Float discounted_from = entity.getDiscounted_from();
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }

        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            // name() stores the constant exactly as declared. A row written this way can only be
            // read back by valueOf while a constant with that name still exists.
            stmt.bindString(4, type.name());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MarketPrice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getAmount());

        Float discounted_from = entity.getDiscounted_from();
        if (discounted_from != null) {
            stmt.bindDouble(3, discounted_from);
        }

        PriceAvailabilityType type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row; the key is at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MarketPrice readEntity(Cursor cursor, int offset) {
        // amount and discounted_from are read with getFloat straight into primitive fields, with
        // no null check. TYPE is checked, so a NULL column yields a null type.
        MarketPrice entity = new MarketPrice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getFloat(offset + 1), // amount
            cursor.getFloat(offset + 2), // discounted_from
            cursor.isNull(offset + 3) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 3)) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MarketPrice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAmount(cursor.getFloat(offset + 1));
        entity.setDiscounted_from(cursor.getFloat(offset + 2));
        // valueOf throws IllegalArgumentException when TYPE holds text that matches no
        // PriceAvailabilityType constant.
        entity.setType(cursor.isNull(offset + 3) ? null : PriceAvailabilityType.valueOf(cursor.getString(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(MarketPrice entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and so names the rowid. The rowid from the insert is
        // copied into the entity, so its id matches the stored row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MarketPrice entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MarketPrice entity) {
        // Requires a non-null entity, since getId is called on it without a check.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(MarketPrice entity) {
        // Base registration runs first, then the entity receives the session that its delete,
        // update and refresh depend on.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

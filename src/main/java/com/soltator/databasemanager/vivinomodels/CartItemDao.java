/*
 * Maps CartItem objects to the CART_ITEM table: it creates and drops the table and its indexes,
 * binds entity fields to statement slots 1 to 16, and rebuilds entities from cursor columns 0 to
 * 15 in the same order. Uri, CheckoutPrice and the Size list are turned into TEXT and back by
 * three converter instances. Deep loading joins VINTAGE twice, once for seenVintageId and once for
 * vintageId, and splits each joined row by column offsets to fill both relations in one query. The
 * session given to the two-argument constructor is handed to every attached entity and is needed
 * by the deep-load methods.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.Size;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import yn.DrinkingWindowEvent;
import converters.SizeListConverter;
import converters.UriConverter;

/**
 * DAO for table "CART_ITEM".
*/
public class CartItemDao extends AbstractDao<CartItem, Long> {

    /**
     * Table name that matches the quoted name in the CREATE, DROP and joined SELECT statements
     * below.
     */
    public static final String TABLENAME = "CART_ITEM";

    /**
     * Properties of entity CartItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property CartId = new Property(1, long.class, "cartId", false, "CART_ID");
        public final static Property PriceId = new Property(2, long.class, "priceId", false, "PRICE_ID");
        public final static Property Valid = new Property(3, boolean.class, "valid", false, "VALID");
        public final static Property InvalidMessage = new Property(4, String.class, "invalidMessage", false, "INVALID_MESSAGE");
        /**
         * Declared as String because the Uri is stored as converted text; Price and OtherSizes
         * below follow the same pattern.
         */
        public final static Property SeenImage = new Property(5, String.class, "seenImage", false, "SEEN_IMAGE");
        public final static Property SeenVintageId = new Property(6, Long.class, "seenVintageId", false, "SEEN_VINTAGE_ID");
        public final static Property Price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property VintageId = new Property(8, long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property Increment = new Property(9, int.class, "increment", false, "INCREMENT");
        public final static Property BottleCount = new Property(10, int.class, "bottleCount", false, "BOTTLE_COUNT");
        public final static Property BottleTypeId = new Property(11, long.class, "bottleTypeId", false, "BOTTLE_TYPE_ID");
        public final static Property MinimumBottleCount = new Property(12, int.class, "minimumBottleCount", false, "MINIMUM_BOTTLE_COUNT");
        public final static Property SubtotalAmount = new Property(13, float.class, "subtotalAmount", false, "SUBTOTAL_AMOUNT");
        public final static Property PromoMessage = new Property(14, String.class, "promoMessage", false, "PROMO_MESSAGE");
        public final static Property OtherSizes = new Property(15, String.class, "otherSizes", false, "OTHER_SIZES");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attached entities get no
     * session and the deep-load methods cannot reach the VintageDao.
     */
    private DaoSession daoSession;

    private final UriConverter seenImageConverter = new UriConverter();

    /**
     * Turns a CheckoutPrice into the string stored in PRICE and back when a row is read.
     */
    private final DrinkingWindowEvent priceConverter = new DrinkingWindowEvent();

    private final SizeListConverter otherSizesConverter = new SizeListConverter();

    /**
     * Built once on first use by _queryCart_Items and reused afterwards with a fresh cartId
     * parameter.
     */
    private Query<CartItem> cart_ItemsQuery;


    public CartItemDao(DaoConfig config) {
        super(config);
    }

    public CartItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and all three indexes, so a true flag makes the
        // whole call repeatable on an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE " + constraint + "\"CART_ITEM\" (");
        // When local_id is null bindValues leaves slot 1 unbound, so SQLite assigns the next row
        // id.
        builder.append("\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ,"); // 0: local_id
        builder.append("\"CART_ID\" INTEGER NOT NULL ,"); // 1: cartId
        builder.append("\"PRICE_ID\" INTEGER NOT NULL ,"); // 2: priceId
        builder.append("\"VALID\" INTEGER NOT NULL ,"); // 3: valid
        builder.append("\"INVALID_MESSAGE\" TEXT,"); // 4: invalidMessage
        builder.append("\"SEEN_IMAGE\" TEXT,"); // 5: seenImage
        builder.append("\"SEEN_VINTAGE_ID\" INTEGER,"); // 6: seenVintageId
        builder.append("\"PRICE\" TEXT,"); // 7: price
        builder.append("\"VINTAGE_ID\" INTEGER NOT NULL ,"); // 8: vintageId
        builder.append("\"INCREMENT\" INTEGER NOT NULL ,"); // 9: increment
        builder.append("\"BOTTLE_COUNT\" INTEGER NOT NULL ,"); // 10: bottleCount
        builder.append("\"BOTTLE_TYPE_ID\" INTEGER NOT NULL ,"); // 11: bottleTypeId
        builder.append("\"MINIMUM_BOTTLE_COUNT\" INTEGER NOT NULL ,"); // 12: minimumBottleCount
        builder.append("\"SUBTOTAL_AMOUNT\" REAL NOT NULL ,"); // 13: subtotalAmount
        builder.append("\"PROMO_MESSAGE\" TEXT,"); // 14: promoMessage
        builder.append("\"OTHER_SIZES\" TEXT);"); // 15: otherSizes
        db.execSQL(builder.toString());
        builder.setLength(0);
        // Indexes cover the cart lookup in _queryCart_Items and the two join keys used by the deep
        // SELECT.
        builder.append("CREATE INDEX " + constraint + "IDX_CART_ITEM_CART_ID ON \"CART_ITEM\"");
        builder.append(" (\"CART_ID\" ASC);");
        db.execSQL(builder.toString());
        builder.setLength(0);
        builder.append("CREATE INDEX " + constraint + "IDX_CART_ITEM_SEEN_VINTAGE_ID ON \"CART_ITEM\"");
        builder.append(" (\"SEEN_VINTAGE_ID\" ASC);");
        db.execSQL(builder.toString());
        builder.setLength(0);
        builder.append("CREATE INDEX " + constraint + "IDX_CART_ITEM_VINTAGE_ID ON \"CART_ITEM\"");
        builder.append(" (\"VINTAGE_ID\" ASC);");
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    public final void attachEntity(CartItem entity) {
        // Hands the session to the entity so its lazy Vintage getters and delete, refresh and
        // update can work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, CartItem entity) {
        // Statements are reused between rows, and null fields are skipped below; clearing first
        // makes those columns NULL instead of keeping the previous row's value.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getCartId());
        stmt.bindLong(3, entity.getPriceId());
        // Booleans are stored as 1 or 0; readEntity turns any non-zero back into true.
        stmt.bindLong(4, entity.getValid() ? 1L: 0L);
 
        String invalidMessage = entity.getInvalidMessage();
        if (invalidMessage != null) {
            stmt.bindString(5, invalidMessage);
        }
 
        android.net.Uri seenImage = entity.getSeenImage();
        if (seenImage != null) {
            // Only non-null values reach the converter, so it never sees null here.
            stmt.bindString(6, seenImageConverter.convertToDatabaseValue(seenImage));
        }
 
        Long seenVintageId = entity.getSeenVintageId();
        if (seenVintageId != null) {
            stmt.bindLong(7, seenVintageId);
        }
 
        CheckoutPrice price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, priceConverter.convertToDatabaseValue(price));
        }
        stmt.bindLong(9, entity.getVintageId());
        stmt.bindLong(10, entity.getIncrement());
        stmt.bindLong(11, entity.getBottleCount());
        stmt.bindLong(12, entity.getBottleTypeId());
        stmt.bindLong(13, entity.getMinimumBottleCount());
        // The float subtotal is widened to double for the REAL column.
        stmt.bindDouble(14, entity.getSubtotalAmount());
 
        String promoMessage = entity.getPromoMessage();
        if (promoMessage != null) {
            stmt.bindString(15, promoMessage);
        }
 
        List<Size> otherSizes = entity.getOtherSizes();
        if (otherSizes != null) {
            stmt.bindString(16, otherSizesConverter.convertToDatabaseValue(otherSizes));
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CartItem entity) {
        // Accepts a null entity and returns null instead of throwing.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CartItem entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws.
        return entity.getLocal_id() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public CartItem readEntity(Cursor cursor, int offset) {
        // The offset lets a row be read from the middle of a wider joined row. loadCurrentDeep
        // reads this entity from columns 0 to 15 before the Vintage columns. Nullable columns are
        // checked with isNull first, because getLong would give 0 for NULL and the converters are
        // only given non-null strings.
        CartItem entity = new CartItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.getLong(offset + 1), // cartId
            cursor.getLong(offset + 2), // priceId
            cursor.getShort(offset + 3) != 0, // valid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // invalidMessage
            cursor.isNull(offset + 5) ? null : seenImageConverter.convertToEntityProperty(cursor.getString(offset + 5)), // seenImage
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // seenVintageId
            cursor.isNull(offset + 7) ? null : priceConverter.convertToEntityProperty(cursor.getString(offset + 7)), // price
            cursor.getLong(offset + 8), // vintageId
            cursor.getInt(offset + 9), // increment
            cursor.getInt(offset + 10), // bottleCount
            cursor.getLong(offset + 11), // bottleTypeId
            cursor.getInt(offset + 12), // minimumBottleCount
            cursor.getFloat(offset + 13), // subtotalAmount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // promoMessage
            cursor.isNull(offset + 15) ? null : otherSizesConverter.convertToEntityProperty(cursor.getString(offset + 15)) // otherSizes
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartItem entity, int offset) {
        // Overwrites every field of an existing instance in place. Cached Vintage objects are not
        // cleared here, but any changed id makes the next relation get reload.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCartId(cursor.getLong(offset + 1));
        entity.setPriceId(cursor.getLong(offset + 2));
        entity.setValid(cursor.getShort(offset + 3) != 0);
        entity.setInvalidMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeenImage(cursor.isNull(offset + 5) ? null : seenImageConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSeenVintageId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : priceConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setVintageId(cursor.getLong(offset + 8));
        entity.setIncrement(cursor.getInt(offset + 9));
        entity.setBottleCount(cursor.getInt(offset + 10));
        entity.setBottleTypeId(cursor.getLong(offset + 11));
        entity.setMinimumBottleCount(cursor.getInt(offset + 12));
        entity.setSubtotalAmount(cursor.getFloat(offset + 13));
        entity.setPromoMessage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOtherSizes(cursor.isNull(offset + 15) ? null : otherSizesConverter.convertToEntityProperty(cursor.getString(offset + 15)));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CartItem entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so hasKey is true after insert.
        entity.setLocal_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, the LOCAL_ID key, which may be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, CartItem entity) {
        // Same binding as the DatabaseStatement overload, with the same slots and null handling,
        // for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getCartId());
        stmt.bindLong(3, entity.getPriceId());
        stmt.bindLong(4, entity.getValid() ? 1L: 0L);
 
        String invalidMessage = entity.getInvalidMessage();
        if (invalidMessage != null) {
            stmt.bindString(5, invalidMessage);
        }
 
        android.net.Uri seenImage = entity.getSeenImage();
        if (seenImage != null) {
            stmt.bindString(6, seenImageConverter.convertToDatabaseValue(seenImage));
        }
 
        Long seenVintageId = entity.getSeenVintageId();
        if (seenVintageId != null) {
            stmt.bindLong(7, seenVintageId);
        }
 
        CheckoutPrice price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, priceConverter.convertToDatabaseValue(price));
        }
        stmt.bindLong(9, entity.getVintageId());
        stmt.bindLong(10, entity.getIncrement());
        stmt.bindLong(11, entity.getBottleCount());
        stmt.bindLong(12, entity.getBottleTypeId());
        stmt.bindLong(13, entity.getMinimumBottleCount());
        stmt.bindDouble(14, entity.getSubtotalAmount());
 
        String promoMessage = entity.getPromoMessage();
        if (promoMessage != null) {
            stmt.bindString(15, promoMessage);
        }
 
        List<Size> otherSizes = entity.getOtherSizes();
        if (otherSizes != null) {
            stmt.bindString(16, otherSizesConverter.convertToDatabaseValue(otherSizes));
        }
    }

    /**
     * Internal query to resolve the "cart_Items" to-many relationship.
    */
    public List<CartItem> _queryCart_Items(long cartId) {
        // The lock stops two threads from building the shared query at the same time.
        synchronized (this) {
            if (cart_ItemsQuery == null) {
                QueryBuilder<CartItem> queryBuilder = queryBuilder();
                // The cartId used in this first build is replaced on every call by setParameter(0,
                // cartId), so one compiled query serves all carts.
                queryBuilder.where(Properties.CartId.eq(cartId));
                cart_ItemsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter does not
        // disturb a query running in another thread.
        Query<CartItem> query = cart_ItemsQuery.forCurrentThread();
        query.setParameter(0, cartId);
        return query.list();
    }

    /**
     * Cached SELECT prefix for deep loads, built once from the column lists.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Columns come in three blocks, CartItem as T, seen vintage as T0, required vintage as
            // T1. loadCurrentDeep depends on this exact order to find each block's offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getVintageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getVintageDao().getAllColumns());
            builder.append(" FROM CART_ITEM T");
            // LEFT JOIN keeps a cart item whose Vintage row is missing, with that block's columns
            // returned as NULL.
            builder.append(" LEFT JOIN VINTAGE T0 ON T.\"SEEN_VINTAGE_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN VINTAGE T1 ON T.\"VINTAGE_ID\"=T1.\"ID\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public CartItem loadCurrentDeep(Cursor cursor, boolean lock) {
        // The CartItem itself occupies the first block, starting at column 0.
        CartItem entity = loadCurrent(cursor, 0, lock);
        // With the 16 CartItem columns, the seen vintage block starts at 16. The required vintage
        // block then starts at 16 plus the VintageDao column count.
        int offset = getAllColumns().length;

        Vintage seenVintage = loadCurrentOther(daoSession.getVintageDao(), cursor, offset);
        // If loadCurrentOther yields null, setSeenVintage also sets seenVintageId to null for this
        // instance.
        entity.setSeenVintage(seenVintage);
        offset += daoSession.getVintageDao().getAllColumns().length;

        Vintage vintage = loadCurrentOther(daoSession.getVintageDao(), cursor, offset);
        // setVintage throws on null, so a missing joined row leaves vintageId as read and the
        // relation to be loaded lazily.
        if (vintage != null) {
            entity.setVintage(vintage);
        }

        return entity;    
    }

    public CartItem loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null before any SQL is run.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds the primary key equality, matching T.LOCAL_ID against the single bound argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        final String sql = builder.toString();
        
        // The key is passed as a string argument for rawQuery to bind.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock=true because this single load is not wrapped in the batch identity-scope lock
            // used by loadAllDeepFromCursor.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the not-found return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new CartItem objects. */
    public List<CartItem> loadAllDeepFromCursor(Cursor cursor) {
        // The count presizes the list and reserves room in the identity scope for the batch.
        int count = cursor.getCount();
        List<CartItem> list = new ArrayList<CartItem>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, so each loadCurrentDeep call
            // passes lock=false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocked in finally so an exception while reading a row does not leave the scope
                // locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<CartItem> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor even when reading fails, unlike loadAllDeepFromCursor, which
            // leaves closing to the caller.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<CartItem> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the deep SELECT's trailing space, so it must
        // begin with a clause keyword such as WHERE; selectionArg values are bound to its ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}

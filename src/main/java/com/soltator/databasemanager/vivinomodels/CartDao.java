/*
 * Maps Cart objects to and from rows of the CART table in SQLite through greenDAO's AbstractDao.
 * One column layout ties everything together: each Properties ordinal is the column's position in
 * createTable, its bind index in bindValues is the ordinal plus one, and readEntity reads it at
 * cursor offset plus the ordinal. Nullable fields are bound only when non-null, so after
 * clearBindings they are written as SQL NULL. Booleans become 1 or 0, dates become epoch
 * milliseconds, and currency, carrier services and coupon are stored as text. The deep-load
 * methods join MERCHANT into the same cursor and need the session from the two-argument
 * constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Coupon;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import converters.CarrierServicesConverter;
import converters.CouponConverter;
import converters.CurrencyConverter;
import converters.ObjectSerializer;

/**
 * Keyed by Long: the ID column holds the entity id, so getKey, readKey and updateKeyAfterInsert
 * all work on that single column.
 */
public class CartDao extends AbstractDao<Cart, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable and the FROM clause built in
     * getSelectDeep, because those places spell the name out rather than using this constant.
     */
    public static final String TABLENAME = "CART";

    /**
     * Properties of entity Cart.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set. The first argument is the ordinal, so Id is at
         * cursor offset+0 and bind index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property UserKey = new Property(1, String.class, "userKey", false, "USER_KEY");
        public final static Property MerchantId = new Property(2, long.class, "merchantId", false, "MERCHANT_ID");
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
        public final static Property ShippingMessage = new Property(4, String.class, "shippingMessage", false, "SHIPPING_MESSAGE");
        public final static Property ShippingCountry = new Property(5, String.class, "shippingCountry", false, "SHIPPING_COUNTRY");
        public final static Property ShippingState = new Property(6, String.class, "shippingState", false, "SHIPPING_STATE");
        public final static Property ShippingZip = new Property(7, String.class, "shippingZip", false, "SHIPPING_ZIP");
        /**
         * The amount fields use primitive float, and their columns are declared REAL NOT NULL;
         * contrast the boxed Float ice-pack amounts at ordinals 20 and 21, which may be null.
         */
        public final static Property ShippingAmount = new Property(8, float.class, "shippingAmount", false, "SHIPPING_AMOUNT");
        public final static Property TaxAmount = new Property(9, float.class, "taxAmount", false, "TAX_AMOUNT");
        public final static Property SubtotalAmount = new Property(10, float.class, "subtotalAmount", false, "SUBTOTAL_AMOUNT");
        public final static Property TotalAmount = new Property(11, float.class, "totalAmount", false, "TOTAL_AMOUNT");
        public final static Property TotalBottleCount = new Property(12, int.class, "totalBottleCount", false, "TOTAL_BOTTLE_COUNT");
        public final static Property Valid = new Property(13, boolean.class, "valid", false, "VALID");
        public final static Property InvalidMessage = new Property(14, String.class, "invalidMessage", false, "INVALID_MESSAGE");
        public final static Property InvalidCode = new Property(15, String.class, "invalidCode", false, "INVALID_CODE");
        /**
         * Declared as Date, but the column type is INTEGER, because bindValues stores getTime()
         * milliseconds.
         */
        public final static Property CreatedAt = new Property(16, Date.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(17, Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property PurchaseOrderId = new Property(18, String.class, "purchaseOrderId", false, "PURCHASE_ORDER_ID");
        public final static Property IcePack = new Property(19, boolean.class, "icePack", false, "ICE_PACK");
        /**
         * The boxed Float type is what lets this amount be absent: bindValues skips the bind when
         * it is null, and readEntity checks isNull before reading it.
         */
        public final static Property IcePackAmount = new Property(20, Float.class, "icePackAmount", false, "ICE_PACK_AMOUNT");
        public final static Property IcePackOptionAmount = new Property(21, Float.class, "icePackOptionAmount", false, "ICE_PACK_OPTION_AMOUNT");
        /**
         * Declared String.class because the column is TEXT, even though the entity holds a List of
         * CarrierService; the conversion happens in bindValues and readEntity.
         */
        public final static Property CarrierServices = new Property(22, String.class, "carrierServices", false, "CARRIER_SERVICES");
        public final static Property CarrierServiceSystemId = new Property(23, String.class, "carrierServiceSystemId", false, "CARRIER_SERVICE_SYSTEM_ID");
        public final static Property Coupon = new Property(24, String.class, "coupon", false, "COUPON");
    }

    ;

    /**
     * Used only on the read path, where readEntity calls currencyConverter.toEntityProperty; the
     * write path calls the static CurrencyConverter.toDatabaseValue instead.
     */
    private final CurrencyConverter currencyConverter = new CurrencyConverter();
    private final CarrierServicesConverter carrierServicesConverter = new CarrierServicesConverter();
    private final CouponConverter couponConverter = new CouponConverter();
    /**
     * Set only by the two-argument constructor. It is needed by attachEntity, getSelectDeep and
     * loadCurrentDeep, which call into it to reach the merchant DAO.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so the deep-load methods cannot be used on a DAO built this way.
     */
    public CartDao(DaoConfig config) {
        super(config);
    }

    public CartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements below, so a repeated call with ifNotExists
        // true skips both the table and the index.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must stay in step with the Properties ordinals, the bind indices
        // and the cursor offsets. Nullability also drives the code: NOT NULL columns are bound
        // without a null check, while the others are bound conditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"CART\" (" + //
                "\"ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_KEY\" TEXT," + // 1: userKey
                "\"MERCHANT_ID\" INTEGER NOT NULL ," + // 2: merchantId
                "\"CURRENCY\" TEXT NOT NULL ," + // 3: currency
                "\"SHIPPING_MESSAGE\" TEXT," + // 4: shippingMessage
                "\"SHIPPING_COUNTRY\" TEXT NOT NULL ," + // 5: shippingCountry
                "\"SHIPPING_STATE\" TEXT," + // 6: shippingState
                "\"SHIPPING_ZIP\" TEXT," + // 7: shippingZip
                "\"SHIPPING_AMOUNT\" REAL NOT NULL ," + // 8: shippingAmount
                "\"TAX_AMOUNT\" REAL NOT NULL ," + // 9: taxAmount
                "\"SUBTOTAL_AMOUNT\" REAL NOT NULL ," + // 10: subtotalAmount
                "\"TOTAL_AMOUNT\" REAL NOT NULL ," + // 11: totalAmount
                "\"TOTAL_BOTTLE_COUNT\" INTEGER NOT NULL ," + // 12: totalBottleCount
                "\"VALID\" INTEGER NOT NULL ," + // 13: valid
                "\"INVALID_MESSAGE\" TEXT," + // 14: invalidMessage
                "\"INVALID_CODE\" TEXT," + // 15: invalidCode
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 16: createdAt
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 17: updatedAt
                "\"PURCHASE_ORDER_ID\" TEXT," + // 18: purchaseOrderId
                "\"ICE_PACK\" INTEGER NOT NULL ," + // 19: icePack
                "\"ICE_PACK_AMOUNT\" REAL," + // 20: icePackAmount
                "\"ICE_PACK_OPTION_AMOUNT\" REAL," + // 21: icePackOptionAmount
                "\"CARRIER_SERVICES\" TEXT," + // 22: carrierServices
                "\"CARRIER_SERVICE_SYSTEM_ID\" TEXT," + // 23: carrierServiceSystemId
                "\"COUPON\" TEXT);"); // 24: coupon
        // Indexes MERCHANT_ID, the column that getSelectDeep joins on to MERCHANT.
        db.execSQL("CREATE INDEX " + constraint + "IDX_CART_MERCHANT_ID ON \"CART\"" +
                " (\"MERCHANT_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes a table's indexes when the table is dropped, so IDX_CART_MERCHANT_ID
        // needs no separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Cart entity) {
        // A statement may be reused across entities, and a skipped nullable field would otherwise
        // keep the previous entity's value; clearing makes every unbound parameter NULL.
        stmt.clearBindings();

        // Bind indices are 1-based and one above the Properties ordinal: id is ordinal 0 and goes
        // to index 1, while shippingAmount is ordinal 8 and goes to index 9.
        stmt.bindLong(1, entity.getId());

        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(2, userKey);
        }
        stmt.bindLong(3, entity.getMerchantId());
        // Bound without a null check, which matches the CURRENCY column being NOT NULL; the
        // currency is turned into its text form first.
        stmt.bindString(4, CurrencyConverter.toDatabaseValue(entity.getCurrency()));

        String shippingMessage = entity.getShippingMessage();
        if (shippingMessage != null) {
            stmt.bindString(5, shippingMessage);
        }
        // No null check here, unlike the optional shipping fields around it, so the entity must
        // carry a shipping country before it is inserted or updated.
        stmt.bindString(6, entity.getShippingCountry());

        String shippingState = entity.getShippingState();
        if (shippingState != null) {
            stmt.bindString(7, shippingState);
        }

        String shippingZip = entity.getShippingZip();
        if (shippingZip != null) {
            stmt.bindString(8, shippingZip);
        }
        // The float amounts are widened to double for binding. The cursor later reads them back
        // with getFloat.
        stmt.bindDouble(9, entity.getShippingAmount());
        stmt.bindDouble(10, entity.getTaxAmount());
        stmt.bindDouble(11, entity.getSubtotalAmount());
        stmt.bindDouble(12, entity.getTotalAmount());
        stmt.bindLong(13, entity.getTotalBottleCount());
        // SQLite has no boolean type, so true is stored as 1 and false as 0. readEntity treats any
        // non-zero value as true.
        stmt.bindLong(14, entity.getValid() ? 1L : 0L);

        String invalidMessage = entity.getInvalidMessage();
        if (invalidMessage != null) {
            stmt.bindString(15, invalidMessage);
        }

        String invalidCode = entity.getInvalidCode();
        if (invalidCode != null) {
            stmt.bindString(16, invalidCode);
        }
        // Both dates are stored as epoch milliseconds and are dereferenced without a check, so
        // createdAt and updatedAt must be non-null. For example, a Date of 1500 ms since the epoch
        // is stored as 1500 and rebuilt by new Date(1500).
        stmt.bindLong(17, entity.getCreatedAt().getTime());
        stmt.bindLong(18, entity.getUpdatedAt().getTime());

        String purchaseOrderId = entity.getPurchaseOrderId();
        if (purchaseOrderId != null) {
            stmt.bindString(19, purchaseOrderId);
        }
        stmt.bindLong(20, entity.getIcePack() ? 1L : 0L);

        // Kept as a boxed Float so that null can be told apart from 0.0f. Only a non-null value is
        // bound; otherwise the column stays NULL.
        Float icePackAmount = entity.getIcePackAmount();
        if (icePackAmount != null) {
            stmt.bindDouble(21, icePackAmount);
        }

        Float icePackOptionAmount = entity.getIcePackOptionAmount();
        if (icePackOptionAmount != null) {
            stmt.bindDouble(22, icePackOptionAmount);
        }

        List<CarrierService> carrierServices = entity.getCarrierServices();
        if (carrierServices != null) {
            // The list is written as one text value produced by ObjectSerializer.serialize. A null
            // list leaves the column NULL, and readEntity maps that back to null.
            stmt.bindString(23, ObjectSerializer.serialize(carrierServices));
        }

        String carrierServiceSystemId = entity.getCarrierServiceSystemId();
        if (carrierServiceSystemId != null) {
            stmt.bindString(24, carrierServiceSystemId);
        }

        Coupon coupon = entity.getCoupon();
        if (coupon != null) {
            // The coupon is stored as serialized text in the last column, bind index 25 for
            // ordinal 24.
            stmt.bindString(25, ObjectSerializer.serialize(coupon));
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, written against Android's SQLiteStatement.
     * Any change to a column has to be made in both overloads, in both readEntity methods and in
     * createTable.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Cart entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());

        String userKey = entity.getUserKey();
        if (userKey != null) {
            stmt.bindString(2, userKey);
        }
        stmt.bindLong(3, entity.getMerchantId());
        stmt.bindString(4, CurrencyConverter.toDatabaseValue(entity.getCurrency()));

        String shippingMessage = entity.getShippingMessage();
        if (shippingMessage != null) {
            stmt.bindString(5, shippingMessage);
        }
        stmt.bindString(6, entity.getShippingCountry());

        String shippingState = entity.getShippingState();
        if (shippingState != null) {
            stmt.bindString(7, shippingState);
        }

        String shippingZip = entity.getShippingZip();
        if (shippingZip != null) {
            stmt.bindString(8, shippingZip);
        }
        stmt.bindDouble(9, entity.getShippingAmount());
        stmt.bindDouble(10, entity.getTaxAmount());
        stmt.bindDouble(11, entity.getSubtotalAmount());
        stmt.bindDouble(12, entity.getTotalAmount());
        stmt.bindLong(13, entity.getTotalBottleCount());
        stmt.bindLong(14, entity.getValid() ? 1L : 0L);

        String invalidMessage = entity.getInvalidMessage();
        if (invalidMessage != null) {
            stmt.bindString(15, invalidMessage);
        }

        String invalidCode = entity.getInvalidCode();
        if (invalidCode != null) {
            stmt.bindString(16, invalidCode);
        }
        stmt.bindLong(17, entity.getCreatedAt().getTime());
        stmt.bindLong(18, entity.getUpdatedAt().getTime());

        String purchaseOrderId = entity.getPurchaseOrderId();
        if (purchaseOrderId != null) {
            stmt.bindString(19, purchaseOrderId);
        }
        stmt.bindLong(20, entity.getIcePack() ? 1L : 0L);

        Float icePackAmount = entity.getIcePackAmount();
        if (icePackAmount != null) {
            stmt.bindDouble(21, icePackAmount);
        }

        Float icePackOptionAmount = entity.getIcePackOptionAmount();
        if (icePackOptionAmount != null) {
            stmt.bindDouble(22, icePackOptionAmount);
        }

        List<CarrierService> carrierServices = entity.getCarrierServices();
        if (carrierServices != null) {
            stmt.bindString(23, ObjectSerializer.serialize(carrierServices));
        }

        String carrierServiceSystemId = entity.getCarrierServiceSystemId();
        if (carrierServiceSystemId != null) {
            stmt.bindString(24, carrierServiceSystemId);
        }

        Coupon coupon = entity.getCoupon();
        if (coupon != null) {
            stmt.bindString(25, ObjectSerializer.serialize(coupon));
        }
    }


    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which starts at offset, so it works
        // whether the Cart columns begin at 0 or after other columns.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Cart readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. Each field is read at offset
        // plus its ordinal; for example, with offset 0 taxAmount comes from column 9.
        long id = cursor.getLong(offset + 0);
        String userKey = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        long merchantId = cursor.getLong(offset + 2);
        // No isNull check, because the CURRENCY column is NOT NULL; the stored text goes through
        // the converter instance to become a Currency.
        Currency currency = currencyConverter.toEntityProperty(cursor.getString(offset + 3));
        String shippingMessage = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        String shippingCountry = cursor.getString(offset + 5);
        String shippingState = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        String shippingZip = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        float shippingAmount = cursor.getFloat(offset + 8);
        float taxAmount = cursor.getFloat(offset + 9);
        float subtotalAmount = cursor.getFloat(offset + 10);
        float totalAmount = cursor.getFloat(offset + 11);
        int totalBottleCount = cursor.getInt(offset + 12);
        // Reads the 1/0 written by bindValues, and any non-zero value counts as true.
        boolean valid = cursor.getShort(offset + 13) != 0;
        String invalidMessage = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        String invalidCode = cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15);
        // Rebuilds the Date from the stored milliseconds. The column is NOT NULL, so no null check
        // is made.
        Date createdAt = new Date(cursor.getLong(offset + 16));
        Date updatedAt = new Date(cursor.getLong(offset + 17));
        String purchaseOrderId = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        boolean icePack = cursor.getShort(offset + 19) != 0;
        // Checking isNull first keeps a NULL column as null instead of the 0.0 that getFloat would
        // return for it.
        Float icePackAmount = cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20);
        Float icePackOptionAmount = cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21);
        // A NULL column becomes a null list; otherwise the TEXT value is handed to the
        // carrier-services converter.
        List carrierServices = cursor.isNull(offset + 22) ? null : carrierServicesConverter.toEntityProperty(cursor.getString(offset + 22));
        String carrierServiceSystemId = cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23);
        Coupon coupon = cursor.isNull(offset + 24) ? null : couponConverter.toEntityProperty(cursor.getString(offset + 24));

        return new Cart(id, userKey, merchantId, currency, shippingMessage, shippingCountry, shippingState, shippingZip, shippingAmount, taxAmount,
                subtotalAmount, totalAmount, totalBottleCount, valid, invalidMessage, invalidCode, createdAt, updatedAt, purchaseOrderId, icePack,
                icePackAmount, icePackOptionAmount, carrierServices, carrierServiceSystemId, coupon);
    }

    @Override
    public void readEntity(Cursor cursor, Cart entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null rules as the
        // constructing overload above. This lets a cached object be updated without being
        // replaced.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMerchantId(cursor.getLong(offset + 2));
        entity.setCurrency(currencyConverter.toEntityProperty(cursor.getString(offset + 3)));
        entity.setShippingMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShippingCountry(cursor.getString(offset + 5));
        entity.setShippingState(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShippingZip(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShippingAmount(cursor.getFloat(offset + 8));
        entity.setTaxAmount(cursor.getFloat(offset + 9));
        entity.setSubtotalAmount(cursor.getFloat(offset + 10));
        entity.setTotalAmount(cursor.getFloat(offset + 11));
        entity.setTotalBottleCount(cursor.getInt(offset + 12));
        entity.setValid(cursor.getShort(offset + 13) != 0);
        entity.setInvalidMessage(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInvalidCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreatedAt(new Date(cursor.getLong(offset + 16)));
        entity.setUpdatedAt(new Date(cursor.getLong(offset + 17)));
        entity.setPurchaseOrderId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIcePack(cursor.getShort(offset + 19) != 0);
        entity.setIcePackAmount(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setIcePackOptionAmount(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setCarrierServices(cursor.isNull(offset + 22) ? null : carrierServicesConverter.toEntityProperty(cursor.getString(offset + 22)));
        entity.setCarrierServiceSystemId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCoupon(cursor.isNull(offset + 24) ? null : couponConverter.toEntityProperty(cursor.getString(offset + 24)));
    }


    @Override
    public final Long updateKeyAfterInsert(Cart entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowid returned by
        // the insert is the new id and is written back to the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Cart entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    ;

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows the in-place readEntity overload to be used on existing entities.
        return true;
    }

    @Override
    public final void attachEntity(Cart entity) {
        // After the base class attaches the entity, the session is passed to it through
        // __setDaoSession, which gives it access to the same session as this DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public boolean hasKey(Cart entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Built lazily on first use and then reused, because the column lists it is built from do not
     * change.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Cart columns are aliased T and merchant columns T0, and the Cart columns come first.
            // loadCurrentDeep depends on that order when it computes the merchant offset.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getMerchantDao().getAllColumns());
            builder.append(" FROM CART T");
            // LEFT JOIN keeps carts that have no matching merchant row; for those rows the T0
            // columns come back NULL.
            builder.append(" LEFT JOIN MERCHANT T0 ON T.\"MERCHANT_ID\"=T0.\"ID\"");
            // The trailing space lets callers append a clause such as WHERE directly, as loadDeep
            // and queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public Cart loadCurrentDeep(Cursor cursor, boolean lock) {
        // The Cart columns start at index 0 of the joined row, as getSelectDeep places them first.
        Cart entity = loadCurrent(cursor, 0, lock);
        // The merchant columns start right after the Cart columns. With the 25 Cart columns listed
        // in Properties, the merchant columns begin at index 25.
        int offset = getAllColumns().length;

        Merchant merchant = loadCurrentOther(daoSession.getMerchantDao(), cursor, offset);
        // setMerchant is called only when a merchant was loaded, so a cart without a joined
        // merchant keeps whatever merchant it already had.
        if (merchant != null) {
            entity.setMerchant(merchant);
        }

        return entity;
    }

    public Cart loadDeep(Long key) {
        // The WHERE clause built below compares only primary-key columns against a single
        // argument, which assumes the key is one column.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key equality on alias T, giving a condition on ID with one
        // placeholder that is filled by keyArray.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        // The key is passed as a string argument to match the placeholder, not concatenated into
        // the SQL.
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row means no cart with that key and returns null. More than one row means the
            // query was not unique, and an IllegalStateException reports the count.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because only one row is loaded here, unlike the batch loop, which
            // holds the lock itself.
            return loadCurrentDeep(cursor, true);
        } finally {
            // Runs on every path, including the null return and the exception, so the cursor is
            // always closed.
            cursor.close();
        }
    }

    /** Reads all available rows from the given cursor and returns a list of new Cart objects. */
    public List<Cart> loadAllDeepFromCursor(Cursor cursor) {
        // The list is presized to the row count. An empty cursor skips the block below and returns
        // an empty list without touching the identity scope.
        int count = cursor.getCount();
        List<Cart> list = new ArrayList<Cart>(count);

        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and given room for count
            // entries, which is why each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Reads each row through loadCurrentDeep, so every cart is built together with
                    // its joined merchant.
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks in finally so that a failure on any row still releases the scope. The
                // cursor itself is left open for the caller.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public List<Cart> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Same result as loadAllDeepFromCursor, but this method owns the cursor and closes it
            // even if loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Cart> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the joined SELECT, so it must refer to the T and
        // T0 aliases. selectionArg values fill its placeholders in order, and the cursor is closed
        // before the list is returned.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}

/*
 * Maps Plan entities to and from rows of the PLAN table through greenDAO's AbstractDao hooks.
 * Properties ordinals, createTable column order, 1-based bind positions and cursor offsets all
 * describe the same six columns and must change together. The Java field table_id is the key and
 * lives in the ID column, while the field named id is stored in STRIPE_ID. Currency goes through
 * CurrencyConverter in both directions. The renewal period is written as the string from name()
 * and read back through RenewalPeriodConverter, so those two forms must agree.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.soltator.databasemanager.othermodels.Term;

import java.util.Currency;

import converters.CurrencyConverter;
import converters.RenewalPeriodConverter;

import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PLAN".
*/
public class PlanDao extends AbstractDao<Plan, Long> {

    public static final String TABLENAME = "PLAN";

    /** Properties of entity Plan. */
    public static class Properties {
        /**
         * The names cross over: Table_id is the primary key in column ID, while Id maps to
         * STRIPE_ID.
         */
        public final static Property Table_id = new Property(0, Long.class, "table_id", true, "ID");
        public final static Property Id = new Property(1, String.class, "id", false, "STRIPE_ID");
        /**
         * Declared float but stored as REAL, so a value is widened to double on write and narrowed
         * on read; 9.99f comes back as 9.99f, because a round trip from float to double and back
         * is exact.
         */
        public final static Property Price_with_tax = new Property(2, float.class, "price_with_tax", false, "PRICE_WITH_TAX");
        /**
         * Currency and renewal period are typed String here because their columns hold converted
         * text.
         */
        public final static Property Currency = new Property(3, String.class, "currency", false, "CURRENCY");
        public final static Property Renewal_period = new Property(4, String.class, "renewal_period", false, "RENEWAL_PERIOD");
        public final static Property PremiumSubscriptionId = new Property(5, Long.class, "premiumSubscriptionId", false, "PREMIUM_SUBSCRIPTION_ID");
    }
    private final CurrencyConverter currencyConverter = new CurrencyConverter();
    private final RenewalPeriodConverter renewal_periodConverter = new RenewalPeriodConverter();

    /**
     * Null when the one-argument constructor is used; attachEntity then hands null to each Plan,
     * whose delete, refresh and update will throw DaoException.
     */
    private DaoSession daoSession;


    public PlanDao(DaoConfig config) {
        super(config);
    }
    
    public PlanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so SQLite picks the rowid when ID is
        // bound as NULL and may reuse the id of a deleted last row.
        SqlBuilder.executeConcatenated("CREATE TABLE ", constraint, "\"PLAN\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: table_id
                "\"STRIPE_ID\" TEXT," + // 1: id
                "\"PRICE_WITH_TAX\" REAL NOT NULL ," + // 2: price_with_tax
                "\"CURRENCY\" TEXT," + // 3: currency
                "\"RENEWAL_PERIOD\" TEXT," + // 4: renewal_period
                "\"PREMIUM_SUBSCRIPTION_ID\" INTEGER);", db); // 5: premiumSubscriptionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"PLAN\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Plan entity) {
        // Clearing leaves every slot NULL, so a null field skipped below is stored as NULL rather
        // than as a value from an earlier use of the statement.
        stmt.clearBindings();
 
        Long table_id = entity.getTable_id();
        if (table_id != null) {
            stmt.bindLong(1, table_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        // Always bound because PRICE_WITH_TAX is NOT NULL; the float is widened to double here.
        stmt.bindDouble(3, entity.getPrice_with_tax());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            // Stored as the text CurrencyConverter produces, and readEntity reverses it with the
            // same converter.
            stmt.bindString(4, CurrencyConverter.convertToDatabaseValue(currency));
        }
 
        Term renewal_period = entity.getRenewal_period();
        if (renewal_period != null) {
            // Stored as the string name() returns, while the read path parses it with
            // RenewalPeriodConverter.
            stmt.bindString(5, renewal_period.name());
        }
 
        Long premiumSubscriptionId = entity.getPremiumSubscriptionId();
        if (premiumSubscriptionId != null) {
            stmt.bindLong(6, premiumSubscriptionId);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; keep the
     * two identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Plan entity) {
        stmt.clearBindings();
 
        Long table_id = entity.getTable_id();
        if (table_id != null) {
            stmt.bindLong(1, table_id);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        stmt.bindDouble(3, entity.getPrice_with_tax());
 
        Currency currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(4, CurrencyConverter.convertToDatabaseValue(currency));
        }
 
        Term renewal_period = entity.getRenewal_period();
        if (renewal_period != null) {
            stmt.bindString(5, renewal_period.name());
        }
 
        Long premiumSubscriptionId = entity.getPremiumSubscriptionId();
        if (premiumSubscriptionId != null) {
            stmt.bindLong(6, premiumSubscriptionId);
        }
    }

    @Override
    public final void attachEntity(Plan entity) {
        super.attachEntity(entity);
        // After the base attach, hands over this DAO's session so that Plan can cache its PlanDao
        // for delete, refresh and update.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(Plan entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getTable_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Plan entity) {
        // True once table_id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getTable_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override    
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column relative to offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public Plan readEntity(Cursor cursor, int offset) {
        // Reads columns in createTable order from offset; with offset 2, the currency text comes
        // from column 5. Every nullable column is checked with isNull first, and only
        // price_with_tax, which is NOT NULL, is read directly.
        Plan entity = new Plan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // table_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.getFloat(offset + 2), // price_with_tax
            cursor.isNull(offset + 3) ? null : CurrencyConverter.convertToEntityProperty(cursor.getString(offset + 3)), // currency
            cursor.isNull(offset + 4) ? null : RenewalPeriodConverter.convertToEntityProperty(cursor.getString(offset + 4)), // renewal_period
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // premiumSubscriptionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Plan entity, int offset) {
        // Refills an existing Plan in place, using the same offsets and converters as the
        // constructor path above.
        entity.setTable_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice_with_tax(cursor.getFloat(offset + 2));
        entity.setCurrency(cursor.isNull(offset + 3) ? null : CurrencyConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        // A NULL renewal period stays null; otherwise the text goes through
        // RenewalPeriodConverter.
        entity.setRenewal_period(cursor.isNull(offset + 4) ? null : RenewalPeriodConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setPremiumSubscriptionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Plan entity, long rowId) {
        // ID is INTEGER PRIMARY KEY, so it is the SQLite rowid, and the row id returned by the
        // insert becomes the new table_id.
        entity.setTable_id(rowId);
        return rowId;
    }
    
}

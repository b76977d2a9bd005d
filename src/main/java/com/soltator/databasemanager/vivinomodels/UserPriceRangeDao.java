/*
 * Maps UserPriceRange objects to rows of a four-column SQLite table and back through greenDAO's
 * AbstractDao, keyed by a Long id that is the table's INTEGER PRIMARY KEY. One column order is
 * shared everywhere: index 0 is ID, 1 CURRENCY_CODE, 2 FROM_AMOUNT and 3 TO_AMOUNT. Properties,
 * createTable, the 1-based bind positions in bindValues and the 0-based cursor offsets in
 * readEntity all follow it, so a new column must be added to each in the same place. On insert a
 * null id is filled from the new row id. Every entity this DAO attaches receives the session given
 * to the second constructor.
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
 * DAO for table "USER_PRICE_RANGE".
 */
public class UserPriceRangeDao extends AbstractDao<UserPriceRange, Long> {

    public static final String TABLENAME = "USER_PRICE_RANGE";

    /**
     * Properties of entity UserPriceRange.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal must match the column's place in
         * createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Currency_code = new Property(1, String.class, "currency_code", false, "CURRENCY_CODE");
        /**
         * The amounts are boxed Float, so a missing bound is stored and read back as NULL rather
         * than as 0.
         */
        public final static Property From_amount = new Property(2, Float.class, "from_amount", false, "FROM_AMOUNT");
        public final static Property To_amount = new Property(3, Float.class, "to_amount", false, "TO_AMOUNT");
    }

    /**
     * Stays null when the config-only constructor is used; attachEntity then hands entities a null
     * session, and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;

    public UserPriceRangeDao(DaoConfig config) {
        super(config);
    }

    public UserPriceRangeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is declared INTEGER PRIMARY KEY it aliases SQLite's rowid, so a row inserted
        // with a NULL id is given the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PRICE_RANGE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CURRENCY_CODE\" TEXT," + // 1: currency_code
                "\"FROM_AMOUNT\" REAL," + // 2: from_amount
                "\"TO_AMOUNT\" REAL);"); // 3: to_amount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PRICE_RANGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPriceRange entity) {
        // Clearing first matters because the statement can be reused: a field skipped below for
        // being null is then bound as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(2, currency_code);
        }

        Float from_amount = entity.getFrom_amount();
        if (from_amount != null) {
            // The Float widens to double for the REAL column. For example, 9.99f is stored as
            // about 9.98999977, which getFloat in readEntity narrows back to 9.99f.
            stmt.bindDouble(3, from_amount);
        }

        Float to_amount = entity.getTo_amount();
        if (to_amount != null) {
            stmt.bindDouble(4, to_amount);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload above, so a column change has to
     * be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPriceRange entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String currency_code = entity.getCurrency_code();
        if (currency_code != null) {
            stmt.bindString(2, currency_code);
        }

        Float from_amount = entity.getFrom_amount();
        if (from_amount != null) {
            stmt.bindDouble(3, from_amount);
        }

        Float to_amount = entity.getTo_amount();
        if (to_amount != null) {
            stmt.bindDouble(4, to_amount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column 0 relative to offset, where this entity's columns start in the cursor row;
        // a NULL ID yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserPriceRange readEntity(Cursor cursor, int offset) {
        UserPriceRange entity = new UserPriceRange( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // currency_code
            cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2), // from_amount
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3) // to_amount
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance and sets absent columns to null, so nothing
     * from its earlier state survives.
     */
    @Override
    public void readEntity(Cursor cursor, UserPriceRange entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCurrency_code(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom_amount(cursor.isNull(offset + 2) ? null : cursor.getFloat(offset + 2));
        entity.setTo_amount(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserPriceRange entity, long rowId) {
        // Writes the generated rowid back into the entity. For example, inserting with id null and
        // receiving row 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserPriceRange entity) {
        // Accepts a null entity, unlike hasKey below, which needs a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPriceRange entity) {
        // A null id means the row is not stored yet; greenDAO's save inserts in that case and
        // updates otherwise.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserPriceRange entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity and gives it this session, through
        // which it reaches this DAO for its own delete, update and refresh.
        entity.__setDaoSession(daoSession);
    }

}

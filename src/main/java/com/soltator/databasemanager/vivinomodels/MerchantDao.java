/*
 * Maps Merchant objects to the nine-column MERCHANT table for greenDAO. createTable fixes the
 * column order, and the Properties indexes, the 1-based bind slots in bindValues and the cursor
 * offsets in readEntity all follow it: index n in Properties is slot n + 1 and column offset + n.
 * Nullable fields are bound only when set and read back with isNull checks, while the primitive
 * status is always written. The created date is stored as epoch milliseconds. The id is the key
 * for getKey, hasKey and updateKeyAfterInsert, and attachEntity hands entities the session that
 * their lazy WineImage lookup and active operations rely on.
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
 * DAO for table "MERCHANT".
 */
public class MerchantDao extends AbstractDao<Merchant, Long> {

    public static final String TABLENAME = "MERCHANT";

    /**
     * Properties of entity Merchant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column ID is the INTEGER PRIMARY KEY, so an insert with a null id takes the row id that
         * SQLite assigns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Country = new Property(3, String.class, "country", false, "COUNTRY");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property Shipping_estimate = new Property(6, String.class, "shipping_estimate", false, "SHIPPING_ESTIMATE");
        /**
         * Holds the key that Merchant.getWineImage uses to load the related WineImage. createTable
         * declares no foreign key constraint for it.
         */
        public final static Property Image_id = new Property(7, String.class, "image_id", false, "IMAGE_ID");
        /**
         * Declared as Date, but createTable stores it in an INTEGER column as milliseconds since
         * the epoch.
         */
        public final static Property Created = new Property(8, java.util.Date.class, "created", false, "CREATED");
    }

    private DaoSession daoSession;

    public MerchantDao(DaoConfig config) {
        super(config);
    }

    public MerchantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only STATUS is NOT NULL, matching the one primitive field. Every other column may hold
        // NULL, which readEntity turns back into null.
        db.execSQL("CREATE TABLE " + constraint + "\"MERCHANT\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"COUNTRY\" TEXT," + // 3: country
                "\"STATE\" TEXT," + // 4: state
                "\"STATUS\" INTEGER NOT NULL," + // 5: status
                "\"SHIPPING_ESTIMATE\" TEXT," + // 6: shipping_estimate
                "\"IMAGE_ID\" TEXT," + // 7: image_id
                "\"CREATED\" INTEGER);"); // 8: created
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MERCHANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Merchant entity) {
        // SQLite keeps bindings on a reused statement until they are cleared. Without this step,
        // any null field below would keep the previous merchant's value instead of binding NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        // Bound with no null check because status is an int; a Merchant built without one stores
        // 0.
        stmt.bindLong(6, entity.getStatus());

        String shipping_estimate = entity.getShipping_estimate();
        if (shipping_estimate != null) {
            stmt.bindString(7, shipping_estimate);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }

        Date created = entity.getCreated();
        if (created != null) {
            // getTime gives milliseconds since the epoch, such as 1000 for one second after it.
            // readEntity rebuilds the Date from that same number.
            stmt.bindLong(9, created.getTime());
        }
    }

    /**
     * Must bind the same nine slots as the DatabaseStatement overload above, so a change to one
     * must be made to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Merchant entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(4, country);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }

        stmt.bindLong(6, entity.getStatus());

        String shipping_estimate = entity.getShipping_estimate();
        if (shipping_estimate != null) {
            stmt.bindString(7, shipping_estimate);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(8, image_id);
        }

        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(9, created.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Merchant readEntity(Cursor cursor, int offset) {
        // Builds the entity with the full constructor, so these arguments must stay in the
        // constructor's parameter order, which is also the column order. Only image_id is read
        // here; the WineImage loads on the first getWineImage call.
        Merchant entity = new Merchant( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // country
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shipping_estimate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // image_id
            cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)) // created
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Merchant entity, int offset) {
        // Refills an existing instance field by field. wineImage and its resolved key are left
        // untouched, so if image_id changed, the next getWineImage call sees a mismatch and
        // reloads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCountry(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setShipping_estimate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImage_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreated(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Merchant entity, long rowId) {
        // Stores the assigned row id in the entity so that later update and delete calls address
        // the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Merchant entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Merchant entity) {
        // Reads from the entity directly, so it expects a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Merchant entity) {
        super.attachEntity(entity);
        // Gives the entity the session that getWineImage needs. With the one-argument constructor,
        // this passes null.
        entity.__setDaoSession(daoSession);
    }

}

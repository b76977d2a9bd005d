/*
 * Maps FoodToWine link rows, each pairing one food id with one wine id, to the FOOD_TO_WINE table
 * under greenDAO's AbstractDao. bindValues, readKey and readEntity share one column order (_id,
 * FOOD_ID, WINE_ID), and updateKeyAfterInsert copies the new row id back into the entity. FoodDao
 * joins on this table's FoodId and WineId properties to list the foods of a wine.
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
 * DAO for table "FOOD_TO_WINE".
 */
public class FoodToWineDao extends AbstractDao<FoodToWine, Long> {

    public static final String TABLENAME = "FOOD_TO_WINE";

    /**
     * Properties of entity FoodToWine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * FoodDao._queryWine_FoodList joins on FoodId and filters on WineId, so renaming these
         * properties or columns changes that query.
         */
        public final static Property FoodId = new Property(1, long.class, "foodId", false, "FOOD_ID");
        public final static Property WineId = new Property(2, long.class, "wineId", false, "WINE_ID");
    }

    private DaoSession daoSession;

    public FoodToWineDao(DaoConfig config) {
        super(config);
    }

    public FoodToWineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No unique constraint covers the FOOD_ID and WINE_ID pair, so the same link can be stored
        // more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_TO_WINE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOOD_ID\" INTEGER NOT NULL ," + // 1: foodId
                "\"WINE_ID\" INTEGER NOT NULL );"); // 2: wineId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_TO_WINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FoodToWine entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ids are primitive longs and are always bound. A FoodToWine made with only an id
        // writes 0 for each, which satisfies NOT NULL but links to id 0.
        stmt.bindLong(2, entity.getFoodId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FoodToWine entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFoodId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FoodToWine readEntity(Cursor cursor, int offset) {
        // Only the key is null-checked; the link columns are NOT NULL and are read straight into
        // primitive longs.
        FoodToWine entity = new FoodToWine( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // foodId
            cursor.getLong(offset + 2) // wineId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FoodToWine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFoodId(cursor.getLong(offset + 1));
        entity.setWineId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(FoodToWine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FoodToWine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FoodToWine entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(FoodToWine entity) {
        // Passes this DAO's session to the entity so that its delete, update and refresh can reach
        // FoodToWineDao. With a DAO made by the one-argument constructor the session is null, and
        // those calls throw DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

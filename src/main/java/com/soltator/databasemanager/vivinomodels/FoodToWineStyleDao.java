/*
 * Maps FoodToWineStyle objects to and from rows of the FOOD_TO_WINE_STYLE table through greenDAO.
 * Each object links a food id to a wine-style id under an optional numeric key. createTable and
 * dropTable manage the table, and bindValues writes an entity's fields into a reused statement by
 * column position. readKey and readEntity rebuild values from a cursor, starting at a given column
 * offset. After an insert, the new row id is written back as the key, and attachEntity hands the
 * DAO's session to each entity it manages.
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
 * DAO for table "FOOD_TO_WINE_STYLE".
 */
public class FoodToWineStyleDao extends AbstractDao<FoodToWineStyle, Long> {

    public static final String TABLENAME = "FOOD_TO_WINE_STYLE";

    /**
     * Properties of entity FoodToWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable; each ordinal is one less than
         * its bind position and equals its read offset. Id is the primary key, stored in the "_id"
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FoodId = new Property(1, long.class, "foodId", false, "FOOD_ID");
        public final static Property WineStyleId = new Property(2, long.class, "wineStyleId", false, "WINE_STYLE_ID");
    }

    private DaoSession daoSession;

    public FoodToWineStyleDao(DaoConfig config) {
        super(config);
    }

    public FoodToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD_TO_WINE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOOD_ID\" INTEGER NOT NULL ," + // 1: foodId
                "\"WINE_STYLE_ID\" INTEGER NOT NULL );"); // 2: wineStyleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD_TO_WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FoodToWineStyle entity) {
        // Statements are reused, so clearing first makes any parameter left unbound below NULL
        // rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so the INTEGER PRIMARY KEY column gets NULL and SQLite picks
        // the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFoodId());
        stmt.bindLong(3, entity.getWineStyleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FoodToWineStyle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFoodId());
        stmt.bindLong(3, entity.getWineStyleId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FoodToWineStyle readEntity(Cursor cursor, int offset) {
        FoodToWineStyle entity = new FoodToWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // foodId
            cursor.getLong(offset + 2) // wineStyleId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FoodToWineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFoodId(cursor.getLong(offset + 1));
        entity.setWineStyleId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(FoodToWineStyle entity, long rowId) {
        // Stores the row id SQLite assigned; an entity inserted with a null id that lands as row
        // 12 ends with id 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FoodToWineStyle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FoodToWineStyle entity) {
        // Unlike getKey, this dereferences the entity, so it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(FoodToWineStyle entity) {
        super.attachEntity(entity);
        // If the one-argument constructor was used, daoSession is null, and that null is what the
        // entity receives.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps Food objects to the FOOD table and resolves the lists of foods linked to a wine or to a
 * wine style. The row methods follow greenDAO's AbstractDao contract: bindValues writes the id,
 * name and background image id, readEntity reads them back in the same column order, and
 * updateKeyAfterInsert stores the new row id. Each of the two _query methods builds a join through
 * a link table once, caches it in a field under the DAO's lock, and then runs a per-thread copy
 * with the caller's id.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table "FOOD".
 */
public class FoodDao extends AbstractDao<Food, Long> {

    public static final String TABLENAME = "FOOD";

    /**
     * Properties of entity Food.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike the other tables in these files, the key column here is named ID rather than _id,
         * so raw SQL or cursor code against FOOD must use that name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Holds the WineImage key as text. Food.setBackgroundImage fills it from
         * WineImage.getLocation, and getBackgroundImage loads the image by it.
         */
        public final static Property Background_image_id = new Property(2, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
    }

    private DaoSession daoSession;

    public FoodDao(DaoConfig config) {
        super(config);
    }

    public FoodDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FOOD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"BACKGROUND_IMAGE_ID\" TEXT);"); // 2: background_image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOOD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Food entity) {
        // Clears old parameters first, so a null name or image id goes in as NULL rather than the
        // text bound for the previous Food on the reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Food entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(3, background_image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Food readEntity(Cursor cursor, int offset) {
        Food entity = new Food( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // background_image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Food entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBackground_image_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Food entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Food entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Food entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Food entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Assigned only once, inside _queryWine_FoodList, so its join and where clause stay fixed for
     * the life of this DAO.
     */
    private Query<Food> wine_FoodListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Food> _queryWine_FoodList(Long param) {
        // The lock makes concurrent first calls build a single shared Query. Execution happens
        // outside the lock, on a per-thread copy.
        synchronized (this) {
            if (wine_FoodListQuery == null) {
                QueryBuilder<Food> queryBuilder = queryBuilder();
                // Joins FOOD_TO_WINE rows whose FOOD_ID matches the Food primary key, then keeps
                // those whose WINE_ID equals the given wine id. Two link rows holding the same
                // pair return that Food twice.
                queryBuilder.join(FoodToWine.class, FoodToWineDao.Properties.FoodId)
                    .where(FoodToWineDao.Properties.WineId.eq(param));
                wine_FoodListQuery = queryBuilder.build();
            }
        }
        Query<Food> query = wine_FoodListQuery.forCurrentThread();
        // The cached query still holds the wine id from the call that built it. Parameter 0 is the
        // WineId condition, so setting it here is what makes each call use its own id. Example: a
        // query built with 5 is run by a later call with 9, which sets 9 before listing.
        query.setParameter(0, param);
        return query.list();
    }

    private Query<Food> wineStyle_FoodListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Food> _queryWineStyle_FoodList(Long param) {
        synchronized (this) {
            if (wineStyle_FoodListQuery == null) {
                QueryBuilder<Food> queryBuilder = queryBuilder();
                // Follows the same pattern as the wine list, going through FOOD_TO_WINE_STYLE and
                // filtering on its WineStyleId column.
                queryBuilder.join(FoodToWineStyle.class, FoodToWineStyleDao.Properties.FoodId)
                    .where(FoodToWineStyleDao.Properties.WineStyleId.eq(param));
                wineStyle_FoodListQuery = queryBuilder.build();
            }
        }
        Query<Food> query = wineStyle_FoodListQuery.forCurrentThread();
        // Without this step the list would keep matching the wine style id of the first caller.
        query.setParameter(0, param);
        return query.list();
    }

}

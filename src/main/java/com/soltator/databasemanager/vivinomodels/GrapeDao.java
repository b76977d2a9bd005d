/*
 * Maps Grape records to and from the GRAPE table through greenDAO and resolves two many-to-many
 * lookups. A Grape holds an optional key, two nullable text names, a boolean flag and a count.
 * bindValues writes fields into reused statements by column position, and the readEntity methods
 * build or refill a Grape from a cursor at a given offset. After an insert, the row id becomes the
 * key, and attachEntity hands each managed Grape the session that its delete, update and refresh
 * need. The two _query methods build their join query once, cache it in a field under this
 * object's lock, and reuse it on every later call.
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
 * DAO for table "GRAPE".
 */
public class GrapeDao extends AbstractDao<Grape, Long> {

    public static final String TABLENAME = "GRAPE";

    /**
     * Properties of entity Grape.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable and the cursor offsets used when
         * reading. Unlike the link tables, the key column here is named "ID", not "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Has_detailed_info = new Property(3, boolean.class, "has_detailed_info", false, "HAS_DETAILED_INFO");
        public final static Property Wines_count = new Property(4, long.class, "wines_count", false, "WINES_COUNT");
    }

    private DaoSession daoSession;

    public GrapeDao(DaoConfig config) {
        super(config);
    }

    public GrapeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // HAS_DETAILED_INFO and WINES_COUNT are NOT NULL, matching the primitive boolean and long
        // fields that always hold a value. NAME and SEO_NAME accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"HAS_DETAILED_INFO\" INTEGER NOT NULL ," + // 3: has_detailed_info
                "\"WINES_COUNT\" INTEGER NOT NULL );"); // 4: wines_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Grape entity) {
        // The statement is reused, so clearing lets a null name or seo_name below reach the table
        // as NULL rather than the last entity's text.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        // A null name is left unbound, which after clearBindings stores NULL in the nullable NAME
        // column.
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
        // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for
        // false.
        stmt.bindLong(4, entity.getHas_detailed_info() ? 1L: 0L);
        stmt.bindLong(5, entity.getWines_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Grape entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }
        stmt.bindLong(4, entity.getHas_detailed_info() ? 1L: 0L);
        stmt.bindLong(5, entity.getWines_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Grape readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so NULL becomes a Java null. The flag
        // column is read as true for any non-zero value: a stored 1 gives true and 0 gives false.
        Grape entity = new Grape( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.getShort(offset + 3) != 0, // has_detailed_info
            cursor.getLong(offset + 4) // wines_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Grape entity, int offset) {
        // Overwrites every field of an existing Grape in place, reading the same offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHas_detailed_info(cursor.getShort(offset + 3) != 0);
        entity.setWines_count(cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Grape entity, long rowId) {
        // Writes the SQLite row id back into the entity, so a Grape inserted with a null id then
        // carries its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Grape entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Grape entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Grape entity) {
        super.attachEntity(entity);
        // With the one-argument constructor, daoSession is null; Grape then stores a null DAO, so
        // its delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Cached by _queryVintage_GrapeList on first use and reused for every later call.
     */
    private Query<Grape> vintage_GrapeListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryVintage_GrapeList(Long param) {
        // The lock ensures only one thread builds and stores the cached query; later calls find it
        // set and skip the build.
        synchronized (this) {
            if (vintage_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                // Joins GRAPE_TO_VINTAGE rows whose GrapeId equals the grape's primary key and
                // keeps those whose VintageId matches. A vintage with three link rows therefore
                // yields three grapes.
                queryBuilder.join(GrapeToVintage.class, GrapeToVintageDao.Properties.GrapeId)
                    .where(GrapeToVintageDao.Properties.VintageId.eq(param));
                vintage_GrapeListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here cannot change a query another thread is running.
        Query<Grape> query = vintage_GrapeListQuery.forCurrentThread();
        // Binds this call's id to the single WHERE value at index 0, because the cached query
        // keeps the value it was built with.
        query.setParameter(0, param);
        return query.list();
    }

    private Query<Grape> wine_GrapeListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Grape> _queryWine_GrapeList(Long param) {
        synchronized (this) {
            if (wine_GrapeListQuery == null) {
                QueryBuilder<Grape> queryBuilder = queryBuilder();
                // Follows the vintage lookup, joining through GRAPE_TO_WINE on GrapeId and
                // filtering on WineId.
                queryBuilder.join(GrapeToWine.class, GrapeToWineDao.Properties.GrapeId)
                    .where(GrapeToWineDao.Properties.WineId.eq(param));
                wine_GrapeListQuery = queryBuilder.build();
            }
        }
        Query<Grape> query = wine_GrapeListQuery.forCurrentThread();
        query.setParameter(0, param);
        return query.list();
    }

}

/*
 * Maps GrapeToWineStyle objects to and from rows of the GRAPE_TO_WINE_STYLE table through
 * greenDAO. Each object links a grape id to a wine-style id, with a nullable integer TYPICALLY
 * value and an optional key. bindValues writes fields into reused statements by position, and
 * readEntity rebuilds or refills objects from a cursor at a given offset. After an insert, the row
 * id becomes the key. _queryWineStyle_GrapeToWineStyleList builds one filtered query lazily under
 * this object's lock and reuses it, binding the wine-style id on each call.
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
 * DAO for table "GRAPE_TO_WINE_STYLE".
 */
public class GrapeToWineStyleDao extends AbstractDao<GrapeToWineStyle, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE_STYLE";

    /**
     * Properties of entity GrapeToWineStyle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Typically uses the boxed Integer type, so it can hold null, matching the nullable
         * TYPICALLY column. The other two link fields are primitives.
         */
        public final static Property Typically = new Property(1, Integer.class, "typically", false, "TYPICALLY");
        public final static Property GrapeId = new Property(2, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property WineStyleId = new Property(3, long.class, "wineStyleId", false, "WINE_STYLE_ID");
    }

    private DaoSession daoSession;

    public GrapeToWineStyleDao(DaoConfig config) {
        super(config);
    }

    public GrapeToWineStyleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only TYPICALLY may be NULL among the non-key columns; GRAPE_ID and WINE_STYLE_ID are NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_WINE_STYLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPICALLY\" INTEGER," + // 1: typically
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 2: grapeId
                "\"WINE_STYLE_ID\" INTEGER NOT NULL );"); // 3: wineStyleId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_WINE_STYLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToWineStyle entity) {
        // Clearing first lets a null id or typically value below reach the table as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer typically = entity.getTypically();
        // A non-null Integer is widened to long for bindLong; a null leaves parameter 2 as NULL.
        if (typically != null) {
            stmt.bindLong(2, typically);
        }
        stmt.bindLong(3, entity.getGrapeId());
        stmt.bindLong(4, entity.getWineStyleId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToWineStyle entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer typically = entity.getTypically();
        if (typically != null) {
            stmt.bindLong(2, typically);
        }
        stmt.bindLong(3, entity.getGrapeId());
        stmt.bindLong(4, entity.getWineStyleId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GrapeToWineStyle readEntity(Cursor cursor, int offset) {
        // TYPICALLY is checked with isNull and read with getInt, so a stored NULL becomes a null
        // Integer. Both link columns are read directly as longs.
        GrapeToWineStyle entity = new GrapeToWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // typically
            cursor.getLong(offset + 2), // grapeId
            cursor.getLong(offset + 3) // wineStyleId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToWineStyle entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTypically(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setGrapeId(cursor.getLong(offset + 2));
        entity.setWineStyleId(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToWineStyle entity, long rowId) {
        // Writes the SQLite row id back as the key, so an entity inserted with a null id gains its
        // assigned row number.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToWineStyle entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToWineStyle entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(GrapeToWineStyle entity) {
        super.attachEntity(entity);
        // Hands the entity this DAO's session, which is null if the one-argument constructor was
        // used.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on the first call of the method below and reused afterwards.
     */
    private Query<GrapeToWineStyle> wineStyle_GrapeToWineStyleListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<GrapeToWineStyle> _queryWineStyle_GrapeToWineStyleList(Long param) {
        // The lock lets only one thread build and store the cached query; later callers skip the
        // build.
        synchronized (this) {
            if (wineStyle_GrapeToWineStyleListQuery == null) {
                QueryBuilder<GrapeToWineStyle> queryBuilder = queryBuilder();
                // Filters this table's own rows on WINE_STYLE_ID alone, with no join; the
                // condition has a single parameter at index 0.
                queryBuilder.where(Properties.WineStyleId.eq(null));
                wineStyle_GrapeToWineStyleListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each calling thread its own query instance, so binding the
        // parameter does not disturb a query another thread is running.
        Query<GrapeToWineStyle> query = wineStyle_GrapeToWineStyleListQuery.forCurrentThread();
        // Binds this call's wine-style id to the WHERE value, so the list holds only link rows for
        // that style.
        query.setParameter(0, param);
        return query.list();
    }

}

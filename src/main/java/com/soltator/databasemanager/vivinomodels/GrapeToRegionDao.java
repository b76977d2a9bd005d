/*
 * Maps GrapeToRegion entities to rows of the GRAPE_TO_REGION table, which pairs a grape id with a
 * region id under an _id key. AbstractDao drives these methods: on insert it fills a statement
 * through bindValues and then writes the new row id back with updateKeyAfterInsert, on load it
 * builds or refills entities from cursor rows with readEntity, and attachEntity hands entities the
 * session. The positions in Properties, the bind indexes and the cursor offsets all follow one
 * order: _id, GRAPE_ID, REGION_ID.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.WineFactsHelper;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@link AbstractDao} for {@link GrapeToRegion}.
 */
public class GrapeToRegionDao extends AbstractDao<GrapeToRegion, Long> {

    public static final String TABLENAME = "GRAPE_TO_REGION";

    /**
     * Properties of entity GrapeToRegion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position. Id is read at cursor offset 0 and
         * bound at statement index 1, and GrapeId at offset 1 and index 2. The last argument is
         * the SQL name that createTable uses.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property RegionId = new Property(2, long.class, "regionId", false, "REGION_ID");
    }

    private DaoSession daoSession;

    public GrapeToRegionDao(DaoConfig config) {
        super(config);
    }

    public GrapeToRegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(GrapeToRegion entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(GrapeToRegion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToRegion entity) {
        // False only when id is null, as for an entity built without an id before
        // updateKeyAfterInsert stores the row id.
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int pos = offset + 0;
        return cursor.isNull(pos) ? null : cursor.getLong(pos);
    }

    @Override    
    public final Long updateKeyAfterInsert(GrapeToRegion entity, long rowId) {
        // Copies the row id SQLite assigned onto the entity, so a pair inserted with a null id
        // carries its real key afterwards.
        entity.setId(rowId);
        return rowId;
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToRegion entity) {
        // The statement may be reused, so it is cleared first. Without this, a null id would keep
        // the id bound by the previous insert instead of staying unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which SQLite reads as NULL, so the INTEGER PRIMARY KEY column
        // gets a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getRegionId());
    }

    @Override
    public GrapeToRegion readEntity(Cursor cursor, int offset) {
        // grapeId and regionId are read without a null check because their columns are NOT NULL;
        // only _id can be null.
        GrapeToRegion entity = new GrapeToRegion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // regionId
        );
        return entity;
    }    

    @Override
    public void readEntity(Cursor cursor, GrapeToRegion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setRegionId(cursor.getLong(offset + 2));
     }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToRegion entity) {
        // Binds in the same order as the DatabaseStatement overload; both must change together if
        // a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getRegionId());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /** Creates the underlying database table and its index. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes before both the table name and the index name, so ifNotExists
        // governs both statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index on GRAPE_ID then REGION_ID allows each grape-region pair only once, so
        // inserting a duplicate pair fails with a constraint error.
        LogHelper.appendAndWrite(WineFactsHelper.writeAndStart("CREATE TABLE ", constraint, ""
                + "\"GRAPE_TO_REGION\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"GRAPE_ID\" INTEGER NOT NULL ,"
                + "\"REGION_ID\" INTEGER NOT NULL );",
                db, "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_REGION_GRAPE_ID_REGION_ID ON \"GRAPE_TO_REGION\""
                + " (\"GRAPE_ID\" ASC,\"REGION_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GRAPE_TO_REGION\"", db);
    }

}

/*
 * Maps GrapeToWine entities to the GRAPE_TO_WINE table, whose rows link a grape id to a wine id.
 * AbstractDao binds fields through bindValues on insert, copies the row id back with
 * updateKeyAfterInsert, turns cursor rows into entities with readEntity, and uses attachEntity to
 * give entities the session behind their delete, refresh and update. The positions in Properties,
 * the bind indexes and the cursor offsets all follow _id, GRAPE_ID, WINE_ID.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.WineFactsHelper;
import android.support.v4.media.LogHelper;

import androidx.fragment.app.SqlAppend;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@link AbstractDao} for {@link GrapeToWine}.
 */
public class GrapeToWineDao extends AbstractDao<GrapeToWine, Long> {

    public static final String TABLENAME = "GRAPE_TO_WINE";

    /**
     * Properties of entity GrapeToWine.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. WineId at 2 is read at cursor offset 2 and
         * bound at statement index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property WineId = new Property(2, long.class, "wineId", false, "WINE_ID");
    }

    private DaoSession daoSession;

    public GrapeToWineDao(DaoConfig config) {
        super(config);
    }

    public GrapeToWineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(GrapeToWine entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(GrapeToWine entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToWine entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int pos = offset + 0;
        return cursor.isNull(pos) ? null : cursor.getLong(pos);
    }

    @Override    
    public final Long updateKeyAfterInsert(GrapeToWine entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToWine entity) {
        // The statement may be reused, so it is cleared first. Otherwise an id bound for the
        // previous entity would remain when this entity's id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, which SQLite treats as NULL, so the INTEGER PRIMARY KEY column
        // takes a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public GrapeToWine readEntity(Cursor cursor, int offset) {
        // grapeId and wineId are read without null checks because both columns are NOT NULL.
        GrapeToWine entity = new GrapeToWine(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // wineId
        );
        return entity;
    }    

    @Override
    public void readEntity(Cursor cursor, GrapeToWine entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setWineId(cursor.getLong(offset + 2));
     }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToWine entity) {
        // Binds in the same order as the DatabaseStatement overload; the two must be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getWineId());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

    /** Creates the underlying database table and its indexes. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes before the table name and each index name, so ifNotExists applies
        // to all four statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adds single-column indexes on GRAPE_ID and WINE_ID and a unique index on WINE_ID then
        // GRAPE_ID. Each grape can therefore be linked to a given wine only once, and a duplicate
        // insert fails.
        LogHelper.appendAndWrite(SqlAppend.append(SqlAppend.append(WineFactsHelper.writeAndStart("CREATE TABLE ", constraint, ""
                + "\"GRAPE_TO_WINE\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"GRAPE_ID\" INTEGER NOT NULL ,"
                + "\"WINE_ID\" INTEGER NOT NULL );",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_WINE_GRAPE_ID ON \"GRAPE_TO_WINE\""
                + " (\"GRAPE_ID\" ASC);",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_WINE_WINE_ID ON \"GRAPE_TO_WINE\""
                + " (\"WINE_ID\" ASC);",
                db, "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_WINE_WINE_ID_GRAPE_ID ON \"GRAPE_TO_WINE\""
                + " (\"WINE_ID\" ASC,\"GRAPE_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent is an SQL error.
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GRAPE_TO_WINE\"", db);
    }

}

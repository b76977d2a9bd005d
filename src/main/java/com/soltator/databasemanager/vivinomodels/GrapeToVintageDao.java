/*
 * Maps GrapeToVintage entities to the GRAPE_TO_VINTAGE table, whose rows link a grape to a vintage
 * with an optional percentage. AbstractDao calls bindValues to write the four columns,
 * updateKeyAfterInsert to copy the row id back, readEntity to build or refill entities from cursor
 * rows, and attachEntity to give entities the session. _queryVintage_GrapeCompositionList adds a
 * cached, parameterised query that lists the rows for one vintage id. The positions in Properties,
 * the bind indexes and the cursor offsets all follow _id, GRAPE_ID, VINTAGE_ID, PERCENTAGE.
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

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * {@link AbstractDao} for {@link GrapeToVintage}.
 */
public class GrapeToVintageDao extends AbstractDao<GrapeToVintage, Long> {

    public static final String TABLENAME = "GRAPE_TO_VINTAGE";

    /**
     * Properties of entity GrapeToVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. For example, Percentage at 3 is read at
         * cursor offset 3 and bound at statement index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property VintageId = new Property(2, long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property Percentage = new Property(3, Integer.class, "percentage", false, "PERCENTAGE");
    }

    /**
     * Built on the first call to _queryVintage_GrapeCompositionList and reused for every vintage
     * id after that; it is created under a lock on this DAO.
     */
    private Query<GrapeToVintage> vintage_GrapeCompositionListQuery;
    private DaoSession daoSession;

    public GrapeToVintageDao(DaoConfig config) {
        super(config);
    }

    public GrapeToVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    public final void attachEntity(GrapeToVintage entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long getKey(GrapeToVintage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToVintage entity) {
        return entity.getId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        int pos = offset + 0;
        return cursor.isNull(pos) ? null : cursor.getLong(pos);
    }

    @Override    
    public final Long updateKeyAfterInsert(GrapeToVintage entity, long rowId) {
        // Stores the row id SQLite assigned as the entity's id, so later updates and deletes can
        // find the row.
        entity.setId(rowId);
        return rowId;
    }


    @Override
    public final void bindValues(DatabaseStatement stmt, GrapeToVintage entity) {
        // The statement may be reused, so clearing it stops values from the previous entity, such
        // as an earlier id or percentage, from surviving in slots this call leaves unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound and SQLite treats it as NULL, so the INTEGER PRIMARY KEY column
        // receives a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getVintageId());
 
        // A null percentage is also left unbound, so the nullable PERCENTAGE column stores NULL. A
        // value such as 60 is widened to long for bindLong.
        Integer percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindLong(4, percentage);
        }
    }

    @Override
    public GrapeToVintage readEntity(Cursor cursor, int offset) {
        // Only _id and PERCENTAGE are checked for NULL; GRAPE_ID and VINTAGE_ID are NOT NULL
        // columns read straight into primitives.
        GrapeToVintage entity = new GrapeToVintage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2), // vintageId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // percentage
        );
        return entity;
    }    

    @Override
    public void readEntity(Cursor cursor, GrapeToVintage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setVintageId(cursor.getLong(offset + 2));
        entity.setPercentage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, GrapeToVintage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getVintageId());
 
        Integer percentage = entity.getPercentage();
        if (percentage != null) {
            stmt.bindLong(4, percentage);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "grapeCompositionList" to-many relationship of Vintage. */
    public List<GrapeToVintage> _queryVintage_GrapeCompositionList(long vintageId) {
        // The lock lets only one thread build the shared query. The id given to eq here only sets
        // its initial parameter value.
        synchronized (this) {
            if (vintage_GrapeCompositionListQuery == null) {
                QueryBuilder<GrapeToVintage> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.VintageId.eq(vintageId));
                vintage_GrapeCompositionListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own instance, so setParameter cannot change a
        // parameter another thread is using. Example: a query built by a call for vintage 7 is
        // reused by a later call for vintage 9, with parameter 0 set to 9.
        Query<GrapeToVintage> query = vintage_GrapeCompositionListQuery.forCurrentThread();
        query.setParameter(0, vintageId);
        return query.list();
    }

    /** Creates the underlying database table and its indexes. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix goes before the table name and each index name, so ifNotExists covers
        // all four statements.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adds separate indexes on GRAPE_ID and VINTAGE_ID and a unique index on VINTAGE_ID then
        // GRAPE_ID. A grape can therefore appear only once per vintage, and inserting the same
        // pair again fails.
        LogHelper.appendAndWrite(SqlAppend.append(SqlAppend.append(WineFactsHelper.writeAndStart("CREATE TABLE ", constraint, ""
                + "\"GRAPE_TO_VINTAGE\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,"
                + "\"GRAPE_ID\" INTEGER NOT NULL ,"
                + "\"VINTAGE_ID\" INTEGER NOT NULL ,"
                + "\"PERCENTAGE\" INTEGER);",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_GRAPE_ID ON \"GRAPE_TO_VINTAGE\""
                + " (\"GRAPE_ID\" ASC);",
                db, "CREATE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_VINTAGE_ID ON \"GRAPE_TO_VINTAGE\""
                + " (\"VINTAGE_ID\" ASC);",
                db, "CREATE UNIQUE INDEX "), constraint,
                "IDX_GRAPE_TO_VINTAGE_VINTAGE_ID_GRAPE_ID ON \"GRAPE_TO_VINTAGE\""
                + " (\"VINTAGE_ID\" ASC,\"GRAPE_ID\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"GRAPE_TO_VINTAGE\"", db);
    }

}

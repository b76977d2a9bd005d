/*
 * Maps VintageTopListRanking objects to the VINTAGE_TOP_LIST_RANKING table through greenDAO's
 * AbstractDao, binding fields on write and rebuilding objects from cursors on read. RANK is NOT
 * NULL while VINTAGE_ID, TOP_LIST_ID and PREVIOUS_RANK may be NULL. Properties, createTable and
 * the bind and read paths share one column order, ordinal n at parameter n+1 and offset+n. Besides
 * these callbacks, _queryVintage_VintageTopListRankingList returns every ranking with a given
 * VINTAGE_ID, building its query once and giving each calling thread its own copy.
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
 * DAO for table "VINTAGE_TOP_LIST_RANKING".
 */
public class VintageTopListRankingDao extends AbstractDao<VintageTopListRanking, Long> {

    public static final String TABLENAME = "VINTAGE_TOP_LIST_RANKING";

    /**
     * Properties of entity VintageTopListRanking.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * VintageId is the column the per-vintage query filters on.
         */
        public final static Property VintageId = new Property(1, Long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property TopListId = new Property(2, Long.class, "topListId", false, "TOP_LIST_ID");
        public final static Property Rank = new Property(3, int.class, "rank", false, "RANK");
        public final static Property Previous_rank = new Property(4, Integer.class, "previous_rank", false, "PREVIOUS_RANK");
    }

    private DaoSession daoSession;

    public VintageTopListRankingDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session kept here is what attachEntity passes to each entity; the one-argument
     * constructor leaves it null.
     */
    public VintageTopListRankingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No foreign-key constraints are declared, so VINTAGE_ID and TOP_LIST_ID are stored
        // whether or not a matching row exists.
        db.execSQL("CREATE TABLE " + constraint + "\"VINTAGE_TOP_LIST_RANKING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VINTAGE_ID\" INTEGER," + // 1: vintageId
                "\"TOP_LIST_ID\" INTEGER," + // 2: topListId
                "\"RANK\" INTEGER NOT NULL ," + // 3: rank
                "\"PREVIOUS_RANK\" INTEGER);"); // 4: previous_rank
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VINTAGE_TOP_LIST_RANKING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VintageTopListRanking entity) {
        // Four parameters are skipped when null, so clearing first turns them into NULL instead of
        // leaving the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(2, vintageId);
        }

        Long topListId = entity.getTopListId();
        if (topListId != null) {
            stmt.bindLong(3, topListId);
        }
        // rank is a primitive int and is bound in every case, matching the NOT NULL RANK column.
        stmt.bindLong(4, entity.getRank());

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            // The Integer is unboxed and widened to long for binding; a null leaves PREVIOUS_RANK
            // NULL.
            stmt.bindLong(5, previous_rank);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VintageTopListRanking entity) {
        // Same bindings for the platform SQLiteStatement; both overloads must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(2, vintageId);
        }

        Long topListId = entity.getTopListId();
        if (topListId != null) {
            stmt.bindLong(3, topListId);
        }
        stmt.bindLong(4, entity.getRank());

        Integer previous_rank = entity.getPrevious_rank();
        if (previous_rank != null) {
            stmt.bindLong(5, previous_rank);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VintageTopListRanking readEntity(Cursor cursor, int offset) {
        VintageTopListRanking entity = new VintageTopListRanking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // vintageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // topListId
            cursor.getInt(offset + 3), // rank
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // previous_rank
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VintageTopListRanking entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTopListId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRank(cursor.getInt(offset + 3));
        entity.setPrevious_rank(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(VintageTopListRanking entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so hasKey returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VintageTopListRanking entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VintageTopListRanking entity) {
        // Unlike getKey there is no null check on the entity itself.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(VintageTopListRanking entity) {
        super.attachEntity(entity);
        // The entity's __setDaoSession fetches its own DAO from this session, enabling its delete,
        // update and refresh.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on first use and then shared by every caller on every thread.
     */
    private Query<VintageTopListRanking> vintage_VintageTopListRankingListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<VintageTopListRanking> _queryVintage_VintageTopListRankingList(Long param) {
        // The lock ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (vintage_VintageTopListRankingListQuery == null) {
                QueryBuilder<VintageTopListRanking> queryBuilder = queryBuilder();
                // null is only a placeholder; the real value is supplied on each call as parameter
                // 0, the single condition here.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_VintageTopListRankingListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own instance, so setting the parameter
        // cannot disturb the same query running on another thread.
        Query<VintageTopListRanking> query = vintage_VintageTopListRankingListQuery.forCurrentThread();
        query.setParameter(0, param);
        // For param 42 this returns every stored ranking whose VINTAGE_ID is 42, or an empty list
        // when none match.
        return query.list();
    }

}

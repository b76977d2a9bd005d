/*
 * Stores WineCriticReview objects as rows of the five-column WINE_CRITIC_REVIEW table through
 * greenDAO's AbstractDao, keyed by the nullable Long id. bindValues writes the fields to statement
 * parameters 1 to 5, storing reviewed_at as epoch milliseconds. The readEntity methods rebuild the
 * fields from cursor columns starting at a given offset, mapping SQL NULL to null. The DAO also
 * keeps one lazily built query that lists the reviews with a given VINTAGE_ID. Column order,
 * Property ordinals, bind positions and cursor offsets must agree.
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

import java.util.Date;

/** 
 * DAO for table "WINE_CRITIC_REVIEW".
 */
public class WineCriticReviewDao extends AbstractDao<WineCriticReview, Long> {

    public static final String TABLENAME = "WINE_CRITIC_REVIEW";

    /**
     * Properties of entity WineCriticReview.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Vintage_id = new Property(1, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Score = new Property(2, String.class, "score", false, "SCORE");
        /**
         * This Date property sits in an INTEGER column; bindValues and readEntity convert it by
         * hand.
         */
        public final static Property Reviewed_at = new Property(3, java.util.Date.class, "reviewed_at", false, "REVIEWED_AT");
        /**
         * Holds the WineCritic id that WineCriticReview.getWineCritic loads from.
         */
        public final static Property Wine_critic_id = new Property(4, Long.class, "wine_critic_id", false, "WINE_CRITIC_ID");
    }

    private DaoSession daoSession;

    public WineCriticReviewDao(DaoConfig config) {
        super(config);
    }

    public WineCriticReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VINTAGE_ID and WINE_CRITIC_ID are plain nullable INTEGER columns with no REFERENCES
        // clause, so the database does not check that they point at existing rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_CRITIC_REVIEW\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VINTAGE_ID\" INTEGER," + // 1: vintage_id
                "\"SCORE\" TEXT," + // 2: score
                "\"REVIEWED_AT\" INTEGER," + // 3: reviewed_at
                "\"WINE_CRITIC_ID\" INTEGER);"); // 4: wine_critic_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_CRITIC_REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineCriticReview entity) {
        // Every parameter starts as NULL, so each null field skipped below is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(2, vintage_id);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(3, score);
        }

        Date reviewed_at = entity.getReviewed_at();
        if (reviewed_at != null) {
            // Stored as milliseconds since the epoch from Date.getTime; a Date 1.5 seconds after
            // the epoch becomes 1500.
            stmt.bindLong(4, reviewed_at.getTime());
        }

        Long wine_critic_id = entity.getWine_critic_id();
        if (wine_critic_id != null) {
            stmt.bindLong(5, wine_critic_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineCriticReview entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(2, vintage_id);
        }

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(3, score);
        }

        Date reviewed_at = entity.getReviewed_at();
        if (reviewed_at != null) {
            // The same millisecond conversion as in the DatabaseStatement overload; the two
            // overloads must change together.
            stmt.bindLong(4, reviewed_at.getTime());
        }

        Long wine_critic_id = entity.getWine_critic_id();
        if (wine_critic_id != null) {
            stmt.bindLong(5, wine_critic_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineCriticReview readEntity(Cursor cursor, int offset) {
        WineCriticReview entity = new WineCriticReview( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // vintage_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // score
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // reviewed_at
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // wine_critic_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineCriticReview entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVintage_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setScore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Reuses the instance but allocates a fresh Date on each read.
        entity.setReviewed_at(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setWine_critic_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineCriticReview entity, long rowId) {
        entity.setId(rowId);
        // The row id SQLite assigned on insert becomes the entity's id.
        return rowId;
    }

    @Override
    public Long getKey(WineCriticReview entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineCriticReview entity) {
        // Dereferences entity directly, so a null entity is not allowed here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(WineCriticReview entity) {
        super.attachEntity(entity);
        // Gives the entity the session it needs for getWineCritic and for its delete, update and
        // refresh.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built once on first use and then shared; each caller works on its own per-thread copy of it.
     */
    private Query<WineCriticReview> vintage_WineCriticReviewListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<WineCriticReview> _queryVintage_WineCriticReviewList(Long param) {
        // The lock guards only the one-time build, so two threads cannot both create and assign
        // the query.
        synchronized (this) {
            if (vintage_WineCriticReviewListQuery == null) {
                QueryBuilder<WineCriticReview> queryBuilder = queryBuilder();
                // eq(null) only reserves the single parameter slot; the real value is supplied
                // later through setParameter(0, ...) on the per-thread copy.
                queryBuilder.where(Properties.Vintage_id.eq(null));
                vintage_WineCriticReviewListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy owned by the calling thread, so setting the parameter
        // here does not change the value another thread is using.
        Query<WineCriticReview> query = vintage_WineCriticReviewListQuery.forCurrentThread();
        query.setParameter(0, param);
        // Returns every row whose VINTAGE_ID equals param; param 42 lists all reviews stored with
        // vintage_id 42.
        return query.list();
    }

}

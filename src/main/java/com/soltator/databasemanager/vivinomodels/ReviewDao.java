/*
 * Maps Review objects to and from the REVIEW table through greenDAO. Properties lists the eleven
 * columns in order, and createTable and dropTable manage the schema. The two bindValues methods
 * write an entity's fields into statement slots 1 to 11, and the readEntity methods read the same
 * columns back from a cursor, starting at an offset. The key is LOCAL_ID, which is written back
 * from the insert row id by updateKeyAfterInsert, while ID is a separate unique column.
 * attachEntity hands loaded entities the session, and three cached queries return the reviews tied
 * to a vintage or wine, either by VINTAGE_ID or through join tables.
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
 * DAO for table "REVIEW".
 */
public class ReviewDao extends AbstractDao<Review, Long> {

    /**
     * The table name must match the quoted name used in createTable, dropTable and the generated
     * SQL.
     */
    public static final String TABLENAME = "REVIEW";

    /**
     * Properties of entity Review.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is its column position in CREATE TABLE and its cursor offset in
         * readEntity, and its bind slot is the ordinal plus one. Only this one is flagged as the
         * primary key.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        /**
         * ID is not the key but is declared UNIQUE, so inserting two rows with the same non-null
         * ID fails, while any number of rows may leave it NULL.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        /**
         * Rating is a primitive float in a NOT NULL REAL column. It is widened to double on bind
         * and narrowed by getFloat on read, which gives back the same float.
         */
        public final static Property Rating = new Property(2, float.class, "rating", false, "RATING");
        public final static Property Note = new Property(3, String.class, "note", false, "NOTE");
        public final static Property Language = new Property(4, String.class, "language", false, "LANGUAGE");
        /**
         * Dates are stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Created_at = new Property(5, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property User_vintage_id = new Property(6, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
        /**
         * _queryVintage_ReviewList filters on this column.
         */
        public final static Property VintageId = new Property(8, Long.class, "vintageId", false, "VINTAGE_ID");
        public final static Property ActivityId = new Property(9, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property ColorMetadata = new Property(10, String.class, "colorMetadata", false, "COLOR_METADATA");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public ReviewDao(DaoConfig config) {
        super(config);
    }

    public ReviewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind slots and the cursor
        // offsets. LOCAL_ID as INTEGER PRIMARY KEY aliases the SQLite rowid, so an insert with
        // slot 1 left NULL gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"REVIEW\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," + // 0: local_id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"RATING\" REAL NOT NULL ," + // 2: rating
                "\"NOTE\" TEXT," + // 3: note
                "\"LANGUAGE\" TEXT," + // 4: language
                "\"CREATED_AT\" INTEGER," + // 5: created_at
                "\"USER_VINTAGE_ID\" INTEGER," + // 6: user_vintage_id
                "\"USER_ID\" INTEGER," + // 7: userId
                "\"VINTAGE_ID\" INTEGER," + // 8: vintageId
                "\"ACTIVITY_ID\" INTEGER," + // 9: activityId
                "\"COLOR_METADATA\" TEXT);"); // 10: colorMetadata
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REVIEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Review entity) {
        // The statement is reused across entities. Clearing first resets every slot to NULL, so a
        // null field stores NULL rather than the previous entity's value.
        stmt.clearBindings();

        // A null local_id leaves slot 1 NULL, and SQLite then picks the row id on insert.
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // Rating is bound unconditionally because its column is NOT NULL and the getter returns a
        // primitive.
        stmt.bindDouble(3, entity.getRating());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // getTime gives milliseconds since the epoch. For example, new Date(1000) is stored as
            // 1000 and read back as an equal Date.
            stmt.bindLong(6, created_at.getTime());
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(7, user_vintage_id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(9, vintageId);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(10, activityId);
        }

        String colorMetadata = entity.getColorMetadata();
        if (colorMetadata != null) {
            stmt.bindString(11, colorMetadata);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement, so the two must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Review entity) {
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindDouble(3, entity.getRating());

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(4, note);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(5, language);
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(6, created_at.getTime());
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(7, user_vintage_id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }

        Long vintageId = entity.getVintageId();
        if (vintageId != null) {
            stmt.bindLong(9, vintageId);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(10, activityId);
        }

        String colorMetadata = entity.getColorMetadata();
        if (colorMetadata != null) {
            stmt.bindString(11, colorMetadata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the row. It is non-zero when the row
        // also carries other columns before them, such as from a join.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Review readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Every nullable column is null-checked, while
        // rating is read directly because its column is NOT NULL.
        Review entity = new Review( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getFloat(offset + 2), // rating
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // note
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // language
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // created_at
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // user_vintage_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // vintageId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // activityId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // colorMetadata
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) {
        // Overwrites an existing instance in place with the same column mapping, so the caller's
        // reference stays valid.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRating(cursor.getFloat(offset + 2));
        entity.setNote(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLanguage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreated_at(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setUser_vintage_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setVintageId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setActivityId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setColorMetadata(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(Review entity, long rowId) {
        // The insert's row id becomes local_id, so later update and delete calls on this entity
        // address the new row.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Review entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Review entity) {
        // Only local_id counts, so a review carrying a server ID but no local_id reports no key.
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Review entity) {
        // The superclass bookkeeping runs first, and then the entity gets the session it needs to
        // resolve relations and run delete, update and refresh.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on first use and reused by every later call.
     */
    private Query<Review> vintage_ReviewListQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryVintage_ReviewList(Long param) {
        // The lock makes sure only one thread builds and stores the shared query. forCurrentThread
        // then gives each thread its own instance, so setParameter on one thread does not disturb
        // another.
        synchronized (this) {
            if (vintage_ReviewListQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real vintage id is set just before each
                // run.
                queryBuilder.where(Properties.VintageId.eq(null));
                vintage_ReviewListQuery = queryBuilder.build();
            }
        }
        Query<Review> query = vintage_ReviewListQuery.forCurrentThread();
        // Parameter 0 is the VINTAGE_ID to match, for example 42 returns every review whose
        // VINTAGE_ID is 42.
        query.setParameter(0, param);
        return query.list();
    }

    private Query<Review> vintage_WineryReviewsQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryVintage_WineryReviews(Long param) {
        synchronized (this) {
            if (vintage_WineryReviewsQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // Joins REVIEW to WineryReview rows whose ReviewId holds the review key, and keeps
                // those whose VintageId equals the parameter.
                queryBuilder.join(WineryReview.class, WineryReviewDao.Properties.ReviewId)
                    .where(WineryReviewDao.Properties.VintageId.eq(param));
                vintage_WineryReviewsQuery = queryBuilder.build();
            }
        }
        Query<Review> query = vintage_WineryReviewsQuery.forCurrentThread();
        // The cached query was built with the first caller's value, so parameter 0 is reset to
        // this call's param before listing.
        query.setParameter(0, param);
        return query.list();
    }

    private Query<Review> wine_FollowingReviewsQuery;

    /** Internal query to resolve a to-many relationship. */
    public List<Review> _queryWine_FollowingReviews(Long param) {
        synchronized (this) {
            if (wine_FollowingReviewsQuery == null) {
                QueryBuilder<Review> queryBuilder = queryBuilder();
                // Same pattern through FollowingReview, which matches on ReviewId and filters on
                // WineId.
                queryBuilder.join(FollowingReview.class, FollowingReviewDao.Properties.ReviewId)
                    .where(FollowingReviewDao.Properties.WineId.eq(param));
                wine_FollowingReviewsQuery = queryBuilder.build();
            }
        }
        Query<Review> query = wine_FollowingReviewsQuery.forCurrentThread();
        // Resets parameter 0 to the current wine id, since the cached query holds the value from
        // the call that built it.
        query.setParameter(0, param);
        return query.list();
    }

}

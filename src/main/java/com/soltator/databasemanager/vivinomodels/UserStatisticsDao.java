/*
 * Maps UserStatistics entities to the USER_STATISTICS table: it creates and drops the table, binds
 * an entity's nine fields into statements, and reads them back from cursor rows, using each
 * Property's ordinal as the column position. Nullable Integer and Long fields are written as SQL
 * NULL when null and read back as null, while primitive fields are always bound. The deep-loading
 * methods join USER_PRICE_RANGE onto each row and read the joined columns through the session's
 * UserPriceRangeDao, so they need the DaoSession given to the two-argument constructor.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.LogHelper;

import org.greenrobot.greendao.database.DatabaseStatement;


import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * DAO for table "USER_STATISTICS".
*/
public class UserStatisticsDao extends AbstractDao<UserStatistics, Long> {

    public static final String TABLENAME = "USER_STATISTICS";

    /**
     * Properties of entity UserStatistics.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 8 give each column's position in the table definition and in cursor rows,
         * and the bind indexes are these ordinals plus one, so all three must stay aligned when a
         * column is added or moved. Id is the only primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Followers_count = new Property(1, int.class, "followers_count", false, "FOLLOWERS_COUNT");
        public final static Property Followings_count = new Property(2, int.class, "followings_count", false, "FOLLOWINGS_COUNT");
        public final static Property Ratings_count = new Property(3, Integer.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Reviews_count = new Property(4, Integer.class, "reviews_count", false, "REVIEWS_COUNT");
        public final static Property Wishlist_count = new Property(5, Integer.class, "wishlist_count", false, "WISHLIST_COUNT");
        public final static Property User_vintages_count = new Property(6, Integer.class, "user_vintages_count", false, "USER_VINTAGES_COUNT");
        /**
         * This column is matched against USER_PRICE_RANGE.ID in the deep select; being a primitive
         * long, it is never null.
         */
        public final static Property User_price_range_id = new Property(7, long.class, "user_price_range_id", false, "USER_PRICE_RANGE_ID");
        public final static Property Activity_stories_count = new Property(8, int.class, "activity_stories_count", false, "ACTIVITY_STORIES_COUNT");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * so attachEntity hands entities a null session and the deep methods cannot reach the
     * price-range DAO.
     */
    private DaoSession daoSession;

    /**
     * Cached text of the joined SELECT, built on the first getSelectDeep call and reused
     * afterwards.
     */
    private String selectDeep;

    public UserStatisticsDao(DaoConfig config) {
        super(config);
    }
    
    public UserStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Column order here must match the Properties ordinals and the bind indexes below.
        // Primitive-typed fields map to NOT NULL columns and Integer fields to nullable ones. The
        // ifNotExists flag only adds the IF NOT EXISTS text.
        SqlBuilder.execSql("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "", "\"USER_STATISTICS\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FOLLOWERS_COUNT\" INTEGER NOT NULL ," + // 1: followers_count
                "\"FOLLOWINGS_COUNT\" INTEGER NOT NULL ," + // 2: followings_count
                "\"RATINGS_COUNT\" INTEGER," + // 3: ratings_count
                "\"REVIEWS_COUNT\" INTEGER," + // 4: reviews_count
                "\"WISHLIST_COUNT\" INTEGER," + // 5: wishlist_count
                "\"USER_VINTAGES_COUNT\" INTEGER," + // 6: user_vintages_count
                "\"USER_PRICE_RANGE_ID\" INTEGER NOT NULL ," + // 7: user_price_range_id
                "\"ACTIVITY_STORIES_COUNT\" INTEGER NOT NULL );", // 8: activity_stories_count
                db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        LogHelper.appendAndWrite(SqlBuilder.startBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_STATISTICS\"", db);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserStatistics entity) {
        // Clearing first makes every skipped null field go in as NULL rather than a value left
        // from an earlier binding of the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the ID column. Leaving it unbound for a null id lets SQLite assign the
            // row id on insert, because ID is an INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(5, reviews_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
        stmt.bindLong(8, entity.getUser_price_range_id());
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserStatistics entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFollowers_count());
        stmt.bindLong(3, entity.getFollowings_count());
 
        Integer ratings_count = entity.getRatings_count();
        if (ratings_count != null) {
            stmt.bindLong(4, ratings_count);
        }
 
        Integer reviews_count = entity.getReviews_count();
        if (reviews_count != null) {
            stmt.bindLong(5, reviews_count);
        }
 
        Integer wishlist_count = entity.getWishlist_count();
        if (wishlist_count != null) {
            stmt.bindLong(6, wishlist_count);
        }
 
        Integer user_vintages_count = entity.getUser_vintages_count();
        if (user_vintages_count != null) {
            stmt.bindLong(7, user_vintages_count);
        }
        stmt.bindLong(8, entity.getUser_price_range_id());
        stmt.bindLong(9, entity.getActivity_stories_count());
    }

    @Override
    public final void attachEntity(UserStatistics entity) {
        super.attachEntity(entity);
        // After the base attach, the entity receives this DAO's session so its lazy relation
        // getters and its own update, delete and refresh can work.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row; offset + 0 is the ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserStatistics readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. Nullable columns are checked with isNull so
        // they come back as null, while NOT NULL columns are read directly into primitives.
        UserStatistics entity = new UserStatistics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // followers_count
            cursor.getInt(offset + 2), // followings_count
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // ratings_count
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // reviews_count
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // wishlist_count
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // user_vintages_count
            cursor.getLong(offset + 7), // user_price_range_id
            cursor.getInt(offset + 8) // activity_stories_count
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserStatistics entity, int offset) {
        // Fills an existing instance in place, using the same column mapping as the
        // constructor-based overload above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFollowers_count(cursor.getInt(offset + 1));
        entity.setFollowings_count(cursor.getInt(offset + 2));
        entity.setRatings_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setReviews_count(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setWishlist_count(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUser_vintages_count(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUser_price_range_id(cursor.getLong(offset + 7));
        entity.setActivity_stories_count(cursor.getInt(offset + 8));
     }
    
    @Override
    public final Long updateKeyAfterInsert(UserStatistics entity, long rowId) {
        // Because ID is an INTEGER PRIMARY KEY, SQLite's row id for the new row is its ID, and it
        // is written back so the entity carries its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserStatistics entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(UserStatistics entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getId() != null;
    }
 
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
 
    public String getSelectDeep() {
        // Built once and cached. It selects T's nine columns and then T0's columns, so the user
        // statistics columns always come first, which the offset in loadCurrentDeep depends on.
        // The trailing space lets callers append a WHERE clause directly.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserPriceRangeDao().getAllColumns());
            builder.append(" FROM USER_STATISTICS T");
 
            builder.append(" LEFT JOIN USER_PRICE_RANGE T0 ON T.\"USER_PRICE_RANGE_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
     
    public UserStatistics loadCurrentDeep(Cursor cursor, boolean lock) {
        // With T's nine columns first, the joined price range columns start at index 9, which is
        // getAllColumns().length.
        UserStatistics entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // When this returns null, the entity's price range relation is left as it was instead of
        // being set to null.
        UserPriceRange userPriceRange = loadCurrentOther(daoSession.getUserPriceRangeDao(), cursor, offset);
        if (userPriceRange != null) {
            entity.setUserPriceRange(userPriceRange);
        }

        return entity;    
    }

    public UserStatistics loadDeep(Long key) {
        // Deep loading by key works only with a single-column primary key. A null key returns null
        // without running a query.
        assertSinglePk();
        if (key == null) {
            return null;
        }
 
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string argument for the ? placeholder produced for the ID column.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. More than one row for the key is treated as an error rather than
            // taking the first.
            if (!cursor.moveToFirst()) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true here because this single load holds no identity scope lock yet.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UserStatistics objects. */
    public List<UserStatistics> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<UserStatistics> list = new ArrayList<UserStatistics>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop and sized to the row count, so
            // each row is loaded with lock false. The finally block releases the lock even when a
            // row fails. An empty cursor skips all of this and returns an empty list.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    public List<UserStatistics> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            // Closes the cursor in every case, including when loading throws.
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserStatistics> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the join text, so it must begin with its own keyword
        // such as WHERE. selectionArg values fill its ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}

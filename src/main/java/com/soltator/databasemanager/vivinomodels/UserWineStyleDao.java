/*
 * Maps UserWineStyle objects to and from the USER_WINE_STYLE SQLite table through greenDAO's
 * AbstractDao. Column positions are fixed across the class: Properties ordinals, the column order
 * in createTable, the bind indices in bindValues (ordinal plus one) and the offsets in readEntity
 * all follow one eight-column order, so a change to any one must be mirrored in the others.
 * Besides single-table reads, a deep path builds one LEFT JOIN select over the style, level, two
 * ranking and user tables. It then slices each cursor row into the entity and its related objects,
 * filling the entity's relation caches in advance.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.identityscope.IdentityScope;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "USER_WINE_STYLE".
 */
public class UserWineStyleDao extends AbstractDao<UserWineStyle, Long> {

    public static final String TABLENAME = "USER_WINE_STYLE";
    /**
     * The deep select text, built on first use and reused afterward.
     */
    private String selectDeep;
    /**
     * Set only by the two-argument constructor; deep queries and attachEntity dereference it, so a
     * DAO built from a config alone leaves it null.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity UserWineStyle, for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position when a row is read and one less than its bind
         * index; the true flag marks local_id as the primary key.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Style_id = new Property(1, long.class, "style_id", false, "STYLE_ID");
        public final static Property Level_id = new Property(2, Long.class, "level_id", false, "LEVEL_ID");
        public final static Property User_id = new Property(3, long.class, "user_id", false, "USER_ID");
        public final static Property Ratings_count = new Property(4, int.class, "ratings_count", false, "RATINGS_COUNT");
        public final static Property Ratings_average = new Property(5, float.class, "ratings_average", false, "RATINGS_AVERAGE");
        public final static Property Ranking_country_id = new Property(6, Long.class, "ranking_country_id", false, "RANKING_COUNTRY_ID");
        public final static Property Ranking_friends_id = new Property(7, Long.class, "ranking_friends_id", false, "RANKING_FRIENDS_ID");
    }

    public UserWineStyleDao(final DaoConfig config) {
        super(config);
    }

    public UserWineStyleDao(final DaoConfig config, final DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(final Database db, boolean ifNotExists) {
        // The same prefix applies to the table and to every index, so with ifNotExists true a
        // repeat call succeeds when all of them already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // LOCAL_ID is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid; AUTOINCREMENT keeps
        // deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_WINE_STYLE\" (" +
                "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                "\"STYLE_ID\" INTEGER NOT NULL ," + // 1: style_id
                "\"LEVEL_ID\" INTEGER," + // 2: level_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: user_id
                "\"RATINGS_COUNT\" INTEGER NOT NULL ," + // 4: ratings_count
                "\"RATINGS_AVERAGE\" REAL NOT NULL ," + // 5: ratings_average
                "\"RANKING_COUNTRY_ID\" INTEGER," + // 6: ranking_country_id
                "\"RANKING_FRIENDS_ID\" INTEGER);"); // 7: ranking_friends_id
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_STYLE_ID ON \"USER_WINE_STYLE\"" +
                " (\"STYLE_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_LEVEL_ID ON \"USER_WINE_STYLE\"" +
                " (\"LEVEL_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_USER_ID ON \"USER_WINE_STYLE\"" +
                " (\"USER_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RATINGS_COUNT ON \"USER_WINE_STYLE\"" +
                " (\"RATINGS_COUNT\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RATINGS_AVERAGE ON \"USER_WINE_STYLE\"" +
                " (\"RATINGS_AVERAGE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RANKING_COUNTRY_ID ON \"USER_WINE_STYLE\"" +
                " (\"RANKING_COUNTRY_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_WINE_STYLE_RANKING_FRIENDS_ID ON \"USER_WINE_STYLE\"" +
                " (\"RANKING_FRIENDS_ID\" ASC);");
        // Allows only one row per (style, user) pair; inserting a second row with the same pair
        // fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_WINE_STYLE_STYLE_ID_USER_ID ON \"USER_WINE_STYLE\"" +
                " (\"STYLE_ID\" ASC,\"USER_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(final Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises a database error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_WINE_STYLE\"";
        db.execSQL(sql);
    }

    public String getSelectDeep() {
        // Not synchronized; two threads may each build it, but both produce the same string.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Column blocks are emitted in the order T, T0 to T4; loadCurrentDeep walks the cursor
            // in the same order, so any reordering here needs the same change there.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getWineStyleDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getWineStyleLevelDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getRankingDao().getAllColumns());
            builder.append(',');
            // RANKING is joined twice under separate aliases: T2 for the country ranking and T3
            // for the friends ranking.
            SqlUtils.appendColumns(builder, "T3", daoSession.getRankingDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getUserDao().getAllColumns());
            // LEFT JOINs keep the row even when a referenced row is missing, leaving that block's
            // columns null.
            builder.append(" FROM USER_WINE_STYLE T");
            builder.append(" LEFT JOIN WINE_STYLE T0 ON T.\"STYLE_ID\"=T0.\"ID\"");
            builder.append(" LEFT JOIN WINE_STYLE_LEVEL T1 ON T.\"LEVEL_ID\"=T1.\"ID\"");
            builder.append(" LEFT JOIN RANKING T2 ON T.\"RANKING_COUNTRY_ID\"=T2.\"_id\"");
            builder.append(" LEFT JOIN RANKING T3 ON T.\"RANKING_FRIENDS_ID\"=T3.\"_id\"");
            builder.append(" LEFT JOIN USER T4 ON T.\"USER_ID\"=T4.\"ID\"");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public List<UserWineStyle> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<UserWineStyle> list = new ArrayList<UserWineStyle>(count);

        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why each row is loaded
                // with lock false; reserveRoom sizes it for count entities.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Runs in finally, so the lock is released even if a row fails to load.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    public UserWineStyle loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this table's block from column 0; offset then moves past each block in the
        // select's order. With 8 columns here, WineStyle's block starts at 8, and if it has n
        // columns, the level block starts at 8 + n.
        UserWineStyle entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        WineStyle wineStyle = loadCurrentOther(daoSession.getWineStyleDao(), cursor, offset);
        // setWineStyle throws on null, so a missing style row leaves style_id and the cached style
        // unchanged.
        if (wineStyle != null) {
            entity.setWineStyle(wineStyle);
        }
        offset += daoSession.getWineStyleDao().getAllColumns().length;

        WineStyleLevel wineStyleLevel = loadCurrentOther(daoSession.getWineStyleLevelDao(), cursor, offset);
        // A null here also clears level_id on the entity, as setWineStyleLevel does; the two
        // ranking calls below behave the same way.
        entity.setWineStyleLevel(wineStyleLevel);
        offset += daoSession.getWineStyleLevelDao().getAllColumns().length;

        Ranking countryRanking = loadCurrentOther(daoSession.getRankingDao(), cursor, offset);
        entity.setCountryRanking(countryRanking);
        offset += daoSession.getRankingDao().getAllColumns().length;

        Ranking friendsRanking = loadCurrentOther(daoSession.getRankingDao(), cursor, offset);
        entity.setFriendsRanking(friendsRanking);
        offset += daoSession.getRankingDao().getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        // Guarded like the style, since setUser refuses null.
        if (user != null) {
            entity.setUser(user);
        }

        return entity;
    }

    public UserWineStyle loadDeep(Long key) {
        // The WHERE below binds a single key value, so composite keys are rejected first.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test with a ? placeholder on the key column; the key is then bound
        // as its decimal string.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load holds no scope lock of its own.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and closes the cursor.
     */
    public List<UserWineStyle> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<UserWineStyle> queryDeep(String where, String... selectionArg) {
        // where is appended right after the select's trailing space, so it must start with its own
        // keyword, such as WHERE or ORDER BY; selectionArg fills the ? placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserWineStyle entity) {
        // Clearing first matters because a reused statement may still hold another entity's
        // values; nullable fields that are skipped then bind as NULL.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // A null local_id stays NULL, so the database chooses the id on insert.
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getStyle_id());
 
        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRatings_count());
        // The float is widened to double for the REAL column.
        stmt.bindDouble(6, entity.getRatings_average());
 
        Long ranking_country_id = entity.getRanking_country_id();
        if (ranking_country_id != null) {
            stmt.bindLong(7, ranking_country_id);
        }
 
        Long ranking_friends_id = entity.getRanking_friends_id();
        if (ranking_friends_id != null) {
            stmt.bindLong(8, ranking_friends_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserWineStyle entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }
        stmt.bindLong(2, entity.getStyle_id());
 
        Long level_id = entity.getLevel_id();
        if (level_id != null) {
            stmt.bindLong(3, level_id);
        }
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRatings_count());
        stmt.bindDouble(6, entity.getRatings_average());
 
        Long ranking_country_id = entity.getRanking_country_id();
        if (ranking_country_id != null) {
            stmt.bindLong(7, ranking_country_id);
        }
 
        Long ranking_friends_id = entity.getRanking_friends_id();
        if (ranking_friends_id != null) {
            stmt.bindLong(8, ranking_friends_id);
        }
    }

    @Override
    public final void attachEntity(UserWineStyle entity) {
        super.attachEntity(entity);
        // Hands the entity the session so its lazy getters and delete, refresh and update can
        // reach the DAOs.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block, shifted by offset when the block follows
        // others in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    @Override
    public UserWineStyle readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, so a NULL becomes a null Long rather
        // than a number; NOT NULL columns are read directly.
        UserWineStyle entity = new UserWineStyle( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.getLong(offset + 1), // style_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // level_id
            cursor.getLong(offset + 3), // user_id
            cursor.getInt(offset + 4), // ratings_count
            cursor.getFloat(offset + 5), // ratings_average
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // ranking_country_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // ranking_friends_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserWineStyle entity, int offset) {
        // Overwrites every field of an existing instance in place; cached relations are kept and
        // reload once their id no longer matches.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStyle_id(cursor.getLong(offset + 1));
        entity.setLevel_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUser_id(cursor.getLong(offset + 3));
        entity.setRatings_count(cursor.getInt(offset + 4));
        entity.setRatings_average(cursor.getFloat(offset + 5));
        entity.setRanking_country_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRanking_friends_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    @Override
    public final Long updateKeyAfterInsert(UserWineStyle entity, long rowId) {
        // Because LOCAL_ID aliases the rowid, the row id of the insert is the new primary key.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserWineStyle entity) {
        // Accepts a null entity and returns null, whereas hasKey below dereferences its argument
        // and needs a non-null entity.
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserWineStyle entity) {
        // A null local_id means the entity has not been inserted or assigned an id.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }

}

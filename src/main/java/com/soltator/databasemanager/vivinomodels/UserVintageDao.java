/*
 * Maps UserVintage entities to rows of the USER_VINTAGE SQLite table through greenDAO, supplying
 * the schema, the statement binding and the cursor reading that AbstractDao's generic insert,
 * update and load calls rely on. Each entity field has a fixed column position that Properties,
 * createTable, both bindValues methods and both readEntity methods share, so a column change must
 * be made in all of them together. Apart from the single-table path, the class builds one cached
 * SELECT that left-joins seven related tables, then reads each joined row back into a UserVintage
 * with its related objects set, moving a column offset forward table by table. The DaoSession
 * given at construction supplies the related DAOs for that joined path and is handed to entities
 * through attachEntity.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.WineFactsHelper;
import android.support.v4.media.LogHelper;

import androidx.fragment.app.SqlAppend;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserVintageDao extends AbstractDao<UserVintage, Long> {

    /**
     * Table name matching the quoted name used in createTable, dropTable and the FROM clause of
     * getSelectDeep.
     */
    public static final String TABLENAME = "USER_VINTAGE";

    /**
     * Properties of entity UserVintage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property ordinal is the zero-based column position: readEntity reads ordinal n at
         * cursor offset + n, and bindValues binds it at index n + 1. Only Local_id is flagged as
         * the primary key, so it is the key used by readKey, getKey and loadDeep.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Vintage_id = new Property(2, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property Price_id = new Property(3, Long.class, "price_id", false, "PRICE_ID");
        public final static Property Scan_location_id = new Property(4, Long.class, "scan_location_id", false, "SCAN_LOCATION_ID");
        public final static Property Created_at = new Property(5, Date.class, "created_at", false, "CREATED_AT");
        public final static Property Cellar_count = new Property(6, int.class, "cellar_count", false, "CELLAR_COUNT");
        public final static Property Personal_note = new Property(7, String.class, "personal_note", false, "PERSONAL_NOTE");
        public final static Property Wishlisted_at = new Property(8, Date.class, "wishlisted_at", false, "WISHLISTED_AT");
        public final static Property Review_id = new Property(9, Long.class, "review_id", false, "REVIEW_ID");
        public final static Property Drinking_window_id = new Property(10, Long.class, "drinking_window_id", false, "DRINKING_WINDOW_ID");
        public final static Property Local_label_id = new Property(11, long.class, "local_label_id", false, "LOCAL_LABEL_ID");
        public final static Property Cellared_at = new Property(12, Date.class, "cellared_at", false, "CELLARED_AT");
        public final static Property User_id = new Property(13, long.class, "user_id", false, "USER_ID");
        public final static Property Scanned_at = new Property(14, Date.class, "scanned_at", false, "SCANNED_AT");
        public final static Property Updated_at = new Property(15, Date.class, "updated_at", false, "UPDATED_AT");
    }

    /**
     * Stays null when the one-argument constructor is used. attachEntity then passes null to
     * entities, and getSelectDeep and loadCurrentDeep, which call methods on it, throw
     * NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * Built on first use by _queryVintage_UserVintageList and reused afterwards; access is guarded
     * by synchronizing on this DAO.
     */
    private Query<UserVintage> vintage_UserVintageListQuery;
    /**
     * Cached joined SELECT text, built once by getSelectDeep and reused by loadDeep and queryDeep.
     */
    private String selectDeep;

    public UserVintageDao(DaoConfig config) {
        super(config);
    }

    public UserVintageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is placed before the table and before each index, so passing true makes
        // every statement a no-op when its object already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Sends one CREATE TABLE statement and ten CREATE INDEX statements, together with db,
        // through the nested helper calls. In the schema LOCAL_ID is the autoincrement key; ID,
        // PRICE_ID, REVIEW_ID and LOCAL_LABEL_ID are UNIQUE; CREATED_AT, CELLAR_COUNT,
        // LOCAL_LABEL_ID and USER_ID are NOT NULL. Date columns are INTEGER because bindValues
        // stores milliseconds from getTime().
        LogHelper.appendAndWrite(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(SqlAppend.append(WineFactsHelper.writeAndStart("CREATE TABLE ", constraint, "\"USER_VINTAGE\" (" + //
                        "\"LOCAL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: local_id
                        "\"ID\" INTEGER UNIQUE ," + // 1: id
                        "\"VINTAGE_ID\" INTEGER," + // 2: vintage_id
                        "\"PRICE_ID\" INTEGER UNIQUE ," + // 3: price_id
                        "\"SCAN_LOCATION_ID\" INTEGER," + // 4: scan_location_id
                        "\"CREATED_AT\" INTEGER NOT NULL ," + // 5: created_at
                        "\"CELLAR_COUNT\" INTEGER NOT NULL ," + // 6: cellar_count
                        "\"PERSONAL_NOTE\" TEXT," + // 7: personal_note
                        "\"WISHLISTED_AT\" INTEGER," + // 8: wishlisted_at
                        "\"REVIEW_ID\" INTEGER UNIQUE ," + // 9: review_id
                        "\"DRINKING_WINDOW_ID\" INTEGER," + // 10: drinking_window_id
                        "\"LOCAL_LABEL_ID\" INTEGER NOT NULL UNIQUE ," + // 11: local_label_id
                        "\"CELLARED_AT\" INTEGER," + // 12: cellared_at
                        "\"USER_ID\" INTEGER NOT NULL ," + // 13: user_id
                        "\"SCANNED_AT\" INTEGER," + // 14: scanned_at
                        "\"UPDATED_AT\" INTEGER);", db, "CREATE INDEX "), constraint,
                "IDX_USER_VINTAGE_VINTAGE_ID ON \"USER_VINTAGE\"" +
                        " (\"VINTAGE_ID\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_SCAN_LOCATION_ID ON \"USER_VINTAGE\"" +
                " (\"SCAN_LOCATION_ID\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_CREATED_AT ON \"USER_VINTAGE\"" +
                " (\"CREATED_AT\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_PERSONAL_NOTE ON \"USER_VINTAGE\"" +
                " (\"PERSONAL_NOTE\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_WISHLISTED_AT ON \"USER_VINTAGE\"" +
                " (\"WISHLISTED_AT\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_DRINKING_WINDOW_ID ON \"USER_VINTAGE\"" +
                " (\"DRINKING_WINDOW_ID\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_CELLARED_AT ON \"USER_VINTAGE\"" +
                " (\"CELLARED_AT\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_USER_ID ON \"USER_VINTAGE\"" +
                " (\"USER_ID\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_SCANNED_AT ON \"USER_VINTAGE\"" +
                " (\"SCANNED_AT\" ASC);", db, "CREATE INDEX "), constraint, "IDX_USER_VINTAGE_UPDATED_AT ON \"USER_VINTAGE\"" +
                " (\"UPDATED_AT\" ASC);", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        LogHelper.appendAndWrite(SqlBuilder.create("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"USER_VINTAGE\"", db);
    }

    @Override
    public final void attachEntity(UserVintage entity) {
        super.attachEntity(entity);
        // Gives the entity the session it uses to reach related DAOs. The call comes after
        // super.attachEntity so that the base handling runs first.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserVintage entity) {
        // Clearing first matters because a nullable field is bound only when non-null. Its slot
        // then stays unbound, SQLite treats it as NULL, and no value from the statement's previous
        // use can remain.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            // Left unbound when null, so on insert SQLite assigns the next autoincrement value,
            // which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }

        Long price_id = entity.getPrice_id();
        if (price_id != null) {
            stmt.bindLong(4, price_id);
        }

        Long scan_location_id = entity.getScan_location_id();
        if (scan_location_id != null) {
            stmt.bindLong(5, scan_location_id);
        }
        // The created date must be non-null: getTime() is called without a null check, matching
        // the NOT NULL column. A Date of 1500 ms binds as 1500.
        stmt.bindLong(6, entity.getCreated_at().getTime());
        stmt.bindLong(7, entity.getCellar_count());

        String personal_note = entity.getPersonal_note();
        if (personal_note != null) {
            stmt.bindString(8, personal_note);
        }

        Date wishlisted_at = entity.getWishlisted_at();
        if (wishlisted_at != null) {
            stmt.bindLong(9, wishlisted_at.getTime());
        }

        Long review_id = entity.getReview_id();
        if (review_id != null) {
            stmt.bindLong(10, review_id);
        }

        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(11, drinking_window_id);
        }
        // Primitive field, so it is always bound; the column is NOT NULL and UNIQUE, so two
        // entities with the same label id cannot both be stored.
        stmt.bindLong(12, entity.getLocal_label_id());

        Date cellared_at = entity.getCellared_at();
        if (cellared_at != null) {
            stmt.bindLong(13, cellared_at.getTime());
        }
        stmt.bindLong(14, entity.getUser_id());

        Date scanned_at = entity.getScanned_at();
        if (scanned_at != null) {
            stmt.bindLong(15, scanned_at.getTime());
        }

        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(16, updated_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserVintage entity) {
        // Same binding as the DatabaseStatement overload, with the same index-to-column order and
        // the same null handling; a change to one must be repeated in the other.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(3, vintage_id);
        }

        Long price_id = entity.getPrice_id();
        if (price_id != null) {
            stmt.bindLong(4, price_id);
        }

        Long scan_location_id = entity.getScan_location_id();
        if (scan_location_id != null) {
            stmt.bindLong(5, scan_location_id);
        }
        stmt.bindLong(6, entity.getCreated_at().getTime());
        stmt.bindLong(7, entity.getCellar_count());

        String personal_note = entity.getPersonal_note();
        if (personal_note != null) {
            stmt.bindString(8, personal_note);
        }

        Date wishlisted_at = entity.getWishlisted_at();
        if (wishlisted_at != null) {
            stmt.bindLong(9, wishlisted_at.getTime());
        }

        Long review_id = entity.getReview_id();
        if (review_id != null) {
            stmt.bindLong(10, review_id);
        }

        Long drinking_window_id = entity.getDrinking_window_id();
        if (drinking_window_id != null) {
            stmt.bindLong(11, drinking_window_id);
        }
        stmt.bindLong(12, entity.getLocal_label_id());

        Date cellared_at = entity.getCellared_at();
        if (cellared_at != null) {
            stmt.bindLong(13, cellared_at.getTime());
        }
        stmt.bindLong(14, entity.getUser_id());

        Date scanned_at = entity.getScanned_at();
        if (scanned_at != null) {
            stmt.bindLong(15, scanned_at.getTime());
        }

        Date updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindLong(16, updated_at.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, so in a joined row it is read at the
        // block's own offset, not at zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public UserVintage readEntity(Cursor cursor, int offset) {
        // Builds the entity in Property order. Nullable columns are checked with isNull first;
        // created_at, cellar_count, local_label_id and user_id are read directly because their
        // columns are NOT NULL. Dates come back from epoch milliseconds, so a stored 1500 gives
        // new Date(1500).
        UserVintage entity = new UserVintage( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vintage_id
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // price_id
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // scan_location_id
                new Date(cursor.getLong(offset + 5)), // created_at
                cursor.getInt(offset + 6), // cellar_count
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personal_note
                cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)), // wishlisted_at
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // review_id
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // drinking_window_id
                cursor.getLong(offset + 11), // local_label_id
                cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)), // cellared_at
                cursor.getLong(offset + 13), // user_id
                cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)), // scanned_at
                cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)) // updated_at
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, UserVintage entity, int offset) {
        // Fills an existing instance in place, with the same offsets and null rules as the
        // constructing readEntity; the two must stay in step.
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setVintage_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPrice_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScan_location_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCreated_at(new Date(cursor.getLong(offset + 5)));
        entity.setCellar_count(cursor.getInt(offset + 6));
        entity.setPersonal_note(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWishlisted_at(cursor.isNull(offset + 8) ? null : new Date(cursor.getLong(offset + 8)));
        entity.setReview_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setDrinking_window_id(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLocal_label_id(cursor.getLong(offset + 11));
        entity.setCellared_at(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setUser_id(cursor.getLong(offset + 13));
        entity.setScanned_at(cursor.isNull(offset + 14) ? null : new Date(cursor.getLong(offset + 14)));
        entity.setUpdated_at(cursor.isNull(offset + 15) ? null : new Date(cursor.getLong(offset + 15)));
    }

    @Override
    public final Long updateKeyAfterInsert(UserVintage entity, long rowId) {
        // Copies the rowid that SQLite assigned on insert into local_id, so the in-memory entity
        // now carries the autoincrement primary key it was inserted without.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserVintage entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserVintage entity) {
        // Unlike getKey, this calls a method on entity directly, so a null entity throws
        // NullPointerException.
        return entity.getLocal_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Internal query to resolve the "vintage_UserVintageList" to-many relationship of Vintage.
     */
    public List<UserVintage> _queryVintage_UserVintageList(Long vintage_id) {
        // Lazy creation is synchronized so that concurrent first callers do not each build and
        // assign a query.
        synchronized (this) {
            if (vintage_UserVintageListQuery == null) {
                QueryBuilder<UserVintage> queryBuilder = queryBuilder();
                // The null value is only a placeholder for parameter 0; the real id is set on each
                // call.
                queryBuilder.where(Properties.Vintage_id.eq(null));
                vintage_UserVintageListQuery = queryBuilder.build();
            }
        }
        // A per-thread copy is taken so that setting the parameter does not touch the shared query
        // another thread may be running.
        Query<UserVintage> query = vintage_UserVintageListQuery.forCurrentThread();
        query.setParameter(0, vintage_id);
        return query.list();
    }

    public String getSelectDeep() {
        if (selectDeep == null) {
            // The column lists must come in the same order, T then T0 through T6, that
            // loadCurrentDeep uses to step its offset; swapping either order makes related objects
            // read the wrong columns.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getDrinkingWindowDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getReviewDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T2", daoSession.getPriceDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T3", daoSession.getCorrectionsDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T4", daoSession.getVintageDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T5", daoSession.getLabelScanDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T6", daoSession.getPlaceDao().getAllColumns());
            // LEFT JOINs keep a USER_VINTAGE row even when a related row is missing; that table's
            // columns are then NULL. Because CORRECTIONS is matched on its USER_VINTAGE_ID column,
            // several CORRECTIONS rows for one LOCAL_ID give several result rows.
            builder.append(" FROM USER_VINTAGE T");
            builder.append(" LEFT JOIN DRINKING_WINDOW T0 ON T.\"DRINKING_WINDOW_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN REVIEW T1 ON T.\"REVIEW_ID\"=T1.\"LOCAL_ID\"");
            builder.append(" LEFT JOIN PRICE T2 ON T.\"PRICE_ID\"=T2.\"_id\"");
            SqlBuilder.appendAll(builder, " LEFT JOIN CORRECTIONS T3 ON T.\"LOCAL_ID\"=T3.\"USER_VINTAGE_ID\"",
                    " LEFT JOIN VINTAGE T4 ON T.\"VINTAGE_ID\"=T4.\"ID\"",
                    " LEFT JOIN LABEL_SCAN T5 ON T.\"LOCAL_LABEL_ID\"=T5.\"LOCAL_ID\"",
                    " LEFT JOIN PLACE T6 ON T.\"SCAN_LOCATION_ID\"=T6.\"LOCAL_ID\"");
            // The trailing space lets callers append "WHERE ..." directly, as loadDeep and
            // queryDeep do.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }

    public UserVintage loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads this entity from offset 0, since the T columns come first. The lock flag is passed
        // through: loadDeep passes true, while loadAllDeepFromCursor passes false because it
        // already holds the identity-scope lock for the whole loop.
        UserVintage entity = loadCurrent(cursor, 0, lock);
        // Each related block starts where the previous one ends. With 16 USER_VINTAGE columns,
        // DrinkingWindow starts at 16; if it has n columns, Review starts at 16 + n, and so on.
        int offset = getAllColumns().length;

        DrinkingWindow drinkingWindow = loadCurrentOther(daoSession.getDrinkingWindowDao(), cursor, offset);
        entity.setDrinkingWindow(drinkingWindow);
        offset += daoSession.getDrinkingWindowDao().getAllColumns().length;

        Review local_review = loadCurrentOther(daoSession.getReviewDao(), cursor, offset);
        entity.setLocal_review(local_review);
        offset += daoSession.getReviewDao().getAllColumns().length;

        Price local_price = loadCurrentOther(daoSession.getPriceDao(), cursor, offset);
        entity.setLocal_price(local_price);
        offset += daoSession.getPriceDao().getAllColumns().length;

        Corrections local_corrections = loadCurrentOther(daoSession.getCorrectionsDao(), cursor, offset);
        entity.setLocal_corrections(local_corrections);
        offset += daoSession.getCorrectionsDao().getAllColumns().length;

        Vintage local_vintage = loadCurrentOther(daoSession.getVintageDao(), cursor, offset);
        entity.setLocal_vintage(local_vintage);
        offset += daoSession.getVintageDao().getAllColumns().length;

        // Unlike the other relations, LabelScan is set only when a value comes back, so a null
        // result leaves the entity's current label scan as it was.
        LabelScan labelScan = loadCurrentOther(daoSession.getLabelScanDao(), cursor, offset);
        if (labelScan != null) {
            entity.setLabelScan(labelScan);
        }
        offset += daoSession.getLabelScanDao().getAllColumns().length;

        // Place is the last block, so the offset is not advanced after it.
        Place place = loadCurrentOther(daoSession.getPlaceDao(), cursor, offset);
        entity.setPlace(place);

        return entity;
    }

    public UserVintage loadDeep(Long key) {
        // This lookup builds a WHERE on the primary-key columns with a single argument, so it
        // needs a single-column key. A null key returns null without querying.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality test with a bound parameter for each primary-key column under alias T,
        // here LOCAL_ID.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();

        // The key is passed as text; a key of 42 binds as "42".
        String[] keyArray = new String[]{key.toString()};
        Cursor cursor = db.rawQuery(sql, keyArray);

        try {
            // No row gives null. More than one row, for example when several CORRECTIONS rows
            // match, raises IllegalStateException with the row count. The cursor is closed in
            // every case by the finally block.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads all available rows from the given cursor and returns a list of new UserVintage objects.
     */
    public List<UserVintage> loadAllDeepFromCursor(Cursor cursor) {
        // Sizing the list to the row count avoids regrowth. An empty cursor returns an empty list
        // without taking the identity-scope lock.
        int count = cursor.getCount();
        List<UserVintage> list = new ArrayList<>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // One lock around the whole loop, with room reserved for count entries, replaces a
                // lock per row; the unlock sits in finally so an exception while reading cannot
                // leave the scope locked.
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

    /**
     * Closes the cursor even if reading throws. loadAllDeepFromCursor alone leaves it open.
     */
    public List<UserVintage> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<UserVintage> queryDeep(String where, String... selectionArg) {
        // The where text is appended right after the joined SELECT, so it must include the WHERE
        // keyword and refer to columns by the T aliases. For example, "WHERE T.\"USER_ID\"=?" with
        // argument "7" loads every user vintage for user 7, each with its related objects.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}

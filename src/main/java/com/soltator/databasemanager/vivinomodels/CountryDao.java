/*
 * Maps Country objects to rows of the COUNTRY table and back for greenDAO. Columns have fixed
 * positions 0 to 8: bindValues writes fields to statement parameters 1 to 9, and readEntity reads
 * them from a cursor starting at a caller-given offset. The deep-load methods use a cached SELECT
 * that left-joins REGION, so each result row holds the Country columns first and the Region
 * columns after them. loadDeep and queryDeep run that SELECT, and the resulting cursor flows
 * through loadAllDeepFromCursor or loadCurrentDeep. The session-aware constructor must be used for
 * attachEntity and the deep methods, because they read daoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.AbstractDao;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.SqlConcat;
import android.support.v4.media.SqlExecutor;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

public class CountryDao extends AbstractDao<Country, Long> {

    /**
     * Matches the quoted table name in the CREATE, DROP and deep SELECT statements below, so a
     * rename has to touch all of them.
     */
    public static final String TABLENAME = "COUNTRY";

    /**
     * Each ordinal equals the column position that readEntity adds to its offset and is one less
     * than the bind index in bindValues. Only Id is flagged as the primary key, and it maps to the
     * _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(3, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Regions_count = new Property(4, int.class, "regions_count", false, "REGIONS_COUNT");
        public final static Property Users_count = new Property(5, long.class, "users_count", false, "USERS_COUNT");
        public final static Property Wineries_count = new Property(6, long.class, "wineries_count", false, "WINERIES_COUNT");
        public final static Property Wines_count = new Property(7, long.class, "wines_count", false, "WINES_COUNT");
        public final static Property Region_id = new Property(8, Long.class, "region_id", false, "REGION_ID");
    }

    /**
     * Set only by the two-argument constructor and null otherwise; attachEntity, getSelectDeep and
     * loadCurrentDeep all dereference or pass it on.
     */
    private DaoSession daoSession;


    public CountryDao(DaoConfig config) {
        super(config);
    }

    public CountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the index, so with ifNotExists true the
        // SQL reads CREATE TABLE IF NOT EXISTS "COUNTRY" (...) and then CREATE INDEX IF NOT EXISTS
        // IDX_COUNTRY_NAME ....
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // runs the CREATE TABLE statement, then builds and runs the CREATE INDEX statement
        SqlExecutor.appendAndExecute(SqlConcat.executeAndStartNext("CREATE TABLE ", constraint, "\"COUNTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT NOT NULL UNIQUE ," + // 1: code
                "\"NAME\" TEXT," + // 2: name
                "\"SEO_NAME\" TEXT," + // 3: seo_name
                "\"REGIONS_COUNT\" INTEGER NOT NULL ," + // 4: regions_count
                "\"USERS_COUNT\" INTEGER NOT NULL ," + // 5: users_count
                "\"WINERIES_COUNT\" INTEGER NOT NULL ," + // 6: wineries_count
                "\"WINES_COUNT\" INTEGER NOT NULL ," + // 7: wines_count
                "\"REGION_ID\" INTEGER);", // 8: region_id
                db, "CREATE INDEX "), constraint, "IDX_COUNTRY_NAME" +
                " ON \"COUNTRY\" (\"NAME\" ASC);", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        SqlExecutor.appendAndExecute(SqlBuilder.startWith("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"COUNTRY\"", db);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Country entity) {
        // Clearing first matters because the statement is reused: a null name, seo_name, id or
        // region_id skips its bind, and the parameter must then be NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Code is bound without a null check; the column is NOT NULL UNIQUE, so the table rejects
        // a second country with the same code.
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        // The four counts are primitives and are always bound, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Country entity) {
        // Same binding order and null rules as the DatabaseStatement overload, applied to the
        // platform statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getCode());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(4, seo_name);
        }
        stmt.bindLong(5, entity.getRegions_count());
        stmt.bindLong(6, entity.getUsers_count());
        stmt.bindLong(7, entity.getWineries_count());
        stmt.bindLong(8, entity.getWines_count());
 
        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(9, region_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0; SQL NULL becomes a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Country readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they stay null. The NOT NULL columns are
        // read directly. With offset 0 this reads id from column 0 and region_id from column 8.
        Country entity = new Country(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // code
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seo_name
                cursor.getInt(offset + 4), // regions_count
                cursor.getLong(offset + 5), // users_count
                cursor.getLong(offset + 6), // wineries_count
                cursor.getLong(offset + 7), // wines_count
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // region_id
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Country entity, int offset) {
        // Overwrites every field of an existing instance in place, with the same column order and
        // null handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeo_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegions_count(cursor.getInt(offset + 4));
        entity.setUsers_count(cursor.getLong(offset + 5));
        entity.setWineries_count(cursor.getLong(offset + 6));
        entity.setWines_count(cursor.getLong(offset + 7));
        entity.setRegion_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(Country entity, long rowId) {
        // _id is declared INTEGER PRIMARY KEY, so SQLite's rowid for the insert is the id itself;
        // writing it back lets hasKey report true afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Country entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Country entity) {
        // True for any entity that carries an id, whether it was set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public final void attachEntity(Country entity) {
        super.attachEntity(entity);
        // Gives the entity the same session this DAO was built with; that is null when the
        // one-argument constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Built on first use by getSelectDeep and then reused for every deep query on this DAO.
     */
    private String selectDeep;

    public String getSelectDeep() {
        if (selectDeep == null) {
            // Produces SELECT T."_id",...,T0.... FROM COUNTRY T LEFT JOIN REGION T0 ON ... and
            // ends with a trailing space, so callers can append "WHERE ..." directly.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getRegionDao().getAllColumns());
            builder.append(" FROM COUNTRY T");
            // A LEFT JOIN keeps countries that have no matching region; their Region columns come
            // back as NULL.
            builder.append(" LEFT JOIN REGION T0 ON T.\"REGION_ID\"=T0.\"ID\"");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Country loadCurrentDeep(Cursor cursor, boolean lock) {
        Country entity = loadCurrent(cursor, 0, lock);
        // The Region columns start right after the Country columns, so with nine Country
        // properties the offset is 9.
        int offset = getAllColumns().length;

        Region largestRegion = loadCurrentOther(daoSession.getRegionDao(), cursor, offset);
        entity.setLargestRegion(largestRegion);

        return entity;    
    }

    public Country loadDeep(Long key) {
        // Requires a single-column primary key before building a WHERE clause against it.
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends the primary-key column compared with a ? placeholder, which the key fills as a
        // string below.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // Zero rows return null and more than one row throws. The finally block closes the
            // cursor on every path, including the throw.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because this single load runs outside any identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Country objects. */
    public List<Country> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        // An empty cursor skips the block below and returns an empty list without touching the
        // identity scope.
        List<Country> list = new ArrayList<Country>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop and sized for count entries, so each
                // loadCurrentDeep call passes lock false. The finally block unlocks even if
                // reading a row throws.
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
    
    public List<Country> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Country> queryDeep(String where, String... selectionArg) {
        // The where text is appended after the trailing space of the cached SELECT and may use the
        // T and T0 aliases, for example "WHERE T.\"CODE\"=?" with the argument "IT"; the cursor is
        // always closed afterwards.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}

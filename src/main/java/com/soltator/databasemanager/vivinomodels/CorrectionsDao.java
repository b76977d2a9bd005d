/*
 * Maps Corrections entities to and from the CORRECTIONS table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads copy fields into statement parameters, and
 * readEntity rebuilds fields from a cursor row. Position is the shared contract: Property ordinal
 * n is cursor column offset + n and statement parameter n + 1, so the CREATE statement,
 * Properties, binding and reading must keep one order. The wine type is stored as text and turned
 * back into a WineType when read.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.WineType;

/** 
 * DAO for table "CORRECTIONS".
 */
public class CorrectionsDao extends AbstractDao<Corrections, Long> {

    public static final String TABLENAME = "CORRECTIONS";

    /**
     * Properties of entity Corrections.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key (the true flag); its column is the INTEGER PRIMARY
         * KEY that updateKeyAfterInsert fills from the SQLite row id.
         */
        public final static Property UserVintageId = new Property(0, Long.class, "userVintageId", true, "USER_VINTAGE_ID");
        public final static Property Wine_name = new Property(1, String.class, "wine_name", false, "WINE_NAME");
        public final static Property Winery_name = new Property(2, String.class, "winery_name", false, "WINERY_NAME");
        public final static Property Region_name = new Property(3, String.class, "region_name", false, "REGION_NAME");
        public final static Property Country = new Property(4, String.class, "country", false, "COUNTRY");
        public final static Property Vintage_year = new Property(5, String.class, "vintage_year", false, "VINTAGE_YEAR");
        /**
         * Typed String because the column holds the WineType constant's name, so queries on this
         * property compare against that name text.
         */
        public final static Property Wine_type_id = new Property(6, String.class, "wine_type_id", false, "WINE_TYPE_ID");
    }

    /**
     * Stays null when the config-only constructor is used; attachEntity then hands entities a null
     * session and they stay detached.
     */
    private DaoSession daoSession;

    public CorrectionsDao(DaoConfig config) {
        super(config);
    }

    public CorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated call
        // leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only these seven columns exist; the grape list and grape ids held by Corrections are not
        // written or read by this DAO.
        db.execSQL("CREATE TABLE " + constraint + "\"CORRECTIONS\" (" + //
                "\"USER_VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: userVintageId
                "\"WINE_NAME\" TEXT," + // 1: wine_name
                "\"WINERY_NAME\" TEXT," + // 2: winery_name
                "\"REGION_NAME\" TEXT," + // 3: region_name
                "\"COUNTRY\" TEXT," + // 4: country
                "\"VINTAGE_YEAR\" TEXT," + // 5: vintage_year
                "\"WINE_TYPE_ID\" TEXT);"); // 6: wine_type_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORRECTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Corrections entity) {
        // The statement is reused across entities, so old parameters are cleared first; a null
        // field is then left unbound, which SQLite stores as NULL, rather than keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            // Parameter indexes are one-based, one above the Property ordinal: userVintageId
            // (ordinal 0) binds at 1, wine_type_id (ordinal 6) at 7.
            stmt.bindLong(1, userVintageId);
        }

        String wine_name = entity.getWine_name();
        if (wine_name != null) {
            stmt.bindString(2, wine_name);
        }

        String winery_name = entity.getWinery_name();
        if (winery_name != null) {
            stmt.bindString(3, winery_name);
        }

        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(4, region_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        String vintage_year = entity.getVintage_year();
        if (vintage_year != null) {
            stmt.bindString(6, vintage_year);
        }

        WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            // Stored by name(), the same text readEntity later passes to WineType.valueOf.
            stmt.bindString(7, wine_type_id.name());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must be kept identical so a column
     * added to one is not missed by the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Corrections entity) {
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }

        String wine_name = entity.getWine_name();
        if (wine_name != null) {
            stmt.bindString(2, wine_name);
        }

        String winery_name = entity.getWinery_name();
        if (winery_name != null) {
            stmt.bindString(3, winery_name);
        }

        String region_name = entity.getRegion_name();
        if (region_name != null) {
            stmt.bindString(4, region_name);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(5, country);
        }

        String vintage_year = entity.getVintage_year();
        if (vintage_year != null) {
            stmt.bindString(6, vintage_year);
        }

        WineType wine_type_id = entity.getWine_type_id();
        if (wine_type_id != null) {
            stmt.bindString(7, wine_type_id.name());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Corrections readEntity(Cursor cursor, int offset) {
        // One constructor argument per column from offset to offset + 6; with offset 3, for
        // example, wine_name comes from column 4. Each isNull check keeps SQL NULL as Java null
        // instead of the default a cursor getter would return.
        Corrections entity = new Corrections( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userVintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wine_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // winery_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // region_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // country
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // vintage_year
            cursor.isNull(offset + 6) ? null : WineType.valueOf(cursor.getString(offset + 6)) // wine_type_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Corrections entity, int offset) {
        // Fills an existing instance with the same mapping; every field is overwritten, with null
        // where the column is NULL.
        entity.setUserVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWine_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWinery_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCountry(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVintage_year(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWine_type_id(cursor.isNull(offset + 6) ? null : WineType.valueOf(cursor.getString(offset + 6)));
     }

    @Override
    protected final Long updateKeyAfterInsert(Corrections entity, long rowId) {
        // USER_VINTAGE_ID is an INTEGER PRIMARY KEY and so is SQLite's row id; inserting with a
        // null id that SQLite assigns 12 leaves userVintageId at 12.
        entity.setUserVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Corrections entity) {
        if(entity != null) {
            return entity.getUserVintageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Corrections entity) {
        // Dereferences the entity, so unlike getKey it needs a non-null argument; true once an id
        // is set by the caller or after insert.
        return entity.getUserVintageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Corrections entity) {
        // The base attach runs first, then the session is handed over; without it getGrapeList,
        // update, delete and refresh on the entity throw DaoException.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

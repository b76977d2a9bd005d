/*
 * Maps GrapeToCountry objects to and from rows of the GRAPE_TO_COUNTRY table through greenDAO.
 * Each object links a grape id to a nullable country code string under an optional numeric key.
 * bindValues writes fields into a reused statement by position and leaves null values unbound.
 * readKey and readEntity rebuild values from a cursor at a given offset. After an insert, the row
 * id becomes the key, and attachEntity gives each entity the session that its delete, update and
 * refresh use.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GRAPE_TO_COUNTRY".
 */
public class GrapeToCountryDao extends AbstractDao<GrapeToCountry, Long> {

    public static final String TABLENAME = "GRAPE_TO_COUNTRY";

    /**
     * Properties of entity GrapeToCountry.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable and the read offsets. CountryCode
         * is the only text column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property CountryCode = new Property(2, String.class, "countryCode", false, "COUNTRY_CODE");
    }

    private DaoSession daoSession;

    public GrapeToCountryDao(DaoConfig config) {
        super(config);
    }

    public GrapeToCountryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COUNTRY_CODE has no NOT NULL constraint, so rows may hold a NULL code, while GRAPE_ID
        // must always be set.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_COUNTRY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 1: grapeId
                "\"COUNTRY_CODE\" TEXT);"); // 2: countryCode
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_COUNTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToCountry entity) {
        // Clearing first makes a null id or country code below reach the table as NULL rather than
        // the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());

        String countryCode = entity.getCountryCode();
        // A null code is left unbound, so NULL is stored; it reads back as null through the isNull
        // check in readEntity.
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToCountry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());

        String countryCode = entity.getCountryCode();
        if (countryCode != null) {
            stmt.bindString(3, countryCode);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GrapeToCountry readEntity(Cursor cursor, int offset) {
        // The code column is checked with isNull so a stored NULL becomes a Java null. The id
        // column is handled the same way, and GRAPE_ID is read directly.
        GrapeToCountry entity = new GrapeToCountry( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // countryCode
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToCountry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setCountryCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToCountry entity, long rowId) {
        // Records the SQLite row id as the key; an entity inserted with a null id that becomes row
        // 3 ends with id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToCountry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToCountry entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(GrapeToCountry entity) {
        super.attachEntity(entity);
        // With the one-argument constructor, the session is null, so the entity gets a null DAO
        // and its delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps GrapeToCorrections objects to and from rows of the GRAPE_TO_CORRECTIONS table through
 * greenDAO. Each object links a grape id to a corrections id under an optional numeric key.
 * bindValues writes the three fields into a reused statement by position, and readKey and
 * readEntity rebuild them from a cursor at a given offset. After an insert, the row id is written
 * back as the key, and attachEntity gives each entity the session that its delete, update and
 * refresh rely on.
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
 * DAO for table "GRAPE_TO_CORRECTIONS".
 */
public class GrapeToCorrectionsDao extends AbstractDao<GrapeToCorrections, Long> {

    public static final String TABLENAME = "GRAPE_TO_CORRECTIONS";

    /**
     * Properties of entity GrapeToCorrections.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable and the read offsets. Id is the
         * primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GrapeId = new Property(1, long.class, "grapeId", false, "GRAPE_ID");
        public final static Property CorrectionsId = new Property(2, long.class, "correctionsId", false, "CORRECTIONS_ID");
    }

    private DaoSession daoSession;

    public GrapeToCorrectionsDao(DaoConfig config) {
        super(config);
    }

    public GrapeToCorrectionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both link columns are NOT NULL, matching the primitive long fields; only the key may be
        // left for SQLite to assign.
        db.execSQL("CREATE TABLE " + constraint + "\"GRAPE_TO_CORRECTIONS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GRAPE_ID\" INTEGER NOT NULL ," + // 1: grapeId
                "\"CORRECTIONS_ID\" INTEGER NOT NULL );"); // 2: correctionsId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GRAPE_TO_CORRECTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GrapeToCorrections entity) {
        // Clearing first keeps a previous entity's id from remaining bound when this entity's id
        // is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the INTEGER PRIMARY KEY itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getCorrectionsId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GrapeToCorrections entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGrapeId());
        stmt.bindLong(3, entity.getCorrectionsId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GrapeToCorrections readEntity(Cursor cursor, int offset) {
        GrapeToCorrections entity = new GrapeToCorrections( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // grapeId
            cursor.getLong(offset + 2) // correctionsId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GrapeToCorrections entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGrapeId(cursor.getLong(offset + 1));
        entity.setCorrectionsId(cursor.getLong(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(GrapeToCorrections entity, long rowId) {
        // Copies the assigned row id into the entity; an insert stored as row 5 leaves the entity
        // with id 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GrapeToCorrections entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GrapeToCorrections entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(GrapeToCorrections entity) {
        super.attachEntity(entity);
        // With the one-argument constructor, the session is null, so the entity gets a null DAO
        // and its delete, update and refresh throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * greenDAO data access object mapping Badges entities to the BADGES table, keyed by a nullable _id
 * column. It creates and drops the table, binds id, name and count to statements, reads rows back
 * from a cursor offset, and attaches the DAO session to each loaded badge. Because the key is
 * boxed, a badge without an id gets one from SQLite on insert, and hasKey can answer.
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
 * DAO for table "BADGES".
 */
public class BadgesDao extends AbstractDao<Badges, Long> {

    public static final String TABLENAME = "BADGES";

    /**
     * Properties of entity Badges.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id and typed Long, so a null id stays unbound and SQLite assigns
         * the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Count = new Property(2, int.class, "count", false, "COUNT");
    }

    private DaoSession daoSession;

    public BadgesDao(DaoConfig config) {
        super(config);
    }

    public BadgesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only COUNT is NOT NULL; _id as INTEGER PRIMARY KEY is filled by SQLite when it is
        // inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BADGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"COUNT\" INTEGER NOT NULL );"); // 2: count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BADGES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Badges entity) {
        // Clearing first keeps a reused statement from carrying the previous badge's id or name
        // when this badge has null there.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so the insert gets a new row id from SQLite, usually one more
        // than the largest existing id, for example 8 after rows 1 to 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Count is a primitive int, so it is always bound and satisfies the NOT NULL column.
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Badges entity) {
        // Same bindings as the overload above, for the Android SQLiteStatement path; keep both in
        // step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read as null when the _id cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Badges readEntity(Cursor cursor, int offset) {
        Badges entity = new Badges( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Badges entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(Badges entity, long rowId) {
        // Writes the row id that SQLite assigned back into the badge, so a badge inserted without
        // an id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Badges entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Badges entity) {
        // A badge has a key only once its id is set, for instance after insert or after loading.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Badges entity) {
        // Gives the loaded badge its session so delete, update and refresh on the entity itself
        // work.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps DrinkingWindow objects to rows of the DRINKING_WINDOW table under greenDAO's AbstractDao,
 * which drives the calls. bindValues turns an entity into statement parameters for writes, readKey
 * and readEntity turn cursor rows back into objects, and updateKeyAfterInsert copies the SQLite
 * row id into a newly inserted entity. The CREATE TABLE text, the Properties ordinals, the bind
 * positions (ordinal plus one) and the cursor offsets all use one column order, so they must
 * change together. attachEntity hands the session to each managed entity so that its own delete,
 * update and refresh calls work.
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
 * DAO for table "DRINKING_WINDOW".
 */
public class DrinkingWindowDao extends AbstractDao<DrinkingWindow, Long> {

    public static final String TABLENAME = "DRINKING_WINDOW";

    /**
     * Properties of entity DrinkingWindow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Start_year = new Property(1, int.class, "start_year", false, "START_YEAR");
        public final static Property End_year = new Property(2, int.class, "end_year", false, "END_YEAR");
    }

    /**
     * Stays null when the one-argument constructor is used. Entities attached through such a DAO
     * then get a null session, and their delete, update and refresh throw DaoException.
     */
    private DaoSession daoSession;

    public DrinkingWindowDao(DaoConfig config) {
        super(config);
    }

    public DrinkingWindowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DRINKING_WINDOW"
        // (...), so running it against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINKING_WINDOW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_YEAR\" INTEGER NOT NULL ," + // 1: start_year
                "\"END_YEAR\" INTEGER NOT NULL );"); // 2: end_year
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINKING_WINDOW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkingWindow entity) {
        // The statement is reused across entities. Clearing it first makes an unbound id go in as
        // NULL instead of keeping the previous entity's id, so SQLite assigns the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both years are primitive ints and the columns are NOT NULL, so they are always bound; an
        // entity built with only an id writes 0 for both.
        stmt.bindLong(2, entity.getStart_year());
        stmt.bindLong(3, entity.getEnd_year());
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for when greenDAO works on a plain
     * Android SQLiteStatement; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkingWindow entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStart_year());
        stmt.bindLong(3, entity.getEnd_year());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DrinkingWindow readEntity(Cursor cursor, int offset) {
        DrinkingWindow entity = new DrinkingWindow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // start_year
            cursor.getInt(offset + 2) // end_year
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DrinkingWindow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStart_year(cursor.getInt(offset + 1));
        entity.setEnd_year(cursor.getInt(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(DrinkingWindow entity, long rowId) {
        // Example: an entity inserted with a null id that SQLite stores as row 7 gets id 7 here,
        // so a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DrinkingWindow entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DrinkingWindow entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(DrinkingWindow entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps the ItemCount entity to the ITEM_COUNT table, which has a text KEY primary key and an
 * integer COUNT. It creates and drops that table, binds entity values into insert and update
 * statements, and reads rows back from cursors. The Properties ordinals (0 for key, 1 for count)
 * match both the cursor offsets used when reading and the 1-based statement parameter indices (1
 * and 2) used when binding. When a DaoSession is supplied, each entity the DAO attaches receives
 * that session.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.StatementHelper;

import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ITEM_COUNT".
 */
public class ItemCountDao extends AbstractDao<ItemCount, String> {

    public static final String TABLENAME = "ITEM_COUNT";

    /**
     * Properties of entity ItemCount.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks key as the primary key; it lines up with cursor column offset+0 and
         * statement parameter 1.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Count = new Property(1, int.class, "count", false, "COUNT");
    }

    /**
     * Stays null when the single-argument constructor is used, so entities attached through such a
     * DAO get a null session.
     */
    private DaoSession daoSession;


    public ItemCountDao(DaoConfig config) {
        super(config);
    }
    
    public ItemCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the prefix is empty and the statement pieces read CREATE
        // TABLE "ITEM_COUNT" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        SqlBuilder.execute("CREATE TABLE ", constraint, "\"ITEM_COUNT\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"COUNT\" INTEGER NOT NULL );", db);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        StatementHelper.appendAndExecute(SqlBuilder.newBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"ITEM_COUNT\"", db);
    }

    @Override
    public final void attachEntity(ItemCount entity) {
        super.attachEntity(entity);
        // Runs after the base attach so the entity can reach related DAOs through the same
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String getKey(ItemCount entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override 
    public boolean hasKey(ItemCount entity) {
        return entity.getKey() != null;
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Example: with offset 3, the key comes from cursor column 3, or is null when that column
        // is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
    
    @Override
    public final String updateKeyAfterInsert(ItemCount entity, long rowId) {
        // The row id is ignored because the primary key is the entity's own text key, not a
        // generated row id.
        return entity.getKey();
    }
    
    @Override
    public final void bindValues(DatabaseStatement stmt, ItemCount entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's key when
        // this entity's key is null.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        // Parameter 2 is always bound because count is a primitive int.
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public ItemCount readEntity(Cursor cursor, int offset) {
        ItemCount entity = new ItemCount( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ItemCount entity, int offset) {
        // Fills an existing instance in place, using the same column offsets as the constructing
        // overload above.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCount(cursor.getInt(offset + 1));
     }
    
    @Override
    public final void bindValues(SQLiteStatement stmt, ItemCount entity) {
        // Same binding as the DatabaseStatement overload, applied to a raw SQLiteStatement.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getCount());
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}

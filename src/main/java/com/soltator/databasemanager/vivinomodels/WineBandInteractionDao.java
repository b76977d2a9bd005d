/*
 * Maps WineBandInteraction entities to the WINE_BAND_INTERACTION table, whose four columns follow
 * the Properties ordinals 0 to 3. Writes bind entity fields to statement positions 1 to 4, and
 * reads rebuild or refill an entity from a cursor starting at a given offset. The view type is
 * stored as the enum constant's name and read back by name, and lastInteracted is stored as epoch
 * milliseconds. The id is autoincremented by the database and copied back into the entity after
 * insert.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import util.SqlBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.support.v4.media.SqlConcat;
import android.support.v4.media.SqlExecutor;

import androidx.fragment.app.SqlAppend;

import app.cards.HomeCardType;

import java.util.Date;

import utils.AddressUtils;

/** 
 * DAO for table "WINE_BAND_INTERACTION".
*/
public class WineBandInteractionDao extends AbstractDao<WineBandInteraction, Long> {

    /**
     * Must match the quoted table name used in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "WINE_BAND_INTERACTION";

    /**
     * Properties of entity WineBandInteraction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 match the cursor offsets in readEntity, and ordinal plus one matches the
         * bind positions in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Declared as text because the column holds the enum constant's name, not the enum itself.
         */
        public final static Property ViewType = new Property(1, String.class, "viewType", false, "VIEW_TYPE");
        public final static Property Weight = new Property(2, int.class, "weight", false, "WEIGHT");
        public final static Property LastInteracted = new Property(3, Date.class, "lastInteracted", false, "LAST_INTERACTED");
    }


    private final AddressUtils viewTypeConverter = new AddressUtils();
    /**
     * Handed to each attached entity; it stays null with the one-argument constructor, so such
     * entities cannot delete, update or refresh themselves.
     */
    private DaoSession daoSession;


    public WineBandInteractionDao(DaoConfig config) {
        super(config);
    }
    
    public WineBandInteractionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table and its two indices. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to the table and both indices, so a repeated call with
        // ifNotExists true does not fail on objects that already exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VIEW_TYPE is UNIQUE, so at most one row exists per card type, and a second insert for
        // the same type violates the constraint.
        SqlExecutor.execute(SqlAppend.append(SqlConcat.concat("CREATE TABLE ", constraint, "\"WINE_BAND_INTERACTION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIEW_TYPE\" TEXT NOT NULL UNIQUE ," + // 1: viewType
                "\"WEIGHT\" INTEGER NOT NULL ," + // 2: weight
                "\"LAST_INTERACTED\" INTEGER NOT NULL );", db, "CREATE INDEX "), // 3: lastInteracted
                constraint, "IDX_WINE_BAND_INTERACTION_WEIGHT ON \"WINE_BAND_INTERACTION\"" +
                " (\"WEIGHT\" ASC);", db, "CREATE INDEX "),
                constraint, "IDX_WINE_BAND_INTERACTION_LAST_INTERACTED ON \"WINE_BAND_INTERACTION\"" +
                " (\"LAST_INTERACTED\" ASC);", db);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist is an SQL error.
        SqlExecutor.execute(SqlBuilder.start("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"WINE_BAND_INTERACTION\"", db);
    }

    @Override
    public final void attachEntity(WineBandInteraction entity) {
        super.attachEntity(entity);
        // Gives the entity its session so its own delete, update and refresh calls reach this DAO.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, WineBandInteraction entity) {
        // Clearing first matters because a null id is not bound; position 1 then stays NULL and
        // AUTOINCREMENT assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        HomeCardType viewType = entity.getViewType();
        // Stores the constant's name, which readEntity turns back into the enum with valueOf.
        stmt.bindString(2, viewType == null ? null : viewType.name());
        stmt.bindLong(3, entity.getWeight());
        // Milliseconds since the epoch; a null lastInteracted throws NullPointerException here,
        // matching the NOT NULL column.
        stmt.bindLong(4, entity.getLastInteracted().getTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, WineBandInteraction entity) {
        // Same binding as the DatabaseStatement version, for a raw Android SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        HomeCardType viewType = entity.getViewType();
        stmt.bindString(2, viewType == null ? null : viewType.name());
        stmt.bindLong(3, entity.getWeight());
        stmt.bindLong(4, entity.getLastInteracted().getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read relative to offset, so this works when the entity's columns do not
        // start at index 0 of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineBandInteraction readEntity(Cursor cursor, int offset) {
        Long id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // An unknown stored name leaves the view type null
        HomeCardType viewType = null;
        String viewTypeName = cursor.getString(offset + 1);
        if (viewTypeName != null) {
            try {
                // valueOf matches exact constant names, case included, so rows written under a
                // renamed constant read back with a null view type.
                viewType = HomeCardType.valueOf(viewTypeName);
            } catch (Exception e) {
            }
        }
        // Weight and lastInteracted are read without null checks because their columns are NOT
        // NULL.
        WineBandInteraction entity = new WineBandInteraction( //
            id, // id
            viewType, // viewType
            cursor.getInt(offset + 2), // weight
            new Date(cursor.getLong(offset + 3)) // lastInteracted
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WineBandInteraction entity, int offset) {
        // Refills an existing instance in place, in the same column order as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // An unknown stored name leaves the view type null
        HomeCardType viewType = null;
        String viewTypeName = cursor.getString(offset + 1);
        if (viewTypeName != null) {
            try {
                viewType = HomeCardType.valueOf(viewTypeName);
            } catch (Exception e) {
            }
        }
        entity.setViewType(viewType);
        entity.setWeight(cursor.getInt(offset + 2));
        entity.setLastInteracted(new Date(cursor.getLong(offset + 3)));
     }
    
    @Override
    public Long getKey(WineBandInteraction entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final Long updateKeyAfterInsert(WineBandInteraction entity, long rowId) {
        // The new row id becomes the entity's id; because ID is an INTEGER PRIMARY KEY, it is the
        // same value as the column, for example 1 for the first row in an empty table.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public final boolean isEntityUpdateable() {
        // Updates are allowed because each row is addressed by its ID key.
        return true;
    }
    
    @Override
    public boolean hasKey(WineBandInteraction entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }
 
}

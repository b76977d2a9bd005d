/*
 * Stores SmartOrder entries in SMART_ORDER, one row per home card type, with a float weight and an
 * interaction date. The HomeCardType is written as its constant name and rebuilt with valueOf, and
 * the date is stored as epoch milliseconds. The _id column is the key, written back into the
 * entity after insert. bindValues, readEntity and createTable must agree on column order, and
 * attachEntity gives loaded entries the session for their delete, update and refresh calls.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.cards.HomeCardType;
import java.util.Date;

/** 
 * DAO for table "SMART_ORDER".
 */
public class SmartOrderDao extends AbstractDao<SmartOrder, Long> {

    public static final String TABLENAME = "SMART_ORDER";

    /**
     * Properties of entity SmartOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column holds text even though the entity field is a HomeCardType; bindValues and
         * readEntity do the conversion.
         */
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Weight = new Property(2, float.class, "weight", false, "WEIGHT");
        public final static Property InteractionDate = new Property(3, java.util.Date.class, "interactionDate", false, "INTERACTION_DATE");
    }

    private DaoSession daoSession;

    public SmartOrderDao(DaoConfig config) {
        super(config);
    }

    public SmartOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TYPE is UNIQUE, so inserting a second row for a card type that already has one fails.
        // Rows with a NULL type are not limited.
        db.execSQL("CREATE TABLE " + constraint + "\"SMART_ORDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" TEXT UNIQUE ," + // 1: type
                "\"WEIGHT\" REAL NOT NULL ," + // 2: weight
                "\"INTERACTION_DATE\" INTEGER);"); // 3: interactionDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SMART_ORDER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmartOrder entity) {
        // Clearing resets all slots to NULL so that a null type or date does not reuse the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        HomeCardType type = entity.getType();
        if (type != null) {
            // Stores the enum's constant name. Renaming or removing a constant leaves old rows
            // whose text valueOf can no longer match.
            stmt.bindString(2, type.name());
        }
        stmt.bindDouble(3, entity.getWeight());

        Date interactionDate = entity.getInteractionDate();
        if (interactionDate != null) {
            stmt.bindLong(4, interactionDate.getTime());
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so both must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SmartOrder entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        HomeCardType type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type.name());
        }
        stmt.bindDouble(3, entity.getWeight());

        Date interactionDate = entity.getInteractionDate();
        if (interactionDate != null) {
            stmt.bindLong(4, interactionDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SmartOrder readEntity(Cursor cursor, int offset) {
        // valueOf throws IllegalArgumentException when the stored text matches no HomeCardType
        // constant, so a single bad row makes the whole load fail.
        SmartOrder entity = new SmartOrder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : HomeCardType.valueOf(cursor.getString(offset + 1)), // type
            cursor.getFloat(offset + 2), // weight
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)) // interactionDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SmartOrder entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The same name-to-enum conversion as readEntity, applied to an existing instance.
        entity.setType(cursor.isNull(offset + 1) ? null : HomeCardType.valueOf(cursor.getString(offset + 1)));
        entity.setWeight(cursor.getFloat(offset + 2));
        entity.setInteractionDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
     }

    @Override
    protected final Long updateKeyAfterInsert(SmartOrder entity, long rowId) {
        // Sets the generated row id on the entity so that later update and delete calls find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmartOrder entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SmartOrder entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(SmartOrder entity) {
        super.attachEntity(entity);
        // Gives loaded entries the session, which lets their own delete, update and refresh calls
        // reach this DAO.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Stores DetectionRule entities, each an id and a rule text, in the DETECTION_RULE table. RULE is
 * an unconstrained TEXT column, so duplicates and NULL are accepted. Writes bind id then rule to
 * parameters 1 and 2, reads take them from cursor columns offset and offset + 1, and these
 * positions must stay in line with the Properties ordinals and the CREATE statement. After insert
 * the SQLite row id becomes the entity's id.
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
 * DAO for table "DETECTION_RULE".
 */
public class DetectionRuleDao extends AbstractDao<DetectionRule, Long> {

    public static final String TABLENAME = "DETECTION_RULE";

    /**
     * Properties of entity DetectionRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rule = new Property(1, String.class, "rule", false, "RULE");
    }

    /**
     * Null when the config-only constructor is used; entities attached then get no session and
     * stay detached.
     */
    private DaoSession daoSession;

    public DetectionRuleDao(DaoConfig config) {
        super(config);
    }

    public DetectionRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeated call leave an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DETECTION_RULE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RULE\" TEXT);"); // 1: rule
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DETECTION_RULE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetectionRule entity) {
        // Without clearing, a null rule would keep the previous entity's rule text bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An entity with no id leaves parameter 1 NULL, and SQLite then picks a new row id for
            // the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, id);
        }

        String rule = entity.getRule();
        if (rule != null) {
            stmt.bindString(2, rule);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetectionRule entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String rule = entity.getRule();
        if (rule != null) {
            stmt.bindString(2, rule);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key, from the first of this entity's columns, e.g. column 4 when offset
        // is 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DetectionRule readEntity(Cursor cursor, int offset) {
        DetectionRule entity = new DetectionRule( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // rule
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DetectionRule entity, int offset) {
        // Refills an existing instance; a NULL column resets the field to null rather than keeping
        // the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRule(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(DetectionRule entity, long rowId) {
        // A rule inserted with a null id and given row id 3 by SQLite comes back with getId()
        // equal to 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DetectionRule entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetectionRule entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(DetectionRule entity) {
        super.attachEntity(entity);
        // Base attach first, then the session that the entity's own update, delete and refresh
        // need.
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps CorrectionComment objects, a user vintage id key with an optional comment, to a two-column
 * table, with greenDAO's AbstractDao driving the work. The base class binds fields through
 * bindValues, rebuilds entities through readKey and readEntity, and copies a generated row id back
 * through updateKeyAfterInsert. Column positions are shared by the Properties ordinals, the CREATE
 * TABLE text, the 1-based bind indexes and the cursor offsets. attachEntity hands over the session
 * that the entity's own delete, update and refresh depend on.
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
 * DAO for table "CORRECTION_COMMENT".
 */
public class CorrectionCommentDao extends AbstractDao<CorrectionComment, Long> {

    public static final String TABLENAME = "CORRECTION_COMMENT";

    /**
     * Properties of entity CorrectionComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the user vintage id itself, so at most one comment row exists per id; a plain
         * insert of a second row with the same id breaks the primary key.
         */
        public final static Property UserVintageId = new Property(0, Long.class, "userVintageId", true, "USER_VINTAGE_ID");
        public final static Property Comment = new Property(1, String.class, "comment", false, "COMMENT");
    }

    private DaoSession daoSession;

    public CorrectionCommentDao(DaoConfig config) {
        super(config);
    }

    public CorrectionCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_VINTAGE_ID as INTEGER PRIMARY KEY aliases the SQLite row id, so an insert with a
        // null key gets a new id instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"CORRECTION_COMMENT\" (" + //
                "\"USER_VINTAGE_ID\" INTEGER PRIMARY KEY ," + // 0: userVintageId
                "\"COMMENT\" TEXT);"); // 1: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CORRECTION_COMMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CorrectionComment entity) {
        // Clearing drops the bindings of the previous entity, so a null comment goes in as NULL.
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CorrectionComment entity) {
        stmt.clearBindings();

        Long userVintageId = entity.getUserVintageId();
        if (userVintageId != null) {
            stmt.bindLong(1, userVintageId);
        }

        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(2, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CorrectionComment readEntity(Cursor cursor, int offset) {
        // With offset 0, a row (12, NULL) yields userVintageId 12 and a null comment.
        CorrectionComment entity = new CorrectionComment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userVintageId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // comment
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CorrectionComment entity, int offset) {
        // Used to refresh an existing object, so both fields are overwritten and any local unsaved
        // comment is lost.
        entity.setUserVintageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComment(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(CorrectionComment entity, long rowId) {
        // Setting the key here is what makes an entity inserted without an id updatable
        // afterwards, since hasKey and update rely on a non-null userVintageId.
        entity.setUserVintageId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CorrectionComment entity) {
        if(entity != null) {
            return entity.getUserVintageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CorrectionComment entity) {
        return entity.getUserVintageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(CorrectionComment entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

/*
 * Maps UserAdventure objects to the USER_ADVENTURE table. The Progress object is turned into JSON
 * text with JsonUtil on write and parsed back on read, dates are stored as epoch milliseconds, and
 * the primitive adventureId is always bound into a NOT NULL column. The _id key is written back
 * into the entity after insert. attachEntity hands loaded entities the session that getAdventure
 * and the entity's own delete, update and refresh calls rely on.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import converters.JsonUtil;

import com.soltator.databasemanager.othermodels.Progress;
import java.util.Date;

/** 
 * DAO for table "USER_ADVENTURE".
 */
public class UserAdventureDao extends AbstractDao<UserAdventure, Long> {

    public static final String TABLENAME = "USER_ADVENTURE";

    /**
     * Properties of entity UserAdventure.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as primitive long, matching the NOT NULL ADVENTURE_ID column and the entity's
         * non-null field.
         */
        public final static Property AdventureId = new Property(1, long.class, "adventureId", false, "ADVENTURE_ID");
        /**
         * The column type is String because Progress is persisted as JSON text.
         */
        public final static Property Progress = new Property(2, String.class, "progress", false, "PROGRESS");
        public final static Property StartedAt = new Property(3, java.util.Date.class, "startedAt", false, "STARTED_AT");
        public final static Property UpdatedAt = new Property(4, java.util.Date.class, "updatedAt", false, "UPDATED_AT");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
    }

    private DaoSession daoSession;

    public UserAdventureDao(DaoConfig config) {
        super(config);
    }

    public UserAdventureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, the bind slots and the readEntity
        // offsets. _id aliases the rowid, so an unbound key gets a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ADVENTURE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADVENTURE_ID\" INTEGER NOT NULL ," + // 1: adventureId
                "\"PROGRESS\" TEXT," + // 2: progress
                "\"STARTED_AT\" INTEGER," + // 3: startedAt
                "\"UPDATED_AT\" INTEGER," + // 4: updatedAt
                "\"USER_ID\" INTEGER);"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ADVENTURE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAdventure entity) {
        // Resets every slot to NULL, so the nullable fields skipped below store NULL rather than
        // the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, since the field is primitive and the column is NOT NULL. An adventureId
        // never set is stored as 0.
        stmt.bindLong(2, entity.getAdventureId());

        Progress progress = entity.getProgress();
        if (progress != null) {
            // The Progress value is serialized to JSON text, and readEntity parses it back into a
            // Progress with JsonUtil.fromJson.
            stmt.bindString(3, JsonUtil.toJson(progress));
        }

        Date startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindLong(4, startedAt.getTime());
        }

        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement, so the two must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAdventure entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdventureId());

        Progress progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(3, JsonUtil.toJson(progress));
        }

        Date startedAt = entity.getStartedAt();
        if (startedAt != null) {
            stmt.bindLong(4, startedAt.getTime());
        }

        Date updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(5, updatedAt.getTime());
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start within the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserAdventure readEntity(Cursor cursor, int offset) {
        // Nullable columns are null-checked, while adventureId is read directly because its column
        // is NOT NULL. PROGRESS text is parsed from JSON into a Progress.
        UserAdventure entity = new UserAdventure( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // adventureId
            cursor.isNull(offset + 2) ? null : (Progress) JsonUtil.fromJson(cursor.getString(offset + 2), Progress.class), // progress
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // startedAt
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // updatedAt
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAdventure entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdventureId(cursor.getLong(offset + 1));
        // Refreshes the instance in place with the same JSON parsing as the constructor path.
        entity.setProgress(cursor.isNull(offset + 2) ? null : (Progress) JsonUtil.fromJson(cursor.getString(offset + 2), Progress.class));
        entity.setStartedAt(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setUpdatedAt(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserAdventure entity, long rowId) {
        // Sets the generated row id on the entity, so later update and delete calls address its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserAdventure entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserAdventure entity) {
        // Reports a key only once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(UserAdventure entity) {
        super.attachEntity(entity);
        // After the superclass bookkeeping, the entity receives the session it needs for
        // getAdventure and its own delete, update and refresh calls.
        entity.__setDaoSession(daoSession);
    }

}

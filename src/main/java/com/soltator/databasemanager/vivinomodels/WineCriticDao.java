/*
 * Stores WineCritic objects as rows of the six-column WINE_CRITIC table through greenDAO's
 * AbstractDao, keyed by the nullable Long id. bindValues writes the entity's getters into
 * statement parameters 1 to 6, and the readEntity methods read them back from cursor columns
 * offset to offset + 5. SQL NULL becomes Java null for every column except SCORE_TYPE, which is
 * NOT NULL and held in a primitive int. After an insert the row id is copied back into the entity.
 * Attached entities receive this DAO's session, which WineCritic uses to find its own DAO for
 * delete, update and refresh.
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
 * DAO for table "WINE_CRITIC".
 */
public class WineCriticDao extends AbstractDao<WineCritic, Long> {

    public static final String TABLENAME = "WINE_CRITIC";

    /**
     * Properties of entity WineCritic.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(2, Integer.class, "rank", false, "RANK");
        /**
         * Score_type is declared with the primitive int.class, matching the NOT NULL column and
         * the entity's int field, while Rank and Score_max use Integer and may be null.
         */
        public final static Property Score_type = new Property(3, int.class, "score_type", false, "SCORE_TYPE");
        public final static Property Score_max = new Property(4, Integer.class, "score_max", false, "SCORE_MAX");
        /**
         * Image_id is the last column (ordinal 5) and is the one field the entity's full
         * constructor does not take.
         */
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
    }

    private DaoSession daoSession;

    public WineCriticDao(DaoConfig config) {
        super(config);
    }

    public WineCriticDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SCORE_TYPE is the only NOT NULL column; a new WineCritic still inserts because its int
        // field defaults to 0.
        db.execSQL("CREATE TABLE " + constraint + "\"WINE_CRITIC\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"RANK\" INTEGER," + // 2: rank
                "\"SCORE_TYPE\" INTEGER NOT NULL ," + // 3: score_type
                "\"SCORE_MAX\" INTEGER," + // 4: score_max
                "\"IMAGE_ID\" TEXT);"); // 5: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINE_CRITIC\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WineCritic entity) {
        // Every parameter starts as NULL, so each nullable field skipped below is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            // The Integer unboxes and widens to long for the bind; a rank of 3 is stored as
            // INTEGER 3.
            stmt.bindLong(3, rank);
        }
        // Bound with no null check because getScore_type returns a primitive, so a value is always
        // present, as the NOT NULL constraint requires.
        stmt.bindLong(4, entity.getScore_type());

        Integer score_max = entity.getScore_max();
        if (score_max != null) {
            stmt.bindLong(5, score_max);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WineCritic entity) {
        // This SQLiteStatement overload must write the same six positions with the same types as
        // the DatabaseStatement overload above; a change to one has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer rank = entity.getRank();
        if (rank != null) {
            stmt.bindLong(3, rank);
        }
        stmt.bindLong(4, entity.getScore_type());

        Integer score_max = entity.getScore_max();
        if (score_max != null) {
            stmt.bindLong(5, score_max);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WineCritic readEntity(Cursor cursor, int offset) {
        WineCritic entity = new WineCritic( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // rank
            cursor.getInt(offset + 3), // score_type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // score_max
        );
        // image_id is not a constructor argument, so it is filled by its setter once the object
        // exists.
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WineCritic entity, int offset) {
        // Overwrites all six fields of an existing instance, setting each to null where the row
        // holds NULL, so no value from an earlier row remains.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRank(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setScore_type(cursor.getInt(offset + 3));
        entity.setScore_max(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(WineCritic entity, long rowId) {
        // The row id assigned by SQLite on insert becomes the entity's id and is also returned as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WineCritic entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WineCritic entity) {
        // Dereferences entity directly, so a null entity is not allowed here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base DAO that instances may be changed in place, which the
        // setter-based readEntity and updateKeyAfterInsert rely on.
        return true;
    }

    @Override
    protected final void attachEntity(WineCritic entity) {
        super.attachEntity(entity);
        // WineCritic.__setDaoSession stores the session and takes its WineCriticDao from it, which
        // enables the entity's delete, update and refresh; with a null session those calls throw
        // DaoException.
        entity.__setDaoSession(daoSession);
    }

}

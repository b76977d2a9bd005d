/*
 * Stores WinerySponsorship objects, with a winery id and four text fields, in a six-column SQLite
 * table through greenDAO's AbstractDao. Parameter n in bindValues, column offset+(n-1) in
 * readEntity, ordinal n-1 in Properties and the nth column in createTable all refer to the same
 * field, so a column added or moved must change all four together. After an insert,
 * updateKeyAfterInsert gives the entity its new row id, and attachEntity gives it the session that
 * its delete, update and refresh calls need.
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
 * DAO for table "WINERY_SPONSORSHIP".
 */
public class WinerySponsorshipDao extends AbstractDao<WinerySponsorship, Long> {

    public static final String TABLENAME = "WINERY_SPONSORSHIP";

    /**
     * Properties of entity WinerySponsorship.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals run from 0 to 5 in the same order as the CREATE TABLE columns. Id is the
         * only Property flagged as primary key, through the true argument, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property WineryId = new Property(1, Long.class, "wineryId", false, "WINERY_ID");
        public final static Property ImageLocation = new Property(2, String.class, "imageLocation", false, "IMAGE_LOCATION");
        public final static Property Language = new Property(3, String.class, "language", false, "LANGUAGE");
        public final static Property Extract = new Property(4, String.class, "extract", false, "EXTRACT");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
    }

    private DaoSession daoSession;

    public WinerySponsorshipDao(DaoConfig config) {
        super(config);
    }

    /**
     * Stores the session so that attachEntity can hand it to each entity. The one-argument
     * constructor leaves it null.
     */
    public WinerySponsorshipDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false and the table already present, SQLite rejects the statement with
        // an error. Apart from _id, every column may hold NULL, and the four text columns have no
        // length limit.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY_SPONSORSHIP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"WINERY_ID\" INTEGER," + // 1: wineryId
                "\"IMAGE_LOCATION\" TEXT," + // 2: imageLocation
                "\"LANGUAGE\" TEXT," + // 3: language
                "\"EXTRACT\" TEXT," + // 4: extract
                "\"CONTENT\" TEXT);"); // 5: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY_SPONSORSHIP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WinerySponsorship entity) {
        // Each field is bound only when it is non-null, so clearing first makes a missing field,
        // such as a null extract, go in as NULL and not as a value left on the statement from an
        // earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.getWineryId();
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String imageLocation = entity.getImageLocation();
        if (imageLocation != null) {
            stmt.bindString(3, imageLocation);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }

        String extract = entity.getExtract();
        if (extract != null) {
            stmt.bindString(5, extract);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    /**
     * This overload does the same work as the DatabaseStatement version above, using the Android
     * SQLiteStatement type, so a column change must be applied to both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WinerySponsorship entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long wineryId = entity.getWineryId();
        if (wineryId != null) {
            stmt.bindLong(2, wineryId);
        }

        String imageLocation = entity.getImageLocation();
        if (imageLocation != null) {
            stmt.bindString(3, imageLocation);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(4, language);
        }

        String extract = entity.getExtract();
        if (extract != null) {
            stmt.bindString(5, extract);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. With offset 0 it reads column 0 of the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WinerySponsorship readEntity(Cursor cursor, int offset) {
        // Columns 0 and 1 are read as Long and columns 2 to 5 as String, matching the INTEGER and
        // TEXT types in createTable. With offset 2 the content field would come from column 7.
        WinerySponsorship entity = new WinerySponsorship( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wineryId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageLocation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // language
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // extract
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WinerySponsorship entity, int offset) {
        // Overwrites every field of an existing object, including id, and sets a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWineryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImageLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLanguage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExtract(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(WinerySponsorship entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId is also its value. Without this step, a newly
        // inserted entity would keep a null id, and hasKey would stay false.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WinerySponsorship entity) {
        // A null entity yields a null key, not an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WinerySponsorship entity) {
        // A non-null id means the entity has a key, whether the caller set it or the insert
        // supplied it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because every column has a setter, and both the in-place readEntity and
        // updateKeyAfterInsert use them.
        return true;
    }

    @Override
    protected final void attachEntity(WinerySponsorship entity) {
        super.attachEntity(entity);
        // The stored daoSession is null if the one-argument constructor was used, and the entity's
        // delete, update and refresh then throw DaoException.
        entity.__setDaoSession(daoSession);
    }

}

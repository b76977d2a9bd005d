/*
 * Converts LabelScan entities to and from rows of the LABEL_SCAN table for greenDAO's AbstractDao.
 * On writes, bindValues turns each non-null field into a positional parameter, storing the two
 * status enums by constant name and the match message as the text from JsonUtil.toJson; on reads,
 * readEntity reverses this with valueOf and JsonUtil.fromJson. The eleven columns keep one order
 * across Properties, createTable, bind positions 1 to 11 and cursor offsets 0 to 10. LOCAL_ID is
 * the row key that inserts fill in, while ID is a separate unique value.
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

import com.soltator.databasemanager.othermodels.MatchMessage;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

/** 
 * DAO for table "LABEL_SCAN".
 */
public class LabelScanDao extends AbstractDao<LabelScan, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "LABEL_SCAN";

    /**
     * Properties of entity LabelScan.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * LOCAL_ID, not ID, is the primary key that getKey, hasKey and updateKeyAfterInsert work
         * with.
         */
        public final static Property Local_id = new Property(0, Long.class, "local_id", true, "LOCAL_ID");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Processing_id = new Property(2, String.class, "processing_id", false, "PROCESSING_ID");
        /**
         * The status columns are declared as String because their enums are stored by constant
         * name, and the match message below is String because it is kept as the text
         * JsonUtil.toJson returns.
         */
        public final static Property Upload_status = new Property(3, String.class, "upload_status", false, "UPLOAD_STATUS");
        public final static Property Match_status = new Property(4, String.class, "match_status", false, "MATCH_STATUS");
        public final static Property Match_message = new Property(5, String.class, "match_message", false, "MATCH_MESSAGE");
        public final static Property User_id = new Property(6, Long.class, "user_id", false, "USER_ID");
        public final static Property Location_id = new Property(7, Long.class, "location_id", false, "LOCATION_ID");
        public final static Property Vintage_id = new Property(8, Long.class, "vintage_id", false, "VINTAGE_ID");
        public final static Property User_vintage_id = new Property(9, Long.class, "user_vintage_id", false, "USER_VINTAGE_ID");
        public final static Property Image_id = new Property(10, String.class, "image_id", false, "IMAGE_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public LabelScanDao(DaoConfig config) {
        super(config);
    }

    public LabelScanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOCAL_ID as INTEGER PRIMARY KEY aliases SQLite's row id and is assigned on insert when
        // null. ID is UNIQUE: a second row with the same non-null ID makes the insert fail with a
        // constraint error, while SQLite lets any number of rows leave it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LABEL_SCAN\" (" + //
                "\"LOCAL_ID\" INTEGER PRIMARY KEY ," + // 0: local_id
                "\"ID\" INTEGER UNIQUE ," + // 1: id
                "\"PROCESSING_ID\" TEXT," + // 2: processing_id
                "\"UPLOAD_STATUS\" TEXT," + // 3: upload_status
                "\"MATCH_STATUS\" TEXT," + // 4: match_status
                "\"MATCH_MESSAGE\" TEXT," + // 5: match_message
                "\"USER_ID\" INTEGER," + // 6: user_id
                "\"LOCATION_ID\" INTEGER," + // 7: location_id
                "\"VINTAGE_ID\" INTEGER," + // 8: vintage_id
                "\"USER_VINTAGE_ID\" INTEGER," + // 9: user_vintage_id
                "\"IMAGE_ID\" TEXT);"); // 10: image_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LABEL_SCAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LabelScan entity) {
        // Clears leftover values from a reused statement so each null field is written as SQL
        // NULL.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(3, processing_id);
        }

        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            // name() stores the constant's name, so renaming or removing an UploadStatus constant
            // leaves existing rows that readEntity can no longer parse.
            stmt.bindString(4, upload_status.name());
        }

        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            stmt.bindString(5, match_status.name());
        }

        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            // The message object is turned into a string by JsonUtil.toJson and kept in the TEXT
            // column; readEntity relies on JsonUtil.fromJson turning that string back into a
            // MatchMessage.
            stmt.bindString(6, JsonUtil.toJson(match_message));
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(7, user_id);
        }

        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LabelScan entity) {
        // Must stay in step with the DatabaseStatement overload above; both bind the same eleven
        // positions in the same order.
        stmt.clearBindings();

        Long local_id = entity.getLocal_id();
        if (local_id != null) {
            stmt.bindLong(1, local_id);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String processing_id = entity.getProcessing_id();
        if (processing_id != null) {
            stmt.bindString(3, processing_id);
        }

        UploadStatus upload_status = entity.getUpload_status();
        if (upload_status != null) {
            stmt.bindString(4, upload_status.name());
        }

        MatchStatus match_status = entity.getMatch_status();
        if (match_status != null) {
            stmt.bindString(5, match_status.name());
        }

        MatchMessage match_message = entity.getMatch_message();
        if (match_message != null) {
            stmt.bindString(6, JsonUtil.toJson(match_message));
        }

        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(7, user_id);
        }

        Long location_id = entity.getLocation_id();
        if (location_id != null) {
            stmt.bindLong(8, location_id);
        }

        Long vintage_id = entity.getVintage_id();
        if (vintage_id != null) {
            stmt.bindLong(9, vintage_id);
        }

        Long user_vintage_id = entity.getUser_vintage_id();
        if (user_vintage_id != null) {
            stmt.bindLong(10, user_vintage_id);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(11, image_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0 because LOCAL_ID is the first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LabelScan readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 10 in table order; a nonzero offset
        // shifts all eleven reads. valueOf throws IllegalArgumentException for a stored name that
        // matches no constant, so a stale status string fails the whole read instead of yielding
        // null.
        LabelScan entity = new LabelScan( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // local_id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // processing_id
            cursor.isNull(offset + 3) ? null : UploadStatus.valueOf(cursor.getString(offset + 3)), // upload_status
            cursor.isNull(offset + 4) ? null : MatchStatus.valueOf(cursor.getString(offset + 4)), // match_status
            cursor.isNull(offset + 5) ? null : (MatchMessage) JsonUtil.fromJson(cursor.getString(offset + 5), MatchMessage.class), // match_message
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // location_id
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // vintage_id
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // user_vintage_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // image_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LabelScan entity, int offset) {
        entity.setLocal_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setProcessing_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpload_status(cursor.isNull(offset + 3) ? null : UploadStatus.valueOf(cursor.getString(offset + 3)));
        entity.setMatch_status(cursor.isNull(offset + 4) ? null : MatchStatus.valueOf(cursor.getString(offset + 4)));
        // Every field is overwritten, nulls included, so after a refresh the object mirrors the
        // row.
        entity.setMatch_message(cursor.isNull(offset + 5) ? null : (MatchMessage) JsonUtil.fromJson(cursor.getString(offset + 5), MatchMessage.class));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLocation_id(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setVintage_id(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUser_vintage_id(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setImage_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(LabelScan entity, long rowId) {
        // The new row id goes into local_id only; id keeps whatever value the entity already had.
        entity.setLocal_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LabelScan entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getLocal_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LabelScan entity) {
        // True once local_id is set, either by the caller or by updateKeyAfterInsert after an
        // insert; id plays no part.
        return entity.getLocal_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(LabelScan entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class registers it, so its active
        // delete, update and refresh can reach the DAO.
        entity.__setDaoSession(daoSession);
    }

}

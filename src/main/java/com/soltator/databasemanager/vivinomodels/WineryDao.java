/*
 * Maps Winery entities to the sixteen-column WINERY table for greenDAO's AbstractDao and converts
 * the non-primitive fields. An Address is stored as JSON through JsonUtil, a WineryReviewStatus by
 * its enum name, and a Uri by its string form. Reads reverse each conversion. The bindValues
 * overloads write a row in column order, and the readEntity overloads read one from a cursor at a
 * given offset. updateKeyAfterInsert and attachEntity finish each insert or load. loadDeep loads a
 * winery and then resolves all five lazy relations through the entity's own getters.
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

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import android.net.Uri;

/** 
 * DAO for table "WINERY".
 */
public class WineryDao extends AbstractDao<Winery, Long> {

    public static final String TABLENAME = "WINERY";

    /**
     * Properties of entity Winery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions 0 to 15 must match both the cursor offsets in readEntity and, plus one, the
         * bind indexes in bindValues. The key column is ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Seo_name = new Property(2, String.class, "seo_name", false, "SEO_NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Winemaker = new Property(4, String.class, "winemaker", false, "WINEMAKER");
        public final static Property Twitter = new Property(5, String.class, "twitter", false, "TWITTER");
        public final static Property Latitude = new Property(6, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
        /**
         * Declared String because the Address object is stored as JSON text.
         */
        public final static Property Address = new Property(8, String.class, "address", false, "ADDRESS");
        /**
         * Declared String because the enum is stored by its constant name.
         */
        public final static Property Review_status = new Property(9, String.class, "review_status", false, "REVIEW_STATUS");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        /**
         * Declared String because the Uri is stored in its string form.
         */
        public final static Property BackgroundVideo = new Property(11, String.class, "backgroundVideo", false, "BACKGROUND_VIDEO");
        public final static Property Image_id = new Property(12, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Background_image_id = new Property(13, String.class, "background_image_id", false, "BACKGROUND_IMAGE_ID");
        public final static Property Region_id = new Property(14, Long.class, "region_id", false, "REGION_ID");
        public final static Property Winery_group_id = new Property(15, Long.class, "winery_group_id", false, "WINERY_GROUP_ID");
    }

    /**
     * Null when the single-argument constructor is used. Entities attached then cannot resolve
     * relations, and loadDeep skips resolving them.
     */
    private DaoSession daoSession;

    public WineryDao(DaoConfig config) {
        super(config);
    }

    public WineryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Doubles go into REAL columns and Integer and Long values into INTEGER columns. The order
        // here fixes the column positions used everywhere else in this class.
        db.execSQL("CREATE TABLE " + constraint + "\"WINERY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEO_NAME\" TEXT," + // 2: seo_name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"WINEMAKER\" TEXT," + // 4: winemaker
                "\"TWITTER\" TEXT," + // 5: twitter
                "\"LATITUDE\" REAL," + // 6: latitude
                "\"LONGITUDE\" REAL," + // 7: longitude
                "\"ADDRESS\" TEXT," + // 8: address
                "\"REVIEW_STATUS\" TEXT," + // 9: review_status
                "\"STATUS\" INTEGER," + // 10: status
                "\"BACKGROUND_VIDEO\" TEXT," + // 11: backgroundVideo
                "\"IMAGE_ID\" TEXT," + // 12: image_id
                "\"BACKGROUND_IMAGE_ID\" TEXT," + // 13: background_image_id
                "\"REGION_ID\" INTEGER," + // 14: region_id
                "\"WINERY_GROUP_ID\" INTEGER);"); // 15: winery_group_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WINERY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Winery entity) {
        // Clearing first is required because the statement is reused and null fields below are
        // skipped, so they must end up NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(5, winemaker);
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(6, twitter);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(7, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }

        Address address = entity.getAddress();
        if (address != null) {
            // Serialized with JsonUtil, and readEntity parses it back with the same utility.
            stmt.bindString(9, JsonUtil.toJson(address));
        }

        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            // Stored by name. On read, a name that is not a constant of WineryReviewStatus makes
            // valueOf throw IllegalArgumentException.
            stmt.bindString(10, review_status.name());
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(11, status);
        }

        Uri backgroundVideo = entity.getBackgroundVideo();
        if (backgroundVideo != null) {
            // Stored as toString() and rebuilt with Uri.parse on read.
            stmt.bindString(12, backgroundVideo.toString());
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(13, image_id);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(14, background_image_id);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(15, region_id);
        }

        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(16, winery_group_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Winery entity) {
        // The same sixteen bindings as the DatabaseStatement overload, for the platform statement
        // type. Both overloads must list the same columns at the same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String seo_name = entity.getSeo_name();
        if (seo_name != null) {
            stmt.bindString(3, seo_name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String winemaker = entity.getWinemaker();
        if (winemaker != null) {
            stmt.bindString(5, winemaker);
        }

        String twitter = entity.getTwitter();
        if (twitter != null) {
            stmt.bindString(6, twitter);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(7, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(8, longitude);
        }

        Address address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, JsonUtil.toJson(address));
        }

        WineryReviewStatus review_status = entity.getReview_status();
        if (review_status != null) {
            stmt.bindString(10, review_status.name());
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        Uri backgroundVideo = entity.getBackgroundVideo();
        if (backgroundVideo != null) {
            stmt.bindString(12, backgroundVideo.toString());
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(13, image_id);
        }

        String background_image_id = entity.getBackground_image_id();
        if (background_image_id != null) {
            stmt.bindString(14, background_image_id);
        }

        Long region_id = entity.getRegion_id();
        if (region_id != null) {
            stmt.bindLong(15, region_id);
        }

        Long winery_group_id = entity.getWinery_group_id();
        if (winery_group_id != null) {
            stmt.bindLong(16, winery_group_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Winery readEntity(Cursor cursor, int offset) {
        // Column offsets 0 to 15 feed the constructor in order. A NULL column always gives null
        // before any conversion runs, so JsonUtil, valueOf and Uri.parse never see a NULL.
        Winery entity = new Winery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seo_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // winemaker
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // twitter
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // latitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // longitude
            cursor.isNull(offset + 8) ? null : (Address) JsonUtil.fromJson(cursor.getString(offset + 8), Address.class), // address
            cursor.isNull(offset + 9) ? null : WineryReviewStatus.valueOf(cursor.getString(offset + 9)), // review_status
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : android.net.Uri.parse(cursor.getString(offset + 11)), // backgroundVideo
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // image_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // background_image_id
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // region_id
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // winery_group_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Winery entity, int offset) {
        // Refills an existing instance in place. Cached relations are not cleared, but each getter
        // reloads once its key no longer matches.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeo_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWinemaker(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTwitter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : (Address) JsonUtil.fromJson(cursor.getString(offset + 8), Address.class));
        entity.setReview_status(cursor.isNull(offset + 9) ? null : WineryReviewStatus.valueOf(cursor.getString(offset + 9)));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBackgroundVideo(cursor.isNull(offset + 11) ? null : android.net.Uri.parse(cursor.getString(offset + 11)));
        entity.setImage_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBackground_image_id(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRegion_id(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setWinery_group_id(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }

    @Override
    protected final Long updateKeyAfterInsert(Winery entity, long rowId) {
        // For example, a winery inserted with a null id and stored by SQLite as row 42 leaves with
        // id 42, and 42 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Winery entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Winery entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Winery entity) {
        // Attaching the session is what lets the lazy relation getters run without throwing.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * Loads a winery with its region, images, group and statistics resolved, or null when no
     * winery has that key.
     */
    public Winery loadDeep(Long key) {
        // Goes through the normal load path, so the returned entity has already been attached by
        // attachEntity.
        Winery entity = load(key);
        // Without a session every relation getter would throw DaoException, so in that case the
        // winery is returned with its relations unresolved. Each getter below does its own lookup
        // rather than a join, and getWineryStatistics looks up the winery's own id.
        if (entity != null && daoSession != null) {
            entity.getLocal_region();
            entity.getWineImage();
            entity.getBackgroundImage();
            entity.getWineryGroup();
            entity.getWineryStatistics();
        }
        return entity;
    }

}

/*
 * Maps UserNotification entities to the USER_NOTIFICATION table for greenDAO. It creates and drops
 * the sixteen-column table and binds each field to its statement parameter. Enums are written as
 * their names, Uris as their text and Dates as epoch milliseconds. It also rebuilds or refreshes
 * entities from cursor rows. Any null field is left unbound, which stores NULL, and is read back
 * as null. Only the related rows' ids are columns. After an insert, the new row id is copied into
 * the entity, and attachEntity hands each entity the session its relation getters and active
 * methods need.
 */
package com.soltator.databasemanager.vivinomodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import android.net.Uri;
import java.util.Date;

/** 
 * DAO for table "USER_NOTIFICATION".
 */
public class UserNotificationDao extends AbstractDao<UserNotification, Long> {

    /**
     * Table name matching the one used by createTable and dropTable.
     */
    public static final String TABLENAME = "USER_NOTIFICATION";

    /**
     * Properties of entity UserNotification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N of each property is its column's position: parameter N+1 in bindValues and
         * column offset+N when reading. All three places must move together if a column is added
         * or reordered.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(2, String.class, "message", false, "MESSAGE");
        public final static Property OriginalMessage = new Property(3, String.class, "originalMessage", false, "ORIGINAL_MESSAGE");
        public final static Property FormattedMessage = new Property(4, String.class, "formattedMessage", false, "FORMATTED_MESSAGE");
        public final static Property Extras = new Property(5, String.class, "extras", false, "EXTRAS");
        /**
         * Category and ActivityType are typed String because their columns hold the enum
         * constants' names.
         */
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property ActivityType = new Property(7, String.class, "activityType", false, "ACTIVITY_TYPE");
        public final static Property RelatedUserId = new Property(8, Long.class, "relatedUserId", false, "RELATED_USER_ID");
        /**
         * The Uri properties are typed String because their columns hold each Uri's toString text,
         * so query conditions compare against that text.
         */
        public final static Property LargeIcon = new Property(9, String.class, "largeIcon", false, "LARGE_ICON");
        public final static Property BigPicture = new Property(10, String.class, "bigPicture", false, "BIG_PICTURE");
        public final static Property CtaText = new Property(11, String.class, "ctaText", false, "CTA_TEXT");
        public final static Property CtaUrl = new Property(12, String.class, "ctaUrl", false, "CTA_URL");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Created_at = new Property(13, java.util.Date.class, "created_at", false, "CREATED_AT");
        public final static Property ServerId = new Property(14, Long.class, "serverId", false, "SERVER_ID");
        /**
         * Only the foreign-key ids are columns. The related User and NotificationParameters
         * objects are loaded by the entity's getters, and NotificationStatus is loaded through ID.
         */
        public final static Property NotificationParametersId = new Property(15, Long.class, "notificationParametersId", false, "NOTIFICATION_PARAMETERS_ID");
    }

    /**
     * Kept so attachEntity can pass it to entities. It stays null under the one-argument
     * constructor, which leaves attached entities without relation or active-method support.
     */
    private DaoSession daoSession;

    public UserNotificationDao(DaoConfig config) {
        super(config);
    }

    public UserNotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "USER_NOTIFICATION" (...), which does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column besides ID is declared NOT NULL, matching the entity, whose fields are all
        // reference types that may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_NOTIFICATION\" (" + //
                "\"ID\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"MESSAGE\" TEXT," + // 2: message
                "\"ORIGINAL_MESSAGE\" TEXT," + // 3: originalMessage
                "\"FORMATTED_MESSAGE\" TEXT," + // 4: formattedMessage
                "\"EXTRAS\" TEXT," + // 5: extras
                "\"CATEGORY\" TEXT," + // 6: category
                "\"ACTIVITY_TYPE\" TEXT," + // 7: activityType
                "\"RELATED_USER_ID\" INTEGER," + // 8: relatedUserId
                "\"LARGE_ICON\" TEXT," + // 9: largeIcon
                "\"BIG_PICTURE\" TEXT," + // 10: bigPicture
                "\"CTA_TEXT\" TEXT," + // 11: ctaText
                "\"CTA_URL\" TEXT," + // 12: ctaUrl
                "\"CREATED_AT\" INTEGER," + // 13: created_at
                "\"SERVER_ID\" INTEGER," + // 14: serverId
                "\"NOTIFICATION_PARAMETERS_ID\" INTEGER);"); // 15: notificationParametersId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_NOTIFICATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserNotification entity) {
        // Clears earlier values so a reused statement keeps nothing from the previous entity. Each
        // parameter skipped below then binds as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns a new row id on insert, and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String originalMessage = entity.getOriginalMessage();
        if (originalMessage != null) {
            stmt.bindString(4, originalMessage);
        }

        String formattedMessage = entity.getFormattedMessage();
        if (formattedMessage != null) {
            stmt.bindString(5, formattedMessage);
        }

        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(6, extras);
        }

        NotificationCategory category = entity.getCategory();
        if (category != null) {
            // Writes the enum constant's name, which readEntity turns back into a constant with
            // valueOf.
            stmt.bindString(7, category.name());
        }

        NotificationActivityType activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(8, activityType.name());
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(9, relatedUserId);
        }

        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            // Writes the Uri's string form, which readEntity parses back with Uri.parse.
            stmt.bindString(10, largeIcon.toString());
        }

        Uri bigPicture = entity.getBigPicture();
        if (bigPicture != null) {
            stmt.bindString(11, bigPicture.toString());
        }

        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            stmt.bindString(12, ctaText);
        }

        Uri ctaUrl = entity.getCtaUrl();
        if (ctaUrl != null) {
            stmt.bindString(13, ctaUrl.toString());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            // Milliseconds since the epoch, read back into a new Date.
            stmt.bindLong(14, created_at.getTime());
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(15, serverId);
        }

        Long notificationParametersId = entity.getNotificationParametersId();
        if (notificationParametersId != null) {
            // The last parameter, number 16, corresponds to property ordinal 15.
            stmt.bindLong(16, notificationParametersId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserNotification entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(3, message);
        }

        String originalMessage = entity.getOriginalMessage();
        if (originalMessage != null) {
            stmt.bindString(4, originalMessage);
        }

        String formattedMessage = entity.getFormattedMessage();
        if (formattedMessage != null) {
            stmt.bindString(5, formattedMessage);
        }

        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(6, extras);
        }

        NotificationCategory category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category.name());
        }

        NotificationActivityType activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(8, activityType.name());
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(9, relatedUserId);
        }

        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(10, largeIcon.toString());
        }

        Uri bigPicture = entity.getBigPicture();
        if (bigPicture != null) {
            stmt.bindString(11, bigPicture.toString());
        }

        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            stmt.bindString(12, ctaText);
        }

        Uri ctaUrl = entity.getCtaUrl();
        if (ctaUrl != null) {
            stmt.bindString(13, ctaUrl.toString());
        }

        Date created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindLong(14, created_at.getTime());
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(15, serverId);
        }

        Long notificationParametersId = entity.getNotificationParametersId();
        if (notificationParametersId != null) {
            stmt.bindLong(16, notificationParametersId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserNotification readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at column offset and fills all sixteen fields,
        // with NULL columns becoming null. valueOf throws IllegalArgumentException if CATEGORY or
        // ACTIVITY_TYPE holds a name its enum does not declare. The relation caches start empty,
        // so each related object is loaded on first access.
        UserNotification entity = new UserNotification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // message
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // originalMessage
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // formattedMessage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extras
            cursor.isNull(offset + 6) ? null : NotificationCategory.valueOf(cursor.getString(offset + 6)), // category
            cursor.isNull(offset + 7) ? null : NotificationActivityType.valueOf(cursor.getString(offset + 7)), // activityType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // relatedUserId
            cursor.isNull(offset + 9) ? null : android.net.Uri.parse(cursor.getString(offset + 9)), // largeIcon
            cursor.isNull(offset + 10) ? null : android.net.Uri.parse(cursor.getString(offset + 10)), // bigPicture
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ctaText
            cursor.isNull(offset + 12) ? null : android.net.Uri.parse(cursor.getString(offset + 12)), // ctaUrl
            cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)), // created_at
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // serverId
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // notificationParametersId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserNotification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMessage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOriginalMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormattedMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtras(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : NotificationCategory.valueOf(cursor.getString(offset + 6)));
        entity.setActivityType(cursor.isNull(offset + 7) ? null : NotificationActivityType.valueOf(cursor.getString(offset + 7)));
        entity.setRelatedUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLargeIcon(cursor.isNull(offset + 9) ? null : android.net.Uri.parse(cursor.getString(offset + 9)));
        entity.setBigPicture(cursor.isNull(offset + 10) ? null : android.net.Uri.parse(cursor.getString(offset + 10)));
        entity.setCtaText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCtaUrl(cursor.isNull(offset + 12) ? null : android.net.Uri.parse(cursor.getString(offset + 12)));
        entity.setCreated_at(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setServerId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setNotificationParametersId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }

    @Override
    protected final Long updateKeyAfterInsert(UserNotification entity, long rowId) {
        // Copies the id SQLite assigned on insert into the entity, which also changes the key
        // getNotificationStatus loads with.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserNotification entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserNotification entity) {
        // Expects a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh on this table.
        return true;
    }

    @Override
    protected final void attachEntity(UserNotification entity) {
        super.attachEntity(entity);
        // Runs after the base class hook and hands the entity this DAO's session, which its
        // relation getters and active methods require.
        entity.__setDaoSession(daoSession);
    }

}

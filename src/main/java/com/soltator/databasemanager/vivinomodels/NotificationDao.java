/*
 * Maps Notification entities to rows of the NOTIFICATION table and back, as a greenDAO DAO. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes in both bindValues
 * overloads and the cursor offsets in both readEntity overloads all describe one shared column
 * layout and must change together. Writes go entity to bindValues to SQLite, and reads go cursor
 * to readEntity to entity. After an insert, updateKeyAfterInsert copies the row id back into the
 * entity. attachEntity hands each attached entity the DaoSession this DAO was built with.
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
 * DAO for table "NOTIFICATION".
 */
public class NotificationDao extends AbstractDao<Notification, Long> {

    /**
     * The same table name is also written literally inside the SQL of createTable and dropTable,
     * so renaming the table means changing all three.
     */
    public static final String TABLENAME = "NOTIFICATION";

    /**
     * Properties of entity Notification.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. readEntity reads it at offset + ordinal, and
         * bindValues binds it at ordinal + 1 because SQLite bind indexes start at 1. For example,
         * Category has ordinal 6, is read at offset + 6 and is bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Nullable Long. Its column is declared UNIQUE, so two rows with the same non-null
         * serverId cannot both be stored.
         */
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property OriginalMessage = new Property(4, String.class, "originalMessage", false, "ORIGINAL_MESSAGE");
        public final static Property Extras = new Property(5, String.class, "extras", false, "EXTRAS");
        /**
         * Declared as String because the column stores the enum constant's name. The entity itself
         * holds a NotificationCategory, and the same applies to ActivityType.
         */
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property ActivityType = new Property(7, String.class, "activityType", false, "ACTIVITY_TYPE");
        public final static Property ActivityId = new Property(8, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property UserId = new Property(9, Long.class, "userId", false, "USER_ID");
        public final static Property ClubId = new Property(10, Long.class, "clubId", false, "CLUB_ID");
        public final static Property RelatedUserId = new Property(11, Long.class, "relatedUserId", false, "RELATED_USER_ID");
        /**
         * LargeIcon, BigPicture and CtaUrl are text columns holding Uri.toString() output. They
         * are turned back into Uri objects with Uri.parse when read.
         */
        public final static Property LargeIcon = new Property(12, String.class, "largeIcon", false, "LARGE_ICON");
        public final static Property BigPicture = new Property(13, String.class, "bigPicture", false, "BIG_PICTURE");
        public final static Property CtaText = new Property(14, String.class, "ctaText", false, "CTA_TEXT");
        public final static Property CtaUrl = new Property(15, String.class, "ctaUrl", false, "CTA_URL");
        /**
         * The Date is stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Created = new Property(16, java.util.Date.class, "created", false, "CREATED");
        /**
         * Read and Unread are primitive booleans stored as 0 or 1 in NOT NULL columns. Each is
         * written exactly as the entity holds it, and nothing in this DAO keeps the two opposite.
         */
        public final static Property Read = new Property(17, boolean.class, "read", false, "READ");
        public final static Property Unread = new Property(18, boolean.class, "unread", false, "UNREAD");
        /**
         * A plain Long column. This DAO reads and writes only the number and loads no related
         * NotificationParameters row.
         */
        public final static Property NotificationParametersId = new Property(19, Long.class, "notificationParametersId", false, "NOTIFICATION_PARAMETERS_ID");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;

    /**
     * Builds a DAO without a session, so entities attached through it get a null session.
     */
    public NotificationDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is kept here so attachEntity can hand it to each entity this DAO loads or
     * inserts.
     */
    public NotificationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running the statement against an existing table is a no-op instead
        // of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Per SQLite rules, "_id" INTEGER PRIMARY KEY is an alias for the rowid, so inserting with
        // no id bound lets SQLite assign one. Only READ and UNREAD are NOT NULL here, matching the
        // two values bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID\" INTEGER UNIQUE ," + // 1: serverId
                "\"TITLE\" TEXT," + // 2: title
                "\"MESSAGE\" TEXT," + // 3: message
                "\"ORIGINAL_MESSAGE\" TEXT," + // 4: originalMessage
                "\"EXTRAS\" TEXT," + // 5: extras
                "\"CATEGORY\" TEXT," + // 6: category
                "\"ACTIVITY_TYPE\" TEXT," + // 7: activityType
                "\"ACTIVITY_ID\" INTEGER," + // 8: activityId
                "\"USER_ID\" INTEGER," + // 9: userId
                "\"CLUB_ID\" INTEGER," + // 10: clubId
                "\"RELATED_USER_ID\" INTEGER," + // 11: relatedUserId
                "\"LARGE_ICON\" TEXT," + // 12: largeIcon
                "\"BIG_PICTURE\" TEXT," + // 13: bigPicture
                "\"CTA_TEXT\" TEXT," + // 14: ctaText
                "\"CTA_URL\" TEXT," + // 15: ctaUrl
                "\"CREATED\" INTEGER," + // 16: created
                "\"READ\" INTEGER NOT NULL ," + // 17: read
                "\"UNREAD\" INTEGER NOT NULL ," + // 18: unread
                "\"NOTIFICATION_PARAMETERS_ID\" INTEGER);"); // 19: notificationParametersId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION\"";
        db.execSQL(sql);
    }

    /**
     * Writes each entity field into the prepared insert or update statement at index ordinal + 1.
     * A null field is skipped, which leaves that parameter unbound and therefore stored as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Notification entity) {
        // Statements are reused across entities, so without this call a null field would keep the
        // value bound for the previous entity.
        stmt.clearBindings();

        // Leaving a null id unbound stores NULL in the rowid alias, so SQLite picks a new key,
        // which updateKeyAfterInsert then copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // A serverId already present in another row makes the insert fail on the UNIQUE
        // constraint.
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String originalMessage = entity.getOriginalMessage();
        if (originalMessage != null) {
            stmt.bindString(5, originalMessage);
        }

        String extras = entity.getExtras();
        if (extras != null) {
            stmt.bindString(6, extras);
        }

        // Enums are stored by name(), so renaming a constant breaks reading rows saved under the
        // old name, because readEntity uses valueOf.
        NotificationCategory category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category.name());
        }

        NotificationActivityType activityType = entity.getActivityType();
        if (activityType != null) {
            stmt.bindString(8, activityType.name());
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(9, activityId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        Long clubId = entity.getClubId();
        if (clubId != null) {
            stmt.bindLong(11, clubId);
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(12, relatedUserId);
        }

        // Stored as the Uri's string form and parsed back with Uri.parse on read.
        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(13, largeIcon.toString());
        }

        Uri bigPicture = entity.getBigPicture();
        if (bigPicture != null) {
            stmt.bindString(14, bigPicture.toString());
        }

        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            stmt.bindString(15, ctaText);
        }

        Uri ctaUrl = entity.getCtaUrl();
        if (ctaUrl != null) {
            stmt.bindString(16, ctaUrl.toString());
        }

        // getTime() gives milliseconds since the epoch. For example, new Date(0) is stored as 0
        // and read back as the same instant.
        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(17, created.getTime());
        }
        // Both flags are always bound, as 1 for true and 0 for false, because their columns are
        // NOT NULL.
        stmt.bindLong(18, entity.getRead() ? 1L: 0L);
        stmt.bindLong(19, entity.getUnread() ? 1L: 0L);

        Long notificationParametersId = entity.getNotificationParametersId();
        if (notificationParametersId != null) {
            stmt.bindLong(20, notificationParametersId);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload but for a raw Android SQLiteStatement. Any
     * change to one overload has to be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Notification entity) {
        // Clearing bindings matters here too, because the statement may be reused for the next
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }

        String originalMessage = entity.getOriginalMessage();
        if (originalMessage != null) {
            stmt.bindString(5, originalMessage);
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

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(9, activityId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(10, userId);
        }

        Long clubId = entity.getClubId();
        if (clubId != null) {
            stmt.bindLong(11, clubId);
        }

        Long relatedUserId = entity.getRelatedUserId();
        if (relatedUserId != null) {
            stmt.bindLong(12, relatedUserId);
        }

        Uri largeIcon = entity.getLargeIcon();
        if (largeIcon != null) {
            stmt.bindString(13, largeIcon.toString());
        }

        Uri bigPicture = entity.getBigPicture();
        if (bigPicture != null) {
            stmt.bindString(14, bigPicture.toString());
        }

        String ctaText = entity.getCtaText();
        if (ctaText != null) {
            stmt.bindString(15, ctaText);
        }

        Uri ctaUrl = entity.getCtaUrl();
        if (ctaUrl != null) {
            stmt.bindString(16, ctaUrl.toString());
        }

        Date created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(17, created.getTime());
        }
        stmt.bindLong(18, entity.getRead() ? 1L: 0L);
        stmt.bindLong(19, entity.getUnread() ? 1L: 0L);

        Long notificationParametersId = entity.getNotificationParametersId();
        if (notificationParametersId != null) {
            stmt.bindLong(20, notificationParametersId);
        }
    }

    /**
     * The key is the first column of the entity's block, so it is read at offset + 0. A NULL key
     * yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new Notification from the cursor's current row, starting at column offset so the
     * entity's columns can sit after other columns in a wider result. Each nullable column is
     * checked with isNull before its getter is called.
     */
    @Override
    public Notification readEntity(Cursor cursor, int offset) {
        // The argument order must match the Notification constructor. valueOf throws
        // IllegalArgumentException for any stored name that is not a constant of the current enum.
        Notification entity = new Notification( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // originalMessage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extras
            cursor.isNull(offset + 6) ? null : NotificationCategory.valueOf(cursor.getString(offset + 6)), // category
            cursor.isNull(offset + 7) ? null : NotificationActivityType.valueOf(cursor.getString(offset + 7)), // activityType
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // activityId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // clubId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // relatedUserId
            cursor.isNull(offset + 12) ? null : android.net.Uri.parse(cursor.getString(offset + 12)), // largeIcon
            cursor.isNull(offset + 13) ? null : android.net.Uri.parse(cursor.getString(offset + 13)), // bigPicture
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ctaText
            cursor.isNull(offset + 15) ? null : android.net.Uri.parse(cursor.getString(offset + 15)), // ctaUrl
            cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)), // created
            cursor.getShort(offset + 17) != 0, // read
            cursor.getShort(offset + 18) != 0, // unread
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19) // notificationParametersId
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, using the same offsets as the
     * constructing overload. A NULL column sets the field to null rather than keeping its old
     * value.
     */
    @Override
    public void readEntity(Cursor cursor, Notification entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOriginalMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtras(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : NotificationCategory.valueOf(cursor.getString(offset + 6)));
        entity.setActivityType(cursor.isNull(offset + 7) ? null : NotificationActivityType.valueOf(cursor.getString(offset + 7)));
        entity.setActivityId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setClubId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRelatedUserId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setLargeIcon(cursor.isNull(offset + 12) ? null : android.net.Uri.parse(cursor.getString(offset + 12)));
        entity.setBigPicture(cursor.isNull(offset + 13) ? null : android.net.Uri.parse(cursor.getString(offset + 13)));
        entity.setCtaText(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCtaUrl(cursor.isNull(offset + 15) ? null : android.net.Uri.parse(cursor.getString(offset + 15)));
        entity.setCreated(cursor.isNull(offset + 16) ? null : new java.util.Date(cursor.getLong(offset + 16)));
        // Stored 0 or 1, so any non-zero value reads as true.
        entity.setRead(cursor.getShort(offset + 17) != 0);
        entity.setUnread(cursor.getShort(offset + 18) != 0);
        entity.setNotificationParametersId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
     }

    /**
     * Called after an insert with SQLite's new row id. For example, inserting a Notification with
     * a null id that SQLite stores as row 42 sets entity.getId() to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(Notification entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(Notification entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so the caller must pass a non-null one. Returns true exactly when
     * an id is set.
     */
    @Override
    public boolean hasKey(Notification entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the DAO refill existing entity objects through readEntity(Cursor,
     * Notification, int).
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The superclass's attach step runs first, and then the entity gets this DAO's session, which
     * is null if the one-argument constructor was used.
     */
    @Override
    protected final void attachEntity(Notification entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}

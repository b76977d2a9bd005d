/*
 * Holds one notification in memory: server id, texts, category and activity data, image and
 * call-to-action URIs, creation time, read flags and a key to a NotificationParameters row. After
 * greenDAO attaches it to a DaoSession, it can delete, update and refresh itself through
 * NotificationDao. It also loads its NotificationParameters on first access and caches the result
 * against the key it was loaded for. Both the session and that cache key are transient, so a
 * deserialized copy must be attached again before either feature works.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import android.net.Uri;
import java.util.Date;

/**
 * Entity mapped to table "NOTIFICATION".
 */
public class Notification implements java.io.Serializable {

    /**
     * id and serverId are independent fields; no code here derives one from the other.
     */
    private Long id;
    private Long serverId;
    private String title;
    private String message;
    private String originalMessage;
    private String extras;
    private NotificationCategory category;
    private NotificationActivityType activityType;
    private Long activityId;
    private Long userId;
    private Long clubId;
    private Long relatedUserId;
    private Uri largeIcon;
    private Uri bigPicture;
    private String ctaText;
    private Uri ctaUrl;
    private Date created;
    /**
     * read and unread are held separately, and neither setter changes the other.
     */
    private boolean read;
    private boolean unread;
    /**
     * Key of the related NotificationParameters. getNotificationParameters compares it with the
     * resolved key and passes it to the target DAO's load.
     */
    private Long notificationParametersId;
    private NotificationParameters notificationParameters;
    /**
     * The notificationParametersId value that notificationParameters was last loaded or set for.
     * Null means not yet resolved; being transient, it is null again after deserialization.
     */
    private transient Long notificationParameters__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NotificationDao myDao;

    public Notification() {
    }

    public Notification(Long id) {
        this.id = id;
    }

    /**
     * Receives only the parameters key, not the NotificationParameters object, which the getter
     * fills in lazily.
     */
    public Notification(Long id, Long serverId, String title, String message, String originalMessage, String extras, NotificationCategory category, NotificationActivityType activityType, Long activityId, Long userId, Long clubId, Long relatedUserId, Uri largeIcon, Uri bigPicture, String ctaText, Uri ctaUrl, Date created, boolean read, boolean unread, Long notificationParametersId) {
        this.id = id;
        this.serverId = serverId;
        this.title = title;
        this.message = message;
        this.originalMessage = originalMessage;
        this.extras = extras;
        this.category = category;
        this.activityType = activityType;
        this.activityId = activityId;
        this.userId = userId;
        this.clubId = clubId;
        this.relatedUserId = relatedUserId;
        this.largeIcon = largeIcon;
        this.bigPicture = bigPicture;
        this.ctaText = ctaText;
        this.ctaUrl = ctaUrl;
        this.created = created;
        this.read = read;
        this.unread = unread;
        this.notificationParametersId = notificationParametersId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getNotificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOriginalMessage() {
        return originalMessage;
    }

    public void setOriginalMessage(String originalMessage) {
        this.originalMessage = originalMessage;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public NotificationCategory getCategory() {
        return category;
    }

    public void setCategory(NotificationCategory category) {
        this.category = category;
    }

    public NotificationActivityType getActivityType() {
        return activityType;
    }

    public void setActivityType(NotificationActivityType activityType) {
        this.activityType = activityType;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

    public Long getRelatedUserId() {
        return relatedUserId;
    }

    public void setRelatedUserId(Long relatedUserId) {
        this.relatedUserId = relatedUserId;
    }

    public Uri getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Uri largeIcon) {
        this.largeIcon = largeIcon;
    }

    public Uri getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(Uri bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getCtaText() {
        return ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public Uri getCtaUrl() {
        return ctaUrl;
    }

    public void setCtaUrl(Uri ctaUrl) {
        this.ctaUrl = ctaUrl;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean getUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Long getNotificationParametersId() {
        return notificationParametersId;
    }

    public void setNotificationParametersId(Long notificationParametersId) {
        this.notificationParametersId = notificationParametersId;
    }

    /** To-one relationship, resolved on first access. */
    public NotificationParameters getNotificationParameters() {
        Long __key = this.notificationParametersId;
        // Boxed keys are compared with equals because two Long values of 1000 may be distinct
        // objects that are not ==. While notificationParametersId is null, the resolved key stays
        // null and the lookup repeats on every call.
        if (notificationParameters__resolvedKey == null || !notificationParameters__resolvedKey.equals(__key)) {
            // This check comes only after the cache test, so an entity detached with a null
            // session still returns a value it resolved earlier for the same key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationParametersDao targetDao = daoSession.getNotificationParametersDao();
            // The load runs outside the lock; only the two field writes below are synchronized, so
            // the object and its key are written together.
            NotificationParameters notificationParametersNew = targetDao.load(__key);
            synchronized (this) {
                notificationParameters = notificationParametersNew;
                notificationParameters__resolvedKey = __key;
            }
        }
        return notificationParameters;
    }

    public void setNotificationParameters(NotificationParameters notificationParameters) {
        synchronized (this) {
            this.notificationParameters = notificationParameters;
            // The key comes from the object itself. If its getId returns null, both the key and
            // the resolved key become null, and the next getter call goes to the DAO again instead
            // of returning the object set here.
            notificationParametersId = notificationParameters == null ? null : notificationParameters.getId();
            notificationParameters__resolvedKey = notificationParametersId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws while detached, that is, until __setDaoSession has supplied a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

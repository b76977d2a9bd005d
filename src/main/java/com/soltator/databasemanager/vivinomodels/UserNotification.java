/*
 * Holds one USER_NOTIFICATION row, plus lazily loaded links to a NotificationParameters row, a
 * User row and a NotificationStatus row. UserNotificationDao fills the column fields and attaches
 * the session through __setDaoSession. Each relation getter caches the object it loaded, together
 * with the key it loaded it for. It asks the session's DAO again only when that key has changed or
 * nothing is cached yet. Each relation setter updates the object, its key field and the cached key
 * together, so the getter trusts the new value. The active delete, update and refresh methods, and
 * any relation load, throw DaoException on an entity that has no session.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.NotificationActivityType;
import com.soltator.databasemanager.othermodels.NotificationCategory;
import android.net.Uri;
import java.util.Date;

/**
 * Entity mapped to table "USER_NOTIFICATION".
 */
public class UserNotification implements java.io.Serializable {

    /**
     * Also the key of the NotificationStatus relation, so setNotificationStatus can overwrite it.
     */
    private Long id;
    private String title;
    private String message;
    private String originalMessage;
    private String formattedMessage;
    private String extras;
    private NotificationCategory category;
    private NotificationActivityType activityType;
    /**
     * Foreign key used by getRelatedUser; changing it makes the next getRelatedUser call reload
     * the User.
     */
    private Long relatedUserId;
    /**
     * Uri fields are persisted as their toString text and parsed back with Uri.parse.
     */
    private Uri largeIcon;
    private Uri bigPicture;
    private String ctaText;
    private Uri ctaUrl;
    /**
     * Persisted as epoch milliseconds.
     */
    private Date created_at;
    private Long serverId;
    /**
     * Foreign key used by getNotificationParameters; unlike the related objects, it is a table
     * column.
     */
    private Long notificationParametersId;
    /**
     * Cached related object. It is not transient, so it is serialized along with the entity, but
     * its transient resolved key is not. After deserialization the key is null, so the next getter
     * call reloads the object and needs a session.
     */
    private NotificationParameters notificationParameters;
    /**
     * Key that the cached notificationParameters was loaded for; null means nothing is cached yet.
     */
    private transient Long notificationParameters__resolvedKey;
    private User relatedUser;
    private transient Long relatedUser__resolvedKey;
    private NotificationStatus notificationStatus;
    private transient Long notificationStatus__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserNotificationDao myDao;

    public UserNotification() {
    }

    public UserNotification(Long id) {
        this.id = id;
    }

    public UserNotification(Long id, String title, String message, String originalMessage, String formattedMessage, String extras, NotificationCategory category, NotificationActivityType activityType, Long relatedUserId, Uri largeIcon, Uri bigPicture, String ctaText, Uri ctaUrl, Date created_at, Long serverId, Long notificationParametersId) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.originalMessage = originalMessage;
        this.formattedMessage = formattedMessage;
        this.extras = extras;
        this.category = category;
        this.activityType = activityType;
        this.relatedUserId = relatedUserId;
        this.largeIcon = largeIcon;
        this.bigPicture = bigPicture;
        this.ctaText = ctaText;
        this.ctaUrl = ctaUrl;
        this.created_at = created_at;
        this.serverId = serverId;
        this.notificationParametersId = notificationParametersId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity. The active methods then throw, and relation getters
        // throw whenever they need a load.
        myDao = daoSession != null ? daoSession.getUserNotificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getFormattedMessage() {
        return formattedMessage;
    }

    public void setFormattedMessage(String formattedMessage) {
        this.formattedMessage = formattedMessage;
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

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getNotificationParametersId() {
        return notificationParametersId;
    }

    public void setNotificationParametersId(Long notificationParametersId) {
        this.notificationParametersId = notificationParametersId;
    }

    /** To-one relationship, resolved on first access. */
    public NotificationParameters getNotificationParameters() {
        // Reads the key once so the check and the load both use the same value.
        Long __key = this.notificationParametersId;
        // Reloads when nothing is cached or the foreign key has changed. For example, if 5 was
        // cached but notificationParametersId is now 7, the object is loaded again. While the key
        // is null, this branch runs on every call.
        if (notificationParameters__resolvedKey == null || !notificationParameters__resolvedKey.equals(__key)) {
            // Reached only when a load is needed, so a detached entity can still return a value
            // cached earlier.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationParametersDao targetDao = daoSession.getNotificationParametersDao();
            // The load runs outside the lock; only storing the object and its key is synchronized,
            // so readers see the two change together.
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
            // Taking the id from the given object keeps the foreign key in step. Marking that id
            // as resolved lets the next get return this object without a load. If the object's id
            // is null, the next get goes back to the DAO instead.
            notificationParametersId = notificationParameters == null ? null : notificationParameters.getId();
            notificationParameters__resolvedKey = notificationParametersId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getRelatedUser() {
        Long __key = this.relatedUserId;
        // Follows the same caching rule as getNotificationParameters, keyed by relatedUserId.
        if (relatedUser__resolvedKey == null || !relatedUser__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User relatedUserNew = targetDao.load(__key);
            synchronized (this) {
                relatedUser = relatedUserNew;
                relatedUser__resolvedKey = __key;
            }
        }
        return relatedUser;
    }

    public void setRelatedUser(User relatedUser) {
        synchronized (this) {
            this.relatedUser = relatedUser;
            // A User without an id leaves relatedUserId null, so getRelatedUser queries again on
            // its next call.
            relatedUserId = relatedUser == null ? null : relatedUser.getId();
            relatedUser__resolvedKey = relatedUserId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public NotificationStatus getNotificationStatus() {
        // This relation is keyed by this entity's own id, not by a separate foreign key column.
        Long __key = this.id;
        if (notificationStatus__resolvedKey == null || !notificationStatus__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            NotificationStatusDao targetDao = daoSession.getNotificationStatusDao();
            NotificationStatus notificationStatusNew = targetDao.load(__key);
            synchronized (this) {
                notificationStatus = notificationStatusNew;
                notificationStatus__resolvedKey = __key;
            }
        }
        return notificationStatus;
    }

    public void setNotificationStatus(NotificationStatus notificationStatus) {
        synchronized (this) {
            this.notificationStatus = notificationStatus;
            // Replaces this entity's primary key with the status's id, or with null when the
            // status is null. A later update, delete or refresh then targets that id.
            id = notificationStatus == null ? null : notificationStatus.getId();
            notificationStatus__resolvedKey = id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is transient, so a deserialized copy throws here until the DAO attaches it again.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Needs an id; an entity whose id was changed by setNotificationStatus updates the row
        // with that new id.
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

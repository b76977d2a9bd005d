/*
 * Holds one row of the ACTIVITY table and, once ActivityDao attaches it to a DaoSession, lets it
 * delete, refresh and update itself and lazily load three related entities. The session and DAO
 * references are transient and set through __setDaoSession; delete, refresh and update throw
 * DaoException while they are null, and so do the relation getters whenever a reload is needed.
 * Each to-one getter compares a cached resolved key with the current key and reloads only when
 * they differ: User by subject_id, ActivityStatistics and UserContext by this activity's own id.
 * The matching setters store the related entity and copy its id back into that key field.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.Context;

/**
 * Entity mapped to table "ACTIVITY".
 */
public class Activity implements java.io.Serializable {

    /**
     * Fixed so serialized activities stay readable while the class shape is unchanged; the
     * transient session fields are not written, so a deserialized activity is detached.
     */
    private static final long serialVersionUID = 7526472295622776147L;
    private Long id;
    private ActivityVerb verb;
    private ActivityObjectType object_type;
    private java.util.Date created_at;
    /**
     * Primitive long, so the NOT NULL OBJECT_ID column always has a value, 0 if never set.
     */
    private long object_id;
    /**
     * Foreign key to USER.ID that getUser loads by and setUser overwrites.
     */
    private long subject_id;
    private Context context;
    /**
     * Stored as given, with no Gson conversion, unlike context.
     */
    private String object_json;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ActivityDao myDao;

    /**
     * Cached related user; it is valid only while user__resolvedKey equals subject_id.
     */
    private User user;
    /**
     * Transient, so after deserialization it is null and the next getUser call tries to reload,
     * which throws DaoException because the session is also gone.
     */
    private transient Long user__resolvedKey;

    /**
     * Cached statistics row sharing this activity's id; valid only while
     * activityStatistics__resolvedKey equals id.
     */
    private ActivityStatistics activityStatistics;
    private transient Long activityStatistics__resolvedKey;

    /**
     * Cached user context row sharing this activity's id; valid only while
     * userContext__resolvedKey equals id.
     */
    private UserContext userContext;
    private transient Long userContext__resolvedKey;

    public Activity() {
    }

    public Activity(final Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the ACTIVITY column order, which is how ActivityDao.readEntity builds
     * an instance from a cursor row.
     */
    public Activity(final Long id, final ActivityVerb verb, final ActivityObjectType object_type, final java.util.Date created_at,
                    final long object_id, final long subject_id, final Context context, final String object_json) {
        this.id = id;
        this.verb = verb;
        this.object_type = object_type;
        this.created_at = created_at;
        this.object_id = object_id;
        this.subject_id = subject_id;
        this.context = context;
        this.object_json = object_json;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears both references, detaching the entity.
        this.myDao = daoSession != null ? daoSession.getActivityDao() : null;
    }

    public void delete() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.delete(this);
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ActivityStatistics getActivityStatistics() {
        // The statistics row is looked up by this activity's own primary key, not by a separate
        // foreign key column.
        final Long __key = this.id;
        // Reloads on first access or when id has changed since the last load; for example, after
        // setId(5) a cached key of 4 no longer matches and row 5 is loaded.
        if (this.activityStatistics__resolvedKey == null || !this.activityStatistics__resolvedKey.equals(__key)) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            } else {
                final ActivityStatisticsDao target_activityStatistics = this.daoSession.getActivityStatisticsDao();
                final ActivityStatistics activityStatisticsNew = target_activityStatistics.load(__key);
                // The entity and its key are assigned together under the lock so another
                // synchronized writer cannot leave them mismatched; the load itself runs outside
                // the lock.
                synchronized (this) {
                    this.activityStatistics = activityStatisticsNew;
                    this.activityStatistics__resolvedKey = __key;
                }
            }
        }
        return this.activityStatistics;
    }

    public Context getContext() {
        return this.context;
    }

    public java.util.Date getCreated_at() {
        return this.created_at;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getObject_id() {
        return this.object_id;
    }

    public String getObject_json() {
        return this.object_json;
    }

    public ActivityObjectType getObject_type() {
        return this.object_type;
    }

    public Long getSubject_id() {
        return this.subject_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public User getUser() {
        // subject_id is a primitive long, so __key is boxed for the equals comparison with the
        // cached key.
        final long __key = this.subject_id;
        // Example: subject_id 42 is loaded once and cached with key 42; after setSubject_id(43)
        // the keys differ and user 43 is loaded on the next call.
        if (this.user__resolvedKey == null || !this.user__resolvedKey.equals(__key)) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            } else {
                final UserDao target_user = this.daoSession.getUserDao();
                final User userNew = target_user.load(__key);
                synchronized (this) {
                    this.user = userNew;
                    this.user__resolvedKey = __key;
                }
            }
        }
        return this.user;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public UserContext getUserContext() {
        final Long __key = this.id;
        if (this.userContext__resolvedKey == null || !this.userContext__resolvedKey.equals(__key)) {
            if (this.daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            } else {
                final UserContextDao target_userContext = this.daoSession.getUserContextDao();
                final UserContext userContextNew = target_userContext.load(__key);
                synchronized (this) {
                    this.userContext = userContextNew;
                    this.userContext__resolvedKey = __key;
                }
            }
        }
        return this.userContext;
    }

    public ActivityVerb getVerb() {
        return this.verb;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.refresh(this);
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setActivityStatistics(final ActivityStatistics activityStatistics) {
        // Setting the statistics also rewrites this activity's id to the statistics id, null when
        // null is passed, and marks the relation as resolved for that key.
        synchronized (this) {
            this.activityStatistics = activityStatistics;
            this.id = activityStatistics == null ? null : activityStatistics.getId();
            this.activityStatistics__resolvedKey = this.id;
        }
    }

    public void setContext(final Context context) {
        this.context = context;
    }

    public void setCreated_at(final java.util.Date created_at) {
        this.created_at = created_at;
    }

    /**
     * Used by ActivityDao.updateKeyAfterInsert to store the SQLite row id.
     */
    public void setId(final long id) {
        this.id = id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException.
     */
    public void setObject_id(final Long object_id) {
        this.object_id = object_id;
    }

    public void setObject_id(final long object_id) {
        this.object_id = object_id;
    }

    public void setObject_json(final String object_json) {
        this.object_json = object_json;
    }

    public void setObject_type(final ActivityObjectType object_type) {
        this.object_type = object_type;
    }

    public void setSubject_id(final Long subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_id(final long subject_id) {
        this.subject_id = subject_id;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setUser(final User user) {
        // Rejects null because subject_id is a primitive NOT NULL column with no empty value to
        // store.
        if (user == null) {
            throw new DaoException("To-one property 'subject_id' has not-null constraint; cannot set to-one to null");
        } else {
            synchronized (this) {
                this.user = user;
                // Copies the user's id into the foreign key so the cached user and subject_id
                // agree.
                this.subject_id = user.getId();
                this.user__resolvedKey = this.subject_id;
            }
        }
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setUserContext(final UserContext userContext) {
        synchronized (this) {
            this.userContext = userContext;
            // Like setActivityStatistics, this replaces the activity's own id with the related
            // row's id.
            this.id = userContext == null ? null : userContext.getId();
            this.userContext__resolvedKey = this.id;
        }
    }

    public void setVerb(final ActivityVerb verb) {
        this.verb = verb;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values back through ActivityDao.bindValues; the row must
        // already exist under this id.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.update(this);
        }
    }

}

/*
 * Holds one REVIEW row and lazily resolves three to-one relations: the Activity, User and Vintage
 * whose ids are stored in activityId, userId and vintageId. Each relation getter compares the
 * current foreign key with the key it last resolved and loads through the DaoSession only when the
 * two differ. Each relation setter stores the object and copies its id into the foreign key so the
 * two agree. The session arrives through __setDaoSession, which also sets myDao for delete, update
 * and refresh, and without it those calls throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "REVIEW".
 */
public class Review implements java.io.Serializable {

    private Long local_id;
    private Long id;
    /**
     * A primitive float, so an unset rating reads as 0.0 and cannot be told apart from a real 0.
     */
    private float rating;
    private String note;
    private String language;
    private Date created_at;
    /**
     * Has no relation getter and is only a stored number, unlike userId and vintageId, which back
     * review_user and review_vintage.
     */
    private Long user_vintage_id;
    private Long userId;
    private Long vintageId;
    /**
     * Foreign key read by getReview_activity. Setting it directly makes the next getter call
     * reload.
     */
    private Long activityId;
    private String colorMetadata;
    private Activity review_activity;
    /**
     * The resolved-key markers are transient, and so is daoSession. A deserialized Review
     * therefore throws DaoException from a relation getter until it is attached again.
     */
    private transient Long review_activity__resolvedKey;
    private User review_user;
    private transient Long review_user__resolvedKey;
    private Vintage review_vintage;
    private transient Long review_vintage__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ReviewDao myDao;

    public Review() {
    }

    public Review(Long local_id) {
        this.local_id = local_id;
    }

    /**
     * Takes only foreign ids, and the related objects are loaded later on demand.
     */
    public Review(Long local_id, Long id, float rating, String note, String language, Date created_at, Long user_vintage_id, Long userId, Long vintageId, Long activityId, String colorMetadata) {
        this.local_id = local_id;
        this.id = id;
        this.rating = rating;
        this.note = note;
        this.language = language;
        this.created_at = created_at;
        this.user_vintage_id = user_vintage_id;
        this.userId = userId;
        this.vintageId = vintageId;
        this.activityId = activityId;
        this.colorMetadata = colorMetadata;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getReviewDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getColorMetadata() {
        return colorMetadata;
    }

    public void setColorMetadata(String colorMetadata) {
        this.colorMetadata = colorMetadata;
    }

    /** To-one relationship, resolved on first access. */
    public Activity getReview_activity() {
        Long __key = this.activityId;
        // With activityId 5 and nothing resolved, the first call loads activity 5, and later calls
        // return the cached object until activityId changes, say to 6. While activityId is null
        // the resolved key stays null, so each call loads again.
        if (review_activity__resolvedKey == null || !review_activity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivityDao targetDao = daoSession.getActivityDao();
            // The load runs outside the lock. A null result, when no row has that id, is cached
            // like any other result.
            Activity review_activityNew = targetDao.load(__key);
            // The object and its key are replaced together under the lock, so another thread never
            // sees a key that does not match the cached object.
            synchronized (this) {
                review_activity = review_activityNew;
                review_activity__resolvedKey = __key;
            }
        }
        return review_activity;
    }

    public void setReview_activity(Activity review_activity) {
        synchronized (this) {
            this.review_activity = review_activity;
            // Setting null also clears activityId. The resolved key then equals the new foreign
            // key, so the getter does not reload right away.
            activityId = review_activity == null ? null : review_activity.getId();
            review_activity__resolvedKey = activityId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public User getReview_user() {
        Long __key = this.userId;
        // Same resolve-and-cache rule as getReview_activity, keyed by userId.
        if (review_user__resolvedKey == null || !review_user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User review_userNew = targetDao.load(__key);
            synchronized (this) {
                review_user = review_userNew;
                review_user__resolvedKey = __key;
            }
        }
        return review_user;
    }

    public void setReview_user(User review_user) {
        synchronized (this) {
            this.review_user = review_user;
            // Copies the user's id into userId, so a User without an id leaves userId null.
            userId = review_user == null ? null : review_user.getId();
            review_user__resolvedKey = userId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getReview_vintage() {
        Long __key = this.vintageId;
        // Keyed by vintageId, and the loaded Vintage stays cached until vintageId changes.
        if (review_vintage__resolvedKey == null || !review_vintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage review_vintageNew = targetDao.load(__key);
            synchronized (this) {
                review_vintage = review_vintageNew;
                review_vintage__resolvedKey = __key;
            }
        }
        return review_vintage;
    }

    public void setReview_vintage(Vintage review_vintage) {
        synchronized (this) {
            this.review_vintage = review_vintage;
            // The vintage's id becomes vintageId, so the stored foreign key always names the
            // vintage just set.
            vintageId = review_vintage == null ? null : review_vintage.getId();
            review_vintage__resolvedKey = vintageId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails early with DaoException when the entity is detached, instead of dereferencing a
        // null myDao.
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

package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VIEW_TO_ACTIVITY".
 */
public class ViewToActivity implements java.io.Serializable {

    private Long id;
    private int view;
    private Long activityId;
    /** View name plus the id the row stands for; unique, so saving again replaces the row. */
    private String key;
    private java.util.Date createdAt;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ViewToActivityDao myDao;

    public ViewToActivity() {
    }

    public ViewToActivity(Long id) {
        this.id = id;
    }

    public ViewToActivity(Long id, int view, Long activityId) {
        this.id = id;
        this.view = view;
        this.activityId = activityId;
    }

    public ViewToActivity(Long id, int view, Long activityId, String key, java.util.Date createdAt) {
        this.id = id;
        this.view = view;
        this.activityId = activityId;
        this.key = key;
        this.createdAt = createdAt;
    }

    /**
     * Links an activity to the view it was loaded for; the view is stored as its number.
     */
    public ViewToActivity(Long id, Long activityId, ViewType viewType, String key, java.util.Date createdAt) {
        this(id, viewType.number(), activityId, key, createdAt);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getViewToActivityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public java.util.Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(java.util.Date createdAt) {
        this.createdAt = createdAt;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

    /**
     * Feed a stored activity belongs to; number() is the value kept in the VIEW column.
     */
    public enum ViewType {
        FEED(0),
        USER(1);

        private final int number;

        ViewType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

}

/*
 * Holds one QUICK_COMPARE row, linking a LabelScan by label_id and a UserVintage by
 * user_vintage_id. Each link is loaded lazily through the attached DaoSession and cached together
 * with the key it was loaded for. Changing the id field makes the next getter call reload the
 * object. A setter taking the object updates the id from the object's local id and marks it as
 * already resolved. The getters, delete, update and refresh all need a session set through
 * __setDaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "QUICK_COMPARE".
 */
public class QuickCompare implements java.io.Serializable {

    private Long id;
    /**
     * label_id and user_vintage_id are the foreign keys that the to-one getters look up.
     */
    private Long label_id;
    private Long user_vintage_id;
    private Date createdOn;
    private LabelScan labelScan;
    /**
     * The key the cached labelScan was loaded for. It is transient, so after deserialization it is
     * null and the next getLabelScan call reloads.
     */
    private transient Long labelScan__resolvedKey;
    private UserVintage userVintage;
    private transient Long userVintage__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient QuickCompareDao myDao;

    public QuickCompare() {
    }

    public QuickCompare(Long id) {
        this.id = id;
    }

    /**
     * The arguments come in the order user_vintage_id, then label_id, which is the reverse of the
     * field declarations, so callers must pass them in this order.
     */
    public QuickCompare(Long id, Long user_vintage_id, Long label_id, Date createdOn) {
        this.id = id;
        this.label_id = label_id;
        this.user_vintage_id = user_vintage_id;
        this.createdOn = createdOn;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Setting null also clears myDao, which detaches the entity for the relation getters,
        // delete, update and refresh.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getQuickCompareDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLabel_id() {
        return label_id;
    }

    public void setLabel_id(Long label_id) {
        this.label_id = label_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    /** To-one relationship, resolved on first access. */
    public LabelScan getLabelScan() {
        // The cached object is reused only while the resolved key equals label_id. For example,
        // after loading for 5, calling setLabel_id(7) makes the next call load key 7. A null
        // label_id leaves the resolved key null, so every call queries again.
        Long __key = this.label_id;
        if (labelScan__resolvedKey == null || !labelScan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LabelScanDao targetDao = daoSession.getLabelScanDao();
            // The load runs outside the lock. Only the assignment of the object and its key is
            // synchronized, so other threads see the two change together.
            LabelScan labelScanNew = targetDao.load(__key);
            synchronized (this) {
                labelScan = labelScanNew;
                labelScan__resolvedKey = __key;
            }
        }
        return labelScan;
    }

    /**
     * The object and its key are set under one lock so a concurrent getter never pairs the new
     * object with the old key.
     */
    public void setLabelScan(LabelScan labelScan) {
        synchronized (this) {
            this.labelScan = labelScan;
            // The foreign key comes from the scan's local id, and marking it resolved lets the
            // next getLabelScan return this object without a database load.
            label_id = labelScan == null ? null : labelScan.getLocal_id();
            labelScan__resolvedKey = label_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public UserVintage getUserVintage() {
        // Follows the same rule as getLabelScan. A reload happens when user_vintage_id differs
        // from the key last resolved, or when nothing has been resolved yet.
        Long __key = this.user_vintage_id;
        if (userVintage__resolvedKey == null || !userVintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            UserVintage userVintageNew = targetDao.load(__key);
            synchronized (this) {
                userVintage = userVintageNew;
                userVintage__resolvedKey = __key;
            }
        }
        return userVintage;
    }

    public void setUserVintage(UserVintage userVintage) {
        synchronized (this) {
            this.userVintage = userVintage;
            // The UserVintage's local id becomes the foreign key, and recording it as resolved
            // avoids a reload on the next get.
            user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
            userVintage__resolvedKey = user_vintage_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Delete, update and refresh throw DaoException when myDao is null, which is also the
        // state after deserialization.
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

/*
 * Holds the like and comment counts of one ACTIVITY_STATISTICS row, whose id ActivityDao joins to
 * the activity's own id. Like Activity, it must be given a DaoSession through __setDaoSession
 * before delete, refresh or update, which otherwise throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ACTIVITY_STATISTICS".
 */
public class ActivityStatistics implements java.io.Serializable {

    /**
     * Fixed so serialized instances stay readable while the class shape is unchanged; the
     * transient session fields are not written.
     */
    private static final long serialVersionUID = 5526472456722776147L;
    private Long id;
    /**
     * Primitive counts default to 0 when built with the empty or id-only constructor.
     */
    private int likes_count;
    private int comments_count;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ActivityStatisticsDao myDao;

    public ActivityStatistics() {
    }

    public ActivityStatistics(final Long id) {
        this.id = id;
    }

    public ActivityStatistics(final Long id, final int likes_count, final int comments_count) {
        this.id = id;
        this.likes_count = likes_count;
        this.comments_count = comments_count;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(final DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO reference too, so the active-entity methods throw until a
        // session is set again.
        this.myDao = daoSession != null ? daoSession.getActivityStatisticsDao() : null;
    }

    public void delete() {
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.delete(this);
        }
    }

    public int getComments_count() {
        return this.comments_count;
    }

    public Long getId() {
        return this.id;
    }

    public int getLikes_count() {
        return this.likes_count;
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

    public void setComments_count(final int comments_count) {
        this.comments_count = comments_count;
    }

    /**
     * Changing the id changes which activity this row pairs with, since the join matches on equal
     * ids.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setLikes_count(final int likes_count) {
        this.likes_count = likes_count;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the counts back to the row with the current id; the entity must have been
        // attached first.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        } else {
            this.myDao.update(this);
        }
    }

}

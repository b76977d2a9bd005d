/*
 * Holds a winery's rating average, rating count and wine count under a nullable Long id, and acts
 * as a greenDAO active entity. Once WineryStatisticsDao attaches it, __setDaoSession caches that
 * DAO, so delete, refresh and update can act on the stored row directly. Until the entity is
 * attached, or after the session is cleared with null, those three calls throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

public class WineryStatistics implements Serializable {

    private static final long serialVersionUID = 1111372456722776147L;

    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here through
     * updateKeyAfterInsert.
     */
    private Long id;

    private float ratings_average;

    private int ratings_count;

    private int wines_count;

    /**
     * Transient, so a deserialized copy comes back detached. It must be attached again before
     * delete, refresh or update will work.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineryStatisticsDao myDao;

    public WineryStatistics(Long id, float ratings_average, int ratings_count, int wines_count) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
        this.wines_count = wines_count;
    }

    public WineryStatistics() {
    }

    /**
     * Leaves the three statistics at their Java defaults: ratings_average 0.0 and both counts 0.
     */
    public WineryStatistics(Long id) {
        this.id = id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public int getWines_count() {
        return wines_count;
    }

    public void setWines_count(int wines_count) {
        this.wines_count = wines_count;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which returns the entity to the detached state that
        // makes delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getWineryStatisticsDao() : null;
    }

    /**
     * Convenient call for {@link WineryStatisticsDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link WineryStatisticsDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link WineryStatisticsDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}

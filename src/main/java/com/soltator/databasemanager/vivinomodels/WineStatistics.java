package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table "WINE_STATISTICS".
 */
public class WineStatistics implements Serializable {

    private long id;
    private Float ratings_average;
    private Integer ratings_count;

    /**
     * Leaves both ratings null, which the DAO stores as NULL.
     */
    public WineStatistics(long id) {
        this.id = id;
    }

    public WineStatistics(long id, Float ratings_average, Integer ratings_count) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
    }

    public WineStatistics() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return this.ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Integer getRatings_count() {
        return this.ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    private static final long serialVersionUID = 1111272456722776147L;


    /**
     * Transient, so a deserialized instance is detached and delete, refresh and update throw until
     * the DAO attaches it again.
     */
    private transient DaoSession daoSession;


    /**
     * Used for active entity operations.
     */
    private transient WineStatisticsDao myDao;





    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // A detached entity has no DAO to act through, so fail with a clear DaoException rather
        // than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity; afterwards delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getWineStatisticsDao() : null;
    }


}

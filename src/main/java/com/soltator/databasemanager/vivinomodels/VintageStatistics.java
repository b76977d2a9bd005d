package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

/**
 * Entity mapped to table "VINTAGE_STATISTICS".
 */
public class VintageStatistics implements Serializable {

    /**
     * Primitive id: an entity that was never given one has id 0, and the DAO always binds it.
     */
    private long id;
    /**
     * Boxed fields let "not provided" be stored as NULL and be told apart from a real 0.
     */
    private Float ratings_average;
    private Integer ratings_count;
    private Integer reviews_count;
    private StatisticsStatus status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageStatisticsDao myDao;

    /**
     * Fixed UID keeps serialized instances readable after compatible field changes; it must change
     * when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = 1112472456722776147L;

    public VintageStatistics() {
    }

    public VintageStatistics(long id) {
        this.id = id;
    }

    /**
     * Argument order matches column order, as readEntity in the DAO relies on it.
     */
    public VintageStatistics(long id, Float ratings_average, Integer ratings_count, Integer reviews_count, StatisticsStatus status) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
        this.reviews_count = reviews_count;
        this.status = status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageStatisticsDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public StatisticsStatus getStatus() {
        return status;
    }

    public void setStatus(StatisticsStatus status) {
        this.status = status;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // Detached entities, such as deserialized or constructed ones, throw here rather than
        // failing on a null DAO.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.refresh(this);
    }

}

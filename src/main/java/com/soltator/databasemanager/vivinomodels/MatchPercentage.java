package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "MATCH_PERCENTAGE".
 */
public class MatchPercentage implements java.io.Serializable {

    public Long vintageId;
    public int matchPercentage;
    public MatchPercentage.Status status;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MatchPercentageDao myDao;

    public MatchPercentage() {
    }

    public MatchPercentage(Long vintageId) {
        this.vintageId = vintageId;
    }

    public MatchPercentage(Long vintageId, int matchPercentage, MatchPercentage.Status status) {
        this.vintageId = vintageId;
        this.matchPercentage = matchPercentage;
        this.status = status;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMatchPercentageDao() : null;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public int getMatchPercentage() {
        return matchPercentage;
    }

    public void setMatchPercentage(int matchPercentage) {
        this.matchPercentage = matchPercentage;
    }

    public MatchPercentage.Status getStatus() {
        return status;
    }

    public void setStatus(MatchPercentage.Status status) {
        this.status = status;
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

    /** Builds the entity from the backend's status name; an unknown name leaves status null. */
    public MatchPercentage(Long vintageId, int matchPercentage, String status) {
        this.vintageId = vintageId;
        this.matchPercentage = matchPercentage;
        Status parsed = null;
        if (status != null) {
            try {
                parsed = Status.valueOf(status);
            } catch (IllegalArgumentException e) {
                parsed = null;
            }
        }
        this.status = parsed;
    }

    /** How the match percentage was worked out. */
    public enum Status {
        INSUFFICIENT_RATING
    }

}

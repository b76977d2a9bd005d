package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import app.cards.HomeCardType;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity mapped to table "WINE_BAND_INTERACTION".
 */
public class WineBandInteraction implements Serializable {

    /**
     * Fixed serial version so serialized instances stay readable while the field layout keeps its
     * shape; daoSession and myDao are transient and come back null after deserialization.
     */
    private static final long serialVersionUID = -7060470522778457690L;

    private Long id;
    /**
     * Stored by enum name in a UNIQUE column, so at most one row exists per view type; inserting a
     * second row for the same type fails the constraint.
     */
    private HomeCardType viewType;
    private int weight;
    /**
     * Must be non-null before insert or update: the DAO binds getTime() unconditionally and the
     * column is NOT NULL.
     */
    private Date lastInteracted;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineBandInteractionDao myDao;


    public WineBandInteraction() {
    }

    public WineBandInteraction(Long id, HomeCardType viewType, int weight, Date lastInteracted) {
        this.id = id;
        this.viewType = viewType;
        this.weight = weight;
        this.lastInteracted = lastInteracted;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also nulls myDao, making delete, update and refresh throw afterward.
        myDao = daoSession != null ? daoSession.getWineBandInteractionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public HomeCardType getViewType() {
        return viewType;
    }

    public void setViewType(HomeCardType viewType) {
        this.viewType = viewType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public Date getLastInteracted() {
        return lastInteracted;
    }

    public void setLastInteracted(Date lastInteracted) {
        this.lastInteracted = lastInteracted;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

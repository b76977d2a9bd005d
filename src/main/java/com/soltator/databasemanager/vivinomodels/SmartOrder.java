package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import app.cards.HomeCardType;
import java.util.Date;

/**
 * Entity mapped to table "SMART_ORDER".
 */
public class SmartOrder implements java.io.Serializable {

    private Long id;
    private HomeCardType type;
    private float weight;
    private Date interactionDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SmartOrderDao myDao;

    public SmartOrder() {
    }

    public SmartOrder(Long id) {
        this.id = id;
    }

    public SmartOrder(Long id, HomeCardType type, float weight, Date interactionDate) {
        this.id = id;
        this.type = type;
        this.weight = weight;
        this.interactionDate = interactionDate;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSmartOrderDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public HomeCardType getType() {
        return type;
    }

    public void setType(HomeCardType type) {
        this.type = type;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public Date getInteractionDate() {
        return interactionDate;
    }

    public void setInteractionDate(Date interactionDate) {
        this.interactionDate = interactionDate;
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

    /** A card type's order entry, first interacted with at the given date, with weight 0. */
    public SmartOrder(Date interactionDate, HomeCardType type) {
        this.interactionDate = interactionDate;
        this.type = type;
    }

}

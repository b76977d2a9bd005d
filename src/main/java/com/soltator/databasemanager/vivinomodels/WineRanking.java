/*
 * Holds one wine's ranking record: a numeric id plus five RankingItem values for region, country,
 * global, winery and wine type, filled either through the full constructor or through the
 * no-argument constructor and setters. WineRankingDao stores each RankingItem as a text column and
 * calls __setDaoSession when it attaches an entity. After that, delete, refresh and update forward
 * to that DAO. The session and DAO references are transient, so a deserialized copy carries only
 * the data and stays detached until a DAO attaches it again.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.RankingItem;

import java.io.Serializable;

public class WineRanking implements Serializable {
    /**
     * Primitive, so it can never be null; an object built with the no-argument constructor has id
     * 0 until setId or an insert through WineRankingDao sets it.
     */
    private long id;
    /**
     * Any of these five may be null; WineRankingDao then leaves the matching column NULL and reads
     * a NULL column back as null.
     */
    private RankingItem region;
    private RankingItem country;
    private RankingItem global;
    private RankingItem winery;
    private RankingItem wine_type;

    public WineRanking(long id, RankingItem region, RankingItem country, RankingItem global, RankingItem winery,
            RankingItem wine_type) {
        this.id = id;
        this.region = region;
        this.country = country;
        this.global = global;
        this.winery = winery;
        this.wine_type = wine_type;
    }

    public WineRanking() {
    }

    public RankingItem getCountry() {
        return country;
    }

    public RankingItem getGlobal() {
        return global;
    }

    public long getId() {
        return id;
    }

    public RankingItem getRegion() {
        return region;
    }

    public RankingItem getWine_type() {
        return wine_type;
    }

    public RankingItem getWinery() {
        return winery;
    }

    public void setCountry(RankingItem country) {
        this.country = country;
    }

    public void setGlobal(RankingItem global) {
        this.global = global;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRegion(RankingItem region) {
        this.region = region;
    }

    public void setWine_type(RankingItem wine_type) {
        this.wine_type = wine_type;
    }

    public void setWinery(RankingItem winery) {
        this.winery = winery;
    }

    /**
     * Fixed, so serialized copies stay compatible as long as the serializable fields do not
     * change.
     */
    private static final long serialVersionUID = -7268123042568355975L;

    /**
     * Transient, so serialization drops it; it is set only through __setDaoSession.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineRankingDao myDao;

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until WineRankingDao attaches this entity, and again after
        // __setDaoSession(null), so a detached call fails here before any database work.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getWineRankingDao() : null;
    }
}

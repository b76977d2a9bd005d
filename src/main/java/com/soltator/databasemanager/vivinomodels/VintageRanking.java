/*
 * Holds one vintage's ranking entries for four scopes (region, country, global and winery), keyed
 * by a long id that VintageDao joins against the vintage's ID. After a session is supplied through
 * __setDaoSession, delete, update and refresh forward to the VintageRankingDao taken from that
 * session. A detached instance throws DaoException instead.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.RankingItem;

import java.io.Serializable;

public class VintageRanking implements Serializable {

    private long id;
    private RankingItem region;
    private RankingItem country;
    private RankingItem global;
    private RankingItem winery;

    /**
     * Fixed so that serialized instances stay readable while the class keeps a compatible shape.
     */
    private static final long serialVersionUID = 1112472456722776147L;


    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient VintageRankingDao myDao;

    
    public VintageRanking() {
    }

    public VintageRanking(long id) {
        this.id = id;
    }

    public VintageRanking(long id, RankingItem region, RankingItem country, RankingItem global, RankingItem winery) {
        this.id = id;
        this.region = region;
        this.country = country;
        this.global = global;
        this.winery = winery;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the instance goes back to being detached and the
        // active operations throw.
        myDao = daoSession != null ? daoSession.getVintageRankingDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public RankingItem getRegion() {
        return region;
    }

    public void setRegion(RankingItem region) {
    
        this.region = region;
    }
    
    public RankingItem getCountry() {
        return country;
    }

    public void setCountry(RankingItem country) {
    
        this.country = country;
    }
    
    public RankingItem getGlobal() {
        return global;
    }

    public void setGlobal(RankingItem global) {
    
        this.global = global;
    }
    
    public RankingItem getWinery() {
        return winery;
    }

    public void setWinery(RankingItem winery) {
    
        this.winery = winery;
    }

    /**
    * Convenient call for {@link AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession, so an instance built with a constructor or
        // deserialized (its transient fields are not restored) fails here until it is attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        // Writes this instance's current field values back through the DAO, which needs the row
        // with this id to exist.
        myDao.update(this);
    }
    
    /**
    * Convenient call for {@link AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        // Reloads the fields from the database, replacing any unsaved changes made through the
        // setters.
        myDao.refresh(this);
    }

}

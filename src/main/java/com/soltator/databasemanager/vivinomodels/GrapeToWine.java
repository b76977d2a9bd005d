/*
 * Links one grape to one wine by their ids, keyed by a nullable id that the DAO assigns on insert.
 * delete, refresh and update go through the GrapeToWineDao taken from the session that
 * GrapeToWineDao.attachEntity sets. They throw DaoException while no session is set.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GRAPE_TO_WINE".
 *
 */
public class GrapeToWine {

    private Long id;
    private long grapeId;
    private long wineId;

    /**
     * Transient, so serialization drops it and a deserialized entity is detached until it is
     * attached again.
     */
    private transient DaoSession daoSession;

    private transient GrapeToWineDao myDao;

    public GrapeToWine() {
    }

    /**
     * Leaves grapeId and wineId at their default of 0 until they are set.
     */
    public GrapeToWine(Long id) {
        this.id = id;
    }

    public GrapeToWine(Long id, long grapeId, long wineId) {
        this.id = id;
        this.grapeId = grapeId;
        this.wineId = wineId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active-entity methods then throw.
        myDao = daoSession != null ? daoSession.getGrapeToWineDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    public long getWineId() {
        return wineId;
    }

    public void setWineId(long wineId) {
        this.wineId = wineId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)} on the entity. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)} on the entity. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)} on the entity. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

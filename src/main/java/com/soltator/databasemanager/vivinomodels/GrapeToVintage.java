/*
 * Records one grape's share of a vintage: a grape id, a vintage id and an optional percentage,
 * keyed by a nullable id that the DAO fills in after insert. Once GrapeToVintageDao attaches a
 * session, delete, refresh and update go through that session's GrapeToVintageDao. Until then, or
 * after a null session is set, they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "GRAPE_TO_VINTAGE".
 *
 */
public class GrapeToVintage {

    private Long id;
    private long grapeId;
    private long vintageId;
    /**
     * May be null. The DAO then leaves the PERCENTAGE column unbound and reads a stored NULL back
     * as null.
     */
    private Integer percentage;

    /**
     * Transient, so Java serialization skips it; a deserialized instance starts with both links
     * null and is detached.
     */
    private transient DaoSession daoSession;

    private transient GrapeToVintageDao myDao;

    public GrapeToVintage() {
    }

    public GrapeToVintage(Long id, long grapeId, long vintageId, Integer percentage) {
        this.id = id;
        this.grapeId = grapeId;
        this.vintageId = vintageId;
        this.percentage = percentage;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity.
        myDao = daoSession != null ? daoSession.getGrapeToVintageDao() : null;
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

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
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

/*
 * Links a grape to a wine style with an optional typically value, and loads the linked Grape
 * lazily through the session. getGrape fetches the Grape for grapeId on first access, or when
 * grapeId has changed since the last fetch. setGrape updates the object, grapeId and the cached
 * key together so the three stay consistent. delete, refresh and update run through the session's
 * GrapeToWineStyleDao and throw DaoException while detached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class GrapeToWineStyle {

    private Long id;
    private Integer typically;
    private long grapeId;
    private long wineStyleId;
    /**
     * Cached target of the grape relation; it is used only while grape__resolvedKey equals
     * grapeId.
     */
    private Grape grape;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GrapeToWineStyleDao myDao;

    /**
     * The grapeId that the cached grape belongs to; null until the first load or setGrape.
     */
    private transient Long grape__resolvedKey;


    public GrapeToWineStyle() {
    }

    public GrapeToWineStyle(Long id) {
        this.id = id;
    }

    public GrapeToWineStyle(Long id, Integer typically, long grapeId, long wineStyleId) {
        this.id = id;
        this.typically = typically;
        this.grapeId = grapeId;
        this.wineStyleId = wineStyleId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGrapeToWineStyleDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypically() {
        return typically;
    }

    public void setTypically(Integer typically) {
        this.typically = typically;
    }

    public long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(long grapeId) {
        this.grapeId = grapeId;
    }

    /** To-one relationship, resolved on first access. */
    public Grape getGrape() {
        long __key = this.grapeId;
        // Example: after grape 3 is loaded, setGrapeId(5) makes the cached key 3 differ from 5.
        // The next call therefore loads grape 5 instead of returning the old object.
        if (grape__resolvedKey == null || !grape__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // The load runs outside the lock; only the paired writes of grape and its key are
            // synchronized, so the two are set together.
            Grape grapeNew = targetDao.load(__key);
            synchronized (this) {
                grape = grapeNew;
            	grape__resolvedKey = __key;
            }
        }
        return grape;
    }

    public void setGrape(Grape grape) {
        // grapeId is a primitive long, so a null grape is rejected because there would be no id to
        // store.
        if (grape == null) {
            throw new DaoException("To-one property 'grapeId' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.grape = grape;
            grapeId = grape.getId();
            // Recording the key means the next getGrape returns this object without a database
            // load, as long as grapeId is not changed.
            grape__resolvedKey = grapeId;
        }
    }

    public long getWineStyleId() {
        return wineStyleId;
    }

    public void setWineStyleId(long wineStyleId) {
        this.wineStyleId = wineStyleId;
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

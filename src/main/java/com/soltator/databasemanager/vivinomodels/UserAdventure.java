/*
 * Holds one USER_ADVENTURE row and lazily resolves its to-one Adventure through the attached
 * session. UserAdventureDao calls __setDaoSession when it attaches the entity, and until then
 * delete, update, refresh and getAdventure throw DaoException. getAdventure reloads whenever
 * adventureId differs from the key it last resolved, so a changed adventureId is picked up on the
 * next access. The fields are public as well as having accessors, and getCompletedProgress works
 * both attached and detached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.Progress;
import java.util.Date;

/**
 * Entity mapped to table "USER_ADVENTURE".
 */
public class UserAdventure implements java.io.Serializable {

    /**
     * Null until the row is inserted, when the DAO writes the new row id here.
     */
    public Long id;
    /**
     * A primitive long, so it can never be null and maps to a NOT NULL column.
     */
    public long adventureId;
    /**
     * Stored as JSON text by UserAdventureDao.
     */
    public Progress progress;
    public Date startedAt;
    public Date updatedAt;
    public Long userId;
    /**
     * Cached related object. Assigning it directly does not update adventureId or the resolved
     * key.
     */
    public Adventure adventure;
    /**
     * The adventureId the cached adventure was loaded for, or null if none has been. Being
     * transient, it is lost on deserialization, along with the session.
     */
    private transient Long adventure__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserAdventureDao myDao;

    public UserAdventure() {
    }

    public UserAdventure(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order that UserAdventureDao.readEntity reads.
     */
    public UserAdventure(Long id, long adventureId, Progress progress, Date startedAt, Date updatedAt, Long userId) {
        this.id = id;
        this.adventureId = adventureId;
        this.progress = progress;
        this.startedAt = startedAt;
        this.updatedAt = updatedAt;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getUserAdventureDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAdventureId() {
        return adventureId;
    }

    public void setAdventureId(long adventureId) {
        this.adventureId = adventureId;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public Date getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Date startedAt) {
        this.startedAt = startedAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** To-one relationship, resolved on first access. */
    public Adventure getAdventure() {
        // The key is boxed for comparison. For example, if adventureId is 5 and the resolved key
        // is 5, the cached object is returned; after adventureId becomes 7, the next call loads
        // again.
        long __key = this.adventureId;
        if (adventure__resolvedKey == null || !adventure__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AdventureDao targetDao = daoSession.getAdventureDao();
            // load returns null when no row has this key. The null result is still cached, so the
            // lookup is not repeated until the key changes.
            Adventure adventureNew = targetDao.load(__key);
            // Updates the object and its key together, so another thread never sees one without
            // the other.
            synchronized (this) {
                adventure = adventureNew;
                adventure__resolvedKey = __key;
            }
        }
        return adventure;
    }

    public void setAdventure(Adventure adventure) {
        synchronized (this) {
            // Null is refused because adventureId is primitive and its column is NOT NULL.
            if (adventure == null) {
                throw new DaoException("To-one property 'adventureId' has not-null constraint; cannot set to-one to null");
            }
            this.adventure = adventure;
            // Keeps the foreign key in step with the object and marks it as resolved, so
            // getAdventure will not reload it.
            adventureId = adventure.getId();
            adventure__resolvedKey = adventureId;
        }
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

    /** Progress of the adventure in percent, as worked out on the adventure; 0 without one. */
    public int getCompletedProgress() {
        // When detached, this uses whatever adventure was assigned directly instead of letting
        // getAdventure throw.
        Adventure adventure = daoSession != null ? getAdventure() : this.adventure;
        return adventure != null ? adventure.completedProgress : 0;
    }

}

/*
 * Holds one row of WINE_CRITIC_REVIEW as plain fields, plus a lazily loaded WineCritic reached
 * through the wine_critic_id foreign key. Once a DAO attaches it with a session, getWineCritic
 * loads the critic through that session's WineCriticDao. It caches the critic together with the
 * key it was loaded for, and reloads only when wine_critic_id no longer matches. setWineCritic
 * updates the object, the key and that cache marker together. delete, update and refresh forward
 * to the review DAO taken from the same session and throw DaoException while the entity is
 * detached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "WINE_CRITIC_REVIEW".
 */
public class WineCriticReview implements java.io.Serializable {

    private Long id;
    private Long vintage_id;
    private String score;
    private Date reviewed_at;
    private Long wine_critic_id;
    private WineCritic wineCritic;
    /**
     * The key that the cached wineCritic was loaded for. Being transient, it is null after
     * deserialization, so the next getWineCritic call needs a session again.
     */
    private transient Long wineCritic__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineCriticReviewDao myDao;

    public WineCriticReview() {
    }

    public WineCriticReview(Long id) {
        this.id = id;
    }

    public WineCriticReview(Long id, Long vintage_id, String score, Date reviewed_at, Long wine_critic_id) {
        this.id = id;
        this.vintage_id = vintage_id;
        this.score = score;
        this.reviewed_at = reviewed_at;
        this.wine_critic_id = wine_critic_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineCriticReviewDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Date getReviewed_at() {
        return reviewed_at;
    }

    public void setReviewed_at(Date reviewed_at) {
        this.reviewed_at = reviewed_at;
    }

    public Long getWine_critic_id() {
        return wine_critic_id;
    }

    public void setWine_critic_id(Long wine_critic_id) {
        this.wine_critic_id = wine_critic_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineCritic getWineCritic() {
        Long __key = this.wine_critic_id;
        // Comparing against the current wine_critic_id catches changes made through
        // setWine_critic_id. A null key never matches, so a review without a critic id goes back
        // to the DAO on every call.
        if (wineCritic__resolvedKey == null || !wineCritic__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineCriticDao targetDao = daoSession.getWineCriticDao();
            // The load runs outside the lock; only storing the object and its key is synchronized,
            // so those two fields are written together.
            WineCritic wineCriticNew = targetDao.load(__key);
            synchronized (this) {
                wineCritic = wineCriticNew;
                wineCritic__resolvedKey = __key;
            }
        }
        return wineCritic;
    }

    public void setWineCritic(WineCritic wineCritic) {
        synchronized (this) {
            this.wineCritic = wineCritic;
            // A critic that has no id yet gives a null foreign key; setting an unsaved WineCritic
            // leaves wine_critic_id null.
            wine_critic_id = wineCritic == null ? null : wineCritic.getId();
            // Marking the new key as resolved stops the next getWineCritic from reloading and
            // replacing the object just set.
            wineCritic__resolvedKey = wine_critic_id;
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

}

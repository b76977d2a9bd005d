/*
 * Holds one ranking row tying a vintage id and a top list id to a current rank and an optional
 * previous rank. topListId also serves as the key of a TopList loaded on demand: getTopList
 * fetches it through the session's TopListDao and caches it with the id it was loaded for, while
 * setTopList updates object, id and cache together. delete, update and refresh forward to this
 * entity's DAO and throw DaoException until __setDaoSession has supplied a session.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "VINTAGE_TOP_LIST_RANKING".
 */
public class VintageTopListRanking implements java.io.Serializable {

    private Long id;
    private Long vintageId;
    private Long topListId;
    private int rank;
    /**
     * Integer so a ranking with no earlier position holds null, whereas rank is an int defaulting
     * to 0.
     */
    private Integer previous_rank;
    private TopList topList;
    /**
     * The id topList was loaded or set for; transient, so a deserialized object loads the list
     * again.
     */
    private transient Long topList__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageTopListRankingDao myDao;

    public VintageTopListRanking() {
    }

    public VintageTopListRanking(Long id) {
        this.id = id;
    }

    public VintageTopListRanking(Long id, Long vintageId, Long topListId, int rank, Integer previous_rank) {
        this.id = id;
        this.vintageId = vintageId;
        this.topListId = topListId;
        this.rank = rank;
        this.previous_rank = previous_rank;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageTopListRankingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public Long getTopListId() {
        return topListId;
    }

    public void setTopListId(Long topListId) {
        this.topListId = topListId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public Integer getPrevious_rank() {
        return previous_rank;
    }

    public void setPrevious_rank(Integer previous_rank) {
        this.previous_rank = previous_rank;
    }

    /** To-one relationship, resolved on first access. */
    public TopList getTopList() {
        Long __key = this.topListId;
        // When topListId is null the resolved key stays null too, so each call goes back to
        // TopListDao instead of using the cache.
        if (topList__resolvedKey == null || !topList__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TopListDao targetDao = daoSession.getTopListDao();
            // Loaded outside the lock; only the object and its key are assigned under it, so they
            // change together.
            TopList topListNew = targetDao.load(__key);
            synchronized (this) {
                topList = topListNew;
                topList__resolvedKey = __key;
            }
        }
        return topList;
    }

    public void setTopList(TopList topList) {
        synchronized (this) {
            this.topList = topList;
            // Passing null clears the link: topListId and the resolved key both become null, and
            // the cached object is null.
            topListId = topList == null ? null : topList.getId();
            topList__resolvedKey = topListId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes only from __setDaoSession, so an entity built with new and never attached
        // fails here.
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

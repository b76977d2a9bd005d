/*
 * Holds one COUNTRY row and lazily resolves its largest region from the region_id foreign key.
 * getLargestRegion caches the loaded Region with the key it was loaded for and reloads when
 * region_id no longer matches; setLargestRegion writes object, key and cache key together so the
 * next get needs no query. Relation loads and delete, update and refresh need the session stored
 * by __setDaoSession.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "COUNTRY".
 */
public class Country implements java.io.Serializable {

    private Long id;
    private String code;
    private String name;
    private String seo_name;
    /**
     * Counts are primitives, so they cannot be null and start at 0.
     */
    private int regions_count;
    private long users_count;
    private long wineries_count;
    private long wines_count;
    private Long region_id;
    private Region largestRegion;
    /**
     * Key that largestRegion was loaded for; transient like the session, so a deserialized Country
     * reloads on its next get and needs a session again.
     */
    private transient Long largestRegion__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CountryDao myDao;

    public Country() {
    }

    public Country(Long id) {
        this.id = id;
    }

    public Country(Long id, String code, String name, String seo_name, int regions_count, long users_count, long wineries_count, long wines_count, Long region_id) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.seo_name = seo_name;
        this.regions_count = regions_count;
        this.users_count = users_count;
        this.wineries_count = wineries_count;
        this.wines_count = wines_count;
        this.region_id = region_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, detaching the entity for delete, update and refresh.
        myDao = daoSession != null ? daoSession.getCountryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public int getRegions_count() {
        return regions_count;
    }

    public void setRegions_count(int regions_count) {
        this.regions_count = regions_count;
    }

    public long getUsers_count() {
        return users_count;
    }

    public void setUsers_count(long users_count) {
        this.users_count = users_count;
    }

    public long getWineries_count() {
        return wineries_count;
    }

    public void setWineries_count(long wineries_count) {
        this.wineries_count = wineries_count;
    }

    public long getWines_count() {
        return wines_count;
    }

    public void setWines_count(long wines_count) {
        this.wines_count = wines_count;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    /** To-one relationship, resolved on first access. */
    public Region getLargestRegion() {
        Long __key = this.region_id;
        // Loaded for 7 and then region_id set to 9, the keys differ and Region 9 is fetched; with
        // region_id null the cache key stays null, so every call queries. When keys match no
        // session is needed, so a cached value returns even when detached.
        if (largestRegion__resolvedKey == null || !largestRegion__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            // The load runs outside the lock; the lock only keeps the Region and its key from
            // being seen out of step.
            Region largestRegionNew = targetDao.load(__key);
            synchronized (this) {
                largestRegion = largestRegionNew;
                largestRegion__resolvedKey = __key;
            }
        }
        return largestRegion;
    }

    public void setLargestRegion(Region largestRegion) {
        synchronized (this) {
            this.largestRegion = largestRegion;
            // A Region with no id yet leaves region_id and the cache key null, so the next get
            // goes back to the DAO instead of returning this object.
            region_id = largestRegion == null ? null : largestRegion.getId();
            largestRegion__resolvedKey = region_id;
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

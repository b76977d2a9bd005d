/*
 * Holds one REGION row as a serializable object and resolves its background image lazily. The
 * plain fields match the REGION columns, while wineImage is a to-one link to a WineImage keyed by
 * the string background_image_id. The DaoSession set through __setDaoSession is what getWineImage
 * loads through, and via myDao it is also what delete, update and refresh use. A Region that is
 * built with a constructor and never attached therefore throws DaoException from these calls.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "REGION".
 */
public class Region implements java.io.Serializable {

    private Long id;
    private String name;
    private String seo_name;
    private String country;
    private Long parent_id;
    /**
     * A primitive int, so it defaults to 0 and maps to a NOT NULL column.
     */
    private int sub_regions_count;
    /**
     * Foreign key of the wineImage relation. Changing it through setBackground_image_id makes the
     * next getWineImage reload, since the key then no longer equals wineImage__resolvedKey.
     */
    private String background_image_id;
    private WineImage wineImage;
    /**
     * The key for which wineImage was last loaded or set. Because it is transient it is null after
     * deserialization, so the next getWineImage loads again and needs a session for that.
     */
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RegionDao myDao;

    public Region() {
    }

    public Region(Long id) {
        this.id = id;
    }

    /**
     * Takes no WineImage, because the relation is resolved later from background_image_id.
     */
    public Region(Long id, String name, String seo_name, String country, Long parent_id, int sub_regions_count, String background_image_id) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.country = country;
        this.parent_id = parent_id;
        this.sub_regions_count = sub_regions_count;
        this.background_image_id = background_image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity back into the detached state.
        myDao = daoSession != null ? daoSession.getRegionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public int getSub_regions_count() {
        return sub_regions_count;
    }

    public void setSub_regions_count(int sub_regions_count) {
        this.sub_regions_count = sub_regions_count;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.background_image_id;
        // Reloads when nothing has been resolved yet or when background_image_id has changed, for
        // example from "a" to "b". While the key is null, wineImage__resolvedKey also stays null,
        // so the lookup repeats on every call.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The load runs outside the lock. Only the update of the two fields is synchronized,
            // so the cached object and its key are always swapped together.
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
                wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The key is taken from the image's location, so the stored foreign key follows
            // whichever image is set. Passing null clears both.
            background_image_id = wineImage == null ? null : wineImage.getLocation();
            // Marking the new key as resolved stops getWineImage from reloading the object that
            // was just set.
            wineImage__resolvedKey = background_image_id;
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

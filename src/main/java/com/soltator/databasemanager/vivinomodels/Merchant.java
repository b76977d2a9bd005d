/*
 * Holds one merchant row in memory. Once attached to a DaoSession, it can delete, update and
 * refresh itself through MerchantDao and fetch its WineImage lazily. The image_id string is both
 * the stored column and the key used to load the image. The cached image stays valid by comparing
 * that key with the key it was last resolved for. daoSession and the cache key are transient, so a
 * deserialized Merchant has neither and must be attached again before the relation or the active
 * operations can be used.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

/**
 * Entity mapped to table "MERCHANT".
 */
public class Merchant implements java.io.Serializable {

    private Long id;
    private String name;
    private String description;
    private String country;
    private String state;
    /**
     * A primitive int, so it defaults to 0 and is never null, matching the NOT NULL STATUS column.
     */
    private int status;
    private String shipping_estimate;
    private String image_id;
    private Date created;
    private WineImage wineImage;
    /**
     * The image_id value that wineImage was last loaded or set for. Null means nothing has been
     * resolved yet.
     */
    private transient String wineImage__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MerchantDao myDao;

    public Merchant() {
    }

    public Merchant(Long id) {
        this.id = id;
    }

    /**
     * Takes the image_id key but not the WineImage itself, which getWineImage loads later on
     * demand.
     */
    public Merchant(Long id, String name, String description, String country, String state, int status, String shipping_estimate, String image_id, Date created) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.country = country;
        this.state = state;
        this.status = status;
        this.shipping_estimate = shipping_estimate;
        this.image_id = image_id;
        this.created = created;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw DaoException.
        myDao = daoSession != null ? daoSession.getMerchantDao() : null;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShipping_estimate() {
        return shipping_estimate;
    }

    public void setShipping_estimate(String shipping_estimate) {
        this.shipping_estimate = shipping_estimate;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads only when the key has changed since the last resolution. For example, after
        // setImage_id with a new value, the next call sees a mismatch and loads again. While
        // image_id is null, the resolved key stays null too, so each call goes back to the DAO.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The load runs outside the lock; only the two field writes below are synchronized, so
            // the object and its key are written together.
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
            // The image's location becomes image_id, which is the value getWineImage passes to the
            // WineImage DAO's load. Setting null clears both the key and the cached object.
            image_id = wineImage == null ? null : wineImage.getLocation();
            // Recording the new key as resolved stops the next getWineImage call from reloading
            // over the object just set.
            wineImage__resolvedKey = image_id;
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

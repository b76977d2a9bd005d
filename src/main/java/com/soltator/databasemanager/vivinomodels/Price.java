/*
 * Holds one price record: an amount in a currency for a number of bottles, with a verification
 * flag, creation and expiry times, and foreign keys to a Volume (through bottle_type_id) and a
 * Place (through locationId). The two related objects are loaded from the DaoSession the first
 * time their getters run. They are loaded again whenever the stored key no longer matches the key
 * they were last resolved for. The session is supplied through __setDaoSession; until then, the
 * relation getters and delete, refresh and update throw DaoException. The session fields are
 * transient, so a deserialized copy starts detached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

public class Price implements Serializable {

    private static final long serialVersionUID = 1126472456722776147L;

    private Long id;

    private double amount;

    private Currency currency;

    /**
     * Foreign key into the Volume table; getVolume and setVolume keep it in step with the cached
     * volume object.
     */
    private long bottle_type_id;

    /** Not-null value. */
    private Volume volume;

    private int bottle_quantity;

    private boolean is_verified;

    private Date expires_at;

    private Date created_at;

    /**
     * Nullable foreign key to a Place, matched against Place.getLocal_id when set through
     * setLocal_location.
     */
    private Long locationId;

    /** To-one relationship, resolved on first access. */
    private Place local_location;

    /** Used for active entity operations. */
    private transient PriceDao myDao;

    private transient DaoSession daoSession;

    /**
     * Key the cached volume was last loaded for; null means nothing has been resolved yet, so the
     * first getVolume call always queries.
     */
    private transient Long volume__resolvedKey;

    private transient Long local_location__resolvedKey;


    public Price() {
    }

    public Price(Long id) {
        this.id = id;
    }

    /**
     * Takes only column values; the related Volume and Place are not set here and are fetched
     * later by their getters.
     */
    public Price(Long id, double amount, Currency currency, long bottle_type_id, int bottle_quantity, boolean is_verified, Date expires_at, Date created_at, Long locationId) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.bottle_type_id = bottle_type_id;
        this.bottle_quantity = bottle_quantity;
        this.is_verified = is_verified;
        this.expires_at = expires_at;
        this.created_at = created_at;
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session also clears myDao, which detaches the entity for delete, refresh
        // and update.
        myDao = daoSession != null ? daoSession.getPriceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public long getBottle_type_id() {
        return bottle_type_id;
    }

    public void setBottle_type_id(long bottle_type_id) {
        this.bottle_type_id = bottle_type_id;
    }

    /** To-one relationship, resolved on first access. */
    public Volume getVolume() {
        long __key = this.bottle_type_id;
        // Example: resolved for 7, then setBottle_type_id(9) is called; 7 differs from 9, so the
        // next call loads volume 9 instead of returning the stale one.
        if (volume__resolvedKey == null || !volume__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VolumeDao targetDao = daoSession.getVolumeDao();
            // The load runs outside the lock, so two threads may both query; the lock only makes
            // the object and its key change together.
            Volume volumeNew = targetDao.load(__key);
            synchronized (this) {
                volume = volumeNew;
            	volume__resolvedKey = __key;
            }
        }
        return volume;
    }

    public void setVolume(Volume volume) {
        // Rejected because bottle_type_id is a primitive foreign key and cannot represent an
        // absent volume.
        if (volume == null) {
            throw new DaoException("To-one property 'bottle_type_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.volume = volume;
            bottle_type_id = volume.getId();
            // Marking the key as resolved lets the next getVolume return this object without a
            // database load.
            volume__resolvedKey = bottle_type_id;
        }
    }

    public int getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(int bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public boolean getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public Date getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(Date expires_at) {
        this.expires_at = expires_at;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** To-one relationship, resolved on first access. */
    public Place getLocal_location() {
        Long __key = this.locationId;
        // When locationId is null the resolved key is also stored as null, so this test stays true
        // and each call asks the DAO again.
        if  (local_location__resolvedKey == null || !local_location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place local_locationNew = targetDao.load(__key);
            synchronized (this) {
                local_location = local_locationNew;
            	local_location__resolvedKey = __key;
            }
        }
        return local_location;
    }

    public void setLocal_location(Place local_location) {
        synchronized (this) {
            this.local_location = local_location;
            // Passing null clears both the cached place and locationId.
            locationId = local_location == null ? null : local_location.getLocal_id();
            local_location__resolvedKey = locationId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

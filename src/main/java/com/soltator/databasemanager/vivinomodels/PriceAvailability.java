/*
 * Holds availability data for one vintage, keyed by vintageId, with a year, a currency, a validity
 * end date and two nullable foreign keys to a MarketPrice and a Median. Each related object is
 * fetched from the attached DaoSession on first access and cached together with the key it was
 * loaded for. A changed id makes the next getter call reload it. PriceAvailabilityDao.attachEntity
 * supplies the session, which enables the lazy getters and the delete, refresh and update
 * shortcuts. Without a session those calls throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.Currency;
import java.util.Date;

/**
 * Entity mapped to table "PRICE_AVAILABILITY".
 */
public class PriceAvailability implements Serializable {

    private static final long serialVersionUID = 1226472456722776647L;

    /**
     * Primary key; the DAO overwrites it with the SQLite row id after an insert.
     */
    private long vintageId;

    public String year;

    private Currency currency;

    private Long market_price_id;

    private Long median_id;

    /**
     * Stored as epoch milliseconds and must be non-null whenever the entity is written, since the
     * DAO calls getTime on it without a check.
     */
    private Date validUntil;

    /** To-one relationship, resolved on first access. */
    private MarketPrice marketPrice;

    /** To-one relationship, resolved on first access. */
    private Median median;

    /** Used for active entity operations. */
    private transient PriceAvailabilityDao myDao;

    private transient DaoSession daoSession;

    /**
     * Id the cached marketPrice was last loaded for; compared against market_price_id on every
     * getMarketPrice call.
     */
    private transient Long marketPrice__resolvedKey;

    private transient Long median__resolvedKey;


    public PriceAvailability() {
    }

    public PriceAvailability(long vintageId) {
        this.vintageId = vintageId;
    }

    /**
     * Sets only the stored columns; the relation caches stay empty until a getter or the deep
     * loader fills them.
     */
    public PriceAvailability(long vintageId, String year, Currency currency, Long market_price_id, Long median_id, Date validUntil) {
        this.vintageId = vintageId;
        this.year = year;
        this.currency = currency;
        this.market_price_id = market_price_id;
        this.median_id = median_id;
        this.validUntil = validUntil;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPriceAvailabilityDao() : null;
    }

    public long getVintageId() {
        return vintageId;
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Long getMarket_price_id() {
        return market_price_id;
    }

    public void setMarket_price_id(Long market_price_id) {
        this.market_price_id = market_price_id;
    }

    public Long getMedian_id() {
        return median_id;
    }

    public void setMedian_id(Long median_id) {
        this.median_id = median_id;
    }

    public Date getValidUntil() {
        return validUntil;
    }

    public void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    /** To-one relationship, resolved on first access. */
    public MarketPrice getMarketPrice() {
        Long __key = this.market_price_id;
        // If market_price_id is null, the resolved key is stored as null too, so every later call
        // reloads rather than reusing the cache.
        if (marketPrice__resolvedKey == null || !marketPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MarketPriceDao targetDao = daoSession.getMarketPriceDao();
            MarketPrice marketPriceNew = targetDao.load(__key);
            // The query runs before the lock is taken; the lock keeps the object and its resolved
            // key assigned as a pair.
            synchronized (this) {
                marketPrice = marketPriceNew;
            	marketPrice__resolvedKey = __key;
            }
        }
        return marketPrice;
    }

    public void setMarketPrice(MarketPrice marketPrice) {
        synchronized (this) {
            this.marketPrice = marketPrice;
            // Accepts null, which clears the foreign key, unlike Price.setVolume whose key is
            // primitive.
            market_price_id = marketPrice == null ? null : marketPrice.getId();
            marketPrice__resolvedKey = market_price_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Median getMedian() {
        Long __key = this.median_id;
        if (median__resolvedKey == null || !median__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MedianDao targetDao = daoSession.getMedianDao();
            Median medianNew = targetDao.load(__key);
            synchronized (this) {
                median = medianNew;
            	median__resolvedKey = __key;
            }
        }
        return median;
    }

    public void setMedian(Median median) {
        synchronized (this) {
            this.median = median;
            median_id = median == null ? null : median.getId();
            // Recording the key as resolved avoids a reload on the next getMedian call.
            median__resolvedKey = median_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only after __setDaoSession has run with a non-null session.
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

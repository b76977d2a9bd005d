/*
 * Holds one cart line as a database row: the cart it belongs to, the chosen price, bottle counts
 * and subtotal, display messages, and two links to Vintage rows, one required (vintageId) and one
 * optional (seenVintageId). CartItemDao fills it through the full constructor or the plain
 * setters, and its attachEntity calls __setDaoSession. That call must come before the relation
 * getters or delete, refresh and update are used, or each of them throws DaoException. Each
 * relation keeps the loaded Vintage beside the key it was loaded for, so changing only the key
 * makes the next get reload it.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import android.net.Uri;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.Size;

import java.util.List;

/**
 * Entity mapped to table "CART_ITEM".
 */
public class CartItem {

    /**
     * Primary key, null until the row is inserted; CartItemDao.updateKeyAfterInsert then stores
     * the database row id here.
     */
    private Long local_id;
    private long cartId;
    private long priceId;
    /**
     * Persisted as 1 or 0 and read back as true for any non-zero value.
     */
    private boolean valid;
    private String invalidMessage;
    /**
     * Kept in a TEXT column through the DAO's UriConverter.
     */
    private Uri seenImage;
    /**
     * Nullable link to a Vintage row; getSeenVintage loads by this key.
     */
    private Long seenVintageId;
    /**
     * Stored as one TEXT column produced by the DAO's priceConverter; null leaves the column NULL.
     */
    public CheckoutPrice price;
    /**
     * Required link to a Vintage row; the column is NOT NULL, so it has no null state.
     */
    private long vintageId;
    private int increment;
    private int bottleCount;
    private long bottleTypeId;
    private int minimumBottleCount;
    /**
     * Stored in a REAL column; the DAO binds it with bindDouble, widening the float.
     */
    private float subtotalAmount;
    private String promoMessage;
    /**
     * The whole list is stored as one TEXT value through SizeListConverter.
     */
    private List<Size> otherSizes;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CartItemDao myDao;

    /**
     * Last Vintage loaded for seenVintageId, valid only while seenVintage__resolvedKey equals that
     * id.
     */
    private Vintage seenVintage;
    private transient Long seenVintage__resolvedKey;

    /**
     * Same caching pair as above, for the required vintageId link.
     */
    private Vintage vintage;
    private transient Long vintage__resolvedKey;

    public CartItem() {
    }

    /**
     * Argument order follows the column order 0 to 15 that CartItemDao.readEntity reads, so any
     * new column must be added in both places.
     */
    public CartItem(Long local_id, long cartId, long priceId, boolean valid, String invalidMessage, Uri seenImage,
                    Long seenVintageId, CheckoutPrice price, long vintageId, int increment,
                    int bottleCount, long bottleTypeId, int minimumBottleCount, float subtotalAmount,
                    String promoMessage, List<Size> otherSizes) {
        this.local_id = local_id;
        this.cartId = cartId;
        this.priceId = priceId;
        this.valid = valid;
        this.invalidMessage = invalidMessage;
        this.seenImage = seenImage;
        this.seenVintageId = seenVintageId;
        this.price = price;
        this.vintageId = vintageId;
        this.increment = increment;
        this.bottleCount = bottleCount;
        this.bottleTypeId = bottleTypeId;
        this.minimumBottleCount = minimumBottleCount;
        this.subtotalAmount = subtotalAmount;
        this.promoMessage = promoMessage;
        this.otherSizes = otherSizes;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Clearing the session also clears myDao, which sends delete, refresh and update to their
        // detached-entity exception.
        myDao = daoSession != null ? daoSession.getCartItemDao() : null;
    }

    public int getBottleCount() {
        return bottleCount;
    }

    public long getBottleTypeId() {
        return bottleTypeId;
    }

    public long getCartId() {
        return cartId;
    }

    public int getIncrement() {
        return increment;
    }

    public String getInvalidMessage() {
        return invalidMessage;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public int getMinimumBottleCount() {
        return minimumBottleCount;
    }

    public List<Size> getOtherSizes() {
        return otherSizes;
    }

    public CheckoutPrice getPrice() {
        return price;
    }

    public long getPriceId() {
        return priceId;
    }

    public String getPromoMessage() {
        return promoMessage;
    }

    public Uri getSeenImage() {
        return seenImage;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getSeenVintage() {
        Long __key = this.seenVintageId;
        // A reload happens when nothing has been resolved yet or when the id has changed since.
        // For example, if the cache holds key 5 and setSeenVintageId(7) was called, 5 is not equal
        // to 7, so Vintage 7 is loaded. With a null id the resolved key stays null, so each call
        // takes this path again.
        if (seenVintage__resolvedKey == null
                || !seenVintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            // The lookup runs outside the lock; only the assignment of the pair is synchronized.
            Vintage seenVintageNew = targetDao.load(__key);
            // Object and key are assigned together so another thread never sees a Vintage paired
            // with a different key.
            synchronized (this) {
                seenVintage = seenVintageNew;
            	seenVintage__resolvedKey = __key;
            }
        }
        return seenVintage;
    }

    public Long getSeenVintageId() {
        return seenVintageId;
    }

    public float getSubtotalAmount() {
        return subtotalAmount;
    }

    public boolean getValid() {
        return valid;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getVintage() {
        // The primitive id is boxed for the equals comparison against the cached Long key.
        long __key = this.vintageId;
        if (vintage__resolvedKey == null
                || !vintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage vintageNew = targetDao.load(__key);
            synchronized (this) {
                vintage = vintageNew;
            	vintage__resolvedKey = __key;
            }
        }
        return vintage;
    }

    public long getVintageId() {
        return vintageId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an item never attached by the DAO cannot delete
        // itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setBottleCount(int bottleCount) {
        this.bottleCount = bottleCount;
    }

    public void setBottleTypeId(long bottleTypeId) {
        this.bottleTypeId = bottleTypeId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public void setIncrement(int increment) {
        this.increment = increment;
    }

    public void setInvalidMessage(String invalidMessage) {
        this.invalidMessage = invalidMessage;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public void setMinimumBottleCount(int minimumBottleCount) {
        this.minimumBottleCount = minimumBottleCount;
    }

    public void setOtherSizes(List<Size> otherSizes) {
        this.otherSizes = otherSizes;
    }

    public void setPrice(CheckoutPrice price) {
        this.price = price;
    }

    public void setPriceId(long priceId) {
        this.priceId = priceId;
    }

    public void setPromoMessage(String promoMessage) {
        this.promoMessage = promoMessage;
    }

    public void setSeenImage(Uri seenImage) {
        this.seenImage = seenImage;
    }

    /** Sets the to-one relationship together with its key; null clears both. */
    public void setSeenVintage(Vintage seenVintage) {
        // Object, id and resolved key are set as one unit, so a later getSeenVintage returns this
        // object without a database lookup.
        synchronized (this) {
            this.seenVintage = seenVintage;
            seenVintageId = seenVintage == null ? null : seenVintage.getId();
            seenVintage__resolvedKey = seenVintageId;
        }
    }

    public void setSeenVintageId(Long seenVintageId) {
        // Only the id changes; the cached Vintage stays until getSeenVintage sees the key mismatch
        // and reloads.
        this.seenVintageId = seenVintageId;
    }

    public void setSubtotalAmount(float subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Sets the to-one relationship together with its key.
        Rejects null, because vintageId is not nullable. */
    public void setVintage(Vintage vintage) {
        // A null Vintage would leave no value for the NOT NULL vintageId, so it is rejected
        // outright.
        if (vintage == null) {
            throw new DaoException("To-one property 'vintageId' has not-null constraint; cannot set to-one to null");
        } else {
            synchronized (this) {
                this.vintage = vintage;
                vintageId = vintage.getId();
                vintage__resolvedKey = vintageId;
            }
        }
    }

    public void setVintageId(long vintageId) {
        // Leaves the cached vintage in place; the next getVintage reloads because the resolved key
        // no longer matches.
        this.vintageId = vintageId;
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

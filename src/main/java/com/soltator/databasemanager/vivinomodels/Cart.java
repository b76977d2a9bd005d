/*
 * greenDAO entity for one shopping cart row: merchant id, currency, shipping address parts, float
 * amounts, validity, timestamps, ice pack options, carrier services and coupon, plus a to-one link
 * to its Merchant. The merchant is loaded lazily through the attached DAO session and cached
 * together with the id it was loaded for, so changing merchantId makes the next getMerchant load
 * again. delete, update and refresh pass the cart to its own DAO and need the session attached
 * first; a cart that a DAO never attached throws DaoException on those calls and whenever
 * getMerchant must load.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;
import java.util.List;
import java.util.Currency;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.databasemanager.othermodels.CarrierService;

/**
 * Entity mapped to table "CART".
 */
public class Cart implements java.io.Serializable {

    /**
     * Primitive key, so the cart always has an id value, 0 until one is set.
     */
    private long id;
    private String userKey;
    /**
     * Foreign key to the merchant; getMerchant loads by this value, and setMerchant overwrites it.
     */
    private long merchantId;
    private Currency currency;
    private String shippingMessage;
    /**
     * The shipping destination is kept as separate country, state and zip strings, any of which
     * may be null.
     */
    private String shippingCountry;
    private String shippingState;
    private String shippingZip;
    /**
     * Shipping, tax, subtotal and total are plain floats that default to 0 on a new cart.
     */
    private float shippingAmount;
    private float taxAmount;
    private float subtotalAmount;
    private float totalAmount;
    private int totalBottleCount;
    private boolean valid;
    private String invalidMessage;
    private String invalidCode;
    /**
     * Creation and update times; the getters return the stored Date references themselves.
     */
    private Date createdAt;
    private Date updatedAt;
    private String purchaseOrderId;
    private boolean icePack;
    /**
     * Boxed Float, so null can mean no amount, unlike the primitive amounts that default to 0.
     */
    private Float icePackAmount;
    private Float icePackOptionAmount;
    private List<CarrierService> carrierServices;
    /**
     * Carrier service id, held as a string next to the list of services.
     */
    private String carrierServiceSystemId;
    /**
     * Coupon with its own exact decimal amounts, kept beside the cart's float amounts.
     */
    private Coupon coupon;
    /**
     * Cached merchant, valid only while merchant__resolvedKey equals merchantId.
     */
    private Merchant merchant;
    /**
     * Merchant id the cache was filled for; null until the first load or setMerchant. Being
     * transient, it is dropped on serialization, so a deserialized cart loads its merchant again
     * on first access.
     */
    private transient Long merchant__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CartDao myDao;

    /**
     * Leaves every field at its default, including id 0 and merchantId 0.
     */
    public Cart() {
    }

    /**
     * Sets every stored column; the merchant object itself is not passed and is resolved later
     * from merchantId.
     */
    public Cart(long id, String userKey, long merchantId, Currency currency, String shippingMessage, String shippingCountry, String shippingState, String shippingZip, float shippingAmount, float taxAmount, float subtotalAmount, float totalAmount, int totalBottleCount, boolean valid, String invalidMessage, String invalidCode, Date createdAt, Date updatedAt, String purchaseOrderId, boolean icePack, Float icePackAmount, Float icePackOptionAmount, List<CarrierService> carrierServices, String carrierServiceSystemId, Coupon coupon) {
        this.id = id;
        this.userKey = userKey;
        this.merchantId = merchantId;
        this.currency = currency;
        this.shippingMessage = shippingMessage;
        this.shippingCountry = shippingCountry;
        this.shippingState = shippingState;
        this.shippingZip = shippingZip;
        this.shippingAmount = shippingAmount;
        this.taxAmount = taxAmount;
        this.subtotalAmount = subtotalAmount;
        this.totalAmount = totalAmount;
        this.totalBottleCount = totalBottleCount;
        this.valid = valid;
        this.invalidMessage = invalidMessage;
        this.invalidCode = invalidCode;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.purchaseOrderId = purchaseOrderId;
        this.icePack = icePack;
        this.icePackAmount = icePackAmount;
        this.icePackOptionAmount = icePackOptionAmount;
        // The list and coupon references are stored as given, so later changes to the caller's
        // list show up in this cart.
        this.carrierServices = carrierServices;
        this.carrierServiceSystemId = carrierServiceSystemId;
        this.coupon = coupon;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Caching the DAO here is what lets delete, update and refresh work; passing null detaches
        // the cart and makes those calls throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCartDao() : null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getShippingMessage() {
        return shippingMessage;
    }

    public void setShippingMessage(String shippingMessage) {
        this.shippingMessage = shippingMessage;
    }

    public String getShippingCountry() {
        return shippingCountry;
    }

    public void setShippingCountry(String shippingCountry) {
        this.shippingCountry = shippingCountry;
    }

    public String getShippingState() {
        return shippingState;
    }

    public void setShippingState(String shippingState) {
        this.shippingState = shippingState;
    }

    public String getShippingZip() {
        return shippingZip;
    }

    public void setShippingZip(String shippingZip) {
        this.shippingZip = shippingZip;
    }

    public float getShippingAmount() {
        return shippingAmount;
    }

    public void setShippingAmount(float shippingAmount) {
        this.shippingAmount = shippingAmount;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public float getSubtotalAmount() {
        return subtotalAmount;
    }

    public void setSubtotalAmount(float subtotalAmount) {
        this.subtotalAmount = subtotalAmount;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getTotalBottleCount() {
        return totalBottleCount;
    }

    public void setTotalBottleCount(int totalBottleCount) {
        this.totalBottleCount = totalBottleCount;
    }

    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getInvalidMessage() {
        return invalidMessage;
    }

    public void setInvalidMessage(String invalidMessage) {
        this.invalidMessage = invalidMessage;
    }

    public String getInvalidCode() {
        return invalidCode;
    }

    public void setInvalidCode(String invalidCode) {
        this.invalidCode = invalidCode;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(String purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public boolean getIcePack() {
        return icePack;
    }

    public void setIcePack(boolean icePack) {
        this.icePack = icePack;
    }

    public Float getIcePackAmount() {
        return icePackAmount;
    }

    public void setIcePackAmount(Float icePackAmount) {
        this.icePackAmount = icePackAmount;
    }

    public Float getIcePackOptionAmount() {
        return icePackOptionAmount;
    }

    public void setIcePackOptionAmount(Float icePackOptionAmount) {
        this.icePackOptionAmount = icePackOptionAmount;
    }

    public List<CarrierService> getCarrierServices() {
        return carrierServices;
    }

    public void setCarrierServices(List<CarrierService> carrierServices) {
        this.carrierServices = carrierServices;
    }

    public String getCarrierServiceSystemId() {
        return carrierServiceSystemId;
    }

    public void setCarrierServiceSystemId(String carrierServiceSystemId) {
        this.carrierServiceSystemId = carrierServiceSystemId;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    /** To-one relationship, resolved on first access. */
    public Merchant getMerchant() {
        // Compared with the key the cache was filled for: after setMerchantId(7) on a cart cached
        // for merchant 5, the keys differ and merchant 7 is loaded.
        long __key = this.merchantId;
        if (merchant__resolvedKey == null || !merchant__resolvedKey.equals(__key)) {
            // The session is needed only when a load is required, so a cart whose merchant is
            // already resolved returns it even while detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MerchantDao targetDao = daoSession.getMerchantDao();
            // load may return null when no merchant row has this id; that null is cached for this
            // key just like a found merchant.
            Merchant merchantNew = targetDao.load(__key);
            // Only the cache update is locked and the load itself runs unlocked, so two threads
            // may both load, and the last one to write wins.
            synchronized (this) {
                merchant = merchantNew;
                merchant__resolvedKey = __key;
            }
        }
        // Returns the cached merchant, which is null if the last load found no row.
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        synchronized (this) {
            // The field is assigned before the null check, so a null argument clears the cached
            // merchant and then throws, leaving merchantId and merchant__resolvedKey as they were.
            this.merchant = merchant;
            if (merchant == null) {
                throw new DaoException("To-one property 'merchantId' has not-null constraint; cannot set to-one to null");
            }
            // Copies the merchant's id into the foreign key and marks the cache as resolved for
            // it, so the next getMerchant returns this object without loading.
            merchantId = merchant.getId();
            merchant__resolvedKey = merchantId;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached cart cannot delete itself; it must first be attached through a DAO of the
        // session.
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
        // Writes the current field values back to the cart's row, found by its id.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Replaces the field values with those stored in the cart's row, discarding unsaved
        // changes.
        myDao.refresh(this);
    }

}

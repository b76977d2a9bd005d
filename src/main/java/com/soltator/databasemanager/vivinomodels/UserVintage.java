/*
 * Holds one user vintage record: its scalar columns, its foreign keys, and lazily loaded to-one
 * relations to Vintage, Price, Place, Review, DrinkingWindow, LabelScan and Corrections. Each
 * relation getter compares the current key field with the key it last resolved; on first use or a
 * mismatch, it loads the target through the DaoSession and caches the object and key together.
 * Each relation setter writes the object, the key field and the resolved key at once. The session
 * and the entity's own DAO come from __setDaoSession. While no session is set, relation getters
 * that need to load throw DaoException, and so do delete, refresh and update.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.Date;

public class UserVintage implements Serializable {
    /**
     * Only non-transient fields are serialized. The session, the DAO and the resolved-key caches
     * are dropped, so a deserialized instance is detached and its relation getters need a session
     * again before they can load.
     */
    private static final long serialVersionUID = 1113472456722776147L;

    private Long id;

    private Long vintage_id;

    private Long price_id;

    private Long scan_location_id;

    private Date created_at;

    private int cellar_count;

    private String personal_note;

    private Date wishlisted_at;

    private Long review_id;

    private Long drinking_window_id;

    /**
     * A primitive long, so the LabelScan link can never be null; setLabelScan refuses null for the
     * same reason.
     */
    private long local_label_id;

    private Date cellared_at;

    private long user_id;

    private Date scanned_at;

    private Date updated_at;

    /**
     * Also serves as the key under which getLocal_corrections looks up the Corrections row, and
     * setLocal_corrections overwrites it.
     */
    private Long local_id;

    private Vintage local_vintage;

    private Price local_price;

    private Place place;

    private Review local_review;

    private DrinkingWindow drinkingWindow;

    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient UserVintageDao myDao;
    /**
     * Each resolved-key field records the key its cached relation was loaded for. Null means not
     * resolved yet, and a value different from the current key field forces a reload.
     */
    private transient Long local_vintage__resolvedKey;
    private transient Long local_price__resolvedKey;
    private transient Long place__resolvedKey;
    private transient Long local_review__resolvedKey;
    private transient Long drinkingWindow__resolvedKey;

    private Corrections local_corrections;
    private transient Long local_corrections__resolvedKey;

    private LabelScan labelScan;
    private transient Long labelScan__resolvedKey;

    /**
     * Fills only the column fields. Every relation cache starts unresolved, so the first getter
     * call on each relation loads it.
     */
    public UserVintage(Long local_id, Long id, Long vintage_id, Long price_id,
            Long scan_location_id, Date created_at, int cellar_count,
            String personal_note, Date wishlisted_at, Long review_id,
            Long drinking_window_id, long local_label_id, Date cellared_at,
            long user_id, Date scanned_at, Date updated_at) {
        this.local_id = local_id;
        this.id = id;
        this.vintage_id = vintage_id;
        this.price_id = price_id;
        this.scan_location_id = scan_location_id;
        this.created_at = created_at;
        this.cellar_count = cellar_count;
        this.personal_note = personal_note;
        this.wishlisted_at = wishlisted_at;
        this.review_id = review_id;
        this.drinking_window_id = drinking_window_id;
        this.local_label_id = local_label_id;
        this.cellared_at = cellared_at;
        this.user_id = user_id;
        this.scanned_at = scanned_at;
        this.updated_at = updated_at;
    }

    /**
     * Leaves every field at its default, with relations unresolved and no session attached.
     */
    public UserVintage() {
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return this.id;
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

    public Long getPrice_id() {
        return price_id;
    }

    public void setPrice_id(Long price_id) {
        this.price_id = price_id;
    }

    public Long getScan_location_id() {
        return scan_location_id;
    }

    public void setScan_location_id(Long scan_location_id) {
        this.scan_location_id = scan_location_id;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public int getCellar_count() {
        return cellar_count;
    }

    public void setCellar_count(int cellar_count) {
        this.cellar_count = cellar_count;
    }

    public String getPersonal_note() {
        return personal_note;
    }

    public void setPersonal_note(String personal_note) {
        this.personal_note = personal_note;
    }

    public Date getWishlisted_at() {
        return wishlisted_at;
    }

    public void setWishlisted_at(Date wishlisted_at) {
        this.wishlisted_at = wishlisted_at;
    }

    public Long getReview_id() {
        return review_id;
    }

    public void setReview_id(Long review_id) {
        this.review_id = review_id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public LabelScan getLabelScan() {
        // The key is a primitive, so it is always present; boxing it lets equals compare it with
        // the cached Long. Example: with a cached key of 5 and local_label_id changed to 7, the
        // next call loads LabelScan 7.
        long __key = this.local_label_id;
        if (labelScan__resolvedKey == null
                || !labelScan__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            LabelScanDao targetDao = daoSession.getLabelScanDao();
            // The load runs outside the lock. Only the object and its key are assigned together
            // under synchronized, so other threads never see one updated without the other.
            LabelScan labelScanNew = targetDao.load(__key);
            synchronized (this) {
                labelScan = labelScanNew;
                labelScan__resolvedKey = __key;
            }
        }
        return labelScan;
    }

    public void setLabelScan(LabelScan labelScan) {
        // The column behind local_label_id is non-null, so clearing this relation is refused
        // rather than written.
        if (labelScan == null) {
            throw new DaoException(
                    "To-one property 'local_label_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.labelScan = labelScan;
            // The link uses the scan's local id. The resolved key is set to the same value, so the
            // next get returns this object without a load.
            local_label_id = labelScan.getLocal_id();
            labelScan__resolvedKey = local_label_id;
        }
    }

    public Date getCellared_at() {
        return cellared_at;
    }

    public void setCellared_at(Date cellared_at) {
        this.cellared_at = cellared_at;
    }

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    public long getLocal_label_id() {
        return local_label_id;
    }

    public void setLocal_label_id(long local_label_id) {
        this.local_label_id = local_label_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public Date getScanned_at() {
        return scanned_at;
    }

    public void setScanned_at(Date scanned_at) {
        this.scanned_at = scanned_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Vintage getLocal_vintage() {
        // vintage_id can be null. A null key leaves the resolved key null, so the lookup repeats
        // on every call until a key is set.
        Long __key = this.vintage_id;
        if (local_vintage__resolvedKey == null
                || !local_vintage__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage local_vintageNew = targetDao.load(__key);
            synchronized (this) {
                local_vintage = local_vintageNew;
                local_vintage__resolvedKey = __key;
            }
        }
        return local_vintage;
    }

    public void setLocal_vintage(Vintage local_vintage) {
        synchronized (this) {
            this.local_vintage = local_vintage;
            // Passing null clears vintage_id as well; otherwise the vintage is linked by its
            // getId.
            vintage_id = local_vintage == null ? null : local_vintage.getId();
            local_vintage__resolvedKey = vintage_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Price getLocal_price() {
        Long __key = this.price_id;
        if (local_price__resolvedKey == null
                || !local_price__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_price = local_priceNew;
                local_price__resolvedKey = __key;
            }
        }
        return local_price;
    }

    public void setLocal_price(Price local_price) {
        synchronized (this) {
            this.local_price = local_price;
            // The price is linked by its getId.
            price_id = local_price == null ? null : local_price.getId();
            local_price__resolvedKey = price_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Place getPlace() {
        Long __key = this.scan_location_id;
        if (place__resolvedKey == null
                || !place__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            PlaceDao targetDao = daoSession.getPlaceDao();
            Place placeNew = targetDao.load(__key);
            synchronized (this) {
                place = placeNew;
                place__resolvedKey = __key;
            }
        }
        return place;
    }

    public void setPlace(Place place) {
        synchronized (this) {
            this.place = place;
            // The place is linked through its local id, so scan_location_id holds Place's local
            // id.
            scan_location_id = place == null ? null : place.getLocal_id();
            place__resolvedKey = scan_location_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Review getLocal_review() {
        Long __key = this.review_id;
        if (local_review__resolvedKey == null
                || !local_review__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            Review local_reviewNew = targetDao.load(__key);
            synchronized (this) {
                local_review = local_reviewNew;
                local_review__resolvedKey = __key;
            }
        }
        return local_review;
    }

    public void setLocal_review(Review local_review) {
        synchronized (this) {
            this.local_review = local_review;
            // The review is linked by its local id, like Place and LabelScan.
            review_id = local_review == null ? null
                    : local_review.getLocal_id();
            local_review__resolvedKey = review_id;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public DrinkingWindow getDrinkingWindow() {
        Long __key = this.drinking_window_id;
        if (drinkingWindow__resolvedKey == null
                || !drinkingWindow__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            DrinkingWindowDao targetDao = daoSession.getDrinkingWindowDao();
            DrinkingWindow drinkingWindowNew = targetDao.load(__key);
            synchronized (this) {
                drinkingWindow = drinkingWindowNew;
                drinkingWindow__resolvedKey = __key;
            }
        }
        return drinkingWindow;
    }

    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        synchronized (this) {
            this.drinkingWindow = drinkingWindow;
            // The drinking window is linked by its getId.
            drinking_window_id = drinkingWindow == null ? null
                    : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /**
     * Deletes this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a detached entity cannot delete, refresh or
        // update itself.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Updates this entity through its DAO.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, clearing both the session and the DAO.
        myDao = daoSession != null ? daoSession.getUserVintageDao() : null;
    }

    public Corrections getLocal_corrections() {
        // Keyed by this entity's own local_id rather than by a separate foreign key field.
        Long __key = this.local_id;
        if (local_corrections__resolvedKey == null
                || !local_corrections__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException(
                        "Entity is detached from DAO context");
            }
            CorrectionsDao targetDao = daoSession.getCorrectionsDao();
            Corrections local_corrections_tmp = targetDao.load(__key);
            synchronized (this) {
                local_corrections = local_corrections_tmp;
                local_corrections__resolvedKey = __key;
            }
        }
        return local_corrections;
    }

    public void setLocal_corrections(Corrections local_corrections) {
        synchronized (this) {
            this.local_corrections = local_corrections;
            // This overwrites the entity's own local_id with the corrections' user vintage id, or
            // with null when clearing, so it changes this entity's key.
            local_id = local_corrections == null ? null
                    : local_corrections.getUserVintageId();
            local_corrections__resolvedKey = local_id;
        }
    }
}

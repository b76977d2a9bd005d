/*
 * Vintage is a database entity holding one vintage's column values plus lazily loaded links to
 * related rows, reached through a greenDAO DaoSession that __setDaoSession attaches. To-one
 * getters compare a cached resolved key with the current key field and reload through the target
 * DAO when they differ. To-many getters query once by this vintage's id and keep the list until
 * the matching reset method sets it back to null. To-one setters write both the related object and
 * its key, and several of them overwrite the vintage's own id. delete, refresh, update and any
 * getter that must query need an attached session, otherwise they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.RatingsDistribution;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization skips the transient session, DAO and resolved-key fields, so a deserialized
 * Vintage is detached with every resolved key null. It behaves that way until __setDaoSession is
 * called again.
 */
public class Vintage implements Serializable {

    /**
     * Primary key of the vintage. It is also the lookup key for cellarHistory, local_statistics,
     * priceAvailability, vintageRanking and wineFacts, and the argument of every to-many query.
     */
    private long id;
    private String seo_name;
    private String year;
    private String name;
    private String description;
    /**
     * Key for wineImage. setWineImage fills it from the image's location rather than from a
     * numeric id.
     */
    private String image_id;
    /**
     * Key for local_wine. Because it is a primitive long it cannot be null, which is why
     * setLocal_wine rejects a null wine.
     */
    private long wine_id;
    /**
     * Boxed, so it may be null. setDrinkingWindow(null) stores null here, leaving the vintage
     * without a drinking window key.
     */
    private Long drinking_window_id;
    /**
     * Nullable key for local_verified_price, cleared to null by setLocal_verified_price(null).
     */
    private Long verified_price_id;
    /**
     * Plain value passed through the constructor and setter; no DAO lookup is tied to it.
     */
    private RatingsDistribution ratings_distribution;
    private String winemaker;
    private WineFacts wineFacts;
    private CellarHistory cellarHistory;
    private DrinkingWindow drinkingWindow;
    private WineImage wineImage;
    /**
     * The to-many list fields below are null until first requested, and null again after their
     * reset method runs.
     */
    private List<Award> awardList;
    private VintageStatistics local_statistics;
    private Wine local_wine;
    private List<GrapeToVintage> grapeCompositionList;
    private PriceAvailability priceAvailability;
    private List<WineCriticReview> wineCriticReviewList;
    private List<Grape> grapeList;
    private VintageRanking vintageRanking;
    private List<Review> reviewList;
    private List<VintageTopListRanking> vintageTopListRankingList;
    private List<Review> wineryReviews;
    private Price local_verified_price;
    private List<UserVintage> userVintageList;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient VintageDao myDao;

    /**
     * Each resolved-key field records the key that the cached to-one object was loaded for. Null
     * means that relation has not been resolved yet, so the next getter call queries.
     */
    private transient String wineImage__resolvedKey;

    private transient Long drinkingWindow__resolvedKey;

    private transient Long local_statistics__resolvedKey;

    private transient Long local_wine__resolvedKey;

    private transient Long cellarHistory__resolvedKey;

    private transient Long wineFacts__resolvedKey;

    private transient Long priceAvailability__resolvedKey;

    private transient Long vintageRanking__resolvedKey;

    private transient Long local_verified_price__resolvedKey;

    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1113472456722776147L;

    /**
     * Leaves id and wine_id at 0 and every reference field null, with no session attached.
     */
    public Vintage() {
    }

    /**
     * Sets column values only. No session is attached and all resolved keys stay null, so the
     * first call to each relation getter loads from the DAO.
     */
    public Vintage(long id, String seo_name, String year, String name, String description, String image_id, long wine_id, Long drinking_window_id, Long verified_price_id, RatingsDistribution ratings_distribution, String winemaker) {
        this.id = id;
        this.seo_name = seo_name;
        this.year = year;
        this.name = name;
        this.description = description;
        this.image_id = image_id;
        this.wine_id = wine_id;
        this.drinking_window_id = drinking_window_id;
        this.verified_price_id = verified_price_id;
        this.ratings_distribution = ratings_distribution;
        this.winemaker = winemaker;
    }

    /**
     * Both fields are derived from the one argument, so passing null detaches the entity from
     * session and DAO together.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVintageDao() : null;
    }

    /**
     * Requires an attached session; a Vintage built by hand or deserialized throws here until
     * __setDaoSession is called.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Award> getAwardList() {
        // The check is done twice. The query runs outside the lock, and the second null check
        // inside the lock keeps whichever list was stored first when two threads race, so the
        // other result is discarded and callers share one list.
        if (awardList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AwardDao targetDao = daoSession.getAwardDao();
            // Queries awards by this vintage's current id. Changing id later does not refresh an
            // already cached list; resetAwardList must be called for that.
            List<Award> awardListNew = targetDao._queryVintage_AwardList(id);
            synchronized (this) {
                if (awardList == null) {
                    awardList = awardListNew;
                }
            }
        }
        return awardList;
    }

    /** To-one relationship, resolved on first access. */
    public CellarHistory getCellarHistory() {
        // CellarHistory is keyed by the vintage's own id, so the two rows share a key value.
        long __key = this.id;
        // The cache is reused only while the stored key equals the current id. Example: resolved
        // for id 5, then setId(7), and the next call loads key 7.
        if (cellarHistory__resolvedKey == null || !cellarHistory__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CellarHistoryDao targetDao = daoSession.getCellarHistoryDao();
            // The resolved key is set even if load yields null, so a missing row is not queried
            // again until the key changes.
            CellarHistory cellarHistoryNew = targetDao.load(__key);
            synchronized (this) {
                cellarHistory = cellarHistoryNew;
            	// The object and its key are assigned under the same lock so another synchronized
            	// caller never sees one updated without the other.
            	cellarHistory__resolvedKey = __key;
            }
        }
        return cellarHistory;
    }

    public String getDescription() {
        return description;
    }

    /** To-one relationship, resolved on first access. */
    public DrinkingWindow getDrinkingWindow() {
        // The key comes from the nullable drinking_window_id. When it is null the resolved key is
        // stored as null, so the null check above sends every later call back to the DAO.
        Long __key = this.drinking_window_id;
        if (drinkingWindow__resolvedKey == null || !drinkingWindow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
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

    public Long getDrinking_window_id() {
        return drinking_window_id;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<GrapeToVintage> getGrapeCompositionList() {
        if (grapeCompositionList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeToVintageDao targetDao = daoSession.getGrapeToVintageDao();
            // Same lazy pattern as getAwardList, using the grape-composition query for this id.
            List<GrapeToVintage> grapeCompositionListNew = targetDao._queryVintage_GrapeCompositionList(id);
            synchronized (this) {
                if (grapeCompositionList == null) {
                    grapeCompositionList = grapeCompositionListNew;
                }
            }
        }
        return grapeCompositionList;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // Same lazy pattern, with its own cache separate from grapeCompositionList, so
            // resetting one list does not clear the other.
            List<Grape> grapeListNew = targetDao._queryVintage_GrapeList(id);
            synchronized (this) {
                if (grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    public long getId() {
        return id;
    }

    public String getImage_id() {
        return image_id;
    }

    /** To-one relationship, resolved on first access. */
    public VintageStatistics getLocal_statistics() {
        // VintageStatistics is looked up by the vintage's own id, like cellarHistory.
        long __key = this.id;
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageStatisticsDao targetDao = daoSession.getVintageStatisticsDao();
            VintageStatistics local_statisticsNew = targetDao.load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
            	local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    /** To-one relationship, resolved on first access. */
    public Price getLocal_verified_price() {
        // Keyed by the nullable verified_price_id. Changing that id through setVerified_price_id
        // makes the next call reload.
        Long __key = this.verified_price_id;
        if (local_verified_price__resolvedKey == null || !local_verified_price__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price local_verified_priceNew = targetDao.load(__key);
            synchronized (this) {
                local_verified_price = local_verified_priceNew;
            	local_verified_price__resolvedKey = __key;
            }
        }
        return local_verified_price;
    }

    /** To-one relationship, resolved on first access. */
    public Wine getLocal_wine() {
        // The primitive wine_id is boxed for the equals comparison against the Long resolved key.
        long __key = this.wine_id;
        if (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineDao targetDao = daoSession.getWineDao();
            Wine local_wineNew = targetDao.load(__key);
            synchronized (this) {
                local_wine = local_wineNew;
            	local_wine__resolvedKey = __key;
            }
        }
        return local_wine;
    }

    public String getName() {
        return name;
    }

    /** To-one relationship, resolved on first access. */
    public PriceAvailability getPriceAvailability() {
        // PriceAvailability is looked up by the vintage's own id.
        long __key = this.id;
        if (priceAvailability__resolvedKey == null || !priceAvailability__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceAvailabilityDao targetDao = daoSession.getPriceAvailabilityDao();
            PriceAvailability priceAvailabilityNew = targetDao.load(__key);
            synchronized (this) {
                priceAvailability = priceAvailabilityNew;
            	priceAvailability__resolvedKey = __key;
            }
        }
        return priceAvailability;
    }

    public RatingsDistribution getRatings_distribution() {
        return ratings_distribution;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Review> getReviewList() {
        if (reviewList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            // Loads reviews linked to this vintage. getWineryReviews uses the same ReviewDao with
            // a different query and keeps a separate cache.
            List<Review> reviewListNew = targetDao._queryVintage_ReviewList(id);
            synchronized (this) {
                if (reviewList == null) {
                    reviewList = reviewListNew;
                }
            }
        }
        return reviewList;
    }

    public String getSeo_name() {
        return seo_name;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<UserVintage> getUserVintageList() {
        if (userVintageList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            // Same lazy pattern, querying user-vintage rows for this id.
            List<UserVintage> userVintageListNew = targetDao._queryVintage_UserVintageList(id);
            synchronized (this) {
                if (userVintageList == null) {
                    userVintageList = userVintageListNew;
                }
            }
        }
        return userVintageList;
    }

    public Long getVerified_price_id() {
        return verified_price_id;
    }

    /** To-one relationship, resolved on first access. */
    public VintageRanking getVintageRanking() {
        // VintageRanking is looked up by the vintage's own id.
        long __key = this.id;
        if (vintageRanking__resolvedKey == null || !vintageRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageRankingDao targetDao = daoSession.getVintageRankingDao();
            VintageRanking vintageRankingNew = targetDao.load(__key);
            synchronized (this) {
                vintageRanking = vintageRankingNew;
            	vintageRanking__resolvedKey = __key;
            }
        }
        return vintageRanking;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<VintageTopListRanking> getVintageTopListRankingList() {
        if (vintageTopListRankingList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageTopListRankingDao targetDao = daoSession.getVintageTopListRankingDao();
            // Same lazy pattern, querying top-list rankings for this id.
            List<VintageTopListRanking> vintageTopListRankingListNew = targetDao._queryVintage_VintageTopListRankingList(id);
            synchronized (this) {
                if (vintageTopListRankingList == null) {
                    vintageTopListRankingList = vintageTopListRankingListNew;
                }
            }
        }
        return vintageTopListRankingList;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<WineCriticReview> getWineCriticReviewList() {
        if (wineCriticReviewList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineCriticReviewDao targetDao = daoSession.getWineCriticReviewDao();
            // Same lazy pattern, querying critic reviews for this id.
            List<WineCriticReview> wineCriticReviewListNew = targetDao._queryVintage_WineCriticReviewList(id);
            synchronized (this) {
                if (wineCriticReviewList == null) {
                    wineCriticReviewList = wineCriticReviewListNew;
                }
            }
        }
        return wineCriticReviewList;
    }

    /** To-one relationship, resolved on first access. */
    public WineFacts getWineFacts() {
        // WineFacts is looked up by the vintage's own id.
        long __key = this.id;
        if (wineFacts__resolvedKey == null || !wineFacts__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineFactsDao targetDao = daoSession.getWineFactsDao();
            WineFacts wineFactsNew = targetDao.load(__key);
            synchronized (this) {
                wineFacts = wineFactsNew;
            	wineFacts__resolvedKey = __key;
            }
        }
        return wineFacts;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        // The key is the string image_id rather than a number, matching what setWineImage stores.
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
            	wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    public long getWine_id() {
        return wine_id;
    }

    public String getWinemaker() {
        return winemaker;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<Review> getWineryReviews() {
        if (wineryReviews == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            // Separate query and separate field from reviewList, so each must be reset on its own.
            List<Review> wineryReviewsNew = targetDao._queryVintage_WineryReviews(id);
            synchronized (this) {
                if (wineryReviews == null) {
                    wineryReviews = wineryReviewsNew;
                }
            }
        }
        return wineryReviews;
    }

    public String getYear() {
        return year;
    }

    /**
     * Requires an attached session. The cached to-many lists held in this object are not cleared
     * here; use the reset methods for that.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAwardList() {
        // Synchronized on this, the same monitor the getters use when assigning, so a reset cannot
        // interleave with a store. The next getAwardList call queries again.
        awardList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeCompositionList() {
        grapeCompositionList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetReviewList() {
        reviewList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetUserVintageList() {
        userVintageList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVintageTopListRankingList() {
        vintageTopListRankingList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineCriticReviewList() {
        wineCriticReviewList = null;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineryReviews() {
        wineryReviews = null;
    }

    /** Sets a to-one relationship together with its key. */
    public void setCellarHistory(CellarHistory cellarHistory) {
        // id is a primitive long and cannot take a null key, so null is refused before anything
        // changes.
        if (cellarHistory == null) {
          throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.cellarHistory = cellarHistory;
            // This overwrites the vintage's own primary key with the cellar history's vintage_id.
            // Example: vintage_id 42 sets id to 42. The other id-keyed relations then reload on
            // their next get, because their resolved keys no longer match.
            id = cellarHistory.getVintage_id();
            cellarHistory__resolvedKey = id;
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Sets a to-one relationship together with its key. */
    public void setDrinkingWindow(DrinkingWindow drinkingWindow) {
        synchronized (this) {
            this.drinkingWindow = drinkingWindow;
            // A null drinking window clears the key, and the resolved key is set to match.
            drinking_window_id = drinkingWindow == null ? null : drinkingWindow.getId();
            drinkingWindow__resolvedKey = drinking_window_id;
        }
    }

    /**
     * Does not touch drinkingWindow__resolvedKey. The next getDrinkingWindow sees the mismatch and
     * reloads.
     */
    public void setDrinking_window_id(Long drinking_window_id) {
        this.drinking_window_id = drinking_window_id;
    }

    /**
     * Makes every id-keyed to-one relation reload on its next get. Cached to-many lists are kept
     * until they are reset.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    /** Sets a to-one relationship together with its key. */
    public void setLocal_statistics(VintageStatistics local_statistics) {
        if (local_statistics == null) {
          throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_statistics = local_statistics;
            // Copies the statistics object's own id into the vintage's id, so both rows share that
            // key.
            id = local_statistics.getId();
            local_statistics__resolvedKey = id;
        }
    }

    /** Sets a to-one relationship together with its key. */
    public void setLocal_verified_price(Price local_verified_price) {
        synchronized (this) {
            this.local_verified_price = local_verified_price;
            // A null price clears verified_price_id, and the resolved key is set to match.
            verified_price_id = local_verified_price == null ? null : local_verified_price.getId();
            local_verified_price__resolvedKey = verified_price_id;
        }
    }

    /** Sets a to-one relationship together with its key. */
    public void setLocal_wine(Wine local_wine) {
        if (local_wine == null) {
          throw new DaoException("To-one property 'wine_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_wine = local_wine;
            // wine_id and the resolved key become the wine's id, so getLocal_wine returns this
            // object without querying.
            wine_id = local_wine.getId();
            local_wine__resolvedKey = wine_id;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Sets a to-one relationship together with its key. */
    public void setPriceAvailability(PriceAvailability priceAvailability) {
        if (priceAvailability == null) {
          throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.priceAvailability = priceAvailability;
            // Takes the key from getVintageId, which also replaces the vintage's primary key.
            id = priceAvailability.getVintageId();
            priceAvailability__resolvedKey = id;
        }
    }

    public void setRatings_distribution(RatingsDistribution ratings_distribution) {
        this.ratings_distribution = ratings_distribution;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public void setVerified_price_id(Long verified_price_id) {
        this.verified_price_id = verified_price_id;
    }

    /** Sets a to-one relationship together with its key. */
    public void setVintageRanking(VintageRanking vintageRanking) {
        if (vintageRanking == null) {
          throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.vintageRanking = vintageRanking;
            // Copies the ranking's id into the vintage's id, changing the key for every id-based
            // relation.
            id = vintageRanking.getId();
            vintageRanking__resolvedKey = id;
        }
    }

    /** Sets a to-one relationship together with its key. */
    public void setWineFacts(WineFacts wineFacts) {
        if (wineFacts == null) {
          throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineFacts = wineFacts;
            // Takes the key from getVintage_id, which also replaces the vintage's primary key.
            id = wineFacts.getVintage_id();
            wineFacts__resolvedKey = id;
        }
    }

    /** Sets a to-one relationship together with its key. */
    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The image's location becomes image_id, and a null image clears it.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /**
     * Leaves the cached wine in place, but the next getLocal_wine sees the changed key and
     * reloads.
     */
    public void setWine_id(long wine_id) {
        this.wine_id = wine_id;
    }

    public void setWinemaker(String winemaker) {
        this.winemaker = winemaker;
    }

    public void setYear(String year) {
        this.year = year;
    }

    /**
     * Requires an attached session. Setting fields alone does not write anything to the database
     * until this is called.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

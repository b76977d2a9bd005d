/*
 * Wine is a database entity for one wine row that carries scalar columns and lazily loads its
 * related rows through a DaoSession. __setDaoSession must run first, because every relation getter
 * and the delete, update and refresh methods throw DaoException while the session or its WineDao
 * is null. Each to-one relation caches the loaded object beside the key it was loaded for, and
 * reloads when its key field has changed since then. The key is id for the winery summary,
 * statistics and ranking, and region_id, winery_id, style_id, price_average_id or image_id for the
 * others. To-many lists are queried once by id and kept until their reset method clears them.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.VintageType;
import com.soltator.databasemanager.othermodels.WineSweetness;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, but the session, DAO and resolved-key fields are transient, so a deserialized Wine
 * has null resolved keys and its next relation get tries to reload; with no session reattached
 * that call throws DaoException even though the cached object was serialized.
 */
public class Wine implements Serializable {

    /**
     * Primary key, and also the key used to load lightWinery, local_statistics and wineRanking, so
     * their setters overwrite it.
     */
    private long id;
    private String name;
    private String description;
    private com.soltator.databasemanager.othermodels.WineType type_id;
    /**
     * Foreign key read by getWineStyle; assigning it directly, without setWineStyle, makes the
     * next getWineStyle reload because the cached key no longer matches.
     */
    private Long style_id;
    /**
     * String key read by getWineImage; setWineImage fills it from the image's location.
     */
    private String image_id;
    private Long region_id;
    private Long winery_id;
    private Long price_average_id;
    private Boolean non_vintage;
    /**
     * The getter returns this same list, not a copy, so changes a caller makes to it change the
     * entity.
     */
    private ArrayList<String> vintage_mask;
    private VintageType vintage_type;
    private WineSweetness sweetness_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineDao myDao;

    private LightWinery lightWinery;
    /**
     * Key the cached lightWinery was loaded or set for; null means never resolved, and every
     * resolved-key field below follows the same rule for its relation.
     */
    private transient Long lightWinery__resolvedKey;

    private WineStatistics local_statistics;
    private transient Long local_statistics__resolvedKey;

    private Region local_region;
    private transient Long local_region__resolvedKey;

    private Winery local_winery;
    private transient Long local_winery__resolvedKey;

    private WineStyle wineStyle;
    private transient Long wineStyle__resolvedKey;

    private WineRanking wineRanking;
    private transient Long wineRanking__resolvedKey;

    private Price price;
    private transient Long price__resolvedKey;

    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    /**
     * Each list stays null until its getter first queries it, and returns to null when its reset
     * method runs.
     */
    private List<Grape> grapeList;
    private List<Vintage> vintageList;
    private List<Review> followingReviews;
    private List<Food> foodList;


    public Wine() {
    }

    public Wine(long id) {
        this.id = id;
    }

    /**
     * Fills only the column fields; the relation caches stay empty and the session stays null
     * until __setDaoSession is called.
     */
    public Wine(long id, String name, String description, com.soltator.databasemanager.othermodels.WineType type_id, Long style_id, String image_id, Long region_id, Long winery_id, Long price_average_id, Boolean non_vintage, ArrayList<String> vintage_mask, VintageType vintage_type, WineSweetness sweetness_id) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.type_id = type_id;
        this.style_id = style_id;
        this.image_id = image_id;
        this.region_id = region_id;
        this.winery_id = winery_id;
        this.price_average_id = price_average_id;
        this.non_vintage = non_vintage;
        this.vintage_mask = vintage_mask;
        this.vintage_type = vintage_type;
        this.sweetness_id = sweetness_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getWineDao() : null;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Review> getFollowingReviews() {
        if (followingReviews == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ReviewDao targetDao = daoSession.getReviewDao();
            // The query runs outside the lock; if two threads race, the first list stored wins and
            // the other thread's result is dropped.
            List<Review> followingReviewsNew = targetDao._queryWine_FollowingReviews(id);
            synchronized (this) {
                if(followingReviews == null) {
                    followingReviews = followingReviewsNew;
                }
            }
        }
        return followingReviews;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFollowingReviews() {
        // Synchronized so clearing cannot interleave with the guarded assignment in
        // getFollowingReviews.
        followingReviews = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Food> getFoodList() {
        if (foodList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FoodDao targetDao = daoSession.getFoodDao();
            // Food rows are found by this wine's id, by the same query-once pattern as the reviews
            // list.
            List<Food> foodListNew = targetDao._queryWine_FoodList(id);
            synchronized (this) {
                if(foodList == null) {
                    foodList = foodListNew;
                }
            }
        }
        return foodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFoodList() {
        foodList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Grape> getGrapeList() {
        if (grapeList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeDao targetDao = daoSession.getGrapeDao();
            // Returns the grapes linked to the current id; calling setId later does not refresh an
            // already loaded list until resetGrapeList runs.
            List<Grape> grapeListNew = targetDao._queryWine_GrapeList(id);
            synchronized (this) {
                if(grapeList == null) {
                    grapeList = grapeListNew;
                }
            }
        }
        return grapeList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeList() {
        grapeList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     */
    public List<Vintage> getVintageList() {
        if (vintageList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            // Vintages are queried by id; the list handed back is the cached instance, so later
            // callers see the same object.
            List<Vintage> vintageListNew = targetDao._queryWine_VintageList(id);
            synchronized (this) {
                if(vintageList == null) {
                    vintageList = vintageListNew;
                }
            }
        }
        return vintageList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVintageList() {
        vintageList = null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public com.soltator.databasemanager.othermodels.WineType getType_id() {
        return type_id;
    }

    public void setType_id(com.soltator.databasemanager.othermodels.WineType type_id) {
        this.type_id = type_id;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public void setStyle_id(Long style_id) {
        this.style_id = style_id;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Long getWinery_id() {
        return winery_id;
    }

    public void setWinery_id(Long winery_id) {
        this.winery_id = winery_id;
    }

    public Long getPrice_average_id() {
        return price_average_id;
    }

    public void setPrice_average_id(Long price_average_id) {
        this.price_average_id = price_average_id;
    }

    public Boolean getNon_vintage() {
        return non_vintage;
    }

    public void setNon_vintage(Boolean non_vintage) {
        this.non_vintage = non_vintage;
    }

    public ArrayList<String> getVintage_mask() {
        return vintage_mask;
    }

    public void setVintage_mask(ArrayList<String> vintage_mask) {
        this.vintage_mask = vintage_mask;
    }

    public VintageType getVintage_type() {
        return vintage_type;
    }

    public void setVintage_type(VintageType vintage_type) {
        this.vintage_type = vintage_type;
    }

    public WineSweetness getSweetness_id() {
        return sweetness_id;
    }

    public void setSweetness_id(WineSweetness sweetness_id) {
        this.sweetness_id = sweetness_id;
    }

    /** To-one relationship, resolved on first access. */
    public LightWinery getLightWinery() {
        long __key = this.id;
        // Reloads whenever id differs from the key last loaded; for example, a cached key of 5
        // with id now 7 triggers a fresh load for 7.
        if (lightWinery__resolvedKey == null || !lightWinery__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LightWineryDao targetDao = daoSession.getLightWineryDao();
            // If load finds nothing, the null result is still cached under this key, so later
            // calls return null without querying until id changes.
            LightWinery lightWineryNew = targetDao.load(__key);
            synchronized (this) {
                lightWinery = lightWineryNew;
            	lightWinery__resolvedKey = __key;
            }
        }
        return lightWinery;
    }

    public void setLightWinery(LightWinery lightWinery) {
        if (lightWinery == null) {
            // The key is the primitive id, which cannot hold null, so clearing this relation is
            // refused.
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.lightWinery = lightWinery;
            // This wine's id takes the winery's id, and the resolved key is set in the same lock
            // so the next get returns this object without a query.
            id = lightWinery.getId();
            lightWinery__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStatistics getLocal_statistics() {
        long __key = this.id;
        // Keyed by id like lightWinery, so a change to id through any setter invalidates this
        // cache too.
        if (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStatisticsDao targetDao = daoSession.getWineStatisticsDao();
            WineStatistics local_statisticsNew = targetDao.load(__key);
            synchronized (this) {
                local_statistics = local_statisticsNew;
            	local_statistics__resolvedKey = __key;
            }
        }
        return local_statistics;
    }

    public void setLocal_statistics(WineStatistics local_statistics) {
        if (local_statistics == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.local_statistics = local_statistics;
            // Overwrites id, which also invalidates the cached lightWinery and wineRanking the
            // next time they are read.
            id = local_statistics.getId();
            local_statistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // When region_id is null, the resolved key is stored as null, so this condition stays true
        // and every call goes back to the DAO.
        if (local_region__resolvedKey == null || !local_region__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region local_regionNew = targetDao.load(__key);
            synchronized (this) {
                local_region = local_regionNew;
            	local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        synchronized (this) {
            this.local_region = local_region;
            // A null region also clears region_id, so this relation is optional, unlike the
            // id-keyed ones.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Winery getLocal_winery() {
        Long __key = this.winery_id;
        // Keyed by winery_id; changing winery_id directly forces a reload on the next call.
        if (local_winery__resolvedKey == null || !local_winery__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryDao targetDao = daoSession.getWineryDao();
            Winery local_wineryNew = targetDao.load(__key);
            synchronized (this) {
                local_winery = local_wineryNew;
            	local_winery__resolvedKey = __key;
            }
        }
        return local_winery;
    }

    public void setLocal_winery(Winery local_winery) {
        synchronized (this) {
            this.local_winery = local_winery;
            // Passing null clears winery_id and caches the null result under a null key.
            winery_id = local_winery == null ? null : local_winery.getId();
            local_winery__resolvedKey = winery_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        Long __key = this.style_id;
        // Like the other nullable keys, a null style_id is looked up again on each call.
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            WineStyle wineStyleNew = targetDao.load(__key);
            synchronized (this) {
                wineStyle = wineStyleNew;
            	wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    public void setWineStyle(WineStyle wineStyle) {
        synchronized (this) {
            this.wineStyle = wineStyle;
            style_id = wineStyle == null ? null : wineStyle.getId();
            wineStyle__resolvedKey = style_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineRanking getWineRanking() {
        long __key = this.id;
        // Shares id with lightWinery and local_statistics, so all three load rows whose primary
        // key equals this wine's id.
        if (wineRanking__resolvedKey == null || !wineRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineRankingDao targetDao = daoSession.getWineRankingDao();
            WineRanking wineRankingNew = targetDao.load(__key);
            synchronized (this) {
                wineRanking = wineRankingNew;
            	wineRanking__resolvedKey = __key;
            }
        }
        return wineRanking;
    }

    public void setWineRanking(WineRanking wineRanking) {
        if (wineRanking == null) {
            throw new DaoException("To-one property 'id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineRanking = wineRanking;
            // Replaces id with the ranking's id, which can differ from the id other id-keyed
            // caches were loaded for.
            id = wineRanking.getId();
            wineRanking__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Price getPrice() {
        Long __key = this.price_average_id;
        // Looks the Price up by price_average_id and caches it until that field changes.
        if (price__resolvedKey == null || !price__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceDao targetDao = daoSession.getPriceDao();
            Price priceNew = targetDao.load(__key);
            synchronized (this) {
                price = priceNew;
            	price__resolvedKey = __key;
            }
        }
        return price;
    }

    public void setPrice(Price price) {
        synchronized (this) {
            this.price = price;
            // A null price clears price_average_id too.
            price_average_id = price == null ? null : price.getId();
            price__resolvedKey = price_average_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        // The key is the image_id string, which setWineImage takes from the image's location.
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

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The location string becomes image_id, which is the key getWineImage loads by.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is only set through __setDaoSession, so an entity built by a constructor and never
        // attached throws here, as update and refresh do below.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

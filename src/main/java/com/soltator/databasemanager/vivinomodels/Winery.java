/*
 * Holds one row of the WINERY table and resolves related records lazily through a DaoSession. Five
 * to-one relations work the same way. wineImage and backgroundImage are found by looking up
 * image_id and background_image_id in the WineImage DAO. local_region uses region_id, wineryGroup
 * uses winery_group_id, and wineryStatistics uses the winery's own id. Each getter caches the
 * loaded object together with the key it used, and loads again only when the key has changed. Each
 * setter updates the object, the key field and the cached key together. The session comes from
 * __setDaoSession, which WineryDao.attachEntity calls, and every relation getter and active method
 * throws DaoException while it is absent.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.WineryReviewStatus;
import android.net.Uri;

/**
 * Entity mapped to table "WINERY".
 */
public class Winery implements java.io.Serializable {

    /**
     * Serves both as the primary key and as the lookup key for wineryStatistics, so
     * setWineryStatistics can change it.
     */
    private Long id;
    private String name;
    private String seo_name;
    private String description;
    private String winemaker;
    private String twitter;
    private Double latitude;
    private Double longitude;
    /**
     * Persisted by WineryDao as a JSON string.
     */
    private Address address;
    /**
     * Persisted by WineryDao as the enum constant's name.
     */
    private WineryReviewStatus review_status;
    private Integer status;
    /**
     * Persisted by WineryDao as the Uri's string form.
     */
    private Uri backgroundVideo;
    /**
     * Compared against WineImage locations: setWineImage fills it from the image's getLocation().
     */
    private String image_id;
    private String background_image_id;
    private Long region_id;
    private Long winery_group_id;
    private WineImage wineImage;
    /**
     * Transient, like daoSession, so after deserialization it is null and the next getWineImage
     * call reloads. That call needs a session to be set again first.
     */
    private transient String wineImage__resolvedKey;
    private WineImage backgroundImage;
    private transient String backgroundImage__resolvedKey;
    private Region local_region;
    /**
     * Long, so it is compared with equals against region_id, not by reference.
     */
    private transient Long local_region__resolvedKey;
    private WineryGroup wineryGroup;
    private transient Long wineryGroup__resolvedKey;
    private WineryStatistics wineryStatistics;
    private transient Long wineryStatistics__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineryDao myDao;

    public Winery() {
    }

    public Winery(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the WINERY column order, which WineryDao.readEntity relies on. The
     * cached related objects start empty.
     */
    public Winery(Long id, String name, String seo_name, String description, String winemaker, String twitter, Double latitude, Double longitude, Address address, WineryReviewStatus review_status, Integer status, Uri backgroundVideo, String image_id, String background_image_id, Long region_id, Long winery_group_id) {
        this.id = id;
        this.name = name;
        this.seo_name = seo_name;
        this.description = description;
        this.winemaker = winemaker;
        this.twitter = twitter;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.review_status = review_status;
        this.status = status;
        this.backgroundVideo = backgroundVideo;
        this.image_id = image_id;
        this.background_image_id = background_image_id;
        this.region_id = region_id;
        this.winery_group_id = winery_group_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null and delete, update and refresh then
        // throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineryDao() : null;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWinemaker() {
        return winemaker;
    }

    public void setWinemaker(String winemaker) {
        this.winemaker = winemaker;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public WineryReviewStatus getReview_status() {
        return review_status;
    }

    public void setReview_status(WineryReviewStatus review_status) {
        this.review_status = review_status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Uri getBackgroundVideo() {
        return backgroundVideo;
    }

    public void setBackgroundVideo(Uri backgroundVideo) {
        this.backgroundVideo = backgroundVideo;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        this.region_id = region_id;
    }

    public Long getWinery_group_id() {
        return winery_group_id;
    }

    public void setWinery_group_id(Long winery_group_id) {
        this.winery_group_id = winery_group_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        // The key is read once, so the lookup and the cached key always refer to the same value.
        String __key = this.image_id;
        // Reloads when nothing is cached yet or the key changed. For example, after resolving
        // image "a", a call to setImage_id("b") makes the next call load "b". While image_id is
        // null, the cached key stays null, so every call goes back to the DAO and needs a session.
        if (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage wineImageNew = targetDao.load(__key);
            // The lock keeps the cached object and its key consistent for other threads. The load
            // itself happens outside the lock.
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
            // A null image clears image_id, so the relation is removed when the winery is next
            // updated.
            image_id = wineImage == null ? null : wineImage.getLocation();
            // Matching the cached key to the new id stops the next get from reloading and
            // replacing the object just set.
            wineImage__resolvedKey = image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        if (backgroundImage__resolvedKey == null || !backgroundImage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            WineImage backgroundImageNew = targetDao.load(__key);
            synchronized (this) {
                backgroundImage = backgroundImageNew;
                backgroundImage__resolvedKey = __key;
            }
        }
        return backgroundImage;
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // Same lazy check as the image relations, comparing Long keys with equals.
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
            // Takes the region's id, or clears region_id for a null region.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineryGroup getWineryGroup() {
        Long __key = this.winery_group_id;
        if (wineryGroup__resolvedKey == null || !wineryGroup__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryGroupDao targetDao = daoSession.getWineryGroupDao();
            WineryGroup wineryGroupNew = targetDao.load(__key);
            synchronized (this) {
                wineryGroup = wineryGroupNew;
                wineryGroup__resolvedKey = __key;
            }
        }
        return wineryGroup;
    }

    public void setWineryGroup(WineryGroup wineryGroup) {
        synchronized (this) {
            this.wineryGroup = wineryGroup;
            // The group's id becomes winery_group_id, and a null group clears it.
            winery_group_id = wineryGroup == null ? null : wineryGroup.getId();
            wineryGroup__resolvedKey = winery_group_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public WineryStatistics getWineryStatistics() {
        // The statistics record shares the winery's own key, so it is looked up by id rather than
        // by a separate foreign key.
        Long __key = this.id;
        if (wineryStatistics__resolvedKey == null || !wineryStatistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineryStatisticsDao targetDao = daoSession.getWineryStatisticsDao();
            WineryStatistics wineryStatisticsNew = targetDao.load(__key);
            synchronized (this) {
                wineryStatistics = wineryStatisticsNew;
                wineryStatistics__resolvedKey = __key;
            }
        }
        return wineryStatistics;
    }

    public void setWineryStatistics(WineryStatistics wineryStatistics) {
        synchronized (this) {
            this.wineryStatistics = wineryStatistics;
            // This overwrites the winery's own id with the statistics id. A null argument clears
            // the key, so a later update or delete no longer targets the row that was loaded.
            id = wineryStatistics == null ? null : wineryStatistics.getId();
            wineryStatistics__resolvedKey = id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Throws when no session was attached, for example for a winery built with a constructor
        // and never inserted or loaded.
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

/*
 * Holds a user profile row and lazily resolves the records linked to it: two images, a
 * relationship, statistics and a last activity. Each relation getter compares a cached "resolved
 * key" with the current foreign key, loads through the attached DaoSession only when they differ,
 * and throws DaoException when the entity is detached. Each relation setter stores the object,
 * rewrites the matching foreign key and records it as resolved, so the next get does not reload.
 * __setDaoSession must be called before relation getters or delete/update/refresh are used.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.othermodels.UserRanking;
import com.soltator.databasemanager.othermodels.UserVisibility;

import analytics.CartAdapter;

import java.io.Serializable;

/**
 * Entity mapped to table "USER".
 */
public class User implements Serializable {

    private Long id;
    private String seo_name;
    private  String alias;
    private  String bio;
    private  String website;
    private  String image_id;
    /**
     * Primitive, so it defaults to false when the no-argument constructor is used.
     */
    private boolean is_featured;
    private  Address address;
    private  Integer purchase_order_count;
    private  UserVisibility visibility;
    private  UserRanking ranking;
    private String background_image_id;
    private Long lastActivityId;
    private String language;
    private static final long serialVersionUID = 1116472456722776147L;
    
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserDao myDao;

    /**
     * The cached image is serialized, but its resolved key is transient. After deserialization the
     * next getWineImage call therefore reloads it and needs an attached session.
     */
    private WineImage wineImage;
    private transient String wineImage__resolvedKey;

    private WineImage backgroundImage;
    private transient String backgroundImage__resolvedKey;

    /**
     * Both the relationship and the statistics are keyed by this user's own id, not by a separate
     * foreign key.
     */
    private UserRelationship userRelationship;
    private transient Long userRelationship__resolvedKey;

    private UserStatistics userStatistics;
    private transient Long userStatistics__resolvedKey;

    private LastActivity lastActivity;
    private transient Long lastActivity__resolvedKey;

    public User() {
    }

    /**
     * Parameter order differs from field order: is_featured comes before image_id and bio.
     * last_activity_id is stored into lastActivityId.
     */
    public User(Long id, String seo_name, String alias, boolean is_featured, String image_id, String bio,
                String website, Address address, Integer purchase_order_count, UserVisibility visibility, UserRanking ranking, String background_image_id,Long last_activity_id, String language) {
        this.id = id;
        this.seo_name = seo_name;
        this.alias = alias;
        this.is_featured = is_featured;
        this.image_id = image_id;
        this.bio = bio;
        this.website = website;
        this.address = address;
        this.purchase_order_count = purchase_order_count;
        this.visibility = visibility;
        this.ranking = ranking;
        this.background_image_id = background_image_id;
        this.lastActivityId = last_activity_id;
        this.language = language;

    }

    /** Attaches this entity to the given session and its user DAO. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null clears both the session and myDao, which detaches the entity.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public  String getAlias() {
        return alias;
    }

    public  void setAlias(String alias) {
        this.alias = alias;
    }

    public  String getBio() {
        return bio;
    }

    public  void setBio(String bio) {
        this.bio = bio;
    }

    public  String getWebsite() {
        return website;
    }

    public  void setWebsite(String website) {
        this.website = website;
    }

    public  String getImage_id() {
        return image_id;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

 
    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }
    
    public boolean getIs_featured() {
        return is_featured;
    }

    public void setIs_featured(boolean is_featured) {
        this.is_featured = is_featured;
    }

    public  Address getAddress() {
        return address;
    }

    public  void setAddress(Address address) {
        this.address = address;
    }

    public  Integer getPurchase_order_count() {
        return purchase_order_count;
    }

    public  void setPurchase_order_count(Integer purchase_order_count) {
        this.purchase_order_count = purchase_order_count;
    }

    public  UserVisibility getVisibility() {
        return visibility;
    }

    public  void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }


    public  UserRanking getRanking() {
        return ranking;
    }

    public  void setRanking(UserRanking ranking) {
        this.ranking = ranking;
    }

    public Long getLastActivityId() {
        return lastActivityId;
    }

    public void setLastActivityId(Long lastActivityId) {
        this.lastActivityId = lastActivityId;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        String __key = this.image_id;
        // Reloads when nothing has been resolved yet, or when the resolved key is not the same key
        // as the current image_id.
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The load runs outside the lock. The synchronized block only makes the cached image
            // and its key change together.
            WineImage wineImageNew = targetDao.load(__key);
            synchronized (this) {
                wineImage = wineImageNew;
            	wineImage__resolvedKey = __key;
            }
        }
        return wineImage;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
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

    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // An image's key is its location, the same column TopListDao joins IMAGE_ID against. A
            // null image clears image_id.
            image_id = wineImage == null ? null : wineImage.getLocation();
            // Marking the new key as resolved stops the next getWineImage call from reloading.
            wineImage__resolvedKey = image_id;
        }
    }

    public void setBackgroundImage(WineImage backgroundImage) {
        synchronized (this) {
            this.backgroundImage = backgroundImage;
            // The same key rule as setWineImage, applied to the background image id.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public UserRelationship getUserRelationship() {
        Long __key = this.id;
        // Compared with equals, so reload happens only when the stored Long value differs from id.
        if (userRelationship__resolvedKey == null || !userRelationship__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserRelationshipDao targetDao = daoSession.getUserRelationshipDao();
            UserRelationship userRelationshipNew = targetDao.load(__key);
            synchronized (this) {
                userRelationship = userRelationshipNew;
            	userRelationship__resolvedKey = __key;
            }
        }
        return userRelationship;
    }

    public void setUserRelationship(UserRelationship userRelationship) {
        synchronized (this) {
            this.userRelationship = userRelationship;
            // This rewrites the user's own id. For example, with id 5, passing a relationship
            // whose id is 7 sets id to 7, and the next getUserStatistics call sees 5≠7 and
            // reloads. Passing null sets id to null.
            id = userRelationship == null ? null : userRelationship.getId();
            userRelationship__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public UserStatistics getUserStatistics() {
        Long __key = this.id;
        if (userStatistics__resolvedKey == null || !userStatistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserStatisticsDao targetDao = daoSession.getUserStatisticsDao();
            UserStatistics userStatisticsNew = targetDao.load(__key);
            synchronized (this) {
                userStatistics = userStatisticsNew;
            	userStatistics__resolvedKey = __key;
            }
        }
        return userStatistics;
    }

    public void setUserStatistics(UserStatistics userStatistics) {
        synchronized (this) {
            this.userStatistics = userStatistics;
            // This also rewrites the user's own id, which makes the cached relationship stale for
            // the next getUserRelationship call.
            id = userStatistics == null ? null : userStatistics.getId();
            userStatistics__resolvedKey = id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LastActivity getLastActivity() {
        Long __key = this.lastActivityId;
        // Follows lastActivityId, not id, so changing the relationship or statistics does not
        // affect this cache.
        if (lastActivity__resolvedKey == null || !lastActivity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LastActivityDao targetDao = daoSession.getLastActivityDao();
            LastActivity lastActivityNew = targetDao.load(__key);
            synchronized (this) {
                lastActivity = lastActivityNew;
                lastActivity__resolvedKey = __key;
            }
        }
        return lastActivity;
    }

    public void setLastActivity(LastActivity lastActivity) {
        synchronized (this) {
            this.lastActivity = lastActivity;
            // A null activity clears lastActivityId.
            lastActivityId = lastActivity == null ? null : lastActivity.getId();
            lastActivity__resolvedKey = lastActivityId;
        }
    }

    public void setBackground_image_id(String background_image_id) {
        this.background_image_id = background_image_id;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    public CartAdapter toUserAnalysis() {
        // Returns null when no statistics row exists. A detached user throws DaoException from
        // getUserStatistics. The purchase order count comes from this user, and the four other
        // counts come from its statistics.
        if(getUserStatistics() != null) {
            return new CartAdapter(getUserStatistics().getRatings_count(),
                    getUserStatistics().getReviews_count(),
                    purchase_order_count,
                    getUserStatistics().getWishlist_count(),
                    getUserStatistics().getUser_vintages_count());
        }
        return null;
    }

    @Override
    public String toString() {
        // Only id, seo_name, alias, bio, website and image_id are printed; relations are not
        // touched, so no load is triggered.
        return "User{" +
                "id=" + id +
                ", seo_name='" + seo_name + '\'' +
                ", alias='" + alias + '\'' +
                ", bio='" + bio + '\'' +
                ", website='" + website + '\'' +
                ", image_id=" + image_id +
                '}';
    }

}

/*
 * Holds one user's statistics row: int counts that always have a value, Integer counts that may be
 * null, and a required user_price_range_id linking to a UserPriceRange. Once __setDaoSession has
 * run with a session, getUserPriceRange loads the linked range through UserPriceRangeDao and
 * caches it against the id it was loaded for, and delete, update and refresh forward to
 * UserStatisticsDao. Before that, each of these calls throws DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_STATISTICS".
 */
public class UserStatistics implements java.io.Serializable {

    private Long id;
    private int followers_count;
    private int followings_count;
    /**
     * Integer rather than int, so an absent count stays null instead of reading as 0.
     */
    private Integer ratings_count;
    private Integer reviews_count;
    private Integer wishlist_count;
    private Integer user_vintages_count;
    /**
     * Primitive, so an unset link is 0 rather than null, and getUserPriceRange will then load key
     * 0.
     */
    private long user_price_range_id;
    private int activity_stories_count;
    private UserPriceRange userPriceRange;
    /**
     * The id userPriceRange was last loaded or set for; null means nothing has been resolved yet.
     * Being transient, it is not serialized, so a deserialized object resolves again on first
     * access.
     */
    private transient Long userPriceRange__resolvedKey;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserStatisticsDao myDao;

    public UserStatistics() {
    }

    public UserStatistics(Long id) {
        this.id = id;
    }

    public UserStatistics(Long id, int followers_count, int followings_count, Integer ratings_count, Integer reviews_count, Integer wishlist_count, Integer user_vintages_count, long user_price_range_id, int activity_stories_count) {
        this.id = id;
        this.followers_count = followers_count;
        this.followings_count = followings_count;
        this.ratings_count = ratings_count;
        this.reviews_count = reviews_count;
        this.wishlist_count = wishlist_count;
        this.user_vintages_count = user_vintages_count;
        this.user_price_range_id = user_price_range_id;
        this.activity_stories_count = activity_stories_count;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, returning the entity to the state where delete, update
        // and refresh throw.
        myDao = daoSession != null ? daoSession.getUserStatisticsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public int getFollowings_count() {
        return followings_count;
    }

    public void setFollowings_count(int followings_count) {
        this.followings_count = followings_count;
    }

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public Integer getReviews_count() {
        return reviews_count;
    }

    public void setReviews_count(Integer reviews_count) {
        this.reviews_count = reviews_count;
    }

    public Integer getWishlist_count() {
        return wishlist_count;
    }

    public void setWishlist_count(Integer wishlist_count) {
        this.wishlist_count = wishlist_count;
    }

    public Integer getUser_vintages_count() {
        return user_vintages_count;
    }

    public void setUser_vintages_count(Integer user_vintages_count) {
        this.user_vintages_count = user_vintages_count;
    }

    public long getUser_price_range_id() {
        return user_price_range_id;
    }

    public void setUser_price_range_id(long user_price_range_id) {
        this.user_price_range_id = user_price_range_id;
    }

    public int getActivity_stories_count() {
        return activity_stories_count;
    }

    public void setActivity_stories_count(int activity_stories_count) {
        this.activity_stories_count = activity_stories_count;
    }

    /** To-one relationship, resolved on first access. */
    public UserPriceRange getUserPriceRange() {
        long __key = this.user_price_range_id;
        // Loads only when nothing is cached or the id changed; after loading for id 7,
        // setUser_price_range_id(9) makes the next call load key 9.
        if (userPriceRange__resolvedKey == null || !userPriceRange__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserPriceRangeDao targetDao = daoSession.getUserPriceRangeDao();
            // The load runs outside the lock; only the cached object and its key are swapped under
            // it, so they always change as a pair.
            UserPriceRange userPriceRangeNew = targetDao.load(__key);
            synchronized (this) {
                userPriceRange = userPriceRangeNew;
                userPriceRange__resolvedKey = __key;
            }
        }
        // Null when no UserPriceRange row has this id.
        return userPriceRange;
    }

    public void setUserPriceRange(UserPriceRange userPriceRange) {
        synchronized (this) {
            this.userPriceRange = userPriceRange;
            if (userPriceRange == null) {
                // The link column is a primitive long with no null value, so a null target ends in
                // DaoException.
                throw new DaoException("To-one property 'user_price_range_id' has not-null constraint; cannot set to-one to null");
            }
            // The range passed in must already have an id, because its Long is unboxed here;
            // storing it as the resolved key lets the next getUserPriceRange return this object
            // without a load.
            user_price_range_id = userPriceRange.getId();
            userPriceRange__resolvedKey = user_price_range_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new and never attached
        // fails here.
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

    /** Price range as sent by the backend with the statistics; stored through UserPriceRangeDao. */
    public UserPriceRange price_range;

}

/*
 * Holds one row of USER_WINE_STYLE: a rating count and average for one user and one wine style,
 * plus foreign keys to a style, a level, a user and two rankings. Each to-one relation is cached
 * in an object field alongside the key it was loaded for. A getter reloads through the DAO session
 * whenever the current id field differs from that key. The object setters write the object, its id
 * and the resolved key together, so the cache stays consistent. The session must be attached
 * through __setDaoSession before the lazy getters, delete, refresh or update are used; otherwise
 * they throw DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

public class UserWineStyle {

    /**
     * Row key; null until the row is inserted, when the DAO writes the assigned row id back here.
     */
    private Long local_id;
    /**
     * Primitive because STYLE_ID is NOT NULL; together with user_id it must be unique under the
     * table's unique index.
     */
    private long style_id;
    /**
     * Nullable foreign key, like the two ranking ids below; null means no linked row.
     */
    private Long level_id;
    private long user_id;
    private int ratings_count;
    private float ratings_average;
    private Long ranking_country_id;
    private Long ranking_friends_id;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient UserWineStyleDao myDao;

    /**
     * Each cached relation pairs with a resolved-key field holding the id it was loaded for; a
     * null resolved key means nothing is cached yet.
     */
    private WineStyle wineStyle;
    private transient Long wineStyle__resolvedKey;

    private WineStyleLevel wineStyleLevel;
    private transient Long wineStyleLevel__resolvedKey;

    private Ranking countryRanking;
    private transient Long countryRanking__resolvedKey;

    private Ranking friendsRanking;
    private transient Long friendsRanking__resolvedKey;

    private User user;
    private transient Long user__resolvedKey;

    public UserWineStyle() {
    }

    /**
     * Argument order matches the column order the DAO reads in readEntity; no relations are
     * resolved here.
     */
    public UserWineStyle(final Long local_id,
                         final long style_id,
                         final Long level_id,
                         final long user_id,
                         final int ratings_count,
                         final float ratings_average,
                         final Long ranking_country_id,
                         final Long ranking_friends_id) {
        this.local_id = local_id;
        this.style_id = style_id;
        this.level_id = level_id;
        this.user_id = user_id;
        this.ratings_count = ratings_count;
        this.ratings_average = ratings_average;
        this.ranking_country_id = ranking_country_id;
        this.ranking_friends_id = ranking_friends_id;
    }

    /**
     * Called by the DAO when it attaches the entity; passing null detaches it, so later lazy loads
     * and delete, refresh or update throw.
     */
    public void __setDaoSession(final DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserWineStyleDao() : null;
    }

    /**
     * Removes the row through the attached DAO, so it needs a session first.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getCountryRanking() {
        // The current id is compared with the id the cache was loaded for, so a changed
        // ranking_country_id (through setRanking_country_id or refresh) forces a reload. When the
        // id is null the resolved key stays null, so every call goes back to the session.
        Long __key = ranking_country_id;
        if (countryRanking__resolvedKey == null || !countryRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the two assignments are made together, so the
            // object and its key are always written as a pair.
            Ranking ranking = daoSession.getRankingDao().load(__key);
            synchronized (this) {
                countryRanking = ranking;
                countryRanking__resolvedKey = __key;
            }
        }
        return countryRanking;
    }

    /** To-one relationship, resolved on first access. */
    public Ranking getFriendsRanking() {
        // Same caching scheme as getCountryRanking, keyed by ranking_friends_id.
        Long __key = ranking_friends_id;
        if (friendsRanking__resolvedKey == null || !friendsRanking__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Ranking ranking = daoSession.getRankingDao().load(__key);
            synchronized (this) {
                friendsRanking = ranking;
                friendsRanking__resolvedKey = __key;
            }
        }
        return friendsRanking;
    }

    public Long getLevel_id() {
        return level_id;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public Long getRanking_country_id() {
        return ranking_country_id;
    }

    public Long getRanking_friends_id() {
        return ranking_friends_id;
    }

    public float getRatings_average() {
        return ratings_average;
    }

    public int getRatings_count() {
        return ratings_count;
    }

    public long getStyle_id() {
        return style_id;
    }

    /** To-one relationship, resolved on first access. */
    public User getUser() {
        // The primitive key is boxed for equals; for example, user_id 5 matches a resolved key of
        // 5L and skips the load.
        long __key = user_id;
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            User user = daoSession.getUserDao().load(__key);
            synchronized (this) {
                this.user = user;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineStyle getWineStyle() {
        // Same caching as getUser, keyed by style_id, which can never be null.
        long __key = this.style_id;
        if (wineStyle__resolvedKey == null || !wineStyle__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyle wineStyleNew = daoSession.getWineStyleDao().load(__key);
            synchronized (this) {
                wineStyle = wineStyleNew;
                wineStyle__resolvedKey = __key;
            }
        }
        return wineStyle;
    }

    /** To-one relationship, resolved on first access. */
    public WineStyleLevel getWineStyleLevel() {
        // level_id may be null, in which case the cache check fails on every call, as with the
        // ranking getters.
        Long __key = this.level_id;
        if (wineStyleLevel__resolvedKey == null || !wineStyleLevel__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleLevel wineStyleLevelNew = daoSession.getWineStyleLevelDao().load(__key);
            synchronized (this) {
                wineStyleLevel = wineStyleLevelNew;
                wineStyleLevel__resolvedKey = __key;
            }
        }
        return wineStyleLevel;
    }

    /**
     * Reloads the columns from the database; any id that changes then triggers a relation reload
     * on the next get.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Passing null also clears ranking_country_id, so the next update writes NULL to that column.
     */
    public void setCountryRanking(Ranking countryRanking) {
        synchronized (this) {
            this.countryRanking = countryRanking;
            ranking_country_id = countryRanking == null ? null : countryRanking.getId();
            countryRanking__resolvedKey = ranking_country_id;
        }
    }

    public void setFriendsRanking(Ranking friendsRanking) {
        synchronized (this) {
            this.friendsRanking = friendsRanking;
            ranking_friends_id = friendsRanking == null ? null : friendsRanking.getId();
            friendsRanking__resolvedKey = ranking_friends_id;
        }
    }

    /**
     * Changing the id directly leaves the cached wineStyleLevel in place until getWineStyleLevel
     * sees the key mismatch and reloads.
     */
    public void setLevel_id(Long level_id) {
        this.level_id = level_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public void setRanking_country_id(Long ranking_country_id) {
        this.ranking_country_id = ranking_country_id;
    }

    public void setRanking_friends_id(Long ranking_friends_id) {
        this.ranking_friends_id = ranking_friends_id;
    }

    public void setRatings_average(float ratings_average) {
        this.ratings_average = ratings_average;
    }

    public void setRatings_count(int ratings_count) {
        this.ratings_count = ratings_count;
    }

    public void setStyle_id(long style_id) {
        this.style_id = style_id;
    }

    /**
     * Null is refused because user_id is a primitive backing a NOT NULL column and has no empty
     * value.
     */
    public void setUser(User user) {
        if (user == null) {
            throw new DaoException("To-one property 'user_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.user = user;
            user_id = user.getId();
            user__resolvedKey = user_id;
        }
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Null is refused for the same reason as in setUser, since style_id is NOT NULL.
     */
    public void setWineStyle(WineStyle wineStyle) {
        if (wineStyle == null) {
            throw new DaoException("To-one property 'style_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.wineStyle = wineStyle;
            style_id = wineStyle.getId();
            wineStyle__resolvedKey = style_id;
        }
    }

    /**
     * Unlike setWineStyle, this accepts null and clears level_id.
     */
    public void setWineStyleLevel(WineStyleLevel wineStyleLevel) {
        synchronized (this) {
            this.wineStyleLevel = wineStyleLevel;
            level_id = wineStyleLevel == null ? null : wineStyleLevel.getId();
            wineStyleLevel__resolvedKey = level_id;
        }
    }

    /**
     * Writes every column through the DAO's bindValues and requires an attached session.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

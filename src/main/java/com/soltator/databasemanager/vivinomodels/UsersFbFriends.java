/*
 * Holds one friend record of a user as a greenDAO entity: plain column fields with getters and
 * setters, plus two to-one relations that load lazily. The background image is keyed by the
 * background_image_url string, and the last activity is keyed by lastActivityId. Nothing can load
 * until a DaoSession is attached through __setDaoSession, and that session also backs delete,
 * update and refresh. Each relation caches the key it was loaded with, so changing the key field
 * makes the next getter call load again. The relation setters write the object, the key field and
 * the cached key together under the instance lock.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

public class UsersFbFriends {

    private Long id;
    private Long user_id;
    private Long friend_soltatorId;
    private Long friend_facebookId;
    private String alias;
    private String icon_url;
    private Boolean is_soltator_member;
    private Boolean is_following;
    private RequestStatusType request_status;
    private Integer no_of_followers;
    private Integer no_of_following;
    private UserVisibility visibility;
    private Integer wine_rating;
    private String request_id;
    private Boolean new_friend;
    private Boolean follower_request_status;
    private Integer screen;
    private String bio;
    private Boolean featured;
    /**
     * Foreign key for getBackgroundImage; reassigning it directly drops the cached image on the
     * next getter call.
     */
    private String background_image_url;
    /**
     * Foreign key for getLastActivity; changing it makes the next getLastActivity call reload.
     */
    private Long lastActivityId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UsersFbFriendsDao myDao;

    /**
     * Cached related image; it is valid only while backgroundImage__resolvedKey matches
     * background_image_url.
     */
    private WineImage backgroundImage;
    /**
     * Key the cached image was resolved with; null means nothing is resolved yet, so the getter
     * must load.
     */
    private transient String backgroundImage__resolvedKey;

    private LastActivity lastActivity;
    /**
     * Key the cached activity was resolved with; null forces a load on the next getLastActivity
     * call.
     */
    private transient Long lastActivity__resolvedKey;


    public UsersFbFriends() {
    }

    public UsersFbFriends(Long id) {
        this.id = id;
    }

    /**
     * Sets every column field but leaves the session and both relation caches null, so neither
     * relation can load until __setDaoSession is called.
     */
    public UsersFbFriends(Long id, Long user_id, Long friend_soltatorId, Long friend_facebookId, String alias, String icon_url, Boolean is_soltator_member, Boolean is_following, RequestStatusType request_status, Integer no_of_followers, Integer no_of_following, UserVisibility visibility, Integer wine_rating, String request_id, Boolean new_friend, Boolean follower_request_status, Integer screen, String bio, Boolean featured, String background_image_url, Long lastActivityId) {
        this.id = id;
        this.user_id = user_id;
        this.friend_soltatorId = friend_soltatorId;
        this.friend_facebookId = friend_facebookId;
        this.alias = alias;
        this.icon_url = icon_url;
        this.is_soltator_member = is_soltator_member;
        this.is_following = is_following;
        this.request_status = request_status;
        this.no_of_followers = no_of_followers;
        this.no_of_following = no_of_following;
        this.visibility = visibility;
        this.wine_rating = wine_rating;
        this.request_id = request_id;
        this.new_friend = new_friend;
        this.follower_request_status = follower_request_status;
        this.screen = screen;
        this.bio = bio;
        this.featured = featured;
        this.background_image_url = background_image_url;
        this.lastActivityId = lastActivityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which makes delete, update and refresh throw
        // DaoException afterwards.
        myDao = daoSession != null ? daoSession.getUsersFbFriendsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public Long getFriend_soltatorId() {
        return friend_soltatorId;
    }

    public void setFriend_soltatorId(Long friend_soltatorId) {
        this.friend_soltatorId = friend_soltatorId;
    }

    public Long getFriend_facebookId() {
        return friend_facebookId;
    }

    public void setFriend_facebookId(Long friend_facebookId) {
        this.friend_facebookId = friend_facebookId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public Boolean getIs_soltator_member() {
        return is_soltator_member;
    }

    public void setIs_soltator_member(Boolean is_soltator_member) {
        this.is_soltator_member = is_soltator_member;
    }

    public Boolean getIs_following() {
        return is_following;
    }

    public void setIs_following(Boolean is_following) {
        this.is_following = is_following;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }

    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public Integer getNo_of_followers() {
        return no_of_followers;
    }

    public void setNo_of_followers(Integer no_of_followers) {
        this.no_of_followers = no_of_followers;
    }

    public Integer getNo_of_following() {
        return no_of_following;
    }

    public void setNo_of_following(Integer no_of_following) {
        this.no_of_following = no_of_following;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public Integer getWine_rating() {
        return wine_rating;
    }

    public void setWine_rating(Integer wine_rating) {
        this.wine_rating = wine_rating;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public Boolean getNew_friend() {
        return new_friend;
    }

    public void setNew_friend(Boolean new_friend) {
        this.new_friend = new_friend;
    }

    public Boolean getFollower_request_status() {
        return follower_request_status;
    }

    public void setFollower_request_status(Boolean follower_request_status) {
        this.follower_request_status = follower_request_status;
    }

    public Integer getScreen() {
        return screen;
    }

    public void setScreen(Integer screen) {
        this.screen = screen;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public String getBackground_image_url() {
        return background_image_url;
    }

    public void setBackground_image_url(String background_image_url) {
        this.background_image_url = background_image_url;
    }

    public Long getLastActivityId() {
        return lastActivityId;
    }

    public void setLastActivityId(Long lastActivityId) {
        this.lastActivityId = lastActivityId;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_url;
       // Compares strings with != (by reference), so assigning an equal but distinct String to
       // background_image_url still triggers a reload. A null key keeps the resolved key null, so
       // every call with a null key goes down the load path again.
       if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
           // The detached check runs only when a load is needed, so a cached image is still
           // returned after the session is gone.
           if (daoSession == null) {
               throw new DaoException("Entity is detached from DAO context");
           }
           WineImageDao targetDao = daoSession.getWineImageDao();
           // The load runs outside the lock, so two threads can both load. The lock only keeps the
           // object and its key written as a pair.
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
            // The image's location becomes the foreign key, so the WineImage row is identified by
            // that location string.
            background_image_url = backgroundImage == null ? null : backgroundImage.getLocation();
            // Stores the same String reference as background_image_url, so the reference check in
            // the getter passes and the cached object is returned without a load. If the argument
            // is null, both fields are null, and the next getter call takes the load path, which
            // throws when detached.
            backgroundImage__resolvedKey = background_image_url;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LastActivity getLastActivity() {
        Long __key = this.lastActivityId;
       // Uses equals here, so a new Long with the same value counts as a match. For example, with
       // lastActivityId 7 and resolvedKey 7, the cache is reused. If the key is null, the cache is
       // never treated as resolved.
       if (lastActivity__resolvedKey == null || !lastActivity__resolvedKey.equals(__key)) {
           if (daoSession == null) {
               throw new DaoException("Entity is detached from DAO context");
           }
           LastActivityDao targetDao = daoSession.getLastActivityDao();
           // Loads by primary key using the id stored in this entity; the result may be null when
           // no row has that id.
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
            // Takes the id from the given activity; an activity without an id leaves
            // lastActivityId null, so later getter calls go to the DAO again.
            lastActivityId = lastActivity == null ? null : lastActivity.getId();
            // Keeps the cache key equal to lastActivityId, so the next getLastActivity call
            // returns this object without touching the DAO.
            lastActivity__resolvedKey = lastActivityId;
        }
    }

    /** Convenient call for AbstractDao#delete(Object). Entity must attached to an entity context. */
    public void delete() {
        // Relies on myDao, which exists only after __setDaoSession was given a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for AbstractDao#update(Object). Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values through the entity's DAO; cached relation objects are
        // not passed separately, only their key fields.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for AbstractDao#refresh(Object). Entity must attached to an entity context. */
    public void refresh() {
        // Reloads the column fields from the DAO. The relation caches stay as they are until their
        // key fields differ from the resolved keys.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}

/*
 * An entity holding one follower record for an owner: ids, alias, logo, counts, flags, visibility,
 * request status and two enum classifications. Every field is a boxed or reference type, so any of
 * them may be null. It also works as a greenDAO active entity: once __setDaoSession has given it a
 * DAO, its delete, refresh and update methods forward to that DAO, and they throw DaoException if
 * it was never attached.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.FollowersListType;
import com.soltator.databasemanager.othermodels.FollowersType;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;

public class OtherFollowers {


    /**
     * A null id means the entity has no database row yet.
     */
    private Long id;
    private Long user_id;
    private Long owner_id;
    private String alias;
    private String user_logo;
    private Integer rates;
    private Integer followers;
    private Boolean featured;
    private UserVisibility visibility;
    private Boolean is_follow;
    private RequestStatusType request_status;

    private FollowersListType array_name;

    private FollowersType type;

    /**
     * Marked transient so that Java serialization skips the session and the DAO reference.
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient OtherFollowersDao myDao;

    public OtherFollowers() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public OtherFollowers(Long id) {
        this.id = id;
    }

    /**
     * The arguments set every field in declaration order, from id through type.
     */
    public OtherFollowers(Long id, Long user_id, Long owner_id, String alias, String user_logo, Integer rates, Integer followers, Boolean featured, UserVisibility visibility, Boolean is_follow, RequestStatusType request_status, FollowersListType array_name, FollowersType type) {
        this.id = id;
        this.user_id = user_id;
        this.owner_id = owner_id;
        this.alias = alias;
        this.user_logo = user_logo;
        this.rates = rates;
        this.followers = followers;
        this.featured = featured;
        this.visibility = visibility;
        this.is_follow = is_follow;
        this.request_status = request_status;
        this.array_name = array_name;
        this.type = type;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session clears myDao as well, which detaches the entity.
        myDao = daoSession != null ? daoSession.getOtherFollowersDao() : null;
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

    public Long getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(Long owner_id) {
        this.owner_id = owner_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public Integer getRates() {
        return rates;
    }

    public void setRates(Integer rates) {
        this.rates = rates;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public UserVisibility getVisibility() {
        return visibility;
    }

    public void setVisibility(UserVisibility visibility) {
        this.visibility = visibility;
    }

    public Boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Boolean is_follow) {
        this.is_follow = is_follow;
    }

    public RequestStatusType getRequest_status() {
        return request_status;
    }


    public void setRequest_status(RequestStatusType request_status) {
        this.request_status = request_status;
    }

    public FollowersListType getArray_name() {
        return array_name;
    }

    public void setArray_name(FollowersListType array_name) {
        this.array_name = array_name;
    }

    public FollowersType getType() {
        return type;
    }

    public void setType(FollowersType type) {
        this.type = type;
    }

    /**
     * Convenient call for the DAO's delete. Entity must attached to an entity context.
     */
    public void delete() {
        // An entity with no DAO cannot delete itself, so this fails before any database work is
        // tried.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for the DAO's refresh. Entity must attached to an entity context.
     */
    public void refresh() {
        // A refresh needs the attached DAO to reload this entity's fields, so a detached entity
        // throws instead.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for the DAO's update. Entity must attached to an entity context.
     */
    public void update() {
        // Writes go through the attached DAO, so update throws DaoException when the entity is
        // detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

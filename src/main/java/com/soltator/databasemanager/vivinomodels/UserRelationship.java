/*
 * Holds one user-relationship record of a Long id and four follow flags, which greenDAO reads and
 * writes through a session-linked DAO. __setDaoSession stores the session and derives myDao from
 * it, and delete, update and refresh forward to that DAO. They throw DaoException while myDao is
 * null: before the entity is attached, and after Java deserialization, because both session fields
 * are transient.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_RELATIONSHIP".
 */
public class UserRelationship implements java.io.Serializable {

    private Long id;
    /**
     * Primitive flags default to false, so entities from the no-arg and id-only constructors start
     * with every flag false.
     */
    private boolean is_followed_by_me;
    private boolean is_following_me;
    private boolean follow_requested;
    private boolean ignored_my_follow_request;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserRelationshipDao myDao;

    public UserRelationship() {
    }

    public UserRelationship(Long id) {
        this.id = id;
    }

    public UserRelationship(Long id, boolean is_followed_by_me, boolean is_following_me, boolean follow_requested, boolean ignored_my_follow_request) {
        this.id = id;
        this.is_followed_by_me = is_followed_by_me;
        this.is_following_me = is_following_me;
        this.follow_requested = follow_requested;
        this.ignored_my_follow_request = ignored_my_follow_request;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getUserRelationshipDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIs_followed_by_me() {
        return is_followed_by_me;
    }

    public void setIs_followed_by_me(boolean is_followed_by_me) {
        this.is_followed_by_me = is_followed_by_me;
    }

    public boolean getIs_following_me() {
        return is_following_me;
    }

    public void setIs_following_me(boolean is_following_me) {
        this.is_following_me = is_following_me;
    }

    public boolean getFollow_requested() {
        return follow_requested;
    }

    public void setFollow_requested(boolean follow_requested) {
        this.follow_requested = follow_requested;
    }

    public boolean getIgnored_my_follow_request() {
        return ignored_my_follow_request;
    }

    public void setIgnored_my_follow_request(boolean ignored_my_follow_request) {
        this.ignored_my_follow_request = ignored_my_follow_request;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this entity's row through the DAO obtained in __setDaoSession.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the database through the attached DAO.
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the database, replacing any unsaved changes made to this object.
        myDao.refresh(this);
    }

}

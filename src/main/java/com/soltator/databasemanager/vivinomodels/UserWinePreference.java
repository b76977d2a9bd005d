/*
 * Holds one row of USER_WINE_PREFERENCE: a user's preference entry keyed by object id, object type
 * and type, with a group, an optional source and a ratio. localId is the table's primary key and
 * id is a second, nullable identifier; getLocal_id and setLocal_id are aliases for localId. Once
 * UserWinePreferenceDao attaches the entity, the DAO is stored here and delete, update and refresh
 * act on the row through it; before that they throw.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "USER_WINE_PREFERENCE".
 */
public class UserWinePreference {

    private long userId;
    private WinePreferenceGroup winePreferenceGroup;
    private Long localId;
    private Long id;
    private long objectId;
    private ObjectTypeId objectTypeId;
    private TypeOf typeOf;
    private Source source;
    /**
     * Constructors that take no ratio leave it at 0.0, which an insert then stores in the NOT NULL
     * RATIO column.
     */
    private float ratio;
    /**
     * Transient, so the session and DAO references are skipped by Java serialization; a
     * deserialized copy stays detached until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserWinePreferenceDao myDao;

    public UserWinePreference() {
    }

    /**
     * Parameter order matches the table's column order, and UserWinePreferenceDao.readEntity
     * relies on that order when it builds an entity from a cursor.
     */
    public UserWinePreference(Long localId, WinePreferenceGroup winePreferenceGroup, Long id, long objectId, long userId, ObjectTypeId objectTypeId, TypeOf typeOf, Source source, float ratio) {
        this.localId = localId;
        this.winePreferenceGroup = winePreferenceGroup;
        this.id = id;
        this.objectId = objectId;
        this.userId = userId;
        this.objectTypeId = objectTypeId;
        this.typeOf = typeOf;
        this.source = source;
        this.ratio = ratio;
    }

    /**
     * Leaves localId null, so an insert lets the database assign the key, and leaves ratio at 0.0.
     */
    public UserWinePreference(long userId, WinePreferenceGroup winePreferenceGroup, Long id, long objectId, ObjectTypeId objectTypeId, TypeOf typeOf, Source source) {
        this.userId = userId;
        this.winePreferenceGroup = winePreferenceGroup;
        this.id = id;
        this.objectId = objectId;
        this.objectTypeId = objectTypeId;
        this.typeOf = typeOf;
        this.source = source;
    }

    public UserWinePreference(long userId, WinePreferenceGroup winePreferenceGroup, Long id, long objectId, ObjectTypeId objectTypeId, TypeOf typeOf, Source source, float ratio) {
        this.userId = userId;
        this.winePreferenceGroup = winePreferenceGroup;
        this.id = id;
        this.objectId = objectId;
        this.objectTypeId = objectTypeId;
        this.typeOf = typeOf;
        this.source = source;
        this.ratio = ratio;
    }

    /**
     * Sets only the group, object, types and user; id, localId and source stay null and ratio
     * stays 0.0.
     */
    public UserWinePreference(WinePreferenceGroup winePreferenceGroup, long objectId, ObjectTypeId objectTypeId, TypeOf typeOf, long userId) {
        this.winePreferenceGroup = winePreferenceGroup;
        this.objectId = objectId;
        this.objectTypeId = objectTypeId;
        this.typeOf = typeOf;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete, update and
        // refresh throw.
        myDao = daoSession != null ? daoSession.getUserWinePreferenceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public WinePreferenceGroup getWinePreferenceGroup() {
        return winePreferenceGroup;
    }

    public void setWinePreferenceGroup(WinePreferenceGroup winePreferenceGroup) {
        this.winePreferenceGroup = winePreferenceGroup;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    /**
     * Alias of getLocalId under the column-style name; both read and write the same field.
     */
    public Long getLocal_id() {
        return localId;
    }

    public void setLocal_id(Long localId) {
        this.localId = localId;
    }

    /**
     * Primitive overload of setId: calls with a long value resolve here and calls with a Long
     * resolve to setId(Long), and both store into the same boxed field.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public ObjectTypeId getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(ObjectTypeId objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public TypeOf getTypeOf() {
        return typeOf;
    }

    public void setTypeOf(TypeOf typeOf) {
        this.typeOf = typeOf;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with a constructor and never
        // attached fails here.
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

}

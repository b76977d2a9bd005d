/*
 * Holds one USER_CELLAR row as a mutable, serializable object, and UserCellarDao copies its fields
 * to and from the table's columns. The DAO calls __setDaoSession when it attaches an instance.
 * That call stores the session and this table's DAO, which delete, update and refresh then pass
 * through to. Until an instance is attached, or after it is given a null session, those three
 * methods throw DaoException instead of touching the database.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.CellarHistoryType;
import java.util.Date;

/**
 * Entity mapped to table "USER_CELLAR".
 */
public class UserCellar implements java.io.Serializable {

    /**
     * Null until the row is first inserted; the DAO then writes the database-assigned row id back
     * here through setId.
     */
    private Long id;
    /**
     * Primitive, so a newly constructed instance holds 0 and the NOT NULL column never receives
     * null; count follows the same rule.
     */
    private long local_cellar_id;
    private int count;
    private String comment;
    /**
     * Stored by the DAO as milliseconds since the epoch, so only that precision survives a round
     * trip.
     */
    private Date created_at;
    /**
     * Persisted as the enum constant's name and rebuilt with valueOf when read back.
     */
    private CellarHistoryType type;
    private String transaction_type;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient UserCellarDao myDao;

    public UserCellar() {
    }

    public UserCellar(Long id) {
        this.id = id;
    }

    public UserCellar(Long id, long local_cellar_id, int count, String comment, Date created_at, CellarHistoryType type, String transaction_type) {
        this.id = id;
        this.local_cellar_id = local_cellar_id;
        this.count = count;
        this.comment = comment;
        this.created_at = created_at;
        this.type = type;
        this.transaction_type = transaction_type;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so the three active methods
        // below throw.
        myDao = daoSession != null ? daoSession.getUserCellarDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getLocal_cellar_id() {
        return local_cellar_id;
    }

    public void setLocal_cellar_id(long local_cellar_id) {
        this.local_cellar_id = local_cellar_id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public CellarHistoryType getType() {
        return type;
    }

    public void setType(CellarHistoryType type) {
        this.type = type;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is transient, so a deserialized copy reaches this branch until the DAO attaches it
        // again.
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

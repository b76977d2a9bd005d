package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for NOTIFICATION_STATUS: an id and a read flag.
 */
public class NotificationStatus {

  private Long id;
  private boolean read;

  /**
   * Transient so session and DAO references are left out of Java serialization.
   */
  private transient DaoSession daoSession;

  /** Used for active entity operations. */
  private transient NotificationStatusDao myDao;

  public NotificationStatus() {
  }

  public NotificationStatus(Long id, boolean read) {
    this.id = id;
    this.read = read;
  }

  /** called by internal mechanisms, do not call yourself. */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    // Passing null detaches the entity; delete, refresh and update then throw DaoException.
    myDao = daoSession != null ? daoSession.getNotificationStatusDao() : null;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public boolean getRead() {
    return read;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  /** Convenient call for the DAO's delete. Entity must attached to an entity context. */
  public void delete() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  /** Convenient call for the DAO's refresh. Entity must attached to an entity context. */
  public void refresh() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  /** Convenient call for the DAO's update. Entity must attached to an entity context. */
  public void update() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

}

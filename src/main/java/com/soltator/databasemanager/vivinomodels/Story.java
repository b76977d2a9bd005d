/*
 * Holds one STORY row as a greenDAO entity, filled and stored by StoryDao. Once StoryDao attaches
 * it through __setDaoSession, delete, refresh and update pass straight to the story DAO, and
 * getWineImage loads the WineImage keyed by imageId from the session on demand. The cached
 * wineImage, imageId and wineImage__resolvedKey are changed together under the entity's lock, so a
 * cached image is reused only while its key still matches imageId.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

public class Story {
  private Long id;

  private long userId;

  /**
   * Cached to-one target; it is valid only while wineImage__resolvedKey matches imageId.
   */
  private WineImage wineImage;

  /**
   * Foreign key into WINE_IMAGE, matched against the image's location; the IMAGE_ID column is NOT
   * NULL.
   */
  private String imageId;

  private String text;

  private String languageCode;

  private Date createdAt;

  private Date updatedAt;

  /**
   * Used to resolve relations
   */
  private transient StoryDao myDao;

  private transient DaoSession daoSession;

  /**
   * Key the cached wineImage was loaded or set for; null means nothing has been resolved yet.
   */
  private transient String wineImage__resolvedKey;

  public Story() {
  }

  /**
   * Used by StoryDao.readEntity; the wine image stays unresolved until getWineImage or
   * StoryDao.loadCurrentDeep sets it.
   */
  public Story(Long id, long userId, String imageId, String text, String languageCode, Date createdAt,
      Date updatedAt) {
    this.id = id;
    this.userId = userId;
    this.imageId = imageId;
    this.text = text;
    this.languageCode = languageCode;
    this.createdAt = createdAt;
    this.updatedAt = updatedAt;
  }

  /**
   * Called from StoryDao.attachEntity; passing null detaches the entity, after which delete,
   * refresh, update and getWineImage throw DaoException.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getStoryDao() : null;
  }

  public void delete() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  public Date getCreatedAt() {
    return this.createdAt;
  }

  public Long getId() {
    return this.id;
  }

  public String getImageId() {
    return this.imageId;
  }

  public String getLanguageCode() {
    return this.languageCode;
  }

  public String getText() {
    return this.text;
  }

  public Date getUpdatedAt() {
    return this.updatedAt;
  }

  public long getUserId() {
    return this.userId;
  }

  /** Loads the wine image for imageId on first access or after the key changed. */
  public WineImage getWineImage() {
    String __key = this.imageId;
    // The load runs outside the lock, and only the assignment of the image and its key is
    // synchronized, so readers never see one without the other.
    if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
      DaoSession __daoSession = daoSession;
      if (__daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      WineImageDao targetDao = __daoSession.getWineImageDao();
      WineImage wineImageNew = targetDao.load(__key);
      synchronized (this) {
        wineImage = wineImageNew;
        wineImage__resolvedKey = __key;
      }
    }
    return wineImage;
  }

  /**
   * Overwrites this object's fields from its current database row through the story DAO.
   */
  public void refresh() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImageId(String imageId) {
    this.imageId = imageId;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUpdatedAt(Date updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  /**
   * Null is rejected because IMAGE_ID is NOT NULL; imageId is taken from the image's location and
   * recorded as resolved, so the next getWineImage returns this object without a database load.
   */
  public void setWineImage(WineImage wineImage) {
    if (wineImage == null) {
      throw new DaoException(
          "To-one property 'imageId' has not-null constraint; cannot set to-one to null");
    }
    synchronized (this) {
      this.wineImage = wineImage;
      imageId = wineImage.getLocation();
      wineImage__resolvedKey = imageId;
    }
  }

  /**
   * Writes the current field values to the row with this id; the entity must be attached first.
   */
  public void update() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }
}

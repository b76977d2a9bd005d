/*
 * Holds one top-list row as a greenDAO entity with two to-one relations: a WineImage keyed by
 * image_id and a User keyed by author_id. After __setDaoSession attaches it, delete, refresh and
 * update go to the top-list DAO, and getWineImage and getLocalAuthor load their targets from the
 * session on first use. Each relation keeps a cached object and the key it was resolved for,
 * changed together under the entity's lock. Unlike Story, both relations may be set to null.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.util.Date;

public class TopList {
  private Long id;
  private String name;
  private String seo_name;
  private String country;
  private String state;
  private Integer level;
  private String intro_header;
  private String description;
  private String short_description;
  private Date updated_at;

  /**
   * Cached image; valid while wineImage__resolvedKey matches image_id.
   */
  private WineImage wineImage;

  private String image_id;
  private Long author_id;

  /**
   * Cached author; valid while localAuthor__resolvedKey equals author_id.
   */
  private User localAuthor;

  public User getLocalAuthor() {
    Long __key = this.author_id;
    // Compared with equals; a null resolved key forces a load, so with author_id null every call
    // queries the user DAO again.
    if (localAuthor__resolvedKey == null || !localAuthor__resolvedKey.equals(__key)) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      UserDao targetDao = daoSession.getUserDao();
      User localAuthorNew = targetDao.load(__key);
      // Only the assignment is locked, so the cached author and its key always change together.
      synchronized (this) {
        localAuthor = localAuthorNew;
        localAuthor__resolvedKey = __key;
      }
    }
    return localAuthor;
  }
  public TopList() {
  }

  /**
   * Sets only the key; all other fields stay null.
   */
  public TopList(Long id) {
    this.id = id;
  }

  public TopList(Long id, String name, String seo_name, String country, String state, Integer level,
      String intro_header, String description, String short_description, Date updated_at, String image_id, Long author_id) {
    this.id = id;
    this.name = name;
    this.seo_name = seo_name;
    this.country = country;
    this.state = state;
    this.level = level;
    this.intro_header = intro_header;
    this.description = description;
    this.short_description = short_description;
    this.updated_at = updated_at;
    this.image_id = image_id;
    this.author_id = author_id;
  }

  /**
   * Used to resolve relations
   */
  private transient TopListDao myDao;

  private transient DaoSession daoSession;

  /**
   * Key the cached localAuthor was loaded or set for; null means unresolved.
   */
  private transient Long localAuthor__resolvedKey;

  /**
   * Key the cached wineImage was loaded or set for; null means unresolved.
   */
  private transient String wineImage__resolvedKey;

  /**
   * A null session detaches the entity, after which delete, refresh, update and both relation
   * getters throw DaoException.
   */
  public void __setDaoSession(DaoSession daoSession) {
    this.daoSession = daoSession;
    myDao = daoSession != null ? daoSession.getTopListDao() : null;
  }

  public void delete() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.delete(this);
  }

  public Long getAuthor_id() {
    return this.author_id;
  }

  public String getCountry() {
    return this.country;
  }

  public String getDescription() {
    return this.description;
  }

  public Long getId() {
    return this.id;
  }

  public String getImage_id() {
    return this.image_id;
  }

  public String getIntro_header() {
    return this.intro_header;
  }

  public Integer getLevel() {
    return this.level;
  }

  public String getName() {
    return this.name;
  }

  public String getSeo_name() {
    return this.seo_name;
  }

  public String getShort_description() {
    return this.short_description;
  }

  public String getState() {
    return this.state;
  }

  public Date getUpdated_at() {
    return this.updated_at;
  }

  /** To-one relationship, resolved on first access. */
  public WineImage getWineImage() {
    String __key = this.image_id;
    // Reloads when nothing is cached or the cached key is not the current image_id, then caches
    // the result with that key.
    if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
      final DaoSession daoSession = this.daoSession;
      if (daoSession == null) {
        throw new DaoException("Entity is detached from DAO context");
      }
      WineImageDao targetDao = daoSession.getWineImageDao();
      WineImage wineImageNew = targetDao.load(__key);
      synchronized (this) {
        wineImage = wineImageNew;
        wineImage__resolvedKey = __key;
      }
    }
    return wineImage;
  }

  public void refresh() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.refresh(this);
  }

  public void setAuthor_id(Long author_id) {
    this.author_id = author_id;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setImage_id(String image_id) {
    this.image_id = image_id;
  }

  public void setIntro_header(String intro_header) {
    this.intro_header = intro_header;
  }

  public void setLevel(Integer level) {
    this.level = level;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSeo_name(String seo_name) {
    this.seo_name = seo_name;
  }

  public void setShort_description(String short_description) {
    this.short_description = short_description;
  }

  public void setState(String state) {
    this.state = state;
  }

  public void setUpdated_at(Date updated_at) {
    this.updated_at = updated_at;
  }

  /** To-one relationship; setting null clears the wine image and image_id. */
  public void setWineImage(WineImage wineImage) {
    synchronized (this) {
      this.wineImage = wineImage;
      // image_id follows the image's location, and recording it as resolved lets the next
      // getWineImage return this object without loading.
      image_id = wineImage == null ? null : wineImage.getLocation();
      wineImage__resolvedKey = image_id;
    }
  }

  public void update() {
    if (myDao == null) {
      throw new DaoException("Entity is detached from DAO context");
    }
    myDao.update(this);
  }

  /**
   * author_id follows the user's id; when that id is non-null, the next getLocalAuthor returns
   * this user without a database load.
   */
  public void setLocalAuthor(User localAuthor) {
    synchronized (this) {
      this.localAuthor = localAuthor;
      author_id = localAuthor == null ? null : localAuthor.getId();
      localAuthor__resolvedKey = author_id;
    }
  }

}

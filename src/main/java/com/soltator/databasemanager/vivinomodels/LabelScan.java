/*
 * Holds one label-scan record: scalar columns, an upload status, and a match status and message,
 * plus three to-one relations stored as keys. Those relations are image_id to WineImage,
 * vintage_id to Vintage, and user_vintage_id to UserVintage. Each related object is loaded lazily
 * through the DaoSession handed in by __setDaoSession and cached together with the key it was
 * loaded for. delete, refresh and update pass the entity to LabelScanDao and throw DaoException
 * while the entity is detached. Because the session, DAO and resolved-key fields are transient, a
 * deserialized instance is detached until a session is set again.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.MatchMessage;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;

import java.io.Serializable;

public class LabelScan implements Serializable{

    /**
     * A fixed serial version keeps instances serialized by one build readable by another as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1113472411122776147L;

    private Long local_id;
    private Long id;

    private String processing_id;

    private UploadStatus upload_status;

    private MatchStatus match_status;

    private MatchMessage match_message;

    private Long user_id;

    private Long location_id;

    private Long vintage_id;

    private Long user_vintage_id;

    private String image_id;
    /**
     * The session and the DAO derived from it are not serialized, since they belong to the live
     * database context.
     */
    private transient DaoSession daoSession;
    private transient LabelScanDao myDao;

    private WineImage wineImage;
    /**
     * Records the image_id the cached wineImage was loaded for, so the getter can tell whether the
     * cache is stale.
     */
    private transient String wineImage__resolvedKey;

    private Vintage vintage;
    /**
     * Records the vintage_id behind the cached vintage; it stays null until the first load or
     * setVintage call.
     */
    private transient Long vintage__resolvedKey;

    private UserVintage userVintage;
    private transient Long userVintage__resolvedKey;

    public LabelScan() {
    }

    public LabelScan(Long local_id) {
        this.local_id = local_id;
    }

    public LabelScan(Long local_id, Long id, String processing_id, UploadStatus upload_status, MatchStatus match_status,
                     MatchMessage match_message, Long user_id, Long location_id, Long vintage_id, Long user_vintage_id,
                     String image_id) {
        this.local_id = local_id;
        this.id = id;
        this.processing_id = processing_id;
        this.upload_status = upload_status;
        this.match_status = match_status;
        this.match_message = match_message;
        this.user_id = user_id;
        this.location_id = location_id;
        this.vintage_id = vintage_id;
        this.user_vintage_id = user_vintage_id;
        this.image_id = image_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, refresh and update then
        // throw.
        myDao = daoSession != null ? daoSession.getLabelScanDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    public String getImage_id() {
        return image_id;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public Long getLocation_id() {
        return location_id;
    }

    public MatchMessage getMatch_message() {
        return match_message;
    }

    public MatchStatus getMatch_status() {
        return match_status;
    }

    public String getProcessing_id() {
        return processing_id;
    }

    public UploadStatus getUpload_status() {
        return upload_status;
    }

    /** To-one relationship, resolved on first access. */
    public UserVintage getUserVintage() {
        Long __key = this.user_vintage_id;
        // A reload happens when nothing is cached yet or when user_vintage_id changed since the
        // last load. For example, after setUser_vintage_id(7) replaces 5, the stored key 5 no
        // longer matches, so the object is fetched again. A null id keeps the resolved key null,
        // so the condition holds again on every call.
        if (userVintage__resolvedKey == null || !userVintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserVintageDao targetDao = daoSession.getUserVintageDao();
            // The load runs outside the lock; only the assignment of object and key is
            // synchronized.
            UserVintage userVintageNew = targetDao.load(__key);
            // Object and key are written together so a thread locking on this entity never sees
            // one updated without the other.
            synchronized (this) {
                userVintage = userVintageNew;
            	userVintage__resolvedKey = __key;
            }
        }
        return userVintage;
    }

    public Long getUser_id() {
        return user_id;
    }

    public Long getUser_vintage_id() {
        return user_vintage_id;
    }

    /** To-one relationship, resolved on first access. */
    public Vintage getVintage() {
        Long __key = this.vintage_id;
        // Same lazy pattern as getUserVintage, keyed on vintage_id and loaded through VintageDao.
        if (vintage__resolvedKey == null || !vintage__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VintageDao targetDao = daoSession.getVintageDao();
            Vintage vintageNew = targetDao.load(__key);
            synchronized (this) {
                vintage = vintageNew;
            	vintage__resolvedKey = __key;
            }
        }
        return vintage;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    /** To-one relationship, resolved on first access. */
    public WineImage getWineImage() {
        // Lazy load keyed on the string image_id, fetched through WineImageDao and cached
        // alongside that key.
        String __key = this.image_id;
        if (wineImage__resolvedKey == null || wineImage__resolvedKey != __key) {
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

    /** Convenient call for {@link AbstractDao#refresh(Object)}. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this entity's columns from the database through its own DAO.
        myDao.refresh(this);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public void setLocation_id(Long location_id) {
        this.location_id = location_id;
    }

    public void setMatch_message(MatchMessage match_message) {
        this.match_message = match_message;
    }

    public void setMatch_status(MatchStatus match_status) {
        this.match_status = match_status;
    }

    public void setProcessing_id(String processing_id) {
        this.processing_id = processing_id;
    }

    public void setUpload_status(UploadStatus upload_status) {
        this.upload_status = upload_status;
    }

    /** To-one relationship, set particular target object. */
    public void setUserVintage(UserVintage userVintage) {
        synchronized (this) {
            this.userVintage = userVintage;
            // The foreign key is taken from the target's local_id, and the resolved key is set to
            // the same value so the next getUserVintage call returns this object without a reload.
            user_vintage_id = userVintage == null ? null : userVintage.getLocal_id();
            userVintage__resolvedKey = user_vintage_id;
        }
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public void setUser_vintage_id(Long user_vintage_id) {
        this.user_vintage_id = user_vintage_id;
    }

    /** To-one relationship, set particular target object. */
    public void setVintage(Vintage vintage) {
        synchronized (this) {
            this.vintage = vintage;
            // Here the key comes from the Vintage's id rather than a local id; null clears both
            // the object and the key.
            vintage_id = vintage == null ? null : vintage.getId();
            vintage__resolvedKey = vintage_id;
        }
    }

    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    /** To-one relationship, set particular target object. */
    public void setWineImage(WineImage wineImage) {
        synchronized (this) {
            this.wineImage = wineImage;
            // The image key comes from the WineImage's location, so image_id holds that location
            // string.
            image_id = wineImage == null ? null : wineImage.getLocation();
            wineImage__resolvedKey = image_id;
        }
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back through LabelScanDao and requires an attached
        // session.
        myDao.update(this);
    }

}

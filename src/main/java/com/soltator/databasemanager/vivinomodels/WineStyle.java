/*
 * Holds one wine style record for a greenDAO database. It keeps plain columns, which the
 * constructors and setters fill, and relations that load lazily through an attached DaoSession.
 * __setDaoSession must run before any relation getter reads the database, and before delete,
 * refresh or update; while the session or DAO is null those calls throw DaoException. A to-one
 * relation caches the loaded object together with the key it was loaded for, and reloads when the
 * foreign key field changes. A to-many list is queried by this record's id once and kept until its
 * reset method clears it.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, but the session, DAO and resolved keys are transient, so a deserialized instance
 * comes back detached and must be attached again before a relation is loaded.
 */
public class WineStyle implements Serializable{

    private Long id;
    private String name;
    private String regional_name;
    private String description;
    private String blurb;
    private String seo_name;
    private String country;
    /**
     * Stores a WineType value directly; nothing in this class resolves it through the session.
     */
    private com.soltator.databasemanager.othermodels.WineType wine_type_id;
    /**
     * Foreign key for backgroundImage; setBackgroundImage fills it from the image's getLocation,
     * so images are looked up by that string.
     */
    private String background_image_id;
    private String varietal_name;
    private Integer acidity;
    private String acidity_description;
    private Integer body;
    private String body_description;
    /**
     * Foreign key for local_region; getLocal_region reloads whenever this value differs from
     * local_region__resolvedKey.
     */
    private Long region_id;
    private Region local_region;
    private WineImage backgroundImage;
    /**
     * These four lists stay null until their getters query them, and become null again after a
     * reset; they are caches, and changing their contents is not written to the database.
     */
    private List<GrapeToWineStyle> grapeToWineStyleList;
    private List<WineStyle> wineStyleList;
    private List<WineStyleFacts> wineStyleFactsList;
    private List<Food> foodList;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineStyleDao myDao;

    /**
     * Key value the cached backgroundImage was loaded or set for; null means nothing has been
     * resolved yet.
     */
    private transient String backgroundImage__resolvedKey;

    /**
     * Same role as the field above for local_region; while region_id is null this stays null too,
     * so every getLocal_region call goes back to the DAO.
     */
    private transient Long local_region__resolvedKey;



    /**
     * Parameter order differs from field order: after id come seo_name, regional_name,
     * varietal_name, then name, so swapping two String arguments still compiles. Relations and the
     * session are left unset.
     */
    public WineStyle(Long id, String seo_name, String regional_name, String varietal_name, String name,
            String blurb, String description, Integer body, String body_description, Integer acidity,
            String acidity_description, String country, String background_image_id,
            com.soltator.databasemanager.othermodels.WineType wine_type_id, Long region_id) {
        this.id = id;
        this.name = name;
        this.regional_name = regional_name;
        this.description = description;
        this.blurb = blurb;
        this.seo_name = seo_name;
        this.country = country;
        this.wine_type_id = wine_type_id;
        this.background_image_id = background_image_id;
        this.varietal_name = varietal_name;
        this.acidity = acidity;
        this.acidity_description = acidity_description;
        this.body = body;
        this.body_description = body_description;
        this.region_id = region_id;
    }

    public WineStyle() {
    }

    public WineStyle(Long id) {
        this.id = id;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public WineImage getBackgroundImage() {
        String __key = this.background_image_id;
        if (backgroundImage__resolvedKey == null || backgroundImage__resolvedKey != __key) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineImageDao targetDao = daoSession.getWineImageDao();
            // The DAO load runs outside the lock; only storing the object and its key together is
            // synchronized, so another thread never sees one updated without the other.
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
            // Example: an image whose location is X sets both background_image_id and the resolved
            // key to that same X string, so the next getBackgroundImage returns this image without
            // querying, even while detached. Passing null clears both, and the next get goes back
            // to the DAO.
            background_image_id = backgroundImage == null ? null : backgroundImage.getLocation();
            backgroundImage__resolvedKey = background_image_id;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Region getLocal_region() {
        Long __key = this.region_id;
        // Compared with equals, so an equal Long value counts as resolved. Example: with resolved
        // key 5, setRegion_id(7) makes the next call load region 7; setLocal_region avoids that
        // reload by writing both fields.
        if (local_region__resolvedKey == null
                || !local_region__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RegionDao targetDao = daoSession.getRegionDao();
            Region local_regionNew = targetDao.load(__key);
            synchronized (this) {
                local_region = local_regionNew;
                local_region__resolvedKey = __key;
            }
        }
        return local_region;
    }

    public void setLocal_region(Region local_region) {
        synchronized (this) {
            this.local_region = local_region;
            // Takes the key from the region's getId, so a region with no id leaves region_id null.
            region_id = local_region == null ? null : local_region.getId();
            local_region__resolvedKey = region_id;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<GrapeToWineStyle> getGrapeToWineStyleList() {
        if (grapeToWineStyleList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GrapeToWineStyleDao targetDao = daoSession.getGrapeToWineStyleDao();
            // Queries rows linked to the current id; a later setId does not refresh an already
            // cached list, only the reset method does.
            List<GrapeToWineStyle> grapeToWineStyleListNew = targetDao
                    ._queryWineStyle_GrapeToWineStyleList(id);
            synchronized (this) {
                // Second null check inside the lock: two threads may both run the query, but only
                // the first result is stored and both callers return that list.
                if (grapeToWineStyleList == null) {
                    grapeToWineStyleList = grapeToWineStyleListNew;
                }
            }
        }
        return grapeToWineStyleList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetGrapeToWineStyleList() {
        // Only clears the cache; no query runs until the next getGrapeToWineStyleList.
        grapeToWineStyleList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WineStyle> getWineStyleList() {
        if (wineStyleList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleDao targetDao = daoSession.getWineStyleDao();
            // Uses this entity's own DAO, so the related rows are other WineStyle records linked
            // to this id.
            List<WineStyle> wineStyleListNew = targetDao
                    ._queryWineStyle_WineStyleList(id);
            synchronized (this) {
                if (wineStyleList == null) {
                    wineStyleList = wineStyleListNew;
                }
            }
        }
        return wineStyleList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineStyleList() {
        wineStyleList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<WineStyleFacts> getWineStyleFactsList() {
        if (wineStyleFactsList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            WineStyleFactsDao targetDao = daoSession.getWineStyleFactsDao();
            // Same lazy, double-checked pattern as the lists above, keyed by this record's id.
            List<WineStyleFacts> wineStyleFactsListNew = targetDao
                    ._queryWineStyle_WineStyleFactsList(id);
            synchronized (this) {
                if (wineStyleFactsList == null) {
                    wineStyleFactsList = wineStyleFactsListNew;
                }
            }
        }
        return wineStyleFactsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetWineStyleFactsList() {
        wineStyleFactsList = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Food> getFoodList() {
        if (foodList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FoodDao targetDao = daoSession.getFoodDao();
            // Same pattern again; the query runs once per reset, not once per call.
            List<Food> foodListNew = targetDao._queryWineStyle_FoodList(id);
            synchronized (this) {
                if (foodList == null) {
                    foodList = foodListNew;
                }
            }
        }
        return foodList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFoodList() {
        foodList = null;
    }

    public Long getId() {
        return this.id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getName() {
        return this.name;
    }


    public void setName(String name) {
        this.name = name;
    }


    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // myDao is set only by __setDaoSession, so an instance built with a constructor throws
        // here until it is attached.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the column values from the database into this same instance, overwriting unsaved
        // changes made through the setters.
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, and every relation getter
        // that needs the DAO, as well as delete, refresh and update, throws again.
        myDao = daoSession != null ? daoSession.getWineStyleDao() : null;
    }


   

    public String getRegional_name() {
        return regional_name;
    }

    public void setRegional_name(String regional_name) {
        this.regional_name = regional_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBlurb() {
        return blurb;
    }

    public void setBlurb(String blurb) {
        this.blurb = blurb;
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public com.soltator.databasemanager.othermodels.WineType getWine_type_id() {
        return wine_type_id;
    }

    public void setWine_type_id(com.soltator.databasemanager.othermodels.WineType wine_type_id) {
        this.wine_type_id = wine_type_id;
    }

    public String getBackground_image_id() {
        return background_image_id;
    }

    public void setBackground_image_id(String background_image_id) {
        // Does not touch backgroundImage__resolvedKey, so the cached image stays until
        // getBackgroundImage sees a different key and loads again.
        this.background_image_id = background_image_id;
    }


    public String getVarietal_name() {
        return varietal_name;
    }

    public void setVarietal_name(String varietal_name) {
        this.varietal_name = varietal_name;
    }

    public Integer getAcidity() {
        return acidity;
    }

    public void setAcidity(Integer acidity) {
        this.acidity = acidity;
    }

    public String getAcidity_description() {
        return acidity_description;
    }

    public void setAcidity_description(String acidity_description) {
        this.acidity_description = acidity_description;
    }

    public Integer getBody() {
        return body;
    }

    public void setBody(Integer body) {
        this.body = body;
    }

    public String getBody_description() {
        return body_description;
    }

    public void setBody_description(String body_description) {
        this.body_description = body_description;
    }

    public Long getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Long region_id) {
        // Writes only the key; the cached local_region is replaced on the next getLocal_region
        // call when the new value differs from the resolved key.
        this.region_id = region_id;
    }


}

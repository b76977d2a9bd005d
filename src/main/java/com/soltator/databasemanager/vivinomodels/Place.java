/*
 * Holds one place record together with the greenDAO session it is attached to, so that the object
 * can delete, update or refresh itself through its PlaceDao. __setDaoSession stores the session
 * and looks up the DAO from it, and the three active methods work only after that call with a
 * non-null session. The class is Serializable but keeps the session and DAO transient, so a
 * deserialized copy comes back detached and must be attached again before those methods can be
 * used.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import java.io.Serializable;

public class Place implements Serializable {

    /**
     * Java serialization compares this value with the reading class, so keeping it unchanged lets
     * earlier serialized instances still load after compatible field changes.
     */
    private static final long serialVersionUID = 1226472456722776147L;
    /**
     * Not written when serialized, so it is null in a deserialized copy, and the same holds for
     * myDao.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PlaceDao myDao;

    private Long local_id;
    private Long id;
    private String name;
    private String category;
    private String website;
    /**
     * The primitive flags and counts can never be null and start as false or 0. lat and lng, being
     * Double, stay null until set.
     */
    private boolean has_verified_wine_list;
    private boolean sells_wine;
    private Double lat;
    private Double lng;
    private long vintages_count;
    private long bought_vintages_count;
    private long user_vintages_count;
    private String foursquare;
    private String google_places;
    private boolean online;
    private com.soltator.databasemanager.othermodels.Address address;

    public Place() {
    }

    /**
     * Sets only local_id, and every other field keeps its default of null, false or 0.
     */
    public Place(Long local_id) {
        this.local_id = local_id;
    }

    /**
     * Assigns every field, while the session and DAO stay unset until __setDaoSession is called.
     */
    public Place(Long local_id, Long id, String name, String category, String website, boolean has_verified_wine_list, boolean sells_wine, Double lat, Double lng, long vintages_count, long bought_vintages_count, long user_vintages_count, String foursquare, String google_places, boolean online, com.soltator.databasemanager.othermodels.Address address) {
        this.local_id = local_id;
        this.id = id;
        this.name = name;
        this.category = category;
        this.website = website;
        this.has_verified_wine_list = has_verified_wine_list;
        this.sells_wine = sells_wine;
        this.lat = lat;
        this.lng = lng;
        this.vintages_count = vintages_count;
        this.bought_vintages_count = bought_vintages_count;
        this.user_vintages_count = user_vintages_count;
        this.foursquare = foursquare;
        this.google_places = google_places;
        this.online = online;
        this.address = address;
    }

    /**
     * Passing null detaches the entity: myDao becomes null, and delete, update and refresh then
     * throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPlaceDao() : null;
    }

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean getHas_verified_wine_list() {
        return has_verified_wine_list;
    }

    public void setHas_verified_wine_list(boolean has_verified_wine_list) {
        this.has_verified_wine_list = has_verified_wine_list;
    }

    public boolean getSells_wine() {
        return sells_wine;
    }

    public void setSells_wine(boolean sells_wine) {
        this.sells_wine = sells_wine;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public long getVintages_count() {
        return vintages_count;
    }

    public void setVintages_count(long vintages_count) {
        this.vintages_count = vintages_count;
    }

    public long getBought_vintages_count() {
        return bought_vintages_count;
    }

    public void setBought_vintages_count(long bought_vintages_count) {
        this.bought_vintages_count = bought_vintages_count;
    }

    public long getUser_vintages_count() {
        return user_vintages_count;
    }

    public void setUser_vintages_count(long user_vintages_count) {
        this.user_vintages_count = user_vintages_count;
    }

    public String getFoursquare() {
        return foursquare;
    }

    public void setFoursquare(String foursquare) {
        this.foursquare = foursquare;
    }

    public String getGoogle_places() {
        return google_places;
    }

    public void setGoogle_places(String google_places) {
        this.google_places = google_places;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public com.soltator.databasemanager.othermodels.Address getAddress() {
        return address;
    }

    public void setAddress(com.soltator.databasemanager.othermodels.Address address) {
        this.address = address;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The same guard opens all three active methods, so a never-attached or deserialized
        // instance fails with a DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values back to the stored row.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads every field from the database into this same instance.
        myDao.refresh(this);
    }

}

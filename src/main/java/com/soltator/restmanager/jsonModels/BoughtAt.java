/*
 * Serializable model of a shop where a wine was bought, read from JSON through @SerializedName
 * keys that map snake_case names onto camelCase fields. Most fields have a getter and setter, but
 * wineSelling has only a getter. has_verified_wine_list and wines are public and have no
 * annotation, so Gson matches them by their own names.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoughtAt implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = 5571959310045487779L;
    @SerializedName("name")
    private String name;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("url")
    private String url;
    /**
     * The JSON key is "wineselling", with no underscore, unlike the other keys.
     */
    @SerializedName("wineselling")
    private boolean wineSelling;
    @SerializedName("location_id")
    private Long locationId;

    public boolean has_verified_wine_list;
    public int wines;

    /**
     * Empty constructor for code that fills the object through setters.
     */
    public BoughtAt() {

    }

    /**
     * Sets every annotated field; has_verified_wine_list and wines keep their defaults of false
     * and 0.
     */
    public BoughtAt(String name, String shopId, String url, boolean wineSelling, Long locationId) {
        this.name = name;
        this.shopId = shopId;
        this.url = url;
        this.wineSelling = wineSelling;
        this.locationId = locationId;
    }

    /**
     * @return The locationId
     */
    public Long getLocationId() {
        return locationId;
    }

    /**
     * @param locationId The location_id
     */
    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }


    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The shopId
     */
    public String getShopId() {
        return shopId;
    }

    /**
     * @param shopId The shop_id
     */
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The wineSelling
     */
    public boolean getWineSelling() {
        return wineSelling;
    }

    /**
     * Labels each value with its JSON key name and leaves out has_verified_wine_list and wines.
     */
    @Override
    public String toString() {
        return "BoughtAt [name=" + name + ", shop_id=" + shopId + ", url=" + url + ", wineselling=" + wineSelling
                + ", location_id=" + locationId + "]";
    }

}

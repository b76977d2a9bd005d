/*
 * Holds the body for creating a place. Two factories fill it: one for a physical location and one
 * for an online shop, with the type set to match. Gson sends the fields under these exact names,
 * underscores included.
 */
package com.soltator.requestbodies;

/**
 * A place to create: a shop or location where wine was found, or an online shop.
 */
public class AddPlaceBody {

    public Type type;
    public Double lat;
    public Double lng;
    public String category;
    public String address;
    public String country_code;
    public String website;
    public String name;
    /**
     * Neither factory sets the two external reference fields.
     */
    public String external_reference_type;
    public String external_reference_id;

    public enum Type {
        location,
        onlineshop
    }

    /**
     * Only this factory sets an address and a country code.
     */
    public static AddPlaceBody newLocation(Double lat, Double lng, String category, String address, String countryCode, String website, String name) {
        AddPlaceBody body = new AddPlaceBody();
        body.type = Type.location;
        body.lat = lat;
        body.lng = lng;
        body.category = category;
        body.address = address;
        body.country_code = countryCode;
        body.website = website;
        body.name = name;
        return body;
    }

    /**
     * Leaves address and country_code null, so they stay unset for an online shop.
     */
    public static AddPlaceBody newOnlineShop(Double lat, Double lng, String category, String website, String name) {
        AddPlaceBody body = new AddPlaceBody();
        body.type = Type.onlineshop;
        body.lat = lat;
        body.lng = lng;
        body.category = category;
        body.website = website;
        body.name = name;
        return body;
    }
}

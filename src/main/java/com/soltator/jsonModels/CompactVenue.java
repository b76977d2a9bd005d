/*
 * Holds one venue search result with its nested location and category types, all serializable so
 * the whole venue can be passed as one object.
 */
package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.List;

/**
 * A Foursquare venue: id, name, position and categories.
 */
public class CompactVenue implements Serializable {
    public String id;
    public String name;
    public Location location;
    public List<VenueCategory> categories;

    public static class Location implements Serializable {
        /**
         * These are primitive doubles, so a coordinate missing from the JSON reads as 0, not null.
         */
        public double lat;
        public double lng;
        public String address;
        public String country;
    }

    public static class VenueCategory implements Serializable {
        public String id;
        public String name;
        public boolean primary;
    }
}

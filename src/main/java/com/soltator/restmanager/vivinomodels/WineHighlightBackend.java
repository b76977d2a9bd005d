package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineHighlightType;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.Serializable;

/**
 * Object represenation of the WineHighlightBackend type.
 */
public class WineHighlightBackend implements Serializable{

    /**
     * Fields are filled from JSON by name, so renaming them breaks parsing.
     */
    public WineHighlightType highlight_type;
    public String message;
    public String icon;
    public long vintage_id;
    public Metadata metadata;

    /**
     * Serializable, like the outer class, so a highlight with metadata can be Java-serialized.
     */
    public static class Metadata implements Serializable{
        public float ratings_average;
        public long ratings_count;
        public String vintage_year;
        /**
         * Boxed ids can be null when the response omits them.
         */
        public Long wine_id;
        public Long style_id;
        public PriceAvailabilityResponse.Price price;
    }
}

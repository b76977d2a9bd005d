package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * A place's ids in outside place directories.
 */
public class PlaceReferences implements Serializable {
    public String foursquare;
    public String google_places;
}

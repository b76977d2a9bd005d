package com.soltator.requestbodies;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Sets where a user vintage was scanned; a null place clears it.
 */
public class LocationUserVintageBody {

    public Long scan_location_id;

    public LocationUserVintageBody(Place place) {
        scan_location_id = place != null ? place.getId() : null;
    }
}

/*
 * Wraps a JSON object whose "pickup_locations" array is read into this list.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickupLocations {

    @SerializedName("pickup_locations")
    public List<PickupLocation> pickupLocations;

}

/*
 * Place extended with statistics, location and references read by Gson. Latitude and longitude
 * have no SerializedName, so they bind by field name and stay null when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Place;

public class PlaceBackend extends Place {

    @SerializedName("statistics")
    public PlaceStatistics statistics;

    @SerializedName("location")
    public PlaceLocation location;

    public Double latitude;
    public Double longitude;

    @SerializedName("references")
    public PlaceReferences references;
}

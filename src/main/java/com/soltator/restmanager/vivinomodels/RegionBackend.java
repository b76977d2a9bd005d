/*
 * Extends the Region model with grape ids, a background image, counts, notable wineries and links
 * to sub-regions and parent regions. Snake_case JSON keys are mapped to camelCase fields through
 * SerializedName. The sub and parent lists hold RegionBackend, so nested regions can carry their
 * own nested lists.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Region;

import java.io.Serializable;
import java.util.List;

public class RegionBackend extends Region {
    public List<Long> grapes;
    public WineImageBackend background_image;
    public Statistics statistics;
    @SerializedName("largest_winery") public WineryBackend largestWinery;
    @SerializedName("best_rated_winery") public WineryBackend bestRatedWinery;
    @SerializedName("sub_regions") public List<RegionBackend> subRegions;
    @SerializedName("parent_regions") public List<RegionBackend> parentRegions;
    public List<WineryBackend> featured_wineries;

    /**
     * Each count stays 0 when its key is missing.
     */
    public static class Statistics implements Serializable {

        @SerializedName("wineries_count") public int wineriesCount;
        @SerializedName("wines_count") public int winesCount;
        @SerializedName("sub_regions_count") public int subRegionsCount;
        @SerializedName("parent_regions_count") public int parentRegionsCount;

    }
}

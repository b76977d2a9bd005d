package com.soltator.models;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * An adventure band that shows the results of an explore query.
 */
public class ExploreBand extends ChapterContentItemBase {
    @SerializedName("explore_query") public String exploreQuery;
    @SerializedName("number_of_wines") public int numberOfWines;
    @SerializedName("show_all") public boolean showAll;

    // Filled in locally once the query has run.
    public List<VintageBackend> vintageBackendList = new ArrayList<>();
    public boolean callComplete;
}

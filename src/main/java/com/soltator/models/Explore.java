/*
 * Content item for an explore query. The three annotated fields take their snake_case JSON names;
 * the rest hold matched records, vintages, prices and call state.
 */
package com.soltator.models;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Currency;
import java.util.List;

import androidx.collection.LongSparseArray;

public class Explore extends ChapterContentItemBase {

    @SerializedName("explore_query") public String exploreQuery;
    @SerializedName("number_of_wines") public int numberOfWines;

    // Additional fields
    public int recordsMatched;
    public Currency currency;
    public List<Vintage> vintages;
    /**
     * Prices keyed by long id; a LongSparseArray avoids boxing the keys.
     */
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public boolean callComplete;

    @SerializedName("show_all") public boolean showAll;
    public String url;
}

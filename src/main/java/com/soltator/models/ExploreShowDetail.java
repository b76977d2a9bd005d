/*
 * Content item for showing one vintage in detail, with reviews and prices keyed by long id, a
 * failedReviews id list, currency and show-all link data.
 */
package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import androidx.collection.LongSparseArray;

public class ExploreShowDetail extends ChapterContentItemBase {
    public Vintage vintage;
    public int recordsMatched;
    public LongSparseArray<ReviewBackend> reviewMap;
    public List<Long> failedReviews;
    public Currency currency;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public boolean showAll;
    public String url;

    /**
     * Only the review map and failedReviews start non-null; priceMap, vintage and currency stay
     * null until assigned.
     */
    public ExploreShowDetail() {
        failedReviews = new ArrayList<>();
        reviewMap = new LongSparseArray<>();
    }
}

/*
 * Serializable holder for one search's parameters: the query and page, wine, vintage and merchant
 * id lists, minimum rating and ratings count, price bounds with currency, ranges for rating,
 * vintage and taste traits, and an availability type. It has no logic of its own. Boxed and list
 * fields start null and flags start false, so an unset value is null rather than zero.
 */
package app.search2;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.models.PairF;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

public final class SearchState implements Serializable {
    public boolean active;
    public List<Long> wineIds;
    public List<Long> vintageIds;
    public Float minRating;
    public Float minPrice;
    public Float maxPrice;
    public Currency currency;
    public PairF priceRange;
    public PairF ratingRange;
    public PairF ratingsCountRange;
    public PairF vintageRange;
    public PairF alcoholRange;
    public PairF acidityRange;
    public PairF fizzinessRange;
    public PairF intensityRange;
    public PairF sweetnessRange;
    public PairF tanninRange;
    public List<Long> merchantIds;
    public List<Long> facetMerchantIds;
    public Integer minRatingsCount;
    public boolean vcOnly;
    public Integer page;
    public PriceAvailabilityType availabilityType;
    public String query;
}

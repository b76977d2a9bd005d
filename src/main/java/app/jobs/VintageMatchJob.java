/*
 * Looks for two alternatives to a stored vintage and posts them as a VintageSelection: a cheaper
 * one within the same rating band, and one within a close price band. onRun searches only for a
 * user with at least ten user vintages in a shop country. It also needs a vintage year, a current
 * user, a positive average rating and a median price. Each search goes through
 * findMatchingVintage, which runs one explore query and returns the first hit with a bottle image
 * URI, saved locally. Both searches try the wine's style first and fall back to its grapes.
 */
package app.jobs;

import android.text.TextUtils;

import retrofit2.Response;
import org.greenrobot.eventbus.EventBus;
import app.core.DatabaseHelper;
import app.events.VintageSelection;
import app.network3.UserSession;
import com.birbit.android.jobqueue.Params;
import app.social.UserUtils;
import app.util2.CartManager;
import app.util2.CountryQueries;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VintageMatchJob extends BaseApiJob {
    /**
     * Half-width of the rating band; an average of 4.2 gives 4.1 to 4.3.
     */
    public float ratingTolerance = 0.1f;
    public final long vintageId;

    public VintageMatchJob(long vintageId) {
        super(createQueueParams());
        this.vintageId = vintageId;
    }

    private static Params createQueueParams() {
        // Priority 10 with a network requirement, so the job queue runs the job only while the
        // device is online.
        Params params = new Params(10);
        params.requireNetwork();
        return params;
    }

    /**
     * Returns null on a network error, a failed reply, or a page where no match has a bottle URI;
     * otherwise returns the match as reloaded from the local database after saveVintage stores it.
     */
    public static Vintage findMatchingVintage(ArrayList<Long> styleIds, ArrayList<Integer> typeIds, ArrayList<Long> grapeIds, Float minPrice, Float maxPrice, Float minRating, Float maxRating, String sortBy, String order) {
        Response response = null;
        try {
            // One grape selects the VARIETAL filter and several select BLEND_INCLUSIVE; null or
            // empty grape ids send no grape filter.
            GrapeFilter grapeFilter = grapeIds != null && !grapeIds.isEmpty()
                    ? grapeIds.size() == 1 ? GrapeFilter.VARIETAL : GrapeFilter.BLEND_INCLUSIVE : null;
            UserSession.getServiceClient().getClass();
            response = UserSession.getRestInterface()
                    .explore(0, 15, styleIds, typeIds, null, grapeIds, null, null, null, null, minRating, maxRating, null, minPrice, maxPrice, CurrencyResolver.resolveCurrency(),
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null,
                    null, null, null, CoreApplication.getExploreMinRatingCount(), PriceAvailabilityType.vc, sortBy, order, grapeFilter, null, null, null,
                    null, false, null, null, null, false, null, CoreApplication.getMinRatingsCountFlag()).execute();
        } catch (IOException e) {
            // A failed request counts as no match
        }
        if (response != null && response.isSuccessful()) {
            ExploreResult result = (ExploreResult) response.body();
            List<MatchBackend> matches = result.matches;
            if (matches != null && !matches.isEmpty()) {
                // buildExploreResults runs on the whole page before the scan, but only the first
                // match with a bottle URI is saved.
                PriceAvailabilityHelper.buildExploreResults(result, true);
                for (MatchBackend match : result.matches) {
                    if (VintageUtils.getBackendBottleUri(match.vintage) != null) {
                        VintageUtils.saveVintage(match.vintage, false);
                        return DatabaseHelper.getVintageDao2().load(match.vintage.getId());
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onRun() throws IOException {
        Vintage vintage = DatabaseHelper.getVintageDao2().load(this.vintageId);
        if (vintage != null && vintage.getLocal_wine() != null) {
            Wine wine = vintage.getLocal_wine();
            // With fewer than ten user vintages, or outside a shop country, nothing is searched or
            // posted.
            if (UserVintageHelper.countForUser(CoreApplication.getUserId()) >= 10 && CountryQueries.isShopCountry()) {
                int unsetFlag = VintageUtils.UNSET_FLAG;
                if (!TextUtils.isEmpty(vintage.getYear()) && UserUtils.getCurrentUser() != null) {
                    ArrayList<CartBackend> carts = CartManager.getCarts();
                    if (carts != null) {
                        for (CartBackend cart : carts) {
                            if (cart.valid && cart.hasAtLeastOneValidItem()) {
                                break;
                            }
                        }
                    }
                    WineStyle style = wine.getWineStyle();
                    ArrayList<Long> winestyles = null;
                    ArrayList<Integer> types = null;
                    if (style != null) {
                        winestyles = new ArrayList(1);
                        winestyles.add(style.getId());
                    }
                    if (wine.getType_id() != null) {
                        types = new ArrayList(1);
                        types.add(Integer.valueOf(wine.getType_id().number()));
                    }
                    List<Grape> grapes = wine.getGrapeList();
                    VintageStatistics stats = vintage.getLocal_statistics();
                    Float rating = null;
                    // Only a positive average counts; without one, min_rating and max_rating stay
                    // null and no search runs.
                    if (!(stats == null || stats.getRatings_average() == null || stats.getRatings_average().floatValue() <= 0.0f)) {
                        rating = stats.getRatings_average();
                    }
                    Float min_rating = rating;
                    // The band is clipped at its ends: an average below the tolerance is its own
                    // minimum, and one above 4.9 is its own maximum, e.g. 4.95 gives 4.85 to 4.95.
                    if (!(rating == null || rating.floatValue() < this.ratingTolerance)) {
                        min_rating = Float.valueOf(rating.floatValue() - this.ratingTolerance);
                    }
                    Float max_rating = rating;
                    if (!(rating == null || rating.floatValue() > 5.0f - this.ratingTolerance)) {
                        max_rating = Float.valueOf(rating.floatValue() + this.ratingTolerance);
                    }
                    Float min_price = null;
                    Float max_price = null;
                    Float median_price = null;
                    PriceAvailability priceAvailability = vintage.getPriceAvailability();
                    if (priceAvailability != null) {
                        Median median = priceAvailability.getMedian();
                        if (median != null) {
                            // The close price band is 15% either side of the median, e.g. a median
                            // of 20.00 gives 17.00 to 23.00.
                            min_price = Float.valueOf(median.getAmount() - (median.getAmount() * 0.15f));
                            max_price = Float.valueOf(median.getAmount() + (median.getAmount() * 0.15f));
                            median_price = Float.valueOf(median.getAmount());
                        }
                    }
                    if (min_rating != null && max_rating != null && median_price != null) {
                        Vintage low_match = null;
                        Vintage avg_match = null;
                        if (style != null) {
                            // The cheaper search caps the price at the median with no lower bound,
                            // keeps the rating band and sorts by price ascending, so the first
                            // usable hit is the cheapest one returned.
                            low_match = findMatchingVintage(winestyles, types, null, null, median_price, min_rating, max_rating, "price", "asc");
                        }
                        // Grapes are tried only when the wine has no style or the style search
                        // found nothing; each grape's id becomes one filter entry.
                        if (low_match == null && grapes != null && !grapes.isEmpty()) {
                            ArrayList<Long> grape_ids = new ArrayList(grapes.size());
                            for (Grape grape : grapes) {
                                grape_ids.add(grape.getId());
                            }
                            low_match = findMatchingVintage(null, null, grape_ids, null, median_price, min_rating, max_rating, "price", "asc");
                        }
                        boolean grape_match = false;
                        ArrayList<Long> grape_ids2 = null;
                        if (style != null) {
                            // The close-price search uses only the 15% band, with no rating filter
                            // and no sort.
                            avg_match = findMatchingVintage(winestyles, types, null, min_price, max_price, null, null, null, null);
                        }
                        if (!(avg_match != null || grapes == null || grapes.isEmpty())) {
                            grape_ids2 = new ArrayList(grapes.size());
                            for (Grape grape2 : grapes) {
                                grape_ids2.add(grape2.getId());
                            }
                            avg_match = findMatchingVintage(null, null, grape_ids2, min_price, max_price, null, null, null, null);
                            grape_match = true;
                        }
                        // When the comparison finds both searches returned the same id, low_match
                        // is cleared so the event carries that vintage only once, as avg_match.
                        if (!(low_match == null || avg_match == null || low_match.getId() != avg_match.getId())) {
                            low_match = null;
                        }
                        // An event is posted when at least one search found a vintage; the other
                        // one stays null in it.
                        if (!(low_match == null && avg_match == null)) {
                            VintageSelection vs = new VintageSelection(this.vintageId, low_match, avg_match);
                            if (avg_match != null) {
                                // Extra fields are set only when there is an avg_match: the price
                                // band, plus either the grape ids when the grape search found it,
                                // or the style and type filters otherwise.
                                vs.minRating = min_price;
                                vs.maxRating = max_price;
                                if (grape_match) {
                                    vs.vintageIds = grape_ids2;
                                } else {
                                    vs.wineTypes = winestyles;
                                    if (wine.getType_id() != null) {
                                        vs.typeIds = new ArrayList(1);
                                        vs.typeIds.add(wine.getType_id());
                                    }
                                }
                            }
                            EventBus.getDefault().post(vs);
                        }
                    }
                }
            }
        }
    }
}

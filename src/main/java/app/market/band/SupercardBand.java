/*
 * Base for single-vintage supercard bands. A subclass supplies the explore request and the label,
 * icon and texts. run turns the response into an ExploreResultsAdapter holding the recommended
 * vintage. It keeps the first match whose wine the VintageSource does not exclude, marks that wine
 * seen, saves it, attaches its price and badge and reports success. It then queues a review
 * request per saved vintage, whose answers ReviewsCallback applies on the UI thread.
 * createViewHolder reads resultsAdapter, so the list has content only if run succeeded before it.
 */
package app.market.band;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreResultsAdapter;
import app.adapters.MixedIdAdapter;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.collection.LongSparseArray;

import retrofit2.Response;

public abstract class SupercardBand extends VintageBinderBase {
    public ExploreResultsAdapter resultsAdapter;
    /**
     * Supplies the wine ids to skip and is told which wine the band picked.
     */
    public final VintageSource cartSource;
    /**
     * Fixed to CART_UPSELLING in the constructor and passed to each ExploreResultsAdapter that run
     * builds.
     */
    public final AnalyticsSource source;
    /**
     * Also written into the adapter's merchantId field.
     */
    public final long wineId;

    /**
     * run reads getExcludedWineIds once per call and calls markSeen at most once, with the chosen
     * wine's id.
     */
    public interface VintageSource {
        ArrayList getExcludedWineIds();

        void markSeen(long wineId);
    }

    /**
     * Called once from run on its calling thread; a null or unsuccessful response ends in
     * notifyError.
     */
    public abstract Response<ExploreResult> fetchExplore() throws IOException;

    public abstract int getDescriptionRes();

    public abstract int getIconRes();

    public abstract String getSourceLabel();

    public abstract int getSubtitleRes();

    public SupercardBand(VintageSource vintageSource, MixedIdAdapter adapter, FragmentActivity fragmentActivity, FragmentManager fragmentManager, long wineId) {
        super(adapter);
        this.cartSource = vintageSource;
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.wineId = wineId;
        this.source = AnalyticsSource.CART_UPSELLING;
    }

    public static final class SupercardViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public SupercardViewHolder(View view) {
            super(view);
            // The inflated layout must contain R.id.recycler_view, otherwise recyclerView is null.
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Returns the list index of the first vintage with the given id, or -1. Requires resultsAdapter,
     * which exists only after a successful run.
     */
    public final int indexOfVintage(long id) {
        Iterator iterator = this.resultsAdapter.vintages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return -1;
            }
            Vintage vintage = (Vintage) iterator.next();
            if (vintage.getId() == id) {
                return this.resultsAdapter.vintages.indexOf(vintage);
            }
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        SupercardViewHolder supercardViewHolder = (SupercardViewHolder) viewHolder;
    }

    @Override
    public final void run(SimpleCallback listener) throws IOException {
        setListener(listener);
        Response<ExploreResult> exploreResult = fetchExplore();
        if (exploreResult != null && exploreResult.isSuccessful()) {
            ExploreResult result = exploreResult.body();
            // A response without a market currency counts as failure, because that currency is
            // later set on the adapter.
            if (!(result == null || result.market == null || result.market.currency == null)) {
                List<MatchBackend> matches = result.matches;
                if (!(matches == null || matches.isEmpty())) {
                    // May be null, in which case no wine is excluded.
                    List<Long> excludedWineIds = this.cartSource.getExcludedWineIds();
                    MatchBackend topMatch = null;
                    Iterator<MatchBackend> matchIterator = result.matches.iterator();
                    while (true) {
                        if (!matchIterator.hasNext()) {
                            break;
                        }
                        // Matches lacking a vintage or wine are skipped. Example: matches for
                        // wines 5 and 7 with 5 excluded pick the match for 7 and call markSeen(7).
                        MatchBackend matchBackend = matchIterator.next();
                        if (!(matchBackend.vintage == null || matchBackend.vintage.wine == null)) {
                            if (excludedWineIds == null || !excludedWineIds.contains(matchBackend.vintage.wine.getId())) {
                                this.cartSource.markSeen(matchBackend.vintage.wine.getId());
                                topMatch = matchBackend;
                                break;
                            }
                        }
                    }
                    // If every match is excluded or incomplete, topMatch stays null and the band
                    // reports an error.
                    if (topMatch != null) {
                        // The response's own match list is cut down to the chosen match, so
                        // buildExploreResults works on that single entry.
                        result.matches.clear();
                        result.matches.add(topMatch);
                        PriceAvailabilityHelper.ExploreMatches exploreMatches = PriceAvailabilityHelper.buildExploreResults(result, true);
                        ArrayList saveVintages = VintageUtils.saveVintages(exploreMatches.vintages);
                        LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities = new LongSparseArray<>();
                        // If saving yields no vintages, no adapter is built and the band reports
                        // an error.
                        if (!saveVintages.isEmpty()) {
                            Iterator priceIterator = saveVintages.iterator();
                            while (priceIterator.hasNext()) {
                                Vintage vintage = (Vintage) priceIterator.next();
                                // Vintages without a price in the explore matches are left out of
                                // priceAvailabilities.
                                PriceAvailabilityResponse.Price price = exploreMatches.prices.get(vintage.getId(), null);
                                if (price != null) {
                                    priceAvailabilities.put(vintage.getId(), price);
                                }
                            }
                            // Each successful run builds a new adapter that replaces any earlier
                            // one.
                            this.resultsAdapter = new ExploreResultsAdapter(this.activity, this.source);
                            this.resultsAdapter.merchantId = this.wineId;
                            ExploreResultsAdapter exploreResultsAdapter = this.resultsAdapter;
                            exploreResultsAdapter.priceAvailabilities = priceAvailabilities;
                            exploreResultsAdapter.lastVisiblePosition = 1;
                            exploreResultsAdapter.bandType = getSourceLabel();
                            this.resultsAdapter.appendVintages(saveVintages);
                            this.resultsAdapter.showSpecialPrices = true;
                            // The same map was already assigned to the priceAvailabilities field
                            // above; both assignments use one instance.
                            this.resultsAdapter.setPriceAvailabilities(priceAvailabilities);
                            this.resultsAdapter.currency = result.market.currency;
                            this.resultsAdapter.recommendationsEnabled = true;
                            Iterator badgeIterator = saveVintages.iterator();
                            while (badgeIterator.hasNext()) {
                                Vintage badgedVintage = (Vintage) badgeIterator.next();
                                // Each saved vintage gets the subclass's description resource in
                                // cartQuantities and an (icon, subtitle) resource pair in
                                // badgeResources.
                                this.resultsAdapter.cartQuantities.put(badgedVintage.getId(), getDescriptionRes());
                                this.resultsAdapter.badgeResources.put(badgedVintage.getId(), new androidx.core.util.Pair<>(Integer.valueOf(getIconRes()), Integer.valueOf(getSubtitleRes())));
                            }
                            // Success is reported before review requests are queued, so showing
                            // the band does not wait on reviews.
                            notifySuccess();
                            // Captured so that each ReviewsCallback keeps this run's adapter even
                            // if resultsAdapter is replaced later.
                            ExploreResultsAdapter adapter = this.resultsAdapter;
                            // Holds the band's lock while queuing review requests; run itself is
                            // not synchronized.
                            synchronized (this) {
                                if (!saveVintages.isEmpty()) {
                                    Iterator reviewIterator = saveVintages.iterator();
                                    while (reviewIterator.hasNext()) {
                                        Vintage reviewedVintage = (Vintage) reviewIterator.next();
                                        // Vintages without a local wine get no review request.
                                        if (!(reviewedVintage == null || reviewedVintage.getLocal_wine() == null)) {
                                            Integer year = null;
                                            // Example: a year of "2015" is sent as 2015, while an
                                            // empty or non-numeric year is sent as null.
                                            if (!TextUtils.isEmpty(reviewedVintage.getYear())) {
                                                try {
                                                    year = Integer.parseInt(reviewedVintage.getYear(), 10);
                                                } catch (NumberFormatException e) {
                                                }
                                            }
                                            // enqueue is asynchronous, so run returns before any
                                            // ReviewsCallback fires.
                                            UserSession.getApiService().getHelpfulCommunityWineReviews(reviewedVintage.getLocal_wine().getId(), year, 1).enqueue(new ReviewsCallback(this, adapter, reviewedVintage));
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached by every failed check above.
        notifyError();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        SupercardViewHolder supercardViewHolder = new SupercardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.storefront_supercard_binder, viewGroup, false));
        // resultsAdapter is null unless run has already succeeded.
        supercardViewHolder.recyclerView.setAdapter(this.resultsAdapter);
        // The inner list does not scroll on its own; a fixed size lets RecyclerView skip
        // re-measuring itself when the items change.
        supercardViewHolder.recyclerView.setNestedScrollingEnabled(false);
        supercardViewHolder.recyclerView.setHasFixedSize(true);
        return supercardViewHolder;
    }
}

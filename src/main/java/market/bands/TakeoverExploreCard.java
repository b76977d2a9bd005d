/*
 * Fills an explore band from outside through explore() rather than through loadContent, which
 * always reports an error. explore stores the headline and image URL, runs a blocking explore
 * request, saves each matched vintage, reloads it from the database, fetches prices and caches
 * best reviews. It then hands a VintageListAdapter wrapped in a StyleEntry to the callback.
 * buildTitle and getImageUrl return the stored headline and URL.
 */
package market.bands;

import adapter.EnumBinderAdapter;
import app.network3.UserSession;
import app.callbacks2.ResultListener;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.adapters.ViewUpdateCallback;
import app.cards.HomeCardType;
import app.core.DatabaseHelper;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Explore band whose headline and image URL are set at runtime by explore rather than derived
 * from the base band.
 */
public final class TakeoverExploreCard extends WineStyleBand {
    /**
     * Set only by explore and returned by buildTitle.
     */
    public String headline;
    /**
     * Set only by explore and returned by getImageUrl; null until explore runs.
     */
    public String imageUrl;
    public TakeoverExploreCard(EnumBinderAdapter<HomeCardType> aadapter, FragmentActivity fragmentactivity) {
        super(aadapter, fragmentactivity);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.TAKE_OVER_EXPLORE;
    }


    @Override
    public String buildTitle(String s) {
        // The argument is ignored; the headline from the last explore call is used, which is null
        // before any call.
        return headline;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Always reports an error, because this band loads nothing itself: explore fills it.
     */
    @Override
    public final synchronized void loadContent(ResultListener resultListener) {
        resultListener.onError();
    }

    @Override
    public String getBandType() {
        return "Takeover Explore";
    }

    @Override
    public AnalyticsSource getSource() {
        return AnalyticsSource.MARKET_TAKEOVER_EXPLORE;
    }

    /**
     * Blocking, so it must not run on the main thread; network errors come out as IOException.
     */
    public void explore(Uri uri, String imageUrl, String headlineText, ViewUpdateCallback viewupdatecallback) throws IOException {
        Response response;
        // Both fields are set before the request, so they change even if the request fails or
        // matches nothing.
        this.imageUrl = imageUrl;
        headline = headlineText;
        response = UserSession.getRestInterface().explore(uri.toString(), 20).execute();

        // When the request fails or matches nothing, the callback is never called.
        if(response.isSuccessful()) {
            ExploreResult r = (ExploreResult) response.body();
            VintageListAdapter vintagelistadapter;
            if (r != null && r.records_matched > 0) {
                ArrayList<Vintage> vintages = new ArrayList<Vintage>();
                for(MatchBackend mb : r.matches) {
                    // Each match is saved and then reloaded, so the adapter gets database entities
                    // in match order.
                    VintageUtils.saveVintage(mb.vintage, false);
                    vintages.add(DatabaseHelper.getVintageDao2().load(Long.valueOf(mb.vintage.getId())));
                }

                ArrayList<Long> vintageIds = new ArrayList<Long>();
                for(Vintage v : vintages) {
                    vintageIds.add(Long.valueOf(v.getId()));
                }

                PriceAvailabilityHelper.fetchPriceAvailability(vintageIds);

                // Reviews are cached before the adapter is built and given the vintages.
                ReviewUtils.cacheBestReviews(vintages);
                vintagelistadapter = new VintageListAdapter(activity, AnalyticsSource.MARKET_TAKEOVER_EXPLORE, false, HomeCardType.TAKE_OVER_EXPLORE);
                vintagelistadapter.addVintages(vintages);
                vintagelistadapter.title = "Takeover Explore";
                vintagelistadapter.hasFilter = true;
                vintagelistadapter.selectedPosition = getPosition();
                // The second StyleEntry argument is null here.
                viewupdatecallback.onResult(new StyleEntry(vintagelistadapter, null));
            }
        }

    }

    /**
     * Overridden as a no-op, so this band does none of the inherited selection preparation.
     */
    @Override
    public void prepareSelection() {

    }
}

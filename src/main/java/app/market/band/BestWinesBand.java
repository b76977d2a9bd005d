/*
 * Fills a market band with the best red or best white wines for one region. run() makes one
 * blocking explore request, filtered by colour and by region, and checks that the response is
 * usable. If it is, run() hands the saved vintages to startDeals, sets up dealsAdapter and logs a
 * storefront-band analytics event. The title resource given to the constructor sets the colour
 * filter, the title text and the background drawable. The result goes to the listener set at the
 * start of run(), through notifySuccess or notifyError.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BaseMarketBand;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Response;

public class BestWinesBand extends BaseMarketBand {
    public AnalyticsSource _marketAction;
    /**
     * Resolved once at construction and sent as the analytics "Band type" value; getTitle re-reads
     * the resource on every call instead of using this copy.
     */
    public String bandTitle;
    /**
     * Sent as the only entry of the region filter list and later copied into dealsAdapter.wineId.
     */
    public final long regionId;
    /**
     * Only best_reds_for_you and best_whites_for_you change behaviour; any other title gives no
     * colour filter and no background.
     */
    public int titleResId;

    public BestWinesBand(MixedIdAdapter _adapter, FragmentActivity _context, FragmentManager _fragmentManager, long _regionId, int titleResId, AnalyticsSource marketAction) {
        super(_adapter);
        this.activity = _context;
        this.fragmentManager = _fragmentManager;
        this.regionId = _regionId;
        this._marketAction = marketAction;
        this.bandTitle = _context.getString(titleResId);
        this.titleResId = titleResId;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        MarketSectionBinder.MarketSectionViewHolder viewHolder = super.createViewHolder(parent);
        addScrollListener(viewHolder.recyclerView);
        // dealsAdapter is in use only after a successful run(); a holder created before that
        // starts no price availability load here.
        if (this.dealsAdapter != null) {
            loadPriceAvailability(0, 3, null);
        }
        return viewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        MarketSectionBinder.MarketSectionViewHolder viewHolder = (MarketSectionBinder.MarketSectionViewHolder) holder;
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(this.titleResId);
    }

    @Override
    public final int getBackgroundResId() {
        if (this.titleResId == R.string.best_reds_for_you) {
            return R.drawable.red;
        }
        // Red title gives the red drawable, white title the white one, and anything else gives 0,
        // meaning no background resource.
        return this.titleResId == R.string.best_whites_for_you ? R.drawable.white : 0;
    }

    @Override
    public final void run(SimpleCallback callback) throws IOException {
        setListener(callback);
        SoltatorGoRestInterface restInterface = UserSession.getServiceClient().getRestInterface();
        // For a title that is neither red nor white, the list stays empty and the request carries
        // no colour filter.
        ArrayList<Integer> colorFilters = new ArrayList();
        if (this.titleResId == R.string.best_reds_for_you) {
            colorFilters.add(Integer.valueOf(WineType.RED.number()));
        } else if (this.titleResId == R.string.best_whites_for_you) {
            colorFilters.add(Integer.valueOf(WineType.WHITE.number()));
        }
        // Runs synchronously on the calling thread, so an IOException leaves run() without calling
        // either notify method. Besides the colour and region lists, it sends the resolved
        // currency and the stored "pref_key_state" preference, which is null when unset.
        Response<ExploreResult> exploreResponse = restInterface.exploreUWPP(null, colorFilters, null, null, null, null, Collections.singletonList(Long.valueOf(this.regionId)), null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, false, null, null, null, false, false, null).execute();
        // A missing body, market or market currency counts as failure before the matches are
        // looked at.
        if (exploreResponse == null || !exploreResponse.isSuccessful() || exploreResponse.body() == null || exploreResponse.body().market == null || exploreResponse.body().market.currency == null) {
            notifyError();
        } else if (exploreResponse.body().matches == null || exploreResponse.body().matches.isEmpty()) {
            notifyError();
        } else {
            // The same ExploreMatches object supplies the vintages to save and, below, becomes the
            // adapter's priceFormatter.
            PriceAvailabilityHelper.ExploreMatches exploreMatches = PriceAvailabilityHelper.buildExploreResults(exploreResponse.body(), true);
            startDeals(VintageUtils.saveVintages(exploreMatches.vintages), this.activity, this.fragmentManager, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, this._marketAction);
            // These settings come after startDeals because they are made on the dealsAdapter that
            // the band uses once deals have started.
            this.dealsAdapter.wineId = this.regionId;
            this.dealsAdapter.loadCountryManager();
            this.dealsAdapter.hasFilter = true;
            this.dealsAdapter.priceFormatter = exploreMatches;
            app.analytics.AnalyticsTracker _analyticsTracker = app.analytics.AnalyticsTracker.getInstance();
            app.analytics.AnalyticsTracker.AnalyticsEvent analyticsEvent = AnalyticsTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND;
            // Analytics properties go as key/value pairs: "Band type" with the resolved title, and
            // "Layout" with the layout name taken from the adapter.
            String[] strArr = new String[4];
            strArr[0] = "Band type";
            strArr[1] = this.bandTitle;
            strArr[2] = "Layout";
            strArr[3] = VintageBinderBase.titleFor(this.dealsAdapter);
            _analyticsTracker.track(analyticsEvent, strArr);
            // Success is reported only after the adapter is configured and the event is tracked.
            notifySuccess();
        }
    }
}

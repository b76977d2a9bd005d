/*
 * Builds the market band of price-agent vintages. loadContent makes one explore request with the
 * resolved currency and the stored "pref_key_state" preference, saves the resulting vintages,
 * wraps them in a VintageListAdapter and passes that adapter to the listener. A failed request, an
 * empty body or fewer than two vintages ends in onError instead. The remaining methods return
 * fixed title, subtitle, scheme, icon and category values, and createViewHolder logs a show-band
 * event.
 */
package market.bands;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;
import adapter.EnumBinderAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

public final class PriceAgentBand extends AbstractMarketBand<VintageListAdapter> {
    public final FragmentActivity activity;

    public PriceAgentBand(EnumBinderAdapter binderAdapter, FragmentActivity fragmentActivity) {
        super(binderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        // The arguments are positional. execute() runs the Retrofit call synchronously, so this
        // method blocks its calling thread until the server answers or an IOException is thrown.
        retrofit2.Response Response = UserSession.getRestInterface().exploreUWPP(null, null, null, null, null, null, null, null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, Boolean.TRUE, null, null, false, null, null, null, true, true, PriceAvailabilityType.vc).execute();

        if(Response == null || !Response.isSuccessful()) {
            resultListener.onError();
            return;
        }

        // The cast is unchecked because the response is a raw type.
        ExploreResult exploreResult = (ExploreResult) Response.body();

        if(exploreResult == null) {
            resultListener.onError();
            return;
        }

        // The explore result is first turned into vintages by PriceAvailabilityHelper (passing
        // true), then saved through VintageUtils. The returned list is what the band shows.
        ArrayList<Vintage> vintageArrayList = VintageUtils.saveVintages(PriceAvailabilityHelper.buildExploreResults(exploreResult, true).vintages);

        // A lone vintage is not enough for this band. Sizes 0 and 1 report onError, and 2 or more
        // go on to build the adapter.
        if(vintageArrayList.size() <= 1) {
            resultListener.onError();
            return;
        }

        VintageListAdapter vintageList = new VintageListAdapter(activity, AnalyticsSource.MARKET_FOUND_BY_SOLTATOR_PRICE_AGENT ,false ,HomeCardType.PRICE_AGENT_TOP_LIST);
        vintageList.setVintages(vintageArrayList);
        vintageList.hasFilter = true;
        // The adapter takes the band's own position and band type, so taps inside the list report
        // the same values as the show-band event.
        vintageList.selectedPosition = getPosition();
        vintageList.title = getBandType();
        ReviewUtils.cacheBestReviews(vintageArrayList);
        // The adapter is stored in the inherited field before the listener is told, so the band
        // already holds it when onResult runs.
        vintageListAdapter = vintageList;
        resultListener.onResult(vintageListAdapter);
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        // Track market events
        MarketSectionBinder.MarketSectionViewHolder holder = super.createViewHolder(parent);
        // This is logged each time a holder is created, not on each bind.
        AnalyticsTracker.getInstance()
                .track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND,
                        "Band type", getBandType(),
                        "Position of the band", getPosition());
        return holder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.found_by_soltator_price_agent);
    }

    @Override
    public final String getSubtitle() {
        return activity.getString(R.string.price_agent_top_list_subtitle);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_discount_sticker_24dp;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.PRICE_AGENT_TOP_LIST;
    }

    @Override
    public final String getBandType() {
        return "Found by Grapebook price agent";
    }
}

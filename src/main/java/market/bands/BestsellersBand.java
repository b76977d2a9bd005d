/*
 * Fills a market row with best-selling vintages for the user's state or country. getTitle builds
 * the heading from the session's state code, and falls back to the country name when no state is
 * set. loadContent makes a blocking explore request, saves the returned vintages and wraps them in
 * a new list adapter tagged with the band's position, then hands that adapter to the listener. A
 * failed response, a missing body or an empty saved list all end in onError instead.
 * createViewHolder logs a band-shown analytics event each time a holder is created.
 */
package market.bands;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.TopListFilter;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.CountryQueries;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.StateNameResolver;
import app.util2.VintageUtils;

public final class BestsellersBand extends AbstractMarketBand<VintageListAdapter> {
    /**
     * Used for resources and strings, and as the context of the list adapter built in loadContent.
     */
    public final FragmentActivity activity;

    public BestsellersBand(EnumBinderAdapter enumBinderAdapter, FragmentActivity fragmentActivity) {
        super(enumBinderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.BESTSELLERS;
    }

    @Override
    public final String getTitle() {
        // A non-empty state code is expanded to a state name through the activity's resources; an
        // empty or null code uses the country name looked up from the session country code
        // instead.
        String expandStateName = TextUtils.isEmpty(UserSession.getStateCode()) ? CountryQueries.getCountryNameByCode(UserSession.getCountry4()) : StateNameResolver.expandStateName(this.activity.getResources(), UserSession.getStateCode());
        return this.activity.getString(R.string.bestsellers_title, expandStateName);
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        // Runs synchronously through execute(), so the caller must not be on the main thread, and
        // network failures reach the caller as IOException. The state filter comes from the stored
        // wine list preference, a different source from the session state code used by getTitle.
        retrofit2.Response execute = UserSession.getRestInterface().exploreUWPP(null, null, null, null, null, null, null, null, null, null, null, null, CurrencyResolver.resolveCurrency(), CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, 0, null, null, null, Boolean.FALSE, null, null, true, TopListFilter.VC, null, null, true, true, null).execute();
        if (execute.isSuccessful()) {
            ExploreResult exploreResult = (ExploreResult) execute.body();
            if (exploreResult != null) {
                // Vintages are saved before they are shown; an empty saved list is handled the
                // same way as a failed request.
                ArrayList saveVintages = VintageUtils.saveVintages(PriceAvailabilityHelper.buildExploreResults(exploreResult, true).vintages);
                if (!saveVintages.isEmpty()) {
                    // Each successful load builds a fresh adapter that replaces any earlier one,
                    // and the band's position is copied into it at load time.
                    this.vintageListAdapter = new VintageListAdapter(this.activity, AnalyticsSource.MARKET_BESTSELLERS, false, HomeCardType.BESTSELLERS);
                    this.vintageListAdapter.addVintages(saveVintages);
                    this.vintageListAdapter.showPrices = true;
                    this.vintageListAdapter.selectedPosition = getPosition();
                    this.vintageListAdapter.title = "Bestsellers";
                    ReviewUtils.cacheBestReviews(saveVintages);
                    resultListener.onResult(this.vintageListAdapter);
                    return;
                }
            }
        }
        // Reached on an unsuccessful response, a null body, or an empty list of saved vintages.
        resultListener.onError();
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.BARREL;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup viewGroup) {
        MarketSectionBinder.MarketSectionViewHolder createViewHolder = super.createViewHolder(viewGroup);
        // Logged once per created holder, not once per bind, with the position read at creation
        // time.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "Bestsellers", "Position of the band", getPosition(), "Layout", "Perfect Bottles");
        return createViewHolder;
    }

    @Override
    public final String getBandType() {
        return "Bestsellers";
    }
}

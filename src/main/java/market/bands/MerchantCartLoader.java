/*
 * Fills a MerchantCartBand in the background. It stores the merchant id, loads the merchant from
 * the local database, and runs a blocking explore request restricted to that merchant. It saves
 * the returned wines, and when more than one came back it builds the band's VintageListAdapter and
 * notifies the callback. Because execute() does network I/O, run must not be called on the Android
 * main thread. Any failure ends silently without a callback.
 */
package market.bands;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import app.adapters.AddMoreListener;
import app.core.DatabaseHelper;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.util.ArrayList;
import java.util.Collections;

public final class MerchantCartLoader implements Runnable {
    public final MerchantCartBand band;
    public final long merchantId;
    public final MerchantCartBand.Listener callback;

    /**
     * Storing an AddMoreListener in a MerchantCartBand.Listener field compiles only because
     * AddMoreListener is that interface.
     */
    public MerchantCartLoader(MerchantCartBand band, long merchantId, AddMoreListener callback) {
        this.band = band;

        this.merchantId = merchantId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MerchantCartBand band = this.band;
        long merchantId = this.merchantId;
        MerchantCartBand.Listener callback = this.callback;
        try {
            // Both fields are set before the request, so the band keeps its merchant even when the
            // request fails later.
            band.merchantId = merchantId;
            band.merchant = DatabaseHelper.getMerchantDao2().load(merchantId);
            // Explore call filtered to this single merchant, using the resolved currency and the
            // saved state preference; execute() runs it synchronously.
            retrofit2.Response response = UserSession.getInstance().getRestInterface()
                    .exploreUWPP(null, null, null, null, null, null, Collections.singletonList(merchantId), null, null, null,
                    null, null, CurrencyResolver.resolveCurrency(),
                    CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null, null, null,
                    null, null, null, null, null, null, null, 0, null, null, null, Boolean.FALSE, null, null, false,
                    null, null, null, true, true, null).execute();
            if (response.isSuccessful()) {
                ExploreResult result = (ExploreResult) response.body();
                if (result != null) {
                    ArrayList vintages = VintageUtils.saveVintages(PriceAvailabilityHelper.buildExploreResults(result, true).vintages);
                    // At least two wines are needed; one result, like zero, leaves the band
                    // without an adapter and with no callback.
                    if (vintages.size() > 1) {
                        FragmentActivity activity = band.activity;
                        AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.APP_LAUNCH;
                        AnalyticsSource source = AnalyticsSource.MARKET_BESTSELLERS;
                        HomeCardType cardType = HomeCardType.ADD_MORE_FROM_MERCHANT;
                        (band.vintageListAdapter = new VintageListAdapter(activity, source, false, cardType)).addVintages(vintages);
                        VintageListAdapter adapter = band.vintageListAdapter;
                        adapter.merchantId = merchantId;
                        // shown like a filter, with a left-aligned headline
                        adapter.hasFilter = true;
                        adapter.searchQuery = "Complete your cart from merchant";
                        ReviewUtils.cacheBestReviews(vintages);
                        ((AddMoreListener) callback).onAddMore();
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }
}

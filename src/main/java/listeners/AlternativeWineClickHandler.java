package listeners;

import androidx.fragment.app.FragmentActivity;

import com.soltator.fragments.ShopAlternativeBottomSheetFragment;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MatchedVintage;

import java.util.Collections;

import app.analytics.AnalyticsTracker;
import app.util2.QuantityPickerLauncher;
import app.util2.VintageDetailsIntentBuilder;

/**
 * The rows of the shop-alternative sheet: each tap is tracked as the sheet's action with the row's
 * position; the wine and "learn more" open the alternative's wine page, "add to cart" opens the
 * quantity picker on the alternative's price.
 */
public final class AlternativeWineClickHandler implements ShopAlternativeBottomSheetFragment.WineAdapter.AlternativeWineListener {
    public final ShopAlternativeBottomSheetFragment fragment;

    public AlternativeWineClickHandler(ShopAlternativeBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWineClick(MatchedVintage vintage, int position) {
        fragment.trackVintageEvents(Collections.singletonList(vintage), AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_ACTION, "Wine", position);
        openWinePage(vintage);
    }

    @Override
    public final void onAddToCartClick(MatchedVintage vintage, int position) {
        fragment.trackVintageEvents(Collections.singletonList(vintage), AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_ACTION, "Add to cart", position);
        FragmentActivity activity = fragment.getActivity();
        // A row without a vintage, or a sheet already detached, has nothing to buy.
        if (activity == null || vintage.getVintage() == null) {
            return;
        }
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(activity);
        launcher.vintageId = vintage.getVintage().getId();
        launcher.requestedVintageId = vintage.getVintage().getId();
        PriceAvailabilityResponse.Price price = vintage.getPrice();
        // The picker is given the alternative's price as its checkout price, as the explore
        // results do.
        if (price != null) {
            CheckoutPriceBackend checkoutPrice = new CheckoutPriceBackend();
            checkoutPrice.id = price.id;
            checkoutPrice.amount = price.amount;
            checkoutPrice.currency = price.currency;
            launcher.checkoutPrice = checkoutPrice;
        }
        launcher.launch();
        fragment.dismiss();
    }

    @Override
    public final void onLearnMoreClick(MatchedVintage vintage, int position) {
        fragment.trackVintageEvents(Collections.singletonList(vintage), AnalyticsTracker.AnalyticsEvent.ALTERNATIVE_WINE_DIALOG_ACTION, "Learn more", position);
        openWinePage(vintage);
    }

    private void openWinePage(MatchedVintage vintage) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || vintage.getVintage() == null) {
            return;
        }
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
        builder.setVintageId(vintage.getVintage().getId());
        builder.start();
        fragment.dismiss();
    }
}

/*
 * Click handler that opens a quantity picker for one merchant's checkout price on a vintage. The
 * constructor captures the activity, price, vintage id, merchant and analytics screen; each click
 * builds a new QuantityPickerLauncher, fills it from those fields and launches it.
 */
package app.tallelia;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.TalleLiaActivity;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.util2.AnalyticsSource;
import app.util2.QuantityPickerLauncher;

public final class MerchantActionClickListener implements View.OnClickListener {

    public final AnalyticsSource fromScreen;
    public final FragmentActivity activity;
    public final CheckoutPriceBackend checkoutPrice;
    public final MerchantBackend merchant;
    public final long vintageId;
    public final int source;

    public MerchantActionClickListener(final TalleLiaActivity activity,
                                final CheckoutPriceBackend checkoutPrice,
                                final long vintageId,
                                final MerchantBackend merchant,
                                final AnalyticsSource fromScreen) {
        this.activity = activity;
        this.checkoutPrice = checkoutPrice;
        this.vintageId = vintageId;
        this.merchant = merchant;
        this.fromScreen = fromScreen;
        // The only constructor fixes the source at 4, so the "Unknown" fallback in onClick is
        // never taken.
        this.source = 4;
    }

    @Override public void onClick(View v) {
        QuantityPickerLauncher launcher = new QuantityPickerLauncher(activity);
        launcher.checkoutPrice = checkoutPrice;
        launcher.vintageId = vintageId;
        // The same vintage id fills both the vintage and the requested-vintage slots.
        launcher.requestedVintageId = vintageId;
        launcher.merchantId = merchant.getId();
        launcher.fromScreen = fromScreen;
        // A zero source maps to "Unknown"; any other value is passed to getTrackingPage to produce
        // the string.
        launcher.sourceString = source != 0 ? android.support.v4.media.a_2.getTrackingPage(source) : "Unknown";
        launcher.launch();
    }
}

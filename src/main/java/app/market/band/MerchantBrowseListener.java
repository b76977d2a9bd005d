/*
 * Tracks a merchant-browse analytics event and then starts the explore results activity by class
 * name in the app's own package, passing the bound cart's merchant_id as the "merchant_id" extra.
 * The binder's cart is read at click time, so a cart replaced after binding is the one used.
 */
package app.market.band;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

public final class MerchantBrowseListener implements View.OnClickListener {
    public final MerchantBrowseBinder binder;

    public MerchantBrowseListener(MerchantBrowseBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CART_BUTTON_BROWSER_MERCHANT);
        Intent intent = new Intent();
        intent.setClassName(this.binder.activity2.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
        intent.putExtra("merchant_id", this.binder.cart.merchant_id);
        this.binder.activity2.startActivity(intent);
    }
}

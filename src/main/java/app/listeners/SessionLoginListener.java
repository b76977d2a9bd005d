package app.listeners;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.analytics.AnalyticsTracker;
import app.util2.CartManager;
import app.util2.MessageDialogs;
import app.util2.UpdateCartsTask;

import com.soltator.jsonModels.address.AddressFormat;

/**
 * Result of saving the state picked in the shipping destination list to the user's address. Once
 * the server has taken the state, the carts are updated for it as for any other country; an error
 * ends the loading and is shown to the user.
 */
public final class SessionLoginListener implements CartManager.AddressCallback {
    public final SelectShippingDestinationActivity2.StateListAdapter parentCall;
    public final String stateCode;

    public SessionLoginListener(SelectShippingDestinationActivity2.StateListAdapter parentCall, String stateCode) {
        this.parentCall = parentCall;
        this.stateCode = stateCode;
    }

    @Override
    public final void onError(String message) {
        SelectShippingDestinationActivity2 owner = parentCall.outer;
        owner.hideLoading();
        owner.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_ACTION, "Source", owner.source, "Action", "Fail-address", message);
        MessageDialogs.showSnackbarMessage(owner, message);
    }

    @Override
    public final void onAddressFormatted(AddressFormat format) {
        SelectShippingDestinationActivity2 owner = parentCall.outer;
        owner.isRefreshing = true;
        CartCouponCallback cartCouponCallback = new CartCouponCallback(parentCall, stateCode);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new UpdateCartsTask(owner, cartCouponCallback, owner.countryCode, "state", stateCode));
        executor.shutdown();
    }
}

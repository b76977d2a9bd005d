/*
 * Handles the outcome of a cart update made after the user picks a shipping state, acting on the
 * owning SelectShippingDestinationActivity2 through parentCall.outer. onResult either keeps the
 * screen open with an error snackbar when the current cart is reported as failed, or finishes the
 * screen, first setting an OK result when the activity is refreshing. onFinished records success
 * and then either hands the chosen state code to argModel or takes the same finishing path.
 */
package app.listeners;

import android.content.Intent;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.util2.MessageDialogs;
import app.util2.CartManager;

public final class CartCouponCallback implements CartManager.CheckoutCallback {
    public final SelectShippingDestinationActivity2.StateListAdapter parentCall;
    public final String stateCode;

    public CartCouponCallback(SelectShippingDestinationActivity2.StateListAdapter parentCall, String stateCode) {
        this.parentCall = parentCall;
        this.stateCode = stateCode;
    }

    @Override
    public final void onResult(String appMessage, String serverMessage, Map results) {
        parentCall.outer.hideLoading();
        // Screens opened from the pill skip the per-cart check. Example: with shoppingCartId "c1"
        // and results {"c1": false}, Fail-cart is tracked with both messages, serverMessage is
        // shown and the method returns without finishing; a missing key or a true value falls
        // through to finish.
        if (!parentCall.outer.fromPill) {
            if (parentCall.outer.shoppingCartId != null && results.containsKey(parentCall.outer.shoppingCartId) && !((Boolean) results.get(parentCall.outer.shoppingCartId)).booleanValue()) {
                SelectShippingDestinationActivity2 owner = parentCall.outer;
                owner.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_ACTION, "Source", owner.source, "Action", "Fail-cart", new StringBuilder().append("App Message: ").append(appMessage).append(" <--> Server message: ").append(serverMessage).toString());
                MessageDialogs.showSnackbarMessage(parentCall.outer, serverMessage);
                return;
            }
        }
        if (parentCall.outer.isRefreshing) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("FROM_SCREEN", parentCall.outer.fromScreen);
            resultIntent.putExtra("ARG_USER_STATE_UPDATED", parentCall.outer.isRefreshing);
            // -1 is Activity.RESULT_OK, and ARG_USER_STATE_UPDATED is only ever put as true here
            // because this branch runs only while isRefreshing is set.
            parentCall.outer.setResult(-1, resultIntent);
        }
        parentCall.outer.supportFinishAfterTransition();
    }

    @Override
    public final void onFinished() {
        parentCall.outer.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_ACTION, "Source", parentCall.outer.source, "Action", "Success");
        parentCall.outer.hideLoading();
        if (parentCall.outer.argModel != null) {
            parentCall.outer.argModel.stateCode = stateCode;
            parentCall.outer.setCallback(parentCall.outer.argModel);
        } else {
            if (parentCall.outer.isRefreshing) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FROM_SCREEN", parentCall.outer.fromScreen);
                resultIntent.putExtra("ARG_USER_STATE_UPDATED", parentCall.outer.isRefreshing);
                parentCall.outer.setResult(-1, resultIntent);
            }
            parentCall.outer.supportFinishAfterTransition();
        }
    }
}

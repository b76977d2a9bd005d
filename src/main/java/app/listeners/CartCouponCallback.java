package app.listeners;

import android.content.Intent;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.util2.MessageDialogs;
import util.StateCodeRequest;

/**
 * Handles the result of a state code request for the shipping destination list and either stays on
 * the screen or finishes it.
 */
public final class CartCouponCallback implements StateCodeRequest.Callback {
    public final SelectShippingDestinationActivity2.StateListAdapter parentCall;
    public final String stateCode;

    public CartCouponCallback(SelectShippingDestinationActivity2.StateListAdapter parentCall, String stateCode) {
        this.parentCall = parentCall;
        this.stateCode = stateCode;
    }

    @Override
    public final void onResult(String appMessage, String serverMessage, Map results) {
        parentCall.owner.hideProgress();
        if (!parentCall.owner.skipCartCheck) {
            // Stays open only when cart checks are on, a cart id is set, and the result map holds
            // false for that cart; an id missing from the map counts as success.
            if (parentCall.owner.cartId != null && results.containsKey(parentCall.owner.cartId) && !((Boolean) results.get(parentCall.owner.cartId)).booleanValue()) {
                SelectShippingDestinationActivity2 owner = parentCall.owner;
                // The log text joins both messages, for example "App Message: a <--> Server
                // message: b".
                owner.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_ACTION, "Source", owner.source, "Action", "Fail-cart", new StringBuilder().append("App Message: ").append(appMessage).append(" <--> Server message: ").append(serverMessage).toString());
                MessageDialogs.showSnackbarMessage(parentCall.owner, serverMessage);
                return;
            }
        }
        if (parentCall.owner.isRefreshing) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("FROM_SCREEN", parentCall.owner.fromScreen);
            resultIntent.putExtra("ARG_USER_STATE_UPDATED", parentCall.owner.isRefreshing);
            // -1 is RESULT_OK; a result is set only while refreshing, otherwise the screen
            // finishes with no result.
            parentCall.owner.setResult(-1, resultIntent);
        }
        parentCall.owner.supportFinishAfterTransition();
    }

    @Override
    public final void onFinished() {
        parentCall.owner.analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.STATE_CODE_REQUEST_ACTION, "Source", parentCall.owner.source, "Action", "Success");
        parentCall.owner.hideProgress();
        // With an argModel present, the flow continues with the chosen state code instead of
        // finishing.
        if (parentCall.owner.argModel != null) {
            parentCall.owner.argModel.sourceString = stateCode;
            parentCall.owner.continueWith(parentCall.owner.argModel);
        } else {
            if (parentCall.owner.isRefreshing) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("FROM_SCREEN", parentCall.owner.fromScreen);
                resultIntent.putExtra("ARG_USER_STATE_UPDATED", parentCall.owner.isRefreshing);
                parentCall.owner.setResult(-1, resultIntent);
            }
            parentCall.owner.supportFinishAfterTransition();
        }
    }
}

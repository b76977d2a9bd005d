/*
 * Handles the server reply to an order cancellation. On success it records an analytics event with
 * the order id, passes the updated order to the order history screen, hides its progress and shows
 * a cancelled confirmation dialog. A network failure and an unsuccessful HTTP status both go to
 * the parent's shared cancel-failed handling.
 */
package app.browse;

import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.OrderHistoryParent;

import app.analytics.AnalyticsTracker;

import java.io.Serializable;

public final class CancelOrderCallback implements retrofit2.Callback<PurchaseOrder> {
    public final OrderHistoryParent parent;
    public final PurchaseOrder order;

    @Override
    public final void onFailure(final retrofit2.Call<PurchaseOrder> call, final Throwable error) {
        OrderHistoryParent.showCancelFailed(this.parent);
    }

    @Override
    public final void onResponse(final retrofit2.Call<PurchaseOrder> call, final retrofit2.Response<PurchaseOrder> response) {
        if (response.isSuccessful()) {
            // The label "Order id" is paired with the id of the order given at construction, not
            // the id in the response body.
            final Serializable[] properties = {"Order id", this.order.id};
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ORDER_HISTORY_CANCEL_DONE, properties);
            // The body goes through unchecked; a successful reply without a body would reach
            // onOrderUpdated as null.
            this.parent.onOrderUpdated(response.body());
            // Progress is hidden only after the updated order has been handed over.
            this.parent.hideProgress();
            NotificationDialogFragment.newInstance(0, this.parent.getString(R.string.order_cancelled), this.parent.getString(R.string.order_cancelled_confirmation)).show(this.parent.getSupportFragmentManager(), "CancelConfirm");
            return;
        }
        OrderHistoryParent.showCancelFailed(this.parent);
    }

    public CancelOrderCallback(final OrderHistoryParent parent, final PurchaseOrder order) {
        this.parent = parent;
        this.order = order;
    }
}

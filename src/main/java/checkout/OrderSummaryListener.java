/*
 * Ties an order id to the intermediate order summary activity as a CartManager.CartListener, and
 * the constructor just stores both values in public final fields.
 */
package checkout;

import com.soltator.checkout.activities.OrderSummaryIntermediateActivity;

import app.util2.CartManager;

public final class OrderSummaryListener implements CartManager.CartListener {

    public final long orderId;
    public final OrderSummaryIntermediateActivity activity;

    public OrderSummaryListener(final OrderSummaryIntermediateActivity activity, final long orderId) {
        this.activity = activity;

        this.orderId = orderId;
    }

}

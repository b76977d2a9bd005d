/*
 * Requests price and availability for a single order id by wrapping it in a one-element list and
 * passing that list to PriceAvailabilityHelper.fetchPriceAvailability.
 */
package checkout;

import android.os.Handler;

import java.util.ArrayList;

import app.util2.PriceAvailabilityHelper;

public final class OrderIdRunnable implements Runnable {
    public final long orderId;

    public OrderIdRunnable(long orderId) {
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        long orderId = this.orderId;
        Handler handler = PriceAvailabilityHelper.mainHandler;
        ArrayList<Long> ids = new ArrayList<>(1);
        ids.add(Long.valueOf(orderId));
        PriceAvailabilityHelper.fetchPriceAvailability(ids);
    }
}

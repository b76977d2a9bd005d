/*
 * Defines the contract for showing an order summary inside a given summary activity.
 */
package checkout;

import com.soltator.checkout.activities.OrderSummaryActivity;

public interface OrderSummaryView {
    void showSummary(OrderSummaryActivity host);
}

/*
 * Forwards the context-available event to the order summary activity, whose injected flag lets
 * only the first call reach showSummary.
 */
package checkout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OrderSummaryContextListener implements OnContextAvailableListener
{
    public final OrderSummaryActivityBase activity;
    
    public OrderSummaryContextListener(final OrderSummaryActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}

/*
 * Adds a one-time hookup to the review order screen: the constructor registers a context listener,
 * and the first injectIfNeeded call passes this activity to the component's showSummary.
 */
package checkout;

import com.soltator.checkout.activities.OrderSummaryActivity;

public abstract class OrderSummaryActivityBase extends ReviewOrderActivity
{
    public boolean injected;
    
    public OrderSummaryActivityBase() {
        this.injected = false;
        this.addOnContextAvailableListener(new OrderSummaryContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((OrderSummaryView)this.generatedComponent()).showSummary((OrderSummaryActivity)this);
        }
    }
}

/*
 * Serves as one checked-change listener for two kinds of switches, chosen by the kind given at
 * construction. Kind 0 treats the target as the billing form activity; any other kind treats it as
 * an ice pack binder. Each branch casts the target without a check, so the target's type must
 * match the kind.
 */
package checkout;

import android.view.View;
import android.widget.CompoundButton;

import app.analytics.AnalyticsTracker;
import app.checkout2.CartAnalytics;
import app.checkout2.IcePackBinder;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int kind;

    public CheckedChangeListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // kind 0 is the billing form's "same as shipping" switch, any other kind the ice pack switch
        switch (kind) {
            case 0: {
                final BillingAddressFormActivity billingActivity = (BillingAddressFormActivity) target;
                // Checking the switch hides the separate billing address fields and unchecking
                // shows them. Either change is logged with the new checked state.
                if (isChecked) {
                    billingActivity.binding.billingAddressContainer.setVisibility(View.GONE);
                } else {
                    billingActivity.binding.billingAddressContainer.setVisibility(View.VISIBLE);
                }
                CartAnalytics.logCartEvent(billingActivity.cart, AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SWITCH_SAME_AS_SHIPPING_ADDRESS,
                        "Same as shipping address", isChecked);
                return;
            }
            default: {
                final IcePackBinder binder = (IcePackBinder) target;
                binder.getClass();
                // Only changes made while the button is pressed are forwarded; a change set from
                // code does not reach the loading listener.
                if (buttonView.isPressed()) {
                    binder.listener.onLoadingChanged(isChecked);
                }
                return;
            }
        }
    }

}

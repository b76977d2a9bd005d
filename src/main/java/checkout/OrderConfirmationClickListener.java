/*
 * Handles a text tap on the order confirmation screen by starting chat setup. It wraps the
 * activity in a new callback dispatcher and hands a chat setup callback to
 * SalesforceHelper.configureLocale.
 */
package checkout;

import android.view.View;

import com.soltator.checkout.activities.OrderConfirmationActivity;

import app.callbacks3.CallbackDispatcher;
import app.contracts.OnTextClickedListener;
import listeners.ChatSetupCallback;
import listeners.SalesforceHelper;

public final class OrderConfirmationClickListener implements OnTextClickedListener
{
    public final OrderConfirmationActivity activity;

    public OrderConfirmationClickListener(OrderConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrderConfirmationActivity activity = this.activity;
        // A fresh dispatcher is made on every tap.
        CallbackDispatcher dispatcher = new CallbackDispatcher(activity);
        SalesforceHelper.configureLocale(new ChatSetupCallback(activity, 1, dispatcher, 1));
    }
}

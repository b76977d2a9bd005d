/*
 * Receives the result of the Stripe Bancontact source request. On success it stores the source id
 * as the order's stripe_token and passes the provider's purchase order on; on error it logs and
 * calls onError.
 */
package app.addresses.model;

import android.util.Log;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Source;

import checkout.CartCallback;

public final class BancontactSourceCallback implements ApiResultCallback<Source> {
    public final BancontactProvider provider;
    public final PaymentMethod2.OrderListener callback;

    public BancontactSourceCallback(BancontactProvider provider, CartCallback callback) {

        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Source source) {
        provider.purchaseOrder.payment.stripe_token = source.getId();
        // The token is set before onOrderReady so that the listener receives the completed order.
        callback.onOrderReady(provider.purchaseOrder);
    }

    @Override
    public void onError(Exception e) {
        Log.e(BancontactProvider.TAG2, "onError");
        callback.onError();
    }


}

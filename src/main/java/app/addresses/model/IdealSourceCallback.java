/*
 * Completes the iDEAL source request. The source id becomes the stripe_token of the provider's
 * purchase order, which is then handed to the listener; errors are logged and reported through
 * onError without details.
 */
package app.addresses.model;

import android.util.Log;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Source;

import checkout.CartCallback;

public final class IdealSourceCallback implements ApiResultCallback<Source> {
    public final IdealProvider provider;
    public final PaymentMethod2.OrderListener callback;

    public IdealSourceCallback(IdealProvider provider, CartCallback callback) {

        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Source source) {
        provider.purchaseOrder.payment.stripe_token = source.getId();
        callback.onOrderReady(provider.purchaseOrder);
    }

    @Override
    public void onError(Exception e) {
        Log.e(IdealProvider.TAG5, "onError");
        callback.onError();
    }


}

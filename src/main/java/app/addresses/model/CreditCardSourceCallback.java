/*
 * Completes a card source request made by createCardSource. A source that needs no further
 * customer step becomes a new purchase order body carrying the checkout fields and the source id.
 * Any other flow, and any Stripe error, ends in the listener's onError.
 */
package app.addresses.model;

import android.util.Log;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Source;
import com.soltator.jsonModels.PurchaseOrderBody;

import address.BillingPaymentListener;
import checkout3.CheckoutData;

public final class CreditCardSourceCallback implements ApiResultCallback<Source> {
    public final CheckoutData request;
    public final PaymentMethod2.OrderListener listener;

    public CreditCardSourceCallback(CheckoutData request, BillingPaymentListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Source source) {
        // Only Flow.None is accepted; a source that needs a redirect or another verification step
        // is reported as a failure rather than followed.
        if (Source.Flow.None.equals(source.getFlow())) {
            PurchaseOrderBody purchaseOrder = new PurchaseOrderBody();
            {
                purchaseOrder.payment.fullAddress = request.shippingFields;
                purchaseOrder.shipping.fullAddress = request.fieldErrors;
                purchaseOrder.payment.stripe_token = source.getId();
            }
            listener.onOrderReady(purchaseOrder);
        } else {
            listener.onError();
        }
    }

    @Override
    public void onError(Exception e) {
        // Only the exception message is logged; the listener receives no details of the failure.
        Log.e(CreditCardProvider.TAG3, "onError :" + e.getMessage());
        listener.onError();
    }
}

/*
 * Observes the result of the billing step's purchase request and finishes the billing form
 * activity on success. Loading is switched off and the next-button tracking fires for every
 * result. A success returns RESULT_OK with the address intent data, the purchase order body and
 * the card built from the stored Stripe card params. Any other result is only logged, and the
 * activity stays open.
 */
package checkout;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.soltator.jsonModels.PurchaseOrderBody;

import app.checkout2.AddressFormBuilder;
import app.util2.ApiResult;

public final class PaymentResultObserver implements Observer {

    public final CardParams cardParams;
    public final String source;
    public final BillingAddressFormActivity activity;

    public PaymentResultObserver(final BillingAddressFormActivity activity, final String source, final CardParams cardParams) {
        this.activity = activity;
        this.source = source;
        this.cardParams = cardParams;
    }

    @Override
    public final void onChanged(final Object o) {
        final BillingAddressFormActivity host = activity;
        ApiResult result = (ApiResult) o;
        host.setLoading(false);
        AddressFormBuilder.trackNextButton(source, "Review order", host.cart);
        if (result instanceof ApiResult.Success) {
            final PurchaseOrderBody body = (PurchaseOrderBody) ((ApiResult.Success) result)
                    .getBody();
            final Intent i = new Intent();
            // These extra keys must match the ones the calling screen reads from the result
            // intent.
            i.putExtra("ARG_ADDRESS_INTENT_DATA", host.addressIntentData);
            i.putExtra("PURCHASE_ORDER", body);
            i.putExtra("card", PaymentMethodCreateParams.createCard(cardParams).getCard());
            host.setResult(Activity.RESULT_OK, i);
            host.supportFinishAfterTransition();
        } else {
            // Every non-success value is cast to ApiResult.Failure, so the observed value must
            // always be one of these two types.
            Log.e("BillingAddressActivity", ((ApiResult.Failure) result).getMessage());
        }
    }
}

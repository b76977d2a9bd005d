/*
 * iDEAL payment method with two steps. checkShipping copies the prefilled addresses into the
 * inherited purchase order, keeps the billing name and reports whether the prefill is usable,
 * first fetching the billing country's format when the two countries differ. startPayment requests
 * an iDEAL source from Stripe for the cart total with a billing return URL, and
 * IdealSourceCallback completes the order. checkShipping must set billingName before startPayment
 * runs.
 */
package app.addresses.model;

import android.content.Context;
import android.net.Uri;

import com.stripe.android.Stripe;
import com.stripe.android.model.SourceParams;
import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.PurchaseOrderFull;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.Prefill;

import checkout.CartCallback;
import app.network3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.math.BigDecimal;

public final class IdealProvider extends PaymentMethod2 {
    public static final String TAG5 = IdealProvider.class.getSimpleName();

    public IdealProvider() {
        super(R.string.ideal, R.drawable.ideal);
    }

    /**
     * Billing name taken from the prefill under the NAME-mapped key. It is null when no billing
     * address exists and is passed as the name of the iDEAL source.
     */
    public String billingName;

    @Override
    public final void checkShipping(BigDecimal totalAmount, Coupon coupon, String cartId, Long currency, AddressFormat addressFormat, final PaymentCallback callback) {
        storeParams(totalAmount, coupon, cartId, currency);

        Prefill prefill = addressFormat.prefill;
        // Without prefill the result is false at once. Every path calls the callback exactly once,
        // either here or from the Retrofit callback.
        if (prefill == null) {
            callback.onResult(this, false);
            return;
        }

        String nameKey = app.checkout2.AddressFormBuilder.findFieldKeyForMapping(addressFormat, AddressMappingField.NAME);
        if (prefill.getBilling() != null && prefill.getBilling().address != null) {
            billingName = prefill.getBilling().address.get(nameKey);
            purchaseOrder.payment.fullAddress = prefill.getBilling().address;
        }
        if (prefill.getShipping() != null) {
            purchaseOrder.shipping.fullAddress = prefill.getShipping().address;
        }

        String countryCodeShipping = null;
        // Country codes come from the literal "country" key of each prefill map.
        String countryCodeBilling = (prefill.getBilling() != null && prefill.getBilling().address != null && prefill.getBilling().address.containsKey("country")) ? prefill.getBilling().address.get("country") : null;
        if (prefill.getShipping() != null && prefill.getShipping().address != null && prefill.getShipping().address.containsKey("country")) {
            countryCodeShipping = prefill.getShipping().address.get("country");
        }

        // The same country on both sides, for example "NL" and "NL", answers synchronously from
        // the current format. "NL" against "BE", or a missing billing country, fetches the billing
        // format first.
        if (countryCodeBilling != null && countryCodeBilling.equals(countryCodeShipping)) {
            callback.onResult(this, app.checkout2.AddressFormBuilder.isPrefillComplete(addressFormat));
        } else {
            UserSession.getServiceClient().getRestInterface().getAddressFormat(countryCodeBilling).enqueue(new Callback<AddressFormat>() {
                @Override
                public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onResult(IdealProvider.this, false);
                        return;
                    }
                    // The fetched fields replace those of the caller's addressFormat, so that
                    // object is left describing the billing country.
                    addressFormat.fields = response.body().fields;
                    callback.onResult(IdealProvider.this, app.checkout2.AddressFormBuilder.isBillingPrefillValid(addressFormat));
                }

                @Override
                public void onFailure(Call<AddressFormat> call, Throwable t) {
                    callback.onResult(IdealProvider.this, false);
                }
            });
        }
    }

    @Override
    public final void handleRedirect(Uri data, PurchaseOrderFull purchaseOrderFull) {
        // Redirect URIs whose text contains "billing" refresh the cart; other redirects are
        // ignored.
        if (data.toString().contains("billing")) {
            refreshCart();
        }
    }

    @Override
    public final void startPayment(final CartCallback callback, Context context) {
        Stripe stripe = new Stripe(context, context.getString(R.string.STRIPE_PUBLISHABLE_KEY));
        String returnURL = PaymentMethod2.billingUrl(cart.id);
        // The amount is sent in minor units, so 45.50 × 100 gives 4550. The two null arguments
        // leave the remaining optional source parameters unset.
        stripe.createSource(
                SourceParams.createIdealParams(cart.total_amount.multiply(new BigDecimal(100)).longValue(), billingName, returnURL, null, null),
                new IdealSourceCallback(this, callback)
        );
    }
}

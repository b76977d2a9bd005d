/*
 * Handles the Retrofit reply to the address format request for the order summary activity.
 * onFinish runs first and onFinishFlow runs last, so both wrap every outcome: failure, an
 * unsuccessful reply, or success. On success, the format takes the prefill this callback was built
 * with. Stored delivery instructions and a saved card customer go into the address intent data.
 * The prefilled shipping and billing field sets are then copied over before payment options
 * refresh and the screen initializes.
 */
package checkout;

import android.text.TextUtils;

import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Prefill;
import com.soltator.restmanager.vivinomodels.OptionBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressFormatCallback implements Callback<AddressFormat> {

    public final Prefill prefill;
    public final OrderSummaryBaseActivity activity;

    public AddressFormatCallback(final OrderSummaryBaseActivity activity, final Prefill prefill) {
        this.activity = activity;
        this.prefill = prefill;
    }

    @Override
    public final void onFailure(final Call<AddressFormat> call, final Throwable t) {
        activity.onFinish();
        activity.onFinishFlow();
    }

    @Override
    public final void onResponse(final Call<AddressFormat> call,
                                 final Response<AddressFormat> response) {
        activity.onFinish();
        if (response.isSuccessful()) {
            // The body is stored even when null, and each later step checks addressFormat itself,
            // so an empty successful reply still reaches onLoadData, refreshPaymentOptions and
            // onInitialize.
            activity.addressFormat = response.body();

            if (this.activity.addressFormat != null) {
                // The prefill given to the constructor replaces whatever the server returned in
                // that field.
                this.activity.addressFormat.prefill = prefill;
            }

            if (activity.getShoppingCart() != null && this.activity.getShoppingCart()
                    .supportsDeliveryInstructions()) {
                final OptionBackend option = activity.getShoppingCart()
                        .getPreviouslyStoredDeliveryInstructions();
                // Only a stored option with a non-empty name overwrites the notes; otherwise the
                // existing notes stay.
                if (option != null && !TextUtils.isEmpty(option.name)) {
                    activity.addressIntentData.notes = option.name;

                }
            }
            // The billing customer is copied only when its last4 value is non-empty, so a customer
            // without one leaves the intent data's customer as it was.
            if (this.activity.addressFormat != null &&
                    this.activity.addressFormat.prefill != null &&
                    this.activity.addressFormat.prefill.getBilling() != null &&
                    this.activity.addressFormat.prefill.getBilling().customer != null &&
                    !TextUtils.isEmpty(
                            this.activity.addressFormat.prefill.getBilling().customer.last4
                    )) {
                this.activity.addressIntentData.customer = this.activity.addressFormat
                        .prefill.getBilling().customer;
            }
            this.activity.termsAccepted = true;
            this.activity.onLoadData();
            activity.paymentMethodsAdapter.addressFormat = activity.addressFormat;

            // copy the prefilled shipping and billing addresses into the intent data
            if (activity.addressIntentData != null && activity.addressFormat != null
                    && activity.addressFormat.prefill != null
                    && activity.addressFormat.prefill.getShipping() != null) {
                // Shipping and billing fields are copied independently, so a prefill that has only
                // billing still fills billingFields and leaves shippingFields unchanged.
                activity.addressIntentData.shippingFields = activity.addressFormat.prefill.getShipping().address;
            }

            if (activity.addressIntentData != null && activity.addressFormat != null
                    && activity.addressFormat.prefill != null
                    && activity.addressFormat.prefill.getBilling() != null) {
                activity.addressIntentData.billingFields = activity.addressFormat.prefill.getBilling().address;
            }
            this.activity.refreshPaymentOptions();
            this.activity.onInitialize();
        }
        // This also runs after an unsuccessful HTTP reply, so a non-2xx response ends the flow
        // without touching any of the activity's data.
        this.activity.onFinishFlow();
    }
}

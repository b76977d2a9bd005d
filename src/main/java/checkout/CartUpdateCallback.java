/*
 * Reacts to a formatted shipping address during order review and, when needed, sends new shipping
 * details to the cart on the server. It compares the state and zip from the form, and the chosen
 * country, against the cart. If nothing changed and there is no valid shipping prefill, it only
 * clears the address field's error and colour. Otherwise it builds a PutCartBody that keeps the
 * cart's own values for anything unchanged or empty, sends it in checkout context, and then either
 * hands the returned cart to the activity or shows the server's message or a generic failure text.
 */
package checkout;

import android.text.TextUtils;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.AddressPrecision;
import com.soltator.requestbodies.CartContext;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.checkout2.AddressFormBuilder;
import app.checkout2.CheckoutAddressSection;
import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.MessageDialogs;
import app.util2.ShippingDestinationHelper;
import app.network3.UserSession;

public final class CartUpdateCallback implements CartManager.AddressCallback {

    public final String country;
    public final ReviewOrderActivity.ReviewActionListener listener;
    public final ReviewOrderActivity activity;

    public CartUpdateCallback(final ReviewOrderActivity.ReviewActionListener listener, final ReviewOrderActivity activity, final String country
    ) {
        this.activity = activity;
        this.country = country;
        this.listener = listener;
    }

    @Override
    public void onAddressFormatted(final AddressFormat addressFormat) {
        ShipTo shipTo = null;
        boolean shippingVatUpdated = false;
        if (addressFormat != null) {
            // Reads the activity's current addressFormat, which must therefore be non-null, and
            // moves its prefill onto the newly formatted one; a null new format leaves shipTo
            // null.
            addressFormat.prefill = this.activity.addressFormat.prefill;
            shipTo = addressFormat.ship_to;
        }
        final String state = this.activity.getAddressField("state");
        final String zip = this.activity.getAddressField("zip");
        final boolean stateChanged = CartUtils.valuesDiffer(state, this.activity.cart.shipping_state);
        final boolean zipChanged = CartUtils.valuesDiffer(zip, this.activity.cart.shipping_zip);
        // fieldsChanged covers state, zip and country together and decides whether a request is
        // sent. stateChanged and zipChanged decide, field by field, which value goes into the
        // body.
        final boolean fieldsChanged = CartUtils.shippingDetailsChanged(this.activity.cart, state, zip, this.country);
        final boolean shouldShipPrefill = AddressFormBuilder.isShippingPrefillValid(addressFormat);
        if (!fieldsChanged && !shouldShipPrefill) {
            this.activity.onFinish();
            CheckoutAddressSection bilAddressSection = this.activity.paymentHelper;
            bilAddressSection.addressInfoLayout.getEditText().setError(null);
            bilAddressSection.addressInfoLayout.setSmokeColor();
            listener.getClass();
        } else {
            // When the change touches a state or zip field in shipTo, carrier service and pickup
            // location are sent as null instead of the cart's current ones.
            if (fieldsChanged && (ShippingDestinationHelper.hasStateField(shipTo) || ShippingDestinationHelper.hasZipField(shipTo)))
                shippingVatUpdated = true;

            final Coupon couponDiscount = this.activity.cart.coupon_discount;
            // Example: with form state empty and cart state CA, the empty check fails and CA is
            // sent. With form zip 10001 and cart zip 94105, zipChanged holds and 10001 is sent. An
            // empty country falls back to the cart's shipping country.
            final PutCartBody params = new PutCartBody(couponDiscount != null ?
                    couponDiscount.code : null,
                    TextUtils.isEmpty(this.country) ? this.activity.cart.shipping_country : this.country,
                    stateChanged && !TextUtils.isEmpty(state) ? state : this.activity.cart.shipping_state,
                    this.activity.cart.ice_pack,
                    zipChanged && !TextUtils.isEmpty(zip) ? zip : this.activity.cart.shipping_zip,
                    shippingVatUpdated ? null : activity.cart.carrier_service_system_id,
                    shippingVatUpdated ? null : activity.cart.pickup_location_id);
            AddressPrecision addressPrecision = null;
            if (shouldShipPrefill) {
                // Sets the static CartManager.isCheckout flag, which is shared by all code in the
                // process. FULL precision and the prefilled shipping address are added only on
                // this branch; otherwise addressPrecision stays null.
                CartManager.isCheckout = true;
                addressPrecision = AddressPrecision.FULL;
                params.setShippingAddress(addressFormat.prefill.getShipping().address);
            }
            UserSession.getRestInterface()
                    .updateCart(this.activity.cart.id, params, CartContext.CHECKOUT, addressPrecision)
                    .enqueue(new Callback<CartBackend>() {
                        @Override
                        public final void onFailure(final Call<CartBackend> call, final Throwable t) {
                            // onFinish runs on both outcomes before any message is shown.
                            activity.onFinish();
                            ReviewOrderActivity.showAddressError(listener, activity, activity.getString(R.string.cart_update_failed));
                        }

                        @Override
                        public final void onResponse(final Call<CartBackend> call, final Response<CartBackend> response) {
                            activity.onFinish();
                            if (response.isSuccessful()) {
                                final CartBackend cart = response.body();
                                activity.onCartUpdated(cart);
                                final CheckoutAddressSection section = activity.paymentHelper;
                                section.addressInfoLayout.getEditText().setError(null);
                                section.addressInfoLayout.setSmokeColor();
                                listener.getClass();
                            } else {
                                // A non-empty message parsed from the error body replaces the
                                // generic cart-update-failed text.
                                final ErrorResponse error = ErrorParser.parseError(response);
                                String status = activity.getString(R.string.cart_update_failed);
                                if (error != null && error.getError() != null && !TextUtils.isEmpty(error.getError().getMessage())) {
                                    status = error.getError().getMessage();
                                }
                                ReviewOrderActivity.showAddressError(listener, activity, status);
                            }
                        }
                    });
        }
    }

    @Override
    public final void onError(final String errorMessage) {
        // Calls onFinish, then shows a generic try-again-later snackbar rather than the given
        // error text.
        activity.onFinish();
        MessageDialogs.showSnackbarMessage(activity, activity.getString(R.string.something_went_wrong_please_try_again_later));
        listener.getClass();
    }
}

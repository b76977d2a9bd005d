/*
 * Applies a freshly formatted address to the server-side cart once CartManager has resolved the
 * destination's address format. The delivery-address activity creates it with the state and zip
 * read from its form, whether to move on afterwards, and the analytics label for the next step.
 * onAddressFormatted builds the cart update body from the form values and the current cart, and
 * sends it. The response goes to CartUpdateResponseCallback, which reads proceed and nextStep back
 * from this object.
 */
package com.soltator.checkout.activities;

import android.text.TextUtils;
import android.view.View;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;

import app.util2.CartManager;
import app.util2.MessageDialogs;
import app.util2.ShippingDestinationHelper;

public final class CartUpdateCallback implements CartManager.AddressCallback {
    public final DeliveryAddressActivity2 activity;
    public final String state;
    public final String zip;
    public final boolean proceed;
    public final String nextStep;

    public CartUpdateCallback(DeliveryAddressActivity2 activity, String state, String zip, boolean proceed, String nextStep) {
        this.activity = activity;
        this.state = state;
        this.zip = zip;
        this.proceed = proceed;
        this.nextStep = nextStep;
    }

    @Override
    public final void onError(String message) {
        this.activity.loadingView.setVisibility(View.GONE);
        MessageDialogs.showSnackbarMessage(this.activity, this.activity.getString(R.string.something_went_wrong_please_try_again_later));
    }

    @Override
    public final void onAddressFormatted(AddressFormat addressFormat) {
        PutCartBody putCartBody;
        ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
        Coupon coupon = this.activity.cart.coupon_discount;
        String couponCode = coupon != null ? coupon.code : null;
        String shippingCountry = TextUtils.isEmpty(this.activity.countryCode) ? this.activity.cart.shipping_country : this.activity.countryCode;
        // Form values replace the cart's only when the destination has that field and the form
        // value is non-empty. For example, a format with a zip field but no state field, with
        // state "CA" and zip "94107", keeps the cart's state and sends "94107".
        String shippingState = (!ShippingDestinationHelper.hasStateField(shipTo) || TextUtils.isEmpty(this.state)) ? this.activity.cart.shipping_state : this.state;
        boolean iceRequired = this.activity.cart.ice_pack;
        String shippingZip = (!ShippingDestinationHelper.hasZipField(shipTo) || TextUtils.isEmpty(this.zip)) ? this.activity.cart.shipping_zip : this.zip;
        // Carrier service and pickup location carry over only when the destination has neither a
        // state nor a zip field. Otherwise both are sent as null.
        String carrierServiceSystemId = (ShippingDestinationHelper.hasStateField(shipTo) || ShippingDestinationHelper.hasZipField(shipTo)) ? null : this.activity.cart.carrier_service_system_id;
        if (ShippingDestinationHelper.hasStateField(shipTo) || ShippingDestinationHelper.hasZipField(shipTo)) {
            putCartBody = new PutCartBody(couponCode, shippingCountry, shippingState, iceRequired, shippingZip, carrierServiceSystemId, null);
        } else {
            putCartBody = new PutCartBody(couponCode, shippingCountry, shippingState, iceRequired, shippingZip, carrierServiceSystemId, this.activity.cart.pickup_location_id);
        }
        this.activity.api.updateCart(this.activity.cart.id, putCartBody, CartManager.getCartContext(), null).enqueue(new CartUpdateResponseCallback(this));
    }
}

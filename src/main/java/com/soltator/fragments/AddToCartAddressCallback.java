/*
 * Decides what happens after the cart manager returns the address format for the checkout country
 * during add to cart. When the format asks for a state or zip code that the user lacks, it opens
 * the matching input screen with the picker arguments and cart id, then closes the picker.
 * Otherwise it hands the arguments to the host activity's payHelper. It acts only while its picker
 * fragment is still added, and it reads countryCode, cartBackend and fromScreen from that fragment
 * when the result arrives, not when the callback was built.
 */
package com.soltator.fragments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import app.util2.AnalyticsSource;
import app.util2.CartManager;
import app.util2.ShippingDestinationHelper;

public final class AddToCartAddressCallback implements CartManager.AddressCallback {
    public final QuantityPickerBottomSheetFragment.QuantityPickerArgs args;
    public final QuantityPickerBottomSheetFragment fragment;
    public final String userState;
    public final String userZipCode;

    @Override
    public final void onError(String message) {
        // Any address-format failure only shows the generic error toast, so the picker stays open
        // and nothing navigates.
        CoreApplication.showToast(R.string.error);
    }

    @Override
    public final void onAddressFormatted(AddressFormat addressFormat) {
        // A null format yields a null ship_to, which is passed as is to both field checks below.
        ShipTo shipTo = addressFormat != null ? addressFormat.ship_to : null;
        // A detached or removed fragment ignores the result, so no step is taken.
        if (fragment.isAdded() && !fragment.isDetached()) {
            // State is checked before zip, so a country needing both first sends the user to the
            // shipping destination screen. The zip screen is reached only when no state is needed
            // or the user already has one.
            if (ShippingDestinationHelper.hasStateField(shipTo) && TextUtils.isEmpty(userState)) {
                FragmentActivity activity = fragment.getActivity();
                AnalyticsSource analyticsSource = fragment.fromScreen;
                String countryCode = fragment.countryCode;
                Long shoppingCartId = null;
                // The cart id is passed only when the fragment holds a cartBackend, otherwise
                // null.
                ShippingDestinationHelper.openShippingDestination(
                        activity,
                        analyticsSource,
                        "Add to cart",
                        countryCode,
                        false,
                        args,
                        fragment.cartBackend != null
                                ? Long.valueOf(fragment.cartBackend.id)
                                : shoppingCartId,
                        null
                );
                // Dismissing runs the fragment's onDismiss, which also finishes the host activity.
                fragment.dismiss();
            } else if (ShippingDestinationHelper.hasZipField(shipTo) && TextUtils.isEmpty(userZipCode)) {
                Context activity = fragment.getActivity();
                QuantityPickerBottomSheetFragment.QuantityPickerArgs args = this.args;
                String countryCode = fragment.countryCode;
                CartBackend cartBackend = fragment.cartBackend;
                Long shoppingCartId = cartBackend != null ? Long.valueOf(cartBackend.id) : null;
                // The extras match what openShippingDestination receives: picker arguments,
                // country, source label, a false pill flag and the cart id. Null arguments,
                // country or cart id are left out rather than put.
                Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                if (args != null) {
                    intent.putExtra("arg_model", args);
                }
                if (countryCode != null) {
                    intent.putExtra("countryCode", countryCode);
                }
                intent.putExtra("source_string", "Add to cart");
                intent.putExtra("ARG_FROM_PILL", false);
                if (shoppingCartId != null) {
                    intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
                }
                activity.startActivity(intent);
                fragment.dismiss();
            } else {
                // All needed address fields are known, so control goes back to the host through
                // payHelper with the unchanged picker arguments.
                fragment.payHelper.setCallback(args);
            }
        }
    }

    public AddToCartAddressCallback(QuantityPickerBottomSheetFragment fragment, String userState, QuantityPickerBottomSheetFragment.QuantityPickerArgs args, String userZipCode) {
        this.fragment = fragment;
        this.userState = userState;
        this.args = args;
        this.userZipCode = userZipCode;
    }
}

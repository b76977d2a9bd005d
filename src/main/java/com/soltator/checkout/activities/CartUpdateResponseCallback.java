/*
 * Handles the server's reply to the cart update started by CartUpdateCallback, reading the
 * activity, proceed flag and next step through that callback. Every outcome first hides the
 * loading overlay. On success the shared cart in CartManager is replaced and, if requested, the
 * next checkout step opens. On failure the server's message, or a generic one, is shown, and known
 * error codes mark the matching form field.
 */
package com.soltator.checkout.activities;

import android.text.TextUtils;
import android.view.View;

import com.soltator.checkout.R;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.util2.CartManager;
import app.util2.MessageDialogs;
import app.errors.ErrorParser;

import retrofit2.Response;

public final class CartUpdateResponseCallback implements retrofit2.Callback<CartBackend> {

    public final CartUpdateCallback callback;

    public CartUpdateResponseCallback(CartUpdateCallback callback) {
        this.callback = callback;
    }

    @Override public final void onFailure(retrofit2.Call<CartBackend> apiCall, Throwable th) {
        callback.activity.loadingView.setVisibility(View.GONE);
        MessageDialogs.showSnackbarMessage(callback.activity, callback.activity.getString(R.string.cart_update_failed));
    }

    @Override public final void onResponse(retrofit2.Call<CartBackend> apiCall, Response<CartBackend> response) {
        callback.activity.loadingView.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            // The stored cart is refreshed before the next step opens, so that step reads the
            // updated shipping details.
            CartManager.updateCart(response.body());
            if (callback.proceed) {
                callback.activity.launchShippingStep(callback.nextStep);
            }
        } else {
            // A null parse result or a missing error object falls through to the generic message
            // below.
            ErrorResponse errorResponse = ErrorParser.parseError(response);

            if (errorResponse != null && errorResponse.getError() != null) {
                if (!TextUtils.isEmpty(errorResponse.getError().getMessage())) {
                    MessageDialogs.showSnackbarMessage(callback.activity, errorResponse.getError().getMessage());
                } else {
                    MessageDialogs.showSnackbarMessage(callback.activity, callback.activity.getString(R.string.cart_update_failed));
                }

                // Only these two codes map to a field; any other code gets just the snackbar. The
                // field error reuses the server message even when it is empty.
                if ("no_shipping_country".equals(errorResponse.getError().getCode())) {
                    callback.activity.addressForm.showFieldError("country", errorResponse.getError().getMessage());
                } else if ("no_shipping_state".equals(errorResponse.getError().getCode())) {
                    callback.activity.addressForm.showFieldError("state", errorResponse.getError().getMessage());
                }
            } else {
                MessageDialogs.showSnackbarMessage(callback.activity, callback.activity.getString(R.string.cart_update_failed));
            }
        }
    }
}

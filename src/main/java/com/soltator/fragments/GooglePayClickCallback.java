/*
 * Sets up the quick-pay button on the quantity picker once the pay helper reports it is available.
 * The button is shown, cancel is made invisible, and a tap starts an age check for the fragment's
 * country. The check gets a dispatcher carrying the fragment and the flag given at construction. A
 * failure leaves the layout unchanged.
 */
package com.soltator.fragments;

import android.view.View;

import app.callbacks.CallbackDispatcher;
import app.checkout2.GooglePayHelper;

import com.soltator.SingleClickListener;

public final class GooglePayClickCallback implements GooglePayHelper.GooglePayCallback {
    public final Boolean flag;
    public final QuantityPickerBottomSheetFragment fragment;

    @Override
    public final void onSuccess() {
        fragment.binding.googlePay.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the cancel button's space in the layout.
        fragment.binding.cancel.setVisibility(View.INVISIBLE);
        fragment.binding.googlePay.setOnClickListener(new SingleClickListener() {
            @Override
            public final void onSingleClick(View v) {
                // The activity and country code are read at tap time, not when this callback was
                // created.
                GooglePayHelper.requireAgeVerification(
                        fragment.getActivity(),
                        fragment.countryCode,
                        new CallbackDispatcher(9, fragment, flag)
                );
            }
        });
    }

    @Override
    public final void onFailure() {
    }

    public GooglePayClickCallback(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, Boolean z) {
        fragment = quantityPickerBottomSheetFragment;
        flag = z;
    }
}

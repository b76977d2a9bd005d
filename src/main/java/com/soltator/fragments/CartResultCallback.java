package com.soltator.fragments;

import android.view.View;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.util2.CartManager;
import app.util2.MessageDialogs;

/**
 * Receives the outcome of a cart request made after the user entered a zip code, and either
 * dismisses the zip code sheet or moves on to checkout.
 */
public final class CartResultCallback implements CartManager.CheckoutCallback {
    public final InputZipCodeBottomSheetDialogFragment dialog;
    public final String zipCode;

    @Override
    public final void onResult(String pAppMessage, String pServerMessage, Map pMap) {
        InputZipCodeBottomSheetDialogFragment lDialog = dialog;
        lDialog.progressBarContainer.setVisibility(View.GONE);
        InputZipCodeBottomSheetDialogFragment lDialog2 = dialog;
        // A false entry for the current shopping cart, outside the pill flow, means the sheet just
        // closes with no failure event or snackbar. A missing key falls through to the failure
        // path, and a key mapped to null would throw on unboxing.
        if(!lDialog2.fromPill && lDialog2.shoppingCartId != null && pMap.containsKey(lDialog2.shoppingCartId) && !((Boolean) pMap.get(lDialog2.shoppingCartId))) {
            // Dismissing while the activity is finishing or gone is skipped, so the sheet stays as
            // it is.
            if (lDialog2.getActivity() != null && !lDialog2.getActivity().isFinishing()) {
                lDialog2.dismiss();
                return;
            }
            return;
        }

        // Report the failed zip code request.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION,
                "Source", lDialog2.source,
                "Action", "Fail-cart",
                "App Message: " + pAppMessage + " <--> Server message: " + pServerMessage);

        // The server message is shown to the user only while the hosting activity is still alive.
        if (lDialog2.getActivity() != null && !lDialog2.getActivity().isFinishing()) {
            MessageDialogs.showSnackbarMessage(lDialog2.getActivity(), pServerMessage);
        }
    }

    @Override
    public final void onFinished() {
        // On success the progress indicator is hidden before the result is acted upon.
        InputZipCodeBottomSheetDialogFragment _this = dialog;
        // Report the successful zip code request.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION,
                "Source", _this.source,
                "Action", "Success");

        _this.progressBarContainer.setVisibility(View.GONE);
        QuantityPickerBottomSheetFragment.QuantityPickerArgs qpArgs = _this.model;
        // With stored picker arguments the entered zip code is copied into them and checkout
        // continues; without them the sheet simply closes.
        if (qpArgs != null) {
            qpArgs.zipCode = zipCode;
            _this.viewHost.setCallback(qpArgs);
        } else if (_this.getActivity() != null && !_this.getActivity().isFinishing()) {
            _this.dismiss();
        }
    }

    public CartResultCallback(InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment, String str) {
        this.dialog = inputZipCodeBottomSheetDialogFragment;
        this.zipCode = str;
    }
}

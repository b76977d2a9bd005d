/*
 * Receives the outcome of the zip-code cart check started from the zip input dialog. Both outcomes
 * hide the dialog's progress container. On success it records an analytics event, writes the
 * entered zip code into the dialog's picker arguments and hands them to its viewHost. On failure
 * it either closes the dialog quietly or records the failure and shows the server message in a
 * snackbar.
 */
package com.soltator.fragments;

import android.view.View;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import app.util2.CartManager;
import app.util2.MessageDialogs;

public final class CartResultCallback implements CartManager.CheckoutCallback {
    public final InputZipCodeBottomSheetDialogFragment dialog;
    public final String zipCode;

    @Override
    public final void onResult(String pAppMessage, String pServerMessage, Map pMap) {
        dialog.progressBarContainer.setVisibility(View.GONE);
        // A failure is closed silently only when the dialog was not opened from the pill, has a
        // cart id, and the result map holds false for that id. Any other failure falls through to
        // the analytics event and snackbar.
        if(!dialog.fromPill && dialog.shoppingCartId != null && pMap.containsKey(dialog.shoppingCartId) && !((Boolean) pMap.get(dialog.shoppingCartId))) {
            // The method returns whether or not the activity is still alive, so nothing is
            // reported on this path. Dismissing is skipped when the activity is gone or finishing.
            if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
                dialog.dismiss();
                return;
            }
            return;
        }

        // Report the failed zip code request.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION,
                "Source", dialog.source,
                "Action", "Fail-cart",
                "App Message: " + pAppMessage + " <--> Server message: " + pServerMessage);

        if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            MessageDialogs.showSnackbarMessage(dialog.getActivity(), pServerMessage);
        }
    }

    @Override
    public final void onFinished() {
        // On success the progress indicator is hidden before the result is acted upon.
        // Report the successful zip code request.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION,
                "Source", dialog.source,
                "Action", "Success");

        dialog.progressBarContainer.setVisibility(View.GONE);
        QuantityPickerBottomSheetFragment.QuantityPickerArgs qpArgs = dialog.model;
        if (qpArgs != null) {
            // The zip from the constructor overwrites the one in the shared arguments object
            // before it is passed on, so the receiver sees the zip just entered.
            qpArgs.zipCode = zipCode;
            dialog.viewHost.setCallback(qpArgs);
        } else if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            dialog.dismiss();
        }
    }

    public CartResultCallback(InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment, String zipCode) {
        this.dialog = inputZipCodeBottomSheetDialogFragment;
        this.zipCode = zipCode;
    }
}

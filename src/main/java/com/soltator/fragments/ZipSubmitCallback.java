/*
 * Receives the result of a zip validation through CartManager.ValidationCallback and reaches the
 * sheet through the address-format callback's fragment. Both outcomes first hide the progress
 * overlay. Success posts a ZipCodeChangedEvent when the sheet was opened from the pill, then calls
 * submitZipCode with the zip. Failure logs a "Fail-user" analytics action with both messages and
 * shows the server message in an error dialog.
 */
package com.soltator.fragments;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.events.ZipCodeChangedEvent;
import app.util2.CartManager;
import app.util2.MessageDialogs;

import org.greenrobot.eventbus.EventBus;

public final class ZipSubmitCallback implements CartManager.ValidationCallback {
    public final String zipCode;
    public final ZipCodeAddressFormatCallback callback;

    public ZipSubmitCallback(ZipCodeAddressFormatCallback addressFormatCallback, String zipCode) {
        this.callback = addressFormatCallback;
        this.zipCode = zipCode;
    }

    @Override
    public final void onFinished() {
        this.callback.fragment.progressBarContainer.setVisibility(View.GONE);
        if (this.callback.fragment.fromPill) {
            // Posted before submitZipCode so subscribers learn of the change even if the
            // submission step later does nothing.
            EventBus.getDefault().post(new ZipCodeChangedEvent());
        }
        // submitZipCode itself does nothing if the activity is gone or finishing.
        InputZipCodeBottomSheetDialogFragment.submitZipCode(this.callback.fragment, this.zipCode);
    }

    @Override
    public final void onResult(String appMessage, String serverMessage) {
        this.callback.fragment.progressBarContainer.setVisibility(View.GONE);
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION, "Source", this.callback.fragment.source, "Action", "Fail-user",
                android.support.v4.media.LogHelper.concat("App Message: ", appMessage, " <--> Server message: ", serverMessage));
        // The dialog needs a live activity; the overlay is hidden and the analytics are logged
        // even when the activity is gone.
        if (this.callback.fragment.getActivity() != null && !this.callback.fragment.getActivity().isFinishing()) {
            MessageDialogs.showErrorDialog(this.callback.fragment.getActivity(), serverMessage);
        }
    }
}

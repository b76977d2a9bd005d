/*
 * Picasso callback that reports to the retake host the same way for both outcomes: a failed load
 * and a successful one each call onScanCancelled.
 */
package com.soltator.fragments;

public final class ImageLoadCallback implements com.squareup.picasso.Callback {
    public final ScanningFragmentForRetake.RetakeHost host;

    @Override
    public final void onError(Exception lE) {
        host.onScanCancelled();
    }

    @Override
    public final void onSuccess() {
        host.onScanCancelled();
    }

    public ImageLoadCallback(ScanningFragmentForRetake.RetakeHost retakeHost) {
        this.host = retakeHost;
    }
}

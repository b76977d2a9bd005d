/*
 * Loads a scanned image file into the retake fragment's scanning frame and then notifies the host.
 * Picasso is asked for a 480×640 center-cropped image with no fade or placeholder. If that load
 * fails, the file is decoded directly at the same size and set on the frame. onScanCancelled is
 * called after either outcome.
 */
package com.soltator.fragments;

import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class LoadScannedImageRunnable implements Runnable {
    public final File file;
    public final ScanningFragmentForRetake fragment;
    public final ScanningFragmentForRetake.RetakeHost host;

    @Override
    public final void run() {

        RequestCreator req = Picasso.get().load(file);
        req.noFade();
        // centerCrop needs a target size, so the image is cut to fill 480 by 640. The error path
        // decodes at the same dimensions so both results match.
        req.resize(480, 640);
        req.centerCrop();
        req.noPlaceholder();
        req.into(fragment.scanningFrame, new Callback() {

            @Override
            public final void onSuccess() {
                host.onScanCancelled();
            }

            @Override
            public final void onError(Exception e) {
                // If we had an error. Show the image down scaled.
                fragment.scanningFrame.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(file, 480, 640));
                // The fallback bitmap is set before the host is told, so the frame already shows
                // an image when onScanCancelled runs.
                host.onScanCancelled();
            }
        });

    }

    public LoadScannedImageRunnable(ScanningFragmentForRetake scanningFragmentForRetake, File file, ScanningFragmentForRetake.RetakeHost retakeHost) {
        this.fragment = scanningFragmentForRetake;
        this.file = file;
        this.host = retakeHost;
    }
}

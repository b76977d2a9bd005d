package com.soltator.fragments;

import com.soltator.views.helpers.BitmapFromFile;

import java.io.File;

import nl.e_2;
import nl.t_2;
import nl.x_2;

/**
 * Loads the captured scan file into the scanning frame at 480 by 640, then tells the host the scan
 * was cancelled whatever the outcome.
 */
public final class LoadScannedImageRunnable implements Runnable {
    public final File file;
    public final ScanningFragmentForRetake fragment;
    public final ScanningFragmentForRetake.RetakeHost host;

    @Override
    public final void run() {

        x_2 req = t_2.d().g(file);
        req.c = true;
        req.b.b(480, 640);
        req.a();
        req.l();
        req.i(fragment.scanningFrame, new e_2() {

            @Override
            public final void onSuccess() {
                host.onScanCancelled();
            }

            @Override
            public final void onError(Exception e) {
                // If we had an error. Show the image down scaled.
                fragment.scanningFrame.setImageBitmap(BitmapFromFile.getBitmapFromFileScaled(file, 480, 640));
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

/*
 * Opens the activity's mood image details when a tap passes SingleClickListener's filtering, and
 * ignores taps while moodImageDetails is null.
 */
package com.soltator.activities;

import app.listeners.VintageDetailsBaseActivity;

import android.view.View;

import com.soltator.SingleClickListener;

public final class ThumbnailClickListener extends SingleClickListener {

    public final VintageDetailsBaseActivity activity;

    public ThumbnailClickListener(VintageDetailsBaseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {

        // Read when tapped, so details set after this listener was created are used.
        ShowImageActivity.ImageDetails imageDetails = this.activity.moodImageDetails;

        if (imageDetails != null) {
            this.activity.openImageDetails(imageDetails);
        }
    }
}

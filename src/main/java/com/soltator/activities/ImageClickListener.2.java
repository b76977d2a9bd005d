/*
 * Opens the activity's mood image details when SingleClickListener passes a tap through, and does
 * nothing while moodImageDetails is still null.
 */
package com.soltator.activities;

import app.listeners.VintageDetailsBaseActivity;

import android.view.View;

import com.soltator.SingleClickListener;

public final class ImageClickListener extends SingleClickListener {

    public final VintageDetailsBaseActivity activity;

    public ImageClickListener(VintageDetailsBaseActivity activity) {

        super();

        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {

        // Read at click time, so details assigned after construction are picked up.
        ShowImageActivity.ImageDetails imageDetails = this.activity.moodImageDetails;

        if (imageDetails != null) {
            this.activity.openImageDetails(imageDetails);
        }
    }
}

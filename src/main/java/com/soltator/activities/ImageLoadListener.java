/*
 * Receives the result of a Picasso image load for UnmatchedPreviewActivity. Success or failure
 * both resume that activity's postponed enter transition. On failure it first decodes the photo
 * straight from its Uri into userImage.
 */
package com.soltator.activities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.soltator.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;

public final class ImageLoadListener implements Callback {
    public final Uri uri;
    public final UnmatchedPreviewActivity activity;

    public ImageLoadListener(UnmatchedPreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onSuccess() {
        activity.supportStartPostponedEnterTransition();
    }

    @Override
    public final void onError(Exception e) {
        Bitmap myBitmap = BitmapFromFile.getBitmapFromUri(uri);
        if (myBitmap != null) {
            activity.userImage.setImageBitmap(myBitmap);
        }

        activity.supportStartPostponedEnterTransition();
    }
}

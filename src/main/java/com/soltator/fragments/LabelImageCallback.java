/*
 * Picasso callback for the label image load. On either outcome it posts the thumbnail animation to
 * the image view and then reports onCaptureFinished to the fragment's callback.
 */
package com.soltator.fragments;

import com.soltator.views.helpers.BitmapFromFile;

public final class LabelImageCallback implements com.squareup.picasso.Callback {
    public final LabelImageLoader loader;

    public LabelImageCallback(LabelImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(Exception e) {
        // On failure the bitmap is decoded from the holder's file through BitmapFromFile and set
        // before the animation is posted.
        this.loader.fragment.labelImage.setImageBitmap(BitmapFromFile.getBitmapFromFile(loader.holder.file));
        this.loader.fragment.labelImage.post(new AnimateLabelOnError(this));
        this.loader.fragment.callback.onCaptureFinished();
    }

    @Override
    public void onSuccess() {
        this.loader.fragment.labelImage.post(new AnimateLabelOnSuccess(this));
        this.loader.fragment.callback.onCaptureFinished();
    }
}

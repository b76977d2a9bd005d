/*
 * Runnable that, when the label image load fails, starts the thumbnail animation for the loader's
 * fragment and its label image.
 */
package com.soltator.fragments;

public final class AnimateLabelOnError implements Runnable {
    public final LabelImageCallback labelCallback;

    public AnimateLabelOnError(LabelImageCallback labelCallback) {
        this.labelCallback = labelCallback;
    }

    @Override
    public void run() {
        QuickCompareFragment.animateThumbnail(this.labelCallback.loader.fragment, this.labelCallback.loader.fragment.labelImage);
    }
}

/*
 * Runnable posted after a successful label load; run() passes the loader's fragment and its label
 * image to QuickCompareFragment.animateThumbnail.
 */
package com.soltator.fragments;

public final class AnimateLabelOnSuccess implements Runnable {
    public final LabelImageCallback labelCallback;

    public AnimateLabelOnSuccess(LabelImageCallback labelCallback) {
        this.labelCallback = labelCallback;
    }

    @Override
    public void run() {
        QuickCompareFragment.animateThumbnail(this.labelCallback.loader.fragment, this.labelCallback.loader.fragment.labelImage);
    }
}

/*
 * Runnable posted to the label image view that loads the captured file through Picasso, with no
 * fade and no placeholder, and reports the result to a new LabelImageCallback.
 */
package com.soltator.fragments;

import app.events.IdFileHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class LabelImageLoader implements Runnable {
    public final QuickCompareFragment fragment;
    public final IdFileHolder holder;

    public LabelImageLoader(final QuickCompareFragment fragment, IdFileHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The measured size is read when the runnable runs and becomes the resize target, and
        // centerCrop fills that exact box.
        int width = this.fragment.labelImage.getMeasuredWidth();
        int height = this.fragment.labelImage.getMeasuredHeight();

        RequestCreator request = Picasso.get().load(holder.file);
        request.noFade();
        request.resize(width, height);
        request.centerCrop();
        request.noPlaceholder();
        request.into(this.fragment.labelImage, new LabelImageCallback(this));
    }
}

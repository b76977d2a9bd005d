package com.soltator.fragments;

import app.events.IdFileHolder;
import nl.t_2;
import nl.x_2;

/**
 * Loads the captured image file into the label view at its measured size; must run after layout.
 */
public final class LabelImageLoader implements Runnable {
    public final QuickCompareFragment fragment;
    public final IdFileHolder holder;

    public LabelImageLoader(final QuickCompareFragment fragment, IdFileHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void run() {
        int width = this.fragment.labelImage.getMeasuredWidth();
        int height = this.fragment.labelImage.getMeasuredHeight();

        x_2 request = t_2.d().g(holder.file);
        // The measured size can be zero if layout has not happened yet.
        request.c = true;
        request.b.b(width, height);
        request.a();
        request.l();
        request.i(this.fragment.labelImage, new LabelImageCallback(this));
    }
}

package com.torrator.android.dyscan;

import android.graphics.RectF;

/**
 * Stand-in for the card scanner SDK (not served): the overlay that is told where the card frame
 * lies, so the views drawn over the camera preview line up with it.
 */
public interface OverlayLayout {
    void setCardBounds(RectF bounds);

    /** Distance from the view's top to the card frame's top, in pixels. */
    float topOffset();

    /** Height of the card frame, in pixels. */
    float cardHeight();
}

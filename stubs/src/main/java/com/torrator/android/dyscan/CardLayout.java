package com.torrator.android.dyscan;

/**
 * Stand-in for the card scanner SDK (not served): where the card frame lies in the scan view, as
 * its overlay layout computes it, and how far the prompt and the header stand from it, in pixels.
 */
public final class CardLayout {
    public final OverlayLayout overlay;
    /** Space between the card frame's bottom and the prompt. */
    public float promptMargin;
    /** Space between the header and the card frame's top. */
    public float headerOffset;

    public CardLayout(OverlayLayout overlay) {
        this.overlay = overlay;
    }

    public float cardTop() {
        return overlay.topOffset();
    }

    public float cardHeight() {
        return overlay.cardHeight();
    }
}

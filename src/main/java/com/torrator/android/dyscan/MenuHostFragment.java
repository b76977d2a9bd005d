/*
 * Works out where the card sits inside the DyScanView and maps normalized boxes to pixels. The
 * margins are converted from dp once, in the constructor. Each other method recomputes from the
 * view's current width and height, so results change once the view is laid out or resized.
 * cardHeight feeds topOffset, and both feed toRect and setCardBounds.
 */
package com.torrator.android.dyscan;

import android.graphics.Rect;
import android.graphics.RectF;

public final class MenuHostFragment implements OverlayLayout {
    public final DyScanView view;

    public boolean autoSize = true;

    public float mediumMargin, smallMargin, largeMargin, xlargeMargin;

    public MenuHostFragment(DyScanView view) {
        this.view = view;

        this.smallMargin = DeviceUtils.dpToPixels(30f, view.getResources());
        this.mediumMargin = DeviceUtils.dpToPixels(DyScan.config.cardMargin, view.getResources());
        this.largeMargin = DeviceUtils.dpToPixels(40f, view.getResources());
        this.xlargeMargin = DeviceUtils.dpToPixels(50f, view.getResources());
    }

    // Height of a card with a 1.586 width-to-height ratio spanning the view's width.
    public float cardHeight() {
        return view.getWidth() / 1.586f;
    }

    public Rect toRect(NormalizedBox nb) {
        return new Rect((int) (nb.left * view.getWidth() + 0), (int) (nb.top * cardHeight() + topOffset()), (int) (nb.right * view.getWidth() + 0), (int) (nb.bottom * cardHeight() + topOffset()));
    }

    /**
     * With autoSize, the card is centred vertically. For example, a 1000×2000 view gives a card
     * height of about 630.5, so the top offset is 1000 − 315.3 = 684.7. Without autoSize, the
     * fixed smallMargin is used.
     */
    public float topOffset() {
        if (autoSize)
            return (view.getHeight() / 2f) - (cardHeight() / 2f);
        else
            return smallMargin;
    }

    /**
     * Writes into the caller's RectF instead of returning a new one. In the 1000×2000 example, the
     * top is 31.5 + 684.7 = 716.2 and the bottom is 1283.7. Left and right are 50 and 950, or 303
     * and 697 when narrowCard is set.
     */
    public void setCardBounds(RectF cardRect) {
        final float startRatio = 0.05f, startMargin = 0f, endMargin = 0.05f;
        float cardTop = cardHeight() * endMargin + topOffset();
        float cardBottom = cardHeight() + topOffset() - (cardHeight() * startRatio);
        float cardLeft = view.getWidth() * ((view.narrowCard) ? .303f : .05f) + startMargin;
        float cardRight = view.getWidth() - (view.getWidth() * ((view.narrowCard) ? .303f : .05f));

        cardRect.set(cardLeft, cardTop, cardRight, cardBottom);
    }
}

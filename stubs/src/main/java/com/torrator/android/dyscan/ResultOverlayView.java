package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Stand-in for the card scanner SDK (not served): the overlay shown over the card frame once a
 * card is read, drawn in its highlight color.
 */
public class ResultOverlayView extends OverlayView {
    public int highlight;

    public ResultOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(highlight);
        super.onDraw(canvas);
    }
}

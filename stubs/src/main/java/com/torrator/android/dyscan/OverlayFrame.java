package com.torrator.android.dyscan;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the card scanner SDK (not served): the outline an overlay view draws around its
 * area.
 */
public abstract class OverlayFrame {
    public abstract void draw(Canvas canvas, Paint paint, float width, float height);

    /** A plain rectangle whose line is value pixels wide. */
    public static final class Basic extends OverlayFrame {
        public final float value;

        public Basic(float value) {
            this.value = value;
        }

        @Override
        public void draw(Canvas canvas, Paint paint, float width, float height) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(value);
            canvas.drawRect(value / 2, value / 2, width - value / 2, height - value / 2, paint);
        }
    }
}

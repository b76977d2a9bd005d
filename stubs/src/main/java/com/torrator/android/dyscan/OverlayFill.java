package com.torrator.android.dyscan;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Stand-in for the card scanner SDK (not served): what an overlay view paints inside its area.
 */
public abstract class OverlayFill {
    public abstract void draw(Canvas canvas, Paint paint, float width, float height);

    /** The whole area in the paint's color at alpha value (0 to 255); the paint keeps its color. */
    public static final class Basic extends OverlayFill {
        public final int value;

        public Basic(int value) {
            this.value = value;
        }

        @Override
        public void draw(Canvas canvas, Paint paint, float width, float height) {
            int color = paint.getColor();
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(value);
            canvas.drawRect(0, 0, width, height, paint);
            paint.setColor(color);
        }
    }
}

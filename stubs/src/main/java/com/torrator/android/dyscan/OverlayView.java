package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the card scanner SDK (not served): the view over the card frame that draws its fill
 * and then its frame with its paint.
 */
public class OverlayView extends View {
    public OverlayFrame frame;
    public OverlayFill fill;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fill != null) {
            fill.draw(canvas, paint, getWidth(), getHeight());
        }
        if (frame != null) {
            frame.draw(canvas, paint, getWidth(), getHeight());
        }
    }
}

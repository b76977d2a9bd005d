package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the card scanner SDK (not served): the backdrop that dims the camera preview in its
 * fill color at its fill alpha (0 to 255).
 */
public class BackgroundView extends View {
    public int fillColor;
    public int fillAlpha;
    private final Paint paint = new Paint();

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        paint.setAlpha(fillAlpha);
        canvas.drawPaint(paint);
    }
}

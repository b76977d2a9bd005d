package com.torrator.android.dyscan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the card scanner SDK (not served): the four rounded corner marks at the edges of its
 * area, each arm cornerLength pixels long, in the corner color.
 */
public class CornerFrameView extends View {
    public float cornerLength;
    public float cornerRadius;
    public int cornerColor;
    /** The corners' color once a card is read; nothing here switches to it. */
    public int highlightColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CornerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top left corner, mirrored into the other three.
        float inset = paint.getStrokeWidth() / 2;
        Path path = new Path();
        path.moveTo(inset, inset + cornerLength);
        path.lineTo(inset, inset + cornerRadius);
        path.quadTo(inset, inset, inset + cornerRadius, inset);
        path.lineTo(inset + cornerLength, inset);
        paint.setColor(cornerColor);
        for (int i = 0; i < 4; i++) {
            canvas.save();
            canvas.scale(i % 2 == 0 ? 1 : -1, i < 2 ? 1 : -1, getWidth() / 2f, getHeight() / 2f);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }
}

package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The band behind a wine's offers: a filled area whose top edge bows upward in a curve spanning the
 * full width, while the bottom edge stays straight.
 */
public class CurvedOffersBand extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CurvedOffersBand(Context context) {
        this(context, null);
    }

    public CurvedOffersBand(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurvedOffersBand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.ruby_bold));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The curve starts and ends a third of the height down at the sides and reaches the top
        // at the middle.
        float sideY = h / 3f;
        path.reset();
        path.moveTo(0, sideY);
        path.quadTo(w / 2f, -sideY, w, sideY);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}

/*
 * Clips an AppCompatImageView's drawing to an oval inset by its padding, rebuilding the oval path
 * on each size change and applying it around each draw.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image clipped to the oval that fits its bounds (a circle when square).
 */
public class OvalImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, or each resize would add a second oval to the same path.
        clipPath.reset();
        // The oval is inset by the padding: a 100 by 60 view with 10 padding on every side clips
        // to the oval from (10,10) to (90,50).
        clipPath.addOval(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom(), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring by count keeps the clip from reaching any drawing done after
        // onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}

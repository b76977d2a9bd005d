/*
 * Draws one line of text as a Drawable in a 12 dp font loaded through the application instance,
 * and reports the measured text width as its intrinsic width.
 */
package com.soltator.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.soltator.CoreApplication;

import androidx.core.content.res.ResourcesCompat;

public class TextDrawable extends Drawable {
    private final String text;
    private final Paint paint;

    public TextDrawable(String text, int color) {
        this.text = text;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(Util.dpToPx(CoreApplication.instance, 12));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTypeface(ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_regular));
    }

    @Override
    public void draw(Canvas canvas) {
        // y is the baseline, so at (0,0) the glyphs sit above the origin, and the bounds are never
        // consulted.
        canvas.drawText(text, 0, 0, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) paint.measureText(text);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only the glyphs are painted.
        return PixelFormat.TRANSLUCENT;
    }
}

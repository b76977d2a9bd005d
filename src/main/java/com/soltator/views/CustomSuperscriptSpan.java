package com.soltator.views;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Superscript for a currency symbol: the text is drawn at 60% of the size, with its top aligned
 * to the top of the surrounding digits.
 */
public class CustomSuperscriptSpan extends MetricAffectingSpan {

    private static final float RATIO = 0.6f;

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private static void apply(TextPaint paint) {
        float ascent = paint.ascent();
        paint.setTextSize(paint.getTextSize() * RATIO);
        // Raises the smaller text by the difference of the two ascents.
        paint.baselineShift += (int) (ascent - paint.ascent());
    }
}

/*
 * A span that renders its text in the bundled medium font at a fixed size with subpixel
 * positioning. The measuring and drawing hooks apply the same three settings, so the laid-out
 * width matches what is drawn.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.core.content.res.ResourcesCompat;

public class TypefaceSpan extends MetricAffectingSpan {
	
	private static final String TAG = TypefaceSpan.class.getSimpleName();

	private Typeface mTypeface = null;

	/**
	 * The raw value given to setTextSize, so it is in pixels.
	 */
	private float textSize=0;
	public TypefaceSpan(Context context, float textSize) {
        this.textSize = textSize;
		if (mTypeface == null) mTypeface = ResourcesCompat.getFont(context, R.font.graphik_medium);

	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(mTypeface);
		p.setTextSize(textSize);

		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mTypeface);
		tp.setTextSize(textSize);

		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
	}
}

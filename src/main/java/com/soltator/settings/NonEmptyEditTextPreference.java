/*
 * An EditTextPreference that ignores null or empty text, so a blank entry keeps the previous value
 * instead of clearing it.
 */
package com.soltator.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class NonEmptyEditTextPreference extends EditTextPreference {

	public NonEmptyEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
		super(context, attrs, defStyleAttr, defStyle);
	}

	public NonEmptyEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NonEmptyEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonEmptyEditTextPreference(Context context) {
		super(context);
	}

	@Override
	public final void setText(String text) {

		// For example, setText("") leaves the stored text as it was, and so does setText(null).
		if(!TextUtils.isEmpty(text)) {
			super.setText(text);
		}
	}
}

package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * Edit-text preference whose text may be left empty (bio, website); the settings screen opens it
 * in a SoltatorEditTextPrefsDialogFragment.
 */
public class SoltatorEditTextPreference extends EditTextPreference {

	public SoltatorEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
		super(context, attrs, defStyleAttr, defStyle);
	}

	public SoltatorEditTextPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SoltatorEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoltatorEditTextPreference(Context context) {
		super(context);
	}
}

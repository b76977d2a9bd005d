package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

/**
 * Preference for a connected social network; the settings screen shows its dialog through
 * SocialMediaDialogFragmentCompat.
 */
public class SocialMediaDialogPreference extends DialogPreference {

	public SocialMediaDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

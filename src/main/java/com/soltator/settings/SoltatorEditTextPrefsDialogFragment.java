/*
 * Builds an edit-text preference dialog from arguments that are set once in newInstance and read
 * at two later steps. onBindDialogView applies the optional length limit and the website keyboard.
 * onDialogClosed uses the empty flag to turn a confirm with empty text into a cancel. The field
 * found at bind time is kept in editText so the close step can read its text.
 */
package com.soltator.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;

/**
 * Edit-text preference dialog that limits the text to a maximum length, can refuse empty text
 * and takes a web address for the website field.
 */
public class SoltatorEditTextPrefsDialogFragment extends EditTextPreferenceDialogFragmentCompat {

	public static final String ARG_MAX_LENGTH = "max_length";
	public static final String ARG_ALLOW_EMPTY = "allow_empty";
	public static final String ARG_IS_WEBSITE = "is_website";

	public EditText editText;

	public static SoltatorEditTextPrefsDialogFragment newInstance(String key, Integer maxLength, Boolean allowEmpty, Boolean isWebsite) {
		SoltatorEditTextPrefsDialogFragment fragment = new SoltatorEditTextPrefsDialogFragment();
		Bundle b = new Bundle(4);
		b.putString(ARG_KEY, key);
		// Without a length the key stays out of the bundle, so onBindDialogView adds no filter.
		if (maxLength != null) {
			b.putInt(ARG_MAX_LENGTH, maxLength);
		}
		// A null flag is stored as false.
		b.putBoolean(ARG_ALLOW_EMPTY, Boolean.TRUE.equals(allowEmpty));
		b.putBoolean(ARG_IS_WEBSITE, Boolean.TRUE.equals(isWebsite));
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		editText = view.findViewById(android.R.id.edit);
		if (editText == null) {
			// Without the standard edit field no limit or keyboard is applied, and editText stays
			// null, so onDialogClosed skips the empty check.
			return;
		}
		Bundle args = getArguments();
		if (args.containsKey(ARG_MAX_LENGTH)) {
			// setFilters replaces any filters already on the field; with a limit of 10, input
			// stops at the tenth character.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(args.getInt(ARG_MAX_LENGTH))});
		}
		if (args.getBoolean(ARG_IS_WEBSITE)) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
		}
	}

	@Override
	public void onDialogClosed(boolean positiveResult) {
		// Empty text is not saved where it is not allowed; the old value stays.
		if (positiveResult && !getArguments().getBoolean(ARG_ALLOW_EMPTY) && editText != null && TextUtils.isEmpty(editText.getText())) {
			positiveResult = false;
		}
		super.onDialogClosed(positiveResult);
	}
}

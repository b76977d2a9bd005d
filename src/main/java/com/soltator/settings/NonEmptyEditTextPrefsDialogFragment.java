/*
 * A SoltatorEditTextPrefsDialogFragment subclass that only adds a DEFAULT_FLAGS constant of 0.
 */
package com.soltator.settings;

public class NonEmptyEditTextPrefsDialogFragment extends SoltatorEditTextPrefsDialogFragment {

	public static final int DEFAULT_FLAGS = 0;
}

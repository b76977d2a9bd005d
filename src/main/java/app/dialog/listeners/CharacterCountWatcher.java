/*
 * Recomputes how many characters the note dialog still allows after each edit and writes that
 * number into the fragment's label, using the charactersLeft string resource as the format.
 */
package app.dialog.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.dialogfragments.MyCellarNoteDialogFragment;

import soltator.web.app.R;

/**
 * Updates the note dialog's "characters left" label as the text changes.
 */
public final class CharacterCountWatcher implements TextWatcher {
    public final MyCellarNoteDialogFragment fragment;

    public CharacterCountWatcher(MyCellarNoteDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        int charsRemaining = fragment.maxLength;
        // Text that is empty or only whitespace shows the full maxLength. Otherwise the raw length
        // is subtracted, including any leading or trailing spaces. For example, with maxLength
        // 500, the text "  hi " gives 500 - 5 = 495.
        if (s.toString().trim().length() > 0) {
            charsRemaining = fragment.maxLength - s.length();
        }

        fragment.charactersRemainingView.setText(String.format(fragment.getString(R.string.charactersLeft), charsRemaining));
    }
}

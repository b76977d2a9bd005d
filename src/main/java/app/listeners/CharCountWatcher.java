package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.soltator.activities.MyCellarNoteActivity;

import soltator.web.app.R;

/**
 * Updates the cellar note screen's "characters left" label as the note changes.
 */
public final class CharCountWatcher implements TextWatcher {
    public final MyCellarNoteActivity activity;

    public CharCountWatcher(MyCellarNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        int charsRemaining = activity.maxLength;
        // Text made only of whitespace shows the full limit; otherwise raw length counts.
        if (s.toString().trim().length() > 0) {
            charsRemaining = activity.maxLength - s.length();
        }

        activity.charactersTextView.setText(String.format(activity.getString(R.string.charactersLeft), charsRemaining));
    }
}

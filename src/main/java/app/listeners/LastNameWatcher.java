/*
 * Keeps the name form's clear buttons in step with the last-name field. After each edit it reads
 * the text from activity.lastNameEdit rather than from the Editable passed in.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

/**
 * Shows the last-name clear button while that field has text, hiding the first-name one.
 */
public final class LastNameWatcher implements TextWatcher {

    public final NewProfileActivity activity;

    public LastNameWatcher(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // With text present, the last-name clear button shows and the first-name one hides, so
        // only one clear button is visible.
        if (this.activity.lastNameEdit.getText().toString().length() > 0) {
            this.activity.clearFirstNameButton.setVisibility(View.GONE);
            this.activity.clearLastNameButton.setVisibility(View.VISIBLE);
            return;
        }
        // Empty text hides only the last-name button; the first-name button keeps whatever
        // visibility it had.
        this.activity.clearLastNameButton.setVisibility(View.GONE);
    }
}

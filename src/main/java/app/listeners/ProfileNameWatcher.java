/*
 * After each edit, checks the first-name field and toggles the clear buttons. With any text, the
 * first-name clear button appears and the last-name clear button is hidden. With empty text, the
 * first-name clear button is hidden and the last-name one keeps its current state.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class ProfileNameWatcher implements TextWatcher {

    public final NewProfileActivity activity;

    public ProfileNameWatcher(NewProfileActivity activity) {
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
        if (this.activity.firstNameEdit.getText().toString().length() > 0) {
            this.activity.clearLastNameButton.setVisibility(View.GONE);
            this.activity.clearFirstNameButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.clearFirstNameButton.setVisibility(View.GONE);
    }
}

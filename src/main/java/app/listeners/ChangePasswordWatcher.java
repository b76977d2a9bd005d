/*
 * Does for the first password field what the repeat-field watcher does: it writes passwordChanged,
 * reads submitted, and enables done only when both are true. For example, typing "a" here while
 * the repeat field is empty keeps done disabled.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;

public final class ChangePasswordWatcher implements TextWatcher {
    public final ChangePasswordActivity activity;

    public ChangePasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (activity.doneMenuItem != null) {
            // Reset first so that an emptied field leaves passwordChanged false; the non-empty
            // branch sets it back to true.
            activity.passwordChanged = false;
            if (activity.passwordField.getText().toString().length() > 0) {
                activity.passwordChanged = true;
                activity.doneMenuItem.setEnabled(activity.submitted);
                activity.clearPasswordButton.setVisibility(View.VISIBLE);
            } else {
                // An empty field disables done whatever the value of submitted.
                activity.doneMenuItem.setEnabled(false);
                activity.clearPasswordButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}

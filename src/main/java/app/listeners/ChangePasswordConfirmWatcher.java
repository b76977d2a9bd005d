/*
 * Keeps the change-password screen's done action and repeat-field clear button in step with the
 * repeat password field. It shares two flags on the activity with ChangePasswordWatcher: this
 * watcher writes submitted and reads passwordChanged, so the done item is enabled only once both
 * fields hold text.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.ChangePasswordActivity;

public final class ChangePasswordConfirmWatcher implements TextWatcher {

    public final ChangePasswordActivity activity;

    public ChangePasswordConfirmWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Until the done menu item exists nothing is updated, not even the submitted flag.
        if (activity.doneMenuItem != null) {
            activity.submitted = false;
            // The length is read from the repeat field itself, not from the editable argument.
            if (activity.repeatPasswordField.getText().toString().length() > 0) {
                activity.submitted = true;
                activity.doneMenuItem.setEnabled(activity.passwordChanged);
                activity.clearRepeatPasswordButton.setVisibility(View.VISIBLE);
            } else {
                activity.doneMenuItem.setEnabled(false);
                activity.clearRepeatPasswordButton.setVisibility(View.INVISIBLE);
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

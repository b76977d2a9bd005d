/*
 * Keeps the send menu item and the clear button in step with the email field after each edit: send
 * is enabled only for a valid trimmed email, and the clear button shows whenever the field is
 * non-empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.NewPasswordActivity;

public final class NewPasswordTextWatcher implements TextWatcher {
    public final NewPasswordActivity activity;

    public NewPasswordTextWatcher(NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Until sendMenuItem is set, edits change neither the menu item nor the clear button.
        if (activity.sendMenuItem != null) {
            // Length is checked on the untrimmed text, so whitespace alone still shows the clear
            // button.
            if (activity.emailField.getText().toString().length() > 0) {
                if (NewPasswordActivity.isValidEmail(activity, activity.emailField.getText().toString().trim())) {
                    activity.sendMenuItem.setEnabled(true);
                } else {
                    activity.sendMenuItem.setEnabled(false);
                }

                activity.clearEmailButton.setVisibility(View.VISIBLE);
            } else {
                activity.sendMenuItem.setEnabled(false);
                activity.clearEmailButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }
}

/*
 * Keeps the account form's next menu item enabled only while both the email and password inputs
 * hold text, re-checking after every edit.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;

import com.soltator.activities.CreateNewAccountActivity;

public final class AccountFormWatcher implements TextWatcher {
    public final CreateNewAccountActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    public AccountFormWatcher(CreateNewAccountActivity createNewAccountActivity) {
        this.activity = createNewAccountActivity;
    }

    /**
     * The passed Editable is ignored and both fields are read straight from the activity, so one
     * instance works on either input; e.g. email "a" with an empty password disables the item. A
     * null nextMenuItem leaves everything unchanged.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (this.activity.emailInput.getText().toString().length() > 0) {
            CreateNewAccountActivity activity = this.activity;
            if (activity.nextMenuItem != null) {
                if (activity.passwordInput.getText().length() > 0) {
                    this.activity.nextMenuItem.setEnabled(true);
                } else {
                    this.activity.nextMenuItem.setEnabled(false);
                }
            }
        } else {
            MenuItem nextMenuItem = this.activity.nextMenuItem;
            if (nextMenuItem != null) {
                nextMenuItem.setEnabled(false);
            }
        }
    }
}

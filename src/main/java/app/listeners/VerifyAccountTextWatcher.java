package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

/**
 * Watches the password field: its clear button shows while it has text, and Next is enabled only
 * when both the email and the password are filled in.
 */
public final class VerifyAccountTextWatcher implements TextWatcher {
    public final VerifyAccountActivity activity;

    public VerifyAccountTextWatcher(VerifyAccountActivity verifyAccountActivity) {
        this.activity = verifyAccountActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean hasPassword = editable.length() > 0;
        this.activity.clearPasswordButton.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        // The menu item exists only once the options menu is created.
        if (this.activity.nextMenuItem != null) {
            this.activity.nextMenuItem.setEnabled(hasPassword && this.activity.emailEdit.getText().toString().trim().length() > 0);
        }
    }
}

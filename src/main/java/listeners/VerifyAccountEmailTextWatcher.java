package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

/**
 * Watches the email field: its clear button shows while it holds more than spaces, and Next is
 * enabled only when both the email and the password are filled in.
 */
public final class VerifyAccountEmailTextWatcher implements TextWatcher {
    public final VerifyAccountActivity activity;

    public VerifyAccountEmailTextWatcher(VerifyAccountActivity verifyAccountActivity) {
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
        boolean hasEmail = editable.toString().trim().length() > 0;
        this.activity.clearEmailButton.setVisibility(hasEmail ? View.VISIBLE : View.GONE);
        // The menu item exists only once the options menu is created.
        if (this.activity.nextMenuItem != null) {
            this.activity.nextMenuItem.setEnabled(hasEmail && this.activity.passwordEdit.getText().length() > 0);
        }
    }
}

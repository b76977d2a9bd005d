/*
 * Sends a text field's keyboard action to a submit method of the activity. The stored code picks
 * the method, not the action id the framework passes in: 0 submits a password change, and any
 * other value tries an email login.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.WelcomebackActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionId;
    public final BaseFragmentActivity activity;

    public EditorActionListener(BaseFragmentActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (this.actionId) {
            case 0:
                // The activity must be of the type that matches the stored code, or the cast
                // throws ClassCastException.
                ChangePasswordActivity cpa = ((ChangePasswordActivity) activity);
                cpa.submitPassword();
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the submit.
                return false;
            default:
                WelcomebackActivity wa = ((WelcomebackActivity) activity);
                wa.attemptEmailLogin();
                return false;
        }
    }
}

/*
 * Starts the verify-account sign-in attempt whenever the keyboard editor action fires on its
 * field.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.VerifyAccountActivity;

public final class VerifyAccountEditorActionListener implements TextView.OnEditorActionListener {
    public final VerifyAccountActivity verifyActivity;

    public VerifyAccountEditorActionListener(VerifyAccountActivity args) {
        this.verifyActivity = args;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int action_id, KeyEvent keyEvent) {
        this.verifyActivity.attemptSignIn();
        // False leaves the action unconsumed for every action id, so default handling also runs.
        return false;
    }

}

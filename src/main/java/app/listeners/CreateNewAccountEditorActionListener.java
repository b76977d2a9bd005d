/*
 * Submits the sign-up form whenever the keyboard's editor action fires on the field it is attached
 * to.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.soltator.activities.CreateNewAccountActivity;

public final class CreateNewAccountEditorActionListener implements TextView.OnEditorActionListener {
    public final CreateNewAccountActivity activity;

    public CreateNewAccountEditorActionListener(CreateNewAccountActivity args) {
        this.activity = args;
    }


    @Override
    public final boolean onEditorAction(TextView textView, int action_id, KeyEvent keyEvent) {
        // Runs for every action id; returning false leaves the default handling to run as well.
        this.activity.submitSignUp();
        return false;
    }

}

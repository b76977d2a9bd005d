/*
 * On each touch of the view it is attached to, hides the password clear button and shows the email
 * clear button only when the trimmed email text is non-empty. Returning false leaves the event
 * unconsumed, so the view still handles it.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

public final class VerifyAccountEmailTouchListener implements View.OnTouchListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountEmailTouchListener(VerifyAccountActivity verifyAccountActivity) {
        this.activity = verifyAccountActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.clearPasswordButton.setVisibility(View.GONE);
        if (this.activity.emailEdit.getText().toString().trim().length() > 0) {
            this.activity.clearEmailButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearEmailButton.setVisibility(View.GONE);
        }
        return false;
    }
}

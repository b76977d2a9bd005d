package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.VerifyAccountActivity;

/**
 * Touch listener that hides the email clear button and shows the password clear button only when
 * the password field has text.
 */
public final class VerifyAccountTouchListener implements View.OnTouchListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountTouchListener(VerifyAccountActivity verifyAccountActivity) {
        this.activity = verifyAccountActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.clearEmailButton.setVisibility(View.GONE);
        if (this.activity.passwordEdit.getText().toString().length() > 0) {
            this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearPasswordButton.setVisibility(View.GONE);
        }
        // Returns false so the touch is not consumed and the field still takes focus.
        return false;
    }
}

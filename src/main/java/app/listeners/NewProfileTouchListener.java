/*
 * Touch listener for the new-profile form: on any touch, it hides the first-name clear button and
 * shows the last-name clear button only while the last-name field has text.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

public final class NewProfileTouchListener implements View.OnTouchListener {
    public final NewProfileActivity activity;

    public NewProfileTouchListener(NewProfileActivity args) {
        this.activity = args;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.clearFirstNameButton.setVisibility(View.GONE);

        if (this.activity.lastNameEdit.getText().toString().length() > 0) {
            this.activity.clearLastNameButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearLastNameButton.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}

package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.soltator.activities.NewProfileActivity;

/**
 * Touching the first-name field hides the last-name clear button and shows the first-name one
 * while that field has text.
 */
public final class FirstNameTouchListener implements View.OnTouchListener {
    public final NewProfileActivity activity;

    public FirstNameTouchListener(NewProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 8 is View.GONE; touching hides the last-name clear button.
        this.activity.clearLastNameButton.setVisibility(View.GONE);

        if (this.activity.firstNameEdit.getText().toString().length() > 0) {
            this.activity.clearFirstNameButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.clearFirstNameButton.setVisibility(View.GONE);
        }
        // Returning false lets the view handle the touch normally.
        return false;
    }
}

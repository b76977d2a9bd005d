/*
 * Handles the editor action on NewPasswordActivity's email field: a valid trimmed email enqueues
 * NewPasswordWorker with the email as input data, and any other input shows an alert asking for a
 * valid email.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util4.FeatureFlags;

import com.soltator.activities.NewPasswordActivity;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.NewPasswordWorker;

import java.util.HashMap;

import androidx.work.ExistingWorkPolicy;
import soltator.web.app.R;

public final class NewPasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final NewPasswordActivity activity;

    public NewPasswordEditorActionListener(NewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int i, KeyEvent event) {
        // The email is trimmed before validation and again before sending, so surrounding spaces
        // never reach the worker.
        if (NewPasswordActivity.isValidEmail(activity, activity.emailField.getText().toString().trim())) {
            activity.errorText.setVisibility(View.INVISIBLE);
            String email = activity.emailField.getText().toString().trim();
            HashMap params = new HashMap<>();
            params.put("email", email);
            // REPLACE swaps out any pending unique work named NewPasswordWorker, so repeated
            // submits leave a single queued request.
            ConnectedWorker.enqueueWorker("NewPasswordWorker", FeatureFlags.buildWorkData(params), NewPasswordWorker.class, ExistingWorkPolicy.REPLACE);
        } else {
            final String title = activity.getResources().getString(R.string.app_name);
            final String message = activity.getResources().getString(R.string.please_enter_valid_email_id);
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(activity.getResources().getString(R.string.dialog_ok), new DialogCloseListener(0));
            builder.create().show();
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}

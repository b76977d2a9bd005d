/*
 * Shows error feedback in the given activity. The feedback is either an alert titled with the
 * error string and an OK button, or a snackbar anchored to the activity's content view built from
 * a string resource or a plain string.
 */
package app.util2;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.soltator.views.R;

import app.dialogs.DismissClickListener;

public final class MessageDialogs {

    public static void showErrorDialog(FragmentActivity activity, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.error);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(3));
        builder.show();
    }

    public static void showSnackbarResource(FragmentActivity activity, int messgageRes) {
        // A length of -1 is Snackbar.LENGTH_SHORT, and anchoring to android.R.id.content lets
        // Snackbar find a parent in any activity layout.
        Snackbar.make(activity.findViewById(android.R.id.content), messgageRes, -1).show();
    }

    public static void showSnackbarMessage(FragmentActivity activity, String messageRes) {
        Snackbar.make(activity.findViewById(android.R.id.content), messageRes, -1).show();
    }
}

/*
 * Shows one step of account deletion as a dialog, chosen from the EXTRA_STEP extra: a yes/no
 * question, a type-to-confirm prompt, an error message, or a final account-deleted notice. A
 * missing or unknown step falls through to the question. showStep moves to the next step by
 * starting a fresh instance of this activity and finishing the current one, so each instance shows
 * a single dialog. The button, cancel and dismiss listeners are each given this activity.
 */
package com.soltator.settings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.stripe.android.view.DialogButtonListener;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;

import app.analytics.AnalyticsTracker;
import app.checkout.CancelListener;
import app.listeners.ConfirmDialogClickListener;
import app.listeners.DialogClickHandler;
import app.listeners.DialogDismissListener;
import app.prefs.DeleteAccountCancelListener;
import app.prefs.DeleteAccountDialogClickListener;
import app.prefs.DeleteAccountDismissListener;
import app.util2.GoogleSignInHelper;
import app.util2.UserVintageHelper;

import soltator.web.app.R;

public class DeleteAccountActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public GoogleSignInHelper deleteAccountHelper;
    /**
     * Null when the intent carries no step, which selects the question dialog.
     */
    public DeleteAccountStep step;
    /**
     * Read only by the error step, where it becomes the dialog message.
     */
    public String errorMessage;

    public enum DeleteAccountStep {
        ASK,
        CONFIRM,
        SHOW_ERROR_MESSAGE,
        SHOW_ACCOUNT_DELETED_CONFIRMATION
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null) {
            step = (DeleteAccountStep) getIntent().getSerializableExtra("EXTRA_STEP");
            errorMessage = getIntent().getStringExtra("EXTRA_ERROR_MESSAGE");
        }

        // Created and connected with a null account before any dialog is shown, on every step.
        deleteAccountHelper = new GoogleSignInHelper(this);
        deleteAccountHelper.connectWithAccount(null);

        if(DeleteAccountStep.CONFIRM.equals(step)) {
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.delete_account_input_layout, null);
            final EditText inputEditText = (EditText) dialogView.findViewById(R.id.input);

            analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Account deletion confirmation");
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // The literal DELETE is appended to the title, and the input field is handed to the
            // positive button's handler.
            final String title = getString(R.string.to_delete_your_account_type) + " DELETE";
            alert.setTitle(title);
            alert.setView(dialogView);
            alert.setNegativeButton(R.string.cancel, new com.facebook.login.DialogClickDispatcher(this, 8));
            alert.setPositiveButton(R.string.delete, new DialogClickHandler(2, this, inputEditText));
            final CancelListener cancelListener = new CancelListener(this, 2);
            alert.setOnCancelListener(cancelListener);
            alert.setOnDismissListener(new DialogDismissListener(this, 2));
            alert.create().show();
        } else if(DeleteAccountStep.SHOW_ERROR_MESSAGE.equals(step)) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.error);
            alert.setMessage(errorMessage);
            alert.setPositiveButton(R.string.ok_cpital, new DeleteAccountDialogClickListener(this, 1));
            final DeleteAccountCancelListener cancelListener = new DeleteAccountCancelListener(this);
            alert.setOnCancelListener(cancelListener);
            alert.setOnDismissListener(new DialogDismissListener(this, 2));
            alert.create().show();
        } else if(DeleteAccountStep.SHOW_ACCOUNT_DELETED_CONFIRMATION.equals(step)) {
            analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "Account has been deleted");
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle(R.string.your_account_has_been_deleted);
            alert.setPositiveButton(R.string.ok_cpital, new ConfirmDialogClickListener(this, 3));
            final Dialog dialog = alert.create();
            // Neither back nor an outside tap closes this dialog, so the OK button is the only way
            // out.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            // ask
            final long countForUser = UserVintageHelper.countForUser(CoreApplication.getUserId());
            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // A count of 0 gives the plain question. Any other count, say 3, picks the plural form
            // for 3 through the int cast and puts the long value 3 into the text.
            final String message = countForUser == 0 ? getString(R.string.are_you_sure_you_want_to_delete_your_account) : getResources().getQuantityString(R.plurals.are_you_sure_you_want_to_delete_your_account_with_x_wines, (int) countForUser, countForUser);
            alert.setTitle(message);
            alert.setNegativeButton(R.string.no, new DeleteAccountDialogClickListener(this, 0));
            alert.setPositiveButton(R.string.yes, new DialogButtonListener(this, 5));
            final CancelListener cancelListener = new CancelListener(this, 2);
            alert.setOnCancelListener(cancelListener);
            alert.setOnDismissListener(new DeleteAccountDismissListener(this));
            alert.create().show();
        }
    }

    /**
     * The error extra is written only when given, so the next instance reads null for it
     * otherwise.
     */
    public final void showStep(DeleteAccountStep step, String errorMessage) {
        final Intent intent = new Intent(this, DeleteAccountActivity.class);
        intent.putExtra("EXTRA_STEP", step);
        if(errorMessage != null) {
            intent.putExtra("EXTRA_ERROR_MESSAGE", errorMessage);
        }
        startActivity(intent);
        // Finishing here leaves only the new step's instance in place of this one.
        finish();
    }
}

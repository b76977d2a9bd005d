package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.NewProfileActivity;
import com.soltator.jsonModels.Shipment;

import java.util.List;

import app.feedback.OrderHistoryHelper;
import auth2.AccountHelper;
import soltator.web.app.R;

/**
 * A dialog choice with two values; kind selects the branch and target must match that branch's
 * cast. Kind 0: "log in" on the account-exists dialog of the new-profile screen (email, password).
 * Other kinds: the shipment picked from the order's tracking choices (order id, shipments).
 */
public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public DialogOptionListener(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                NewProfileActivity activity = (NewProfileActivity) this.target;
                // The screen dismisses this dialog when the login reports back (OptionalTextHolder
                // on success, LoginFailedEvent on failure).
                activity.credentialProgressDialog = new ProgressDialog(activity);
                activity.credentialProgressDialog.setMessage(activity.getString(R.string.please_wait));
                activity.credentialProgressDialog.setCancelable(false);
                activity.credentialProgressDialog.show();
                // A failed login goes on to ExistingAccountLoginFailedEvent, which the screen answers with the
                // sign-in screen for an account that already exists.
                AccountHelper.loginInBackground((String) this.first, (String) this.second, true, activity.analytics);
                return;
            }
            default: {
                List<Shipment> shipments = (List<Shipment>) this.second;
                // Option i of the list is shipment i.
                OrderHistoryHelper.openTracking((FragmentActivity) this.target, (String) this.first, shipments.get(which).tracking_url);
                return;
            }
        }
    }
}

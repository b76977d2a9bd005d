/*
 * Routes a confirm-dialog button press to a host activity, using the integer mode fixed at
 * construction. Each mode casts the stored activity to the concrete type it expects, so a listener
 * built with the wrong pairing throws ClassCastException only when clicked. Mode 0 confirms
 * sign-in, 1 submits a cache sync job, 2 finishes with a transition, 3 wipes preferences and
 * starts the logout screen, and any other value dismisses and closes the restore screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.SignInActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.LogoutActivity;
import com.soltator.settings.RestoreDataActivity;

import app.jobs.CacheUserSyncJob;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final FragmentActivity activity;

    public ConfirmDialogClickListener(FragmentActivity fragmentActivity, int i) {
        this.mode = i;
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only mode 1 reads this flag; it starts true and is cleared when there is no launch data.
        boolean z = true;
        switch (this.mode) {
            case 0:
                SignInActivity signInActivity = (SignInActivity) this.activity;
                signInActivity.confirm();
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.activity;
                // The sync flag is true only when the splash activity was started with a data URI;
                // a null URI gives false.
                if (splashActivity.getIntent().getData() == null) {
                    z = false;
                }
                CacheUserSyncJob.submitSyncTask(splashActivity, z);
                return;
            case 2:
                this.activity.supportFinishAfterTransition();
                return;
            case 3:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.activity;
                deleteAccountActivity.getClass();
                try {
                    // Preferences are cleared before the logout screen starts, and finish removes
                    // this screen from the back stack; any exception in these steps is caught and
                    // ignored, so the click then does nothing further.
                    deleteAccountActivity.preferences.edit().clear().apply();
                    Intent intent = new Intent(deleteAccountActivity, LogoutActivity.class);
                    intent.putExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", true);
                    deleteAccountActivity.startActivity(intent);
                    deleteAccountActivity.finish();
                } catch (Exception e) {
                }
                return;
            // Covers every mode other than 0 to 3, such as 4 or -1, and always expects a
            // RestoreDataActivity.
            default:
                RestoreDataActivity restoreDataActivity = (RestoreDataActivity) this.activity;
                restoreDataActivity.getClass();
                dialogInterface.dismiss();
                restoreDataActivity.finish();
                return;
        }
    }
}

package com.facebook.login;

import android.content.DialogInterface;

import com.soltator.activities.NewProfileActivity;
import com.soltator.settings.DeleteAccountActivity;
import com.soltator.settings.RestoreDataActivity;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.analytics.AnalyticsTracker;
import app.util2.UserUtils;
import profile.ProfileActivityState;

/**
 * Dialog button listener of several screens; kind picks the branch, and target must be the type
 * that branch casts it to.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public DialogClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                // "Welcome back" declined: the password stays as it is and the app starts over
                // from the splash screen, as for a user without an account.
                ProfileActivityState activity = (ProfileActivityState) target;
                activity.analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Action, "Action", "No", "Banner", "Welcome back");
                UserUtils.openSplash(activity);
                activity.supportFinishAfterTransition();
                break;
            }
            case 3: {
                // Accepting in the terms dialog turns the terms switch on; done has to be tapped
                // again.
                ((NewProfileActivity) target).termsSwitch.setChecked(true);
                break;
            }
            case 8: {
                // Cancel on the typed confirmation closes the screen, like "no" on the question.
                ((DeleteAccountActivity) target).finish();
                break;
            }
            case 9: {
                // Restore downloads the user's wines and data from the server again.
                RestoreDataActivity activity = (RestoreDataActivity) target;
                dialog.dismiss();
                DownloadUserWineDataWorker.enqueueUserVintageSync();
                activity.finish();
                break;
            }
        }
    }
}

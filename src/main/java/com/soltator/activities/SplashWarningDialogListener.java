/*
 * Replaces the dialog the user just answered with a warning that cannot be cancelled and whose
 * only button is OK. Confirming it tracks the user's refusal, stores check_oauth_chaos_registered
 * as false in the activity's preferences, marks the activity unregistered and lets SplashActivity
 * continue through proceed().
 */
package com.soltator.activities;

import android.content.DialogInterface;

import app.util4.FeatureFlags;
import app.analytics.AnalyticsTracker.AnalyticsEvent;

import soltator.web.app.R;

public final class SplashWarningDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashWarningDialogListener(SplashActivity activity) {

        super();

        this.activity = activity;
    }

    // Overrides -------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The first dialog is closed before the warning is built, so only one is on screen.
        dialog.dismiss();

        // Show warning dialog
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.continue_warning);

        // With no cancel and only a positive button, the splash flow resumes only after OK is
        // tapped.
        builder.setCancelable(false);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                activity.analytics.track(AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "User-no");

                dialog.dismiss();

                // The preference is written before registered is cleared and proceed() runs, so
                // the stored and in-memory values agree when the flow continues.
                FeatureFlags.putBooleanPref(activity.preferences, "check_oauth_chaos_registered", false);

                activity.registered = false;

                // User declined; continue as unregistered
                activity.proceed();
            }
        });

        builder.create().show();
    }
}

package com.soltator.activities;

import android.content.DialogInterface;

import app.prefs.FeatureFlags;
import app.tracking.Analytics.AnalyticsEvent;

import soltator.web.app.R;

/**
 * Replaces the first dialog with a warning that cannot be cancelled and has a single OK button.
 */
public final class SplashWarningDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashWarningDialogListener(SplashActivity activity) {

        super();

        this.activity = activity;
    }

    // Overrides -------------------------------------------------------------------------------------------------------

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // Show warning dialog
        androidx.appcompat.app.e_2.a_2 builder = new androidx.appcompat.app.e_2.a_2(activity);

        builder.i(R.string.warning);
        builder.c(R.string.continue_warning);

        // Not cancelable, so the user can only leave through OK.
        builder.a.n = false;

        builder.g(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                activity.analytics.track(AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Unregistered", "result", "User-no");

                dialog.dismiss();

                // The flag is saved and the field cleared before proceed(), which reads the
                // unregistered state.
                FeatureFlags.setBoolean(activity.preferences, "check_oauth_chaos_registered", false);

                activity.registered = false;

                // User declined; continue as unregistered
                activity.proceed();
            }
        });

        builder.a().show();
    }
}

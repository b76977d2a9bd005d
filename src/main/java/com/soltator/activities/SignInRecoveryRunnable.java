/*
 * Merges the signed-in user using the given access token. On success it refreshes the cached user,
 * waits a configured delay and restarts the app through SplashActivity in upgrading mode. It
 * blocks on the network call and on Thread.sleep, so it has to run off the main thread, and all
 * view changes go through runOnUiThread. A failed response with an error body shows the server's
 * message and returns early. Every other failure, including any exception, falls through to a
 * generic error toast.
 */
package com.soltator.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;

import java.util.concurrent.TimeUnit;

import app.errors.ErrorParser;
import app.jobs.CacheUserSyncJob;
import app.network3.UserSession;
import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.util2.AppConfig;

import soltator.web.app.R;

import retrofit2.Response;

public final class SignInRecoveryRunnable implements Runnable {

    public final SignInRecoveryActivity activity;
    public final String accessToken;

    public SignInRecoveryRunnable(SignInRecoveryActivity activity, String accessToken) {

        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public final void run() {
        try {
            Response response = UserSession.getServiceClient().getRestInterface().mergeUser(accessToken, 0).execute();

            if (response.isSuccessful()) {
                activity.analytics.track(AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Registered", "result", "Success");

                CacheUserSyncJob job = new CacheUserSyncJob();

                // Runs the job's work inline on this thread, so the cached user is refreshed
                // before the delay and the restart.
                job.onRun();

                // The config value is in seconds: 5 becomes 5000 ms.
                long delay = TimeUnit.SECONDS.toMillis(AppConfig.getInstance().getLong("oauth_fix_first_update_delay"));

                Thread.sleep(delay);

                SharedPreferences sharedPreferences = CoreApplication.getInstance().getWineListPreferences();

                sharedPreferences.edit().remove("start_main_activity").apply();

                Intent intent = new Intent(activity, SplashActivity.class);

                intent.putExtra("SPLASH_UPGRADING", true);

                activity.startActivity(intent);
                activity.finish();

                // Returning skips the generic error toast at the end.
                return;
            } else {
                activity.analytics.track(AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure");

                if (response.errorBody() != null) {
                    final ErrorResponse errorResponse = ErrorParser.parseError(response);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String errorMessage;

                            // Falls back to the generic oops text when the body does not parse
                            // into an error with a message.
                            if (errorResponse != null && errorResponse.getError() != null) {
                                errorMessage = errorResponse.getError().getMessage();
                            } else {
                                errorMessage = activity.getString(R.string.oops_error);
                            }

                            activity.progressView.setVisibility(View.GONE);

                            CoreApplication.showToastMessage(errorMessage);
                        }
                    });

                    return;
                }
            }
        } catch (Exception e) {
            // Catches failures from the request, the cache job and the sleep alike; each is
            // tracked as Failure and then reported through the generic toast below.
            Log.e("SignInRecoveryActivity", "IOException: " + e);

            activity.analytics.track(AnalyticsEvent.APP_LOGIN_FIX, "Flow", "Registered", "result", "Failure");
        }

        // Reached when the response failed without an error body or when an exception was caught.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String errorMessage = activity.getString(R.string.error);

                activity.progressView.setVisibility(View.GONE);

                CoreApplication.showToastMessage(errorMessage);
            }
        });
    }
}
